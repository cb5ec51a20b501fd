/*
 * Carries the dialog's action list and call flag through a Parcel. It writes the item count, then
 * each item, then the flag, and reads them back in that same order.
 */
package com.weldavik.nalulauncher.contacts.detail

import android.os.Parcel
import android.os.Parcelable

data class ChooseNumberParams(
    val items: List<SelectableContactAction>,
    val call: Boolean
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ChooseNumberParams> {
            override fun createFromParcel(parcel: Parcel): ChooseNumberParams {
                // The count is read first and sizes the list. For example, 2 means two items
                // follow before the flag.
                val s = parcel.readInt()
                val items = ArrayList<SelectableContactAction>(s).apply {
                    for (i in 0 until s) {
                        add(SelectableContactAction.CREATOR.createFromParcel(parcel))
                    }
                }
                // The flag is stored as an int: 1 for true, 0 for false.
                val call = parcel.readInt() != 0

                return ChooseNumberParams(
                    items,
                    call
                )
            }

            override fun newArray(size: Int): Array<ChooseNumberParams?> =
                arrayOfNulls(size)
        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(items.size)
        items.forEach { it.writeToParcel(parcel, 0) }
        parcel.writeInt(if (call) 1 else 0)
    }
}
