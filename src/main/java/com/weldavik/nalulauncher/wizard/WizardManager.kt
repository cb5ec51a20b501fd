/*
 * Persists under the WIZARD_SHOWN preference whether the wizard was completed, defaulting to
 * false.
 */
package com.weldavik.nalulauncher.wizard

import android.content.SharedPreferences
import com.weldavik.prefs.boolean
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class WizardManager @Inject constructor(prefs: SharedPreferences) {

    var wizardAlreadyShown by prefs.boolean(false, "WIZARD_SHOWN")

}
