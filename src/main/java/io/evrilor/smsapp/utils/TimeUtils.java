/*
 * Supplies the current wall-clock time in milliseconds since the epoch.
 */
package io.evrilor.smsapp.utils;

public final class TimeUtils
{
    public static long currentTimestamp() {
        return System.currentTimeMillis();
    }

}
