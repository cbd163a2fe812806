/*
 * Inserts one message id mapping through the conversation repository on a background thread, with
 * no callback.
 */
package io.evrilor.smsapp.utils.tasks;

import android.os.AsyncTask;

import app.conversation.ConversationRepository;
import app.sms.data.SmsService;
import io.evrilor.smsapp.database.entities.MessageIdMapping;

public class InsertMessageMapTask extends AsyncTask<MessageIdMapping, Void, Void> {

    public InsertMessageMapTask() {

    }

    @Override
    protected Void doInBackground(MessageIdMapping... mapping) {
        // Only mapping[0] is inserted; any further arguments are ignored.
        ConversationRepository.getInstance(SmsService.class).insertMessageMap(mapping[0]);
        return null;
    }
}
