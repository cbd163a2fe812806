/*
 * Registers a SIM slot with the registration server as a blocking task, so it can be submitted to
 * an executor and run off the main thread. The caller supplies a slot, an optional mask and a
 * phone number; call() settles on a mask and returns the raw Retrofit response for the caller to
 * inspect.
 */
package app.sms.data;

import android.content.Context;

import app.messaging.MessageUtils;

import com.evrilor.registration.registration.RegistrationApi;

import io.evrilor.smsapp.app.MainApplication;

import registration.model.PublicKeyResponse;

import retrofit2.Response;

import java.util.concurrent.Callable;

class RegistrationCallable implements Callable<Response<PublicKeyResponse>> {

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
    public Response<PublicKeyResponse> call() throws Exception {

        Context appContext = MainApplication.getContext();
        // This local hides the field; the null check below reads the field through this.mask.
        String mask = null;

        // Without a supplied mask, one is derived from the phone number, so the phone number must
        // be set whenever the mask is null.
        if (null == this.mask) {
            mask = MessageUtils.getMaskFromPhoneNumber(phoneNumber,
                    MainApplication.getContext());
        } else {
            mask = this.mask;
        }

        // execute() is Retrofit's synchronous call, so this thread blocks until the reply arrives;
        // any I/O error is thrown out of call().
        return RegistrationApi.register(appContext, simSlot, mask).execute();
    }
}
