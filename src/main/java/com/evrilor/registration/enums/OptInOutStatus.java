/*
 * Records an opt-in or opt-out result, or that the change failed.
 */
package com.evrilor.registration.enums;

public enum OptInOutStatus {
    OPT_IN,
    OPT_OUT,
    FAILED;
}
