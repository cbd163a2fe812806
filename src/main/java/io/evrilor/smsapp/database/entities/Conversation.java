/*
 * Mutable record of one conversation: contact and display details, the latest message with its id,
 * time and unread count, a pending draft, a channel list, several category values, sync
 * timestamps, an optional public key and per-conversation notification flags. Callers fill it
 * field by field through setters, and nothing here checks the values or keeps related fields in
 * step. Equality and hashing use conversationId alone, so two instances with the same id act as
 * the same map key or set member even if every other field differs.
 */
package io.evrilor.smsapp.database.entities;

import app.messaging.model.Channel;
import app.messaging.model.MessageBox;
import app.messaging.model.Origin;
import app.messaging.model.SmsCategory;

import io.evrilor.crypto.common.key.EvrilorPublicKey;

import java.util.List;
import java.util.Objects;

public class Conversation {

    /**
     * The only input to equals and hashCode; it is a primitive, so an instance whose id was never
     * set holds 0 and equals every other such instance.
     */
    private long conversationId;
    private String contactId;

    private String display;
    private String image;
    private String mask;
    private String botName;
    private String originalPhoneNumber;
    /**
     * originalConversationType, lastConversationType, type and conversationSubType all hold
     * SmsCategory values but are separate fields; setting one leaves the others unchanged.
     */
    private SmsCategory originalConversationType;

    private MessageBox subType;
    private boolean isBot;

    private SmsCategory lastConversationType;

    /**
     * lastMessageData, lastMessageId and lastMessageTimestamp are written by separate setters and
     * none is derived from another, so a caller updating the latest message has to set all three.
     */
    private Message lastMessageData;
    private String lastMessageId;
    /**
     * This count and the isUnread flag are independent: setting the count to 0 does not clear
     * isUnread, and setting isUnread does not change the count.
     */
    private long noOfUnreadMessages;
    private long lastMessageTimestamp;

    /**
     * draftMessage and draftCreationTime are separate fields; clearing the text leaves the old
     * time in place unless that is set too.
     */
    private String draftMessage;
    private long draftCreationTime;
    /**
     * Holds the very list passed to setChannels and getChannels returns it as is, so a caller's
     * later changes to that list show through this object; it stays null until set.
     */
    private List<Channel> channels;

    private SmsCategory type;

    private SmsCategory conversationSubType;

    private long pbLastSyncedTimestamp;

    private long lastDataSyncTimestamp;

    private boolean isUnread;
    private boolean isDataSupported;

    private EvrilorPublicKey ipPublicKey;
    private long ipLastSyncedTimestamp;

    private Origin typeSetBy;

    private boolean isNotificationsSound;
    private boolean isNotificationsPopup;
    private boolean isPNRequired;
    private boolean isNotificationsLight;

    private boolean isSendNotifications;

    public String getBotName() {
        return botName;
    }

    public List<Channel> getChannels() {
        return channels;
    }

    public String getContactId() {
        return contactId;
    }

    public long getConversationId() {
        return conversationId;
    }

    public SmsCategory getConversationSubType() {
        return conversationSubType;
    }

    public String getDisplay() {
        return display;
    }

    public long getDraftCreationTime() {
        return draftCreationTime;
    }

    public String getDraftMessage() {
        return draftMessage;
    }

    public String getImage() {
        return image;
    }

    public long getIpLastSyncedTimestamp() {
        return ipLastSyncedTimestamp;
    }

    public EvrilorPublicKey getIpPublicKey() {
        return ipPublicKey;
    }

    public SmsCategory getLastConversationType() {
        return lastConversationType;
    }

    public long getLastDataSyncTimestamp() {
        return lastDataSyncTimestamp;
    }

    public Message getLastMessageData() {
        return lastMessageData;
    }

    public String getLastMessageId() {
        return lastMessageId;
    }

    public long getLastMessageTimestamp() {
        return lastMessageTimestamp;
    }

    public String getMask() {
        return mask;
    }

    public long getNoOfUnreadMessages() {
        return noOfUnreadMessages;
    }

    public SmsCategory getOriginalConversationType() {
        return originalConversationType;
    }

    public String getOriginalPhoneNumber() {
        return originalPhoneNumber;
    }

    public long getPbLastSyncedTimestamp() {
        return pbLastSyncedTimestamp;
    }

    public MessageBox getSubType() {
        return subType;
    }

    public SmsCategory getType() {
        return type;
    }

    public Origin getTypeSetBy() {
        return typeSetBy;
    }

    public boolean isBot() {
        return isBot;
    }

    public boolean isDataSupported() {
        return isDataSupported;
    }

    public boolean isNotificationsLight() {
        return isNotificationsLight;
    }

