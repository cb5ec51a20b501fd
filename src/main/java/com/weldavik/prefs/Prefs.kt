/*
 * Property delegates backed by single SharedPreferences entries. Each extension function pairs a
 * read lambda holding its key and default with an editor put call. PrefDelegate runs these on
 * every access, so nothing is cached and a getter always sees the latest stored value.
 */
package com.weldavik.prefs

import android.content.SharedPreferences
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * A property stored in the preferences under [key], read back as [default] while unset.
 */
private class PrefDelegate<T>(
    private val read: () -> T,
    private val write: SharedPreferences.Editor.(T) -> SharedPreferences.Editor,
    private val prefs: SharedPreferences
) : ReadWriteProperty<Any, T> {
    override fun getValue(thisRef: Any, property: KProperty<*>): T = read()

    override fun setValue(thisRef: Any, property: KProperty<*>, value: T) {
        // apply() writes to disk in the background, but SharedPreferences updates its in-memory
        // values first, so a read right after sees the new value.
        prefs.edit().write(value).apply()
    }
}

fun SharedPreferences.boolean(default: Boolean, key: String): ReadWriteProperty<Any, Boolean> =
    PrefDelegate({ getBoolean(key, default) }, { putBoolean(key, it) }, this)

fun SharedPreferences.int(default: Int, key: String): ReadWriteProperty<Any, Int> =
    PrefDelegate({ getInt(key, default) }, { putInt(key, it) }, this)

fun SharedPreferences.string(default: String, key: String): ReadWriteProperty<Any, String> =
    PrefDelegate({ getString(key, default)!! }, { putString(key, it) }, this)
