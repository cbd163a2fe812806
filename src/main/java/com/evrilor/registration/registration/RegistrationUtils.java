package com.evrilor.registration.registration;

import android.content.Context;

import com.evrilor.registration.utils.PhoneFormatUtils;

import registration.model.PublicKeyResponse;

import retrofit2.Callback;

/**
 * Registration helpers (only the members used so far).
 */
public final class RegistrationUtils {

    private RegistrationUtils() {
    }

    /**
     * ISO country of the SIM ("IN" when it can't be read).
     */
    public static String getSimCountryCode(Context context) {
        return PhoneFormatUtils.getSimCountryCode(context);
    }

    /**
     * Asks the server, for the SIM in simSlot, whether destination is registered and for its
     * public key.
     */
    public static void requestPublicKey(Context context, int simSlot, String destination, Callback<PublicKeyResponse> callback) {
        RegistrationApi.register(context, simSlot, destination).enqueue(callback);
    }
}
