/*
 * Collects what is known about a single message as a plain mutable bean: identifiers, sender
 * number and destination, contact data, the three MSS strings, mask, SIM slot, carrier name,
 * profile image, mml, timestamp, the EvrilorMessage itself and an optional StructuredMessage.
 * Setters store values as given with no checks, so any object field may be null and the numeric
 * fields read 0 until set.
 */
package app.model;

import io.evrilor.crypto.common.message.EvrilorMessage;
import io.evrilor.soip.android.sdk.StructuredMessage;

/**
 * All fields are private and reached only through the getter and setter pairs below; no
 * constructor is declared, so new instances start empty.
 */
public class MessageDetails {
    private String messageId;
    private String phoneNumber;
    private String destination;
    private String contactId;
    private String contactName;
    private String inboxMSS;
    private String notificationMSS;
    private String cardMSS;
    private String mask;
    /**
     * An int that reads 0 when never set, indistinguishable from a message received on slot 0.
     */
    private int receivedSimSlot;
    private String carierName;
    private String profileImage;
    private String mml;
    /**
     * Stored as given; 0 means either unset or a time of exactly 0, as nothing tells the two
     * apart.
     */
    private long messageTimestamp;
    /**
     * The message object itself; structuredMessage below is kept alongside it and is not derived
     * from it by this class.
     */
    private EvrilorMessage message;
    /** The classifier's result for message, when the receiver has it already. */
    private StructuredMessage structuredMessage;


    public String getCardMSS() {
        return cardMSS;
    }

    public String getCarierName() {
        return carierName;
    }

    public String getContactId() {
        return contactId;
    }

    public String getContactName() {
        return contactName;
    }

    public String getDestination() {
        return destination;
    }

    public String getInboxMSS() {
        return inboxMSS;
    }

    public String getMask() {
        return mask;
    }

    public EvrilorMessage getMessage() {
        return message;
    }

    public String getMessageId() {
        return messageId;
    }

    public long getMessageTimestamp() {
        return messageTimestamp;
    }

    public String getMml() {
        return mml;
    }

    public String getNotificationMSS() {
        return notificationMSS;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public String getProfileImage() {
        return profileImage;
    }

    public int getReceivedSimSlot() {
        return receivedSimSlot;
    }

    public void setCardMSS(String cardMSS) {
        this.cardMSS = cardMSS;
    }

    public void setCarierName(String carierName) {
        this.carierName = carierName;
    }

    public void setContactId(String contactId) {
        this.contactId = contactId;
    }

    public void setContactName(String contactName) {
        this.contactName = contactName;
    }

    public void setDestination(String destination) {
        this.destination = destination;
    }

    public void setInboxMSS(String inboxMSS) {
        this.inboxMSS = inboxMSS;
    }

    public void setMask(String mask) {
        this.mask = mask;
    }

    public void setMessage(EvrilorMessage message) {
        this.message = message;
    }

    public void setMessageId(String messageId) {
        this.messageId = messageId;
    }

    public void setMessageTimestamp(long messageTimestamp) {
        this.messageTimestamp = messageTimestamp;
    }

    public void setMml(String mml) {
        this.mml = mml;
    }

    public void setNotificationMSS(String notificationMSS) {
        this.notificationMSS = notificationMSS;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public void setProfileImage(String profileImage) {
        this.profileImage = profileImage;
    }

    public void setReceivedSimSlot(int receivedSimSlot) {
        this.receivedSimSlot = receivedSimSlot;
    }

    /**
     * Null until setStructuredMessage is called, so callers should check for null before use.
     */
    public StructuredMessage getStructuredMessage() {
        return structuredMessage;
    }

    public void setStructuredMessage(StructuredMessage structuredMessage) {
        this.structuredMessage = structuredMessage;
    }
}
