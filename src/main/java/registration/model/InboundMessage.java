/*
 * Read-only Gson model of an incoming message that maps short JSON keys such as "from", "id" and
 * "ts" to descriptive fields.
 */
package registration.model;

import com.google.gson.annotations.SerializedName;

public class InboundMessage {

    @SerializedName("from")
    private String sender;

    @SerializedName("type")
    private String messageType;

    @SerializedName("id")
    private String messageId;

    /**
     * Zero when "ts" is absent.
     */
    @SerializedName("ts")
    private long timestamp;

    @SerializedName("message")
    private String text;

    public String getSender() {
        return sender;
    }

    public String getText() {
        return text;
    }

    public String getMessageId() {
        return messageId;
    }

    public String getMessageType() {
        return messageType;
    }

    public long getTimestamp() {
        return timestamp;
    }
}
