/*
 * Whether a message came in or went out.
 */
package app.messaging.model;

public enum Direction {
    INCOMING, OUTGOING
}
