package com.google.firebase.l;

import android.content.Context;

import com.google.firebase.components.q;
import com.google.firebase.components.w;

import java.util.Set;
import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * Decides whether a heartbeat is due for the given SDK, globally, for both, or for neither.
 */
public class d_2 implements f_2 {
    private static final ThreadFactory b = com.google.firebase.l.c_2.a();
    private com.google.firebase.m.b_2<g_2> a;

    /**
     * Needs Context and the whole set of e_2. b_2 builds the instance.
     */
    public static com.google.firebase.components.d_2<f_2> a() {
        com.google.firebase.components.d_2.b_2 builder = com.google.firebase.components.d_2.a(f_2.class);
        builder.a(q.c(Context.class));
        builder.a(q.d(e_2.class));
        builder.a(b_2.a());
        return builder.b();
    }

    d_2(final Context ctx, final Set<e_2> set) {
        this(new w(com.google.firebase.l.a_2.a(ctx)), set, new ThreadPoolExecutor(0, 1, 30, TimeUnit.SECONDS, new LinkedBlockingQueue<>(), b));
    }

    d_2(com.google.firebase.m.b_2<g_2> provider, Set<e_2> set, Executor executor) {
        this.a = provider;
    }

    @Override
    public f_2.a_2 a(String input) {
        // Both checks share one clock reading, so they judge the same instant.
        long now = System.currentTimeMillis();
        boolean needsToBeSent = this.a.get().a(input, now);
        boolean gpNeedsToBeSent = this.a.get().a(now);
        // Both due gives COMBINED. This case must be tested before the single cases, or it would
        // be reported as GLOBAL.
        if (needsToBeSent && gpNeedsToBeSent) {
            return f_2.a_2.COMBINED;
        }
        if (gpNeedsToBeSent) {
            return f_2.a_2.GLOBAL;
        }
        if (needsToBeSent) {
            return f_2.a_2.SDK;
        }
        return f_2.a_2.NONE;
    }
}
