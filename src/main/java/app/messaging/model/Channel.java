/*
 * Two channels a message can travel over: SMS or data.
 */
package app.messaging.model;

public enum Channel {
    SMS, DATA
}
