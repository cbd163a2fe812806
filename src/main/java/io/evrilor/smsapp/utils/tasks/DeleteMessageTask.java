/*
 * Deletes messages through the conversation repository on a background thread, removes the given
 * message map entries, and then points the conversation at its newest remaining message. The
 * optional listener is told on the main thread once all of this is done.
 */
package io.evrilor.smsapp.utils.tasks;

import android.os.AsyncTask;

import app.conversation.ConversationRepository;
import app.sms.data.SmsService;
import io.evrilor.smsapp.database.entities.Conversation;
import io.evrilor.smsapp.database.entities.Message;
import io.evrilor.smsapp.utils.Logger;
import io.evrilor.smsapp.utils.callbacks.DeleteCompletedListener;

import java.util.List;

public class DeleteMessageTask extends AsyncTask<Message, Void, Void> {

    private DeleteCompletedListener listener;
    /**
     * Ids of the map entries to remove; null skips that step.
     */
    private String[] messageMapId;

    public DeleteMessageTask(DeleteCompletedListener listener, String[] messageMapId) {
        this.listener = listener;
        this.messageMapId = messageMapId;
    }

    @Override
    protected Void doInBackground(Message... messages) {
        ConversationRepository.getInstance(SmsService.class).deleteMessage(messages);

        if (messageMapId != null) {
            // A failure here is logged and swallowed, so the conversation update below still runs.
            try {
                ConversationRepository.getInstance(SmsService.class).deleteMessageMapEntries(messageMapId);
            } catch (Exception e) {
                Logger.e(DeleteMessageTask.class.getSimpleName(),e.getMessage());
                e.printStackTrace();
            }
        }

        // Point the conversation at its newest remaining message
        if (messages != null && messages.length > 0) {
            // Only the first message's mask is used; if the batch spans several masks, only that
            // one conversation is updated.
            Message message = messages[0];
            List<Conversation> conversations = ConversationRepository.getInstance(SmsService.class).getConversationByMask(message.getMask());
            List<Message> lastMessage = ConversationRepository.getInstance(SmsService.class).getLastMessageForAMask(message.getMask());
            // Nothing is updated when the conversation is missing or no message remains, e.g.
            // after its only message is deleted. Only the last message id and data are changed
            // here, not the last message timestamp.
            if (conversations != null && !conversations.isEmpty() && lastMessage != null && lastMessage.size() > 0 && lastMessage.get(0) != null) {
                conversations.get(0).setLastMessageId(lastMessage.get(0).getMessageId());
                conversations.get(0).setLastMessageData(lastMessage.get(0));
                ConversationRepository.getInstance(SmsService.class).updateConversation(conversations.get(0));
            }
        }
        return null;
    }

    @Override
    protected void onPostExecute(Void result) {
        super.onPostExecute(result);
        if (listener != null) {
            listener.onDeleteCompleted();
        }
    }
}
