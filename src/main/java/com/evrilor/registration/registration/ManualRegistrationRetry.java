/*
 * Posted by ManualRegistrationCallback; it passes the captured values to submitMtRegistration,
 * where the apiKey field fills the keyPair parameter.
 */
package com.evrilor.registration.registration;

class ManualRegistrationRetry implements Runnable {
     final ManualRegistrationCallback callback;

     ManualRegistrationRetry(ManualRegistrationCallback manualRegistrationCallback) {
          this.callback = manualRegistrationCallback;
     }

     @Override
     public void run() {
          callback.manager.submitMtRegistration(callback.context, callback.phoneNumber, callback.sequenceNumber, callback.apiKey, callback.simSlot);
     }
}
