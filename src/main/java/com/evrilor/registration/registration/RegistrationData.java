package com.evrilor.registration.registration;

/**
 * Legacy registration record of one SIM slot, stored as JSON in SecurePreferences under the
 * slot's sequence number (see SimUtils.getSimOneRegistration / getSimTwoRegistration).
 */
public class RegistrationData {
    public String phoneNumber;
    public String imsi;
    public String apiKey;
    public String privateKey;
}
