/*
 * Groups a contact's actions under one app type.
 */
package com.weldavik.nalulauncher.core.contacts.data

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class ContactApp(val type: ContactAppType, val actions: List<ContactAction> = emptyList()) : Parcelable {

    /**
     * False for zero or one action.
     */
    val multipleActions: Boolean
        get() = actions.size > 1
}
