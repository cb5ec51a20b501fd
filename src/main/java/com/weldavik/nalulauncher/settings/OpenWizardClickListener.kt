/*
 * Click listener that opens WizardActivity from the settings screen using Anko's startActivity.
 */
package com.weldavik.nalulauncher.settings

import android.view.View
import com.weldavik.nalulauncher.wizard.WizardActivity
import org.jetbrains.anko.startActivity

internal class OpenWizardClickListener(private val activity: SettingsActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        activity.startActivity<WizardActivity>()
    }
}
