/*
 * Adapts a FavoriteContact to a floating item: the id is the contact's id as text, and the label
 * is its name.
 */
package com.weldavik.nalulauncher.floating

import com.weldavik.nalulauncher.core.FavoriteContact

data class FavoriteContactFloatingItem(val contact: FavoriteContact) : FloatingItem() {
    override val id: String
        get() = contact.id.toString()

    override val label: String
        get() = contact.name
}
