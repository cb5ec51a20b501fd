/*
 * Makes a preference screen the activity's whole content. A nested PreferenceFragment loads the
 * launcher preferences from XML and wires the "double_lock_screen" entry to open the system screen
 * for setting a new device password.
 */
package com.weldavik.nalulauncher

import android.app.Activity
import android.app.admin.DevicePolicyManager
import android.content.Intent
import android.os.Bundle
import android.preference.Preference
import android.preference.PreferenceFragment

class SettingsActivity : Activity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        fragmentManager.beginTransaction()
                .replace(android.R.id.content, LauncherSettingsFragment())
                .commit()
    }

    class LauncherSettingsFragment : PreferenceFragment() {
        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            // Load the preferences from an XML resource
            addPreferencesFromResource(R.xml.launcher_preferences)
            // The key must exist in launcher_preferences, because the result is used without a
            // null check.
            val setLockScreen = findPreference("double_lock_screen")
            setLockScreen.setOnPreferenceClickListener {
                val intent = Intent(DevicePolicyManager.ACTION_SET_NEW_PASSWORD)
                activity.startActivity(intent)
                // Returning true marks the click as handled.
                true
            }
        }
    }
}
