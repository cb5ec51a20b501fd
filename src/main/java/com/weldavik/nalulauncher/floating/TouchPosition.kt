package com.weldavik.nalulauncher.floating

import android.view.MotionEvent
import android.view.WindowManager

/**
 * Handle the touch position events and save position and include a method to check if is a single click (taps) or not
 * (movement).
 */
internal class TouchPosition {

    private var initialTimestamp: Long = 0L
    private var initialX: Int = 0
    private var initialY: Int = 0
    private var initialTouchX: Float = 0F
    private var initialTouchY: Float = 0F

    /**
     * This method should be called on the onDown event (ACTION_DOWN).
     * it saves the initial state (params, event, etc)
     */
    fun onDown(params: WindowManager.LayoutParams, event: MotionEvent) {
        // The stored timestamp is what isSingleClick measures against.
        initialTimestamp = System.currentTimeMillis()
        //remember the initial position.
        initialX = params.x
        // Overlay origin at touch-down; currentX and currentY add the finger offset to it.
        initialY = params.y
        //get the touch location
        initialTouchX = event.rawX
        // Raw screen coordinates are used, since the view moves as it is dragged and view-relative
        // values would shift.
        initialTouchY = event.rawY
    }

    /**
     * Check if is a single click (less than 500 ms). This should be called once the action is finished (onUP)
     */
    fun isSingleClick() = System.currentTimeMillis() - initialTimestamp < 500

    /**
     * Get the current Y coordinate (for updating the overlay position).
     */
    fun currentY(event: MotionEvent) = initialY + (event.rawY - initialTouchY).toInt()

    /**
     * Get the current X coordinate (for updating the overlay position).
     */
    fun currentX(event: MotionEvent) = initialX + (event.rawX - initialTouchX).toInt()

}
