/*
 * Holds a contact as a floating item and opens it by appending its id to the contacts content URI
 * in a view intent.
 */
package com.weldavik.nalulauncher.floating

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.provider.ContactsContract

data class ContactFloatingItem(override val id: String, override val label: String) : FloatingItem() {
    fun open(activity: Activity) {
        val intent = Intent(Intent.ACTION_VIEW)
        intent.data = Uri.withAppendedPath(ContactsContract.Contacts.CONTENT_URI, id)
        activity.startActivity(intent)
    }

}
