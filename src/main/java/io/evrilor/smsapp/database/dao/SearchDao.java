/*
 * Declares the two keyword searches and the row types they return. findEveryWhere returns
 * SearchConversationResult rows, whose source tells whether a conversation matched on its mask or
 * display, or through one of its messages. findWithinMessages then lists the matching messages of
 * one conversation as SearchMessageResult, which is a Message plus its position.
 */
package io.evrilor.smsapp.database.dao;

import app.messaging.model.MessageBox;
import app.messaging.model.SmsCategory;
import io.evrilor.smsapp.database.entities.Message;

import java.util.List;

public interface SearchDao {

    /**
     * The keyword is matched as a substring. In SearchDaoImpl a null keyword returns an empty
     * list.
     */
    List<SearchConversationResult> findEveryWhere(String keyword);

    /**
     * mask picks one conversation, and only its messages whose content contains keyword are
     * returned, newest first.
     */
    List<SearchMessageResult> findWithinMessages(String mask, String keyword);

    /**
     * A plain holder that the search query fills column by column. content is set only on message
     * matches, and source holds either 'Conversation' or 'Message'.
     */
    class SearchConversationResult {
        String mask;
        String display;
        SmsCategory type;
        MessageBox subType;

        public void setSource(String source) {
            this.source = source;
        }

        String lastMessageTimeStamp;
        String source;
        String content;
        String lastMessageId;
        String image;
        boolean isBot;

        public boolean isBot() {
            return isBot;
        }

        public void setBot(boolean botResult) {
            this.isBot = botResult;
        }


        public String getSource() {
            return source;
        }

        public String getLastMessageId() {
            return lastMessageId;
        }

        public void setLastMessageId(String lastMessageId) {
            this.lastMessageId = lastMessageId;
        }

        /**
         * Parsed from the conversation's stored last_message_data text through a Gson converter.
         */
        Message lastMessageData;

        public String getMask() {
            return mask;
        }

        public void setMask(String mask) {
            this.mask = mask;
        }

        public String getDisplay() {
            return display;
        }

        public void setDisplay(String display) {
            this.display = display;
        }

        public SmsCategory getType() {
            return type;
        }

        public void setType(SmsCategory type) {
            this.type = type;
        }

        public MessageBox getSubType() {
            return subType;
        }

        public void setSubType(MessageBox subType) {
            this.subType = subType;
        }

        public String getLastMessageTimeStamp() {
            return lastMessageTimeStamp;
        }

        public void setLastMessageTimeStamp(String lastMessageTimeStamp) {
            this.lastMessageTimeStamp = lastMessageTimeStamp;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public Message getLastMessageData() {
            return lastMessageData;
        }

        public void setLastMessageData(Message lastMessageData) {
            this.lastMessageData = lastMessageData;
        }

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }


    }

    /**
     * Extends Message so that each search hit carries every message column, with position added.
     */
    class SearchMessageResult extends Message {
        // number of newer messages in the same conversation
        private int position;

        public int getPosition() {
            return position;
        }

        public void setPosition(int position) {
            this.position = position;
        }
    }
}
