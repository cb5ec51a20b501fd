/*
 * Keeps favorite contacts and favorite apps as Gson JSON strings in SharedPreferences, each list
 * behind a delegated property that holds the decoded list in memory after the first parse or
 * write. Suspend functions run the property reads and writes on a background worker through Anko's
 * bg and await the result. Contact edits that read, change and rewrite the list do so while locked
 * on the manager and return the new list. Writes use apply, so the in-memory list changes at once
 * while the disk write finishes asynchronously.
 */
package com.weldavik.nalulauncher.core

import android.content.SharedPreferences
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import org.jetbrains.anko.coroutines.experimental.bg
import javax.inject.Inject
import javax.inject.Singleton
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * Class that manages user's favorite items (favorite contacts and favorite apps)
 */
@Singleton
class FavoriteItemsManager @Inject constructor(prefs: SharedPreferences) {
    suspend fun loadContacts() = bg { contacts }.await()
    /**
     * Replaces the whole stored contact list with the given one.
     */
    suspend fun saveContacts(contacts: List<FavoriteContact>) = bg { this@FavoriteItemsManager.contacts = contacts }.await()

    suspend fun loadApps() = bg { apps }.await()

    suspend fun saveApps(apps: List<FavoriteApp>) = bg { this@FavoriteItemsManager.apps = apps }.await()

    /**
     * The read, append and write run under one lock, so two overlapping changes to the list
     * cannot lose one another.
     */
    suspend fun appendContact(contact: FavoriteContact): List<FavoriteContact> = bg { synchronized(this) {
        contacts = contacts.plus(contact)
        contacts
    } }.await()

    suspend fun removeContact(contactId: Long): List<FavoriteContact> = bg { synchronized(this) {
        // Drops every entry with a matching id, so duplicates all go. An unknown id leaves the
        // list as it was, but it is still written back.
        contacts = contacts.filterNot { it.id == contactId }
        contacts
    } }.await()

    suspend fun saveContact(contact: FavoriteContact): List<FavoriteContact> = bg { synchronized(this) {
        // Matches by id and never adds. With ids [1, 2], a contact with id 3 leaves the list as
        // [1, 2], while a contact with id 2 replaces that entry in place.
        contacts = contacts.map {
            if (it.id == contact.id) contact
            else it
        }
        contacts
    } }.await()

    /**
     * The getter returns the held list if there is one, else parses the stored string. The setter
     * serializes the whole list and stores it under the fixed key.
     */
    private var contacts: List<FavoriteContact> by object : ReadWriteProperty<Any, List<FavoriteContact>> {
        private val key = "prefs_contacts_2"

        private val cacheValue = true
        private var cache: List<FavoriteContact>? = null

        private val gson: Gson = Gson()

        override fun getValue(thisRef: Any, property: KProperty<*>): List<FavoriteContact> {
            // A missing or blank preference gives an empty list without touching Gson.
            return cache ?: prefs.getString(key ?: property.name, "")!!.let {
                if (it.isBlank()) emptyList()
                else gson.fromJson<List<FavoriteContact>>(
                    it,
                    object : TypeToken<List<FavoriteContact>>() {}.type
                ).also { newValue ->
                    // only parsed values are cached, an empty preference is re-read next time
                    if (cacheValue) cache = newValue
                }
            }
        }

        override fun setValue(thisRef: Any, property: KProperty<*>, value: List<FavoriteContact>) {
            prefs.edit().putString(key ?: property.name, gson.toJson(value)).apply()
            // The held list is set right after the write is queued, so later reads see the new
            // list without parsing again.
            if (cacheValue) cache = value
        }
    }


    /**
     * Uses the same scheme as the contacts list, with its own key and its own held list.
     */
    private var apps: List<FavoriteApp> by object : ReadWriteProperty<Any, List<FavoriteApp>> {
        private val key = "prefs_apps"

        private val cacheValue = true
        private var cache: List<FavoriteApp>? = null

        private val gson: Gson = Gson()

        override fun getValue(thisRef: Any, property: KProperty<*>): List<FavoriteApp> {
            return cache ?: prefs.getString(key ?: property.name, "")!!.let {
                if (it.isBlank()) emptyList()
                else gson.fromJson<List<FavoriteApp>>(it, object : TypeToken<List<FavoriteApp>>() {}.type)
                    .also { newValue ->
                        if (cacheValue) cache = newValue
                    }
            }
        }

        override fun setValue(thisRef: Any, property: KProperty<*>, value: List<FavoriteApp>) {
            prefs.edit().putString(key ?: property.name, gson.toJson(value)).apply()
            if (cacheValue) cache = value
        }
    }
}
