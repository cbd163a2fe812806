/*
 * Looks up conversations by mask on a background thread and reports them to a listener on the main
 * thread, together with the option the task was created with.
 */
package io.evrilor.smsapp.utils.tasks;

import android.os.AsyncTask;

import app.conversation.ConversationRepository;
import app.sms.data.SmsService;
import app.messaging.model.ConversationOption;
import app.messaging.model.SmsCategory;
import io.evrilor.smsapp.database.entities.Conversation;
import io.evrilor.smsapp.utils.callbacks.ConversationFetchListener;

import java.util.List;

public class ConversationFetchTask extends AsyncTask<Void, Void, List<Conversation>> {

    private ConversationFetchListener listener;
    private String mask;
    private SmsCategory conversationType;
    private ConversationOption taskType;

    public ConversationFetchTask(ConversationFetchListener fetchListener, String mask, SmsCategory conversationType, ConversationOption taskType) {
        this.listener = fetchListener;
        this.mask = mask;
        this.conversationType = conversationType;
        this.taskType = taskType;
    }

    @Override
    protected List<Conversation> doInBackground(Void... voids) {
        // Only the constructor's mask selects the result; execute() takes no arguments.
        return ConversationRepository.getInstance(SmsService.class).getConversationByMask(mask);
    }

    @Override
    protected void onPostExecute(List<Conversation> list) {
        super.onPostExecute(list);

        // taskType is handed back unchanged, which lets the listener tell which request this list
        // answers.
        listener.onConversationFetchCompleted(list, taskType);
    }
}
