/*
 * Keeps the floating button mode and the back action in SharedPreferences as enum constant names
 * through string-backed delegates, and exposes them as typed enums. The defaults are ALWAYS and
 * FLOATING. The getters use valueOf, which throws IllegalArgumentException if a stored string
 * matches no constant.
 */
package com.weldavik.nalulauncher.settings

import android.content.SharedPreferences
import com.weldavik.prefs.string
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class SettingsManager @Inject constructor(prefs: SharedPreferences) {

    private var floatingButtonVisibilityString : String by prefs.string(FloatingButtonVisibility.ALWAYS.name,
            "floating_button_visibility")

    private var actionOnBackString : String by prefs.string(ActionOnBack.FLOATING.name,
            "action_on_back")

    var floatingButtonVisibility: FloatingButtonVisibility
        get() = FloatingButtonVisibility.valueOf(floatingButtonVisibilityString)
        set(value) {
            floatingButtonVisibilityString = value.name
        }

    var actionOnBack: ActionOnBack
        get() = ActionOnBack.valueOf(actionOnBackString)
        set(value) {
            actionOnBackString = value.name
        }
}
