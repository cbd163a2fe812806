/*
 * Handles the server's reply to an outgoing data message. On a successful reply with a body, the
 * message is marked SENT with the server timestamp, and a mapping from the local system id to the
 * server-side message id is stored in the background. On any other reply, or a transport failure,
 * the message is marked FAILED in the database. Both ids are fixed when the callback is built.
 */
package app.sms.data;

import android.os.AsyncTask;

import app.messaging.MessageUtils;
import app.messaging.model.DeliveryStatus;

import io.evrilor.smsapp.app.MainApplication;
import io.evrilor.smsapp.database.AppDatabase;

import io.evrilor.smsapp.database.entities.MessageIdMapping;
import io.evrilor.smsapp.utils.tasks.InsertMessageMapTask;

import registration.model.MessageTimestamp;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class SendResponseCallback implements Callback<MessageTimestamp> {

    final DataMessageService dataMessageService;
    final String systemMessageId;
    final String evrilorMessageId;

    SendResponseCallback(DataMessageService dataMessageService, String systemMessageId,
        String evrilorMessageId) {
        this.dataMessageService = dataMessageService;
        this.systemMessageId = systemMessageId;
        this.evrilorMessageId = evrilorMessageId;
    }

    @Override
    public void onResponse(Call<MessageTimestamp> call, Response<MessageTimestamp> response) {
        // A refused send (or an empty reply) fails the message, as onFailure does.
        if (response.isSuccessful() && response.body() != null) {
            // The server's timestamp becomes the message's sent time.
            dataMessageService.postSending(systemMessageId, response.body().getMessageTimestamp(),
                -1, DeliveryStatus.SENT);
            // The id mapping is written only after a confirmed send, so failed messages never get
            // one.
            InsertMessageMapTask task = new InsertMessageMapTask();
            MessageIdMapping mapping = new MessageIdMapping(systemMessageId, evrilorMessageId);
            // The thread-pool executor keeps the database insert off the callback thread and lets
            // it run in parallel with other AsyncTasks.
            task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, mapping);
        } else {
            // The throwable is null here; onFailure does not read it, so this is harmless.
            onFailure(call, null);
        }
    }

    /**
     * The send failed (or the message could not be encrypted): the message is marked FAILED, as
     * a failed send to a bot is.
     */
    @Override
    public void onFailure(Call<MessageTimestamp> call, Throwable t) {
        // The message is found by its system id through the message-map and message DAOs.
        AppDatabase database = AppDatabase.getInstance(MainApplication.getContext());
        MessageUtils.updateDataMessageOnFailure(database.messageMapDAO(), database.messageDAO(), systemMessageId,
            DeliveryStatus.FAILED);
    }
}
