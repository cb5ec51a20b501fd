package com.weldavik.nalulauncher.weather

import com.google.android.gms.common.api.Status

/**
 * Result of a location settings check: whether a resolution is required, with its status.
 */
class LocationSettingsStatus(val resolutionRequired: Boolean, val status: Status?)
