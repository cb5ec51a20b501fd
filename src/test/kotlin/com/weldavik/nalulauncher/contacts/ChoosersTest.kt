/*
 * Drives the app and contact choosers, and the favourite contact editor, through their views in
 * Robolectric, then checks what the favourite items manager stores. Screens are opened with
 * openInSingleActivity, or built from an Intent carrying EditFavoriteContactParams. Rows are found
 * by visible text through Host.findText and tapped through click(). Host.waitFor polls until
 * loaded rows or saved values appear. Stored favourites are read back under runBlocking.
 */
package com.weldavik.nalulauncher.contacts

import android.Manifest
import android.content.res.Resources
import android.databinding.DataBindingUtil
import android.support.v7.widget.RecyclerView
import android.view.View
import com.weldavik.nalulauncher.MainActivity
import com.weldavik.nalulauncher.R
import com.weldavik.nalulauncher.chooseapps.ChooseAppsFragment
import com.weldavik.nalulauncher.contacts.detail.EditFavoriteContactActivity
import com.weldavik.nalulauncher.contacts.detail.EditFavoriteContactParams
import com.weldavik.nalulauncher.core.FavoriteApp
import com.weldavik.nalulauncher.core.FavoriteContact
import com.weldavik.nalulauncher.core.contacts.data.ContactAppType
import com.weldavik.nalulauncher.core.contacts.data.ContactsLoader
import com.weldavik.nalulauncher.core.contacts.db.ContactsDbLoader
import com.weldavik.nalulauncher.databinding.ChooseItemsBinding
import com.weldavik.nalulauncher.injection.getComponent
import com.weldavik.nalulauncher.openInSingleActivity
import com.weldavik.nalulauncher.start.Host
import com.weldavik.launcher.IntentCustomizer
import com.weldavik.launcher.getParam
import com.weldavik.launcher.setParam
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ChoosersTest {
    private val app = Host.app
    /**
     * A getter rather than a stored value, so each read asks the current app component.
     */
    private val favorites get() = app.getComponent().favoriteItemsManager

    /**
     * findText returns the label, so the click goes to its direct parent, the view tapped here as
     * the row.
     */
    private fun click(root: View, text: String) = (Host.findText(root, text)!!.parent as View).performClick()

    @Test
    fun appsChooserSelectsSearchesDeselectsAndSaves() {
        // Each label gives its own package and activity: Mail becomes com.example.mail with
        // com.example.mail.Main.
        listOf("Mail", "Maps", "Camera").forEach { Host.installApp("com.example.${it.toLowerCase()}", "com.example.${it.toLowerCase()}.Main", it) }
        // Set before MainActivity starts, so it does not open WizardActivity.
        app.getComponent().wizardManager.wizardAlreadyShown = true
        Robolectric.buildActivity(MainActivity::class.java).setup()
        val fragment = openInSingleActivity(ChooseAppsFragment::class.java)
        val binding = DataBindingUtil.getBinding<ChooseItemsBinding>(fragment.view!!)!!
        // Waits until the installed apps have loaded into the list before tapping.
        Host.waitFor { Host.findText(binding.recycler, "Camera") != null }

        click(binding.recycler, "Mail")
        // The store is polled after each tap, before the next one, so the saved order is Mail,
        // Camera.
        Host.waitFor { runBlocking { favorites.loadApps() }.size == 1 }
        click(binding.recycler, "Camera")
        // The chosen strip and the store are both polled, since either may lag behind the other.
        Host.waitFor { Host.findText(binding.chosen, "Camera") != null && runBlocking { favorites.loadApps() }.size == 2 }
        assertEquals(listOf("Mail", "Camera"), runBlocking { favorites.loadApps() }.map { it.label })
        // floatingItemsLoader reads the same saved list, in the same order.
        assertEquals(listOf("Mail", "Camera"), runBlocking { app.getComponent().floatingItemsLoader.loadFavoriteApps() }.map { it.label })

        // "ma" keeps Mail and Maps and drops Camera, which does not contain "ma".
        binding.search.setText("ma")
        Host.waitFor { Host.findText(binding.recycler, "Camera") == null }
        assertTrue(Host.findText(binding.recycler, "Maps") != null)

        var chosenMail = Host.findText(binding.chosen, "Mail")!!
        // findText returns a view deep inside the chosen row. The climb stops at the view whose
        // parent is the chosen list itself, which is the item view that takes the click.
        while (chosenMail.parent !== binding.chosen) chosenMail = chosenMail.parent as View
        chosenMail.performClick()
        Host.waitFor { runBlocking { favorites.loadApps() }.size == 1 }
        // Removing Mail leaves Camera as the only stored app, with its package, activity and label
        // intact.
        assertEquals(listOf(FavoriteApp("com.example.camera", "com.example.camera.Main", "Camera")), runBlocking { favorites.loadApps() })
    }

    @Test
    fun appsChooserOpenedAgainAfterARotationKeepsTheSavedOrderAndFitsTheNewWidth() {
        listOf("Mail", "Camera").forEach { Host.installApp("com.example.${it.toLowerCase()}", "com.example.${it.toLowerCase()}.Main", it) }
        app.getComponent().wizardManager.wizardAlreadyShown = true
        Robolectric.buildActivity(MainActivity::class.java).setup()
        // Saved before the chooser opens, so the order comes from storage rather than from taps.
        runBlocking { favorites.saveApps(listOf("Mail", "Camera").map { FavoriteApp("com.example.${it.toLowerCase()}", "com.example.${it.toLowerCase()}.Main", it) }) }
        openInSingleActivity(ChooseAppsFragment::class.java)

        // Switches to landscape for what is created next, so the second chooser and the system
        // display metrics use the wider screen.
        RuntimeEnvironment.setQualifiers("+land")
        val chosen = DataBindingUtil.getBinding<ChooseItemsBinding>(openInSingleActivity(ChooseAppsFragment::class.java).view!!)!!.chosen
        // Camera at position 1 shows that both saved apps are bound, in the saved order.
        Host.waitFor { chosen.findViewHolderForAdapterPosition(1)?.let { Host.findText(it.itemView, "Camera") } != null }
        assertTrue(Host.findText(chosen.findViewHolderForAdapterPosition(0)!!.itemView, "Mail") != null)
        val cell = app.resources.getDimensionPixelSize(R.dimen.selected_cell_width)
        // The left padding centres four cells in the screen width. For a 640 px screen and 120 px
        // cells: (640 - 4 * 120) / 2 = 160.
        assertEquals((Resources.getSystem().displayMetrics.widthPixels - cell * 4) / 2, chosen.paddingLeft)
    }

    private fun addContacts() {
        Host.contacts()
        val phone = "vnd.android.cursor.item/phone_v2"
        // Ann has two numbers, the primary ...0101 and ...0111. Bob has one.
        Host.addContactRow(1, "Ann", phone, null, "+1 555 0101", "2", primary = true)
        Host.addContactRow(1, "Ann", phone, null, "+1 555 0111", "3")
        Host.addContactRow(2, "Bob", phone, null, "+1 555 0102", "2")
    }

    @Test
    fun contactsChooserAsksForThePermissionThenSearchesAndOpensTheEditor() {
        addContacts()
        // READ_CONTACTS is not granted yet, so the chooser shows its Allow prompt.
        val denied = openInSingleActivity(ChooseContactsFragment::class.java)
        Host.waitFor { Host.findText(denied.view!!, "Allow") != null }
        // its view made again, as the wizard's pager does, asks again
        denied.fragmentManager!!.beginTransaction().detach(denied).commitNow()
        denied.fragmentManager!!.beginTransaction().attach(denied).commitNow()
        // The rebuilt view must show Allow again.
        Host.waitFor { Host.findText(denied.view!!, "Allow") != null }
        Host.findText(denied.view!!, "Allow")!!.performClick()
        // Robolectric records the permission request rather than answering it, so the grant is
        // made by hand below.
        assertTrue(Manifest.permission.READ_CONTACTS in shadowOf(denied.activity).lastRequestedPermission.requestedPermissions)

        Host.grant(Manifest.permission.READ_CONTACTS)
        // After the grant, a fresh chooser lists contacts.
        val fragment = openInSingleActivity(ChooseContactsFragment::class.java)
        val binding = DataBindingUtil.getBinding<ChooseItemsBinding>(fragment.view!!)!!
        Host.waitFor { Host.findText(binding.recycler, "Bob") != null }
        // Passes both when no Allow text exists and when its container is GONE.
        assertEquals(View.GONE, Host.findText(fragment.view!!, "Allow")?.let { (it.parent as View).visibility } ?: View.GONE)
        binding.search.setText("bo")
        Host.waitFor { Host.findText(binding.recycler, "Ann") == null }

        binding.search.setText("")
        // Clearing the search brings Ann back, so she can be tapped.
        Host.waitFor { Host.findText(binding.recycler, "Ann") != null }
        click(binding.recycler, "Ann")
        // The tap starts the editor as a new activity, with Ann as its contact parameter.
        val editor = shadowOf(fragment.activity).nextStartedActivity
        assertEquals(EditFavoriteContactActivity::class.java.name, editor.component!!.className)
        assertEquals("Ann", EditFavoriteContactActivity.launcher.getParam(editor).contact.name)
    }

    private fun openEditor(favorite: FavoriteContact?): EditFavoriteContactActivity {
        addContacts()
        Host.grant(Manifest.permission.READ_CONTACTS)
        // Loads contacts the way CoreTest shows they come back: pairs, in load order. first() is
        // Ann, id 1, and .first takes the contact out of its pair.
        val ann = ContactsLoader(ContactsDbLoader(app)).loadContacts(emptyList()).blockingGet().first().first
        val intent = IntentCustomizer<EditFavoriteContactParams>(app, EditFavoriteContactActivity::class.java)
                .setParam(EditFavoriteContactParams(ann, favorite, false))
        return Robolectric.buildActivity(EditFavoriteContactActivity::class.java, intent).setup().visible().get()
    }

    @Test
    fun editorConfiguresACallWithTheNumberChosenAndSavesIt() {
        val editor = openEditor(null)
        val root = editor.window.decorView
        // Call opens the choice of apps, and Phone then lists Ann's numbers.
        click(root, "Call")
        Host.waitFor { Host.findText(root, "Phone") != null }
        click(root, "Phone")
        Host.waitFor { Host.findText(root, "+1 555 0101") != null }

        (Host.findText(root, "+1 555 0101")!!.parent as View).performClick()
        Host.waitFor { editor.supportFragmentManager.findFragmentByTag("choose_phone") != null }
        val dialog = editor.supportFragmentManager.findFragmentByTag("choose_phone") as android.support.v4.app.DialogFragment
        Host.waitFor { dialog.dialog?.findViewById<RecyclerView>(R.id.contact_numbers_list)?.findViewHolderForAdapterPosition(1) != null }
        // Position 1 is the second number, ...0111, which the saved call action must carry.
        dialog.dialog!!.findViewById<RecyclerView>(R.id.contact_numbers_list).findViewHolderForAdapterPosition(1)!!.itemView.performClick()

        Host.findText(root, "Save")!!.performClick()
        // Waiting for the editor to finish lets the save complete before the store is read.
        Host.waitFor { editor.isFinishing }
        val saved = runBlocking { favorites.loadContacts() }.single()
        assertEquals(ContactAppType.CALL, saved.callAction!!.type)
        assertEquals("tel:+1 555 0111", saved.callAction!!.intentUri)
        // Only the call was set up, so no message action is stored.
        assertNull(saved.messageAction)
    }

    @Test
    fun editorRecapsAnExistingFavouriteAndRemovesIt() {
        // Stored first, so it can be read back and handed to the editor as the existing favourite.
        runBlocking { favorites.appendContact(FavoriteContact(1, "Ann", null, null)) }
        val editor = openEditor(runBlocking { favorites.loadContacts() }.single())
        Host.waitFor { Host.findText(editor.window.decorView, "Remove") != null }
        Host.findText(editor.window.decorView, "Remove")!!.performClick()
        Host.waitFor { editor.isFinishing }
        // Removal must empty the stored list, not just close the editor.
        assertEquals(emptyList<FavoriteContact>(), runBlocking { favorites.loadContacts() })
    }
}
