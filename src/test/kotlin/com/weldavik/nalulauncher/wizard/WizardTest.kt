package com.weldavik.nalulauncher.wizard

import android.graphics.Rect
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import com.weldavik.nalulauncher.R
import com.weldavik.nalulauncher.floating.FloatingService
import com.weldavik.nalulauncher.injection.getComponent
import com.weldavik.nalulauncher.start.Host
import com.weldavik.nalulauncher.util.CustomViewPager
import com.weldavik.nalulauncher.util.CustomViewPager.SwipeDirection
import com.weldavik.ui.getLocationOnScreenRect
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowSettings

@RunWith(RobolectricTestRunner::class)
class WizardTest {
    private val app = Host.app

    /**
     * Builds WizardActivity through create, start and resume, makes it visible, and returns it
     * with its pager.
     */
    private fun wizard(): Pair<WizardActivity, CustomViewPager> {
        val activity = Robolectric.buildActivity(WizardActivity::class.java).setup().visible().get()
        return activity to activity.findViewById(R.id.view_pager)
    }

    /**
     * Plays a whole drag of the floating view at one point, the target's centre: down, move and up
     * all land there, so the drop falls on the target.
     */
    private fun drop(target: View) {
        val rect: Rect = target.getLocationOnScreenRect()
        val position = app.getComponent().floatingViewPosition
        // Down time and event time are both 0, and meta state is 0.
        fun event(action: Int) = MotionEvent.obtain(0, 0, action, rect.centerX().toFloat(), rect.centerY().toFloat(), 0)
        position.postDownEvent(event(MotionEvent.ACTION_DOWN))
        position.postMoveEvent(event(MotionEvent.ACTION_MOVE))
        position.postUpEvent(event(MotionEvent.ACTION_UP), false)
    }

    @Test
    fun pagesLeadThroughTheTutorialAndFinishingIsRecorded() {
        // With the overlay permission the wizard goes past page 3 into the tutorial on page 4.
        ShadowSettings.setCanDrawOverlays(true)
        val (activity, pager) = wizard()
        // Page 0 allows no swipe: only the start button leaves it.
        assertEquals(SwipeDirection.NONE, pager.allowedDirectionCalculator(0))
        activity.findViewById<View>(R.id.start).performClick()
        assertEquals(1, pager.currentItem)
        assertEquals(SwipeDirection.NONE, pager.allowedDirectionCalculator(1))
        // Two skips take the pager from page 1 to page 3.
        activity.findViewById<View>(R.id.skip).performClick()
        activity.findViewById<View>(R.id.skip).performClick()
        assertEquals(3, pager.currentItem)
        assertEquals(SwipeDirection.LEFT, pager.allowedDirectionCalculator(3))
        activity.findViewById<View>(R.id.skip).performClick()
        assertEquals(4, pager.currentItem)
        // Reaching page 4 must have started FloatingService.
        assertEquals(FloatingService::class.java.name, shadowOf(activity).nextStartedService.component!!.className)

        // FragmentPagerAdapter tags each page's fragment "android:switcher:<pager id>:<position>",
        // so this finds the fragment shown on page 4.
        val tutorial = activity.supportFragmentManager.findFragmentByTag("android:switcher:${R.id.view_pager}:4")!!.view!!
        val targets = tutorial.findViewById<ViewGroup>(R.id.tutorial_targets)
        // Each step waits for its text before the next drop, because the drops must come in this
        // order: child 1, then child 0.
        Host.waitFor { Host.findText(tutorial, app.getString(R.string.tutorial_1)) != null }
        drop(targets.getChildAt(1))
        Host.waitFor { Host.findText(tutorial, app.getString(R.string.tutorial_2)) != null }
        drop(targets.getChildAt(0))
        Host.waitFor { Host.findText(tutorial, app.getString(R.string.tutorial_3)) != null }
        // Passing the tutorial steps does not yet record the wizard as shown.
        assertFalse(app.getComponent().wizardManager.wizardAlreadyShown)

        tutorial.findViewById<View>(R.id.got_it).performClick()
        assertTrue(activity.isFinishing)
        assertTrue(app.getComponent().wizardManager.wizardAlreadyShown)
    }

    @Test
    fun withoutOverlayPermissionTheWizardEndsAfterTheContacts() {
        // Without the permission page 3 is the last page.
        ShadowSettings.setCanDrawOverlays(false)
        val (activity, pager) = wizard()
        activity.findViewById<View>(R.id.start).performClick()
        // Start leads to page 1, and skips lead to 2 and 3. The third skip ends the wizard, so the
        // pager stays on 3.
        repeat(3) { activity.findViewById<View>(R.id.skip).performClick() }
        assertEquals(3, pager.currentItem)
        assertTrue(activity.isFinishing)
        assertTrue(app.getComponent().wizardManager.wizardAlreadyShown)
    }
}
