/*
 * Declares Retrofit GET calls for current weather and forecast by zip and units, each emitting the
 * raw body once.
 */
package com.weldavik.nalulauncher.weather

import io.reactivex.Single

import okhttp3.ResponseBody

import retrofit2.http.GET
import retrofit2.http.Query

private const val APP_ID = "YOUR_APP_ID"

interface WeatherApi {
    /**
     * APP_ID is joined into the query string at compile time.
     */
    @GET("weather?appid=$APP_ID")
    fun currentWeatherByZip(@Query("zip") zip: String, @Query("units") units: String): Single<ResponseBody>

    @GET("forecast?appid=$APP_ID")
    fun forecastByZip(@Query("zip") zip: String, @Query("units") units: String): Single<ResponseBody>
}
