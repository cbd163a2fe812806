package com.google.firebase.l;

import com.google.firebase.components.h_2;

/**
 * Stateless factory. One shared instance builds d_2 from the container's Context and its e_2 set.
 */
final class b_2 implements h_2 {
    private static final b_2 a = new b_2();

    private b_2() {
    }

    public static h_2 a() {
        return b_2.a;
    }

    @Override
    public Object a(com.google.firebase.components.e_2 e) {
        return new d_2(e.a(Context.class), e.b(e_2.class));
    }
}
