/*
 * Kotlin extension helpers for Android views: an Rx stream of orientation values driven by layout
 * passes, chaining helpers for grid span lookup and property animators, single-side padding
 * setters, background tinting, looping and end callbacks for animated vector drawables, top
 * compound drawables, circular bitmaps, text-change callbacks and keyboard hiding. Most are inline
 * wrappers that read the view's current state and pass it back unchanged except for the one value
 * being set. The layout-based helpers register on the view's ViewTreeObserver and remove
 * themselves either on disposal or after their first call.
 */
package com.weldavik.klib

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Animatable
import android.graphics.drawable.Animatable2
import android.graphics.drawable.AnimatedVectorDrawable
import android.graphics.drawable.Drawable
import android.support.annotation.ColorInt
import android.support.annotation.DimenRes
import android.support.annotation.DrawableRes
import android.support.graphics.drawable.Animatable2Compat
import android.support.graphics.drawable.AnimatedVectorDrawableCompat
import android.support.v4.graphics.drawable.DrawableCompat
import android.support.v4.graphics.drawable.RoundedBitmapDrawable
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory
import android.support.v7.widget.GridLayoutManager
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.ViewPropertyAnimator
import android.view.ViewTreeObserver
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import android.widget.TextView

import io.reactivex.Observable

//region Rx Extension Functions

fun View.observeOrientation(): Observable<Int> = Observable
    .create<Int> {
        // A fixed 0 is pushed first so each subscriber gets a value at once, before any layout
        // pass happens.
        it.onNext(0)
        val layoutChangeListener = object :  ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                // Each global layout pass re-reads the current configuration, and
                // distinctUntilChanged below drops repeats, so emissions 0, 1, 1, 2 reach
                // subscribers as 0, 1, 2.
                it.onNext(context.resources.configuration.orientation)
            }
        }
        viewTreeObserver.addOnGlobalLayoutListener(layoutChangeListener)
        // Removing the listener on dispose keeps the view tree from holding on to this emitter
        // after the subscriber is gone.
        it.setCancellable {
            viewTreeObserver.removeOnGlobalLayoutListener(layoutChangeListener)
        }
    }.distinctUntilChanged()
//endregion

// region GridLayout extension functions
inline fun GridLayoutManager.setSpanSizeLookup(crossinline f: (Int) -> Int) = apply {
    // Each span size query is forwarded to f with the adapter position, and apply returns the
    // manager so the call can be chained.
    setSpanSizeLookup(object: GridLayoutManager.SpanSizeLookup() {
        override fun getSpanSize(position: Int) = f(position)
    })
}
//endregion

//region View Extension Functions

inline fun View.tintBackground(@ColorInt tint: Int) {
    // mutate gives this view its own drawable state, so the tint does not spread to other views
    // that share the same background resource.
    val backDrawable = background.mutate()
    DrawableCompat.setTint(backDrawable, tint)
    background = backDrawable
}

/**
 * Each single-side padding accessor rewrites all four values, passing the three current sides back
 * unchanged.
 */
inline var View.paddingTop: Int
    get() = getPaddingTop()
    set(value) = setPadding(paddingLeft, value, paddingRight, paddingBottom)

inline fun View.setPaddingBottom(value: Int) = setPadding(paddingLeft, paddingTop, paddingRight, value)

inline var View.paddingLeft: Int
    get() = getPaddingLeft()
    set(value) = setPadding(value, paddingTop, paddingRight, paddingBottom)

inline var View.paddingRight: Int
    get() = getPaddingRight()
    set(value) = setPadding(paddingLeft, paddingTop, value, paddingBottom)

/**
 * The dimension resource is converted to whole pixels before it is applied as padding.
 */
