package com.nytimes.android.external.store3.middleware;

import com.google.gson.Gson;
import com.nytimes.android.external.store3.base.Parser;

import java.io.InputStreamReader;
import java.io.Reader;
import java.lang.reflect.Type;
import java.nio.charset.StandardCharsets;

import okio.BufferedSource;

/**
 * Replacement for Store's middleware3 (not served), with the one member the app calls: a parser
 * that reads JSON from a source into the given type with Gson.
 */
public final class GsonParserFactory {
    private GsonParserFactory() {
    }

    public static <T> Parser<BufferedSource, T> createSourceParser(final Gson gson, final Type type) {
        return new Parser<BufferedSource, T>() {
            @Override
            public T apply(BufferedSource source) {
                try (Reader reader = new InputStreamReader(source.inputStream(), StandardCharsets.UTF_8)) {
                    return gson.fromJson(reader, type);
                } catch (java.io.IOException e) {
                    throw new com.google.gson.JsonIOException(e);
                }
            }
        };
    }
}
