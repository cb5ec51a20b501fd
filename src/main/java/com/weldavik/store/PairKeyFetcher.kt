package com.weldavik.store

import com.nytimes.android.external.store3.base.Fetcher
import io.reactivex.Single
import okhttp3.ResponseBody
import okio.BufferedSource

/**
 * Fetcher for a two-argument Retrofit call: the Pair key is unpacked into the call's arguments and
 * the response body is handed on as its source, for the parser to read.
 */
class PairKeyFetcher<V1, V2>(private val call: (V1, V2) -> Single<ResponseBody>) : Fetcher<BufferedSource, Pair<V1, V2>> {
    override fun fetch(key: Pair<V1, V2>): Single<BufferedSource> =
        call(key.first, key.second).map { it.source() }
}
