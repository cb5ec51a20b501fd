package com.weldavik.store

import com.google.gson.f
import com.nytimes.android.external.store3.a.a.u
import com.nytimes.android.external.store3.a.a.v
import com.nytimes.android.external.store3.b.a_2
import java.util.concurrent.TimeUnit
import c.e
import okhttp3.HttpUrl
import okhttp3.OkHttpClient
import okhttp3.ResponseBody
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

class StoreCreator(val gson: f = f(),
                   val debug: Boolean = false,
                   val builderDecorator: StoreBuilderDecorator = EmptyStoreBuilderDecorator) {

    /**
     * The path resolver defaults to the key's toString, so keys with equal string forms map to the
     * same path.
     */
    inline fun <reified T, V> createStore(
        crossinline fetcher: V.() -> io.reactivex.v<ResponseBody>,
        duration: Int, timeUnit: TimeUnit, noinline pathResolver: (V) -> String = { it.toString() }
    ): u<T, V> {
        // The fetcher's ResponseBody is mapped to its source so the parser reads the raw stream;
        // the anonymous TypeToken subclass captures the full generic type of T, which a plain
        // class literal would erase.
        val builderStart = v.b<V, e, T>()
            .a(object : com.nytimes.android.external.store3.a.a_2<e, V> {
                override fun fetch(key: V): io.reactivex.v<e> =
                    key.fetcher().c { responseBody: ResponseBody -> responseBody.source() }
            })
            .a(a_2.a<T>(gson, (object : com.google.gson.c.a_2<T>() {}).type))

        // The decorator receives the partly built store along with the path resolver and cache
        // duration, and build is called on whatever it returns.
        return builderDecorator.decorate(builderStart, pathResolver, duration, timeUnit)
            .b()
    }

    /**
     * Logging of full bodies is added only when debug is set; the client otherwise has no
     * interceptors.
     */
    private inline fun <reified T> createService(url: HttpUrl): T {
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

    /**
     * The shadowing suppression covers the receiver this, which is the OkHttpClient inside with
     * and the created service inside wrapperFactory.
     */
    @Suppress("NAME_SHADOWING")
    private inline fun <reified T, W : RetrofitApiWrapper> createApiWrapper(
        url: HttpUrl,
        wrapperFactory: T.(StoreCreator) -> W
    ): W {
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
     * A base URL that fails to parse yields null, and the non-null assertion then throws.
     */
    private inline fun <reified T, W : RetrofitApiWrapper> createApiWrapper(
        baseUrl: String,
        wrapperFactory: T.(StoreCreator) -> W
    ): W = createApiWrapper<T, W>(
        HttpUrl.parse(baseUrl)!!,
        wrapperFactory
    )

    inline fun <reified T, reified V1, reified V2> createStore2(
        noinline fetcher: V1.(V2) -> io.reactivex.v<ResponseBody>,
        duration: Int, timeUnit: TimeUnit, noinline pathResolver: (Pair<V1, V2>) -> String = { it.toString() }
    ): u<T, Pair<V1, V2>> {
        // The pair key is unpacked so the fetcher runs with first as receiver and second as
        // argument.
        return createStore<T, Pair<V1, V2>>({ fetcher(first, second) }, duration, timeUnit, pathResolver)
    }

    inline fun <reified T, reified V1, reified V2, reified V3> createStore3(
        noinline fetcher: V1.(V2, V3) -> io.reactivex.v<ResponseBody>,
        duration: Int, timeUnit: TimeUnit,
        noinline pathResolver: (Triple<V1, V2, V3>) -> String = { it.toString() }
    ): u<T, Triple<V1, V2, V3>> {
        return createStore<T, Triple<V1, V2, V3>>({ fetcher(first, second, third) }, duration, timeUnit, pathResolver)
    }
}
