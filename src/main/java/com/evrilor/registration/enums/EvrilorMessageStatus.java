package com.evrilor.registration.enums;

/**
 * Type of a data-message entry exchanged with the server: a message itself, or a delivery/read/failure
 * status for one, and the acknowledgements of those statuses. getStatus() is the type string on the wire.
 */
public enum EvrilorMessageStatus {
    MSG("msg"),
    DLVR("dlvr"),
    READ("read"),
    FAIL("fail"),
    DACK("dack"),
    RACK("rack");

    private final String status;

    EvrilorMessageStatus(String status) {
        this.status = status;
    }

    public String getStatus() {
        return status;
    }
}
