package com.weldavik.nalulauncher.util

import android.content.Context
import android.support.design.widget.BottomSheetBehavior
import android.support.design.widget.CoordinatorLayout
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout

/**
 * A bottom sheet that the user cannot drag while it is locked.
 */
class LockableBottomSheetBehavior<V : View>(context: Context, attrs: AttributeSet?) : BottomSheetBehavior<V>(context, attrs) {

    /**
     * Checked on every touch and nested scroll; changing it does not move the sheet by itself.
     */
    var locked = false

    override fun onInterceptTouchEvent(parent: CoordinatorLayout, child: V, event: MotionEvent): Boolean =
            !locked && super.onInterceptTouchEvent(parent, child, event)

    override fun onTouchEvent(parent: CoordinatorLayout, child: V, event: MotionEvent): Boolean =
            !locked && super.onTouchEvent(parent, child, event)

    /**
     * Nested scrolls are refused too, or scrolling content inside the sheet would still drag it.
     */
    override fun onStartNestedScroll(coordinatorLayout: CoordinatorLayout, child: V, directTargetChild: View, target: View, axes: Int, type: Int): Boolean =
            !locked && super.onStartNestedScroll(coordinatorLayout, child, directTargetChild, target, axes, type)
}

/**
 * Locking is a request to open the sheet: it expands and takes no drags until it is unlocked.
 */
fun bindBottomSheetLocked(view: FrameLayout, locked: Boolean) {
    // The cast fails unless the view's behavior is a LockableBottomSheetBehavior.
    val behavior = BottomSheetBehavior.from(view) as LockableBottomSheetBehavior
    behavior.locked = locked
    // Unlocking leaves the sheet in whatever state it is in.
    if (locked) {
        behavior.state = BottomSheetBehavior.STATE_EXPANDED
    }
}
