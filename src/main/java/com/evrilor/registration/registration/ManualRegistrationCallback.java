/*
 * Resumes manual registration once device registration has finished. On success it logs the slot's
 * stored record and, after one second, posts a ManualRegistrationRetry that submits the captured
 * phone number, sequence number and key. On failure it starts the 30-second verification timeout,
 * so the slot's record still reaches listeners when the timeout ends.
 */
package com.evrilor.registration.registration;

import android.content.Context;
import android.os.Handler;

import com.evrilor.registration.utils.AppLogger;
import com.evrilor.registration.utils.SimUtils;

import registration.model.RegistrationInfo;

class ManualRegistrationCallback implements DeviceRegistrationCallback {
     final SimRegistrationManager manager;
     final Context context;
     final int simSlot;
     final String phoneNumber;
     final String sequenceNumber;
     final String apiKey;

     ManualRegistrationCallback(SimRegistrationManager manager, Context context, int simSlot, String phoneNumber, String sequenceNumber, String apiKey) {
          this.manager = manager;
          this.context = context;
          this.simSlot = simSlot;
          this.phoneNumber = phoneNumber;
          this.sequenceNumber = sequenceNumber;
          this.apiKey = apiKey;
     }

     @Override
     public void deviceRegistrationFailure() {
          manager.startVerificationTimeout(context, simSlot);
     }

     @Override
     public void deviceRegistrationSuccess() {
          RegistrationInfo info = SimUtils.getSimRegistration(context, "" + simSlot);
          AppLogger.logInfo("auto", "callManualRegistration after: " + info.toString());
          // new Handler() needs a Looper on the calling thread, and the retry runs on that thread
          // after 1000 ms.
          new Handler().postDelayed(new ManualRegistrationRetry(this), 1000L);
     }
}
