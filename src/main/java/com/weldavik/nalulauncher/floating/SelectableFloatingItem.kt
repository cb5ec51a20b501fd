/*
 * Adds selection flags to a floating item; its text shows for all kinds except app and empty-app
 * items.
 */
package com.weldavik.nalulauncher.floating

data class SelectableFloatingItem(
    val item: FloatingItem,
    val labelSelection: List<Int> = listOf(),
    val selected: Boolean = false
) {
    fun getTextVisible(): Boolean {
        return item !is AppFloatingItem && item !is EmptyAppFloatingItem
    }
    val id = item.id
    val label = item.label
}
