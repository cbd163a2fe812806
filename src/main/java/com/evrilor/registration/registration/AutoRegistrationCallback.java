/*
 * Keeps every value autoRegisterSim computed so the automatic flow can resume once device
 * registration finishes. registerDevice calls deviceRegistrationSuccess after it has set
 * is_device_reg_done. The callback then logs the slot's stored record and posts an
 * AutoRegistrationRetry. One second later that retry passes these same fields to
 * executeAutoRegistration. deviceRegistrationFailure does nothing, so the automatic flow stops
 * there.
 */
package com.evrilor.registration.registration;

import android.content.Context;
import android.os.Handler;

import com.evrilor.registration.utils.AppLogger;
import com.evrilor.registration.utils.SimUtils;

import registration.model.RegistrationInfo;

class AutoRegistrationCallback implements DeviceRegistrationCallback {
     final SimRegistrationManager simRegistrationManager;
     final Context context;
     final String accountId;
     final String publicKey;
     final String privateKey;
     final String apiKey;
     final int simSlot;
     final String mask;
     final String sequenceNumber;

     AutoRegistrationCallback(SimRegistrationManager simRegistrationManager, Context context, int simSlot, String accountId, String publicKey, String privateKey, String apiKey, String mask, String sequenceNumber) {
          this.simRegistrationManager = simRegistrationManager;
          this.context = context;
          this.simSlot = simSlot;
          this.accountId = accountId;
          this.publicKey = publicKey;
          this.privateKey = privateKey;
          this.apiKey = apiKey;
          this.mask = mask;
          this.sequenceNumber = sequenceNumber;
     }

     @Override
     public void deviceRegistrationSuccess() {
          RegistrationInfo info = SimUtils.getSimRegistration(context, "" + simSlot);
          AppLogger.logInfo("auto", "autoRegisterSim after calling Device Success.: " + info.toString());
          // new Handler() binds to the calling thread's Looper, so this method must be called on a
          // thread that has one. The retry runs on that same thread after 1000 ms.
          new Handler().postDelayed(new AutoRegistrationRetry(this), 1000L);
     }

     @Override
     public void deviceRegistrationFailure() {
     }
}
