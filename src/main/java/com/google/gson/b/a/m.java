package com.google.gson.b.a;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.internal.bind.ReflectiveTypeAdapterFactory;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;

/**
 * Wraps b and, when writing, may switch to the adapter for the value's runtime class.
 */
final class m<T> extends TypeAdapter<T> {
	
    private final Gson a;
    private final TypeAdapter<T> b;
    private final Type c;
    
	m(Gson a, TypeAdapter<T> b, Type c) {
		this.a = a;
		this.b = b;
		this.c = c;
	}

	@Override
	public T read(JsonReader in) throws IOException {
		return this.b.read(in);
	}

	@Override
	public void write(JsonWriter out, T value) throws IOException {
		TypeAdapter chosen = this.b;
		Type runtimeType = this.a(this.c, value);
		if (runtimeType != this.c) {
			TypeAdapter runtimeTypeDelegate = this.a.getAdapter(TypeToken.get(runtimeType));
			// The declared adapter b is kept when the runtime lookup gives a reflective adapter and b
			// is not one.
			if (runtimeTypeDelegate instanceof ReflectiveTypeAdapterFactory.Adapter
					&& !(this.b instanceof ReflectiveTypeAdapterFactory.Adapter)) {
				chosen = this.b;
			} else {
				chosen = runtimeTypeDelegate;
			}
		}

		chosen.write(out, value);
	}

	/**
	 * Example: declared Object with value "x" gives String.class; a null value always keeps the
	 * declared type.
	 */
	private Type a(Type type, Object value) {
		return value != null
				&& (type == Object.class || type instanceof TypeVariable
						|| type instanceof Class) ? value.getClass() : type;
	}
}
