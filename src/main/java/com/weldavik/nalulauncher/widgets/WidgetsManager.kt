/*
 * Keeps the ordered widget id list in preferences, cached after first read.
 */
package com.weldavik.nalulauncher.widgets

import android.content.SharedPreferences
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class WidgetsManager @Inject constructor(prefs: SharedPreferences) {
    var ids: List<Int> by JsonListDelegate(prefs, "widget_ids", true)
}
