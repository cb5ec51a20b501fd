/*
 * Backs a screen that sets up a favorite contact shortcut for calls, chats or both, or edits or
 * removes one already saved. State starts from EditFavoriteContactViewState.create and changes
 * only through setState copies; screen work such as finishing or showing a dialog goes through
 * uiActions. Saving and removal run inside the coroutines block, then finish the screen and log
 * counts to analytics. A null favoriteContact means a new favorite, and that choice steers both
 * saveOrCloseEditing and save. Tab 0 picks the shortcut type, and the configure methods move to
 * tab 1.
 */
package com.weldavik.nalulauncher.contacts.detail

import android.support.v4.app.FragmentActivity
import com.weldavik.launcher.invoke
import com.weldavik.nalulauncher.NaluViewModel
import com.weldavik.nalulauncher.core.FavoriteContact
import com.weldavik.nalulauncher.core.FavoriteItemsManager
import com.weldavik.nalulauncher.core.contacts.data.Contact
import com.weldavik.nalulauncher.core.contacts.data.ContactAction
import com.weldavik.nalulauncher.core.contacts.data.ContactApp
import com.weldavik.nalulauncher.injection.NaluAnalytics
import com.weldavik.nalulauncher.util.Coroutines

class EditFavoriteContactViewModel(
    private val favoriteItemsManager: FavoriteItemsManager,
    private val analytics: NaluAnalytics,
    contact: Contact,
    private val favoriteContact: FavoriteContact?,
    val wizard: Boolean = false,
    private val coroutines: Coroutines
) : NaluViewModel<EditFavoriteContactViewState>(
    EditFavoriteContactViewState.create(
        contact,
        favoriteContact,
        wizard
    )
) {

    fun closeDetail() {
        uiActions {
            it.finish()
        }
    }

    fun removeOpenFromFavorites() {
        coroutines {
            val updatedFavoriteContacts =
                favoriteItemsManager.removeContact(state.openContact.id)
            uiActions {
                it.finish()
            }
            // Logs how many favorites remain after the removal.
            analytics.logRemovedContact(updatedFavoriteContacts.size)
        }
    }

    fun selectCallApp(position: Int) {
        // With BOTH, picking a call app moves on to the message tab. For example, BOTH gives tab 2
        // and CALL gives tab 1, as long as an action is set.
        selectApp(state.call, position) { newData ->
            setState {
                copy(
                    call = newData,
                    currentTab = if (newData.selectedAction != null && shortcutType == ShortcutType.BOTH)
                        2
                    else
                        1
                )
            }
        }
    }

    private fun selectApp(appModel: AppsViewState, position: Int, onSuccess: (AppsViewState) -> Unit) {
        val selectedApp = appModel.apps.getOrNull(position)
        // Does nothing for an out-of-range position, because getOrNull returns null, or for the
        // app already selected.
        if (selectedApp != null && selectedApp != appModel.selectedApp) {
            // Expects the app to have at least one action, and uses the first one as the default.
            onSuccess(appModel.copy(selectedApp = selectedApp, selectedAction = selectedApp.actions[0]))
        }
    }

    fun deselectCallApp() {
        setState {
            copy(call = call.deselectApp())
        }
    }

    fun deselectMessageApp() {
        setState {
            copy(message = message.deselectApp())
        }
    }

    fun showChooseNumberDialog() {
        // The call list is used only on tab 1 when the type includes calls. Every other case, such
        // as CHAT on tab 1 or BOTH on tab 2, shows the message actions.
        if (state.currentTab == 1 && state.shortcutType.call) {
            showChooseNumberDialog(state.call.actions, true)
        } else {
            showChooseNumberDialog(state.message.actions, false)
        }
    }

    private fun showChooseNumberDialog(actions: List<SelectableContactAction>, isCall: Boolean) {
        uiActions {
            // The host must be a FragmentActivity, or this cast throws.
            ChooseNumberDialogFragment.factory(ChooseNumberParams(actions, isCall)).show(
                (it as FragmentActivity).supportFragmentManager,
                "choose_phone"
            )
        }
    }

    fun selectMessageApp(position: Int) {
        selectApp(state.message, position) { newData ->
            setState {
                copy(message = newData)
            }
        }
    }

    /**
     * The isCall flag chooses which side, call or message, gets the chosen action.
     */
    fun contactChosen(isCall: Boolean, action: ContactAction) {
        setState {
            if (isCall)
                copy(call = call.copy(selectedAction = action))
            else
                copy(message = message.copy(selectedAction = action))
        }
    }

    fun saveOrCloseEditing() {
        if (favoriteContact != null) {
            // An existing favorite goes back to the first tab instead of being saved
            setState {
                copy(currentTab = 0)
            }
        } else {
            // For a new contact, save may only move to the next tab rather than store anything.
            save()
        }
    }

    fun save() {
        coroutines {
            // An existing favorite is replaced through saveContact and records no analytics.
            if (favoriteContact != null) {
                val contactToAdd = state.createContactToSave()
                favoriteItemsManager.saveContact(contactToAdd)
                uiActions {
                    it.finish()
                }
            } else if (state.currentTab == 1 && state.shortcutType == ShortcutType.BOTH) {
                setState {
                    copy(currentTab = 2)
                }
            } else {
                val contactToAdd = state.createContactToSave()
                // A new favorite is appended, and the returned list's size is the updated
                // favorites count.
                val updatedFavoriteContacts = favoriteItemsManager.appendContact(contactToAdd)
                uiActions {
                    it.finish()
                }
                val openContact = state.openContact
                // An unselected app counts as 0 actions.
                analytics.logContactChosen(
                    openContact.callApps.size,
                    state.call.selectedApp?.actions?.size ?: 0,
                    openContact.messageApps.size,
                    state.message.selectedApp?.actions?.size ?: 0,
                    updatedFavoriteContacts.size
                )
            }
        }
    }

    fun configureCall() {
        setState {
            copy(shortcutType = ShortcutType.CALL, currentTab = 1)
        }
    }

    fun configureChat() {
        setState {
            copy(shortcutType = ShortcutType.CHAT, currentTab = 1)
        }
    }

    fun configureBoth() {
        setState {
            copy(shortcutType = ShortcutType.BOTH, currentTab = 1)
        }
    }

    override fun onCleared() {
        super.onCleared()
        // Cancels work started through coroutines, so a pending save or removal does not go on
        // after the ViewModel is cleared.
        coroutines.cancel()
    }

    fun updateCurrentPage(currentTab: Int) {
        setState {
            // Stores the index as given, with no range check.
            copy(currentTab = currentTab)
        }
    }
}
