package com.weldavik.store

import c.e

import com.nytimes.android.external.store3.a.a.s

import java.util.concurrent.TimeUnit

/**
 * Returns the builder unchanged, ignoring pathResolver, duration and unit.
 */
object EmptyStoreBuilderDecorator : StoreBuilderDecorator {
    override fun <T : Any, V : Any> decorate(builder: s<e, T, V>, pathResolver: (V) -> String, expirationDuration: Int, timeUnit: TimeUnit): s<e, T, V> {
        return builder
    }
}
