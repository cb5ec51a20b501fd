/*
 * Inflates a contact action row and forwards taps on it to the callback with the row's position.
 */
package com.weldavik.nalulauncher.contacts.detail

import android.view.ViewGroup
import com.weldavik.nalulauncher.databinding.ContactActionBinding
import com.weldavik.recycle.DbBaseViewHolder

class ContactActionViewHolder(
	clickAction:(Int, Boolean) -> Unit,
	parent: ViewGroup
): DbBaseViewHolder<SelectableContactAction, ContactActionBinding>(
	parent,
	ContactActionBinding::inflate
) {
	init {
		binding.viewHolder = this
		binding.root.setOnClickListener {
			// The position is read when the tap happens, not when the row is bound.
			clickAction(adapterPosition, true)
		}
	}
}
