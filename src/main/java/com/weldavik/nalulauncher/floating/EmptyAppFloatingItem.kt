/*
 * Blank-labelled placeholder item whose id is unique per slot position.
 */
package com.weldavik.nalulauncher.floating

data class EmptyAppFloatingItem(private val position: Int) : FloatingItem() {
    override val id: String
        get() = "EmptyAppFloatingItem$position"

    override val label: String
        get() = ""
}
