/*
 * One reachable entry of a contact, with its row ids, label, number and the URI string
 * ContactAppType.toIntent accepts.
 */
package com.weldavik.nalulauncher.core.contacts.data

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class ContactAction(val rawContactId: Long, val dataId: Long, val label: String, val number: String, val intentUri: String) : Parcelable
