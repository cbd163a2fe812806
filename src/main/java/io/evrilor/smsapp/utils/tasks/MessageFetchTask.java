/*
 * Fetches the message entities for an id given at construction on a background thread and passes
 * them to an optional listener on the main thread.
 */
package io.evrilor.smsapp.utils.tasks;

import android.os.AsyncTask;

import app.conversation.ConversationRepository;
import app.sms.data.SmsService;
import io.evrilor.smsapp.database.entities.Message;
import io.evrilor.smsapp.utils.callbacks.MessageFetchListener;

import java.util.List;

public class MessageFetchTask extends AsyncTask<Void, Void, List<Message>> {

    private MessageFetchListener listener;
    private String lastMessageId;

    public MessageFetchTask(MessageFetchListener messageFetchListener, String lastMessageId) {
        this.listener = messageFetchListener;
        this.lastMessageId = lastMessageId;
    }

    @Override
    protected List<Message> doInBackground(Void... voids) {
        // The constructor's id, not any execute() argument, selects the messages.
        return ConversationRepository.getInstance(SmsService.class).getMessageEntity(lastMessageId);
    }

    @Override
    protected void onPostExecute(List<Message> messages) {
        super.onPostExecute(messages);

        if (listener != null) {
            listener.onMessageFetched(messages);
        }
    }
}
