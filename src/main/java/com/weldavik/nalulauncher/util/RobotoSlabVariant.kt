/*
 * Three variants, declared in the order REGULAR, LIGHT, BOLD.
 */
package com.weldavik.nalulauncher.util

enum class RobotoSlabVariant {
    REGULAR, LIGHT, BOLD
}
