package com.weldavik.ui

import android.graphics.Rect
import android.support.v7.widget.RecyclerView
import android.view.View
import android.view.ViewGroup

fun View.setVisibleOrGone(visible: Boolean) {
    visibility = if (visible) View.VISIBLE else View.GONE
}

fun View.getVisibleOrGone(): Boolean = visibility == View.VISIBLE

fun View.setInvisible(invisible: Boolean) {
    visibility = if (invisible) View.INVISIBLE else View.VISIBLE
}

fun View.setBottomMargin(px: Int) {
    // Throws ClassCastException when the parent's layout params carry no margins. Assigning
    // layoutParams back, instead of only changing the field, requests a new layout so the margin
    // takes effect.
    layoutParams = (layoutParams as ViewGroup.MarginLayoutParams).apply { bottomMargin = px }
}

/**
 * Position of the view's top-left corner in its window, as (x, y).
 */
fun View.getLocationInWindow(): Pair<Int, Int> {
    val location = IntArray(2)
    getLocationInWindow(location)
    return location[0] to location[1]
}

/**
 * The view's bounds in screen coordinates.
 */
fun View.getLocationOnScreenRect(): Rect {
    val location = IntArray(2)
    getLocationOnScreen(location)
    return Rect(location[0], location[1], location[0] + width, location[1] + height)
}

/**
 * Whether the point, in screen coordinates, falls inside the view.
 */
fun View.contains(x: Int, y: Int): Boolean = getLocationOnScreenRect().contains(x, y)

/**
 * Adapter position of the item under the point, in screen coordinates, or [RecyclerView.NO_POSITION].
 */
fun RecyclerView.findItemAt(x: Int, y: Int): Int {
    val location = IntArray(2)
    getLocationOnScreen(location)
    // findChildViewUnder takes coordinates relative to the list. The screen point is shifted by
    // the list's own screen position, e.g. point (300, 500) with the list at (0, 200) becomes
    // (300, 300).
    val child = findChildViewUnder((x - location[0]).toFloat(), (y - location[1]).toFloat())
        ?: return RecyclerView.NO_POSITION
    return getChildAdapterPosition(child)
}
