/*
 * Binds one favorite-contact cell and passes its clicks to the view model along with the cell's
 * adapter position.
 */
package com.weldavik.nalulauncher.contacts

import android.view.ViewGroup

import com.weldavik.nalulauncher.core.contacts.data.Contact
import com.weldavik.nalulauncher.databinding.SelectedContactCellBinding
import com.weldavik.recycle.DbBaseViewHolder

class SelectedContactViewHolder(
    private val viewModel: ContactsViewModel,
    parent: ViewGroup
) : DbBaseViewHolder<Contact, SelectedContactCellBinding>(parent, SelectedContactCellBinding::inflate) {
    init {
        // Lets the layout call onItemClicked through the binding.
        binding.viewHolder = this
    }
    fun onItemClicked() {
        viewModel.openSelectedContactInDetail(adapterPosition)
    }
}
