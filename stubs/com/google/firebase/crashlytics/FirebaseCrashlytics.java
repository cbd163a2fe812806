// Stands in for com.google.firebase.crashlytics.FirebaseCrashlytics (Firebase Crashlytics, which no
// registry here serves). Nothing goes to the Crashlytics service: log messages and non-fatal
// exceptions are written to the device log (android.util.Log) instead.
package com.google.firebase.crashlytics;

import android.util.Log;

/** Local Crashlytics: breadcrumbs and non-fatal reports go to logcat under the tag "FirebaseCrashlytics". */
public class FirebaseCrashlytics {
    private static final String TAG = "FirebaseCrashlytics";
    private static final FirebaseCrashlytics INSTANCE = new FirebaseCrashlytics();

    private FirebaseCrashlytics() {
    }

    public static FirebaseCrashlytics getInstance() {
        return INSTANCE;
    }

    /** Records a non-fatal exception. */
    public void recordException(Throwable throwable) {
        if (throwable == null) {
            Log.w(TAG, "A null value was passed to recordException. Ignoring.");
            return;
        }
        Log.e(TAG, "Non-fatal exception recorded", throwable);
    }

    /** Adds a breadcrumb message. */
    public void log(String message) {
        Log.d(TAG, message);
    }
}
