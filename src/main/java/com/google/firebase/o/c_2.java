package com.google.firebase.o;

import com.google.firebase.components.q;

import java.util.Iterator;
import java.util.Set;

/**
 * Builds a user agent string of a()/b() pairs separated by single spaces.
 */
public class c_2 implements i_2 {
    private final d_2 b;
    private final String a;

    /**
     * The string for this set is built once here. Later changes to the set are not reflected.
     */
    c_2(Set<f_2> libraryVersions, d_2 info) {
        this.a = a(libraryVersions);
        this.b = info;
    }

    /**
     * Example: entries returning x, 1 and y, 2 give "x/1 y/2". Pairs follow the set's iteration
     * order, and there is no trailing space. An empty set gives "".
     */
    private static String a(Set<f_2> libs) {
        StringBuilder userAgent2 = new StringBuilder();
        Iterator<f_2> it = libs.iterator();
        while (it.hasNext()) {
            f_2 lib = it.next();
            userAgent2.append(lib.a());
            userAgent2.append('/');
            userAgent2.append(lib.b());
            if (it.hasNext()) {
                userAgent2.append(' ');
            }
        }
        return userAgent2.toString();
    }

    public static com.google.firebase.components.d_2<i_2> b() {
        com.google.firebase.components.d_2.b_2 builder = com.google.firebase.components.d_2.a(i_2.class);
        builder.a(q.d(f_2.class));
        builder.a(b_2.a());
        return builder.b();
    }

    @Override
    public String a() {
        // The d_2 set is joined again on every call. The separating space is added only when that
        // set is non-empty.
        if (this.b.a().isEmpty()) {
            return this.a;
        }
        return this.a + " " + a(this.b.a());
    }
}
