/*
 * Mutable row for a search result: a conversation's display name, image, category, mask, last
 * message text, a highlighted search string, a timestamp and a bot flag, plus a list of matching
 * message snippets built up with addMessageEntity.
 */
package io.evrilor.smsapp.database.entities;

import android.text.Spannable;

import app.messaging.model.MessageBox;
import app.messaging.model.SmsCategory;

import java.util.ArrayList;
import java.util.List;

public class SearchResult {

    /**
     * Starts as an empty list with room for 3 entries before it grows; 3 is a capacity, not a
     * limit. getMessages returns this list itself, so changes made by callers show up here.
     */
    private List<Spannable> messages = new ArrayList<>(3);

    private String display;
    private String image;


    private SmsCategory type;
    private String mask;
    private String lastMessageData;
    private Spannable searchString;

    private long timeStamp;

    private boolean isBot;

    private String matchedKeyword;
    private MessageBox subType;




    /**
     * Appends to whichever list is current, which after setMessages is the caller's list; if that
     * list was set to null, this call throws NullPointerException.
     */
    public void addMessageEntity(Spannable _messageEntity) {

        messages.add(_messageEntity);
    }

    public String getDisplay() {
        return display;
    }

    public String getImage() {
        return image;
    }

    public String getLastMessageData() {
        return lastMessageData;
    }

    public String getMask() {
        return mask;
    }

    public String getMatchedKeyword() {
        return matchedKeyword;
    }

    public List<Spannable> getMessages() {
        return messages;
    }

    public Spannable getSearchString() {
        return searchString;
    }

    public MessageBox getSubType() {
        return subType;
    }

    public long getTimeStamp() {
        return timeStamp;
    }

    public SmsCategory getType() {
        return type;
    }

    public boolean isBot() {
        return isBot;
    }

    public void setBot(boolean bot) {
        isBot = bot;
    }

    public void setDisplay(String display) {
        this.display = display;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setLastMessageData(String lastMessageData) {
        this.lastMessageData = lastMessageData;
    }

    public void setMask(String mask) {
        this.mask = mask;
    }

    public void setMatchedKeyword(String matchedKeyword) {
        this.matchedKeyword = matchedKeyword;
    }

    /**
     * Replaces the list reference rather than copying it, which discards any entries already added
     * through addMessageEntity.
     */
    public void setMessages(List<Spannable> messages) {
        this.messages = messages;
    }

    public void setSearchString(Spannable searchString) {
        this.searchString = searchString;
    }

    public void setSubType(MessageBox subType) {
        this.subType = subType;
    }

    public void setTimeStamp(long timeStamp) {
        this.timeStamp = timeStamp;
    }

    public void setType(SmsCategory type) {
        this.type = type;
    }
}
