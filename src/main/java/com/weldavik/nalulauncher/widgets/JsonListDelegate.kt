/*
 * Exposes a list of ints as a delegated property stored in SharedPreferences as a JSON string
 * under the given key, or under the property's name when no key is given. Each write saves the
 * whole list. With caching on, the parsed list is kept in memory after the first non-blank read or
 * any write.
 */
package com.weldavik.nalulauncher.widgets

import android.content.SharedPreferences
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

class JsonListDelegate(
    private val receiver: SharedPreferences,
    private val key: String? = null,
    private val cacheValue: Boolean = false
) : ReadWriteProperty<Any, List<Int>> {
    private var cache: List<Int>? = null
    private val gson = Gson()
    override fun getValue(thisRef: Any, property: KProperty<*>): List<Int> {

        // Once cached, the list is returned without reading preferences, so changes made to the
        // same key by other code are not seen.
        return cache ?: receiver.getString(key ?: property.name, "")!!
            .let { jsonValue ->
                if (jsonValue.isBlank()) {
                    // A blank value is not cached, so reads keep going to preferences until
                    // something is stored.
                    listOf()
                } else {
                    val type = object : TypeToken<List<Int>>() {}.type
                    gson.fromJson<List<Int>>(jsonValue, type).also {
                        if (cacheValue) cache = it
                    }
                }
            }
    }

    override fun setValue(thisRef: Any, property: KProperty<*>, value: List<Int>) {
        receiver.edit().putString(key ?: property.name, gson.toJson(value)).apply()
        if (cacheValue) cache = value
    }

}
