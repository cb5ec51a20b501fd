package com.weldavik.nalulauncher.widgets

/**
 * A hosted widget and its size in cells.
 */
data class WidgetItem(val appWidgetId: Int, val hSpan: Int, val vSpan: Int)
