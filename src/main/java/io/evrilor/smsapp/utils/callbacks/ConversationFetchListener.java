/*
 * Callback that receives a list of fetched conversations along with a ConversationOption value in
 * the same call.
 */
package io.evrilor.smsapp.utils.callbacks;

import app.messaging.model.ConversationOption;
import io.evrilor.smsapp.database.entities.Conversation;

import java.util.List;

public interface ConversationFetchListener {

    void onConversationFetchCompleted(List<Conversation> conversationList,
                                      ConversationOption conversationOption);
}
