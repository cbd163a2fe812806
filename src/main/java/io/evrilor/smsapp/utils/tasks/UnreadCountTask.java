/*
 * Counts the unread conversations of one category on a background thread and hands the count to a
 * listener on the main thread.
 */
package io.evrilor.smsapp.utils.tasks;

import android.os.AsyncTask;

import app.conversation.ConversationRepository;
import app.sms.data.SmsService;
import app.messaging.model.SmsCategory;
import io.evrilor.smsapp.utils.callbacks.UnreadCountListener;

public class UnreadCountTask extends AsyncTask<Void, Void, Integer> {

    private UnreadCountListener listener;
    private SmsCategory conversationType;

    public UnreadCountTask(UnreadCountListener unreadCountListener, SmsCategory conversationType) {
        this.listener = unreadCountListener;
        this.conversationType = conversationType;
    }

    @Override
    protected Integer doInBackground(Void... voids) {
        // The category is fixed at construction; execute() takes no arguments.
        return ConversationRepository.getInstance(SmsService.class).getUnreadConversationCount(conversationType);
    }

    @Override
    protected void onPostExecute(Integer count) {
        super.onPostExecute(count);

        // The listener is called without a null check, so it must be non-null.
        listener.getUnreadCount(count);
    }
}
