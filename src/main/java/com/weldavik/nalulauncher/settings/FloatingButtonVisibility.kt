/*
 * Floating button modes, persisted by constant name; renaming breaks stored values.
 */
package com.weldavik.nalulauncher.settings

enum class FloatingButtonVisibility {
    ALWAYS,
    OTHER_APPS,
    NEVER
}
