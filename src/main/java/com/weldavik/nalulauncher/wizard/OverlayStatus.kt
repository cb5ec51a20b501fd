/*
 * Hover state of the call or message target; FIRST_OPEN until a step-one move.
 */
package com.weldavik.nalulauncher.wizard

enum class OverlayStatus {
    FIRST_OPEN,
    NORMAL,
    OVER,
    OVER_OTHER
}
