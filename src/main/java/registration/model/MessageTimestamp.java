/*
 * Gson model with one long read from "message_timestamp", zero when absent.
 */
package registration.model;

import com.google.gson.annotations.SerializedName;

public class MessageTimestamp {

    @SerializedName("message_timestamp")
    private long messageTimestamp;

    public long getMessageTimestamp() {
        return messageTimestamp;
    }
}
