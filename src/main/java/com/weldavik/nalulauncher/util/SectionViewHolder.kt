package com.weldavik.nalulauncher.util

import android.graphics.Color
import android.view.ViewGroup
import com.weldavik.nalulauncher.databinding.ContactSectionBinding
import com.weldavik.recycle.DbBaseViewHolder

/**
 * Section letter of a sectioned list; light text on dark backgrounds.
 */
class SectionViewHolder(parent: ViewGroup, isDark: Boolean = false) :
        DbBaseViewHolder<String, ContactSectionBinding>(parent, ContactSectionBinding::inflate) {
    init {
        // The holder is set as the layout's viewHolder variable once, at creation.
        binding.viewHolder = this
        if (isDark) {
            // Only dark backgrounds change the colour; otherwise the layout's own colour stays.
            binding.text.setTextColor(Color.WHITE)
        }
    }
}
