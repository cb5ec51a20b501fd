/*
 * Parcelable arguments for `MemoryFragment`: a starting percent and a Y position.
 */
package com.weldavik.nalulauncher.floating.memory

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class MemoryFragmentParams(
        val percent: Int,
        val startY: Int) : Parcelable
