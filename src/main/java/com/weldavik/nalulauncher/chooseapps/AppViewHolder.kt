/*
 * A list cell bound to a SelectableApp through ChooseAppCellBinding, whose click passes the
 * wrapped app (item.item) to the view model's selectApp.
 */
package com.weldavik.nalulauncher.chooseapps

import android.view.ViewGroup
import com.weldavik.nalulauncher.databinding.ChooseAppCellBinding
import com.weldavik.recycle.DbVariablesViewHolder

class AppViewHolder(parent: ViewGroup, private val viewModel: ChooseAppsViewModel) : DbVariablesViewHolder<SelectableApp, ChooseAppCellBinding>(parent, ChooseAppCellBinding::inflate) {

    fun onItemClicked() {
        viewModel.selectApp(item.item)
    }
}
