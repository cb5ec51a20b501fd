/*
 * Each key maps to fileSystem.file of its resolved path. Read gives an empty Maybe for a missing
 * file; write makes the parent folders, returning false if that fails, and closes the source once
 * copying ends.
 */
package com.nytimes.android.external.fs3;

import com.nytimes.android.external.fs3.filesystem.FileSystem;
import com.nytimes.android.external.store3.base.Persister;
import com.nytimes.android.external.store3.base.RecordProvider;
import com.nytimes.android.external.store3.base.RecordState;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import io.reactivex.Maybe;
import io.reactivex.Single;
import okio.BufferedSink;
import okio.BufferedSource;
import okio.Okio;

/**
 * Replacement for Store's filesystem3 (not served): a persister that keeps each record in a file
 * of the file system and reports it stale once it is older than the expiration.
 */
public final class SourcePersisterFactory {
    private SourcePersisterFactory() {
    }

    public static <Key> Persister<BufferedSource, Key> create(FileSystem fileSystem, PathResolver<Key> pathResolver,
                                                              long expirationDuration, TimeUnit expirationUnit) throws IOException {
        return new FilePersister<>(fileSystem, pathResolver, expirationUnit.toMillis(expirationDuration));
    }

    private static final class FilePersister<Key> implements Persister<BufferedSource, Key>, RecordProvider<Key> {
        private final FileSystem fileSystem;
        private final PathResolver<Key> pathResolver;
        private final long expirationMillis;

        FilePersister(FileSystem fileSystem, PathResolver<Key> pathResolver, long expirationMillis) {
            this.fileSystem = fileSystem;
            this.pathResolver = pathResolver;
            this.expirationMillis = expirationMillis;
        }

        private File file(Key key) {
            return fileSystem.file(pathResolver.resolve(key));
        }

        @Override
        public Maybe<BufferedSource> read(final Key key) {
            return Maybe.fromCallable(new Callable<BufferedSource>() {
                @Override
                public BufferedSource call() throws IOException {
                    File file = file(key);
                    return file.exists() ? Okio.buffer(Okio.source(file)) : null;
                }
            });
        }

        @Override
        public Single<Boolean> write(final Key key, final BufferedSource source) {
            return Single.fromCallable(new Callable<Boolean>() {
                @Override
                public Boolean call() throws IOException {
                    File file = file(key);
                    File parent = file.getParentFile();
                    if (!parent.isDirectory() && !parent.mkdirs()) {
                        return false;
                    }
                    try (BufferedSink sink = Okio.buffer(Okio.sink(file))) {
                        sink.writeAll(source);
                    } finally {
                        source.close();
                    }
                    return true;
                }
            });
        }

        @Override
        public RecordState getRecordState(Key key) {
            File file = file(key);
            if (!file.exists()) {
                return RecordState.MISSING;
            }
            // Only a strictly older file is stale: with a one-hour expiry, a file 61 minutes old
            // is stale and one exactly 60 minutes old is still fresh.
            return System.currentTimeMillis() - file.lastModified() > expirationMillis ? RecordState.STALE : RecordState.FRESH;
        }
    }
}
