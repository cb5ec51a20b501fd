/*
 * Shows a title cell with no click handling; its layout only displays the bound item.
 */
package com.weldavik.nalulauncher.floating.viewholders

import android.view.ViewGroup
import com.weldavik.nalulauncher.databinding.FloatingCellTitleBinding
import com.weldavik.nalulauncher.floating.SelectableFloatingItem
import com.weldavik.recycle.DbBaseViewHolder

class FloatingTitleCellViewHolder(
    parent: ViewGroup
) : DbBaseViewHolder<SelectableFloatingItem, FloatingCellTitleBinding>(parent, FloatingCellTitleBinding::inflate) {

    init {
        // Lets the layout's bindings reach this holder, the same setup every holder here uses.
        binding.viewHolder = this
    }
}
