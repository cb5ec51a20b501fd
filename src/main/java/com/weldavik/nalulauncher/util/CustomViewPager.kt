package com.weldavik.nalulauncher.util

import android.content.Context
import android.support.v4.view.ViewPager
import android.util.AttributeSet
import android.view.MotionEvent

/**
 * A pager whose swiping can be limited: to none, forward only (RIGHT), back only (LEFT) or both,
 * either fixed by [direction] or per page by [allowedDirectionCalculator].
 */
class CustomViewPager(context: Context, attrs: AttributeSet?) : ViewPager(context, attrs) {

    enum class SwipeDirection {
        ALL, LEFT, RIGHT, NONE
    }

    var direction = SwipeDirection.ALL

    /**
     * By default it reads direction at call time, so changing direction keeps working until a
     * calculator is assigned.
     */
    var allowedDirectionCalculator: (Int) -> SwipeDirection = { direction }

    private var downX = 0f

    override fun onInterceptTouchEvent(event: MotionEvent): Boolean =
            isSwipeAllowed(event) && super.onInterceptTouchEvent(event)

    override fun onTouchEvent(event: MotionEvent): Boolean =
            isSwipeAllowed(event) && super.onTouchEvent(event)

    private fun isSwipeAllowed(event: MotionEvent): Boolean {
        // Read on every event, so a page change during a gesture can change the rule.
        val allowed = allowedDirectionCalculator(currentItem)
        if (event.action == MotionEvent.ACTION_DOWN) {
            downX = event.x
            // With NONE, refusing the down event means the pager gets none of that gesture.
            return allowed != SwipeDirection.NONE
        }
        // A finger moving left shows the next page.
        val forward = event.x < downX
        return when (allowed) {
            SwipeDirection.ALL -> true
            SwipeDirection.NONE -> false
            // Only move events are filtered; up and cancel still pass so the pager can settle a
            // drag it had already started.
            SwipeDirection.RIGHT -> forward || event.action != MotionEvent.ACTION_MOVE
            SwipeDirection.LEFT -> !forward || event.action != MotionEvent.ACTION_MOVE
        }
    }
}
