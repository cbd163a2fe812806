/*
 * Pairs an original phone number with its SmsCategory behind getters and setters; both fields are
 * also public, so callers can bypass the accessors.
 */
package io.evrilor.smsapp.database.contact;

import app.messaging.model.SmsCategory;

public class OriginalNumberRecord {

    public String originalNumber;

    public SmsCategory type;

    public String getOriginalPhoneNumber() {
        return originalNumber;
    }

    public SmsCategory getType() {
        return type;
    }

    public void setOriginalPhoneNumber(String originalNumber) {
        this.originalNumber = originalNumber;
    }

    public void setType(SmsCategory type) {
        this.type = type;
    }
}
