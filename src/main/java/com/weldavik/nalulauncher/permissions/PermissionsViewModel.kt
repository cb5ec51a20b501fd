/*
 * Turns the grants read from PermissionsManager into one view state and opens the system screens
 * for the rest. None of the ask methods changes the state, so refresh() has to run again once the
 * user comes back from a request.
 */
package com.weldavik.nalulauncher.permissions

import android.Manifest
import android.annotation.SuppressLint
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import com.weldavik.nalulauncher.NaluViewModel

/**
 * The permissions page: what is granted, and the system screens that grant the rest.
 */
class PermissionsViewModel(private val permissionsManager: PermissionsManager) :
        NaluViewModel<PermissionsViewState>(PermissionsViewState()) {

    /**
     * Reads every grant afresh into a new state; the default PermissionsViewState() holds until
     * the first call.
     */
    fun refresh() {
        state = PermissionsViewState(
                contactPermissionAvailable = permissionsManager.contactPermissionAvailable,
                callPermissionAvailable = permissionsManager.callPermissionAvailable,
                locationPermissionAvailable = permissionsManager.locationPermissionAvailable,
                recentApps = permissionsManager.recentApps(),
                canDrawOverlay = permissionsManager.canDrawOverlay)
    }

    @SuppressLint("NewApi")
    fun askPermissions() = uiActions {
        it.requestPermissions(arrayOf(Manifest.permission.READ_CONTACTS, Manifest.permission.CALL_PHONE,
                Manifest.permission.ACCESS_COARSE_LOCATION), PERMISSIONS_REQUEST_CODE)
    }

    fun askRecentApps() = uiActions { it.startActivity(Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS)) }

    /**
     * The package: URI names this app, so the overlay setting opens for it rather than for a list
     * of apps.
     */
    fun askOverlay() = uiActions {
        it.startActivity(Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + it.packageName)))
    }

    companion object {
        /**
         * Passed with the runtime permission request, so its result can be matched to this page.
         */
        const val PERMISSIONS_REQUEST_CODE = 300
    }
}
