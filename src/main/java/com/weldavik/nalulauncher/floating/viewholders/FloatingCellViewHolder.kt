/*
 * Shows a labelled floating item cell and forwards taps to a FloatingCellClickListener. The search
 * flag and the text colour are fixed once, when the holder is built, and are not changed on
 * rebind.
 */
package com.weldavik.nalulauncher.floating.viewholders

import android.view.ViewGroup
import com.weldavik.nalulauncher.databinding.FloatingCellBinding
import com.weldavik.nalulauncher.floating.SelectableFloatingItem
import com.weldavik.recycle.DbBaseViewHolder

class FloatingCellViewHolder(
    private val viewModel: FloatingCellClickListener,
    parent: ViewGroup,
    private val searchItem: Boolean,
    darkText: Boolean = false
) : DbBaseViewHolder<SelectableFloatingItem, FloatingCellBinding>(parent, FloatingCellBinding::inflate) {

    init {
        binding.viewHolder = this

        // Black text is set only here; rebinding does not restore the layout's default colour.
        if (darkText) {
            binding.text.setTextColor(binding.root.resources.getColor(android.R.color.black))
        }
    }

    fun onItemClicked() {
        // Passes the searchItem flag given at construction, so one holder instance always reports
        // the same value.
        viewModel.onItemClicked(item.get()!!.item, adapterPosition, searchItem)
    }

    /**
     * Hands back the listener's result so the caller knows whether the long press was handled.
     */
    fun onItemLongClicked() = viewModel.onItemLongClicked(itemView, item.get()!!.item, adapterPosition)
}
