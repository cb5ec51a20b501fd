/*
 * Gives each shortcut kind its tab count and whether it covers calling, messaging or both.
 */
package com.weldavik.nalulauncher.contacts.detail

enum class ShortcutType(val tabs: Int, val call: Boolean = false, val message: Boolean = false) {
  UNSET(0),
  CALL(1, true),
  CHAT(1, false, true),
  BOTH(2, true, true)
}
