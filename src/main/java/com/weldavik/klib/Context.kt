package com.weldavik.klib

import android.content.res.Resources

/**
 * Width of the current screen in px.
 */
val screenWidth: Int get() = Resources.getSystem().displayMetrics.widthPixels

/**
 * Height of the current screen in px.
 */
val screenHeight: Int get() = Resources.getSystem().displayMetrics.heightPixels

/**
 * Convert the current dp value to px.
 */
fun Int.dipToPx(): Int {
    val res = Resources.getSystem()
    // Adding 0.5 before truncating rounds to the nearest pixel, e.g. 10 dp at density 2.75 gives
    // 28 px rather than 27.
    return (this * res.displayMetrics.density + 0.5f).toInt()
}
