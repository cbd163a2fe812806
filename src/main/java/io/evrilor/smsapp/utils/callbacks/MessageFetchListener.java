/*
 * Callback that receives the list of messages produced by a fetch.
 */
package io.evrilor.smsapp.utils.callbacks;

import io.evrilor.smsapp.database.entities.Message;

import java.util.List;

public interface MessageFetchListener {

    void onMessageFetched(List<Message> messageList);
}
