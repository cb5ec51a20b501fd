/*
 * Paints the weather panel's background and text color from a weather icon code, using a fixed
 * table that maps each code to a top-to-bottom gradient and a text color resource.
 * updateBackgroundAndTextColor cross-fades: the old background moves to a second view that fades
 * out while the main view fades in with the new drawable, and the binding's text color is animated
 * to the new color. A null or unmapped code falls back to a transparent drawable and the dark text
 * color.
 */
package com.weldavik.nalulauncher.floating

import android.animation.ValueAnimator
import android.content.res.Resources
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.view.View
import com.weldavik.nalulauncher.R
import com.weldavik.nalulauncher.databinding.WeatherBinding

object WeatherBackgroundHelper {
    /**
     * Maps the weather icon to the gradient to paint and the text color to use on it.
     * The last char in the weather icon represents the moment of the day, e.g: "n" for night, "d" for day.
     */
    private val backgroundColors = mapOf(
        "01d" to gradient(R.color.weather_text_color_blue, 0xEE57C8FFL, 0xEEFFC778L, 0xEED83D3DL),
        "01n" to gradient(R.color.weather_text_color_light, 0xEE608DC8L, 0xEE4F6698L, 0xEE143753L),
        "02d" to gradient(R.color.weather_text_color_dark, 0xEEAFDCE0L, 0xEEE2BA72L, 0xEE8A5649L),
        "02n" to gradient(R.color.weather_text_color_light, 0xEE314162L, 0xEE224168L, 0xEE1D3242L),
        "03d" to gradient(R.color.weather_text_color_dark, 0xEE8DC8C5L, 0xEE6D5C86L, 0xEE323963L),
        "04d" to gradient(R.color.weather_text_color_dark, 0xEE8DC8C5L, 0xEE6D5C86L, 0xEE323963L),
        "09d" to gradient(R.color.weather_text_color_dark, 0xEE99A2D4L, 0xEE9A7EC4L, 0xEE343032L),
        "10d" to gradient(R.color.weather_text_color_dark, 0xEE90D5F3L, 0xEEC19898L, 0xEE42455AL),
        "11d" to gradient(R.color.weather_text_color_dark, 0xEE66557FL, 0xEED8C48DL, 0xEE473C5FL),
        "13d" to gradient(R.color.weather_text_color_dark, 0xEEC8E5F0L, 0xEE96DAF2L, 0xEEC8E1E5L),
        "50d" to gradient(R.color.weather_text_color_light, 0xEE7F7B90L, 0xEE9A7EC4L, 0xEE3795DFL)
    )
    /**
     * These hex values are too large for Kotlin Int literals, so they are written as Longs and
     * narrowed by toInt, which keeps the low 32 bits as the color int.
     */
    private fun gradient(textColor: Int, vararg colors: Long): Pair<IntArray, Int> =
        Pair(colors.map { it.toInt() }.toIntArray(), textColor)

    private var weatherIconDebug =  0
    fun nextDebugIcon(): String {
        // Steps through the table keys in order and wraps with the modulo; for example, with 11
        // keys the twelfth call returns the first key again.
        return backgroundColors.keys.toList()[weatherIconDebug++ % backgroundColors.size]
    }

    private fun createBackground(resources: Resources, icon: String?): Drawable {
        val colors = backgroundColors[icon]?.first
        if (colors == null) {
            return resources.getDrawable(R.drawable.gradient_background_transparent)
        }
        return GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, colors)
    }

    fun updateBackgroundAndTextColor(icon: String?, view: View, animationView: View, weather: WeatherBinding) {
        // The outgoing background is shown fully opaque on animationView and fades over 1500 ms,
        // so the old look lingers while the new one fades in over 500 ms.
        animationView.background = view.background
        animationView.setAlpha(1f)
        animationView.animate()
            .alpha(0f)
            .setDuration(1500)
        view.background = createBackground(view.resources, icon)
        view.alpha = 0f
        view.animate().alpha(1f).setDuration(500)
        // Same lookup as the gradient; a missing icon falls back to the dark text color resource.
        val color = view.resources.getColor(backgroundColors[icon]?.second ?: R.color.weather_text_color_dark)
        val colorAnimation = ValueAnimator.ofArgb(weather.textColor, color)
        colorAnimation.setDuration(1500)
        colorAnimation.addUpdateListener { animator -> weather.textColor = animator.animatedValue as Int }
        colorAnimation.start()
    }

}
