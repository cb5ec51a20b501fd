/*
 * Shows a dialog listing the actions passed in its ChooseNumberParams. Tapping one hands that
 * action and the call flag to the hosting EditFavoriteContactActivity, then closes the dialog. The
 * parameters are read back from the fragment through the companion factory, both when the list is
 * built and when an item is selected.
 */
package com.weldavik.nalulauncher.contacts.detail

import android.app.Dialog
import android.os.Bundle
import android.support.v4.app.DialogFragment
import android.support.v7.app.AlertDialog
import android.view.LayoutInflater

import com.weldavik.launcher.FragmentCreator
import com.weldavik.launcher.getParam
import com.weldavik.nalulauncher.databinding.ContactNumbersDialogBinding
import com.weldavik.recycle.BaseAdapter

class ChooseNumberDialogFragment : DialogFragment() {
    companion object {
        val factory = FragmentCreator<ChooseNumberParams, ChooseNumberDialogFragment>()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val binding = ContactNumbersDialogBinding.inflate(LayoutInflater.from(activity), null, false)
        val adapter = BaseAdapter<SelectableContactAction>(defaultFactory = {
            ContactActionViewHolder(
                { position, _ ->
                    selectContact(position)
                }, it
            )
        })
        binding.actionsRecycler.adapter = adapter
        adapter.replaceItems(factory.getParam(this).items)
        return AlertDialog.Builder(activity!!)
            .setView(binding.root)
            .create()
    }

    fun selectContact(index: Int) {
        val param = factory.getParam(this)
        (activity as EditFavoriteContactActivity).contactChosen(param.call, param.items[index])
        dismiss()
    }
}
