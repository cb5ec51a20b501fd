/*
 * Shows a message cell that runs a given callback when tapped, without using the bound item.
 */
package com.weldavik.nalulauncher.floating.viewholders

import android.view.ViewGroup
import com.weldavik.nalulauncher.databinding.FloatingCellMessageBinding
import com.weldavik.nalulauncher.floating.SelectableFloatingItem
import com.weldavik.recycle.DbBaseViewHolder

class FloatingMessageCellViewHolder(
    onClick: () -> Unit,
    parent: ViewGroup
) : DbBaseViewHolder<SelectableFloatingItem, FloatingCellMessageBinding>(parent, FloatingCellMessageBinding::inflate) {

    init {
        binding.viewHolder = this

        // The whole cell is clickable. The callback takes no arguments, so it gets neither the
        // item nor its position.
        binding.root.setOnClickListener { onClick() }
    }
}
