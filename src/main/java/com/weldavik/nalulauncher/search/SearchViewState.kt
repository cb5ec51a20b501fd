/*
 * Immutable snapshot of the search screen: matched items, expanded flags, text and color filters,
 * and which content kinds are shown. The values below are derived from these fields, so every copy
 * recomputes them.
 */
package com.weldavik.nalulauncher.search

import com.weldavik.nalulauncher.floating.AppFloatingItem
import com.weldavik.nalulauncher.floating.ContactFloatingItem
import com.weldavik.nalulauncher.floating.SelectableFloatingItem

data class SearchViewState(
        val items: List<SelectableFloatingItem> = emptyList(),
        val appsExpanded: Boolean = false,
        val contactsExpanded: Boolean = false,
        val filters: List<String> = emptyList(),
        val selectedColor: Int? = null,
        val filterIsColor: List<Boolean> = emptyList(),
        val onlyContactsVisible: Boolean = false,
        val contentState: SearchContentState = SearchContentState.APPS_AND_CONTACTS
) {
    /**
     * Prefers the first contact when only contacts are visible, otherwise the first app, and falls
     * back to the first contact; items [contact A, app B] yield B unless onlyContactsVisible.
     */
    val firstItem: SelectableFloatingItem? = when {
        onlyContactsVisible -> items.firstOrNull { it.item is ContactFloatingItem }
        else -> items.firstOrNull { it.item is AppFloatingItem }
    } ?: items.firstOrNull { it.item is ContactFloatingItem }

    val appIconVisible = contentState == SearchContentState.APPS || contentState == SearchContentState.APPS_AND_CONTACTS
    val contactIconVisible = contentState == SearchContentState.CONTACTS || contentState == SearchContentState.APPS_AND_CONTACTS
    val plusIconVisible = contentState == SearchContentState.APPS_AND_CONTACTS

    /**
     * True only when a text or color filter is active and no app or contact item matched.
     */
    val placeholderVisible: Boolean
        get() = if (filters.isEmpty() && selectedColor == null) {
            false
        } else {
            items.map { it.item }.none { it is AppFloatingItem || it is ContactFloatingItem }
        }
}
