package com.weldavik.nalulauncher.settings

import android.Manifest
import android.app.Activity
import android.app.AppOpsManager
import android.app.admin.DevicePolicyManager
import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProviderInfo
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.os.Process
import android.preference.PreferenceFragment
import android.provider.Settings
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.RadioButton
import android.widget.TextView
import com.weldavik.launcher.getParam
import com.weldavik.nalulauncher.LiveDataTestActivity
import com.weldavik.nalulauncher.R
import com.weldavik.nalulauncher.chooseapps.ChooseAppsFragment
import com.weldavik.nalulauncher.injection.getComponent
import com.weldavik.nalulauncher.openInSingleActivity
import com.weldavik.nalulauncher.permissions.PermissionsFragment
import com.weldavik.nalulauncher.start.Host
import com.weldavik.nalulauncher.util.SingleFragmentActivity
import com.weldavik.nalulauncher.widgets.WidgetsFragment
import com.weldavik.nalulauncher.wizard.WizardActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowSettings

@RunWith(RobolectricTestRunner::class)
class ScreensTest {
    private val app = Host.app
    private val component get() = app.getComponent()

    @Test
    fun settingsStoreTheChoicesAndOpenTheOtherScreens() {
        val visible = mutableListOf<Boolean>()
        component.floatingViewPosition.subscribe { visible += it }
        val settings = Robolectric.buildActivity(SettingsActivity::class.java).setup().get()
        assertTrue(settings.findViewById<RadioButton>(R.id.always).isChecked)
        settings.findViewById<RadioButton>(R.id.never).performClick()
        settings.findViewById<RadioButton>(R.id.drawer).performClick()
        assertEquals(FloatingButtonVisibility.NEVER, component.settingsManager.floatingButtonVisibility)
        assertEquals(ActionOnBack.DRAWER, component.settingsManager.actionOnBack)
        assertEquals(false, visible.last())

        settings.findViewById<View>(R.id.apps).performClick()
        assertEquals(ChooseAppsFragment::class.java, SingleFragmentActivity.launcher.getParam(shadowOf(settings).nextStartedActivity))
        settings.findViewById<View>(R.id.permissions).performClick()
        assertEquals(PermissionsFragment::class.java, SingleFragmentActivity.launcher.getParam(shadowOf(settings).nextStartedActivity))
        settings.findViewById<View>(R.id.wizard).performClick()
        assertEquals(WizardActivity::class.java.name, shadowOf(settings).nextStartedActivity.component!!.className)
    }

    @Test
    fun permissionsPageShowsWhatIsGrantedAndAsksForTheRest() {
        val appOps = shadowOf(app.getSystemService(Context.APP_OPS_SERVICE) as AppOpsManager)
        appOps.setMode(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), app.packageName, AppOpsManager.MODE_IGNORED)
        ShadowSettings.setCanDrawOverlays(true)
        val page = openInSingleActivity(PermissionsFragment::class.java)
        val rows = listOf(R.id.ask_permissions, R.id.ask_recent_apps, R.id.ask_overlay).map { page.view!!.findViewById<View>(it) }
        assertEquals(listOf(false, false, true), rows.map { it.findViewById<View>(R.id.permission_check).isSelected })

        rows[0].performClick()
        assertEquals(listOf(Manifest.permission.READ_CONTACTS, Manifest.permission.CALL_PHONE, Manifest.permission.ACCESS_COARSE_LOCATION),
                shadowOf(page.activity).lastRequestedPermission.requestedPermissions.toList())
        rows[1].performClick()
        assertEquals(Settings.ACTION_USAGE_ACCESS_SETTINGS, shadowOf(page.activity).nextStartedActivity.action)

        Host.grantAll()
        appOps.setMode(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), app.packageName, AppOpsManager.MODE_ALLOWED)
        val granted = openInSingleActivity(PermissionsFragment::class.java)
        assertTrue(listOf(R.id.ask_permissions, R.id.ask_recent_apps, R.id.ask_overlay).all { granted.view!!.findViewById<View>(it).findViewById<View>(R.id.permission_check).isSelected })
        assertTrue(granted.onTabVisible())
    }

    @Test
    fun launcherPreferencesOpenTheSystemPasswordScreen() {
        val preferences = Robolectric.buildActivity(com.weldavik.nalulauncher.SettingsActivity::class.java).setup().get()
        val fragment = preferences.fragmentManager.findFragmentById(android.R.id.content) as PreferenceFragment
        val lock = fragment.findPreference("double_lock_screen")
        lock.onPreferenceClickListener.onPreferenceClick(lock)
        assertEquals(DevicePolicyManager.ACTION_SET_NEW_PASSWORD, shadowOf(preferences).nextStartedActivity.action)
    }

    @Test
    fun widgetsAreListedAddedAndRemovedAndStored() {
        val info = AppWidgetProviderInfo().apply {
            provider = ComponentName("com.example.clock", "com.example.clock.Widget")
            minWidth = 100
            minHeight = 100
        }
        val widgets = shadowOf(AppWidgetManager.getInstance(app))
        widgets.addBoundWidget(7, info)
        widgets.addBoundWidget(8, info)
        // 9 is a stored id whose widget is gone: it is skipped
        component.widgetsManager.ids = listOf(7, 9)
        val fragment = openInSingleActivity(WidgetsFragment::class.java)
        val list = fragment.view!!.findViewById<RecyclerView>(R.id.widget_recycler)
        Host.waitFor { list.adapter!!.itemCount == 1 }

        fragment.viewModel.createWidget(8)
        Host.waitFor { list.adapter!!.itemCount == 2 }
        assertEquals(listOf(7, 9, 8), component.widgetsManager.ids)
        fragment.viewModel.removeLastWidget()
        Host.waitFor { list.adapter!!.itemCount == 1 }
        assertEquals(listOf(7, 9), component.widgetsManager.ids)
    }

    @Test
    fun liveDataScreenCountsEachResultOfTheShare() {
        val screen = Robolectric.buildActivity(LiveDataTestActivity::class.java).setup()
        val text = screen.get().window.decorView.findViewById<View>(android.R.id.content).let { (it as android.view.ViewGroup).getChildAt(0) as TextView }
        text.performClick()
        val share = shadowOf(screen.get()).nextStartedActivityForResult
        assertEquals(Intent.ACTION_SEND, share.intent.action)
        shadowOf(screen.get()).receiveResult(share.intent, Activity.RESULT_OK, null)
        shadowOf(screen.get()).receiveResult(share.intent, Activity.RESULT_OK, null)
        assertEquals("2", text.text.toString())
    }
}
