/*
 * Declares message-table reads keyed by conversation mask, sender number or message box, along
 * with unread and top-N queries, read marking, and row inserts, updates and deletes.
 * getByConversation returns a paging factory, and getTotalUnreadCount wraps its number in
 * MessageCountResult.
 */
package io.evrilor.smsapp.database.dao;

import androidx.paging.DataSource;

import io.evrilor.smsapp.database.entities.Message;

import java.util.List;

/**
 *  DAO for the messages in the database.
 */
public interface MessageDao {

    List<Message> get(String sender_number);

    DataSource.Factory<Integer, Message> getByConversation(String sender_number);

    List<Message> getTopUnreadMessages(int limit);

    List<Message> getTopUnreadMessagesForMask(int limit, String mask);

    List<String> getTopUnreadMessageMask(int limit);

    List<Message> getMessagesByCategory(String message_box);

    List<String> getMessageIdsForMask(String mask);

    List<String> getTopContactsBasedOnMaxOutGoingMsgs(String categories, int limit);

    int markIncomingAsRead(final String mask, final long lastReadTime);

    List<Message> getIncomingUnacknowledgedReads(final String mask);

    List<Message> getLastMessageForAMask(final String mask, final int limit);

    List<Message> getMessagesForMask(final String mask);

    long[] insert(Message... messages);

    /**
     * Wraps a single int so getTotalUnreadCount can return a count as an object. getMessageCount
     * only reads the public field.
     */
    public static class MessageCountResult {
        public int messageCount;

        public int getMessageCount() {
            return messageCount;
        }
    }

    MessageCountResult getTotalUnreadCount(String mask);

    void update(Message... messages);

    int delete(Message... messages);

}
