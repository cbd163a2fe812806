/*
 * Watches content changes. When this app is the default SMS app, it waits five seconds and then
 * starts an import of earlier SMS and MMS. Both onChange overloads end in the two-argument one.
 * That method posts runFetchSMS on a new Handler bound to the looper of the handler given at
 * construction, so the import starts on that looper's thread. The import starts only when none is
 * running and the AI SDK exists and is initialized. Any exception is logged rather than rethrown.
 */
package io.evrilor.smsapp.utils;

import android.content.Context;
import android.database.ContentObserver;
import android.net.Uri;
import android.os.Handler;

import app.mms.ImportSmsManager;
import com.evrilor.registration.utils.AppLogger;
import io.evrilor.smsapp.app.MainApplication;

public class SmsSentObserver extends ContentObserver {

    private Context context;
    private Handler receivedHandler;

    public SmsSentObserver(Handler handler, Context con) {
        super(handler);
        this.receivedHandler = handler;
        this.context = con;
    }

    /**
     * isRunning prevents a second import from overlapping one in progress. The SDK is checked for
     * null before isInitialized is called on it.
     */
    private void runFetchSMS() {

        Logger.d("fetch", "in SmsSentObserver");
        ImportSmsManager smsImportManager = ImportSmsManager.getInstance(context);
        try {
            if ((!smsImportManager.isRunning())
                    && MainApplication.getAiSDK() != null
                    && MainApplication.getAiSDK().isInitialized()) {
                AppLogger.logInfo("fetch", "SmsSentObserver in runFetchSMS FetchEarlierSMS started");
                smsImportManager.importEarlierSmsAndMms(false);
            } else {
                AppLogger.logInfo("fetch", "SmsSentObserver in runFetchSMS FetchEarlierSMS already running");

            }
        } catch (Exception e) {
            Logger.d("fetch", "SmsSentObserver in runFetchSMS exception");
            Logger.printStackTrace(e);
        }
    }

    @Override
    public void onChange(boolean selfChange) {
        // Older callbacks have no URI, so the call is forwarded with a null URI. Nothing below
        // reads the URI.
        this.onChange(selfChange, null);
    }

    @Override
    public void onChange(boolean selfChange, Uri uri) {
        Logger.d("Change", "SmsSentObserver trigerred");

        if (SmsAppUtils.isDefaultSmsApp(context)) {
            // Each change schedules its own delayed run, so several changes within five seconds
            // give several runs. The isRunning check then skips any run that starts while an
            // import is still active.
            Handler handler = new Handler(receivedHandler.getLooper());
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    runFetchSMS();
                }
            }, 5000);
        }
    }

}
