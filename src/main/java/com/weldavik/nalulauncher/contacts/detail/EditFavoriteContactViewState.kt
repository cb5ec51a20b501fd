/*
 * Holds the state of the screen that edits a favorite contact shortcut and turns it into a
 * FavoriteContact to save. create builds the state from a contact and an optional saved favorite,
 * picking the call and message app and action that match the saved ones and deriving the shortcut
 * type from which saved actions exist. The tab index and shortcut type then decide which selection
 * the phone-number queries read.
 */
package com.weldavik.nalulauncher.contacts.detail

import com.weldavik.nalulauncher.core.FavoriteContact
import com.weldavik.nalulauncher.core.FavoriteContactAction
import com.weldavik.nalulauncher.core.contacts.data.Contact
import com.weldavik.nalulauncher.core.contacts.data.ContactAction
import com.weldavik.nalulauncher.core.contacts.data.ContactApp

data class EditFavoriteContactViewState(
  val openContact: Contact,
  val call: AppsViewState,
  val message: AppsViewState,
  val shortcutType: ShortcutType = ShortcutType.UNSET,
  val editing: Boolean = false,
  val wizard: Boolean = false,
  val currentTab: Int = 0
) {

  /**
   * In wizard mode close shows only while editing; otherwise it hides only when editing on a tab
   * other than 0, so editing on tab 1 gives false.
   */
  val closeVisible = when {
    wizard -> editing
    else -> !(editing && currentTab != 0)
  }

  val isCallTab: Boolean get() = currentTab == 1 && shortcutType.call

  /**
   * Tab 1 reads the message selection for a CHAT shortcut and the call selection otherwise; tab 2
   * always reads the message selection.
   */
  fun getPhoneNumber(): String? = when (currentTab) {
    1 -> if (shortcutType == ShortcutType.CHAT) message.selectedAction?.number else call.selectedAction?.number
    2 -> message.selectedAction?.number
    else -> null
  }

  fun getMultiplePhoneNumbers(): Boolean = when (currentTab) {
    1 -> if (shortcutType == ShortcutType.CHAT) (message.selectedApp?.actions?.size ?: 0) > 1 else (call.selectedApp?.actions?.size
        ?: 0) > 1
    2 -> (message.selectedApp?.actions?.size ?: 0) > 1
    else -> false
  }

  fun createContactToSave() = FavoriteContact(
      openContact.id,
      openContact.name,
      if (shortcutType.call) call.favoriteAction() else null,
      if (shortcutType.message) message.favoriteAction() else null
  )

  /**
   * Yields null unless both an app and an action are selected, so that side is then saved without
   * an action.
   */
  private fun AppsViewState.favoriteAction(): FavoriteContactAction? = if (selectedApp != null && selectedAction != null) {
    FavoriteContactAction(
        selectedAction.rawContactId,
        selectedAction.dataId,
        selectedApp.type,
        selectedAction.intentUri
    )
  } else null

  companion object {

    fun create(
      contact: Contact,
      favoriteContact: FavoriteContact?,
      wizard: Boolean
    ): EditFavoriteContactViewState {
      val selectedCallApp = selectedApp(contact.callApps, favoriteContact?.callAction)
      val selectedMessageApp = selectedApp(contact.messageApps, favoriteContact?.messageAction)
      val type = when {
        favoriteContact == null -> ShortcutType.UNSET
        favoriteContact.callAction != null && favoriteContact.messageAction != null -> ShortcutType.BOTH
        favoriteContact.callAction != null -> ShortcutType.CALL
        else -> ShortcutType.CHAT
      }
      return EditFavoriteContactViewState(
          contact,
          AppsViewState(
              contact.callApps,
              selectedCallApp,
              if (selectedCallApp != null) selectedAction(selectedCallApp, favoriteContact?.callAction) else null
          ),
          AppsViewState(
              contact.messageApps,
              selectedMessageApp,
              if (selectedMessageApp != null) selectedAction(selectedMessageApp, favoriteContact?.messageAction) else null
          ),
          type,
          editing = favoriteContact != null,
          wizard = wizard
      )
    }

    /**
     * Picks the action whose dataId matches the saved one, falling back to the app's first action
     * when none matches or nothing was saved.
     */
    private fun selectedAction(
      selectedApp: ContactApp,
      action: FavoriteContactAction?
    ) = selectedApp.actions.firstOrNull { action != null && it.dataId == action.dataId } ?: selectedApp.actions[0]

    /**
     * Prefers the app whose type matches the saved action, else the first app, or null for an
     * empty list.
     */
    private fun selectedApp(
      apps: List<ContactApp>,
      action: FavoriteContactAction?
    ) = apps.firstOrNull { it.type == action?.type } ?: apps.getOrNull(0)
  }
}
