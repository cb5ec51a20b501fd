package com.weldavik.klib

import android.app.Activity
import android.support.design.widget.Snackbar
import android.view.View

/**
 * Build a snack bar for an activity.
 *
 * @param text The text to show. Can be formatted text.
 * @param duration How long to display the message. Either [Snackbar.LENGTH_SHORT] or [Snackbar.LENGTH_LONG]
 */
fun Activity.snackBar(text: String, duration: Int = Snackbar.LENGTH_SHORT) {
    // The snack bar attaches to the activity's content view, so it must be called after
    // setContentView and shows immediately.
    Snackbar.make(findViewById<View>(android.R.id.content), text, duration).show()
}

/**
 * Build a snack bar for an activity.
 *
 * @param resId The resource id of the string resource to use. Can be formatted text.
 * @param duration How long to display the message. Either [Snackbar.LENGTH_SHORT] or [Snackbar.LENGTH_LONG]
 */
fun Activity.snackBar(resId: Int, duration: Int = Snackbar.LENGTH_SHORT) {
    // Identical to the text overload, with the message resolved from a string resource id.
    Snackbar.make(findViewById<View>(android.R.id.content), resId, duration).show()
}
