/*
 * Opens MainActivity's drawer with three installed apps and Maps saved as the only favourite. It
 * then checks the section letters, tap to launch, long press to the workspace, and Back to close.
 * openDrawer() waits until both the all apps list shows Mail and the favourites list holds one
 * item. cell() finds an app's row by its label.
 */
package com.weldavik.nalulauncher.drawer

import android.support.v7.widget.RecyclerView
import android.view.View
import com.android.launcher3.AppInfo
import com.simplecityapps.recyclerview_fastscroll.views.FastScrollRecyclerView
import com.weldavik.nalulauncher.MainActivity
import com.weldavik.nalulauncher.R
import com.weldavik.nalulauncher.core.FavoriteApp
import com.weldavik.nalulauncher.injection.getComponent
import com.weldavik.nalulauncher.start.Host
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class DrawerTest {
    private val app = Host.app

    private fun openDrawer(): MainActivity {
        Host.installApp("com.example.mail", "com.example.mail.Inbox", "Mail")
        Host.installApp("com.example.camera", "com.example.camera.Camera", "Camera")
        Host.installApp("com.example.maps", "com.example.maps.Maps", "Maps")
        app.getComponent().wizardManager.wizardAlreadyShown = true
        // Saved before the activity starts, so the favourites list has exactly one item to wait
        // for.
        runBlocking { app.getComponent().favoriteItemsManager.saveApps(listOf(FavoriteApp("com.example.maps", "com.example.maps.Maps", "Maps"))) }
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().visible().get()
        activity.findViewById<View>(R.id.all_apps_button).performClick()
        val favorites = activity.findViewById<RecyclerView>(R.id.favorite_apps)
        Host.waitFor { Host.findText(activity.findViewById(R.id.all_apps), "Mail") != null && favorites.adapter!!.itemCount == 1 }
        return activity
    }

    /**
     * The label's parent is taken as the cell that receives clicks.
     */
    private fun cell(activity: MainActivity, label: String) = Host.findText(activity.findViewById(R.id.all_apps), label)!!.parent as View

    @Test
    fun showsTheAppsInSectionsAndLaunchesTheOneTapped() {
        val activity = openDrawer()
        val allApps = activity.findViewById<FastScrollRecyclerView>(R.id.all_apps)
        val sections = allApps.adapter as FastScrollRecyclerView.SectionedAdapter
        // The adapter has exactly two positions, whose section names are C and M, in that order.
        assertEquals(listOf("C", "M"), (0 until allApps.adapter!!.itemCount).map { sections.getSectionName(it) })

        cell(activity, "Mail").performClick()
        // The tap starts the app's own activity, com.example.mail.Inbox, and the drawer closes.
        assertEquals("com.example.mail.Inbox", shadowOf(activity).nextStartedActivity.component!!.className)
        assertFalse(activity.isAllAppsVisible)
    }

    @Test
    fun longPressDragsTheAppToTheWorkspaceAndBackCloses() {
        val activity = openDrawer()
        cell(activity, "Camera").performLongClick()
        // The long press leaves one item on the workspace: an AppInfo naming the Camera activity.
        assertEquals("com.example.camera.Camera", (activity.workspace.items.single() as AppInfo).componentName.className)

        // Back then hides the drawer.
        activity.onBackPressed()
        assertFalse(activity.isAllAppsVisible)
    }
}
