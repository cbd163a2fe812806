/*
 * Registration states tracked for the second SIM slot, matching the first slot's states one for
 * one.
 */
package com.evrilor.registration.enums;

public enum RegistrationSimTwoState {
    SIM_TWO_FIRST_LAUNCH_NOT_REGISTERED,
    SIM_TWO_REGISTRATION_SUCCESS,
    SIM_TWO_REGISTRATION_FAILURE,
    SIM_TWO_SIX_MONTHS_EXCEED,
    SIM_TWO_STATE_CHANGED,
    SIM_TWO_MANUAL_REGISTRATION,
    SIM_TWO_AUTO_REGISTRATION,
    SIM_TWO_REGISTRATION_IN_PROGRESS;

    /**
     * Unknown names, and null, fall back to SIM_TWO_FIRST_LAUNCH_NOT_REGISTERED instead of
     * throwing.
     */
    public static RegistrationSimTwoState toEnum(String value) {
        try {
            return valueOf(value);
        } catch (Exception e) {
            return SIM_TWO_FIRST_LAUNCH_NOT_REGISTERED;
        }
    }
}
