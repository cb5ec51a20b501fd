/*
 * Holds one contact's id, display name and its call and messaging apps, and derives from them an
 * index letter, a placeholder flag and a single-action check.
 */
package com.weldavik.nalulauncher.core.contacts.data

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import java.util.Locale

@Parcelize
data class Contact(
    val id: Long,
    val name: String,
    val callApps: List<ContactApp>,
    val messageApps: List<ContactApp>,
) : Parcelable {

    /**
     * First character uppercased with the device's default locale, e.g. "anna" gives "A"; an empty
     * name, as on placeholders, gives an empty section.
     */
    val section: String
        get() = if (name.isEmpty()) "" else name.substring(startIndex = 0, endIndex = 1).uppercase(Locale.getDefault())

    /**
     * Placeholders built by createPlaceholder get ids near Long.MIN_VALUE, so they are negative
     * and are caught here.
     */
    val isPlaceholder: Boolean
        get() = id < 0

    /**
     * True only with exactly one call app and one message app, each holding exactly one action.
     */
    val singleActions: Boolean
        get() = callApps.size == 1 && callApps[0].actions.size == 1 && messageApps.size == 1 && messageApps[0].actions.size == 1

    companion object {
        fun createPlaceholder(index: Int): Contact {
            // Index 3 gives id Long.MIN_VALUE + 3; distinct indexes keep placeholder ids distinct.
            return Contact(id = Long.MIN_VALUE + index, name = "", callApps = emptyList(), messageApps = emptyList())
        }
    }
}
