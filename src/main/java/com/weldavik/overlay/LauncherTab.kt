package com.weldavik.overlay

import com.android.launcher3.Launcher
import com.google.android.libraries.launcherclient.LauncherClient

/**
 * The launcher's overlay tab: holds the client that the launcher forwards its lifecycle to.
 */
class LauncherTab(launcher: Launcher) {
    /**
     * Built once with the tab and exposed so the launcher can forward calls to it.
     */
    val client = LauncherClient(launcher)
}
