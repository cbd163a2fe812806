/*
 * Tells whether the initial registration runs automatically or manually.
 */
package com.evrilor.registration.enums;

public enum InitialRegistrationProcessFlow {
    AUTO,
    MANUAL;
}
