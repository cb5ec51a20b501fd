package com.weldavik.nalulauncher.weather

import com.weldavik.store.RetrofitApiWrapper
import com.weldavik.store.StoreCreator

import java.util.concurrent.TimeUnit

import kotlin.i_2

class WeatherApiWrapper(private val api: WeatherApi, storeCreator: StoreCreator) : RetrofitApiWrapper(storeCreator) {

    /**
     * Each read builds a new store; current weather stays cached for one hour under a key starting
     * "current_weather".
     */
    val weatherByZipStore
        get() =
            store<i_2<String, String>, CurrentWeatherResponse>(api::currentWeatherByZip, TimeUnit.HOURS, 1, { "current_weather" + it })

    /**
     * Forecast results stay cached for three hours, keyed by "forecast" plus the request pair.
     */
    val forecastByZipStore
        get() =
            store<i_2<String, String>, ForecastResponse>(api::forecastByZip, TimeUnit.HOURS, 3, { "forecast" + it })
}
