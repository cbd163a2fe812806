package io.evrilor.soip.android.sdk.visualization;

import io.evrilor.soip.android.sdk.util.SDKLog;

/**
 * The SDK's log, as its classes call it: through SDKLog.
 */
public class LogUtility {

    public static void d(String tag, String message) {
        SDKLog.d(tag, message);
    }

    public static void e(String tag, String message) {
        SDKLog.e(tag, message);
    }

    public static void printStackTrace(Exception e) {
        SDKLog.e(e.getClass().getSimpleName(), android.util.Log.getStackTraceString(e));
    }
}
