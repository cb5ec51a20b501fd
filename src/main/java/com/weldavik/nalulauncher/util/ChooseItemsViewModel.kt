/*
 * Exposes the search text as an observable field for data binding.
 */
package com.weldavik.nalulauncher.util

import android.databinding.ObservableField

interface ChooseItemsViewModel {
    val searchText: ObservableField<String>
}
