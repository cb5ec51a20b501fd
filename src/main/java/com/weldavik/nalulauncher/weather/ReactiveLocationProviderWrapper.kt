package com.weldavik.nalulauncher.weather

import android.annotation.SuppressLint
import android.app.Application

import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.f

import javax.inject.Inject
import javax.inject.Singleton

import pl.charmas.android.reactivelocation2.a_2

/**
 * Single shared wrapper around one provider built from the application context, so it never holds
 * an activity.
 */
@Singleton
class ReactiveLocationProviderWrapper @Inject constructor(
        app: Application
) {
    private val provider = a_2(app)

    /**
     * Lint's permission check is suppressed here, so callers must hold location permission before
     * subscribing.
     */
    @SuppressLint("MissingPermission")
    fun getUpdatedLocation(request: LocationRequest) = provider.a(request)

    @SuppressLint("MissingPermission")
    fun getLastKnownLocation() = provider.a()

    fun getReverseGeocodeObservable(latitude: Double, longitude: Double, maxResults: Int) =
            provider.a(latitude, longitude, maxResults)

    // Status code 6 means the settings can be fixed by resolving the status
    fun checkLocationSettings(request: f) = provider.a(request).map {
        // The status is flagged resolvable only when its code is 6; a null status gives false.
        LocationSettingsStatus(it.a()?.e() == 6,
                it.a())
    }
}
