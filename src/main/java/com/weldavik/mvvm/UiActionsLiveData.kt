/*
 * Queues UI actions that need an Activity and runs them once a screen observes. Each execute adds
 * to the queue and pushes it into a LiveData, whose observer runs every queued action against the
 * current activity (and fragment), then empties the queue. Instances added with
 * registerSubLiveData are observed along with this one, but only by observe calls made after they
 * are added.
 */
package com.weldavik.mvvm

import android.app.Activity
import android.arch.lifecycle.Lifecycle
import android.arch.lifecycle.LifecycleObserver
import android.arch.lifecycle.LifecycleOwner
import android.arch.lifecycle.MutableLiveData
import android.arch.lifecycle.Observer
import android.arch.lifecycle.OnLifecycleEvent
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentActivity

class UiActionsLiveData {
    /**
     * Its emitted value is only a trigger; observers read and drain the list field.
     */
    private val delegate = MutableLiveData<List<(Activity, Fragment?) -> Unit>>()
    private var list: MutableList<(Activity, Fragment?) -> Unit> = mutableListOf()
    private val subs: MutableList<UiActionsLiveData> = mutableListOf()

    /**
     * The fragment argument is ignored. Setting the LiveData value must happen on the main thread.
     */
    fun execute(action: (Activity) -> Unit) {
        list.add({ activity: Activity, fragment: Fragment? -> action(activity) })
        delegate.value = list
    }

    operator fun invoke(action: (Activity) -> Unit) = execute(action)
    
    fun observeForever(activity: Activity) {
        // Runs the current queue rather than the delivered value, then swaps in a new list so each
        // action runs at most once.
        val observer = Observer<List<(Activity, Fragment?) -> Unit>> {
            list.forEach { it(activity, null) }
            list = mutableListOf()
        }
        // Unlike observe, this one stays active whatever the lifecycle state, so actions run right
        // away.
        delegate.observeForever(observer)
        // Removed when the activity is destroyed, so later actions never run against it.
        (activity as? LifecycleOwner)?.lifecycle?.addObserver(object : LifecycleObserver {
            @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
            fun onDestroy() = delegate.removeObserver(observer)
        })
        subs.forEach { it.observeForever(activity) }
    }

    // Bound to the lifecycle of the fragment's view, so the observer ends with that view and a new
    // view does not add a second one.
    fun observe(owner: Fragment) {
        // While the view is not started, actions wait in the queue and run when it becomes active
        // again.
        delegate.observe(owner.viewLifecycleOwner, Observer {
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

    /**
     * Add subs before calling observe or observeForever, as those calls forward only to subs
     * already present.
     */
    fun registerSubLiveData(uiActions: UiActionsLiveData) {
        subs.add(uiActions)
    }
}
