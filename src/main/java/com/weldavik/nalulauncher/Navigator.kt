/*
 * Opens the favourite-contact edit screen. The intent targets the class named by that activity's
 * launcher and carries the contact, the optional favourite and the wizard flag. It then passes
 * through the launcher's customizer and is started from the given activity.
 */
package com.weldavik.nalulauncher

import android.app.Activity
import android.content.Context
import com.weldavik.launcher.IntentCustomizer
import com.weldavik.launcher.setParam
import com.weldavik.nalulauncher.contacts.detail.EditFavoriteContactActivity
import com.weldavik.nalulauncher.contacts.detail.EditFavoriteContactParams
import com.weldavik.nalulauncher.core.FavoriteContact
import com.weldavik.nalulauncher.core.contacts.data.Contact
import javax.inject.Inject

class Navigator @Inject constructor() {
    fun openEditFavoriteContact(activity: Activity, contact: Contact, favoriteContact: FavoriteContact?, wizard: Boolean) {
        val launcher = EditFavoriteContactActivity.launcher
        val context: Context = activity
        // Parameters travel in the intent so the edit screen can rebuild contact, favourite and
        // wizard flag from it.
        val intent = IntentCustomizer<EditFavoriteContactParams>(context, launcher.contextClass)
                .setParam(EditFavoriteContactParams(contact, favoriteContact, wizard))
        // Applied after the params are set, so the customizer sees the complete intent.
        launcher.customizer(intent, context)
        context.startActivity(intent)
    }
}
