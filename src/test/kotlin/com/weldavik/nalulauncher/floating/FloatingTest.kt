package com.weldavik.nalulauncher.floating

import android.Manifest
import android.app.ActivityManager
import android.app.AppOpsManager
import android.os.Process
import android.app.usage.UsageEvents
import android.app.usage.UsageStatsManager
import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import com.weldavik.launcher.getParam
import com.weldavik.nalulauncher.MainActivity
import com.weldavik.nalulauncher.R
import com.weldavik.nalulauncher.contacts.ChooseContactsFragment
import com.weldavik.nalulauncher.core.FavoriteApp
import com.weldavik.nalulauncher.core.FavoriteContact
import com.weldavik.nalulauncher.core.FavoriteContactAction
import com.weldavik.nalulauncher.core.contacts.data.ContactAppType
import com.weldavik.nalulauncher.injection.getComponent
import com.weldavik.nalulauncher.settings.FloatingButtonVisibility
import com.weldavik.nalulauncher.start.Host
import com.weldavik.nalulauncher.util.SingleFragmentActivity
import com.weldavik.ui.getLocationOnScreenRect
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowSettings
import org.robolectric.shadows.ShadowWindowManagerImpl
import org.robolectric.shadow.api.Shadow
import java.util.Calendar
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class FloatingTest {
    private val app = Host.app
    private val component get() = app.getComponent()

    private fun icons() = Shadow.extract<ShadowWindowManagerImpl>(app.getSystemService(Context.WINDOW_SERVICE) as WindowManager).views
            .filterIsInstance<ImageView>()

    private fun touch(view: View, action: Int, x: Float = 5f, y: Float = 5f) =
            view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0))

    @Test
    fun theServiceShowsTheIconAndATapOpensThePanel() {
        ShadowSettings.setCanDrawOverlays(true)
        Robolectric.buildService(FloatingService::class.java).create()
        val icon = icons().single()
        touch(icon, MotionEvent.ACTION_DOWN)
        touch(icon, MotionEvent.ACTION_UP)
        assertEquals(FloatingActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
        assertTrue(icons().isEmpty())
    }

    @Test
    fun theIconFollowsTheSettingAndTheActivityInFrontAndBackOpensThePanel() {
        ShadowSettings.setCanDrawOverlays(true)
        component.wizardManager.wizardAlreadyShown = true
        component.settingsManager.floatingButtonVisibility = FloatingButtonVisibility.OTHER_APPS
        Robolectric.buildService(FloatingService::class.java).create()
        val home = Robolectric.buildActivity(MainActivity::class.java).setup()
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS)
        assertTrue(icons().isEmpty())
        home.pause()
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS)
        assertEquals(1, icons().size)

        home.resume()
        home.get().onBackPressed()
        assertEquals(FloatingActivity::class.java.name, shadowOf(home.get()).nextStartedActivity.component!!.className)
        assertTrue(component.floatingViewPosition.hideFloatingOnNextFloatingActivity)
    }

    private lateinit var panel: ActivityController<FloatingActivity>

    private fun openPanel(): FloatingFragment {
        Host.installApp("com.example.mail", "com.example.mail.Inbox", "Mail")
        Host.installApp("com.example.maps", "com.example.maps.Maps", "Maps")
        Host.installApp("com.example.camera", "com.example.camera.Camera", "Camera")
        val usage = shadowOf(app.getSystemService(Context.USAGE_STATS_SERVICE) as UsageStatsManager)
        usage.addEvent("com.example.camera", System.currentTimeMillis() - 60_000, UsageEvents.Event.ACTIVITY_RESUMED)
        val call = FavoriteContactAction(10, 1, ContactAppType.CALL, "tel:+15550101")
        val message = FavoriteContactAction(10, 2, ContactAppType.SMS, "smsto:+15550101")
        runBlocking {
            component.favoriteItemsManager.saveContacts(listOf(FavoriteContact(1, "Ann", call, message)))
            component.favoriteItemsManager.saveApps(listOf(FavoriteApp("com.example.mail", "com.example.mail.Inbox", "Mail")))
        }
        panel = Robolectric.buildActivity(FloatingActivity::class.java).setup().visible()
        val activity = panel.get()
        val fragment = activity.supportFragmentManager.findFragmentById(R.id.floating_fragment) as FloatingFragment
        Host.waitFor { fragment.viewModel.state.items.size == 9 && fragment.binding.recycler.findViewHolderForAdapterPosition(4) != null }
        return fragment
    }

    private fun cellRect(fragment: FloatingFragment, position: Int): Rect =
            fragment.binding.recycler.findViewHolderForAdapterPosition(position)!!.itemView.getLocationOnScreenRect()

    /** The floating button dragged to the point and, when release is set, let go there. */
    private fun drag(x: Int, y: Int, release: Boolean = false) {
        val position = component.floatingViewPosition
        position.postMoveEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, x.toFloat(), y.toFloat(), 0))
        if (release) position.postUpEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x.toFloat(), y.toFloat(), 0), false)
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
    }

    @Test
    fun thePanelShowsFavouritesAndRecentAppsAndReleasingOverAnAppLaunchesIt() {
        val fragment = openPanel()
        val items = fragment.viewModel.state.items.map { it.item }
        assertEquals(listOf("Ann", "", "", "", "Mail", "", "", "", "Camera"), items.map { it.label })
        assertTrue(items[1] is EmptyContactFloatingItem && items[5] is EmptyAppFloatingItem)

        val mail = cellRect(fragment, 4)
        drag(mail.centerX(), mail.centerY(), release = true)
        assertTrue(fragment.viewModel.state.items[4].selected)
        assertEquals("com.example.mail.Inbox", shadowOf(fragment.activity).nextStartedActivity.component!!.className)
        assertTrue(fragment.activity!!.isFinishing)
    }

    @Test
    fun releasingOverTheCallBubbleOfAContactCalls() {
        Host.grant(Manifest.permission.CALL_PHONE)
        val fragment = openPanel()
        val ann = cellRect(fragment, 0)
        drag(ann.centerX(), ann.centerY())
        assertEquals(0, fragment.viewModel.state.expandedContactPosition)
        val bubble = fragment.binding.root.findViewById<View>(R.id.contact_overlay_call).getLocationOnScreenRect()
        drag(bubble.centerX(), bubble.centerY(), release = true)
        val call = shadowOf(fragment.activity).nextStartedActivity
        assertEquals(Intent.ACTION_CALL, call.action)
        assertEquals("tel:+15550101", call.data.toString())
    }

    @Test
    fun emptyCellsOpenTheChoosersAndTheUsagePromptOpensItsSettings() {
        shadowOf(app.getSystemService(Context.APP_OPS_SERVICE) as AppOpsManager)
                .setMode(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), app.packageName, AppOpsManager.MODE_IGNORED)
        val fragment = openPanel()
        fragment.binding.recycler.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        val chooser = shadowOf(fragment.activity).nextStartedActivity
        assertEquals(ChooseContactsFragment::class.java, SingleFragmentActivity.launcher.getParam(chooser))

        assertFalse(fragment.viewModel.state.recentAppsPermissionAvailable)
        fragment.binding.recentAppsGo.performClick()
        assertEquals("android.settings.USAGE_ACCESS_SETTINGS", shadowOf(fragment.activity).nextStartedActivity.action)
    }

    @Test
    fun theWeatherPanelShowsTheWeatherOfThePlace() {
        val server = Host.weather { Calendar.getInstance().apply { set(Calendar.HOUR_OF_DAY, 20) }.timeInMillis }
        try {
            Host.grant(Manifest.permission.ACCESS_COARSE_LOCATION)
            Host.setLocation(40.71, -74.0, "10007", "US")
            val weather = openPanel().binding.weather!!
            Host.waitFor { weather.city.text.isNotEmpty() }
            assertEquals("10007 US", weather.city.text.toString())
            assertTrue(weather.temperature.text.endsWith("°"))
            assertEquals(5, (0 until weather.days.childCount).count { weather.days.getChildAt(it).visibility == View.VISIBLE })
        } finally {
            server.close()
        }
    }

    @Test
    fun withoutLocationPermissionTheWeatherErrorAsksForIt() {
        val fragment = openPanel()
        val weather = fragment.binding.weather!!
        Host.waitFor { fragment.viewModel.state.weatherViewState.permissionNotAvailable }
        ShadowLooper.idleMainLooper()
        assertEquals("Allow access to your location to see the weather", weather.errorMessage.text.toString())
        weather.errorButton.performClick()
        assertTrue(Manifest.permission.ACCESS_COARSE_LOCATION in shadowOf(fragment.activity).lastRequestedPermission.requestedPermissions)
    }

    @Test
    fun theMemoryCleanerKillsBackgroundAppsAndShowsWhatWasFreed() {
        val memory = ActivityManager.MemoryInfo().apply { totalMem = 4L shl 30; availMem = 1L shl 30 }
        val activityManager = shadowOf(app.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager)
        activityManager.setMemoryInfo(memory)
        val fragment = openPanel()
        Host.waitFor { fragment.binding.usedMemory == 75 }
        assertEquals("75%", fragment.binding.memoryText.text.toString())

        fragment.binding.memory.performClick()
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        Host.waitFor { activityManager.backgroundPackage != null }
        assertTrue(activityManager.backgroundPackage.startsWith("com.example."))
        val cleaner = fragment.fragmentManager!!.findFragmentByTag("memory")!!
        Host.waitFor { Host.findText(cleaner.view!!, "1 MB freed") != null }
        assertTrue(Host.findText(cleaner.view!!, "of 4 GB in use") != null)

        // the panel shown again starts without the cleaner
        panel.pause().resume()
        assertEquals(null, fragment.fragmentManager!!.findFragmentByTag("memory"))
        assertEquals(View.VISIBLE, fragment.binding.memory.visibility)
    }
}
