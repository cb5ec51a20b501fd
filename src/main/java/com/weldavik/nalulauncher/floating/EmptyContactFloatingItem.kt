/*
 * Blank contact placeholder whose prefixed id differs from an empty app slot's at the same
 * position.
 */
package com.weldavik.nalulauncher.floating

data class EmptyContactFloatingItem(private val position: Int) : FloatingItem() {
    override val id: String
        get() = "EmptyContactFloatingItem$position"

    override val label: String
        get() = ""
}
