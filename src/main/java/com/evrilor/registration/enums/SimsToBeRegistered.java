/*
 * Selects which SIM slots to register: both, only one of them, or none.
 */
package com.evrilor.registration.enums;

public enum SimsToBeRegistered {
    ALL,
    SIM_ONE,
    SIM_TWO,
    NONE;
}
