/*
 * Runs on a background thread through AsyncTask.doInBackground. It loads the messages that
 * getMessagesByCategory returns for an empty category string, and writes back the result of
 * SmsAppUtils.classifyForVisualizationMessage for each one that needs it. If the database instance
 * is null or the list is empty, nothing is updated.
 */
package io.evrilor.smsapp.utils;

import android.os.AsyncTask;
import android.text.TextUtils;

import io.evrilor.smsapp.app.MainApplication;
import io.evrilor.smsapp.database.AppDatabase;
import io.evrilor.smsapp.database.dao.MessageDao;
import io.evrilor.smsapp.database.entities.Message;

import java.util.List;

public class VisualizationTask extends AsyncTask<Void, Void, Void> {
    @Override
    protected Void doInBackground(Void... voids)
    {
        Logger.d("visualizationTask",  "doInBackground: " );
        if (AppDatabase.getInstance(MainApplication.getContext()) != null) {
            MessageDao messageDao = AppDatabase.getInstance(MainApplication.getContext()).messageDAO();
            List<Message> messageList = messageDao.getMessagesByCategory("");
            if (messageList != null && messageList.size()>0){
                Logger.d("visualizationTask", "Actual List size: " + messageList.size());
                for (Message msg : messageList){
                    // Messages that already have a non-empty getInboxMSS() value are skipped, so
                    // running the task again updates only the rest.
                    if (TextUtils.isEmpty(msg.getInboxMSS())) {
                        messageDao.update(SmsAppUtils.classifyForVisualizationMessage(msg));
                        Logger.d("visualizationTask", "Updated " + msg.getMessageId());
                    }

                }
            }
        }
        return null;
    }
}