    public boolean isNotificationsPopup() {
        return isNotificationsPopup;
    }

    public boolean isNotificationsSound() {
        return isNotificationsSound;
    }

    public boolean isPNRequired() {
        return isPNRequired;
    }

    public boolean isSendNotifications() {
        return isSendNotifications;
    }

    public boolean isUnread() {
        return isUnread;
    }

    public void setBot(boolean bot) {
        isBot = bot;
    }

    public void setBotName(String botName) {
        this.botName = botName;
    }

    public void setChannels(List<Channel> channels) {
        this.channels = channels;
    }

    public void setContactId(String contactId) {
        this.contactId = contactId;
    }

    public void setConversationId(long conversationId) {
        this.conversationId = conversationId;
    }

    public void setConversationSubType(SmsCategory conversationSubType) {
        this.conversationSubType = conversationSubType;
    }

    public void setDataSupported(boolean dataSupported) {
        isDataSupported = dataSupported;
    }

    public void setDisplay(String display) {
        this.display = display;
    }

    public void setDraftCreationTime(long draftCreationTime) {
        this.draftCreationTime = draftCreationTime;
    }

    public void setDraftMessage(String draftMessage) {
        this.draftMessage = draftMessage;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setIpLastSyncedTimestamp(long ipLastSyncedTimestamp) {
        this.ipLastSyncedTimestamp = ipLastSyncedTimestamp;
    }

    public void setIpPublicKey(EvrilorPublicKey ipPublicKey) {
        this.ipPublicKey = ipPublicKey;
    }

    public void setLastConversationType(SmsCategory lastConversationType) {
        this.lastConversationType = lastConversationType;
    }

    public void setLastDataSyncTimestamp(long lastDataSyncTimestamp) {
        this.lastDataSyncTimestamp = lastDataSyncTimestamp;
    }

    public void setLastMessageData(Message lastMessageData) {
        this.lastMessageData = lastMessageData;
    }

    public void setLastMessageId(String lastMessageId) {
        this.lastMessageId = lastMessageId;
    }

    public void setLastMessageTimestamp(long lastMessageTimestamp) {
        this.lastMessageTimestamp = lastMessageTimestamp;
    }

    public void setMask(String mask) {
        this.mask = mask;
    }

    public void setNoOfUnreadMessages(long noOfUnreadMessages) {
        this.noOfUnreadMessages = noOfUnreadMessages;
    }

    public void setNotificationsLight(boolean notificationsLight) {
        isNotificationsLight = notificationsLight;
    }

    public void setNotificationsPopup(boolean notificationsPopup) {
        isNotificationsPopup = notificationsPopup;
    }

    public void setNotificationsSound(boolean notificationsSound) {
        isNotificationsSound = notificationsSound;
    }

    public void setOriginalConversationType(SmsCategory originalConversationType) {
        this.originalConversationType = originalConversationType;
    }

    public void setOriginalPhoneNumber(String originalPhoneNumber) {
        this.originalPhoneNumber = originalPhoneNumber;
    }

    public void setPNRequired(boolean PNRequired) {
        isPNRequired = PNRequired;
    }

    public void setPbLastSyncedTimestamp(long pbLastSyncedTimestamp) {
        this.pbLastSyncedTimestamp = pbLastSyncedTimestamp;
    }

    public void setSendNotifications(boolean sendNotifications) {
        isSendNotifications = sendNotifications;
    }

    public void setSubType(MessageBox subType) {
        this.subType = subType;
    }

    public void setType(SmsCategory type) {
        this.type = type;
    }

    public void setTypeSetBy(Origin typeSetBy) {
        this.typeSetBy = typeSetBy;
    }

    public void setUnread(boolean unread) {
        isUnread = unread;
    }



    /**
     * Objects.hashCode boxes the id to a Long, whose hash XORs its high and low 32 bits: id 5
     * hashes to 5, and id 1L << 32 hashes to 1. Changing the id after the instance is in a hash
     * set or map leaves it under the old hash, where lookups no longer find it.
     */
    @Override
    public int hashCode() {
        return Objects.hashCode(conversationId);
    }

    @Override
    public boolean equals(Object obj) {
        if(obj == null) {
            return false;
        }

        // Requires an exact class match, so an instance of a subclass never equals a plain
        // Conversation, even with the same id.
        if(Conversation.class != obj.getClass()){
            return false;
        }

        // Reached only after the null and class checks, so it is a shortcut that skips the id
        // comparison when both references are the same object.
        if(obj == this) {
            return true;
        }

        // Only conversationId is compared; display, contact id and all other fields play no part
        // in equality.
        if(conversationId == ((Conversation) obj).conversationId) {
            return true;
        }

        return false;
    }
}
