/*
 * Wizard pages return from onTabVisible whether next shows.
 */
package com.weldavik.nalulauncher.wizard

interface WizardFragment {

    fun onTabVisible(): Boolean

}
