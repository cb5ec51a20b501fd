/*
 * Supplies the device location as a postalCode,countryCode string, cached by a Store that keeps it
 * in memory and in SharedPreferences. On a miss the fetcher reverse-geocodes a low-power location
 * fix; when the cached path fails, getZipCode checks permission and location settings so that the
 * error type tells the caller why.
 */
package com.weldavik.nalulauncher.weather

import android.content.IntentSender
import android.content.SharedPreferences
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationSettingsRequest
import com.weldavik.nalulauncher.permissions.PermissionsManager
import com.weldavik.store.SharedPrefsPersister
import com.weldavik.store.getOrFetch
import com.nytimes.android.external.store3.base.Fetcher
import com.nytimes.android.external.store3.base.impl.MemoryPolicy
import com.nytimes.android.external.store3.base.impl.Store
import com.nytimes.android.external.store3.base.impl.StoreBuilder
import io.reactivex.Single
import io.reactivex.functions.Function
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class ZipCodeService @Inject constructor(
    private val prefs: SharedPreferences,
    private val locationProvider: ReactiveLocationProviderWrapper,
    private val permissionsManager: PermissionsManager) {

    /**
     * Holds one entry only: getZipCode always uses the empty key and the persister maps every key
     * to location.
     */
    private val store: Store<String, String>

    init {
        // Memory and persisted copies both expire twenty minutes after write; with refreshOnStale
        // a stale persisted value is still served while a new fetch runs.
        store = StoreBuilder.key<String, String>()
                .fetcher(Fetcher { fetchZipCode() })
                .persister(SharedPrefsPersister(prefs, { s -> "location" }, 20, TimeUnit.MINUTES))
                .refreshOnStale()
                .memoryPolicy(MemoryPolicy.builder().setExpireAfterWrite(20).setExpireAfterTimeUnit(TimeUnit.MINUTES).build())
                .open()
    }

    fun getZipCode(fetch: Boolean): Single<String> {
        return store.getOrFetch("", fetch)
                .onErrorResumeNext(Function { _ ->
                    if (permissionsManager.locationPermissionAvailable) {
                        val locationRequest = createRequest()
                        checkLocationIsEnable(locationRequest)
                    } else {
                        Single.error(LocationPermissionNotAvailableException())
                    }
                })

    }

    private fun fetchZipCode(): Single<String> {
        if (permissionsManager.locationPermissionAvailable) {
            // Waits up to five seconds for a fresh fix, then falls back to the last known
            // location; firstOrError fails if neither emits.
            val situmPosition = locationProvider.getUpdatedLocation(createRequest())
                    .timeout(5, TimeUnit.SECONDS)
                    .onErrorResumeNext(locationProvider.getLastKnownLocation())
                    .firstOrError()

            // Asks for at most one address and takes the first; an empty address list makes l[0]
            // throw, which fails the Single.
            val reverseGeocode = situmPosition
                    .flatMap { locationProvider.getReverseGeocodeObservable(it.latitude, it.longitude, 1).firstOrError() }
                    .map { l -> l[0] }

            // For example postal code 10115 in country DE becomes 10115,DE.
            return reverseGeocode.map { l -> "${l.postalCode},${l.countryCode}" }
        } else {
            return Single.error(LocationPermissionNotAvailableException())
        }
    }

    private fun createRequest(): LocationRequest {
        return LocationRequest.create().setPriority(LocationRequest.PRIORITY_LOW_POWER)
    }

    private fun checkLocationIsEnable(locationRequest: LocationRequest): Single<String> {
        val settingsRequest = LocationSettingsRequest.Builder()
                .addLocationRequest(locationRequest)
                .setAlwaysShow(true)

        // Every branch emits an error: settings needing user resolution give
        // LocationDisabledException carrying the status, already satisfied settings give
        // LocationNotAvailableException, and anything else gives LocationUnexptectedException with
        // the status message.
        return locationProvider.checkLocationSettings(settingsRequest.build())
                .flatMapSingle<String> { locationSettingsStatus ->
                    if (locationSettingsStatus.resolutionRequired && locationSettingsStatus.status != null) {
                        try {
                            Single.error(LocationDisabledException(locationSettingsStatus.status))
                        } catch (sie: IntentSender.SendIntentException) {
                            Single.error(LocationUnexptectedException(sie.message, sie))
                        }

                    } else {
                        val status = locationSettingsStatus.status
                        if (status != null && status.isSuccess) {
                            Single.error(LocationNotAvailableException())
                        } else {
                            Single.error(LocationUnexptectedException(status?.statusMessage))
                        }
                    }
                }.firstOrError()
    }
}
