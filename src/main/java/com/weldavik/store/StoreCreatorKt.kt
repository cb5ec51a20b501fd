/*
 * These extensions let callers of Pair- or Triple-keyed stores pass the key parts separately. Each
 * one builds the tuple and delegates to Store's get or to the single-key getOrFetch below. JvmName
 * fixes the Java-facing class name.
 */
@file:JvmName("StoreCreatorKt")

package com.weldavik.store

import com.nytimes.android.external.store3.base.impl.Store
import io.reactivex.Single

fun <T, V1, V2> Store<T, Pair<V1, V2>>.get(v1: V1, v2: V2): Single<T> = get(v1 to v2)

/**
 * The two values are joined with to, so they arrive as the same Pair type the store is keyed by.
 */
fun <T, V1, V2> Store<T, Pair<V1, V2>>.getOrFetch(v1: V1, v2: V2, refresh: Boolean): Single<T> {
    return getOrFetch(v1 to v2, refresh)
}

fun <T, V1, V2, V3> Store<T, Triple<V1, V2, V3>>.get(v1: V1, v2: V2, v3: V3): Single<T> = get(Triple(v1, v2, v3))

fun <T, V1, V2, V3> Store<T, Triple<V1, V2, V3>>.getOrFetch(v1: V1, v2: V2, v3: V3, refresh: Boolean): Single<T> {
    return getOrFetch(Triple(v1, v2, v3), refresh)
}

/**
 * When refresh is true, fetch is called with the key; otherwise get is called with it.
 */
fun <T, V : Any> Store<T, V>.getOrFetch(key: V, refresh: Boolean): Single<T> {
    // In Store3, fetch skips the cached value and goes to the fetcher, while get can return a
    // cached result.
    return if (refresh) {
        fetch(key)
    } else {
        get(key)
    }
}
