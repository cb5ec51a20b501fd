package com.weldavik.klib

import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.Single
import io.reactivex.SingleEmitter
import io.reactivex.SingleSource
import io.reactivex.subjects.BehaviorSubject

/**
 * Emit the specified first item to the observer unless the single subject is already disposed.
 *
 * @param value First item to be emitted
 */
fun <T : Any> SingleEmitter<T>.onSuccessIfNotDisposed(value: T) {
    // Dropping the value once disposed keeps a late result from reaching an observer that is gone.
    if (!this.isDisposed) this.onSuccess(value)
}

/**
 * If the single subject has not been disposed it will signal the specified [Throwable] to the single observer.
 *
 * @param throwable the exception to be emitted to the observer
 */
fun <T> SingleEmitter<T>.onErrorIfNotDisposed(throwable: Throwable) {
    // Same rule as for success: an error after disposal is discarded rather than delivered.
    if (!this.isDisposed) this.onError(throwable)
}

/**
 * Same function as Observable Maps each produced items of type [T] into [R] by applying the mapper function to each
 * items in a [Collection].
 */
inline fun <T, R, L : Iterable<T>> Single<L>.map2(crossinline mapper: (T) -> R): Single<List<R>> =
    this.map({
        // An empty collection maps to an empty list and still emits.
        it.map { mapper(it) }
    })

/**
 * Keeps only the elements of the emitted collection that satisfy the predicate.
 */
fun <T, L : Iterable<T>> Single<L>.filter2(predicate: (T) -> Boolean): Single<List<T>> =
    this.map({
        // A fresh list is built per emission, so the source collection is never changed.
        val list: MutableList<T> = mutableListOf()
        it.forEach {
            if (predicate(it)) list.add(it)
        }
        list
    })

/**
 * Maps each item of the emitted collection into an observable source with the mapper function, merges their
 * emissions and collects them into a list.
 */
fun <T, R, L : Iterable<T>> Single<L>.flatMap2(mapper: (T) -> ObservableSource<R>): Single<List<R>> =
    this.flattenAsObservable({ it })
    .flatMap { mapper(it) }
    .toList()

/**
 * Maps each item of the emitted collection into a single source with the mapper function, merges their
 * results and collects them into a list.
 */
fun <T, R, L : Iterable<T>> Single<L>.flatMapSingle2(mapper: (T) -> SingleSource<R>): Single<List<R>> =
    this.flattenAsObservable({ it })
    .flatMapSingle { mapper(it) }
    .toList()

/**
 * Same function as Observable Maps each produced items of type [T] into [R] by applying the mapper function to each
 * items in a [Collection].
 */
inline fun <T, R, L : Iterable<T>> Observable<L>.map2(crossinline mapper: (T) -> R): Observable<List<R>> =
    this.map({
        // Runs once per emitted collection; each emission gives a separate list.
        it.map { mapper(it) }
    })

/**
 * Keeps only the elements of each emitted collection that satisfy the predicate.
 */
fun <T, L : Iterable<T>> Observable<L>.filter2(predicate: (T) -> Boolean): Observable<List<T>> =
    this.map({
        val list: MutableList<T> = mutableListOf()
        it.forEach {
            if (predicate(it)) list.add(it)
        }
        list
    })

/**
 * Update the value of the subject with the provided function.
 *
 * @param f Function applied to the current value of the subject in order to produce a new value
 */
inline fun <T : Any> BehaviorSubject<T>.updateValue(f: (T) -> T) {
    // Reads then emits without locking, so concurrent callers can overwrite each other's update.
    this.onNext(f(this.value!!))
}
