/*
 * Response shape of a forecast, holding a list of raw entries.
 */
package com.weldavik.nalulauncher.weather

data class ForecastResponse(val list: List<ForecastResponseItem>)
