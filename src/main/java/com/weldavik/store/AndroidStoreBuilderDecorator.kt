/*
 * Configures a Store builder for Android with a memory cache that expires and, when it can be
 * created, a file-system persister under the app's files directory. decorate applies the memory
 * policy first and then tries createPersister. A persister is attached, together with refresh on
 * stale, only if it was created.
 */
package com.weldavik.store

import android.app.Application

import okio.BufferedSource

import com.nytimes.android.external.fs3.PathResolver
import com.nytimes.android.external.fs3.SourcePersisterFactory
import com.nytimes.android.external.fs3.filesystem.FileSystemFactory
import com.nytimes.android.external.store3.base.Persister
import com.nytimes.android.external.store3.base.impl.MemoryPolicy
import com.nytimes.android.external.store3.base.impl.RealStoreBuilder

import java.io.IOException
import java.util.concurrent.TimeUnit

class AndroidStoreBuilderDecorator(val application: Application) : StoreBuilderDecorator {
    override fun <T : Any, V : Any> decorate(builder: RealStoreBuilder<BufferedSource, T, V>, pathResolver: (V) -> String, expirationDuration: Int, timeUnit: TimeUnit): RealStoreBuilder<BufferedSource, T, V> {
        // Entries in memory expire the given duration after they are written. For example, 5 with
        // MINUTES drops an entry five minutes after its write.
        builder.memoryPolicy(MemoryPolicy.builder()
                .setExpireAfterWrite(expirationDuration.toLong())
                .setExpireAfterTimeUnit(timeUnit)
                .build())

        // Adapts the Kotlin lambda to the PathResolver interface that the persister factory
        // expects, so each key maps to a file path through pathResolver.
        createPersister(application, object : PathResolver<V> {
            override fun resolve(value: V): String {
                return pathResolver(value)
            }
        }, expirationDuration, timeUnit)?.let {
            // refreshOnStale is set only here, so a builder without a persister gets no stale
            // handling.
            builder.persister(it)
            builder.refreshOnStale()
        }

        return builder
    }

    private fun <V : Any> createPersister(application: Application, resolver: PathResolver<V>, expirationDuration: Int, unit: TimeUnit): Persister<BufferedSource, V>? {
        return try {
            SourcePersisterFactory.create<V>(FileSystemFactory.create(application.filesDir), resolver, expirationDuration.toLong(), unit)
        } catch (ignored: IOException) {
            null
        }
    }
}
