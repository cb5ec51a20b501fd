/*
 * Base type for floating items, each exposing an id and label.
 */
package com.weldavik.nalulauncher.floating

sealed class FloatingItem {
    abstract val id: String
    abstract val label: String
}
