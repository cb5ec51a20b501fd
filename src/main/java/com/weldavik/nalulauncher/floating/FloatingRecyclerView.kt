/*
 * Extends a fast-scroll RecyclerView so that, while the list is not scrolled to its first item, a
 * touch that starts on it stops the parent from intercepting the gesture. Both interception and
 * touch handling pass each event through the same check. Lifting or cancelling the touch hands the
 * gesture back to the parent.
 */
package com.weldavik.nalulauncher.floating

import android.content.Context
import android.support.v7.widget.LinearLayoutManager
import android.util.AttributeSet
import android.view.MotionEvent

import com.simplecityapps.recyclerview_fastscroll.views.FastScrollRecyclerView

class FloatingRecyclerView : FastScrollRecyclerView {

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    override fun onInterceptTouchEvent(event: MotionEvent): Boolean {
        manageDisallowIntercept(event)
        return super.onInterceptTouchEvent(event)
    }

    private fun manageDisallowIntercept(event: MotionEvent?) {
        val action = event?.action
        when (action) {
            MotionEvent.ACTION_DOWN -> {
                val scrolledOnTop = isScrolledOnTop
                // The parent is blocked only when the list is scrolled away from the top and has
                // items, so a list at the top or an empty list never claims the gesture.
                if (!scrolledOnTop && adapter!!.itemCount > 0) {
                    parent.requestDisallowInterceptTouchEvent(true)
                }
            }
            MotionEvent.ACTION_CANCEL, MotionEvent.ACTION_UP -> parent.requestDisallowInterceptTouchEvent(false)
        }
    }

    /**
     * This is true only when item 0 is fully visible, and it casts the layout manager to
     * LinearLayoutManager.
     */
    private val isScrolledOnTop: Boolean
        get() = (layoutManager as LinearLayoutManager).findFirstCompletelyVisibleItemPosition() == 0

    override fun onTouchEvent(event: MotionEvent): Boolean {
        manageDisallowIntercept(event)
        return super.onTouchEvent(event)
    }
}
