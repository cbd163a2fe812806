/*
 * Enumerates the two initial actions, with no fields or behaviour of their own.
 */
package com.evrilor.registration.enums;

public enum InitAction {
    ALLMO,
    GP_ALLMT;
}
