package registration.model;

import com.google.gson.annotations.SerializedName;

/**
 * One entry of the server's list of this device's registered numbers: the number, the SIM slot it
 * belongs to and its registration status ("verified", "DE_REGISTERED", ...).
 */
public class ConversationItem {

    @SerializedName("phoneNumber")
    private String phoneNumber;

    @SerializedName("simSlot")
    private String simSlot;

    @SerializedName("status")
    private String status;

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public String getSimSlot() {
        return simSlot;
    }

    public String getStatus() {
        return status;
    }
}
