/*
 * Wraps a lambda as an ItemSelector, forwarding each selected position to it.
 */
package com.weldavik.nalulauncher.contacts.detail

interface ItemSelector {
  fun select(position: Int)

  companion object {

    fun create(f: (Int) -> Unit) = object : ItemSelector {
      override fun select(position: Int) {
        f(position)
      }
    }
  }
}
