/*
 * Kinds of stored credentials: two per SIM slot, plus a push token.
 */
package app.messaging.model;

public enum CredentialType {
    PHONE_NUMBER_SIM_1,
    PHONE_NUMBER_SIM_2,
    API_KEY_1,
    API_KEY_2,
    IP_PRIVATE_KEY_1,
    IP_PRIVATE_KEY_2,
    PN_TOKEN
}
