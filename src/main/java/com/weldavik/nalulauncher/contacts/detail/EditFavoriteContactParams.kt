/*
 * Packs a contact, an optional favorite entry and a wizard flag into a Parcel by hand;
 * writeToParcel and Creator.createFromParcel must keep the same order: contact, presence int,
 * favorite if present, wizard int.
 */
package com.weldavik.nalulauncher.contacts.detail

import android.os.Parcel
import android.os.Parcelable
import com.weldavik.nalulauncher.core.FavoriteContact
import com.weldavik.nalulauncher.core.contacts.data.Contact
import kotlinx.parcelize.parcelableCreator

data class EditFavoriteContactParams(
	val contact: Contact,
	val favoriteContact: FavoriteContact?,
	val wizard: Boolean = false
): Parcelable {
	override fun describeContents(): Int {
		return 0
	}

	override fun writeToParcel(parcel: Parcel, flags: Int) {
		contact.writeToParcel(parcel, 0)
		// A 1 or 0 marker tells the reader whether a favorite follows.
		if(favoriteContact != null) {
			parcel.writeInt(1)
			favoriteContact.writeToParcel(parcel, 0)
		} else {
			parcel.writeInt(0)
		}
		parcel.writeInt(if(wizard) 1 else 0)
	}

	class Creator : Parcelable.Creator<EditFavoriteContactParams> {
		override fun createFromParcel(parcel: Parcel): EditFavoriteContactParams {
			return EditFavoriteContactParams(
				contact = parcelableCreator<Contact>().createFromParcel(parcel),
				favoriteContact = if(parcel.readInt() != 0) parcelableCreator<FavoriteContact>().createFromParcel(parcel) else null,
				wizard = parcel.readInt() != 0
			)
		}

		override fun newArray(size: Int): Array<EditFavoriteContactParams?> {
			return arrayOfNulls(size)
		}
	}

	companion object {
		@JvmField
		val CREATOR = Creator()
	}
}
