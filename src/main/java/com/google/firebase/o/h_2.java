package com.google.firebase.o;

import android.content.Context;

import com.google.firebase.components.q;

public class h_2 {

    public interface a_2<T> {
        String a(T t);
    }

    /**
     * Component for a fixed name and version, with no dependencies.
     */
    public static com.google.firebase.components.d_2<?> a(String name, String version) {
        return com.google.firebase.components.d_2.a(f_2.a(name, version), f_2.class);
    }

    /**
     * The value is read from Context when the component is built. Context is therefore declared as
     * a required dependency.
     */
    public static com.google.firebase.components.d_2<?> a(String libraryName, a_2<Context> contextExtractor) {
        com.google.firebase.components.d_2.b_2 builder = com.google.firebase.components.d_2.b(f_2.class);
        builder.a(q.c(Context.class));
        builder.a(g_2.a(libraryName, contextExtractor));
        return builder.b();
    }
}
