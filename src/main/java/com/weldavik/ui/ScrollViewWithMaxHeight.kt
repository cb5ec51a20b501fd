package com.weldavik.ui

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ScrollView

/**
 * A scroll view that grows with its content up to [maxHeight] px; -1 means no limit.
 */
class ScrollViewWithMaxHeight @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : ScrollView(context, attrs) {
    var maxHeight: Int = -1
        set(value) {
            field = value
            // Remeasures right away so the new limit takes effect.
            requestLayout()
        }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // AT_MOST lets shorter content stay short. While a limit is set the parent's spec is
        // ignored, so the view can be taller than the space it is offered.
        val heightSpec = if (maxHeight >= 0) View.MeasureSpec.makeMeasureSpec(maxHeight, View.MeasureSpec.AT_MOST) else heightMeasureSpec
        super.onMeasure(widthMeasureSpec, heightSpec)
    }
}
