package com.weldavik.klib

import android.graphics.drawable.Animatable
import android.graphics.drawable.Drawable
import android.os.Handler
import android.os.Looper
import android.support.graphics.drawable.b_2

object LoopAnimatedVectorDrawableCallback : b_2.a_2() {

    /**
     * Posting to the main looper restarts the animation outside the end callback, whichever thread
     * delivered it.
     */
    private val mainThreadHandler = Handler(Looper.getMainLooper())

    override fun onAnimationEnd(drawable: Drawable?) {
        // Drawables that are null or not Animatable are ignored, so the loop stops silently.
        mainThreadHandler.post({ (drawable as? Animatable)?.start() })
    }
}
