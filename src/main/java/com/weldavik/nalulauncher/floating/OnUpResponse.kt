/*
 * Outcomes for a touch-up event: no listener, an activity was opened, or reset position.
 */
package com.weldavik.nalulauncher.floating

enum class OnUpResponse {
    NO_LISTENER, OPENED_ACTIVITY, RESET_POSITION
}
