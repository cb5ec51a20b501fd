/*
 * Drives the floating weather panel: reload fetches the current weather and forecast on an IO
 * thread and folds the result or the failure into an immutable WeatherViewState on the main
 * thread. Failures are split into three kinds: missing location permission, location turned off,
 * and anything else. retryAfterError picks the matching recovery, which is a permission request, a
 * location-settings resolution or a forced reload. The fetching flag blocks overlapping loads, and
 * status keeps the resolution object from a location-disabled failure so askEnableLocation can use
 * it later.
 */
package com.weldavik.nalulauncher.floating

import android.Manifest
import android.support.v4.app.ActivityCompat
import com.weldavik.logs.LogUtils
import com.weldavik.nalulauncher.NaluViewModel
import com.weldavik.nalulauncher.weather.LocationDisabledException
import com.weldavik.nalulauncher.weather.LocationNotAvailableException
import com.weldavik.nalulauncher.weather.LocationPermissionNotAvailableException
import com.weldavik.nalulauncher.weather.WeatherService

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.schedulers.Schedulers

import javax.inject.Inject

class WeatherViewModel @Inject constructor(private val weatherService: WeatherService) : NaluViewModel<WeatherViewState>(WeatherViewState()) {

    /**
     * Does nothing while fetching is set. When an error flag is set or force is true, the state is
     * first reset to loading with the weather hidden; a plain reload with no error leaves the
     * state as it is until the result arrives.
     */
    fun reload(force: Boolean = false) {
        if (!state.fetching) {
            // Clear a previous error (or a forced reload) and show the loading state
            when {
                state.permissionNotAvailable || state.locationNotEnabled || state.genericError || force -> state = state.copy(fetching = true,
                                                                                                                             permissionNotAvailable = false,
                                                                                                                             locationNotEnabled = false,
                                                                                                                             genericError = false,
                                                                                                                             weatherVisible = false)
            }

            // The subscription is added to the inherited disposable, and both callbacks run on the
            // main thread, so state is only written there.
            disposable +=
                    weatherService.currentWeatherAndForecast(force)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe({
                                           // Success clears every error flag and shows the
                                           // weather; status keeps its previous value.
                                           state = state.copy(currentWeather = it.first,
                                                              forecast = it.second,
                                                              fetching = false,
                                                              permissionNotAvailable = false,
                                                              locationNotEnabled = false,
                                                              genericError = false,
                                                              weatherVisible = true)

                                       },
                                       {
                                           val permissionNotAvailable =
                                                   it is LocationPermissionNotAvailableException
                                           val locationNotEnabled = it is LocationDisabledException
                                           // Anything other than the two location exceptions,
                                           // including LocationNotAvailableException, counts as a
                                           // generic error, so its retry path is a forced reload.
                                           val genericError = !permissionNotAvailable && !locationNotEnabled
                                           // Only a location-disabled failure carries a status;
                                           // every other failure sets it to null, which turns
                                           // askEnableLocation into a no-op.
                                           val status =
                                                   if (it is LocationDisabledException) it.status
                                                   else null
                                           state = state.copy(fetching = false,
                                                              permissionNotAvailable = permissionNotAvailable,
                                                              locationNotEnabled = locationNotEnabled,
                                                              genericError = genericError,
                                                              status = status)
                                           // The three location exceptions are expected
                                           // conditions, so only other failures are logged.
                                           if (it !is LocationPermissionNotAvailableException && it !is LocationDisabledException && it !is LocationNotAvailableException) {
                                               LogUtils.e(it)
                                           }
                                       })
        }
    }

    fun askEnableLocation() {
        uiActions {
            // 1000 is the request code that comes back with the activity result; the safe call
            // skips this when no status was stored.
            state.status?.startResolutionForResult(it, 1000)
        }
    }

    fun requestLocationPermission() {
        uiActions {
            // Asks only for coarse location, using request code 1001.
            ActivityCompat.requestPermissions(it, arrayOf(Manifest.permission.ACCESS_COARSE_LOCATION), 1001)
        }
    }

    fun setVisible(visible: Boolean) {
        state = state.copy(visible = visible)
    }

    fun retryAfterError() {
        // Checks follow the same precedence as the state's error getters, permission first, so at
        // most one recovery runs.
        when {
            state.permissionNotAvailable -> requestLocationPermission()
            state.locationNotEnabled -> askEnableLocation()
            state.genericError -> reload(true)
        }
    }

}
