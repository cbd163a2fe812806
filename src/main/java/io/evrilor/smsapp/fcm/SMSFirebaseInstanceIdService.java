package io.evrilor.smsapp.fcm;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.FirebaseInstanceIdService;
import com.evrilor.registration.registration.g;
import com.evrilor.registration.registration.j;
import com.evrilor.registration.utils.k;

import io.evrilor.smsapp.app.MainApplication;
import io.evrilor.smsapp.utils.m;

public class SMSFirebaseInstanceIdService extends FirebaseInstanceIdService {

    @Override
    public void onTokenRefresh() {

        super.onTokenRefresh();
        String refreshedToken = FirebaseInstanceId.a().d();

        k.a(this).d(refreshedToken);
        MainApplication.getInstance().getAppComponent().inject(this);

        m.d("auto", "calling on register from firebase token refresh..");
        new g().a(MainApplication.getContext(), j.a(this), refreshedToken);

    }
}
