/*
 * Logging shortcuts with a default tag of "AI SDK Lib": d goes to the Android log, e to standard
 * error, and i to standard output.
 */
package io.evrilor.soip.android.sdk.util;

import android.util.Log;

public class SDKLog {

    public static void d(Object obj) {
        d("AI SDK Lib", obj);
    }


    public static void e(Object obj) {
        e("AI SDK Lib", obj);
    }

    public static void i(Object message) {
        i("AI SDK Lib", message);
    }

    public static void d(String tag, Object obj) {
        Log.d(tag, String.valueOf(obj));
    }


    public static void e(String tag, Object obj) {
        // Writes "tag => obj" to standard error instead of the Android log.
        System.err.println(tag + " => " + obj);
    }

    public static void i(String tag, Object message) {
        System.out.println(tag + "=>" + message);
    }
}
