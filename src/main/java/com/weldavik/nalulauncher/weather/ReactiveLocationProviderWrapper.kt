package com.weldavik.nalulauncher.weather

import android.annotation.SuppressLint
import android.app.Application

import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationSettingsRequest
import com.google.android.gms.location.LocationSettingsStatusCodes

import javax.inject.Inject
import javax.inject.Singleton

import pl.charmas.android.reactivelocation2.ReactiveLocationProvider

/**
 * Single shared wrapper around one provider built from the application context, so it never holds
 * an activity.
 */
@Singleton
class ReactiveLocationProviderWrapper @Inject constructor(
        app: Application
) {
    private val provider = ReactiveLocationProvider(app)

    /**
     * Lint's permission check is suppressed here, so callers must hold location permission before
     * subscribing.
     */
    @SuppressLint("MissingPermission")
    fun getUpdatedLocation(request: LocationRequest) = provider.getUpdatedLocation(request)

    @SuppressLint("MissingPermission")
    fun getLastKnownLocation() = provider.getLastKnownLocation()

    fun getReverseGeocodeObservable(latitude: Double, longitude: Double, maxResults: Int) =
            provider.getReverseGeocodeObservable(latitude, longitude, maxResults)

    // RESOLUTION_REQUIRED means the settings can be fixed by resolving the status
    fun checkLocationSettings(request: LocationSettingsRequest) = provider.checkLocationSettings(request).map {
        // The status is flagged resolvable only when its code is RESOLUTION_REQUIRED; a null status
        // gives false.
        LocationSettingsStatus(it.status?.statusCode == LocationSettingsStatusCodes.RESOLUTION_REQUIRED,
                it.status)
    }
}
