/*
 * Immutable state for the floating view: the item list plus positions into it, where the default
 * -1 matches no item because getOrNull returns null for it.
 */
package com.weldavik.nalulauncher.floating

data class FloatingViewState(
    val items: List<SelectableFloatingItem> = listOf(),
    val expandedContactPosition: Int = -1,
    val overPosition: Int = -1,
    val callSelected: Boolean = false,
    val messageSelected: Boolean = false,
    val overSearch: Boolean = false,
    val weatherViewState: WeatherViewState = WeatherViewState(),
    val recentAppsPermissionAvailable: Boolean = true
) {
    fun getExpandedContact(): FavoriteContactFloatingItem? {
        return items.getOrNull(expandedContactPosition)?.item as FavoriteContactFloatingItem?
    }

    fun callIcon(position: Int): Int {
        // Yields 0 when the position misses, the item is not a contact, or any step of the action
        // chain is null.
        return (items.getOrNull(position)?.item as? FavoriteContactFloatingItem)?.contact?.callAction?.type?.icon ?: 0
    }

    fun messageIcon(position: Int): Int {
        return (items.getOrNull(position)?.item as? FavoriteContactFloatingItem)?.contact?.messageAction?.type?.icon ?: 0
    }
}
