/*
 * Keeps the most recently loaded conversation list and message list in one instance for the whole
 * process. Load tasks fill it and UI code reads it. The instance is created on the first
 * getInstance call and lives until the process ends. The getters return the internal lists
 * themselves, not copies, so changes made through them alter the stored data.
 */
package io.evrilor.smsapp.utils;

import java.util.ArrayList;
import java.util.List;

import io.evrilor.smsapp.database.entities.Conversation;
import io.evrilor.smsapp.database.entities.Message;

public class ConversationStore {
    /**
     * Stays null until the first getInstance call. After that, the same object is returned for the
     * rest of the process.
     */
    private static ConversationStore INSTANCE;
    private List<Conversation> mConversationList;
    private List<Message> mMessageList;
    private ConversationStore() {
        mConversationList = new ArrayList<>();
        mMessageList = new ArrayList<>();
    }
    public static ConversationStore getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new ConversationStore();
        }
        return INSTANCE;
    }

    public void addConversationItem( Conversation conversation) {
    }

    /**
     * Clearing then copying means the caller's list is not kept, and only the elements present at
     * call time are stored.
     */
    public void addConversationList( List<Conversation> conversationList) {
        mConversationList.clear();
        mConversationList.addAll(conversationList);
    }

    public void addMessageList( List<Message> messageList) {
        mMessageList.clear();
        mMessageList.addAll(messageList);
    }

    public void removeItem( Conversation conversation) {
    }

    public void clearConversationList(){
        mConversationList.clear();

    }

    public void clearMessageList(){
        mMessageList.clear();
    }

    /**
     * This is the live list, so callers see later replacements and clears without calling again.
     */
    public List<Conversation> getConversationList(){
        return mConversationList;
    }

    public List<Message> getMessageList() {
        return mMessageList;
    }
}
