/*
 * Observation contract for LiveData holders, offering lifecycle-bound and permanent lambda-based
 * observers.
 */
package com.weldavik.mvvm

import android.arch.lifecycle.LifecycleOwner

interface LiveDataObservable<T> {
	fun observe(owner: LifecycleOwner, observer: (T)->Unit)

	fun observeForever(observer: (T)->Unit)
}
