/*
 * Lists the delivery states a message can be in, from draft to read or failed.
 */
package com.evrilor.registration.enums;

public enum MessageStatus {
    FAILED,
    DELIVERED,
    READ,
    SENT,
    SENDING,
    RECEIVED,
    QUEUED,
    DRAFT;
}
