/*
 * Holds the launcher's search state and rebuilds the list of search results whenever that state
 * changes. The filter, color, content-type and expand methods each update the state through
 * setState and then call reloadItems. reloadItems loads apps and contacts on the io scheduler,
 * merges them and writes the combined items back to state on the main thread. filterIsColor is an
 * ordered stack of markers, with true for the color filter and false for each text filter, so
 * cancelLastFilter can undo the most recent one. launchFirstItem and finishActivityOrCloseDrawer
 * need an Activity, so they run through uiActions.
 */
package com.weldavik.nalulauncher.search

import android.app.Activity
import com.weldavik.klib.map2
import com.weldavik.logs.LogConsumer
import com.weldavik.mvvm.Messages
import com.weldavik.nalulauncher.MainActivity
import com.weldavik.nalulauncher.NaluViewModel
import com.weldavik.nalulauncher.R
import com.weldavik.nalulauncher.core.apps.AppsFinder
import com.weldavik.nalulauncher.core.apps.InstalledApp
import com.weldavik.nalulauncher.core.contacts.data.ContactsLoader
import com.weldavik.nalulauncher.floating.AppFloatingItem
import com.weldavik.nalulauncher.floating.ContactFloatingItem
import com.weldavik.nalulauncher.floating.ExpandFloatingItem
import com.weldavik.nalulauncher.floating.FloatingItem
import com.weldavik.nalulauncher.floating.MessageFloatingItem
import com.weldavik.nalulauncher.floating.SelectableFloatingItem
import com.weldavik.nalulauncher.floating.TitleFloatingItem
import com.weldavik.nalulauncher.injection.NaluAnalytics
import com.weldavik.nalulauncher.permissions.PermissionsManager
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.Observables
import io.reactivex.rxkotlin.addTo
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject

