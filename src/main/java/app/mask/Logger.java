package app.mask;

import android.util.Log;

/**
 * The sender-profile SDK's debug log.
 */
public class Logger {

    public static void log(String tag, String message) {
        Log.d(tag, message);
    }
}
