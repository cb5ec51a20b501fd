/*
 * Coordinates the search bottom sheet and the app and contact cells shown in it, keeping a state
 * that embeds the nested SearchViewModel's state. The init block registers that sub view model so
 * its state is copied into searchState. Opening or starting to drag the sheet makes it visible and
 * reloads search items, back hides it, and reset clears both states. Click handlers run through
 * uiActions against the current activity, launching apps, opening contacts, starting drags or
 * opening the app chooser.
 */
package com.weldavik.nalulauncher.search

import android.app.Activity
import android.support.v4.app.Fragment
import android.view.View
import com.android.launcher3.Launcher
import com.weldavik.launcher.IntentCustomizer
import com.weldavik.launcher.setParam
import com.weldavik.mvvm.Messages
import com.weldavik.nalulauncher.MainActivity
import com.weldavik.nalulauncher.NaluViewModel
import com.weldavik.nalulauncher.chooseapps.ChooseAppsFragment
import com.weldavik.nalulauncher.core.apps.AppsFinder
import com.weldavik.nalulauncher.floating.AppFloatingItem
import com.weldavik.nalulauncher.floating.ContactFloatingItem
import com.weldavik.nalulauncher.floating.EmptyAppFloatingItem
import com.weldavik.nalulauncher.floating.FloatingDragSource
import com.weldavik.nalulauncher.floating.FloatingItem
import com.weldavik.nalulauncher.floating.viewholders.FloatingCellClickListener
import com.weldavik.nalulauncher.injection.NaluAnalytics
import com.weldavik.nalulauncher.injection.NaluAnalytics.DrawerAction
import com.weldavik.nalulauncher.settings.SettingsActivity
import com.weldavik.nalulauncher.util.SingleFragmentActivity
import org.jetbrains.anko.startActivity
import javax.inject.Inject

class SearchCoordinatorViewModel @Inject constructor(
  val searchViewModel: SearchViewModel,
  private val messages: Messages,
  private val naluAnalytics: NaluAnalytics,
  private val appsFinder: AppsFinder
) : NaluViewModel<SearchCoordinatorViewState>(SearchCoordinatorViewState()), FloatingCellClickListener {

  init {
    registerSubViewModel(searchViewModel) { state, searchState -> state.copy(searchState = searchState) }
  }

  fun openOverflow() {
    uiActions {
      it.startActivity<SettingsActivity>()
    }
  }

  fun openBottomSheet(vibrate: Boolean = false) {
    if (vibrate) messages.vibrate()
    // searchExpanded is set true here and stays true until onSearchExpanded clears it.
    setState(state.copy(searchVisible = true, searchExpanded = true))
    searchViewModel.reloadItems()
    naluAnalytics.logSearchOpened()
  }

  fun onStartBottomSheetDragging() {
    // The guard stops repeated drag events from reloading items while the sheet is already
    // visible.
    if (!state.searchVisible) {
      setState(state.copy(searchVisible = true))
      searchViewModel.reloadItems()
    }
  }

  fun onSearchExpanded() {
    setState(state.copy(searchExpanded = false))
  }

  /**
   * Returns true when hiding the sheet consumed the back press, and false so the caller can handle
   * it.
   */
  fun onBack(): Boolean {
    if (state.searchVisible) {
      setState(state.copy(searchVisible = false, searchExpanded = false))
      return true
    }
    return false
  }

  override fun onItemClicked(item: FloatingItem, pos: Int, fromSearch: Boolean) {
    if (item is AppFloatingItem) {
      uiActions { activity ->
        val (packageName, name) = item.app
        if (fromSearch) appsFinder.onClickInSearch(packageName, name)
        // The activity is finished or the drawer closed only when launch reports success, but the
        // drawer action is logged either way.
        if (item.app.launch(activity)) {
          finishActivityOrCloseDrawer(activity)
        }
        // A search click takes priority; otherwise the position decides, so pos 3 logs
        // FAVORITE_APP and pos 8 logs RECENT_APP.
        val action = when {
          fromSearch -> DrawerAction.SEARCH_APP
          pos < 8 -> DrawerAction.FAVORITE_APP
          else -> DrawerAction.RECENT_APP
        }
        naluAnalytics.logDrawerAction(action)
      }
    } else if (item is ContactFloatingItem) {
      uiActions {
        item.open(it)
        naluAnalytics.logDrawerAction(DrawerAction.SEARCH_CONTACT)
      }
    }
  }

  override fun onItemLongClicked(view: View, item: FloatingItem, position: Int): Boolean {
    return when {
      item is AppFloatingItem -> {
        // In MainActivity a long press starts dragging the app; any other activity opens
        // ChooseAppsFragment through the launcher's intent customizer instead.
        uiActions { activity ->
          if (activity is MainActivity)
            activity.beginDrag(item, view, FloatingDragSource(activity as Launcher))
          else {
            val launcher = SingleFragmentActivity.launcher
            val intent = IntentCustomizer<Class<out Fragment>>(activity, launcher.contextClass).setParam(ChooseAppsFragment::class.java)
            launcher.customizer(intent, activity)
            activity.startActivity(intent)
          }
        }
        return true
      }
      item is EmptyAppFloatingItem -> {
        uiActions {
          val launcher = SingleFragmentActivity.launcher
          val intent = IntentCustomizer<Class<out Fragment>>(it, launcher.contextClass).setParam(ChooseAppsFragment::class.java)
          launcher.customizer(intent, it)
          it.startActivity(intent)
        }
        return true
      }
      else -> false
    }
  }

  /**
   * MainActivity stays open and returns to its workspace, while any other activity is finished.
   */
  private fun finishActivityOrCloseDrawer(activity: Activity) {
    if (activity is MainActivity) {
      activity.showWorkspace(true)
    } else {
      activity.finish()
    }
  }

  /**
   * Both this state and the nested search view model's state go back to their defaults.
   */
  fun reset() {
    setState(SearchCoordinatorViewState())
    searchViewModel.setState(SearchViewState())
  }
}
