/*
 * Pairs an item with whether it is selected, which defaults to unselected.
 */
package com.weldavik.nalulauncher.util

data class SelectableItem<out T>(
        val item: T,
        val selected: Boolean = false
)
