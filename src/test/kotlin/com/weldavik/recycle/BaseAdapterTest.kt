/*
 * Robolectric tests of BaseAdapter: which holder factory each item's view type leads to, and which
 * observer calls replacing the list makes when diffing is on. Holder keeps a kind string naming
 * the factory that built it.
 */
package com.weldavik.recycle

import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.FrameLayout
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class BaseAdapterTest {
    private class Holder<T : Any>(val kind: String) : BaseViewHolder<T>(View(RuntimeEnvironment.getApplication()))

    @Test
    fun choosesTheViewTypeOfTheFirstMatchingSelector() {
        /**
         * "text" matches the String selector, 1 matches the Int selector and 2.0 matches neither,
         * so 2.0 falls to the default factory: hence string, int, default.
         */
        val adapter = BaseAdapter<Any>(listOf("text", 1, 2.0)) { Holder("default") }
                .addItemType({ _, item -> item is String }, { Holder("string") })
                .addItemType({ _, item -> item is Int }, { Holder("int") })
        val parent = FrameLayout(RuntimeEnvironment.getApplication())
        val kinds = (0 until adapter.itemCount).map {
            (adapter.onCreateViewHolder(parent, adapter.getItemViewType(it)) as Holder<*>).kind
        }
        assertEquals(listOf("string", "int", "default"), kinds)
    }

    @Test
    fun appliesTheDiffOfEachNewList() {
        val adapter = BaseAdapter<String>(emptyList()) { Holder("default") }
        val changes = mutableListOf<String>()
        adapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onItemRangeInserted(positionStart: Int, itemCount: Int) { changes += "+$positionStart,$itemCount" }
            override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) { changes += "-$positionStart,$itemCount" }
        })
        adapter.initDiffUtil({ it })
        adapter.replaceItems(listOf("a", "b"))
        awaitItems(adapter, 2)
        adapter.replaceItems(listOf("b"))
        awaitItems(adapter, 1)
        // Going from empty to [a, b] is one insert of two at 0; going from [a, b] to [b] is one
        // removal at 0, with no change reported for "b".
        assertEquals(listOf("+0,2", "-0,1"), changes)
        assertEquals("b", adapter.get(0))
    }

    private fun awaitItems(adapter: BaseAdapter<String>, count: Int) {
        // Polls for up to 5 seconds, idling the main looper so that posted work reaches the
        // adapter; on timeout it returns and the next assert fails.
        val end = System.currentTimeMillis() + 5000
        while (adapter.itemCount != count && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper()
        }
    }
}
