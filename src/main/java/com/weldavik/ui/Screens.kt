/*
 * Helpers for screen size, navigation bar height and short toasts; each size getter measures the
 * default display again on every call.
 */
package com.weldavik.ui

import android.app.Activity
import android.graphics.Point
import android.view.WindowManager
import android.widget.Toast

fun getScreenWidth(windowManager: WindowManager): Int = screenSize(windowManager).x

fun getScreenHeight(windowManager: WindowManager): Int = screenSize(windowManager).y

private fun screenSize(windowManager: WindowManager) = Point().also { windowManager.defaultDisplay.getSize(it) }

/**
 * Height of the system navigation bar, or 0 where the system declares none.
 */
fun navigationBarHeight(activity: Activity): Int {
    val resources = activity.resources
    // Looks up the platform's own dimension by name; getIdentifier returns 0 when no such resource
    // exists.
    val id = resources.getIdentifier("navigation_bar_height", "dimen", "android")
    return if (id > 0) resources.getDimensionPixelSize(id) else 0
}

fun Activity.showToast(text: String) {
    Toast.makeText(this, text, Toast.LENGTH_SHORT).show()
}
