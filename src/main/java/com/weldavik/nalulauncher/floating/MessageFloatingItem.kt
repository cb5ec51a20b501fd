/*
 * Text-only floating item whose id is its label, so equal labels share an id.
 */
package com.weldavik.nalulauncher.floating

data class MessageFloatingItem(override val label: String) : FloatingItem() {
    override val id = label
}
