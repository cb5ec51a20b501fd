/*
 * Contract for adding cache policy or persistence to a Store builder whose raw data is a
 * BufferedSource. Implementations return the builder that will be opened.
 */
package com.weldavik.store

import okio.BufferedSource

import com.nytimes.android.external.store3.base.impl.RealStoreBuilder

import java.util.concurrent.TimeUnit

interface StoreBuilderDecorator {
    fun <T: Any, V: Any> decorate(builder: RealStoreBuilder<BufferedSource, T, V>, pathResolver: (V) -> String, expirationDuration: Int, timeUnit: TimeUnit): RealStoreBuilder<BufferedSource, T, V>
}
