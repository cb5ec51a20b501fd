/*
 * Back-button choices, persisted by constant name, so renaming breaks stored values.
 */
package com.weldavik.nalulauncher.settings

enum class ActionOnBack {
    DRAWER,
    FLOATING,
    NOTHING
}
