/*
 * Plain value holding the package, activity class and label of a favorite app.
 */
package com.weldavik.nalulauncher.core

data class FavoriteApp(
        val packageName: String,
        val activityName: String,
        val label: String)
