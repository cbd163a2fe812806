/*
 * Tells whether the device has a connected active network by asking the ConnectivityManager system
 * service for its active NetworkInfo.
 */
package io.evrilor.smsapp.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkUtils {
    public static NetworkInfo getNetworkInfo(Context context) {
        ConnectivityManager connectivity = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivity != null)
            return connectivity.getActiveNetworkInfo();
        else
            return null;
    }

    /**
     * Returns false for a null context, a missing ConnectivityManager or no active network, so
     * only an active network that reports isConnected() gives true.
     */
    public static boolean isAvailable(Context context) {
        if (context == null)
            return false;
        boolean isConnected = false;
        NetworkInfo info = getNetworkInfo(context);
        if (info != null)
            isConnected = info.isConnected();
        return isConnected;
    }
}
