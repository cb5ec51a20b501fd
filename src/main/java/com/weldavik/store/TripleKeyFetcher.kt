package com.weldavik.store

import com.nytimes.android.external.store3.base.Fetcher
import io.reactivex.Single
import okhttp3.ResponseBody
import okio.BufferedSource

/**
 * Fetcher for a three-argument Retrofit call, keyed by a Triple.
 */
class TripleKeyFetcher<V1, V2, V3>(private val call: (V1, V2, V3) -> Single<ResponseBody>) : Fetcher<BufferedSource, Triple<V1, V2, V3>> {
    override fun fetch(key: Triple<V1, V2, V3>): Single<BufferedSource> =
        call(key.first, key.second, key.third).map { it.source() }
}
