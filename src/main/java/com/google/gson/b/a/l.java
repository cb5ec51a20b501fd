package com.google.gson.b.a;

import com.google.gson.Gson;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.internal.Streams;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.lang.reflect.Type;

/**
 * Adapter that converts through an intermediate tree when c or b is set, and otherwise hands the
 * work to an adapter looked up on first use.
 */
public final class l<T> extends TypeAdapter<T> {
    final Gson a;
    private final JsonDeserializer<T> c;
    private final JsonSerializer<T> b;
    private final TypeToken<T> d;
    private final TypeAdapterFactory e;
    private TypeAdapter<T> g;
	private final a_2 f = new a_2();
    
    public l(JsonSerializer<T> b, JsonDeserializer<T> c,
			Gson a, TypeToken<T> d, TypeAdapterFactory e) {
		this.b = b;
		this.c = c;
		this.a = a;
		this.d = d;
		this.e = e;
	}

    @Override
    public T read(JsonReader in) throws IOException {
        // With no tree converter c, reading goes entirely to the looked-up adapter.
        if(this.c == null) {
            return this.b().read(in);
        } else {
            JsonElement value = Streams.parse(in);
            return value.isJsonNull()?null:this.c.deserialize(value, this.d.getType(), this.f);
        }
    }

    @Override
    public void write(JsonWriter out, T value) throws IOException {
        // With no tree converter b, writing goes entirely to the looked-up adapter.
        if(this.b == null) {
            this.b().write(out, value);
        } else if(value == null) {
            out.nullValue();
        } else {
            Streams.write(this.b.serialize(value, this.d.getType(), this.f), out);
        }
    }

    // Lazily looks up the adapter that takes over when no tree converter is set
    private TypeAdapter<T> b() {
        TypeAdapter<T> d = this.g;
        // The result is cached in g, so the lookup runs at most once per instance; null in g means
        // not yet looked up.
        return d != null?d:(this.g = this.a.getDelegateAdapter(this.e, this.d));
    }

    @SuppressWarnings("UnusedDeclaration")
	private final class a_2 implements JsonDeserializationContext, JsonSerializationContext {
        private a_2() {
        }

        @Override
        public JsonElement serialize(Object src) {
            return a.toJsonTree(src);
        }

        @Override
        public JsonElement serialize(Object src, Type typeOfSrc) {
            return a.toJsonTree(src, typeOfSrc);
        }

        @Override
        public <R> R deserialize(JsonElement json, Type typeOfT) throws JsonParseException {
            return a.fromJson(json, typeOfT);
        }
    }
}
