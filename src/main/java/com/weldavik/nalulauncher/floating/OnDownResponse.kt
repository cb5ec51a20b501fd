/*
 * Outcomes for a touch-down event: no listener, open an activity, or no action.
 */
package com.weldavik.nalulauncher.floating

enum class OnDownResponse {
    NO_LISTENER, OPEN_ACTIVITY, NO_ACTION
}
