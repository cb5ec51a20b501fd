/*
 * Robolectric tests of the caching layer: a store from StoreCreator whose fetcher counts its calls
 * and returns JSON that Gson parses, and SharedPrefsPersister's reports of missing, fresh and
 * stale records.
 */
package com.weldavik.store

import android.preference.PreferenceManager
import com.google.gson.Gson
import com.nytimes.android.external.store3.base.RecordState
import io.reactivex.Single
import okhttp3.MediaType
import okhttp3.ResponseBody
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class StoreTest {
    data class Item(val name: String, val count: Int)

    private val app = RuntimeEnvironment.getApplication()
    /**
     * Each fetch bumps calls and writes it into count, so an item's count shows which fetch made
     * it.
     */
    private var calls = 0

    private fun store() = StoreCreator(Gson(), builderDecorator = AndroidStoreBuilderDecorator(app))
            .createStore<Item, String>({
                calls++
                Single.just(ResponseBody.create(MediaType.parse("application/json"), """{"name":"$this","count":$calls}"""))
            }, 1, TimeUnit.HOURS)

    @Test
    fun fetchesOncePersistsAndAnswersFromTheCache() {
        val store = store()
        assertEquals(Item("a", 1), store.get("a").blockingGet())
        // The second get is answered without a fetch, as the final check that calls is 1 confirms.
        assertEquals(Item("a", 1), store.get("a").blockingGet())
        // a new store has an empty memory cache: the file written by the first one answers
        assertEquals(Item("a", 1), store().get("a").blockingGet())
        assertEquals(1, calls)
        // With true it fetches anyway: calls becomes 2, and the returned count shows it.
        assertEquals(Item("a", 2), store.getOrFetch("a", true).blockingGet())
    }

    @Test
    fun sharedPrefsPersisterTellsFreshStaleAndMissingRecords() {
        val prefs = PreferenceManager.getDefaultSharedPreferences(app)
        val persister = SharedPrefsPersister<String>(prefs, { "k_$it" }, 10, TimeUnit.MINUTES)
        assertEquals(RecordState.MISSING, persister.getRecordState("x"))
        assertEquals(true, persister.read("x").isEmpty.blockingGet())

        persister.write("x", "value").blockingGet()
        assertEquals(RecordState.FRESH, persister.getRecordState("x"))
        assertEquals("value", persister.read("x").blockingGet())

        // Backdates the write time, which the persister keeps under the key plus "__time", to 11
        // minutes ago. That is past the 10-minute expiry, so the record turns stale.
        prefs.edit().putLong("k_x__time", System.currentTimeMillis() - TimeUnit.MINUTES.toMillis(11)).commit()
        assertEquals(RecordState.STALE, persister.getRecordState("x"))
    }
}
