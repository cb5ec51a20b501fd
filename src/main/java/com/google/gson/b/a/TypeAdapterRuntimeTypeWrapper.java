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
 * Wraps delegate and, when writing, may switch to the adapter for the value's runtime class.
 */
final class TypeAdapterRuntimeTypeWrapper<T> extends TypeAdapter<T> {
	
    private final Gson context;
    private final TypeAdapter<T> delegate;
    private final Type type;
    
	TypeAdapterRuntimeTypeWrapper(Gson context, TypeAdapter<T> delegate, Type type) {
		this.context = context;
		this.delegate = delegate;
		this.type = type;
	}

	@Override
	public T read(JsonReader in) throws IOException {
		// Reading always uses the declared adapter, since the runtime class is unknown until the
		// value exists.
		return this.delegate.read(in);
	}

	@Override
	public void write(JsonWriter out, T value) throws IOException {
		TypeAdapter chosen = this.delegate;
		Type runtimeType = this.getRuntimeTypeIfMoreSpecific(this.type, value);
		// The types are equal when the value's class is the declared class itself, and then no
		// extra lookup happens.
		if (runtimeType != this.type) {
			TypeAdapter runtimeTypeDelegate = this.context.getAdapter(TypeToken.get(runtimeType));
			// The declared adapter is kept when the runtime lookup gives a reflective adapter and
			// the declared one is not.
			if (runtimeTypeDelegate instanceof ReflectiveTypeAdapterFactory.Adapter
					&& !(this.delegate instanceof ReflectiveTypeAdapterFactory.Adapter)) {
				chosen = this.delegate;
			} else {
				// Otherwise the runtime adapter is used, including when both adapters are
				// reflective.
				chosen = runtimeTypeDelegate;
			}
		}

		chosen.write(out, value);
	}

	/**
	 * Example: declared Object with value "x" gives String.class; a null value always keeps the
	 * declared type.
	 */
	private Type getRuntimeTypeIfMoreSpecific(Type type, Object value) {
		// Only Object, a type variable or a plain Class is replaced; a parameterized type keeps
		// its declared form and adapter.
		return value != null
				&& (type == Object.class || type instanceof TypeVariable
						|| type instanceof Class) ? value.getClass() : type;
	}
}
