/*
 * Drives a floating launcher panel: it loads the panel's items, tracks which one is selected, and
 * turns taps, long presses and finger drags into app launches, contact calls or messages, or
 * screens for choosing apps and contacts. All state sits in one FloatingViewState that is replaced
 * through setState, and the weather sub view model writes into its own part of that state. Drag
 * handling depends on call order: onMove runs as the finger travels and updates the selection and
 * the expanded contact, then onActionUp acts on whatever is selected at release. Work that needs
 * an Activity runs inside uiActions blocks.
 */
package com.weldavik.nalulauncher.floating

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.support.v4.app.Fragment
import android.view.View
import android.widget.Toast
import com.weldavik.launcher.IntentCustomizer
import com.weldavik.launcher.setParam
import com.weldavik.nalulauncher.MainActivity
import com.weldavik.nalulauncher.NaluViewModel
import com.weldavik.nalulauncher.R
import com.weldavik.nalulauncher.chooseapps.ChooseAppsFragment
import com.weldavik.nalulauncher.contacts.ChooseContactsFragment
import com.weldavik.nalulauncher.core.FavoriteContactAction
import com.weldavik.nalulauncher.core.apps.AppsFinder
import com.weldavik.nalulauncher.core.contacts.data.ContactAppType
import com.weldavik.nalulauncher.floating.viewholders.FloatingCellClickListener
import com.weldavik.nalulauncher.injection.NaluAnalytics
import com.weldavik.nalulauncher.permissions.PermissionsManager
import com.weldavik.nalulauncher.util.Coroutines
import com.weldavik.nalulauncher.util.SingleFragmentActivity
import javax.inject.Inject
import kotlinx.coroutines.async

