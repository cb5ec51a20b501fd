/*
 * Declares the click and long-click callbacks that floating cell view holders forward their taps
 * to.
 */
package com.weldavik.nalulauncher.floating.viewholders

import android.view.View
import com.weldavik.nalulauncher.floating.FloatingItem

interface FloatingCellClickListener {
    /**
     * Callers that leave out searchItem pass false, so only holders built as search cells report
     * true.
     */
    fun onItemClicked(
        item: FloatingItem,
        position: Int,
        searchItem: Boolean = false
    )

    fun onItemLongClicked(
        view: View,
        item: FloatingItem,
        position: Int
    ): Boolean
}
