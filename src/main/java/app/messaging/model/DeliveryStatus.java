/*
 * Lifecycle states a message can have, from draft to read.
 */
package app.messaging.model;

public enum DeliveryStatus {
    FAILED, DELIVERED, READ, SENT, SENDING, RECEIVED, QUEUED, DRAFT
}
