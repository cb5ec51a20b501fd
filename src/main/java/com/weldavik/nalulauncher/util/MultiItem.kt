package com.weldavik.nalulauncher.util

/**
 * One row of a sectioned list: up to a row's worth of items of one section; only the first row of
 * a section shows its header.
 */
data class MultiItem<T>(val section: String, val items: List<T>, val firstOfSection: Boolean)
