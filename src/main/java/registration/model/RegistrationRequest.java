/*
 * Mutable request holder combining a phone number, public key, message, api and session keys, a
 * Context, and a message id and text. RegistrationManager.init fills the session key from the
 * configured api key and saves it, and registerDevice passes the whole object to the first-launch
 * registration.
 */
package registration.model;

import android.content.Context;

import io.evrilor.crypto.common.key.EvrilorPublicKey;
import io.evrilor.crypto.common.message.EvrilorMessage;

public class RegistrationRequest {
    private String phoneNumber;

    private EvrilorPublicKey publicKey;

    private EvrilorMessage message;

    private String apiKey;

    /**
     * init sets this to the manager's api key, independently of apiKey, which has its own setter.
     */
    private String sessionKey;
    /**
     * Holds a Context, so keeping a request alive keeps that context alive.
     */
    private Context context;
    private String messageId;
    private String messageText;

    public void setContext(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    public String getApiKey() {
        return apiKey;
    }

    public void setMessageId(String messageId) {
        this.messageId = messageId;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public String getMessageId() {
        return messageId;
    }

    public EvrilorPublicKey getPublicKey() {
        return publicKey;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public String getSessionKey() {
        return sessionKey;
    }

    public void setApiKey(String apiKey) {
        this.apiKey = apiKey;
    }

    public void setMessageText(String messageText) {
        this.messageText = messageText;
    }

    public EvrilorMessage getMessage() {
        return message;
    }

    public String getMessageText() {
        return messageText;
    }

    public void setSessionKey(String sessionKey) {
        this.sessionKey = sessionKey;
    }

    public void setMessage(EvrilorMessage message) {
        this.message = message;
    }

    public void setPublicKey(EvrilorPublicKey publicKey) {
        this.publicKey = publicKey;
    }

    public void setRetryCount(int retryCount) {
    }
}
