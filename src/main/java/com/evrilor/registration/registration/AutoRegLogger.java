/*
 * Static logging methods with empty bodies, so any message passed to them is dropped.
 */
package com.evrilor.registration.registration;

public class AutoRegLogger {
    public static void logVerbose(String message) {
    }

    public static void logDebug(String message) {
    }

    public static void logInfo(String message) {
    }

    public static void logWarning(String message) {
    }

    public static void logError(String message) {
    }
}
