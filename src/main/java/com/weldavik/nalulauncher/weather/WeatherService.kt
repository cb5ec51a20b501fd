/*
 * Turns the device's postal code from ZipCodeService into current weather plus a daily forecast,
 * both fetched in metric units from two stores on WeatherApiWrapper and returned as one pair.
 * Forecast samples are grouped by local calendar day, limited to the upcoming days by the injected
 * clock, and reduced to one item per day.
 */
package com.weldavik.nalulauncher.weather

import com.weldavik.klib.Clock
import com.weldavik.store.getOrFetch
import io.reactivex.Single
import io.reactivex.rxkotlin.Singles
import io.reactivex.schedulers.Schedulers
import java.util.Calendar
import java.util.Date
import java.util.GregorianCalendar
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class WeatherService @Inject constructor(
    internal val weatherApi: WeatherApiWrapper,
    private val clock: Clock,
    private val zipCodeService: ZipCodeService) {

    fun currentWeatherAndForecast(fetch: Boolean): Single<Pair<CurrentWeather, Forecast>> {
        return zipCodeService.getZipCode(fetch)
        .flatMap {
            codeAndCountryCode ->
            val weatherSource = weatherApi.weatherByZipStore.getOrFetch(codeAndCountryCode, "metric", fetch)
                    .map { it.createWeather() }
                    .subscribeOn(Schedulers.io())

            val forecastSource = weatherApi.forecastByZipStore.getOrFetch(codeAndCountryCode, "metric", fetch)
                    .map { it.createForecast() }
                    .subscribeOn(Schedulers.io())

            // Both requests run concurrently on the io scheduler; with fetch the timer holds the
            // pair back at least two seconds, and an error from any source fails the whole result.
            Singles.zip(weatherSource, forecastSource, Single.timer(if (fetch) 2 else 0, TimeUnit.SECONDS)) { weather, forecast, _ -> weather to forecast }
        }
    }

    internal fun ForecastResponse.createForecast(): Forecast {
        val forecastByDay = list.groupBy {
            // dt is in seconds, so it is scaled to milliseconds before being truncated to local
            // midnight.
            day(it.dt * 1000)
        }
        // Keeps tomorrow through five days ahead and drops days with fewer than five samples.
        val filteredDaylight = forecastByDay.filter {
            (day, items) ->
            day >= day(clock.now(), 1) && day <= day(clock.now(), 5)
                    && items.size >= 5
        }

        val forecast = filteredDaylight.map { (day, items) ->
            val minTemp = items.map { it.main.temp_min }.min() ?: 0f
            val maxTemp = items.map { it.main.temp_max }.max() ?: 0f
            // Condition id comes from the first sample of the day, while the icon uses the whole
            // day.
            ForecastItem(day, minTemp, maxTemp, items[0].weather[0].id, items.calculateIcon())
        }

        return Forecast(forecast)
    }

    internal fun CurrentWeatherResponse.createWeather(): CurrentWeather {
        return CurrentWeather(this.id, this.name, this.main.temp, this.main.temp_min,
                this.main.temp_max, this.weather[0].id, this.weather[0].icon)
    }

    private fun List<ForecastResponseItem>.calculateIcon(): String {
        // weather id alone is not enough, so the highest icon number of the day is used.
        // In case a few measures are sunny but the rest of the day is rainy, the icon
        // resolves to rainy/stormy instead of sunny.
        val maxId = this.map { it.weather[0].icon.substring(0, 2).toInt() }.max()
        // For example icons 04d, 10n and 02d give 4, 10 and 2, so the result is 10d; a maximum of
        // 4 pads to 04d, and an empty list gives 01d.
        return maxId?.let {
            "${if (it < 10) 0 else ""}$it" + "d"
        } ?: "01d"
    }

    /**
     * Returns local midnight, in milliseconds, of the day holding timestamp shifted by plusDays
     * 24-hour spans, so every sample of one day shares a key.
     */
    private fun day(timestamp: Long, plusDays: Int = 0): Long {
        val tsDate = GregorianCalendar()
        tsDate.time = Date(timestamp + TimeUnit.DAYS.toMillis(plusDays.toLong()))

        val day = GregorianCalendar()
        day.set(tsDate.get(Calendar.YEAR), tsDate.get(Calendar.MONTH), tsDate.get(Calendar.DATE), 0, 0, 0)
        day.set(Calendar.MILLISECOND, 0)
        return day.timeInMillis
    }
}
