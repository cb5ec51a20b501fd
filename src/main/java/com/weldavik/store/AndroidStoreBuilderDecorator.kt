package com.weldavik.store

import android.app.Application

import c.e

import com.nytimes.android.external.a.a.c_2
import com.nytimes.android.external.a.f
import com.nytimes.android.external.store3.a.a.s
import com.nytimes.android.external.store3.a.d_2

import java.io.IOException
import java.util.concurrent.TimeUnit

class AndroidStoreBuilderDecorator(val application: Application) : StoreBuilderDecorator {
    override fun <T : Any, V : Any> decorate(builder: s<e, T, V>, pathResolver: (V) -> String, expirationDuration: Int, timeUnit: TimeUnit): s<e, T, V> {
        builder.a(com.nytimes.android.external.store3.a.a.b_2.a()
                .a(expirationDuration)
                .a(timeUnit)
                .a())

        // If createPersister yields null after an IOException, only the duration and unit set
        // above are applied and the builder is still returned.
        createPersister(application, object : f<V> {
            override fun resolve(value: V): String {
                return pathResolver(value)
            }
        }, expirationDuration, timeUnit)?.let {
            builder.a(it)
            builder.a()
        }

        return builder
    }

    /**
     * Built from application.filesDir. Any IOException is swallowed and turned into null, so
     * callers must treat the result as optional.
     */
    private fun <V : Any> createPersister(application: Application, resolver: f<V>, expirationDuration: Int, unit: TimeUnit): d_2<e, V>? {
        return try {
            com.nytimes.android.external.a.e.a<V>(c_2.a(application.filesDir), resolver, expirationDuration, unit)
        } catch (ignored: IOException) {
            null
        }
    }
}
