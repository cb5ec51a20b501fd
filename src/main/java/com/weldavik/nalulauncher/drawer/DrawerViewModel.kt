/*
 * Feeds the app drawer. reloadItems loads the installed apps and the favorite apps off the main
 * thread, wraps each in a SelectableFloatingItem and publishes both lists together into
 * DrawerViewState. The view model is also the click listener for drawer cells: a tap launches an
 * app, and a long press starts a drag. Both run inside uiActions with the activity cast to
 * MainActivity. The reload subscription is added to disposable.
 */
package com.weldavik.nalulauncher.drawer

import android.view.View
import android.view.ViewGroup
import com.weldavik.klib.map2
import com.weldavik.logs.LogConsumer
import com.weldavik.nalulauncher.MainActivity
import com.weldavik.nalulauncher.NaluViewModel
import com.weldavik.nalulauncher.R
import com.weldavik.nalulauncher.core.apps.AppsFinder
import com.weldavik.nalulauncher.floating.AppFloatingItem
import com.weldavik.nalulauncher.floating.FloatingDragSource
import com.weldavik.nalulauncher.floating.FloatingItem
import com.weldavik.nalulauncher.floating.FloatingItemsLoader
import com.weldavik.nalulauncher.floating.SelectableFloatingItem
import com.weldavik.nalulauncher.floating.viewholders.FloatingCellClickListener
import com.weldavik.nalulauncher.injection.NaluAnalytics
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.rxkotlin.Observables
import io.reactivex.rxkotlin.addTo
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.rx2.rxSingle
import javax.inject.Inject

class DrawerViewModel @Inject constructor(
    private val appsFinder: AppsFinder,
    val naluAnalytics: NaluAnalytics,
    private val floatingItemsLoader: FloatingItemsLoader
) : NaluViewModel<DrawerViewState>(DrawerViewState()), FloatingCellClickListener {

    fun reloadItems() {
        // combineLatest emits only after both sources have emitted, so state stays unchanged until
        // favorites finish loading; later app-list emissions pair with the last favorites list.
        Observables.combineLatest(
            appsFinder.loadApps(emptyList(), null, sortByClicks = false)
                .map2 { (app, _) -> SelectableFloatingItem(AppFloatingItem(app)) },
            rxSingle(Dispatchers.Unconfined) { floatingItemsLoader.loadFavoriteApps() }.toObservable().map2 { SelectableFloatingItem(it) }
        ).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(Consumer { (items, favoriteApps) ->
                setState(state.copy(items, favoriteApps))
            }, LogConsumer)
            .addTo(disposable)
    }

    override fun onItemClicked(item: FloatingItem, position: Int, isCheckAllowed: Boolean) {
        (item as? AppFloatingItem)?.let { (app) ->
            uiActions {
                // The workspace is shown only when launch reports success, but the analytics event
                // below is logged either way.
                if (app.launch(it)) {
                    (it as MainActivity).showWorkspace(true)
                }
                naluAnalytics.logDrawerAction(NaluAnalytics.DrawerAction.DRAWER_APP)
            }
        }
    }

    override fun onItemLongClicked(view: View, item: FloatingItem, position: Int): Boolean {
        uiActions {
            // Passing false lets ancestors of recycler_layout intercept touches again before the
            // drag begins.
            it.findViewById<ViewGroup>(R.id.recycler_layout).requestDisallowInterceptTouchEvent(false)
            (it as MainActivity).beginDrag(item as AppFloatingItem, view, FloatingDragSource(it))
        }
        return true
    }
}
