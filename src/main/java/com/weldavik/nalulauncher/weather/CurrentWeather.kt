/*
 * Flat snapshot of one city's current conditions: its temperature and range, plus a weather id and
 * icon code.
 */
package com.weldavik.nalulauncher.weather

data class CurrentWeather(val cityId: Long,
                          val cityName: String,
                          val temp: Float,
                          val tempMin: Float,
                          val tempMax: Float,
                          val weatherId: Int,
                          val weatherIcon: String)
