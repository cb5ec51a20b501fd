/*
 * Turns launcher user actions into named analytics events with parameters and sends them through
 * AnalyticsManager. The actions cover wizard steps, drawer opens and actions, search, memory
 * cleaning, and edits to favorite contacts and apps. As a singleton it remembers the source of the
 * most recent drawer opening. Drawer actions, memory cleans and search opens attach that source,
 * so logDrawerOpen has to run first or those events carry "undefined".
 */
package com.weldavik.nalulauncher.injection

import com.weldavik.nalulauncher.core.contacts.data.ContactAppType
import com.weldavik.nalulauncher.search.SearchContentState

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class NaluAnalytics @Inject constructor(private val analyticsManager: AnalyticsManager) {

    enum class DrawerOpenSource {
        NORMAL,
        DRAG,
        LONG_PRESS,
        FLOATING_TAP,
        FLOATING_TAP_OR_DRAG,
        BACK,
    }

    enum class DrawerAction {
        FAVORITE_CONTACT,
        FAVORITE_APP,
        RECENT_APP,
        SEARCH_APP,
        SEARCH_CONTACT,
        FIRST_APP_IN_SEARCH,
        FIRST_CONTACT_IN_SEARCH,
        DRAWER_APP,
    }

    /**
     * Only logDrawerOpen writes this value, and nothing resets it. A later event reports the last
     * source even if the drawer was closed in between.
     */
    private var lastSource: DrawerOpenSource? = null

    /**
     * progress indexes steps, so it must lie in 0..7, and it must be at least 1 when
     * previousStatus is given, or the array access throws. For example, logStep(2, true) sends
     * wizard_steps with 1_permissions_button=next, then wizard_next_pressed_1_permissions, then
     * wizard_2_apps.
     */
    fun logStep(progress: Int, previousStatus: Boolean? = null, logAsAdvance: Boolean = true) {
        // A non-null previousStatus reports how the step before progress ended. true is sent as
        // "next" and also raises its own event, while false is sent as "skip".
        previousStatus?.let {
            val previousProgress = progress - 1
            analyticsManager.sendEvent("wizard_steps", mapOf(
                "${previousProgress}_${steps[previousProgress]}_button" to if(previousStatus) "next" else "skip"
            ))
            if(previousStatus) {
                analyticsManager.sendEvent("wizard_next_pressed_${previousProgress}_${steps[previousProgress]}")
            }
        }
        // With logAsAdvance false, only the previous step's outcome is sent, without the event for
        // reaching this step.
        if(logAsAdvance) {
            analyticsManager.sendEvent("wizard_${progress}_${steps[progress]}")
        }
    }

    fun logDrawerOpen(source: DrawerOpenSource) {
        analyticsManager.sendEvent("drawer_open", mapOf(
            "source" to source.name
        ))
        lastSource = source
    }

    /**
     * Repeats the "undefined" fallback of getLastSourceParam inline. The contactApp key is added
     * to the map only when a type is given.
     */
    fun logDrawerAction(action: DrawerAction, type: ContactAppType? = null) {
        analyticsManager.sendEvent("drawer_action", mapOf(
            "action" to action.name,
            "source" to (lastSource?.name ?: "undefined")
        ).let {
            if(type != null) it + ("contactApp" to type.name)
            else it
        })
    }

    private fun getLastSourceParam() = lastSource?.name ?: "undefined"

    /**
     * Memory figures go as integer parameters, while the drawer source stays a string parameter.
     */
    fun logMemoryCleaned(memoryFreed: Int, totalMemory: Int) {
        analyticsManager.sendEvent("memory_clean", mapOf(
            "source" to getLastSourceParam()
        ), mapOf(
            "memory" to memoryFreed,
            "total_memory" to totalMemory
        ))
    }

    fun logSearchOpened() {
        analyticsManager.sendEvent("search_opened", mapOf("source" to getLastSourceParam()))
    }

    fun logCancelLastSearchFilter() {
        analyticsManager.sendEvent("search_cancel_last_filter")
    }

    fun logToggleSearchType(contentState: SearchContentState) {
        analyticsManager.sendEvent("search_toggle_search_type", mapOf(
            "type" to contentState.name
        ))
    }

    fun logSearchFilter(filter: String) {
        analyticsManager.sendEvent("search_filter", mapOf(
            "filter" to filter
        ))
    }

    fun logCancelSearchFilter() {
        analyticsManager.sendEvent("search_cancel_filter")
    }

    /**
     * The two positions are sent as integer parameters named source and target. These are not the
     * drawer source string used by other events.
     */
    fun logSwapContacts(from: Int, to: Int) {
        analyticsManager.sendEvent("contacts_swap", intParams = mapOf(
            "source" to from,
            "target" to to
        ))
    }

    fun logRemovedContact(remaining: Int) {
        analyticsManager.sendEvent("contact_removed", intParams = mapOf(
            "total_contacts" to remaining
        ))
    }

    fun logContactChosen(
        callApps: Int,
        callActions: Int,
        messageApps: Int,
        messageActions: Int,
        total: Int) {
        analyticsManager.sendEvent("contact_saved", intParams = mapOf(
            "call_apps_size" to callApps,
            "call_actions_size" to callActions,
            "message_apps_size" to messageApps,
            "message_actions_size" to messageActions,
            "total_contacts" to total
        ))
    }

    fun logSwapApps(from: Int, to: Int) {
        analyticsManager.sendEvent("app_swap", intParams = mapOf(
            "source" to from,
            "target" to to
        ))
    }

    fun logRemovedApp(remaining: Int) {
        analyticsManager.sendEvent("app_removed", intParams = mapOf(
            "total_apps" to remaining
        ))
    }

    fun logAppChosen(total: Int) {
        analyticsManager.sendEvent("app_saved", intParams = mapOf(
            "total_apps" to total
        ))
    }

    companion object {
        /**
         * Ordered by wizard progress. logStep sends both the index and this name, so reordering
         * changes the event names.
         */
        private val steps = arrayOf(
            "welcome",
            "permissions",
            "apps",
            "contacts",
            "tutorial_app",
            "tutorial_contact",
            "tutorial_real",
            "wizard_end")
    }
}
