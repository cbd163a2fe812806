package com.evrilor.registration.registration;

import android.annotation.TargetApi;
import android.app.job.JobParameters;
import android.app.job.JobService;
import android.os.PersistableBundle;

import com.evrilor.registration.utils.AppLogger;

import app.inbox.InboxSession;

/**
 * Retries the OTP verification of a manual registration (RegistrationUtils
 * .schedulePhoneVerificationRetry): rebuilds the verification session from the job extras and
 * dispatches it again once a network is there.
 */
@TargetApi(21)
public class PhoneVerificationJobService extends JobService {
    @Override
    public boolean onStartJob(JobParameters jobparameters) {
        PersistableBundle extras = jobparameters.getExtras();
        InboxSession session = new InboxSession();
        session.setContext(getApplicationContext());
        session.setSessionId(extras.getString("apiKey"));
        session.setPhoneNumber(extras.getString("phoneNumber"));
        session.setCountryCode(extras.getString("publicKey"));
        session.setMessageCount(extras.getInt("simSlot"));
        session.setDeviceId(extras.getString("imsi"));
        session.setPushToken(extras.getString("otp"));
        session.setLastMessage(extras.getString("sequenceNumber"));
        session.setUserToken(extras.getString("uniqueKey"));
        AppLogger.logInfo("auto", "Retrying phone verification for simslot " + session.getMessageCount());
        new SimRegistrationDispatcher().dispatchRequest(session);
        return false;
    }

    @Override
    public boolean onStopJob(JobParameters jobparameters) {
        return false;
    }
}
