/*
 * Pairs a message with the SIM slot it arrived on and converts it to and from a two-key JSON
 * string. The string constructor rebuilds what toJsonString wrote.
 */
package registration.model;

import com.evrilor.registration.utils.AppLogger;

import org.json.JSONObject;

public class ReceivedSimMessage {
    private String message;
    private int receivedSimSlot;

    /**
     * Example: ("hi", 1) gives {"message":"hi","receivedSimSlot":1}; returns null if building the
     * object throws.
     */
    public String toJsonString() {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("message", message);
            jsonObject.put("receivedSimSlot", receivedSimSlot);
            return jsonObject.toString();
        } catch (Exception e) {
            return null;
        }
    }

    public String getMessage() {
        return message;
    }

    public int getReceivedSimSlot() {
        return receivedSimSlot;
    }

    public ReceivedSimMessage(String message, int receivedSimSlot) {
        this.message = message;
        this.receivedSimSlot = receivedSimSlot;
    }

    /**
     * On a parse failure the error is logged and the fields keep what was already set. A missing
     * "message" leaves message null and slot 0, because message is read first.
     */
    public ReceivedSimMessage(String message) {
        try {
            JSONObject jsonObject = new JSONObject(message);
            this.message = jsonObject.getString("message");
            this.receivedSimSlot = jsonObject.getInt("receivedSimSlot");
        } catch (Exception e) {
            AppLogger.logException(e);
        }
    }
}
