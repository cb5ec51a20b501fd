/*
 * Tests LiveDataDelegate and UiActionsLiveData against FragmentActivity instances built by
 * Robolectric. It checks when an observer receives values and when queued UI actions run,
 * including after the observing activity is destroyed.
 */
package com.weldavik.mvvm

import android.app.Activity
import android.support.v4.app.FragmentActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class LiveDataTest {
    /**
     * JUnit makes a new instance for each test, so every test gets its own resumed activity.
     */
    private val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()

    private class Holder {
        val delegate = LiveDataDelegate(1)
        // Reads and writes of value go through delegate, so a set here is what the observer
        // receives.
        var value by delegate
    }

    @Test
    fun delegateDeliversEachValueToItsObserver() {
        val holder = Holder()
        val seen = mutableListOf<Int>()
        holder.delegate.observe(activity) { seen += it }
        holder.value = 2
        // The starting value 1 arrives as soon as the observer is added on the resumed activity,
        // then 2 after the set.
        assertEquals(listOf(1, 2), seen)
        assertEquals(2, holder.value)
    }

    @Test
    fun uiActionsWaitForAnObserverAndRunOnce() {
        val actions = UiActionsLiveData()
        val ran = mutableListOf<Activity>()
        actions { ran += it }
        // With no observer yet, the first action waits instead of running.
        assertEquals(emptyList<Activity>(), ran)
        actions.observe(activity)
        actions { ran += it }
        // observe() runs the waiting action, and the second one runs at once, so the activity
        // appears twice.
        assertEquals(listOf<Activity>(activity, activity), ran)
    }

    @Test
    fun uiActionsObservedForeverStopAtTheActivitysDestroy() {
        val actions = UiActionsLiveData()
        val screen = Robolectric.buildActivity(FragmentActivity::class.java).setup()
        val ran = mutableListOf<Activity>()
        actions.observeForever(screen.get())
        actions { ran += it }
        // After destroy, the second action must not run, so ran keeps only the first entry.
        screen.pause().stop().destroy()
        actions { ran += it }
        assertEquals(listOf<Activity>(screen.get()), ran)
    }
}
