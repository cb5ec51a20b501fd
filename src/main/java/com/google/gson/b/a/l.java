package com.google.gson.b.a;

import com.google.gson.p;
import com.google.gson.q;
import com.google.gson.s;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;
import com.google.gson.t;

import java.io.IOException;

/**
 * Adapter that converts through an intermediate tree when c or b is set, and otherwise hands the
 * work to an adapter looked up on first use.
 */
public final class l<T> extends s<T> {
    final com.google.gson.f a;
    private final com.google.gson.k<T> c;
    private final com.google.gson.q<T> b;
    private final com.google.gson.c.a_2<T> d;
    private final t e;
    private s<T> g;
	private final a_2 f = new a_2();
    
    public l(q<T> b, com.google.gson.k<T> c,
			com.google.gson.f a, com.google.gson.c.a_2<T> d, t e) {
		this.b = b;
		this.c = c;
		this.a = a;
		this.d = d;
		this.e = e;
	}

    @Override
    public T b(JsonReader in) throws IOException {
        // With no tree converter c, reading goes entirely to the looked-up adapter.
        if(this.c == null) {
            return this.b().b(in);
        } else {
            com.google.gson.l value = com.google.gson.b.j.a(in);
            return value.j()?null:this.c.a(value, this.d.getType(), this.f);
        }
    }

    @Override
    public void a(JsonWriter out, T value) throws IOException {
        // With no tree converter b, writing goes entirely to the looked-up adapter.
        if(this.b == null) {
            this.b().a(out, value);
        } else if(value == null) {
            out.nullValue();
        } else {
            com.google.gson.b.j.a(this.b.a(value, this.d.getType(), this.f), out);
        }
    }

    // Lazily looks up the adapter that takes over when no tree converter is set
    private s<T> b() {
        s d = this.g;
        // The result is cached in g, so the lookup runs at most once per instance; null in g means
        // not yet looked up.
        return d != null?d:(this.g = this.a.a(this.e, this.d));
    }

    @SuppressWarnings("UnusedDeclaration")
	private final class a_2 implements com.google.gson.j, p {
        private a_2() {
        }
    }
}
