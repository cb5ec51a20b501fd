/*
 * One raw forecast entry: a timestamp, weather entries and a temperature block.
 */
package com.weldavik.nalulauncher.weather

data class ForecastResponseItem(val dt: Long,
                                val weather: List<Weather>,
                                val main: Temperature)
