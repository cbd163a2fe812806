/*
 * Re-runs the contact database sync through MessageUtils.syncContactDatabase whenever the watched
 * content changes, but only while the app holds READ_CONTACTS permission. The task it returns is
 * stored in MainActivity's static contactSyncAsyncTask field; without permission the change is
 * only logged.
 */
package io.evrilor.smsapp.utils;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.database.ContentObserver;
import android.net.Uri;
import android.os.Handler;

import androidx.core.content.ContextCompat;

import app.messaging.MessageUtils;
import io.evrilor.smsapp.ui.home.view.MainActivity;

public class ContactObserver extends ContentObserver {

    private Context context;

    public ContactObserver(Handler handler,Context context) {
        super(handler);
        this.context = context;
    }

    @Override
    public void onChange(boolean selfChange) {
        // Sends the older callback into the URI-aware one, so both kinds of notification take the
        // same path.
        this.onChange(selfChange, null);

    }

    @Override
    public void onChange(boolean selfChange, Uri uri) {
        Logger.d("Change","contact onchange trigerred");
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_CONTACTS) == PackageManager.PERMISSION_GRANTED) {
            MainActivity.contactSyncAsyncTask = MessageUtils.syncContactDatabase(context);
        }

    }
}
