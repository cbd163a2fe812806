package app.share.model;

import io.evrilor.smsapp.database.entities.Message;

/**
 * Event 122: the message chosen for forwarding and the mask (phone number) it goes to.
 */
public class ForwardMessageEvent {
    private Message messageEntity;
    private String mask;

    public ForwardMessageEvent(Message messageEntity, String mask) {
        this.messageEntity = messageEntity;
        this.mask = mask;
    }

    public Message getMessageEntity() {
        return messageEntity;
    }

    public String getMask() {
        return mask;
    }
}
