package app.sms.data;

import android.os.AsyncTask;

import app.messaging.model.DeliveryStatus;

import io.evrilor.smsapp.database.entities.MessageIdMapping;
import io.evrilor.smsapp.utils.tasks.InsertMessageMapTask;

import j.d_2;
import j.f_2;
import j.t;

import sdk.network.api.model.SendMessageResponse;

/**
 * Marks a message SENT and records its id mapping after a send response.
 */
class SendResponseCallback implements f_2<SendMessageResponse> {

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
    public void onResponse(d_2<SendMessageResponse> call, t<SendMessageResponse> response) {
        // Nothing is updated unless both checks pass, so the message keeps its earlier status.
        if (response.d() && response.a() != null) {
            dataMessageService.postSending(systemMessageId, response.a().getMessageTimestamp(),
                -1, DeliveryStatus.SENT);
            // The id mapping is stored only after the status update above.
            InsertMessageMapTask task = new InsertMessageMapTask();
            MessageIdMapping mapping = new MessageIdMapping(systemMessageId, evrilorMessageId);
            // Runs on the thread pool, so the database write stays off the callback thread and
            // does not queue behind other serial tasks.
            task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, mapping);
        }
    }

    @Override
    public void onFailure(d_2<SendMessageResponse> call, Throwable t) {

    }
}
