/*
 * Turns two- and three-argument functions that return a Single of ResponseBody into Stores keyed
 * by Pair or Triple. Each builder fetches through the wrapped function and parses the body with
 * storeCreator's Gson instance. It then passes through storeCreator's decorator and is opened.
 */
package com.weldavik.store

import com.google.gson.reflect.TypeToken
import com.nytimes.android.external.store3.base.impl.Store
import com.nytimes.android.external.store3.base.impl.StoreBuilder
import com.nytimes.android.external.store3.middleware.GsonParserFactory
import io.reactivex.Single
import okio.BufferedSource

import java.util.concurrent.TimeUnit

import okhttp3.ResponseBody

open class RetrofitApiWrapper internal constructor(val storeCreator: StoreCreator) {

    /**
     * Inline with reified T, so the anonymous TypeToken subclass records the full generic type,
     * such as List<Item>, for Gson.
     */
    inline fun <reified T: Any, V1: Any, V2: Any> ((V1, V2) -> Single<ResponseBody>).store(
            expirationDuration: Int,
            timeUnit: TimeUnit,
            noinline pathResolver: (Pair<V1, V2>) -> String = { it.toString()}
    ): Store<T, Pair<V1, V2>> =
        StoreBuilder.parsedWithKey<Pair<V1, V2>, BufferedSource, T>()
                .fetcher(PairKeyFetcher(this))
                .parser(GsonParserFactory.createSourceParser<T>(storeCreator.gson,
                        object : TypeToken<T>() {}.type))
                .let { builder -> storeCreator.builderDecorator.decorate(builder, pathResolver, expirationDuration, timeUnit) }
                .open()

    inline fun <reified T: Any, V1: Any, V2: Any, V3: Any> ((V1, V2, V3) -> Single<ResponseBody>).store(
            expirationDuration: Int,
            timeUnit: TimeUnit,
            noinline pathResolver: (Triple<V1, V2, V3>) -> String = { it.toString()}
    ): Store<T, Triple<V1, V2, V3>> =
        StoreBuilder.parsedWithKey<Triple<V1, V2, V3>, BufferedSource, T>()
                .fetcher(TripleKeyFetcher(this))
                .parser(GsonParserFactory.createSourceParser<T>(storeCreator.gson,
                        object : TypeToken<T>() {}.type))
                .let { builder -> storeCreator.builderDecorator.decorate(builder, pathResolver, expirationDuration, timeUnit) }
                .open()
}
