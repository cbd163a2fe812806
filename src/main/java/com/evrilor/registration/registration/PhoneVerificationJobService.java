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
        session.setApiKey(extras.getString("apiKey"));
        session.setPhoneNumber(extras.getString("phoneNumber"));
        session.setPublicKey(extras.getString("publicKey"));
        session.setSimSlot(extras.getInt("simSlot"));
        session.setImsi(extras.getString("imsi"));
        session.setOtp(extras.getString("otp"));
        session.setSequenceNumber(extras.getString("sequenceNumber"));
        session.setUniqueKey(extras.getString("uniqueKey"));
        AppLogger.logInfo("auto", "Retrying phone verification for simslot " + session.getSimSlot());
        new SimRegistrationDispatcher().dispatchRequest(session);
        return false;
    }

    @Override
    public boolean onStopJob(JobParameters jobparameters) {
        return false;
    }
}
