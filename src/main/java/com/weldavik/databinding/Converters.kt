/*
 * Binding adapters that let layout expressions drive a view's visibility, image or text, layout
 * size and margins, a RecyclerView's layout manager, animated show/hide transitions, keyboard
 * closing on editor actions and looping icon animations. Data binding calls each top-level
 * function with the target view and the attribute value. The two adapters that take a previous and
 * a new value act only when the value changes. No state is shared between adapters beyond the view
 * they are handed.
 */
package com.weldavik.databinding

import android.databinding.BindingAdapter
import android.support.annotation.DrawableRes
import android.support.annotation.NonNull
import android.support.annotation.StringRes
import android.text.Html
import android.text.Spanned
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import com.weldavik.klib.closeKeyboard
import com.weldavik.klib.duration
import com.weldavik.klib.screenWidth
import com.weldavik.klib.toggleLoopAnimation
import com.weldavik.ui.ScrollViewWithMaxHeight
import com.weldavik.ui.getVisibleOrGone
import com.weldavik.ui.setVisibleOrGone

@BindingAdapter("visibleOrGone")
fun bindVisibleOrGone(v: View, isVisible: Boolean) {
    // GONE removes the view from layout, while the INVISIBLE branch below keeps its space
    // reserved.
    v.visibility = if (isVisible) View.VISIBLE else View.GONE
}

@BindingAdapter("visibleOrInvisible")
fun bindVisible(v: View, isVisible: Boolean) {
    v.visibility = if (isVisible) View.VISIBLE else View.INVISIBLE
}

@BindingAdapter("srcRes")
fun bindSrcRes(v: ImageView, @DrawableRes res: Int) {
    v.setImageResource(res)
}

@BindingAdapter("textHtml")
fun bindTextHtml(v: TextView, html: String?) {
    var text: Spanned? = null
    // A null html leaves text null, so the view is cleared to an empty string.
    if (html != null) {
        text = Html.fromHtml(html)
    }

    v.text = text ?: ""
}

@BindingAdapter("maxHeight")
fun bindMaxHeight(v: ScrollViewWithMaxHeight, maxHeight: Float?) {
    // A null value is passed on as -1; otherwise the float is truncated toward zero, so 120.7
    // becomes 120.
    v.maxHeight = maxHeight?.toInt() ?: -1
}

@BindingAdapter("width")
fun setLayoutWidth(view: View, width: Float) {
    // The view must already have layout params from inflation or its parent, or this line fails.
    val params = view.layoutParams
    // The fractional part is dropped, so 48.9 becomes 48 pixels.
    params.width = width.toInt()
    // Assigning the params back makes the view request a new layout; changing the field alone
    // would not.
    view.layoutParams = params
}

@BindingAdapter("height")
fun setLayoutHeight(view: View, height: Float) {
    val params = view.layoutParams
    params.height = height.toInt()
    view.layoutParams = params
}

@BindingAdapter("marginTop")
fun setMarginTop(view: View, topMargin: Float) {
    // This cast only succeeds when the parent supplies margin-capable params, such as those of
    // most standard layouts.
    val params = view.layoutParams as ViewGroup.MarginLayoutParams
    params.topMargin = topMargin.toInt()
    view.layoutParams = params
}

@BindingAdapter("marginBottom")
fun setMarginBottom(view: View, bottomMargin: Float) {
    val params = view.layoutParams as ViewGroup.MarginLayoutParams
    params.bottomMargin = bottomMargin.toInt()
    view.layoutParams = params
}

@BindingAdapter("marginLeft")
fun setMarginLeft(view: View, leftMargin: Float) {
    val params = view.layoutParams as ViewGroup.MarginLayoutParams
    params.leftMargin = leftMargin.toInt()
    view.layoutParams = params
}

@BindingAdapter("marginRight")
fun setMarginRight(view: View, rightMargin: Float) {
    val params = view.layoutParams as ViewGroup.MarginLayoutParams
    params.rightMargin = rightMargin.toInt()
    view.layoutParams = params
}

@BindingAdapter("gridLayoutManager")
fun bindGridLayoutManager(recyclerView: RecyclerView, spanCount: Int) {
    // spanCount is the number of columns in this grid, which lays out vertically.
    recyclerView.layoutManager = GridLayoutManager(
            recyclerView.context,
            spanCount
    )
}

@BindingAdapter("orientation")
fun bindLinearLayoutManager(recyclerView: RecyclerView, isVertical: Boolean) {
    // false keeps the normal item order, not reversed.
    recyclerView.layoutManager = LinearLayoutManager(
            recyclerView.context,
            if (isVertical) LinearLayoutManager.VERTICAL else LinearLayoutManager.HORIZONTAL,
            false
    )
}

