/*
 * Registration states tracked for the first SIM slot, from first launch through success, failure,
 * change or a registration in progress.
 */
package com.evrilor.registration.enums;

public enum RegistrationSimOneState {
    SIM_ONE_FIRST_LAUNCH_NOT_REGISTERED,
    SIM_ONE_REGISTRATION_SUCCESS,
    SIM_ONE_REGISTRATION_FAILURE,
    SIM_ONE_SIX_MONTHS_EXCEED,
    SIM_ONE_STATE_CHANGED,
    SIM_ONE_MANUAL_REGISTRATION,
    SIM_ONE_AUTO_REGISTRATION,
    SIM_ONE_REGISTRATION_IN_PROGRESS;

    /**
     * Unknown names, and null, fall back to SIM_ONE_FIRST_LAUNCH_NOT_REGISTERED instead of
     * throwing.
     */
    public static RegistrationSimOneState toEnum(String value) {
        try {
            return valueOf(value);
        } catch (Exception e) {
            return SIM_ONE_FIRST_LAUNCH_NOT_REGISTERED;
        }
    }
}
