/*
 * Pairs a numeric weather id with an icon string as a value.
 */
package com.weldavik.nalulauncher.weather

data class Weather(
        val id: Int,
        val icon: String
)
