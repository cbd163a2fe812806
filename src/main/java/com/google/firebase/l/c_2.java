package com.google.firebase.l;

import java.util.concurrent.ThreadFactory;

/**
 * Shared thread factory. Every thread gets the same name, so heartbeat work is easy to spot in
 * thread dumps.
 */
final class c_2 implements ThreadFactory {
    private static final c_2 a = new c_2();

    private c_2() {
    }

    public static ThreadFactory a() {
        return c_2.a;
    }

    @Override
    public Thread newThread(Runnable runnable) {
        return new Thread(runnable, "heartbeat-information-executor");
    }
}
