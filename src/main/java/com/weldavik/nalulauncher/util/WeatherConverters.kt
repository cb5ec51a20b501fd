/*
 * Binding helpers turn weather data into view content: an icon code picks a drawable and sets its
 * loop animation, and temperatures and timestamps become short text. Each helper clears its view
 * when given null.
 */
package com.weldavik.nalulauncher.util

import android.support.v7.widget.AppCompatImageView
import android.widget.TextView
import com.weldavik.klib.toggleLoopAnimation
import com.weldavik.nalulauncher.R
import com.weldavik.nalulauncher.weather.ForecastItem
import java.text.SimpleDateFormat
import java.util.Date

private val icons = mapOf(
        "01d" to R.drawable.weather_01d,
        "01n" to R.drawable.weather_01n,
        "02d" to R.drawable.weather_02d,
        "02n" to R.drawable.weather_02n,
        "03d" to R.drawable.weather_03d,
        "04d" to R.drawable.weather_04d,
        "09d" to R.drawable.weather_09d,
        "10d" to R.drawable.weather_10d,
        "11d" to R.drawable.weather_11d,
        "13d" to R.drawable.weather_13d,
        "50d" to R.drawable.weather_50d)

fun bindWeatherIcon(view: AppCompatImageView, oldIcon: String?, oldAnimated: Boolean, icon: String?, animated: Boolean) {
    if (icon != null) {
        if (icon != oldIcon) {
            // An unmapped code such as "03n" falls back to its day variant "03d"; if that is also
            // unmapped, weather_01d is shown.
            view.setImageResource(icons[icon] ?: icons[icon.substring(0, 2) + "d"] ?: R.drawable.weather_01d)
            view.drawable.toggleLoopAnimation(animated)
        }

        // Applies a changed animation flag even when the icon itself is unchanged.
        if (oldAnimated != animated) {
            view.drawable.toggleLoopAnimation(animated)
        }
    } else {
        view.setImageBitmap(null)
    }
}

fun bindTemperature(t: TextView, f: Float?) {
    // Math.round rounds half up, so 21.5 shows as "22°".
    t.text = f?.let { f -> Math.round(f).toString() + "°" } ?: ""
}

fun bindTemperatureRange(t: TextView, item: ForecastItem?) {
    t.text = item?.let { "${Math.round(item.tempMin)}°/${Math.round(item.tempMax)}°" } ?: ""
}

fun bindDayOfTheWeek(t: TextView, l: Long?) {
    // The argument is epoch milliseconds, and the short day name uses the default locale and time
    // zone.
    t.text = l?.let { SimpleDateFormat("EEE").format(Date(it)) } ?: ""
}
