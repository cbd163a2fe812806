/*
 * Callback that receives the boolean result of a sender verification.
 */
package io.evrilor.smsapp.utils.callbacks;

public interface SenderVerificationListener {
    void onSenderVerificationResponse(boolean isVerificationMark);
}
