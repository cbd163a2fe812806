/*
 * Gson model with one "status" string, null when absent; it is Serializable through its base
 * class.
 */
package registration.model;

import com.google.gson.annotations.SerializedName;

public class StatusResponse extends SerializableModel {

    @SerializedName("status")
    private String status;

    public String getStatus() {
        return status;
    }
}
