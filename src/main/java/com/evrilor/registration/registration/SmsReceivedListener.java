/*
 * Callback that receives the SIM slot an SMS arrived on, with a context for follow-up work.
 */
package com.evrilor.registration.registration;

import android.content.Context;

public interface SmsReceivedListener {
    void onSmsReceived(int simSlot,Context context);
}
