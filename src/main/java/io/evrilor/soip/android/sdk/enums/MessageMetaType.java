package io.evrilor.soip.android.sdk.enums;

/**
 * Who sent a message: an application or business (A2P) or a person (P2P).
 */
public enum MessageMetaType {
    A2P,
    P2P
}
