/*
 * Builds Store instances whose fetchers return raw HTTP response bodies from caller-supplied Rx
 * lambdas, and whose parsers turn those bodies into typed values with Gson. createStore2 and
 * createStore3 repack multi-argument fetchers as Pair or Triple keys and delegate to createStore.
 * The same gson instance parses store results and configures Retrofit conversion. The debug flag
 * decides whether OkHttp clients log bodies. Before the store is opened, the builder passes
 * through builderDecorator together with the path resolver, duration and time unit.
 */
package com.weldavik.store

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.nytimes.android.external.store3.base.Fetcher
import com.nytimes.android.external.store3.base.impl.Store
import com.nytimes.android.external.store3.base.impl.StoreBuilder
import com.nytimes.android.external.store3.middleware.GsonParserFactory
import io.reactivex.Single
import java.util.concurrent.TimeUnit
import okio.BufferedSource
import okhttp3.HttpUrl
import okhttp3.OkHttpClient
import okhttp3.ResponseBody
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

class StoreCreator(val gson: Gson = Gson(),
                   val debug: Boolean = false,
                   val builderDecorator: StoreBuilderDecorator = EmptyStoreBuilderDecorator) {

    /**
     * T is reified so the TypeToken below can capture it at the call site. The fetcher is
     * crossinline because it runs inside an anonymous Fetcher object rather than directly in this
     * function.
     */
    inline fun <reified T : Any, V : Any> createStore(
        crossinline fetcher: V.() -> Single<ResponseBody>,
        duration: Int, timeUnit: TimeUnit, noinline pathResolver: (V) -> String = { it.toString() }
    ): Store<T, V> {
        val builderStart = StoreBuilder.parsedWithKey<V, BufferedSource, T>()
            .fetcher(object : Fetcher<BufferedSource, V> {
                // The body is only mapped to its BufferedSource here, and the Gson parser reads
                // that source afterwards.
                override fun fetch(key: V): Single<BufferedSource> =
                    key.fetcher().map { responseBody: ResponseBody -> responseBody.source() }
            })
            .parser(GsonParserFactory.createSourceParser<T>(gson, (object : TypeToken<T>() {}).type))

        // By default the path is the key's toString, so a Pair("a", 1) key resolves to "(a, 1)".
        return builderDecorator.decorate(builderStart, pathResolver, duration, timeUnit)
            .open()
    }

    private inline fun <reified T> createService(url: HttpUrl): T {
        // with makes the built OkHttpClient the receiver, so .client(this) inside the block refers
        // to that client.
        return with(
            OkHttpClient.Builder()
                .also { builder ->
                    if (debug) builder.addInterceptor(
                        HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.BODY)
                    )
                }.build()
        ) {
            Retrofit.Builder()
                .baseUrl(url)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .client(this)
                .build()
        }.create(T::class.java)
    }

    @Suppress("NAME_SHADOWING")
    private inline fun <reified T, W : RetrofitApiWrapper> createApiWrapper(
        url: HttpUrl,
        wrapperFactory: T.(StoreCreator) -> W
    ): W {
        // wrapperFactory is called after the with block closes, so its this argument is the
        // StoreCreator rather than the client.
        return with(
            OkHttpClient.Builder()
                .also { builder ->
                    if (debug) builder.addInterceptor(
                        HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.BODY)
                    )
                }.build()
        ) {
            Retrofit.Builder()
                .baseUrl(url)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .client(this)
                .build()
        }.create(T::class.java).wrapperFactory(this)
    }


    /**
     * HttpUrl.parse returns null for a malformed URL, so the !! throws there instead of passing
     * null to Retrofit.
     */
    private inline fun <reified T, W : RetrofitApiWrapper> createApiWrapper(
        baseUrl: String,
        wrapperFactory: T.(StoreCreator) -> W
    ): W = createApiWrapper<T, W>(
        HttpUrl.parse(baseUrl)!!,
        wrapperFactory
    )

    inline fun <reified T : Any, reified V1, reified V2> createStore2(
        noinline fetcher: V1.(V2) -> Single<ResponseBody>,
        duration: Int, timeUnit: TimeUnit, noinline pathResolver: (Pair<V1, V2>) -> String = { it.toString() }
    ): Store<T, Pair<V1, V2>> {
        // The lambda's receiver is the Pair key, so a key Pair(a, b) ends up calling a.fetcher(b).
        return createStore<T, Pair<V1, V2>>({ fetcher(first, second) }, duration, timeUnit, pathResolver)
    }

    inline fun <reified T : Any, reified V1, reified V2, reified V3> createStore3(
        noinline fetcher: V1.(V2, V3) -> Single<ResponseBody>,
        duration: Int, timeUnit: TimeUnit,
        noinline pathResolver: (Triple<V1, V2, V3>) -> String = { it.toString() }
    ): Store<T, Triple<V1, V2, V3>> {
        // This works the same way with a Triple key: Triple(a, b, c) calls a.fetcher(b, c).
        return createStore<T, Triple<V1, V2, V3>>({ fetcher(first, second, third) }, duration, timeUnit, pathResolver)
    }
}
