package com.weldavik.klib

import io.reactivex.n
import kotlin.i_2
import kotlin.m

/**
 * Transform a pair by applying a transformation on both elements a and b.
 *
 * @param f The [Function1] applied on a and b
 * @return a new [Pair] with the transformed elements
 */
inline fun <T, R> i_2<T, T>.map(f: (T) -> R): i_2<R, R> =
    m.a(f(this.a()), f(this.b()))

/**
 * Transform the value stored inside an [n] into a pair by applying a transformation the first and
 * the second element.
 *
 * @param f The [Function1] applied on each element of the pair
 * @return a new [n] with the transformed elements
 */
inline fun <T, R> n<i_2<T, T>>.mapPair(crossinline f: (T) -> R): n<i_2<R, R>> =
    this.map({ m.a(f(it.a()), f(it.b())) })
