package app.messaging.model;

/**
 * Distinguishes messages sent by this app from those sent by the user's device.
 */
public enum Origin {
    // If message is sent from this app
    APP,

    // if message is sent from user/device i.e. via native apps of user for sending messages
    USER
}
