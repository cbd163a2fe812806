package com.google.firebase.o;

/**
 * Builds c_2 from every registered f_2 and the component built by d_2.b().
 */
final class b_2 implements com.google.firebase.components.h_2 {
    private static final b_2 a = new b_2();

    private b_2() {
    }

    public static com.google.firebase.components.h_2 a() {
        return b_2.a;
    }

    @Override
    public Object a(com.google.firebase.components.e_2 e) {
        return new c_2(e.b(f_2.class), d_2.b());
    }
}
