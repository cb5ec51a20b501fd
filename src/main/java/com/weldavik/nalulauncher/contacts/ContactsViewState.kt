/*
 * Holds the contacts screen state. It filters contacts by name without regard to case and marks
 * each contact whose id is a favorite.
 */
package com.weldavik.nalulauncher.contacts

import com.weldavik.nalulauncher.core.FavoriteContact
import com.weldavik.nalulauncher.core.contacts.data.Contact
import com.weldavik.nalulauncher.util.SelectableItem

data class ContactsViewState(
    val allContacts: List<Contact> = listOf(),
    val favoriteContacts: List<FavoriteContact> = listOf(),
    val query: String = "",
    val permissionAvailable: Boolean
) {
    /**
     * This list is built eagerly for each instance, unlike the lazy slot list, and a blank query
     * keeps every contact.
     */
    val contacts =
        (if (query.isBlank()) allContacts else allContacts.filter {
            it.name.contains(query, true)
        }).map { SelectableItem(it, favoriteContacts.any { c -> c.id == it.id }) }
    /**
     * There are always four slots. Slot i shows favorite i's contact, or a placeholder. For
     * example, two favorites leave placeholders in slots 2 and 3.
     */
    val selectedWithPlaceholders by lazy {
        (0..3).map {
            val id = favoriteContacts.getOrNull(it)?.id
            if (id != null)
                allContacts.firstOrNull { it.id == id } ?: Contact.createPlaceholder(it)
            else Contact.createPlaceholder(it)
        }
    }
}
