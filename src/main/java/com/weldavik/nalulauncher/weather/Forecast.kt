/*
 * Holds a forecast as an ordered list of its items.
 */
package com.weldavik.nalulauncher.weather

data class Forecast(val items: List<ForecastItem>)
