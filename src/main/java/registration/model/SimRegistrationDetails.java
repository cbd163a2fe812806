/*
 * Plain mutable holder, with no JSON mapping, for one SIM's number details: country code, phone
 * number, full number, slot and sequence number, all kept as strings.
 */
package registration.model;

public class SimRegistrationDetails {

    private String countryCode;
    private String phoneNumber;
    private String fullNumber;
    /**
     * Kept as text, matching RegistrationInfo.simSlot.
     */
    private String simSlot;
    /**
     * Also a string, so any numeric comparison needs parsing first.
     */
    private String sequenceNumber;

    public String getSequenceNumber() {
        return sequenceNumber;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public String getSimSlot() {
        return simSlot;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public String getFullNumber() {
        return fullNumber;
    }

    public void setSequenceNumber(String sequenceNumber) {
        this.sequenceNumber = sequenceNumber;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public void setSimSlot(String simSlot) {
        this.simSlot = simSlot;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public void setFullNumber(String fullNumber) {
        this.fullNumber = fullNumber;
    }
}
