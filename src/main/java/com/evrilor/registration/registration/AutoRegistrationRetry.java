/*
 * Runs the deferred step of the automatic flow. run reads each field captured by
 * AutoRegistrationCallback and passes them unchanged to executeAutoRegistration, so the SMS uses
 * the mask and sequence number computed before device registration began.
 */
package com.evrilor.registration.registration;

import android.content.Context;

class AutoRegistrationRetry implements Runnable {
     final AutoRegistrationCallback callback;

     AutoRegistrationRetry(AutoRegistrationCallback autoRegistrationCallback) {
          this.callback = autoRegistrationCallback;
     }

     @Override
     public void run() {
          SimRegistrationManager simRegistrationManager = callback.simRegistrationManager;
          Context context = callback.context;
          String accountId = callback.accountId;
          String publicKey = callback.publicKey;
          String privateKey = callback.privateKey;
          String apiKey = callback.apiKey;
          int simSlot = callback.simSlot;
          String mask = callback.mask;
          String sequenceNumber = callback.sequenceNumber;
          // The argument order follows executeAutoRegistration's signature, where publicKey fills
          // the keyPair parameter.
          simRegistrationManager.executeAutoRegistration(context, accountId, publicKey, privateKey, apiKey, simSlot, mask, sequenceNumber);
     }
}
