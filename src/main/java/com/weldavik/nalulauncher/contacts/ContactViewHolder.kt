/*
 * Binds one contact row, wrapped in a SelectableItem, and forwards taps to the contacts view
 * model.
 */
package com.weldavik.nalulauncher.contacts

import android.view.ViewGroup

import com.weldavik.nalulauncher.core.contacts.data.Contact
import com.weldavik.nalulauncher.databinding.ContactRowBinding
import com.weldavik.nalulauncher.util.SelectableItem
import com.weldavik.recycle.DbVariablesViewHolder

class ContactViewHolder(
    private val viewModel: ContactsViewModel,
    parent: ViewGroup
) : DbVariablesViewHolder<SelectableItem<out Contact>, ContactRowBinding>(
    parent, ContactRowBinding::inflate
) {
    /**
     * Passes the bound Contact itself, not its position, so the selection does not depend on list
     * order.
     */
    fun select() = viewModel.select(item.item)
}
