/*
 * Hands the builder back untouched, with no memory policy and no persister, so pathResolver,
 * expirationDuration and timeUnit are ignored.
 */
package com.weldavik.store

import okio.BufferedSource

import com.nytimes.android.external.store3.base.impl.RealStoreBuilder

import java.util.concurrent.TimeUnit

object EmptyStoreBuilderDecorator : StoreBuilderDecorator {
    override fun <T : Any, V : Any> decorate(builder: RealStoreBuilder<BufferedSource, T, V>, pathResolver: (V) -> String, expirationDuration: Int, timeUnit: TimeUnit): RealStoreBuilder<BufferedSource, T, V> {
        return builder
    }
}
