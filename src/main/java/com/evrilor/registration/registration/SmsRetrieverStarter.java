/*
 * Starts the Google Play services SMS Retriever, so a matching verification SMS arrives as an
 * SMS_RETRIEVED broadcast. The start runs asynchronously, and its success or failure is only
 * logged; the failure exception is not passed on.
 */
package com.evrilor.registration.registration;

import android.content.Context;

import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.auth.api.phone.SmsRetrieverClient;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.evrilor.registration.utils.AppLogger;

public class SmsRetrieverStarter {
    public static void startRetriever(Context context) {
        SmsRetrieverClient client = SmsRetriever.getClient(context);
        // startSmsRetriever returns at once and the listeners run when the task completes; each
        // start listens for a limited time, after which a timeout status is broadcast.
        Task<Void> task = client.startSmsRetriever();
        task.addOnSuccessListener(new OnSuccessListener<Void>() {
            @Override
            public void onSuccess(Void aVoid) {
                AppLogger.logInfo("auto", "started retriever......");
            }
        });
        task.addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                AppLogger.logInfo("auto", "failed starting retriever......");
            }
        });
    }
}
