/*
 * Exercises the core services, either directly or through the app component. These are the apps
 * finder, the icon colour cache, the contacts loader, favourite, settings and wizard storage, the
 * label filter used for key search, and the permissions manager. The storage tests write with one
 * manager and read with a new one on the same default preferences, so values must survive in
 * storage, not just in memory.
 */
package com.weldavik.nalulauncher.core

import android.Manifest
import android.app.AppOpsManager
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Process
import android.preference.PreferenceManager
import com.weldavik.nalulauncher.MainActivity
import com.weldavik.nalulauncher.core.apps.AppIconsColorCache
import com.weldavik.nalulauncher.core.contacts.data.ContactAppType
import com.weldavik.nalulauncher.core.contacts.data.ContactsLoader
import com.weldavik.nalulauncher.core.contacts.db.ContactsDbLoader
import com.weldavik.nalulauncher.injection.getComponent
import com.weldavik.nalulauncher.permissions.PermissionsManager
import com.weldavik.nalulauncher.search.LabelFilter
import com.weldavik.nalulauncher.settings.ActionOnBack
import com.weldavik.nalulauncher.settings.FloatingButtonVisibility
import com.weldavik.nalulauncher.settings.SettingsManager
import com.weldavik.nalulauncher.start.Host
import com.weldavik.nalulauncher.wizard.WizardManager
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertArrayEquals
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
class CoreTest {
    private val app = Host.app
    private val prefs = PreferenceManager.getDefaultSharedPreferences(app)

    @Test
    fun installedAppsReachTheAppManagerSortedAndLabelled() {
        Host.installApp("org.zebra", "org.zebra.Main", "Zebra")
        Host.installApp("org.alpha", "org.alpha.Main", "alpha")
        Host.installApp("org.mid", "org.mid.Main", "Mid")
        Robolectric.buildActivity(MainActivity::class.java).setup()

        // sortByClicks = false asks for label order, and blockingFirst waits for the first list
        // emitted.
        val found = app.getComponent().appsFinder.loadApps(emptyList(), null, sortByClicks = false).blockingFirst()
        // Case is ignored: lower-case alpha comes before Mid and Zebra, where a plain
        // character-code sort would put it last.
        assertEquals(listOf("alpha", "Mid", "Zebra"), found.map { it.first.label })
        assertEquals("org.alpha.Main", found[0].first.activityName)
    }

