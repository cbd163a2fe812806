package io.evrilor.smsapp.database.entities;

public class MessageIdMapping {

    /**
     * System id comes first, then the evrilor id. Both are strings, so swapping them compiles and
     * stores each in the wrong field.
     */
    public MessageIdMapping (String systemMessageId, String evrilorMessageId) {
        this.systemMessageId = systemMessageId;
        this.evrilorMessageId = evrilorMessageId;
    }

    private String systemMessageId;

    private String evrilorMessageId;

    public String getEvrilorMessageId() {
        return evrilorMessageId;
    }

    public String getSystemMessageId() {
        return systemMessageId;
    }

    public void setEvrilorMessageId(String evrilorMessageId) {
        this.evrilorMessageId = evrilorMessageId;
    }

    public void setSystemMessageId(String systemMessageId) {
        this.systemMessageId = systemMessageId;
    }
}
