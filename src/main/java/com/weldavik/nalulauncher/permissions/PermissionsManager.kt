package com.weldavik.nalulauncher.permissions

import android.Manifest
import android.app.AppOpsManager
import android.app.Application
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.os.Process
import android.provider.Settings
import com.weldavik.nalulauncher.core.apps.AppManager
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Which of the permissions the launcher asks for are granted, read at each call.
 */
@Singleton
class PermissionsManager @Inject constructor(private val app: Application, appManager: AppManager) {

    val contactPermissionAvailable: Boolean
        get() = granted(Manifest.permission.READ_CONTACTS)

    val callPermissionAvailable: Boolean
        get() = granted(Manifest.permission.CALL_PHONE)

    val locationPermissionAvailable: Boolean
        get() = granted(Manifest.permission.ACCESS_COARSE_LOCATION)

    /**
     * Below Android M, drawing over other apps is granted at install.
     */
    val canDrawOverlay: Boolean
        get() = Build.VERSION.SDK_INT < Build.VERSION_CODES.M || Settings.canDrawOverlays(app)

    /**
     * Whether the user gave usage access, which the recent apps are read from.
     */
    @Suppress("DEPRECATION")
    fun recentApps(): Boolean {
        val appOps = app.getSystemService(Context.APP_OPS_SERVICE) as AppOpsManager
        // Only MODE_ALLOWED counts as granted; MODE_DEFAULT and the other modes all read as false.
        return appOps.checkOpNoThrow(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), app.packageName) == AppOpsManager.MODE_ALLOWED
    }

    /**
     * Checks this process's own pid and uid, so it reports the launcher's own grants.
     */
    private fun granted(permission: String) =
            app.checkPermission(permission, Process.myPid(), Process.myUid()) == PackageManager.PERMISSION_GRANTED
}
