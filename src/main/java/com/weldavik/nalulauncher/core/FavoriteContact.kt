/*
 * Parcelable favorite contact with optional call and message actions; containsCallAndMessage is
 * true only when both are non-null.
 */
package com.weldavik.nalulauncher.core

import android.os.Parcelable

import kotlinx.android.parcel.Parcelize

@Parcelize
data class FavoriteContact(val id: Long, val name: String,
                           val callAction: FavoriteContactAction?,
                           val messageAction: FavoriteContactAction?): Parcelable {

    fun containsCallAndMessage(): Boolean {
        return callAction != null && messageAction != null
    }
}
