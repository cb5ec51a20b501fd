package com.weldavik.mvvm

import android.app.Activity
import android.arch.lifecycle.MutableLiveData
import android.arch.lifecycle.Observer
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentActivity

/**
 * Queues actions that need an activity and runs them when an observer is active, so actions sent
 * while the screen is stopped are not lost.
 */
class UiActionsLiveData {
    private val delegate = MutableLiveData<List<(Activity, Fragment?) -> Unit>>()
    private var list: MutableList<(Activity, Fragment?) -> Unit> = mutableListOf()
    private val subs: MutableList<UiActionsLiveData> = mutableListOf()

    fun execute(action: (Activity) -> Unit) {
        // The fragment argument is ignored; queued actions only receive the activity.
        list.add({ activity: Activity, fragment: Fragment? -> action(activity) })
        delegate.value = list
    }

    operator fun invoke(action: (Activity) -> Unit) = execute(action)
    
    fun observeForever(activity: Activity) {
        delegate.observeForever {
            list.forEach { it(activity, null) }
            // Replaced rather than cleared, so the list already handed to the live data is left
            // untouched.
            list = mutableListOf()
        }
        // Sub live data are observed with the same owner, so they must be registered before
        // observing.
        subs.forEach { it.observeForever(activity) }
    }

    fun observe(owner: Fragment) {
        delegate.observe(owner, Observer {
            list.forEach { it(owner.activity!!, owner) }
            list = mutableListOf()
        })
        subs.forEach { it.observe(owner) }
    }

    fun observe(owner: FragmentActivity) {
        delegate.observe(owner, Observer {
            list.forEach { it(owner, null) }
            list = mutableListOf()
        })
        subs.forEach { it.observe(owner) }
    }

    fun registerSubLiveData(uiActions: UiActionsLiveData) {
        subs.add(uiActions)
    }
}
