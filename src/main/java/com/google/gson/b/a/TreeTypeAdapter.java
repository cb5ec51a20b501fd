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
 * Adapter that converts through an intermediate tree when a deserializer or serializer is set, and
 * otherwise hands the work to an adapter looked up on first use.
 */
public final class TreeTypeAdapter<T> extends TypeAdapter<T> {
    /**
     * Package-visible so GsonContextImpl can call back into this Gson for nested values.
     */
    final Gson gson;
    private final JsonDeserializer<T> deserializer;
    private final JsonSerializer<T> serializer;
    private final TypeToken<T> typeToken;
    /**
     * The factory to step over when looking up the delegate, so the lookup does not hand back this
     * same adapter.
     */
    private final TypeAdapterFactory skipPast;
    /**
     * Null until the first read or write that needs it.
     */
    private TypeAdapter<T> delegate;
	private final GsonContextImpl context = new GsonContextImpl();
    
    public TreeTypeAdapter(JsonSerializer<T> serializer, JsonDeserializer<T> deserializer,
			Gson gson, TypeToken<T> typeToken, TypeAdapterFactory skipPast) {
		this.serializer = serializer;
		this.deserializer = deserializer;
		this.gson = gson;
		this.typeToken = typeToken;
		this.skipPast = skipPast;
	}

    @Override
    public T read(JsonReader in) throws IOException {
        // With no deserializer, reading goes entirely to the looked-up adapter.
        if(this.deserializer == null) {
            return this.delegate().read(in);
        } else {
            // The whole value is parsed into a tree first, so the deserializer sees it complete.
            JsonElement value = Streams.parse(in);
            // A JSON null becomes null without calling the deserializer.
            return value.isJsonNull()?null:this.deserializer.deserialize(value, this.typeToken.getType(), this.context);
        }
    }

    @Override
    public void write(JsonWriter out, T value) throws IOException {
        // With no serializer, writing goes entirely to the looked-up adapter.
        if(this.serializer == null) {
            this.delegate().write(out, value);
        } else if(value == null) {
            // The serializer is never given null; a null value is written as JSON null.
            out.nullValue();
        } else {
            Streams.write(this.serializer.serialize(value, this.typeToken.getType(), this.context), out);
        }
    }

    // Lazily looks up the adapter that takes over when no serializer or deserializer is set
    private TypeAdapter<T> delegate() {
        TypeAdapter<T> d = this.delegate;
        // The result is cached in delegate, so the lookup runs at most once per instance; null
        // there means not yet looked up.
        return d != null?d:(this.delegate = this.gson.getDelegateAdapter(this.skipPast, this.typeToken));
    }

    @SuppressWarnings("UnusedDeclaration")
	private final class GsonContextImpl implements JsonDeserializationContext, JsonSerializationContext {
        private GsonContextImpl() {
        }

        @Override
        public JsonElement serialize(Object src) {
            // Nested values go back through this Gson, so its registered adapters apply to them
            // too.
            return gson.toJsonTree(src);
        }

        @Override
        public JsonElement serialize(Object src, Type typeOfSrc) {
            return gson.toJsonTree(src, typeOfSrc);
        }

        @Override
        public <R> R deserialize(JsonElement json, Type typeOfT) throws JsonParseException {
            // Same as serialize: the whole Gson setup handles the nested value.
            return gson.fromJson(json, typeOfT);
        }
    }
}
