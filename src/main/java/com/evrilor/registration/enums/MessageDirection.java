/*
 * Marks a message as incoming or outgoing, with no added behaviour.
 */
package com.evrilor.registration.enums;

public enum MessageDirection {
    INCOMING,
    OUTGOING;
}
