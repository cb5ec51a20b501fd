/*
 * Persists raw strings in SharedPreferences under keys resolved from Store keys, each with a
 * companion entry holding its write time. write records both values and read returns the string.
 * getRecordState compares the stored time with the expiration window to report the entry as
 * missing, stale or fresh.
 */
package com.weldavik.store

import android.content.SharedPreferences

import com.nytimes.android.external.store3.base.Persister
import com.nytimes.android.external.store3.base.RecordProvider
import com.nytimes.android.external.store3.base.RecordState

import io.reactivex.Maybe
import io.reactivex.Single

import java.util.concurrent.Callable
import java.util.concurrent.TimeUnit

class SharedPrefsPersister<Key : Any>(private val prefs: SharedPreferences,
                                         private val keyResolver: (Key) -> String,
                                         private val expirationDuration: Long,
                                         private val expirationUnit: TimeUnit) : Persister<String, Key>, RecordProvider<Key> {

    override fun write(key: Key, raw: String): Single<Boolean> {
        // Runs only on subscription. apply updates the in-memory prefs at once and writes to disk
        // in the background, so true is emitted without waiting for the disk.
        return Single.fromCallable<Boolean>(Callable {
            val prefsKey = keyResolver(key)
            prefs.edit()
                    .putString(prefsKey, raw)
                    .putLong(timePrefsKey(prefsKey), System.currentTimeMillis())
                    .apply()
            true
        })
    }

    // Key under which the write time of an entry is stored.
    private fun timePrefsKey(prefsKey: String): String { return prefsKey + "__time" }

    override fun read(key: Key): Maybe<String> {
        // A missing entry gives null, which completes the Maybe empty.
        return Maybe.fromCallable<String>(Callable { prefs.getString(keyResolver(key), null) })
    }

    override fun getRecordState(key: Key): RecordState {
        val prefsKey = keyResolver(key)
        val writtenAt = prefs.getLong(timePrefsKey(prefsKey), -1L)
        // -1 means no write time was ever stored for this key.
        if (writtenAt == -1L) {
            return RecordState.MISSING
        }

        val expirationMillis = TimeUnit.MILLISECONDS.convert(expirationDuration, expirationUnit)
        // For example, 10 minutes gives 600000 ms. An entry written 700000 ms ago is STALE, and
        // one written 500000 ms ago is FRESH.
        return if (writtenAt < System.currentTimeMillis() - expirationMillis) RecordState.STALE else RecordState.FRESH
    }
}
