/*
 * Mutable pair of a CredentialType key and a String value, with no equals or hashCode, so two
 * pairs compare by identity only.
 */
package io.evrilor.smsapp.database.entities;

import app.messaging.model.CredentialType;

public class KeyValuePair {
    private CredentialType key;
    private String value;

    public CredentialType getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }

    public void setKey(CredentialType key) {
        this.key = key;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
