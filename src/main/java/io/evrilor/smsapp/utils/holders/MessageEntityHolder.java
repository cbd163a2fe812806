/*
 * Mutable pair that links a Message entity to a system message id string, so both can travel as
 * one value.
 */
package io.evrilor.smsapp.utils.holders;

import io.evrilor.smsapp.database.entities.Message;

public class MessageEntityHolder {
    private Message messageEntity;
    /**
     * Set through setSystemMessageIds, which takes a single string.
     */
    private String systemMessageId;

    public Message getMessageEntity() {
        return messageEntity;
    }

    public String getSystemMessageId() {
        return systemMessageId;
    }

    public void setMessageEntity(Message messageEntity) {
        this.messageEntity = messageEntity;
    }

    public void setSystemMessageIds(String systemMessageId) {
        this.systemMessageId = systemMessageId;
    }
}
