/*
 * Holds five permission flags, each false by default, plus an API-level switch; the computed
 * properties combine them, and nextEnabled needs all five flags.
 */
package com.weldavik.nalulauncher.permissions

import android.os.Build

data class PermissionsViewState(
    val contactPermissionAvailable : Boolean = false,
    val callPermissionAvailable: Boolean = false,
    val locationPermissionAvailable: Boolean = false,
    val recentApps : Boolean = false,
    val canDrawOverlay : Boolean = false,

    /* ask for permissions only on API levels above LOLLIPOP_MR1 (22) */
    val askForPermissions: Boolean = Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1
) {

    val allPermissionsAvailable: Boolean
        get() = contactPermissionAvailable && callPermissionAvailable && locationPermissionAvailable

    /**
     * Ignores askForPermissions, so it stays false on every API level until all five flags are
     * true.
     */
    val nextEnabled: Boolean
        get() = allPermissionsAvailable && recentApps && canDrawOverlay
}
