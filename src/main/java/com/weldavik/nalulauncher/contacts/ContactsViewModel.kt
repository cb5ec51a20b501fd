/*
 * Backs the screen where the user picks favorite contacts. It loads all contacts, when the contact
 * permission allows, together with the saved favorites, and keeps both in the view state.
 * Selections are routed to the favorite editor. Search text changes go through filter, which only
 * updates the query in the state. Reordering updates the state first, then saves the favorites in
 * a coroutine and logs the swap. Coroutines started through coroutines are cancelled when the
 * model is cleared.
 */
package com.weldavik.nalulauncher.contacts

import android.databinding.ObservableField
import com.weldavik.klib.addOnPropertyChangedCallback
import com.weldavik.klib.map2
import com.weldavik.klib.swap
import com.weldavik.logs.LogUtils
import com.weldavik.nalulauncher.NaluViewModel
import com.weldavik.nalulauncher.Navigator
import com.weldavik.nalulauncher.core.FavoriteContact
import com.weldavik.nalulauncher.core.FavoriteItemsManager
import com.weldavik.nalulauncher.core.contacts.data.Contact
import com.weldavik.nalulauncher.core.contacts.data.ContactsLoader
import com.weldavik.nalulauncher.injection.NaluAnalytics
import com.weldavik.nalulauncher.permissions.PermissionsManager
import com.weldavik.nalulauncher.util.ChooseItemsViewModel
import com.weldavik.nalulauncher.util.Coroutines
import com.weldavik.nalulauncher.wizard.WizardActivity
import com.weldavik.klib.snackBar
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import kotlinx.coroutines.async
import kotlinx.coroutines.rx2.await

/**
 * The initial state takes the permission flag at construction; loadData reads it again, so a
 * permission granted later shows up after a reload.
 */
class ContactsViewModel @Inject constructor(private val contactsLoader: ContactsLoader,
                                            private val favoriteItemsManager: FavoriteItemsManager,
                                            private val navigator: Navigator,
                                            private val permissionsManager: PermissionsManager,
                                            private val analytics: NaluAnalytics,
                                            private val coroutines: Coroutines) :
    NaluViewModel<ContactsViewState>(ContactsViewState(permissionAvailable = permissionsManager.contactPermissionAvailable)), ChooseItemsViewModel {

  /** Text typed in the search box; every change filters the contacts. */
  override val searchText: ObservableField<String> = ObservableField<String>()
          .addOnPropertyChangedCallback { filter(it) }

  fun loadData() {
      coroutines.invoke {
        try {
          // Setting the text fires the search callback, which calls filter with an empty string,
          // so the query is reset before loading starts.
          searchText.set("")
          // Load the favorite contacts in the background
          val favoriteContactsDeferred = async { favoriteItemsManager.loadContacts() }

          // Loads the list of all contacts in the background
          val contactList =
              if (permissionsManager.contactPermissionAvailable) {
                // Contacts are fetched on the io scheduler while the favorites load runs
                // concurrently; only first of the loaded result is kept.
                contactsLoader.loadContacts(emptyList())
                    .subscribeOn(Schedulers.io())
                    .map2 { it.first }
                    .await()
              } else {
                // permission for contacts not available, load an empty list
                emptyList()
              }
              // The state changes only after both loads finish; if either throws, the state is
              // left as it was and the error snackbar is shown instead.
              setState(state.copy(
                      allContacts = contactList,
                      favoriteContacts = favoriteContactsDeferred.await(),
                      query = "",
                      permissionAvailable = permissionsManager.contactPermissionAvailable))
        } catch (e: Exception) {
          uiActions { it.snackBar("Error loading data") }
          LogUtils.e(e)
        }
      }
  }

  fun select(oldContact: Contact) {
    val found = state.favoriteContacts.find { it.id == oldContact.id }
    // Open the editor for an existing favorite, or for a new one while fewer than 4 are set
    if (found != null || state.favoriteContacts.size < 4) {
      // A null found tells the editor to create a new favorite rather than edit one.
      openDetail(oldContact, found)
    }
  }

  /**
   * The last argument tells the navigator whether the host activity is the WizardActivity.
   */
  private fun openDetail(contact: Contact, favoriteContact: FavoriteContact?) =
          uiActions { navigator.openEditFavoriteContact(it, contact, favoriteContact, it is WizardActivity) }

  fun openSelectedContactInDetail(selectedIndex: Int) {
    val selectedContact = state.favoriteContacts.getOrNull(selectedIndex)
    if (selectedContact != null) {
      // An out-of-range index, or a favorite that is no longer among all contacts, opens nothing.
      val globalContact = state.allContacts.find { it.id == selectedContact.id }
      if (globalContact != null) {
        return openDetail(globalContact, selectedContact)
      }
    }
  }

  fun filter(s: String) = setState(state.copy(query = s))

  fun swap(from: Int, to: Int) {
    // If item to swap with doesn't exist yet, do nothing
    if (!state.selectedWithPlaceholders[to].isPlaceholder) {
      setState(state.copy(favoriteContacts = state.favoriteContacts.swap(from, to)))
      coroutines.invoke {
        // state is read when the coroutine runs, after setState, so the swapped order is what gets
        // saved.
        favoriteItemsManager.saveContacts(state.favoriteContacts)
      }
      analytics.logSwapContacts(from, to)
    }
  }

  override fun onCleared() {
    super.onCleared()
    coroutines.cancel()
  }
}
