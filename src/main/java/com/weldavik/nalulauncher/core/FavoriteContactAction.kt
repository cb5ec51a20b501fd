/*
 * Parcelable contact action that ties a raw contact id and a data id to an app type and an intent
 * URI string.
 */
package com.weldavik.nalulauncher.core

import android.os.Parcelable

import com.weldavik.nalulauncher.core.contacts.data.ContactAppType

import kotlinx.android.parcel.Parcelize

@Parcelize
data class FavoriteContactAction(
        val rawContactId: Long,
        val dataId: Long,
        val type: ContactAppType,
        val intentUri: String): Parcelable
