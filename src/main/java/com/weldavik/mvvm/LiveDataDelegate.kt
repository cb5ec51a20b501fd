/*
 * Wraps a MutableLiveData for use as a property delegate, for lambda observation, and for RxJava
 * streams of old/new pairs. Registered sub-delegates are observed on each observe call and fold
 * their values into this one. Register them before observe, because sources added later are not
 * picked up by that observation.
 */
package com.weldavik.mvvm

import android.arch.lifecycle.LifecycleOwner
import android.arch.lifecycle.LiveDataReactiveStreams
import android.arch.lifecycle.MutableLiveData
import android.arch.lifecycle.Observer
import com.weldavik.klib.mapPair
import io.reactivex.Observable
import kotlin.reflect.KProperty

class LiveDataDelegate<T>(
		initialValue: T,
		private val liveData: MutableLiveData<T> = MutableLiveData()
): LiveDataObservable<T> {

	init {
		// The value is seeded here so getValue and the observers' it!! do not hit null before the
		// first set, as long as T is non-null.
		liveData.value = initialValue
	}

	private val subs = mutableListOf<LiveDataWithFunction<T, *>>()

	override fun observe(owner: LifecycleOwner, observer: (T)->Unit) {
		liveData.observe(owner, Observer { observer(it!!) })
		subs.forEach { it.observe(owner, liveData) }
	}

	override fun observeForever(observer: (T)->Unit) {
		liveData.observeForever(Observer { observer(it!!) })
	}

	operator fun setValue(ref: Any, property: KProperty<*>, value: T) {
		liveData.value = value
	}

	operator fun getValue(ref: Any, property: KProperty<*>): T {
		return liveData.value!!
	}

	fun toObservable(owner: LifecycleOwner): Observable<T> {
		return Observable.fromPublisher(LiveDataReactiveStreams.toPublisher(owner, liveData))
	}

	/**
	 * Scan holds the last two values. Skipping the seed (null,null) and (null,v1) makes the first
	 * pair (v1,v2). Pairs whose halves are equal after mapPair are dropped.
	 */
	fun <R> scanObservable(owner: LifecycleOwner, mapper: (T)->R): Observable<Pair<R, R>> {
		return toObservable(owner)
		.scan(Pair<T?, T?>(null, null), { t, o -> t.second to o })
		.skip(2)
		.map { it.first!! to it.second!! }
		.mapPair(mapper)
		.filter { it.first != it.second }
	}

	/**
	 * Skipping only the seed keeps (null,v1), which is emitted as InitialState. Each later pair
	 * becomes a NewState and is dropped when the mapped old and new values match.
	 */
	fun <R> scanObservableWithInitialState(owner: LifecycleOwner, mapper: (T)->R): Observable<StateEvent<R>> {
		return toObservable(owner)
		.scan(Pair<T?, T?>(null, null), { t, o -> t.second to o })
		.skip(1)
		.map { it.first to it.second!! }
		.map {
			when {
				it.first == null -> InitialState(mapper(it.second))
				else -> NewState(mapper(it.first!!), mapper(it.second))
			}
		}
		.filter { if (it is NewState) it.oldValue != it.newValue else true }
	}

	fun <DVS> registerSubLiveData(stateLiveData: LiveDataDelegate<DVS>, f: (T, DVS)->T) {
		subs.add(LiveDataWithFunction(stateLiveData, f))
	}

	class LiveDataWithFunction <T, DVS> (private val stateLiveData: LiveDataDelegate<DVS>, val f: (T, DVS)->T) {
		fun observe(owner:LifecycleOwner, liveData: MutableLiveData<T>) {
			stateLiveData.observe(owner) {
				liveData.value = f(liveData.value!!, it)
			}
		}
	}
}
