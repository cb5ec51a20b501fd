/*
 * Shows a floating item cell without a label. Taps and long presses are forwarded, with the bound
 * item and its adapter position, to the listener given at construction.
 */
package com.weldavik.nalulauncher.floating.viewholders

import android.view.ViewGroup
import com.weldavik.nalulauncher.databinding.FloatingCellNoLabelBinding
import com.weldavik.nalulauncher.floating.SelectableFloatingItem
import com.weldavik.recycle.DbBaseViewHolder

class FloatingCellNoLabelViewHolder(
    private val viewModel: FloatingCellClickListener,
    parent: ViewGroup
) : DbBaseViewHolder<SelectableFloatingItem, FloatingCellNoLabelBinding>(parent, FloatingCellNoLabelBinding::inflate) {

    init {
        // Gives the inflated layout a reference to this holder, so its bindings can call the two
        // click methods below.
        binding.viewHolder = this
    }

    fun onItemClicked() {
        // Throws if no item is bound yet. Leaves out the search flag, so the listener gets false.
        viewModel.onItemClicked(item.get()!!.item, adapterPosition)
    }

    /**
     * Returns the listener's Boolean, which tells whether the long press was consumed.
     */
    fun onItemLongClicked() = viewModel.onItemLongClicked(itemView, item.get()!!.item, adapterPosition)
}
