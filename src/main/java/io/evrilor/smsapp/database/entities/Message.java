/*
 * Mutable message record holding delivery state, direction, destination, timestamps, content both
 * as an EvrilorMessage and as a String, category values, a channel and several text payloads, plus
 * a Spannable and a string used by search. The fields are protected, so subclasses can read and
 * write them directly. Identity is messageId alone: equals compares it ignoring case, and hashCode
 * folds case the same way, so ids that differ only in letter case hash alike and match.
 */
package io.evrilor.smsapp.database.entities;

import android.text.Spannable;

import app.messaging.model.Channel;
import app.messaging.model.DeliveryStatus;
import app.messaging.model.Direction;
import app.messaging.model.SmsCategory;

import io.evrilor.crypto.common.message.EvrilorMessage;

import java.util.Objects;

public class Message {

    protected boolean readAcknowledged;
    protected DeliveryStatus messageStatus;
    protected long readTimestamp;
    protected long deliveredTimestamp;
    protected Direction direction;
    protected String destination;
    /**
     * The only field equals and hashCode look at; every other field, content included, is ignored
     * when comparing messages.
     */
    protected String messageId;
    /**
     * content and contentString are set independently and neither setter updates the other, so
     * code that reads one cannot assume the other matches it.
     */
    protected EvrilorMessage content;
    protected String contentString;
    protected SmsCategory type;
    protected String subCategory;
    protected String carierName;
    /**
     * A primitive int, so a message whose SIM id was never set reads as 0.
     */
    protected int incomingSIMID;
    protected long messageTimestamp;
    protected long sentTimestamp;
    protected String inboxMSS;
    protected String cardMSS;
    protected String notificationMSS;
    protected Channel channel;
    protected long creationTime;
    protected String metadata;
    protected String structuredJSON;
    protected String mml;
    protected String mask;
    /**
     * An Android Spannable, which carries markup spans over text; searchedItem and search are set
     * separately from the stored message fields, and nothing here links them.
     */
    protected Spannable searchedItem;
    protected String search;

    /**
     * A null messageId hashes to 0. Because the id is mutable, calling
     * setMessageId on an instance held in a hash set or map makes it unfindable there.
     */
    @Override
    public int hashCode() {
        if(messageId == null) {
            return 0;
        }
        // Uses the same 31-multiplier recurrence as String.hashCode, applied to case-folded
        // characters; for an ASCII id with no upper-case letters the result equals
        // messageId.hashCode().
        int h = 0;
        for(int i = 0; i < messageId.length(); i++) {
            // Folding each char to upper and then lower case follows how equalsIgnoreCase matches
            // characters, so any two ids it calls equal also hash alike. Example: "Ab" and "aB"
            // both become 'a','b', giving 31 * 97 + 98 = 3105.
            h = 31 * h + Character.toLowerCase(Character.toUpperCase(messageId.charAt(i)));
        }
        return h;
    }

    @Override
    public boolean equals(Object obj) {
        if(obj == null) {
            return false;
        }

        // Uses getClass rather than instanceof, so a subclass instance never equals a plain
        // Message or an instance of another subclass, even with the same id; this keeps equals
        // symmetric.
        if(getClass() != obj.getClass()){
            return false;
        }

        // Checked after the class test, so the same object still returns true even when its
        // messageId is null.
        if(obj == this) {
            return true;
        }

        // Identity rests on messageId alone, compared ignoring case, so "ABC" and "abc" are equal.
        // A null messageId is equal to no other message.
        if(messageId != null && messageId.equalsIgnoreCase(((Message) obj).messageId)) {
            return true;
        }

        return false;
    }

    public String getCardMSS() {
        return cardMSS;
    }

    public String getCarierName() {
        return carierName;
    }

    public Channel getChannel() {
        return channel;
    }

    public EvrilorMessage getContent() {
        return content;
    }

    public String getContentString() {
        return contentString;
    }

    public long getCreationTime() {
        return creationTime;
    }

    public long getDeliveredTimestamp() {
        return deliveredTimestamp;
    }

    public String getDestination() {
        return destination;
    }

    public Direction getDirection() {
        return direction;
    }

    public String getInboxMSS() {
        return inboxMSS;
    }

    public int getIncomingSIMID() {
        return incomingSIMID;
    }

    public String getMask() {
        return mask;
    }

    public String getMessageId() {
        return messageId;
    }

    public DeliveryStatus getMessageStatus() {
        return messageStatus;
    }

    public long getMessageTimestamp() {
        return messageTimestamp;
    }

    public String getMetadata() {
        return metadata;
    }

    public String getMml() {
        return mml;
    }

    public String getNotificationMSS() {
        return notificationMSS;
    }

    public long getReadTimestamp() {
        return readTimestamp;
    }

    public String getSearch() {
        return search;
    }

    public Spannable getSearchedItem() {
        return searchedItem;
    }

    public long getSentTimestamp() {
        return sentTimestamp;
    }

    public String getStructuredJSON() {
        return structuredJSON;
    }

    public String getSubCategory() {
        return subCategory;
    }

    public SmsCategory getType() {
        return type;
    }

    public boolean isReadAcknowledged() {
        return readAcknowledged;
    }

    public void setCardMSS(String cardMSS) {
        this.cardMSS = cardMSS;
    }

    public void setCarierName(String carierName) {
        this.carierName = carierName;
    }

    public void setChannel(Channel channel) {
        this.channel = channel;
    }

    public void setContent(EvrilorMessage content) {
        this.content = content;
    }

    public void setContentString(String contentString) {
        this.contentString = contentString;
    }

    public void setCreationTime(long creationTime) {
        this.creationTime = creationTime;
    }

    public void setDeliveredTimestamp(long deliveredTimestamp) {
        this.deliveredTimestamp = deliveredTimestamp;
    }

    public void setDestination(String destination) {
        this.destination = destination;
    }

    public void setDirection(Direction direction) {
        this.direction = direction;
    }

    public void setInboxMSS(String inboxMSS) {
        this.inboxMSS = inboxMSS;
    }

    public void setIncomingSIMID(int incomingSIMID) {
        this.incomingSIMID = incomingSIMID;
    }

    public void setMask(String mask) {
        this.mask = mask;
    }

    public void setMessageId(String messageId) {
        this.messageId = messageId;
    }

    public void setMessageStatus(DeliveryStatus messageStatus) {
        this.messageStatus = messageStatus;
    }

    public void setMessageTimestamp(long messageTimestamp) {
        this.messageTimestamp = messageTimestamp;
    }

    public void setMetadata(String metadata) {
        this.metadata = metadata;
    }

    public void setMml(String mml) {
        this.mml = mml;
    }

    public void setNotificationMSS(String notificationMSS) {
        this.notificationMSS = notificationMSS;
    }

    public void setReadAcknowledged(boolean readAcknowledged) {
        this.readAcknowledged = readAcknowledged;
    }

    public void setReadTimestamp(long readTimestamp) {
        this.readTimestamp = readTimestamp;
    }

    public void setSearch(String search) {
        this.search = search;
    }

    public void setSearchedItem(Spannable searchedItem) {
        this.searchedItem = searchedItem;
    }

    public void setSentTimestamp(long sentTimestamp) {
        this.sentTimestamp = sentTimestamp;
    }

    public void setStructuredJSON(String structuredJSON) {
        this.structuredJSON = structuredJSON;
    }

    public void setSubCategory(String subCategory) {
        this.subCategory = subCategory;
    }

    public void setType(SmsCategory type) {
        this.type = type;
    }
}
