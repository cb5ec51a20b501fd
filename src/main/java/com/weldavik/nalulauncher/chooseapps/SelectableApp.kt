/*
 * Wraps an installed app with selected and dragged flags, both false by default.
 */
package com.weldavik.nalulauncher.chooseapps

import com.weldavik.nalulauncher.core.apps.InstalledApp

data class SelectableApp(
    val item: InstalledApp,
    val selected: Boolean = false,
    val dragged: Boolean = false
)