class SearchViewModel @Inject constructor(
    private val messages: Messages,
    private val appsFinder: AppsFinder,
    private val contactsLoader: ContactsLoader,
    private val permissionsManager: PermissionsManager,
    private val naluAnalytics: NaluAnalytics
) : NaluViewModel<SearchViewState>(SearchViewState()) {

    /**
     * Subscription that loads the current search results
     */
    private var filterDisposable: Disposable? = null

    /**
     * Each text filter also pushes a false marker, so filters and the false entries of
     * filterIsColor grow in step, and cancelLastFilter can pop them together.
     */
    fun filter(filter: String) {
        messages.vibrate()
        val newFilters = state.filters + filter
        setState { state ->
            state.copy(
                filters = newFilters,
                filterIsColor = state.filterIsColor + false
            )
        }
        reloadItems()
        naluAnalytics.logSearchFilter(filter)
    }

    fun toggleAppsContacts() {
        messages.vibrate()
        // Moves to the next SearchContentState and wraps past the last one. With three constants,
        // ordinal 2 gives (2 + 1) % 3 = 0.
        val newOption = SearchContentState.values()[(state.contentState.ordinal+1) % SearchContentState.values().size]
        setState { state -> state.copy(contentState = newOption) }
        reloadItems()
        naluAnalytics.logToggleSearchType(newOption)
    }

    fun cancelLastFilter() {
        // With an empty marker stack there is nothing to undo, so it returns early, before the
        // vibration.
        if (state.filterIsColor.isEmpty()) return
        messages.vibrate()

        // The last marker decides what is undone: true clears selectedColor, and false drops the
        // last text filter, leaving the color as it is.
        val wasColor = state.filterIsColor.last()
        val newIsColor = state.filterIsColor.take(state.filterIsColor.size - 1)

        setState { state ->
            val newState = if (wasColor) {
                state.copy(selectedColor = null, filterIsColor = newIsColor)
            } else {
                state.copy(filters = state.filters.take(state.filters.size - 1), filterIsColor = newIsColor)
            }
            newState
        }

        reloadItems()
        naluAnalytics.logCancelLastSearchFilter()
    }

    fun filterByColor(newColor: Int) {
        // Color filtering is accepted only in the modes that list apps.
        if (state.contentState !in listOf(SearchContentState.APPS, SearchContentState.APPS_AND_CONTACTS)) return
        // Picking the color that is already selected turns it off. For example, selectedColor 5
        // and newColor 5 give null.
        val effectiveColor = if (state.selectedColor == newColor) null else newColor
        if (state.selectedColor == effectiveColor) return
        messages.vibrate()

        val newIsColor = when {
            // Clearing the color removes every true marker but keeps the false text markers in
            // their order.
            effectiveColor == null -> state.filterIsColor.filter { true != it }
            // Only one color marker is kept, so a repeated color change does not push a second
            // entry.
            true in state.filterIsColor -> state.filterIsColor
            else -> state.filterIsColor + true
        }

        setState { state ->
            state.copy(
                selectedColor = effectiveColor,
                filterIsColor = newIsColor
            )
        }

        reloadItems()

        if (effectiveColor != null) {
            naluAnalytics.logSearchFilter(effectiveColor.toString())
        }
    }

    fun cancelFilter(): Boolean {
        // Clears text and color filters and the whole marker stack together, so the three stay
        // consistent. The method returns true in every case.
        setState { state -> state.copy(filters = emptyList(), selectedColor = null, filterIsColor = emptyList()) }
        reloadItems()
        naluAnalytics.logCancelSearchFilter()
        return true
    }



    fun reloadItems() {
        // Disposing the previous load means results for an older filter cannot arrive later and
        // overwrite the newer list.
        filterDisposable?.dispose()

        val appsObservable: Observable<List<SelectableFloatingItem>> = when(state.contentState) {
            // In apps-only mode the full list is loaded with no cap, and a blank title item goes
            // in place of the section header.
            SearchContentState.APPS -> {
                appsFinder.loadApps(filters = state.filters, selectedColor = state.selectedColor).map2 {
                    appItem(it.first, it.second)
                }.map { it.addFakeHeader() }
            }
            SearchContentState.CONTACTS -> {
                Observable.just(emptyList<SelectableFloatingItem>())
            }
            else -> {
                appsFinder.loadApps(
                    filters = state.filters,
                    selectedColor = state.selectedColor,
                    maxResults = when(state.appsExpanded) {
                        true -> Int.MAX_VALUE
                        // The collapsed cap of 4 matches the size >= 4 check in
                        // addHeaderAndExpandItems, so a capped section gets an expand item.
                        false -> 4
                    }
                ).map2 { appItem(it.first, it.second) }.map { apps ->
                    apps.addHeaderAndExpandItems(R.string.apps_title, state.appsExpanded, true)
                }
            }
        }

        val contactObservable: Observable<List<SelectableFloatingItem>> = when {
            state.contentState == SearchContentState.APPS -> {
                Observable.just(emptyList<SelectableFloatingItem>())
            }

            // The permission check comes before the contacts-only and mixed branches, so without
            // permission both modes show the permission message instead of contacts.
            !permissionsManager.contactPermissionAvailable -> {
                Observable.just(
                    messages.getString(R.string.contact_permission_search).let {
                        listOf(SelectableFloatingItem(MessageFloatingItem(it)))
                    }
                )
            }
            state.contentState == SearchContentState.CONTACTS -> {
                // toObservable turns the loader result into an Observable so it can be combined
                // with the apps stream below.
                contactsLoader.loadContacts(filters = state.filters, maxContacts = Int.MAX_VALUE).map2 { (contact, colors) ->
                    SelectableFloatingItem(ContactFloatingItem(contact.id.toString(), contact.name), colors)
                }.map {
                    it.addFakeHeader()
                }.toObservable()
            }
            else -> {
                contactsLoader.loadContacts(
                    filters = state.filters,
                    maxContacts = when(state.contactsExpanded) {
                        true -> Int.MAX_VALUE
                        false -> 4
                    }
                ).map2 { (contact, colors) ->
                    SelectableFloatingItem(ContactFloatingItem(contact.id.toString(), contact.name), colors)
                }.map { contacts ->
                    contacts.addHeaderAndExpandItems(R.string.contacts_title, state.contactsExpanded, false) }.toObservable()
            }
        }

        // combineLatest emits only after both sources have produced a value, and it always puts
        // apps before contacts. Errors go to LogConsumer. Adding to the shared disposable ties the
        // subscription to the view model's lifetime.
        filterDisposable = Observables.combineLatest(appsObservable.subscribeOn(Schedulers.io()), contactObservable.subscribeOn(Schedulers.io())) { apps, contacts ->
            apps + contacts
        }.observeOn(AndroidSchedulers.mainThread()).subscribe({ items ->
            setState { state -> state.copy(items = items) }
        }, LogConsumer).also {
            it.addTo(disposable)
        }

    }

    /**
     * Single-type modes get a blank title in place of a named section header.
     */
    private fun List<SelectableFloatingItem>.addFakeHeader(): List<SelectableFloatingItem> =
        listOf(SelectableFloatingItem(TitleFloatingItem(""))) + this

    private fun appItem(app: InstalledApp, colors: List<Int>) = SelectableFloatingItem(AppFloatingItem(app), colors)
    /**
     * The header appears only for a non-empty section, and the expand item only when the section
     * reached 4 entries. For example, 4 collapsed apps give title, 4 apps and expand item, which
     * is 6 entries, while 3 apps give 4 entries. appsExpand tells show() which flag to flip.
     */
    private fun List<SelectableFloatingItem>.addHeaderAndExpandItems(titleStringId: Int, expanded: Boolean, appsExpand: Boolean): List<SelectableFloatingItem> =
        mutableListOf<SelectableFloatingItem>().apply {
            if (this@addHeaderAndExpandItems.isNotEmpty()) {
                add(titleItem(titleStringId))
                addAll(this@addHeaderAndExpandItems)
            }
            if (this@addHeaderAndExpandItems.size >= 4) {
                add(expandItem(appsExpand, expanded))
            }
        }

    private fun expandItem(appsExpand: Boolean, expanded: Boolean) = SelectableFloatingItem(ExpandFloatingItem(appsExpand, expanded))
    private fun titleItem(titleStringId: Int) = SelectableFloatingItem(TitleFloatingItem(messages.getString(titleStringId)))

    fun launchFirstItem() {
        messages.vibrate()
        uiActions { activity: Activity ->
            val first = state.firstItem?.item
            if (first is AppFloatingItem) {
                val (packageName, className) = first.app
                // The click is recorded before the launch, whether or not the launch succeeds.
                appsFinder.onClickInSearch(packageName, className)
                // The drawer is closed or the activity finished only when launch reports success.
                if (first.app.launch(activity)) {
                    finishActivityOrCloseDrawer(activity)
                }
                naluAnalytics.logDrawerAction(NaluAnalytics.DrawerAction.FIRST_APP_IN_SEARCH)
            } else if (first is ContactFloatingItem) {
                first.open(activity)
                naluAnalytics.logDrawerAction(NaluAnalytics.DrawerAction.FIRST_CONTACT_IN_SEARCH)
            }
        }
    }

    private fun finishActivityOrCloseDrawer(activity: Activity) {
        // Inside MainActivity the search belongs to its drawer, so it shows the workspace instead
        // of finishing the activity.
        if (activity is MainActivity) {
            activity.showWorkspace(true)
        } else {
            activity.finish()
        }
    }

    fun show(item: FloatingItem) {
        // Only expand items react. appsExpand picks whether the apps flag or the contacts flag
        // flips, and reloadItems then applies the new cap.
        if (item !is ExpandFloatingItem) return
        setState {
            it.run {
                when (item.appsExpand) {
                    true -> copy(appsExpanded = !appsExpanded)
                    false -> copy(contactsExpanded = !contactsExpanded)
                }
            }
        }
        reloadItems()
    }

    fun onScrolled(firstPosition: Int) {
        // True when the first visible position holds a contact. A position past the end gives null
        // and so false. The state is written only when the value changes.
        val newVal = state.items.getOrNull(firstPosition)?.item is ContactFloatingItem
        if (state.onlyContactsVisible != newVal) {
            setState { state -> state.copy(onlyContactsVisible = newVal) }
        }
    }
}
