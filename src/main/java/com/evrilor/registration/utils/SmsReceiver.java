package com.evrilor.registration.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.provider.Telephony;
import android.telephony.SmsMessage;
import android.text.TextUtils;

import androidx.core.util.Pair;

import com.evrilor.registration.registration.GoogleSMSBroadcastReceiver;
import com.evrilor.registration.registration.SmsReceivedListener;

/**
 * Registration side of every SMS the app receives. The SMS Retriever hands over the registration
 * OTP SMS without its SIM when the subscription is unknown; the same SMS arriving here with its
 * subscription tells the retriever's receiver the slot, so the pending OTP is verified for it.
 */
public class SmsReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (!Telephony.Sms.Intents.SMS_DELIVER_ACTION.equals(intent.getAction())) {
            return;
        }
        SmsReceivedListener listener = GoogleSMSBroadcastReceiver.getInstance();
        SmsMessage[] messages = Telephony.Sms.Intents.getMessagesFromIntent(intent);
        if (listener == null || messages == null || messages.length == 0) {
            return;
        }
        StringBuilder messageBody = new StringBuilder();
        for (SmsMessage message : messages) {
            messageBody.append(message.getMessageBody());
        }
        // Only an SMS in the registration MT format carries an OTP and a sequence number.
        Pair<String, String> otpSeqPair = SimUtils.parseOtpAndSeqNo(context, messageBody.toString());
        if (TextUtils.isEmpty(otpSeqPair.first) || TextUtils.isEmpty(otpSeqPair.second)) {
            return;
        }
        int subscriptionId = intent.getIntExtra("subscription", intent.getIntExtra("subscription_id", -1));
        int simSlot = SimUtils.getSimSlotIndex(context, subscriptionId);
        AppLogger.logInfo("auto", "SmsReceiver registration SMS received on simslot: " + simSlot);
        listener.onSmsReceived(simSlot, context);
    }
}
