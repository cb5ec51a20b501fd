/*
 * Holds the app-choosing screen's state, from which the displayed lists are derived.
 */
package com.weldavik.nalulauncher.chooseapps

import com.weldavik.nalulauncher.core.apps.InstalledApp

data class ChooseAppsViewState(val allApps: List<InstalledApp> = emptyList(),
                               val filter: String = "",
                               val selectedIds: List<InstalledApp> = emptyList(),
                               val loading: Boolean = true,
                               val draggedItem: Pair<String, String>? = null) {
    /**
     * Pads the selection to four slots: with one app selected, indexes 1 to 3 become placeholders,
     * and with four the range is empty.
     */
    val selectedWithPlaceholders: List<InstalledApp> by lazy {
        selectedIds + (selectedIds.size..3).map { InstalledApp.createPlaceholder(it) }
    }

    /**
     * Built on each construction, so every copy filters again; label matching ignores case.
     */
    val apps: List<SelectableApp> = allApps
            .filter { it.label.contains(filter, true) }
            .map { app ->
                SelectableApp(app, app in selectedIds,
                        draggedItem?.let {
                            app.isSameComponent(it.first, it.second)
                        } ?: false)
            }
}
