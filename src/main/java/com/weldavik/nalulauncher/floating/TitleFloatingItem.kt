/*
 * Floating item for a title, whose id is its label text.
 */
package com.weldavik.nalulauncher.floating

data class TitleFloatingItem(override val label: String) : FloatingItem() {
    override val id = label
}
