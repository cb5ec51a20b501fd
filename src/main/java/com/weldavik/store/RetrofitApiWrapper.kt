package com.weldavik.store

import com.nytimes.android.external.store3.a.a.u
import com.nytimes.android.external.store3.a.a.v
import com.nytimes.android.external.store3.b.a_2

import java.util.concurrent.TimeUnit

import okhttp3.ResponseBody

open class RetrofitApiWrapper internal constructor(val storeCreator: StoreCreator) {

    /**
     * The two call arguments travel as one Pair. The default pathResolver uses Pair.toString(), so
     * (1, 2) becomes "(1, 2)". Both parts need stable toString output for paths to match.
     */
    fun <T: Any, V1: Any, V2: Any> ((V1, V2) -> io.reactivex.v<ResponseBody>).store(
            expirationDuration: Int,
            timeUnit: TimeUnit,
            pathResolver: (Pair<V1, V2>) -> String = { it.toString()}
    ): u<T, Pair<V1, V2>> =
        v.b<T, Pair<V1, V2>>()
                .a(StoreCreator2(this))
                .a(a_2.a(storeCreator.gson,
                        StoreCreatorCreateStore3().type))
                .let { builder -> storeCreator.builderDecorator.decorate(builder, pathResolver, expirationDuration, timeUnit) }
                .b()

    /**
     * Same as the Pair version, but with three arguments packed in a Triple. The default path
     * looks like "(a, b, c)".
     */
    fun <T: Any, V1: Any, V2: Any, V3: Any> ((V1, V2, V3) -> io.reactivex.v<ResponseBody>).store(
            expirationDuration: Int,
            timeUnit: TimeUnit,
            pathResolver: (Triple<V1, V2, V3>) -> String = { it.toString()}
    ): u<T, Triple<V1, V2, V3>> =
        v.b<T, Triple<V1, V2, V3>>()
                .a(StoreCreator3(this))
                .a(a_2.a(storeCreator.gson,
                        StoreCreatorCreateStore3().type))
                .let { builder -> storeCreator.builderDecorator.decorate(builder, pathResolver, expirationDuration, timeUnit) }
                .b()
}