    @Test
    fun iconColoursAreMeasuredOnceAndMatchedToThePalette() {
        val cache = AppIconsColorCache()
        val red = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.rgb(230, 20, 30)) }
        // An 8x8 bitmap filled with a red-dominated colour comes back as the single palette entry
        // Color.RED.
        val colors = cache.getColor("p", "a", red)
        assertArrayEquals(intArrayOf(Color.RED), colors)
        val blue = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.BLUE) }
        // Same package and activity keys with a blue bitmap still return red, so colours are
        // measured once per key.
        assertArrayEquals(colors, cache.getColor("p", "a", blue))
    }

    @Test
    fun contactsLoadWithTheirPhoneWhatsAppAndTelegramActions() {
        Host.contacts()
        val phone = "vnd.android.cursor.item/phone_v2"
        Host.addContactRow(1, "Ann", phone, "com.google", "+34 600 000 001", "2")
        // The WhatsApp and Telegram rows carry Ann's number as their last argument. Cid's Telegram
        // row below has none.
        Host.addContactRow(1, "Ann", "vnd.android.cursor.item/vnd.com.whatsapp.profile", "com.whatsapp", "34600000001@s.whatsapp.net", "WhatsApp", "+34 600 000 001")
        Host.addContactRow(1, "Ann", "vnd.android.cursor.item/vnd.org.telegram.messenger.android.profile", "org.telegram.messenger", "7", "Telegram", "+34 600 000 001")
        Host.addContactRow(2, "Bob", phone, null, "+34 600 000 002", "1")
        Host.addContactRow(3, "Cid", "vnd.android.cursor.item/vnd.org.telegram.messenger.android.profile", "org.telegram.messenger", "9", "Telegram")

        val contacts = ContactsLoader(ContactsDbLoader(app)).loadContacts(emptyList()).blockingGet().map { it.first }
        // The three rows sharing id 1 merge into a single contact, Ann.
        assertEquals(listOf("Ann", "Bob", "Cid"), contacts.map { it.name })
        val ann = contacts[0]
        assertEquals(listOf(ContactAppType.CALL), ann.callApps.map { it.type })
        // One phone number also yields SMS. Message apps come in the order SMS, WhatsApp,
        // Telegram.
        assertEquals(listOf(ContactAppType.SMS, ContactAppType.WHATSAPP_MESSAGE, ContactAppType.TELEGRAM_MESSAGE), ann.messageApps.map { it.type })
        assertEquals("tel:+34 600 000 001", ann.callApps[0].actions[0].intentUri)
        assertEquals("Mobile", ann.callApps[0].actions[0].label)
        // The Telegram action points at the third row added, Ann's Telegram row, by content URI
        // rather than by number.
        assertEquals("content://com.android.contacts/data/3", ann.messageApps[2].actions[0].intentUri)
        assertEquals(listOf(ContactAppType.CALL), contacts[1].callApps.map { it.type })
        // Without the number argument, Cid's Telegram row gives no message app.
        assertTrue(contacts[2].messageApps.isEmpty())
    }

    @Test
    fun favouritesAreStoredAndReadBack() = runBlocking {
        val apps = listOf(FavoriteApp("org.alpha", "org.alpha.Main", "alpha"))
        val contact = FavoriteContact(1, "Ann", null, null)
        FavoriteItemsManager(prefs).run {
            saveApps(apps)
            appendContact(contact)
            appendContact(FavoriteContact(2, "Bob", null, null))
            // saveContact replaces the entry with the same id, renaming Ann, and removeContact
            // drops Bob by his id, 2.
            saveContact(contact.copy(name = "Anna"))
            removeContact(2)
        }
        val readBack = FavoriteItemsManager(prefs)
        assertEquals(apps, readBack.loadApps())
        assertEquals(listOf(contact.copy(name = "Anna")), readBack.loadContacts())
    }

    @Test
    fun labelFilterMatchesKeysAtWordStartsAndRanksLeadingMatchesFirst() {
        // Each key lists the characters accepted at one typed position. M is in 6MNO and a matches
        // A in 2ABC, so Mail matches at indexes 0 and 1.
        assertEquals(listOf(0, 1), LabelFilter.check("Mail", listOf("6MNO", "2ABC")))
        // The o of Google is in 6MNO but is not at a word start, so the match begins at Maps:
        // indexes 7 and 8.
        assertEquals(listOf(7, 8), LabelFilter.check("Google Maps", listOf("6MNO", "2ABC")))
        // No word of Camera starts with a character of 6MNO, so there are no indexes.
        assertEquals(emptyList<Int>(), LabelFilter.check("Camera", listOf("6MNO", "8TUV")))
        val ranked = listOf("Google Maps" to listOf(7, 8), "Mail" to listOf(0, 1)).sortedWith(LabelFilter.comparator())
        // Mail, matched from index 0, ranks before Google Maps, matched from 7.
        assertEquals("Mail", ranked[0].first)
    }

    @Test
    fun settingsAndWizardShownAreStored() {
        // With nothing stored, the defaults are ALWAYS and FLOATING.
        assertEquals(FloatingButtonVisibility.ALWAYS, SettingsManager(prefs).floatingButtonVisibility)
        assertEquals(ActionOnBack.FLOATING, SettingsManager(prefs).actionOnBack)
        SettingsManager(prefs).apply {
            floatingButtonVisibility = FloatingButtonVisibility.NEVER
            actionOnBack = ActionOnBack.DRAWER
        }
        assertEquals(FloatingButtonVisibility.NEVER, SettingsManager(prefs).floatingButtonVisibility)
        assertEquals(ActionOnBack.DRAWER, SettingsManager(prefs).actionOnBack)

        assertFalse(WizardManager(prefs).wizardAlreadyShown)
        WizardManager(prefs).wizardAlreadyShown = true
        assertTrue(WizardManager(prefs).wizardAlreadyShown)
    }

    @Test
    fun permissionAnswersFollowWhatIsGranted() {
        val permissions = PermissionsManager(app, app.getComponent().appManager)
        val appOps = shadowOf(app.getSystemService(Context.APP_OPS_SERVICE) as AppOpsManager)
        // Usage-stats access is set to ignored through app ops, so recentApps() is false until it
        // is set to allowed below.
        appOps.setMode(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), app.packageName, AppOpsManager.MODE_IGNORED)
        assertFalse(permissions.contactPermissionAvailable || permissions.callPermissionAvailable || permissions.locationPermissionAvailable)
        assertFalse(permissions.recentApps())
        ShadowSettings.setCanDrawOverlays(false)
        assertFalse(permissions.canDrawOverlay)

        // Only contacts and coarse location are granted, so the call check stays false.
        Host.grant(Manifest.permission.READ_CONTACTS, Manifest.permission.ACCESS_COARSE_LOCATION)
        appOps.setMode(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), app.packageName, AppOpsManager.MODE_ALLOWED)
        ShadowSettings.setCanDrawOverlays(true)
        assertTrue(permissions.contactPermissionAvailable && permissions.locationPermissionAvailable)
        assertFalse(permissions.callPermissionAvailable)
        assertTrue(permissions.recentApps() && permissions.canDrawOverlay)
    }
}
