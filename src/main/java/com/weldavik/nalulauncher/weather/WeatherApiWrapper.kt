/*
 * Wraps each weather call with the inherited store helper, passing a response type, time span and
 * key prefix.
 */
package com.weldavik.nalulauncher.weather

import com.weldavik.store.RetrofitApiWrapper
import com.weldavik.store.StoreCreator

import java.util.concurrent.TimeUnit

class WeatherApiWrapper(private val api: WeatherApi, storeCreator: StoreCreator) : RetrofitApiWrapper(storeCreator) {

    /**
     * A getter, so every read calls store anew; the lambda prepends current_weather to its
     * argument.
     */
    val weatherByZipStore
        get() =
            (api::currentWeatherByZip).store<CurrentWeatherResponse, String, String>(1, TimeUnit.HOURS, { "current_weather" + it })

    val forecastByZipStore
        get() =
            (api::forecastByZip).store<ForecastResponse, String, String>(3, TimeUnit.HOURS, { "forecast" + it })
}
