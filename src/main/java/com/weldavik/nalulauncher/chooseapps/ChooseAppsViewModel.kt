/*
 * Backs the screen where the user picks up to four favourite apps. loadApps joins the sorted
 * installed apps with the saved favourites into the state. Select, deselect and swap edit the
 * ordered selection, save it in a background coroutine and log an analytics event. Typing in the
 * search field updates the filter, and startDrag and onDragEnded set and clear the dragged
 * component on the main thread.
 */
package com.weldavik.nalulauncher.chooseapps

import android.databinding.ObservableField

import com.weldavik.klib.addOnPropertyChangedCallback
import com.weldavik.klib.swap
import com.weldavik.logs.LogConsumer
import com.weldavik.nalulauncher.NaluViewModel
import com.weldavik.nalulauncher.core.FavoriteApp
import com.weldavik.nalulauncher.core.FavoriteItemsManager
import com.weldavik.nalulauncher.core.apps.AppManager
import com.weldavik.nalulauncher.core.apps.InstalledApp
import com.weldavik.nalulauncher.injection.NaluAnalytics
import com.weldavik.nalulauncher.util.ChooseItemsViewModel

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.SerialDisposable
import io.reactivex.rxkotlin.Observables
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.schedulers.Schedulers

import javax.inject.Inject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx2.rxSingle

class ChooseAppsViewModel @Inject constructor(private val appManager: AppManager,
                                              private val favoriteManager: FavoriteItemsManager,
                                              private val analytics: NaluAnalytics)
    : NaluViewModel<ChooseAppsViewState>(ChooseAppsViewState()), ChooseItemsViewModel {


    /**
     * Each change to this field is passed to filter, which stores the text in the state's filter.
     */
    override val searchText: ObservableField<String> = ObservableField<String>().addOnPropertyChangedCallback {
        filter(it)
    }

    // The subscription of the last loadApps; a new load disposes the one before it.
    private val appsDisposable = SerialDisposable().also { disposable += it }

    /**
     * Calling this again replaces the previous subscription through appsDisposable.
     */
    fun loadApps() {
        // The list is sorted by the lower-cased label, so letter case does not affect the order.
        val installedApps = appManager.getInstalledApps()
                .map { apps: List<InstalledApp> -> apps.sortedBy { it.label.toLowerCase() } }
                .subscribeOn(Schedulers.io())

        // rxSingle wraps the suspending favourites load as a Single, and subscribeOn runs it on
        // the io scheduler.
        val favApps = rxSingle(Dispatchers.Unconfined) { favoriteManager.loadApps() }
                .subscribeOn(Schedulers.io())
                .toObservable()

        // combineLatest waits until both sources have emitted, then runs again for each new
        // installed-apps list; the favourites Single emits only once.
        appsDisposable.set(Observables.combineLatest(installedApps, favApps) { apps: List<InstalledApp>, favApps: List<FavoriteApp> ->
            // Once loaded, a new emission (an app installed, updated or removed) keeps the current
            // selection, which may have changed since the favourites were read.
            val favPackages = if (state.loading) favApps.map { comp -> Pair(comp.packageName, comp.activityName) }
                    else state.selectedIds.map { Pair(it.packageName, it.activityName) }
            // Selection matches on package plus activity, so two launchers from one package are
            // told apart; the selection follows the saved order, which swap keeps.
            val selectedIds = favPackages.mapNotNull { (pkg, activity) -> apps.firstOrNull { it.isSameComponent(pkg, activity) } }
            Pair(apps, selectedIds)
        }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ (apps, ids) ->
                    setState {
                        // loading turns false on the first result, so later emissions keep the
                        // current selection.
                        copy(
                                allApps = apps,
                                loading = false,
                                selectedIds = ids
                        )
                    }
                }, LogConsumer))
    }

    /**
     * A selected app is removed; any other app is appended only while fewer than four are chosen,
     * so with four selected a fifth click does nothing.
     */
    fun selectApp(clickedApp: InstalledApp) {
        if (clickedApp in state.selectedIds) {
            deselectApp(clickedApp)
        } else if (state.selectedIds.size < 4) {
            val newSelected = state.selectedIds.plus(clickedApp)
            setState {
                copy(selectedIds = newSelected)
            }
            saveApps(newSelected)
            analytics.logAppChosen(newSelected.size)
            // Clearing the search also resets filter through the searchText callback.
            searchText.set("")
        }
    }

    /**
     * The whole ordered list is passed on each change, as package, activity and label; the
     * coroutine is not held in disposable.
     */
    private fun saveApps(selected: List<InstalledApp>) {
        GlobalScope.launch {
            favoriteManager.saveApps(selected.map { FavoriteApp(it.packageName, it.activityName, it.label) })
        }
    }

    /**
     * Removes by equality and keeps the order of the rest: [A, B, C] minus B saves [A, C] and logs
     * size 2.
     */
    private fun deselectApp(app: InstalledApp) {
        val newSelected = state.selectedIds.filter { it != app }
        setState { copy(selectedIds = newSelected) }
        saveApps(newSelected)
        analytics.logRemovedApp(newSelected.size)
    }

    fun deselectApp(index: Int) {
        // An index outside the selection is ignored.
        state.selectedIds.getOrNull(index)?.let { deselectApp(it) }
    }

    fun filter(filter: String) {
        setState { copy(filter = filter) }
    }

    fun swap(from: Int, to: Int) {
        // Acts only when to names an existing selected slot.
        if (state.selectedIds.getOrNull(to) != null) {
            setState { copy(selectedIds = state.selectedIds.swap(from, to)) }
            saveApps(state.selectedIds)
            analytics.logSwapApps(from, to)
        }
    }

    fun startDrag(app: InstalledApp): Disposable {
        // The returned Disposable lets the caller cancel the posted change before it runs.
        return AndroidSchedulers.mainThread().scheduleDirect {
            setState { // Mark the dragged app's component so its entry is flagged as dragged
                copy(draggedItem = app.packageName to app.activityName)
            }
        }
    }

    fun onDrop(to: Int) {

    }

    fun onDragEntered(index: Int) {

    }

    fun onDragExited(index: Int) {

    }

    /**
     * Clears the drag marker, so no entry in apps stays flagged as dragged.
     */
    fun onDragEnded(): Disposable = AndroidSchedulers.mainThread().scheduleDirect {
        setState { copy(draggedItem = null) }
    }


}
