/*
 * Holds everything the weather panel shows. From the three error flags it derives whether an error
 * is visible and which title, description and icon resources describe it.
 */
package com.weldavik.nalulauncher.floating

import com.google.android.gms.common.api.Status
import com.weldavik.nalulauncher.R
import com.weldavik.nalulauncher.weather.CurrentWeather
import com.weldavik.nalulauncher.weather.Forecast

data class WeatherViewState(
        val currentWeather: CurrentWeather? = null,
        val forecast: Forecast? = null,
        val visible: Boolean = false,
        val fetching: Boolean = false,
        val permissionNotAvailable: Boolean = false,
        val locationNotEnabled: Boolean = false,
        val genericError: Boolean = false,
        val status: Status? = null,
        val weatherVisible: Boolean = false
) {
    /**
     * True when any one of the three error flags is set.
     */
    val errorVisible: Boolean
        get() = this.permissionNotAvailable || this.locationNotEnabled || this.genericError

    /**
     * A permission error takes precedence over a disabled location; every other case, including no
     * error at all, falls back to the weather-retrieval resources, and the description and icon
     * below use the same order.
     */
    val errorTitle: Int
        get() =
            if (this.permissionNotAvailable) R.string.error_location_permission_not_available_title
            else if (this.locationNotEnabled) R.string.error_geolocalization_disabled_title
            else R.string.error_retrieving_weather_title

    val errorDescription: Int
        get() =
            if (this.permissionNotAvailable) R.string.error_location_permission_not_available
            else if (this.locationNotEnabled) R.string.error_geolocalization_disabled
            else R.string.error_retrieving_weather

    val errorIcon: Int
        get() =
            if (this.permissionNotAvailable) R.drawable.location_permission
            else if (this.locationNotEnabled) R.drawable.position
            else R.drawable.network
}
