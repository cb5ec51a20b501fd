package com.weldavik.klib

import io.reactivex.Observable

/**
 * Transform a pair by applying a transformation on both elements a and b.
 *
 * @param f The [Function1] applied on a and b
 * @return a new [Pair] with the transformed elements
 */
inline fun <T, R> Pair<T, T>.map(f: (T) -> R): Pair<R, R> =
    f(this.first) to f(this.second)

/**
 * Transform the value stored inside an [Observable] into a pair by applying a transformation the first and
 * the second element.
 *
 * @param f The [Function1] applied on each element of the pair
 * @return a new [Observable] with the transformed elements
 */
inline fun <T, R> Observable<Pair<T, T>>.mapPair(crossinline f: (T) -> R): Observable<Pair<R, R>> =
    this.map({ f(it.first) to f(it.second) })
