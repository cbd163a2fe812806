/*
 * Handles a refresh of the messaging token from FirebaseInstanceId. It saves the new token in
 * SecurePreferences under "fcmId", injects this service through the application component, then
 * passes the token and the stored registration details to SimRegistrationDispatcher.
 */
package io.evrilor.smsapp.fcm;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.FirebaseInstanceIdService;
import com.evrilor.registration.registration.SimRegistrationDispatcher;
import com.evrilor.registration.registration.RegistrationUtils;
import com.evrilor.registration.utils.SecurePreferences;

import io.evrilor.smsapp.app.MainApplication;
import io.evrilor.smsapp.utils.Logger;

public class SMSFirebaseInstanceIdService extends FirebaseInstanceIdService {

    @Override
    public void onTokenRefresh() {

        super.onTokenRefresh();
        String refreshedToken = FirebaseInstanceId.getInstance().getToken();

        SecurePreferences.getInstance(this).putString("fcmId", refreshedToken);
        MainApplication.getInstance().getAppComponent().inject(this);

        Logger.d("auto", "calling on register from firebase token refresh..");
        // The update is sent on every refresh. The new token is never compared with the one saved
        // earlier.
        new SimRegistrationDispatcher().updateRegistration(MainApplication.getContext(), RegistrationUtils.getRegistrationDetails(this), refreshedToken);

    }
}
