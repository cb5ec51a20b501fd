/*
 * Pairs a ContactAction with a selected flag and makes the pair Parcelable by hand.
 */
package com.weldavik.nalulauncher.contacts.detail

import android.os.Parcel
import android.os.Parcelable

import com.weldavik.nalulauncher.core.contacts.data.ContactAction
import kotlinx.parcelize.parcelableCreator

data class SelectableContactAction(
  val action: ContactAction,
  val selected: Boolean = false
) : Parcelable {

  /**
   * The action is written before the flag, stored as 1 or 0, and createFromParcel reads them back
   * in that same order, so both sides must change together.
   */
  override fun writeToParcel(parcel: Parcel, flags: Int) {
    action.writeToParcel(parcel, 0)
    parcel.writeInt(if (selected) 1 else 0)
  }

  override fun describeContents() = 0

  companion object {

    @Suppress("unused")
    @JvmField
    val CREATOR = object : Parcelable.Creator<SelectableContactAction> {

      override fun createFromParcel(parcel: Parcel) = SelectableContactAction(
          parcelableCreator<ContactAction>().createFromParcel(parcel),
          parcel.readInt() != 0)

      override fun newArray(size: Int): Array<SelectableContactAction?> = arrayOfNulls(size)
    }

  }
}
