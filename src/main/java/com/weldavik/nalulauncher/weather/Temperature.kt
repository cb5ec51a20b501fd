/*
 * Holds a current temperature with its minimum and maximum as floats.
 */
package com.weldavik.nalulauncher.weather

data class Temperature(
        val temp: Float,
        val temp_min: Float,
        val temp_max: Float
)
