/*
 * The widgets to show, sized in cells, empty until loaded.
 */
package com.weldavik.nalulauncher.widgets

data class WidgetsViewState(
    val items: List<WidgetItem> = emptyList(),
)
