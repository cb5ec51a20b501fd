/*
 * Three states for what a search shows: apps, contacts, or both.
 */
package com.weldavik.nalulauncher.search

enum class SearchContentState {
    APPS,
    CONTACTS,
    APPS_AND_CONTACTS
}
