package com.weldavik.nalulauncher.core.apps

import android.graphics.Color
import kotlin.math.sqrt

/**
 * How far apart two colours look: a distance in RGB weighted by the mean red ("redmean"), 0 for
 * the same colour.
 */
object ColorDifferenceCalculator {
    fun calc(color1: Int, color2: Int): Double {
        val redMean = (Color.red(color1) + Color.red(color2)) / 2.0
        val red = (Color.red(color1) - Color.red(color2)).toDouble()
        val green = (Color.green(color1) - Color.green(color2)).toDouble()
        val blue = (Color.blue(color1) - Color.blue(color2)).toDouble()
        // Alpha is ignored. Black against white: redMean is 127.5 and each difference is 255,
        // which gives about 764.8, the largest possible value.
        return sqrt((2 + redMean / 256) * red * red + 4 * green * green + (2 + (255 - redMean) / 256) * blue * blue)
    }
}
