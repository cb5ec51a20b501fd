package com.weldavik.nalulauncher.weather

import com.google.android.gms.common.api.Status

/**
 * This exception is thrown when the Locations are disabled in Settings.
 */
class LocationDisabledException(val status: Status) : Exception()
