package com.weldavik.nalulauncher.search

import android.Manifest
import android.content.Intent
import android.graphics.Color
import android.provider.ContactsContract
import android.support.design.widget.BottomSheetBehavior
import android.view.View
import android.view.ViewGroup
import com.weldavik.nalulauncher.MainActivity
import com.weldavik.nalulauncher.R
import com.weldavik.nalulauncher.floating.AppFloatingItem
import com.weldavik.nalulauncher.floating.ContactFloatingItem
import com.weldavik.nalulauncher.floating.MessageFloatingItem
import com.weldavik.nalulauncher.injection.getComponent
import com.weldavik.nalulauncher.settings.SettingsActivity
import com.weldavik.nalulauncher.start.Host
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class SearchTest {
    private val app = Host.app
    private lateinit var activity: MainActivity
    private lateinit var search: SearchCoordinatorFragment
    private val state get() = search.viewModel.searchViewModel.state
    private val labels get() = state.items.map { it.item }.filter { it is AppFloatingItem || it is ContactFloatingItem }.map { it.label }

    private fun openSearch(contactsAllowed: Boolean = true) {
        Host.installApp("com.example.mail", "com.example.mail.Inbox", "Mail", Color.BLUE)
        Host.installApp("com.example.maps", "com.example.maps.Maps", "Maps", Color.RED)
        Host.installApp("com.example.camera", "com.example.camera.Camera", "Camera", Color.RED)
        Host.contacts()
        Host.addContactRow(1, "Mary", "vnd.android.cursor.item/phone_v2", null, "+1 555 0101", "2")
        if (contactsAllowed) Host.grant(Manifest.permission.READ_CONTACTS)
        app.getComponent().wizardManager.wizardAlreadyShown = true
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().visible().get()
        activity.findViewById<View>(R.id.all_apps_button).performClick()
        search = activity.supportFragmentManager.findFragmentById(R.id.drawer_fragment)!!
                .childFragmentManager.findFragmentById(R.id.search_coordinator) as SearchCoordinatorFragment
        search.binding.searchButtonLayout.performClick()
        Host.waitFor { search.viewModel.state.searchVisible && labels.isNotEmpty() }
        assertEquals(BottomSheetBehavior.STATE_EXPANDED, BottomSheetBehavior.from(search.binding.bottomSheet).state)
    }

    private fun press(key: View, expected: List<String>) {
        key.performClick()
        Host.waitFor { labels == expected }
        assertEquals(expected, labels)
    }

    @Test
    fun keysAndColoursFilterAndTheFirstResultLaunches() {
        openSearch()
        val keyboard = search.binding.search!!.keyboard!!
        press(keyboard.key6, listOf("Mail", "Maps", "Camera", "Mary"))
        press(keyboard.key2, listOf("Mail", "Maps", "Mary"))
        press(keyboard.key4, listOf("Mail"))
        press(keyboard.keyC, listOf("Mail", "Maps", "Mary"))
        keyboard.keyC.performLongClick()
        Host.waitFor { state.filters.isEmpty() }
        keyboard.key0.performClick()
        assertEquals(listOf("0 "), state.filters)
        keyboard.keyC.performClick()

        val colors = keyboard.colors
        press(colors.getChildAt(3), listOf("Camera", "Maps", "Mary"))
        press(colors.getChildAt(3), listOf("Camera", "Mail", "Maps", "Mary"))
        press(colors.getChildAt(3), listOf("Camera", "Maps", "Mary"))

        (keyboard.root.findViewById<ViewGroup>(R.id.keyboard_rows)).getChildAt(0).performClick()
        assertEquals("com.example.camera.Camera", shadowOf(activity).nextStartedActivity.component!!.className)
    }

    @Test
    fun previewTogglesContactsOpenAndOverflowOpensSettings() {
        openSearch()
        val keyboard = search.binding.search!!.keyboard!!
        press(keyboard.keyboardPreview, listOf("Camera", "Mail", "Maps"))
        press(keyboard.keyboardPreview, listOf("Mary"))
        assertEquals(SearchContentState.CONTACTS, state.contentState)

        search.viewModel.onItemClicked(state.items.first { it.item is ContactFloatingItem }.item, 0, true)
        val contact = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, contact.action)
        assertEquals("${ContactsContract.Contacts.CONTENT_URI}/1", contact.data.toString())

        search.binding.overflow.performClick()
        assertEquals(SettingsActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }

    @Test
    fun withoutTheContactsPermissionOnlyAppsAndThePermissionMessageShow() {
        openSearch(contactsAllowed = false)
        assertEquals(listOf("Camera", "Mail", "Maps"), labels)
        assertTrue(state.items.any { it.item is MessageFloatingItem })
    }
}
