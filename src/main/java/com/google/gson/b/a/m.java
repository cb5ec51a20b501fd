package com.google.gson.b.a;

import com.google.gson.s;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;

/**
 * Wraps b and, when writing, may switch to the adapter for the value's runtime class.
 */
final class m<T> extends s<T> {
	
    private final com.google.gson.f a;
    private final s<T> b;
    private final Type c;
    
	m(com.google.gson.f a, s<T> b, Type c) {
		this.a = a;
		this.b = b;
		this.c = c;
	}

	@Override
	public T b(JsonReader in) throws IOException {
		return this.b.b(in);
	}

	@Override
	public void a(JsonWriter out, T value) throws IOException {
		s chosen = this.b;
		Type runtimeType = this.a(this.c, value);
		if (runtimeType != this.c) {
			s runtimeTypeDelegate = this.a.a(com.google.gson.c.a_2.get(runtimeType));
			// The declared adapter b is kept when the runtime lookup gives an i.a_2 and b is not
			// an i.a_2.
			if (runtimeTypeDelegate instanceof i.a_2
					&& !(this.b instanceof i.a_2)) {
				chosen = this.b;
			} else {
				chosen = runtimeTypeDelegate;
			}
		}

		chosen.a(out, value);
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
