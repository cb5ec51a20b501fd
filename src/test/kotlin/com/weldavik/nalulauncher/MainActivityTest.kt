/*
 * Checks what MainActivity does when it starts. With the wizard flag unset it starts
 * WizardActivity. It starts FloatingService only when overlays may be drawn and the floating
 * button is not set to NEVER. The app component lists the installed apps. start() builds a fresh
 * activity and pairs it with the next activity started, or null.
 */
package com.weldavik.nalulauncher

import android.content.Intent
import com.weldavik.nalulauncher.floating.FloatingService
import com.weldavik.nalulauncher.injection.NaluApp
import com.weldavik.nalulauncher.injection.getComponent
import com.weldavik.nalulauncher.start.Host
import com.weldavik.nalulauncher.wizard.WizardActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowSettings

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    private val app = Host.app

    private fun start(): Pair<MainActivity, Intent?> {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // nextStartedActivity removes what it returns, so a later call sees only intents started
        // after it.
        return activity to shadowOf(activity).nextStartedActivity
    }

    @Test
    fun startsThroughTheAppComponentWithTheInstalledAppsTheFloatingButtonAndTheWizardOnce() {
        Host.installApp("org.alpha", "org.alpha.Main", "Alpha")
        ShadowSettings.setCanDrawOverlays(true)
        // Confirms Robolectric built the application as NaluApp, on which the component lookups
        // below are made.
        assertTrue(app is NaluApp)

        val (_, firstIntent) = start()
        assertEquals(WizardActivity::class.java.name, firstIntent!!.component!!.className)
        assertEquals(FloatingService::class.java.name, shadowOf(app).nextStartedService.component!!.className)
        assertEquals(listOf("Alpha"), app.getComponent().appManager.getInstalledApps().blockingFirst().map { it.label })

        app.getComponent().wizardManager.wizardAlreadyShown = true
        // With the flag set, a second launch starts no activity at all.
        assertNull(start().second)
    }

    @Test
    fun withoutOverlayPermissionOrWithTheButtonOffNoFloatingServiceStarts() {
        ShadowSettings.setCanDrawOverlays(false)
        start()
        assertNull(shadowOf(app).nextStartedService)

        ShadowSettings.setCanDrawOverlays(true)
        // Overlays are allowed again here, so only the NEVER setting keeps the service from
        // starting.
        app.getComponent().settingsManager.floatingButtonVisibility = com.weldavik.nalulauncher.settings.FloatingButtonVisibility.NEVER
        start()
        assertNull(shadowOf(app).nextStartedService)
    }
}
