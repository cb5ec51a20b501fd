/*
 * Restarts an animated drawable whenever its animation ends, so registering this callback makes
 * the animation loop; the restart is posted to the main thread.
 */
package com.weldavik.klib

import android.graphics.drawable.Animatable
import android.graphics.drawable.Drawable
import android.os.Handler
import android.os.Looper
import android.support.graphics.drawable.Animatable2Compat

object LoopAnimatedVectorDrawableCallback : Animatable2Compat.AnimationCallback() {

    private val mainThreadHandler = Handler(Looper.getMainLooper())

    override fun onAnimationEnd(drawable: Drawable?) {
        mainThreadHandler.post({ (drawable as? Animatable)?.start() })
    }
}
