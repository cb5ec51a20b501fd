/*
 * Binds one selected app cell; the layout's binding receives this holder so a tap can call back
 * into the apps view model.
 */
package com.weldavik.nalulauncher.chooseapps

import android.view.ViewGroup

import com.weldavik.nalulauncher.core.apps.InstalledApp
import com.weldavik.nalulauncher.databinding.SelectedAppCellBinding
import com.weldavik.recycle.DbBaseViewHolder

class SelectedAppViewHolder(
    parent: ViewGroup,
    private val viewModel: ChooseAppsViewModel
) : DbBaseViewHolder<InstalledApp, SelectedAppCellBinding>(parent, SelectedAppCellBinding::inflate) {

    init {
        binding.viewHolder = this
    }

    /**
     * Passes the holder's current adapter position, so the view model deselects by index rather
     * than by app.
     */
    fun onItemClicked() = viewModel.deselectApp(adapterPosition)
}
