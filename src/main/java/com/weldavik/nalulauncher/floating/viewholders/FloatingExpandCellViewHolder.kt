/*
 * Shows an expand cell whose expanded state is mirrored into an observable on each bind. A tap
 * hands the bound item to the SearchViewModel. This holder never changes the flag itself; it only
 * copies it from the item.
 */
package com.weldavik.nalulauncher.floating.viewholders

import android.databinding.ObservableBoolean
import android.view.ViewGroup
import com.weldavik.nalulauncher.databinding.FloatingCellExpandBinding
import com.weldavik.nalulauncher.floating.ExpandFloatingItem
import com.weldavik.nalulauncher.floating.SelectableFloatingItem
import com.weldavik.nalulauncher.search.SearchViewModel
import com.weldavik.recycle.DbBaseViewHolder

class FloatingExpandCellViewHolder(
    private val viewModel: SearchViewModel,
    parent: ViewGroup
) : DbBaseViewHolder<SelectableFloatingItem, FloatingCellExpandBinding>(parent, FloatingCellExpandBinding::inflate) {

    /**
     * Observable that the layout can watch. It is refreshed only in update, so it shows the state
     * of the item as last bound.
     */
    val expanded: ObservableBoolean = ObservableBoolean()

    init {
        binding.viewHolder = this
    }

    override fun update(binding: FloatingCellExpandBinding, item: SelectableFloatingItem, payloads: List<Any>) {
        // The cast throws if a non-ExpandFloatingItem is bound to this holder.
        expanded.set((item.item as ExpandFloatingItem).expanded)
    }

    fun onItemClicked() {
        // Passes the wrapped item, not the selectable wrapper, to show.
        viewModel.show(item.get()!!.item)
    }
}
