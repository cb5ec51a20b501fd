/*
 * Mutable response shape for current weather: city id and name, a list of weather entries and a
 * temperature block.
 */
package com.weldavik.nalulauncher.weather

data class CurrentWeatherResponse(var id: Long,
                                  var name: String,
                                  var weather: List<Weather>,
                                  var main: Temperature)
