/*
 * Reports the outcome of a device registration started through
 * RegistrationUtils.startDeviceRegistration.
 */
package com.evrilor.registration.registration;

public interface DeviceRegistrationCallback {
    void deviceRegistrationSuccess();

    void deviceRegistrationFailure();
}
