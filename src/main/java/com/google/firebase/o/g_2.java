package com.google.firebase.o;

import android.content.Context;

/**
 * Creates an f_2 with a fixed name and a value taken from the container's Context at build time.
 */
final class g_2 implements com.google.firebase.components.h_2 {
    private final h_2.a_2 b;
    private final String a;

    private g_2(String name2, h_2.a_2 extractor2) {
        this.a = name2;
        this.b = extractor2;
    }

    public static com.google.firebase.components.h_2 a(String name2, h_2.a_2 extractor2) {
        return new g_2(name2, extractor2);
    }

    @Override
    public Object a(com.google.firebase.components.e_2 container) {
        return f_2.a(this.a, this.b.a((Context) container.a(Context.class)));
    }
}
