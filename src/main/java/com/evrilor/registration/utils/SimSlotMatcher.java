package com.evrilor.registration.utils;

import android.content.Context;
import android.text.TextUtils;

import com.evrilor.registration.registration.RegistrationUtils;

import java.util.Map;

/**
 * Registration side of a push message (RegistrationApi.sendMessage). A push carrying a
 * re-verification request (an OTP message in "re_verification_msg_format") is matched to the SIM
 * slot it is for, by its "simSlot" entry ("simSlot0"/"0", "simSlot1"/"1") or else by its sequence
 * number, and consumed: it is kept as the slot's pending request, verified at once when the SDK
 * may act by itself and is online, else later by RegistrationManager.processFcmEvents
 * (ReVerificationManager). Any other push is left to the app.
 */
public final class SimSlotMatcher {

    /**
     * Returned for a push the registration consumed; the app stops processing it.
     */
    public static final int EVENT_CONSUMED = 111;

    private SimSlotMatcher() {
    }

    /**
     * Returns EVENT_CONSUMED for a re-verification request of a known slot, -1 for anything else.
     */
    public static int findSimSlot(Context context, Map<String, String> messageMap, boolean sendAutomatically) {
        if (messageMap == null) {
            return -1;
        }
        for (String value : messageMap.values()) {
            if (TextUtils.isEmpty(value)) {
                continue;
            }
            Triple<String, String, String> otpSeqKey = SimUtils.parseVerificationMessage(context, value);
            if (TextUtils.isEmpty(otpSeqKey.getFirst()) || TextUtils.isEmpty(otpSeqKey.getSecond())) {
                continue;
            }
            int simSlot = matchSlot(context, messageMap.get("simSlot"), otpSeqKey.getSecond());
            if (simSlot == -1) {
                AppLogger.logInfo("auto", "Re-verification request matches no sim slot");
                continue;
            }
            SecurePreferences.getInstance(context).putString("re_verification_request_data_sim_" + (simSlot + 1), value);
            if (sendAutomatically && SimUtils.isNetworkConnected(context)) {
                RegistrationUtils.processVerificationWithData(context, simSlot, otpSeqKey.getFirst(), otpSeqKey.getSecond(), otpSeqKey.getThird());
            }
            return EVENT_CONSUMED;
        }
        return -1;
    }

    /**
     * The slot named by the push, else the slot whose last sequence number equals sequenceNumber
     * (compared as numbers, since the server drops leading zeros), else -1.
     */
    private static int matchSlot(Context context, String slotName, String sequenceNumber) {
        if (!TextUtils.isEmpty(slotName)) {
            String slot = slotName.replace("simSlot", "");
            if ("0".equals(slot) || "1".equals(slot)) {
                return Integer.parseInt(slot);
            }
        }
        SecurePreferences securePreferences = SecurePreferences.getInstance(context);
        for (int simSlot = 0; simSlot < 2; simSlot++) {
            if (sameNumber(securePreferences.getActualSlotSequenceNumber(String.valueOf(simSlot)), sequenceNumber)) {
                return simSlot;
            }
        }
        return -1;
    }

    private static boolean sameNumber(String first, String second) {
        try {
            return Long.parseLong(first) == Long.parseLong(second);
        } catch (NumberFormatException e) {
            return false;
        }
    }
}
