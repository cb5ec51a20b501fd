/*
 * Tracks which contact app and which action are chosen, and lists the chosen app's actions with
 * the chosen one flagged.
 */
package com.weldavik.nalulauncher.contacts.detail

import com.weldavik.nalulauncher.core.contacts.data.ContactAction
import com.weldavik.nalulauncher.core.contacts.data.ContactApp

data class AppsViewState(
    val apps: List<ContactApp>,
    val selectedApp: ContactApp? = null,
    val selectedAction: ContactAction? = null
) {
    val actions: List<SelectableContactAction>
        get() = selectedApp?.actions
            ?.map { SelectableContactAction(action = it, selected = it == selectedAction) }
            ?: listOf()
    /**
     * False when no app is selected or the index is out of range.
     */
    fun isAppSelected(index: Int) = selectedApp != null && selectedApp == apps.getOrNull(index)
    /**
     * Drops the chosen action as well.
     */
    fun deselectApp() = copy(selectedApp = null, selectedAction = null)
}
