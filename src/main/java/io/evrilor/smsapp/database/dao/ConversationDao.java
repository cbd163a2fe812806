/*
 * Declares the conversation-table operations: lookups and ids by mask, draft and unread-state
 * updates, listings filtered by SMS category, and searches over archived conversations, messages
 * and contact profiles. Paged listings return DataSource.Factory for the paging library, and the
 * unread list and tab count return LiveData so observers receive updated values.
 */
package io.evrilor.smsapp.database.dao;

import androidx.lifecycle.LiveData;
import androidx.paging.DataSource;

import app.messaging.model.SmsCategory;

import io.evrilor.smsapp.database.contact.ContactProfile;
import io.evrilor.smsapp.database.entities.ContactEntity;
import io.evrilor.smsapp.database.entities.Conversation;
import io.evrilor.smsapp.database.entities.Message;

import java.util.List;

/**
 *  DAO connected to the Conversation table in the database.
 */
public interface ConversationDao {

    List<Conversation> get(String mask);

    Conversation getConversationFromMask(String mask);

    String getContactFromContactId(String mask);

    long getConversationId(final String conversationMask);

    int updateDraftMessage(String mask, String draftMessage, long timestamp, long pendingMessages);

    /**
     * Accepts any number of categories. The returned factory lets the paging library load
     * conversations page by page instead of as one list.
     */
    DataSource.Factory<Integer, Conversation> getAllUnarchivedConversations(final SmsCategory... categories);

    List<Conversation> getAllConversations(final SmsCategory... categories);

    List<Conversation> getAllArchivedConversations(final String searchString);

    List<Message> getAllMessages(final String searchString);

    List<ContactProfile> getAllUserInfoForType(final String searchString);

    List<ContactProfile> getAllConversationsForArchive(final String searchString);

    List<String> getOriginalContactNumberList();

    int getUnreadCount(final SmsCategory... categories);

    /**
     * Returns LiveData rather than a list, so callers observe the unread conversations for the
     * given categories.
     */
    LiveData<List<Conversation>> getUnreadMessages(final SmsCategory... categories);

    LiveData<Integer> getTabCount(final SmsCategory... categories);

    DataSource.Factory<Integer, ContactEntity> getContactListByType(String searchString);

    int markConversationAsUnread(final String mask);

    int updatePNStatus(boolean enablePn);

    DataSource.Factory<Integer, Conversation> getArchivedConversations();

    long[] insert(Conversation... conversations);

    void update(Conversation... conversations);

    int delete(Conversation... conversations);
}
