package io.evrilor.smsapp.utils.tasks;

import android.content.Context;
import android.os.AsyncTask;

import io.evrilor.smsapp.database.AppDatabase;
import io.evrilor.smsapp.database.dao.ConversationDao;
import io.evrilor.smsapp.database.entities.Conversation;
import io.evrilor.smsapp.utils.callbacks.DeleteCompletedListener;

/**
 * Deletes the given conversations on a background thread. The result is the row count returned by
 * the DAO; the listener, if any, is told afterwards on the main thread.
 */
public class DeleteConversationTask extends AsyncTask<Conversation, Void, Integer> {

    private ConversationDao conversationDAO;
    private DeleteCompletedListener listener;

    public DeleteConversationTask(DeleteCompletedListener listener, Context context) {
        this.listener = listener;
        conversationDAO = AppDatabase.getInstance(context).conversationDAO();
    }

    @Override
    protected Integer doInBackground(Conversation... chats) {
        return conversationDAO.delete(chats);
    }

    @Override
    protected void onPostExecute(Integer result) {
        super.onPostExecute(result);
        if (listener != null) {
            listener.onDeleteCompleted();
        }
    }
}