inline fun View.setPaddingTopRes(@DimenRes dimenId: Int) = setPadding(paddingLeft, resources.getDimensionPixelSize(dimenId), paddingRight, paddingBottom)
inline fun View.setPaddingBottomRes(@DimenRes dimenId: Int) = setPadding(paddingLeft, paddingTop, paddingRight, resources.getDimensionPixelSize(dimenId))
inline fun View.setPaddingLeftRes(@DimenRes dimenId: Int) = setPadding(resources.getDimensionPixelSize(dimenId), paddingTop, paddingRight, paddingBottom)
inline fun View.setPaddingRightRes(@DimenRes dimenId: Int) = setPadding(paddingLeft, paddingTop, resources.getDimensionPixelSize(dimenId), paddingBottom)

/**
 * Returns the same animator so the duration can sit inside a call chain.
 */
inline fun ViewPropertyAnimator.duration(millis: Long) = apply { setDuration(millis) }
inline fun Drawable.toggleLoopAnimation(looping: Boolean) {
    if(looping) {
        // The shared LoopAnimatedVectorDrawableCallback is registered before start so it is in
        // place for the first animation end; the receiver must implement Animatable or the cast
        // throws.
        AnimatedVectorDrawableCompat.registerAnimationCallback(this, LoopAnimatedVectorDrawableCallback)
        (this as Animatable).start()
    } else {
        // Turning looping off only unregisters the callback and does not stop an animation that is
        // already running.
        AnimatedVectorDrawableCompat.unregisterAnimationCallback(this, LoopAnimatedVectorDrawableCallback)
    }

}

@SuppressLint("NewApi")
inline fun Drawable.onAnimationEnd(crossinline callback: (drawable: Drawable) -> Unit) {
    // Compat drawables use the support callback; any other drawable is cast to the platform
    // AnimatedVectorDrawable, so other drawable types throw ClassCastException.
    if(this is AnimatedVectorDrawableCompat) {
        registerAnimationCallback(object : Animatable2Compat.AnimationCallback() {
            override fun onAnimationEnd(drawable: Drawable) {
                callback(drawable)
            }
        })
    } else {
        (this as AnimatedVectorDrawable).registerAnimationCallback(object : Animatable2.AnimationCallback() {
            override fun onAnimationEnd(drawable: Drawable) {
                callback(drawable)
            }
        })
    }
}

inline fun View.executeWhenMeasured(crossinline f: (() -> Unit)) {
    viewTreeObserver.addOnGlobalLayoutListener(object: ViewTreeObserver.OnGlobalLayoutListener {
        override fun onGlobalLayout() {
            f()
            // The listener removes itself after its first call, so f runs once, on the first
            // layout pass after registration.
            viewTreeObserver.removeOnGlobalLayoutListener(this)
        }
    })
}

/**
 * compoundDrawables is ordered left, top, right, bottom, so index 1 is the top drawable; setting
 * clears the other three sides and sizes the new drawable to its intrinsic bounds.
 */
inline var TextView.compoundDrawableTop: Drawable?
    get() = compoundDrawables?.let { it[1] }
    set(value) = setCompoundDrawablesWithIntrinsicBounds(null, value, null, null)

inline fun TextView.setCompoundDrawableResourceTop(@DrawableRes drawableId: Int) {
    // A resource id of 0 means no drawable for that side, so the left, right and bottom drawables
    // are cleared.
    setCompoundDrawablesWithIntrinsicBounds(0, drawableId, 0, 0)
}

inline fun ImageView.setRoundedBitmap(bitmap: Bitmap) {
    setImageDrawable(bitmap.toRoundedDrawable(context))
}

inline fun Bitmap.toRoundedDrawable(context: Context): RoundedBitmapDrawable = RoundedBitmapDrawableFactory.create(context.resources, this).apply {
    // Circular mode draws the bitmap cropped to a circle.
    isCircular = true
}

inline fun TextView.onTextChanged(crossinline listener: (String) -> Unit) {
    addTextChangedListener(object: TextWatcher {
        override fun afterTextChanged(editable: Editable?) { }
        override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) { }
        override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
            // Fires on every edit with the whole current text, not just the changed range; a null
            // text reaches the listener as the string "null".
            listener(text.toString())
        }
    })
}

/**
 * Close keyboard
 */
fun View.closeKeyboard() {
    (context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).hideSoftInputFromWindow(windowToken, 0)
}
//endregion
