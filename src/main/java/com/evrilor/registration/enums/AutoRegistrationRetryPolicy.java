/*
 * Lists the retry-policy values; toEnum returns DONE for any string, null included, that valueOf
 * rejects.
 */
package com.evrilor.registration.enums;

public enum AutoRegistrationRetryPolicy {
    ONE_TIME,
    TWO_TIME,
    DONE;

    public static AutoRegistrationRetryPolicy toEnum(String value) {
        try {
            return valueOf(value);
        } catch (Exception e) {
            return DONE;
        }
    }
}
