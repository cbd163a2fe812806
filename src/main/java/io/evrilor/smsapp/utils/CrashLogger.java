/*
 * Reports a message to Crashlytics: the text goes into the breadcrumb log, and a non-fatal
 * Throwable tagged with the method name and data is recorded.
 */
package io.evrilor.smsapp.utils;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

public class CrashLogger {
    public static void sendCustomLogs(String methodName, int line, String file, String msg, String data) {
        try
        {
            FirebaseCrashlytics.getInstance().log(msg);
            FirebaseCrashlytics.getInstance().recordException(new Throwable(methodName+": "+data));
        }
        catch (Exception e){
            FirebaseCrashlytics.getInstance().recordException(new Throwable(methodName+": "+"catch"));
        }

    }
}
