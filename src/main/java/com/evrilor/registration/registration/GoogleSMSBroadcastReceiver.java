/*
 * Handles SMS Retriever broadcasts from Google Play services and turns a retrieved verification
 * SMS into a slot-specific verification call. onReceive maps the message's subscription id to a
 * SIM slot and parses the OTP, SIM tag and unique key. When the slot is known, or can be matched
 * to a stored slot sequence number, it passes them to
 * RegistrationUtils.processVerificationWithData. If no slot is found, the parsed values stay in
 * the instance, reachable through the static instance field, so a later onSmsReceived call with a
 * slot can finish the verification.
 */
package com.evrilor.registration.registration;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.core.util.Pair;

import com.google.android.gms.common.api.Status;
import com.evrilor.registration.utils.AppLogger;
import com.evrilor.registration.utils.SecurePreferences;
import com.evrilor.registration.utils.SimUtils;

public class GoogleSMSBroadcastReceiver extends BroadcastReceiver implements SmsReceivedListener {
    /**
     * OTP and SIM tag are held between onReceive and onSmsReceived, and reset to empty after each
     * verification call.
     */
    private String otp = "";
    private String simTag = "";
    private String uniqueKey = "";
    /**
     * -1 means the SIM slot is not yet known.
     */
    private int simSlot = -1;
    /**
     * Last receiver that got a broadcast, or one set through setInstance; null until either
     * happens.
     */
    private static GoogleSMSBroadcastReceiver instance;

    public static GoogleSMSBroadcastReceiver getInstance() {
        return instance;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Set before the action check, so any broadcast reaching this receiver makes it the shared
        // instance.
        instance = this;
        if ("com.google.android.gms.auth.api.phone.SMS_RETRIEVED".equals(intent.getAction())) {
            Bundle extras = intent.getExtras();
            if (extras == null) {
                return;
            }

            // getInt returns 0 when the subscription id extra is absent.
            int subId = extras.getInt("com.google.android.gms.auth.api.phone.EXTRA_SIM_SUBSCRIPTION_ID");
            this.simSlot = SimUtils.getSimSlotIndex(context, subId);
            Status smsRetrieverStatus = (Status) extras.get("com.google.android.gms.auth.api.phone.EXTRA_STATUS");
            // Status code 0 is success, with the message text in the extras; 15 is a timeout,
            // which is only logged; any other code is ignored.
            switch (smsRetrieverStatus.getStatusCode()) {
                case 0:
                    String message = (String) extras.get("com.google.android.gms.auth.api.phone.EXTRA_SMS_MESSAGE");
                    AppLogger.logInfo("auto", "GoogleSMSBroadcastReceiver Success in recvr");
                    this.processVerification(context, message);
                    break;
                case 15:
                    AppLogger.logInfo("auto", "Timed out");
            }
        }

    }

    public static void setInstance(GoogleSMSBroadcastReceiver instance) {
        GoogleSMSBroadcastReceiver.instance = instance;
    }

    private void processVerification(Context context, String message) {
        AppLogger.logInfo("auto", "Process verification form GoogleReceiver ");
        // The OTP comes first in the pair and the SIM tag second.
        Pair<String, String> otpSeqPair = SimUtils.parseOtpAndSeqNo(context, message);
        this.otp = otpSeqPair.first;
        this.simTag = otpSeqPair.second;
        this.uniqueKey = SimUtils.parseUniqueKey(context, message);
        // Nothing is verified unless both the tag and the OTP were parsed.
        if (!TextUtils.isEmpty(this.simTag) && !TextUtils.isEmpty(this.otp)) {
            // When the subscription id gave no slot, the tag is compared with the stored sequence
            // numbers of slots 0 and 1; slot 1 is tested last, so it wins if both match.
            if (this.simSlot == -1) {
                SecurePreferences sharedPrefs = SecurePreferences.getInstance(context);
                if (sharedPrefs.getActualSlotSequenceNumber("0").equalsIgnoreCase(this.simTag)) {
                    this.simSlot = 0;
                }

                if (sharedPrefs.getActualSlotSequenceNumber("1").equalsIgnoreCase(this.simTag)) {
                    this.simSlot = 1;
                }
            }

            AppLogger.logInfo("auto", "processVerification  simslot: " + this.simSlot);
            // If the slot is still -1, otp and simTag stay set for onSmsReceived to use.
            if (this.simSlot != -1) {
                AppLogger.logInfo("auto", "Process verification form GoogleReceiver ");
                RegistrationUtils.processVerificationWithData(context, this.simSlot, this.otp, this.simTag, this.uniqueKey);
                // Cleared so onSmsReceived does not submit the same OTP again; uniqueKey is kept
                // until the next parse.
                this.otp = "";
                this.simTag = "";
            }
        }

    }

    @Override
    public void onSmsReceived(int simSlot, Context context) {
        AppLogger.logInfo("auto", "GoogleSMSBroadcastReceiver smsReceived simslot: " + simSlot);
        // If onReceive found a slot, it already sent the verification and cleared the values, so
        // both the emptiness tests and the this.simSlot test block a second submission.
        if (!"".equalsIgnoreCase(this.otp) && !"".equalsIgnoreCase(this.simTag) && simSlot != -1 && this.simSlot == -1) {
            // The slot of the retrieved SMS was unknown, so use the slot reported by the listener
            RegistrationUtils.processVerificationWithData(context, simSlot, this.otp, this.simTag, this.uniqueKey);
            this.otp = "";
            this.simTag = "";
        }

    }
}