class FloatingViewModel @Inject constructor(private val itemsLoader: FloatingItemsLoader,
                                            private val floatingViewPosition: FloatingViewPosition,
                                            private val appsFinder: AppsFinder,
                                            private val permissionsManager: PermissionsManager,
                                            val weatherViewModel: WeatherViewModel,
                                            private val naluAnalytics: NaluAnalytics,
                                            private val coroutines: Coroutines)
    : NaluViewModel<FloatingViewState>(FloatingViewState()), FloatingCellClickListener {

    init {
        // The reducer copies each weather state into weatherViewState, so weather updates reach
        // this model's state without touching items or selection.
        registerSubViewModel(weatherViewModel, { t, r -> t.copy(weatherViewState = r) })
    }

    fun resetAndReloadItems() {
        // Keeps the current weather state so the weather part does not blank out while the items
        // reload; selection and expanded contact go back to their defaults.
        setState(FloatingViewState(weatherViewState = state.weatherViewState))
        reloadItems()
    }

    fun reloadItems() {
        coroutines {
            // Items load concurrently with the permission check below, so the two waits overlap.
            val itemsAsync = async {
                itemsLoader.loadItems().map { SelectableFloatingItem(it) }
            }
            val recentApps = permissionsManager.recentApps()

            // Awaited before the state is read, so a weather update made meanwhile is kept.
            val items = itemsAsync.await()
            // The expanded position is cleared because an index into the old list need not point
            // at the same contact in the new one.
            setState(state.copy(items = items, expandedContactPosition = -1, recentAppsPermissionAvailable = recentApps))
        }
    }

    fun openRecentAppsSettings() {
        uiActions {
            try {
                // If no activity handles this settings action, startActivity throws and the catch
                // shows a toast pointing to the settings app instead; the first toast shows only
                // after a successful start.
                it.startActivity(Intent("android.settings.USAGE_ACCESS_SETTINGS"))
                Toast.makeText(it, R.string.enable_in_this_menu, Toast.LENGTH_LONG).show()
            } catch (e: Exception) {
                Toast.makeText(it, R.string.enable_in_settings, Toast.LENGTH_LONG).show()
            }
        }
    }

    /**
     * The branch order matters: a favorite contact with both call and message is caught by the
     * first test and expanded, so the later favorite contact branch handles only contacts with a
     * single action.
     */
    override fun onItemClicked(item: FloatingItem, position: Int, search: Boolean) {
        // A contact offering both call and message is expanded to show both buttons instead of
        // acting at once; other contacts run their one action below.
        if (item is FavoriteContactFloatingItem && item.contact.containsCallAndMessage()) {
            val newItemAt = position
            setState(state.copy(items = state.items.mapIndexed { i, floatingItem -> floatingItem.copy(selected = i == newItemAt) },
                    expandedContactPosition = newItemAt))

        } else if (item is AppFloatingItem) {
            uiActions {
                val (packageName, name) = item.app
                // The search click is recorded before launching, whether or not the launch
                // succeeds.
                if (search) appsFinder.onClickInSearch(packageName, name)

                // The panel closes only when launch returns true; a failed launch leaves it open.
                if (item.app.launch(it)) {
                    finishActivityOrCloseDrawer(it)
                }

                // Search takes precedence, then the first eight positions count as favorites:
                // position 3 logs FAVORITE_APP, position 8 logs RECENT_APP. The event is logged
                // even if the launch failed.
                val action = if (search) NaluAnalytics.DrawerAction.SEARCH_APP
                                else if (position < 8) NaluAnalytics.DrawerAction.FAVORITE_APP
                                else NaluAnalytics.DrawerAction.RECENT_APP
                naluAnalytics.logDrawerAction(action)
            }
        } else if (item is FavoriteContactFloatingItem) {
            uiActions {
                // The message action wins when present; if both are null, executeContactAction
                // does nothing.
                executeContactAction(it, item.contact.messageAction ?: item.contact.callAction)
            }
        } else if (item is ContactFloatingItem) {
            uiActions {
                item.open(it)
                naluAnalytics.logDrawerAction(NaluAnalytics.DrawerAction.SEARCH_CONTACT)
            }
        } else if (item is EmptyContactFloatingItem) {
            uiActions {
                // The host activity is started with the chooser fragment's class passed as an
                // intent parameter, and the launcher's customizer is applied before starting.
                val launcher = SingleFragmentActivity.launcher
                val intent = IntentCustomizer<Class<out Fragment>>(it, launcher.contextClass).setParam(ChooseContactsFragment::class.java)
                launcher.customizer(intent, it)
                it.startActivity(intent)
            }
        } else if (item is EmptyAppFloatingItem) {
            uiActions {
                val launcher = SingleFragmentActivity.launcher
                val intent = IntentCustomizer<Class<out Fragment>>(it, launcher.contextClass).setParam(ChooseAppsFragment::class.java)
                launcher.customizer(intent, it)
                it.startActivity(intent)
            }
        }
    }

    /**
     * Does nothing when the action or its type is null. A call without call permission requests
     * the permission instead of dialing, and the call is not retried here.
     */
    internal fun executeContactAction(context: Activity, action: FavoriteContactAction?) {
        val specifiedAction = action?.type
        if (action != null && specifiedAction != null) {
            if (specifiedAction == ContactAppType.CALL && !permissionsManager.callPermissionAvailable) {
                requestCallPermission(context)
            } else {
                context.startActivity(specifiedAction.toIntent(action.intentUri))
                finishActivityOrCloseDrawer(context)
                naluAnalytics.logDrawerAction(NaluAnalytics.DrawerAction.FAVORITE_CONTACT, specifiedAction)
            }
        }
    }

    @SuppressLint("NewApi")
    private fun requestCallPermission(activity: Activity) {
        // The permission result returns to the activity under request code 122.
        activity.requestPermissions(arrayOf(Manifest.permission.CALL_PHONE), 122)
    }

    /**
     * Returns true when the long press is consumed, false for item types with no long-press
     * behaviour.
     */
    override fun onItemLongClicked(view: View, item: FloatingItem, position: Int): Boolean {
        if (item is FavoriteContactFloatingItem && item.contact.containsCallAndMessage()) {
            val newItemAt = position
            setState(state.copy(items = state.items.mapIndexed { i, floatingItem -> floatingItem.copy(selected = i == newItemAt) },
                    expandedContactPosition = newItemAt))
            return true

        } else if (item is AppFloatingItem) {
            // Inside MainActivity the app starts a drag; in any other host the long press opens
            // the app chooser instead.
            uiActions { activity ->
                if (activity is MainActivity) {
                    activity.beginDrag(item, view, FloatingDragSource(activity))

                } else {
                    val launcher = SingleFragmentActivity.launcher
                    val intent = IntentCustomizer<Class<out Fragment>>(activity, launcher.contextClass).setParam(ChooseAppsFragment::class.java)
                    launcher.customizer(intent, activity)
                    activity.startActivity(intent)
                }
            }
            return true

        } else if (item is EmptyAppFloatingItem) {
            uiActions {
                val launcher = SingleFragmentActivity.launcher
                val intent = IntentCustomizer<Class<out Fragment>>(it, launcher.contextClass).setParam(ChooseAppsFragment::class.java)
                launcher.customizer(intent, it)
                it.startActivity(intent)
            }
            return true
        }

        return false
    }

    /**
     * In MainActivity the panel closes by showing the workspace; any other host activity is
     * finished.
     */
    private fun finishActivityOrCloseDrawer(context: Activity) {
        if (context is MainActivity) {
            context.showWorkspace(true)
        } else {
            context.finish()
        }
    }

    /**
     * Becomes true once onMove has run; onActionUp then closes the host rather than only hiding
     * the floating view when nothing is selected.
     */
    private var closeOnUpEvent = false

    // Updates the selection while the finger moves over the items, keeping an expanded contact
    // selected while the call or message button is hovered.
    fun onMove(position: Int, overCall: Boolean, overMessage: Boolean, out: Boolean) {
        closeOnUpEvent = true

        // The state is replaced only when the hovered position or hovered button changes, so
        // repeated move events over the same spot emit nothing.
        if (position != state.overPosition || state.callSelected != overCall || state.messageSelected != overMessage) {
            val item = state.items.getOrNull(position)?.item

            // Example: over position 2, a favorite contact with both actions, the result is 2 and
            // item 2 is selected. Moving onto its call button keeps 2 even though the position
            // changes. Moving onto an app at 5 gives -1, and item 5 is selected.
            val newExpandedContactPosition: Int = if (overCall || overMessage) {
                state.expandedContactPosition
            } else if (item is FavoriteContactFloatingItem && item.contact.containsCallAndMessage()) {
                position
            } else {
                -1
            }

            val newItemAt = if (newExpandedContactPosition == -1) position else newExpandedContactPosition

            setState(state.copy(items = state.items.mapIndexed { index, floatingItem ->
                val selected = index == newItemAt
                // Items whose selection is unchanged are reused rather than copied.
                if (floatingItem.selected != selected) floatingItem.copy(selected = selected) else floatingItem
            }, expandedContactPosition = newExpandedContactPosition, overPosition = position,
                    callSelected = overCall, messageSelected = overMessage, overSearch = out))
        }
    }

    fun onActionUp() {
        val firstSelected = state.items.indexOfFirst { it.selected }

        if (firstSelected != -1) {
            if (state.expandedContactPosition != -1) {
                uiActions {
                    // The cast relies on expandedContactPosition being set only for favorite
                    // contact items, as onMove and the click handlers do.
                    val expandedItem = state.items[state.expandedContactPosition].item as FavoriteContactFloatingItem
                    if (state.callSelected) {
                        executeContactAction(it, expandedItem.contact.callAction)
                    } else if (state.messageSelected) {
                        executeContactAction(it, expandedItem.contact.messageAction)
                    } else {
                        // Releasing on an expanded contact without hovering either button just
                        // closes the panel.
                        finishActivityOrCloseDrawer(it)
                    }
                }
            } else {
                // A plain selected item is handled exactly like a non-search tap.
                onItemClicked(state.items[firstSelected].item, firstSelected, false)
            }
        } else {
            if (closeOnUpEvent) {
                uiActions {
                    finishActivityOrCloseDrawer(it)
                }
            } else {
                // With no selection and no movement, only the floating view is hidden and the host
                // activity stays.
                floatingViewPosition.setVisible(false)
            }
        }
    }

    fun hideExpandedContact() {
        setState(state.copy(items = state.items.map { if (it.selected) it.copy(selected = false) else it },
                expandedContactPosition = -1))
    }

    fun callSelectedUser() {
        // getOrNull turns the -1 "nothing expanded" index into null, so nothing happens without an
        // expanded contact.
        val item = state.items.getOrNull(state.expandedContactPosition)?.item as FavoriteContactFloatingItem?
        if (item != null) {
            uiActions {
                executeContactAction(it, item.contact.callAction)
                // The contact collapses only inside the uiActions block, so only when an Activity
                // was available to run the action.
                hideExpandedContact()
            }
        }
    }

    fun messageSelectedUser() {
        val item = state.items.getOrNull(state.expandedContactPosition)?.item as FavoriteContactFloatingItem?
        if (item != null) {
            uiActions {
                executeContactAction(it, item.contact.messageAction)
                hideExpandedContact()
            }
        }
    }

    fun reloadWeather() {
        // Results arrive through the reducer registered in init.
        weatherViewModel.reload()
    }
}
