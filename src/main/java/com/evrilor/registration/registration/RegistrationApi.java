package com.evrilor.registration.registration;

import android.content.Context;

import com.evrilor.registration.utils.SimUtils;

import app.inbox.InboxClient;

import registration.model.PublicKeyResponse;

import retrofit2.Call;

/**
 * Registration status of other numbers on the inbox server.
 */
public final class RegistrationApi {

    private RegistrationApi() {
    }

    /**
     * The call asking the server, for the SIM in simSlot, whether mask is registered and for its
     * public key.
     */
    public static Call<PublicKeyResponse> register(Context context, int simSlot, String mask) {
        String[] simDetails = SimUtils.getSimDetailsForSlot(context, simSlot);
        return InboxClient.getInstance().getApi().getDeliveryStatus(simDetails[0], simDetails[1], mask, simDetails[2]);
    }
}
