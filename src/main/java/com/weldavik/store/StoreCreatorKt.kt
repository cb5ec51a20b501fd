@file:JvmName("StoreCreatorKt")

package com.weldavik.store

import com.nytimes.android.external.store3.a.a.u
import io.reactivex.v

/**
 * The two values are combined into a Pair key, matching stores built by createStore2.
 */
fun <T, V1, V2> u<T, Pair<V1, V2>>.get(v1: V1, v2: V2): v<T> = a(v1 to v2)

fun <T, V1, V2> u<T, Pair<V1, V2>>.getOrFetch(v1: V1, v2: V2, refresh: Boolean): v<T> {
    return getOrFetch(v1 to v2, refresh)
}

fun <T, V1, V2, V3> u<T, Triple<V1, V2, V3>>.get(v1: V1, v2: V2, v3: V3): v<T> = a(Triple(v1, v2, v3))

fun <T, V1, V2, V3> u<T, Triple<V1, V2, V3>>.getOrFetch(v1: V1, v2: V2, v3: V3, refresh: Boolean): v<T> {
    return getOrFetch(Triple(v1, v2, v3), refresh)
}

/**
 * When refresh is true, f is called with the key; otherwise a is called with it.
 */
fun <T, V> u<T, V>.getOrFetch(key: V, refresh: Boolean): v<T> {
    return if (refresh) {
        f(key)
    } else {
        a(key)
    }
}
