/*
 * Holds an app's package name, activity class name and label as plain strings, built directly or
 * from a launcher AppInfo.
 */
package com.weldavik.nalulauncher.core.apps

import com.android.launcher3.AppInfo

data class AppInfoWrapper(
        val packageName: String,
        val activityName: String,
        val label: String) {

    constructor(appInfo: AppInfo) : this(
            appInfo.componentName.packageName,
            appInfo.componentName.className,
            appInfo.title.toString()
    )
}
