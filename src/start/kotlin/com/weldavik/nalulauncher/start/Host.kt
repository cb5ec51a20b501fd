package com.weldavik.nalulauncher.start

import android.Manifest
import android.app.Application
import android.content.ComponentName
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.drawable.ColorDrawable
import android.location.Address
import android.location.Geocoder
import android.location.Location
import android.location.LocationManager
import android.provider.ContactsContract
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.weldavik.stubs.ContactsProvider
import com.weldavik.stubs.WeatherServer
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.Resetter
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowSettings
import java.util.Locale

/**
 * The device the program runs on under Robolectric: installed apps, contacts, the location and its
 * address, the weather server, and what the user has granted.
 */
object Host {
    val app: Application get() = RuntimeEnvironment.getApplication()

    fun installApp(packageName: String, activityName: String, label: String, iconColor: Int? = null) {
        val packageManager = shadowOf(app.packageManager)
        val component = ComponentName(packageName, activityName)
        // The label is set on the activity info that was added or already present, so installing
        // the same activity twice relabels it.
        packageManager.addActivityIfNotPresent(component).nonLocalizedLabel = label
        iconColor?.let { packageManager.addActivityIcon(component, ColorDrawable(it)) }
        // Launchers list only activities with a MAIN action and LAUNCHER category. Without this
        // filter the app is installed but never listed.
        packageManager.addIntentFilterForActivity(component,
                IntentFilter(Intent.ACTION_MAIN).apply { addCategory(Intent.CATEGORY_LAUNCHER) })
    }

    /** The contacts database, empty until rows are added. */
    fun contacts() {
        // Registers ContactsProvider under the contacts authority, so resolver calls on
        // ContactsContract URIs reach it. Call this before addContactRow.
        Robolectric.setupContentProvider(ContactsProvider::class.java, ContactsContract.AUTHORITY)
    }

    /**
     * One Data row of a contact; values are DATA1 to DATA4, an account of null means none.
     */
    fun addContactRow(contactId: Long, name: String, mimeType: String, account: String?, vararg values: String?, primary: Boolean = false) {
        app.contentResolver.insert(ContactsContract.Data.CONTENT_URI, ContentValues().apply {
            put(ContactsContract.Data.CONTACT_ID, contactId)
            // The raw contact id is derived from the contact id, e.g. contact 1 gets raw contact
            // 10. All rows of one contact then share one raw contact.
            put(ContactsContract.Data.RAW_CONTACT_ID, contactId * 10)
            put(ContactsContract.Data.DISPLAY_NAME, name)
            put(ContactsContract.Data.MIMETYPE, mimeType)
            put(ContactsContract.Data.ACCOUNT_TYPE_AND_DATA_SET, account)
            put(ContactsContract.Data.IS_PRIMARY, if (primary) 1 else 0)
            // Values fill data1, data2 and so on in order, e.g. ("+1 555 0101", "2") sets data1
            // and data2. A null value is stored as null.
            values.forEachIndexed { i, value -> put("data${i + 1}", value) }
        })
    }

    fun grant(vararg permissions: String) = shadowOf(app).grantPermissions(*permissions)

    fun grantAll() {
        grant(Manifest.permission.READ_CONTACTS, Manifest.permission.CALL_PHONE, Manifest.permission.ACCESS_COARSE_LOCATION)
        ShadowSettings.setCanDrawOverlays(true)
    }

    private val locationManager get() = app.getSystemService(Context.LOCATION_SERVICE) as LocationManager

    /** Turns the network location on and puts the device at a place with a postal address. */
    fun setLocation(latitude: Double, longitude: Double, postalCode: String?, countryCode: String) {
        val location = Location(LocationManager.NETWORK_PROVIDER).apply {
            this.latitude = latitude
            this.longitude = longitude
            // Stamped with the current time rather than zero, so the fix is as new as the test.
            time = System.currentTimeMillis()
        }
        shadowOf(locationManager).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true)
        shadowOf(locationManager).setLastKnownLocation(LocationManager.NETWORK_PROVIDER, location)
        // Replaces any earlier addresses. Every Geocoder answers from this list through the
        // Addresses shadow.
        Addresses.list = listOf(Address(Locale.getDefault()).apply {
            this.latitude = latitude
            this.longitude = longitude
            this.postalCode = postalCode
            this.countryCode = countryCode
        })
    }

    fun locationOff() {
        // Both providers are turned off, so no location source stays enabled.
        shadowOf(locationManager).setProviderEnabled(LocationManager.NETWORK_PROVIDER, false)
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, false)
    }

    /** The first view under root that shows the text. */
    fun findText(root: View, text: String): View? = when {
        root is TextView && root.text.toString() == text -> root
        // Depth-first, children in index order, so the first match in that order wins.
        root is ViewGroup -> (0 until root.childCount).asSequence().mapNotNull { findText(root.getChildAt(it), text) }.firstOrNull()
        else -> null
    }

    /** Runs the main looper until the condition holds, for up to ten seconds. */
    fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        // After ten seconds this returns without throwing. Callers that need the condition must
        // assert it themselves. The 5 ms sleep lets background threads post their results.
        while (!condition() && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper()
            Thread.sleep(5)
        }
    }

    /** Starts the weather server and points the app at it. */
    fun weather(clock: () -> Long = System::currentTimeMillis): WeatherServer =
            WeatherServer(clock).also { System.setProperty("nalulauncher.weather.url", it.url) }

    /**
     * The geocoder of this host: every Geocoder answers with the addresses set by [setLocation]
     * (registered in robolectric.properties).
     */
    @Implements(Geocoder::class)
    class Addresses {
        @Implementation
        protected fun getFromLocation(latitude: Double, longitude: Double, maxResults: Int): List<Address> = list.take(maxResults)

        companion object {
            var list: List<Address> = emptyList()

            // Robolectric calls the resetter as a static method between tests, so one test's
            // addresses never reach the next.
            @JvmStatic
            @Resetter
            fun reset() {
                list = emptyList()
            }
        }
    }
}