// Fades the view in or out, only when the value differs from the previous one
@BindingAdapter("visibleWithAlpha")
fun bindVisibleWithAlpha(@NonNull v: View,
                         previousVisibleWithAlpha: Boolean?,
                         visibleWithAlpha: Boolean?) {

    // Equal values, including both null, do nothing, so a rebind with the same value does not
    // restart the animation.
    if (previousVisibleWithAlpha != visibleWithAlpha) {
        // Only true fades in; false and null both take the fade-out branch.
        if (visibleWithAlpha == true) {
            // A hidden view is shown at alpha 0 so the fade starts from fully transparent. A view
            // that is still visible, for example at 0.4 partway through a fade-out, animates from
            // its current alpha.
            if (!v.getVisibleOrGone()) {
                v.setVisibleOrGone(true)
                v.alpha = 0f
            }

            v.animate()
                    .duration(500)
                    .alpha(1.0f).withEndAction { }
        } else {
            // After the 300 fade to transparent, the end action hides the view.
            v.animate()
                    .duration(300)
                    .alpha(0f).withEndAction {
                        v.setVisibleOrGone(false)
                    }
        }
    }
}

// Slides the view in from the left or out to the right, only when the value differs from the previous one
@BindingAdapter("visibleWithTranslationX")
fun bindVisibleWithTranslationX(@NonNull v: View,
                                previousVisibleWithTranslationX: Boolean?,
                                visibleWithTranslationX: Boolean?) {

    if (previousVisibleWithTranslationX != visibleWithTranslationX) {
        if (visibleWithTranslationX == true) {
            if (!v.getVisibleOrGone()) {
                v.setVisibleOrGone(true)
                // The view starts one screen width to the left so it slides in from off screen.
                v.translationX = -screenWidth.toFloat()
            }

            v.animate()
                    .duration(1000)
                    .translationX(0f).withEndAction { }
        } else {
            // After sliding out, translationX stays at screenWidth. The next show finds the view
            // hidden and resets it to -screenWidth, so it always enters from the left.
            v.animate()
                    .duration(1000)
                    .translationX(screenWidth.toFloat()).withEndAction {
                        v.setVisibleOrGone(false)
                    }
        }
    }
}

@BindingAdapter(value = ["drawableTop"], requireAll = true)
fun bindDrawableTop(v: TextView,@NonNull drawableRes: Int) {
    // A 0 for the other sides means no drawable there.
    v.setCompoundDrawablesWithIntrinsicBounds(0, drawableRes, 0, 0)
}

@BindingAdapter(value = ["virtualKeyboardEnterCloses"], requireAll = true)
fun bindCloseKeyboardOnAction(edit: EditText, virtualKeyboardEnterCloses: Boolean) {
    if (virtualKeyboardEnterCloses) {
        edit.setOnEditorActionListener { view, id, event ->
            if (id == EditorInfo.IME_ACTION_SEARCH
                    || id == EditorInfo.IME_ACTION_DONE
                    || id == EditorInfo.IME_ACTION_NEXT
                    || id == EditorInfo.IME_ACTION_SEND
                    || id == EditorInfo.IME_ACTION_GO
                    || event?.keyCode == KeyEvent.KEYCODE_ENTER) {

                // Any of the listed IME actions or an Enter key event closes the keyboard and
                // consumes the action.
                view.closeKeyboard()
                // Turning focusability off drops the current focus. Re-enabling touch-mode
                // focusability lets a later tap focus the field again.
                view.isFocusable = false
                view.isFocusableInTouchMode = true
                return@setOnEditorActionListener true
            }

            // Other actions return false so default handling still runs.
            false
        }
    } else {
        // Binding false removes the listener, undoing an earlier true.
        edit.setOnEditorActionListener(null)
    }
}

@BindingAdapter(value = ["iconAnimated", "animate"], requireAll = true)
fun bindIconAnimated(view: ImageView, currentValue: Boolean, targetValue: Boolean) {
    // The animation is toggled only when the two attributes differ, and it uses targetValue; equal
    // values leave the drawable untouched.
    if (currentValue != targetValue) {
        view.drawable.toggleLoopAnimation(targetValue)
    }
}

@BindingAdapter(value = ["textRes"], requireAll = true)
fun bindTextRes(view: TextView, @StringRes stringResource: Int?) {
    // Null or 0 yields empty text, since 0 is never a valid resource id.
    view.text = stringResource?.takeIf { it != 0 }?.let { view.resources.getString(it) } ?: ""
}
