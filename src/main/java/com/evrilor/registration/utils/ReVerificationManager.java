package com.evrilor.registration.utils;

import android.content.Context;
import android.text.TextUtils;

import com.evrilor.registration.registration.RegistrationUtils;

/**
 * Verifies the re-verification requests still pending for a SIM slot. A request is the server's
 * OTP message in "re_verification_msg_format", kept under "re_verification_request_data_sim_1/2"
 * (slot 0 / 1) until the server answers its verification
 * (SimRegistrationManager.verifyManualRegistration clears it).
 */
public class ReVerificationManager {

    private static ReVerificationManager instance;

    private final Context context;

    private ReVerificationManager(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized ReVerificationManager getInstance(Context context) {
        if (instance == null) {
            instance = new ReVerificationManager(context);
        }
        return instance;
    }

    public void checkPendingRequests() {
        SecurePreferences securePreferences = SecurePreferences.getInstance(context);
        for (int simSlot = 0; simSlot < 2; simSlot++) {
            String key = "re_verification_request_data_sim_" + (simSlot + 1);
            String requestData = securePreferences.getStringValue(key);
            if (TextUtils.isEmpty(requestData)) {
                continue;
            }
            Triple<String, String, String> otpSeqKey = SimUtils.parseVerificationMessage(context, requestData);
            if (TextUtils.isEmpty(otpSeqKey.getFirst()) || TextUtils.isEmpty(otpSeqKey.getSecond())) {
                // Not in the re-verification format: nothing to verify, so it is dropped.
                AppLogger.logInfo("auto", "Dropping unreadable re-verification request for simslot " + simSlot);
                securePreferences.putString(key, "");
                continue;
            }
            AppLogger.logInfo("auto", "Re-verifying pending request for simslot " + simSlot);
            RegistrationUtils.processVerificationWithData(context, simSlot, otpSeqKey.getFirst(), otpSeqKey.getSecond(), otpSeqKey.getThird());
        }
    }
}
