/*
 * One forecast period: its date, temperature range, weather id and icon code.
 */
package com.weldavik.nalulauncher.weather

data class ForecastItem(val date: Long,
                        val tempMin: Float,
                        val tempMax: Float,
                        val weatherId: Int,
                        val weatherIcon: String)
