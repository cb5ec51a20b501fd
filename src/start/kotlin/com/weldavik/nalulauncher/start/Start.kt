/*
 * Sets up the shadow device through Host before buildActivity, so apps, contacts, permissions,
 * location and weather are in place when MainActivity is created. It sets the wizard flag first,
 * so the launch stays on the home screen. show() then settles the main looper and hands the decor
 * view to tree() for the printout and to draw() for the image. The two share nothing but that
 * view.
 */
package com.weldavik.nalulauncher.start

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.weldavik.nalulauncher.MainActivity
import com.weldavik.nalulauncher.R
import com.weldavik.nalulauncher.injection.getComponent
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLooper
import java.io.File

/**
 * Starts the program under Robolectric as Android would: NaluApp, then MainActivity as the home
 * screen, on a device with a few apps, contacts, a location and the weather server. Prints the
 * view tree of the home screen, then of the app drawer that its Apps button opens, and draws
 * both to target/start/.
 * Run: mvn -B -q test -Dtest=Start
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class Start {
    @Test
    fun start() {
        Host.installApp("com.example.mail", "com.example.mail.Inbox", "Mail")
        Host.installApp("com.example.camera", "com.example.camera.Camera", "Camera")
        Host.installApp("com.example.maps", "com.example.maps.Maps", "Maps")
        Host.installApp("com.example.notes", "com.example.notes.Notes", "Notes")
        // Host.contacts() runs before any addContactRow, the same order kept by every test here
        // that adds contact rows.
        Host.contacts()
        Host.addContactRow(1, "Ann Lee", "vnd.android.cursor.item/phone_v2", null, "+1 555 0101", "2")
        Host.addContactRow(2, "Bob Ray", "vnd.android.cursor.item/phone_v2", null, "+1 555 0102", "1")
        Host.grantAll()
        Host.setLocation(40.71, -74.0, "10007", "US")
        Host.weather()
        // MainActivityTest shows that with this flag unset, the first launch starts WizardActivity
        // instead of staying on the home screen.
        Host.app.getComponent().wizardManager.wizardAlreadyShown = true

        // setup() creates, starts and resumes the activity. visible() attaches its window so views
        // are measured and laid out, which draw() needs to get a nonzero width and height.
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().visible().get()
        show(activity, "home")
        // DrawerTest checks, through isAllAppsVisible, that this same click opens the drawer.
        activity.findViewById<View>(R.id.all_apps_button).performClick()
        show(activity, "drawer")
    }

    /**
     * The name sets both the printed heading and the PNG file name, for example
     * target/start/drawer.png.
     */
    private fun show(activity: MainActivity, name: String) {
        // Everything queued on the main looper runs first, so the tree and image are read after
        // pending posts have landed.
        ShadowLooper.idleMainLooper()
        val root = activity.window.decorView
        println("== $name\n" + tree(root, ""))
        draw(root, File("target/start/$name.png"))
    }

    private fun tree(view: View, indent: String): String {
        // A hidden or gone view yields empty text, so none of its children are visited either.
        if (view.visibility != View.VISIBLE) return ""
        // View.NO_ID is -1, so only positive ids are looked up. An id with no resource entry
        // throws in getResourceEntryName, and runCatching turns that into no id. The Apps button
        // prints as " #all_apps_button".
        val id = if (view.id > 0) runCatching { " #" + view.resources.getResourceEntryName(view.id) }.getOrDefault("") else ""
        // Buttons and EditTexts extend TextView, so they also print their text in quotes; empty
        // text prints nothing.
        val text = (view as? TextView)?.text?.takeIf { it.isNotEmpty() }?.let { " \"$it\"" } ?: ""
        val self = "$indent${view.javaClass.simpleName}$id$text\n"
        // Each level adds two spaces, and a view that is not a ViewGroup adds only its own line.
        return self + ((view as? ViewGroup)?.let { group -> (0 until group.childCount).joinToString("") { tree(group.getChildAt(it), "$indent  ") } } ?: "")
    }

    private fun draw(view: View, file: File) {
        runCatching {
            // createBitmap throws for a zero width or height, as on a view never laid out.
            // runCatching reports that, or any write error, as a "Not drawn" line and the run goes
            // on.
            val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
            view.draw(Canvas(bitmap))
            // Creates target/start on first use.
            file.parentFile.mkdirs()
            file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            println("Drawn to $file")
        }.onFailure { println("Not drawn: $it") }
    }
}
