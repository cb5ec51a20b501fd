package com.weldavik.store

import c.e

import com.nytimes.android.external.store3.a.a.s

import java.util.concurrent.TimeUnit

/**
 * Takes a builder and returns one of the same type. pathResolver turns each V into a string.
 */
interface StoreBuilderDecorator {
    fun <T: Any, V: Any> decorate(builder: s<e, T, V>, pathResolver: (V) -> String, expirationDuration: Int, timeUnit: TimeUnit): s<e, T, V>
}
