package app.sms.data;

import android.content.Context;

import app.messaging.MessageUtils;

import com.evrilor.registration.registration.RegistrationApi;

import io.evrilor.smsapp.app.MainApplication;

import j.t;

import sdk.network.api.model.RegistrationResponse;

import java.util.concurrent.Callable;

/**
 * Registers one SIM slot when run on an executor and returns the raw call result.
 */
class RegistrationCallable implements Callable<t<RegistrationResponse>> {

    final DataMessageService dataMessageService;
    final int simSlot;
    final String mask;
    final String phoneNumber;

    RegistrationCallable(DataMessageService dataMessageService, int simSlot,  String mask, String phoneNumber) {
        this.dataMessageService = dataMessageService;
        this.simSlot = simSlot;
        this.mask = mask;
        this.phoneNumber = phoneNumber;
    }

    @Override
    public t<RegistrationResponse> call() throws Exception {

        Context appContext = MainApplication.getContext();
        String mask = null;

        // The stored mask takes precedence; the phone number is used only when it is null.
        if (null == this.mask) {
            mask = MessageUtils.getMaskFromPhoneNumber(phoneNumber,
                    MainApplication.getContext());
        } else {
            mask = MessageUtils.getMaskFromPhoneNumber(this.mask, MainApplication.getContext());
        }

        // The result is returned unchecked, so callers must inspect it for success.
        return RegistrationApi.register(appContext, simSlot, mask).execute();
    }
}
