/*
 * Presents an installed app as a floating item, taking its label and icon and forming its id from
 * package and activity name.
 */
package com.weldavik.nalulauncher.floating

import android.graphics.Bitmap

import com.weldavik.nalulauncher.core.apps.InstalledApp

data class AppFloatingItem(val app: InstalledApp) : FloatingItem() {
    override val label: String get() = app.label
    override val id: String
        get() = app.packageName + "_" + app.activityName
    val icon: Bitmap? get() = app.icon
}
