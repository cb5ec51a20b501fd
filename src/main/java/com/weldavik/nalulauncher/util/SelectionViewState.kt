package com.weldavik.nalulauncher.util

object SelectionViewState {

    /**
     * Keeps the order of selectedIds rather than the list order, and silently drops ids that match
     * no item. When several items share an id, the first one wins.
     */
    fun <K, T> selectedItems(
            contacts: List<T>,
            selectedIds: List<K>,
            id: (T) -> K
    ): List<T> {
        return selectedIds
                .map { sId -> contacts.firstOrNull { id(it) == sId } }
                .filterNotNull()
    }

    /**
     * Finds a set of 4 items from the given list, based on the provided ids.
     *
     * Any id that is not in the list will instead be populated by a placeholder
     */
    fun <K, T> selectedItemsWithPlaceholders(
            contacts: List<T>,
            selectedIds: List<K>,
            id: (T) -> K,
            placeholder: (index: Int) -> T
    ): List<T> {
        // Always returns exactly four entries, indices 0 to 3, whatever the size of selectedIds.
        // Ids after the fourth are ignored.
        return 0.rangeTo(3)
                .map {
                    val selectedContactId = selectedIds.getOrNull(it)
                    val selectedContact = if (selectedContactId != null) {
                        contacts.firstOrNull { id(it) == selectedContactId }
                    } else {
                        null
                    }
                    // The placeholder receives the slot index, so each empty slot can differ.
                    selectedContact ?: placeholder(it)
                }
    }
}
