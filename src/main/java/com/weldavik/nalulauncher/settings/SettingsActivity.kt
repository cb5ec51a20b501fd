/*
 * Settings screen that binds the layout, pre-selects two radio groups from SettingsManager and
 * saves the user's changes back. It also opens the wizard and the choose-contacts, choose-apps and
 * permissions screens. Each radio group is checked from the stored value before its listener is
 * attached, so the initial selection writes nothing back and does not touch the floating view.
 */
package com.weldavik.nalulauncher.settings

import android.databinding.DataBindingUtil
import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v7.app.AppCompatActivity
import com.weldavik.launcher.IntentCustomizer
import com.weldavik.launcher.setParam
import com.weldavik.nalulauncher.R
import com.weldavik.nalulauncher.chooseapps.ChooseAppsFragment
import com.weldavik.nalulauncher.contacts.ChooseContactsFragment
import com.weldavik.nalulauncher.databinding.SettingsBinding
import com.weldavik.nalulauncher.injection.getComponent
import com.weldavik.nalulauncher.permissions.PermissionsFragment
import com.weldavik.nalulauncher.settings.ActionOnBack.DRAWER
import com.weldavik.nalulauncher.settings.ActionOnBack.FLOATING
import com.weldavik.nalulauncher.settings.ActionOnBack.NOTHING
import com.weldavik.nalulauncher.settings.FloatingButtonVisibility.ALWAYS
import com.weldavik.nalulauncher.settings.FloatingButtonVisibility.NEVER
import com.weldavik.nalulauncher.settings.FloatingButtonVisibility.OTHER_APPS
import com.weldavik.nalulauncher.util.SingleFragmentActivity

class SettingsActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding: SettingsBinding = DataBindingUtil.setContentView(this, R.layout.settings)

        val component = getComponent()
        val settingsManager = component.settingsManager

        // OTHER_APPS falls to the else branch and selects the other_apps button.
        binding.floatingVisibility.check(when (settingsManager.floatingButtonVisibility) {
            ALWAYS -> R.id.always
            NEVER -> R.id.never
            else -> R.id.other_apps
        })
        // Any checked id other than always or never is treated as OTHER_APPS, mirroring the else
        // branch above.
        binding.floatingVisibility.setOnCheckedChangeListener { _, checkedId ->
            val visibility = when (checkedId) {
                R.id.always -> ALWAYS
                R.id.never -> NEVER
                else -> OTHER_APPS
            }
            // The new mode is saved before the floating view is updated. Only ALWAYS makes the
            // view visible here, so OTHER_APPS and NEVER both pass false.
            settingsManager.floatingButtonVisibility = visibility
            getComponent().floatingViewPosition.setVisible(visibility == ALWAYS)
        }

        // NOTHING falls to the else branch and selects the nothing button.
        binding.actionOnBack.check(when (settingsManager.actionOnBack) {
            FLOATING -> R.id.floating
            DRAWER -> R.id.drawer
            else -> R.id.nothing
        })
        // Unrecognized ids are stored as NOTHING, so the saved value always maps back to one of
        // the three buttons.
        binding.actionOnBack.setOnCheckedChangeListener { _, checkedId ->
            val back = when (checkedId) {
                R.id.floating -> FLOATING
                R.id.drawer -> DRAWER
                else -> NOTHING
            }
            settingsManager.actionOnBack = back
        }

        binding.close.setOnClickListener { finish() }
        binding.wizard.setOnClickListener(OpenWizardClickListener(this))
        // Builds an intent for the launcher's context class, passes ChooseContactsFragment's class
        // through setParam and lets the launcher's customizer adjust the intent before it starts.
        // The apps and permissions buttons repeat this with their own fragment classes.
        binding.contacts.setOnClickListener {
            val launcher = SingleFragmentActivity.launcher
            val intent = IntentCustomizer<Class<out Fragment>>(this, launcher.contextClass).setParam(ChooseContactsFragment::class.java)
            launcher.customizer.invoke(intent, this)
            startActivity(intent)
        }
        binding.apps.setOnClickListener {
            val launcher = SingleFragmentActivity.launcher
            val intent = IntentCustomizer<Class<out Fragment>>(this, launcher.contextClass).setParam(ChooseAppsFragment::class.java)
            launcher.customizer.invoke(intent, this)
            startActivity(intent)
        }
        binding.permissions.setOnClickListener {
            val launcher = SingleFragmentActivity.launcher
            val intent = IntentCustomizer<Class<out Fragment>>(this, launcher.contextClass).setParam(PermissionsFragment::class.java)
            launcher.customizer.invoke(intent, this)
            startActivity(intent)
        }
    }
}
