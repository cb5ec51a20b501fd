/*
 * Extension helpers return the shared ApplicationComponent from a Context or an attached Fragment.
 */
package com.weldavik.nalulauncher.injection

import android.content.Context
import android.support.v4.app.Fragment

/**
 * The cast throws unless the application object is a NaluApp.
 */
fun Context.getComponent() = (applicationContext as NaluApp).component

/**
 * The double bang throws when the fragment is not attached to an activity.
 */
fun Fragment.getComponent() = activity!!.getComponent()
