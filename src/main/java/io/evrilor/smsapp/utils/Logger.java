/*
 * Sends exceptions caught in FragmentUtils and SmsUtils to Firebase Crashlytics through
 * printStackTrace, which records them as non-fatal reports instead of printing a stack trace.
 */
package io.evrilor.smsapp.utils;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

public class Logger {

    private static final String TAG_PREFIX = "SMSAPP_";

    public static void printStackTrace(Exception e) {
        FirebaseCrashlytics.getInstance().recordException(e);
    }

    public static void d(String tag, String message) {
    }

    public static void e(String tag, String message) {
    }

    public static void i(String tag, String message) {
    }

    public static void v(String tag, String message) {
    }
}
