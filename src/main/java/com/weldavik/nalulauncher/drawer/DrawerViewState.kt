/*
 * Immutable drawer snapshot: app items and favorite apps, both empty until first loaded.
 */
package com.weldavik.nalulauncher.drawer

import com.weldavik.nalulauncher.floating.SelectableFloatingItem

data class DrawerViewState(
    val items: List<SelectableFloatingItem> = emptyList(),
    val favoriteApps: List<SelectableFloatingItem> = emptyList()
)
