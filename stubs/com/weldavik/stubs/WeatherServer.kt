/*
 * Stand-in for the weather service (OpenWeatherMap's data API, which cannot be reached here): a
 * small HTTP server on the loopback address that answers the two calls of WeatherApi, current
 * weather and a five-day forecast by postal code and units, in the service's JSON shape. Every
 * answer is computed from the request and the time; a postal code without a digit is unknown.
 */
package com.weldavik.stubs

import com.google.gson.Gson
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.io.Closeable
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.util.Calendar
import java.util.concurrent.TimeUnit
import kotlin.math.PI
import kotlin.math.abs
import kotlin.math.cos

class WeatherServer(private val clock: () -> Long = System::currentTimeMillis) : Closeable {
    private val gson = Gson()
    private val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0).apply {
        createContext("/data/2.5/weather") { answer(it) { postal, country, units -> current(postal, country, units) } }
        createContext("/data/2.5/forecast") { answer(it) { postal, country, units -> forecast(postal, units) } }
        start()
    }

    /** The base URL of the API, ending with a slash. */
    val url: String = "http://${server.address.address.hostAddress}:${server.address.port}/data/2.5/"

    override fun close() = server.stop(0)

    private fun answer(exchange: HttpExchange, body: (String, String, String) -> Map<String, Any>) {
        // The appid key is never read, while the real service answers 401 without one.
        val query = (exchange.requestURI.rawQuery ?: "").split('&').filter { it.contains('=') }
                .associate { it.substringBefore('=') to URLDecoder.decode(it.substringAfter('='), "UTF-8") }
        val zip = query["zip"] ?: ""
        val postal = zip.substringBefore(',')
        val country = zip.substringAfter(',', "US")
        val (status, json) = if (postal.any { it.isDigit() }) {
            200 to body(postal, country, query["units"] ?: "standard")
        } else {
            404 to mapOf("cod" to "404", "message" to "city not found")
        }
        val bytes = gson.toJson(json).toByteArray()
        exchange.responseHeaders.add("Content-Type", "application/json")
        exchange.sendResponseHeaders(status, bytes.size.toLong())
        exchange.responseBody.use { it.write(bytes) }
    }

    private fun current(postal: String, country: String, units: String): Map<String, Any> {
        val now = clock()
        val temp = temperature(postal, units, now)
        // Unlike the service, there is no cod field and no coord, wind or clouds.
        return mapOf(
                "id" to cityId(postal),
                "name" to "$postal $country",
                "dt" to TimeUnit.MILLISECONDS.toSeconds(now),
                "weather" to listOf(condition(postal, now)),
                "main" to mapOf("temp" to temp, "temp_min" to temp - spread(units), "temp_max" to temp + spread(units)))
    }

    /** One entry every three hours for five days from now. */
    private fun forecast(postal: String, units: String): Map<String, Any> {
        val now = clock()
        val step = TimeUnit.HOURS.toMillis(3)
        val first = now - now % step + step
        val list = (0 until 40).map { i ->
            val time = first + i * step
            val temp = temperature(postal, units, time)
            mapOf("dt" to TimeUnit.MILLISECONDS.toSeconds(time),
                    "weather" to listOf(condition(postal, time)),
                    "main" to mapOf("temp" to temp, "temp_min" to temp - spread(units), "temp_max" to temp + spread(units)))
        }
        return mapOf("cod" to "200", "cnt" to list.size, "list" to list)
    }

    private fun cityId(postal: String): Long = abs(postal.hashCode().toLong())

    /**
     * A base temperature from the postal code (-5 to 24 °C), warmest in the afternoon and 6 °C
     * colder before dawn, in the requested units.
     */
    private fun temperature(postal: String, units: String, time: Long): Double {
        val base = (cityId(postal) % 30) - 5.0
        val hour = hourOf(time)
        val celsius = base + 3 * cos((hour - 15) / 24.0 * 2 * PI)
        return when (units) {
            "metric" -> celsius
            "imperial" -> celsius * 9 / 5 + 32
            else -> celsius + 273.15
        }.let { Math.round(it * 100) / 100.0 }
    }

    private fun spread(units: String) = if (units == "imperial") 1.8 else 1.0

    /** The sky changes with the postal code and the day; the icon says whether it is day or night. */
    private fun condition(postal: String, time: Long): Map<String, Any> {
        val day = TimeUnit.MILLISECONDS.toDays(time)
        val (id, icon) = CONDITIONS[((cityId(postal) + day) % CONDITIONS.size).toInt()]
        val daylight = hourOf(time) in 6..17
        // Main stays empty, where the service gives a group name such as Clear.
        return mapOf("id" to id, "main" to "", "icon" to icon + if (daylight) "d" else "n")
    }

    private fun hourOf(time: Long) = Calendar.getInstance().apply { timeInMillis = time }.get(Calendar.HOUR_OF_DAY)

    private companion object {
        val CONDITIONS = listOf(800 to "01", 801 to "02", 802 to "03", 803 to "04", 521 to "09",
                500 to "10", 211 to "11", 601 to "13", 741 to "50")
    }
}
