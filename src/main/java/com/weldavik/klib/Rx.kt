package com.weldavik.klib

import io.reactivex.i.a_2
import io.reactivex.n
import io.reactivex.r
import io.reactivex.v
import io.reactivex.w
import io.reactivex.z

/**
 * Emit the specified first item to the observer unless the single subject is already disposed.
 *
 * @param value First item to be emitted
 */
fun <T : Any> w<T>.onSuccessIfNotDisposed(value: T) {
    // Dropping the value once disposed keeps a late result from reaching an observer that is gone.
    if (!this.isDisposed) this.a(value)
}

/**
 * If the single subject has not been disposed it will signal the specified [Throwable] to the single observer.
 *
 * @param throwable the exception to be emitted to the observer
 */
fun <T> w<T>.onErrorIfNotDisposed(throwable: Throwable) {
    // Same rule as for success: an error after disposal is discarded rather than delivered.
    if (!this.isDisposed) this.a(throwable)
}

/**
 * Same function as Observable Maps each produced items of type [T] into [R] by applying the mapper function to each
 * items in a [Collection].
 */
inline fun <T, R, L : Iterable<T>> v<L>.map2(crossinline mapper: (T) -> R): v<List<R>> =
    this.c({
        // An empty collection maps to an empty list and still emits.
        it.map { mapper(it) }
    })

/**
 * Keeps only the elements of the emitted collection that satisfy the predicate.
 */
fun <T, L : Iterable<T>> v<L>.filter2(predicate: (T) -> Boolean): v<List<T>> =
    this.c({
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
fun <T, R, L : Iterable<T>> v<L>.flatMap2(mapper: (T) -> r<R>): v<List<R>> =
    this.b({ it })
    .flatMap { mapper(it) }
    .toList()

/**
 * Maps each item of the emitted collection into a single source with the mapper function, merges their
 * results and collects them into a list.
 */
fun <T, R, L : Iterable<T>> v<L>.flatMapSingle2(mapper: (T) -> z<R>): v<List<R>> =
    this.b({ it })
    .flatMapSingle { mapper(it) }
    .toList()

/**
 * Same function as Observable Maps each produced items of type [T] into [R] by applying the mapper function to each
 * items in a [Collection].
 */
inline fun <T, R, L : Iterable<T>> n<L>.map2(crossinline mapper: (T) -> R): n<List<R>> =
    this.map({
        // Runs once per emitted collection; each emission gives a separate list.
        it.map { mapper(it) }
    })

/**
 * Keeps only the elements of each emitted collection that satisfy the predicate.
 */
fun <T, L : Iterable<T>> n<L>.filter2(predicate: (T) -> Boolean): n<List<T>> =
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
inline fun <T> a_2<T>.updateValue(f: (T) -> T) {
    // Reads then emits without locking, so concurrent callers can overwrite each other's update.
    this.onNext(f(this.a()))
}
