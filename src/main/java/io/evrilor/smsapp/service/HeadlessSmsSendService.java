package io.evrilor.smsapp.service;

import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.telephony.TelephonyManager;

import androidx.core.app.JobIntentService;

import app.model.ComposeState;
import app.messaging.MessageUtils;
import app.conversation.ConversationRepository;
import app.sms.data.SmsService;
import app.messaging.model.SmsCategory;

import io.evrilor.smsapp.database.AppDatabase;
import io.evrilor.smsapp.database.entities.Conversation;
import io.evrilor.smsapp.database.entities.Message;
import io.evrilor.smsapp.utils.Logger;
import io.evrilor.smsapp.utils.SmsAppUtils;
import io.evrilor.smsapp.utils.SmsUtils;
import io.evrilor.soip.sdk.message.EvrilorTextMessage;

import java.util.List;

/**
 * Service that receives RESPOND_VIA_MESSAGE intent from system apps for quick reply.
 */
public class HeadlessSmsSendService extends JobIntentService {

  /**
   * Android starts this service with startService(RESPOND_VIA_MESSAGE), which JobIntentService only
   * queues below API 26, so the start is handled here directly on every API level.
   */
  @Override public int onStartCommand(Intent intent, int flags, int startId) {
    onHandleWork(intent);
    stopSelf(startId);
    return START_NOT_STICKY;
  }

  @Override protected void onHandleWork(final Intent intent) {
    Logger.d("SMS", "-------- SMS APP ------");
    // Only the system quick-reply action is handled; any other action is ignored without a log.
    if (!TelephonyManager.ACTION_RESPOND_VIA_MESSAGE.equals(intent.getAction())) {
      return;
    }
    Bundle extras = intent.getExtras();
    // With no extras there is no EXTRA_TEXT to send, so the work is dropped.
    if (extras == null) {
      return;
    }

    final String message = extras.getString(Intent.EXTRA_TEXT);
    // A missing or empty text has nothing to send (SmsManager refuses an empty body).
    if (TextUtils.isEmpty(message)) {
      return;
    }
    Uri data = intent.getData();
    // The recipient comes only from the data URI; without it there is nobody to reply to.
    if (data == null) {
      return;
    }
    final String mobileNumber = SmsUtils.getRecipients(data);
    // Conversations are stored by mask rather than raw number, so the lookup and the send both use
    // the mask.
    final String mask = MessageUtils.getMaskFromPhoneNumber(mobileNumber);
    // The send runs on the thread pool, so onHandleWork returns before the message has gone out.
    new AsyncTask<Void, Void, Void>() {
      @Override protected Void doInBackground(final Void... voids) {
       sendMessage(message, mask);
        return null;
      }
    }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
  }

  /**
   * Returns the first message the repository lists for this id, or null when the list is empty.
   */
  private Message getLastMessageData(String id) {
    List<Message> messageEntity =
        ConversationRepository.getInstance(SmsService.class).getMessageEntity(id);

    if (messageEntity.size() > 0) {
      return messageEntity.get(0);
    }
    return null;
  }

  /**
   * Sends the message to the given mask, on the SIM of the conversation's last message when known.
   */
  private void sendMessage(String message, String mask) {
    SmsCategory type = MessageUtils.getConversationType(mask, message);
    int simSlot;
    boolean isFresh;
    Conversation conversation =
        AppDatabase.getInstance(this).conversationDAO().getConversationFromMask(mask);

    // Reply from the SIM that received the last message. If that message row is missing, fall back
    // to the default SIM, but the conversation still counts as not fresh.
    if (conversation != null && conversation.getLastMessageId() != null) {
      isFresh = false;
      Message lastMessage = getLastMessageData(conversation.getLastMessageId());
      simSlot = lastMessage != null ? lastMessage.getIncomingSIMID()
          : SmsAppUtils.getDefaultSelectedSim(this);
    } else {
      //We didn't find last message , that means that it is a new Conversation
      // So use the default selected SIM
      simSlot = SmsAppUtils.getDefaultSelectedSim(this);
      isFresh = true;
    }
    ComposeState composeState = new ComposeState();
    composeState.setContext(this);
    composeState.setEvrilorMessage(new EvrilorTextMessage(message));
    composeState.setPhoneNumber(mask);
    composeState.setSimSlot(simSlot);
    composeState.setDraftMessageCreationTime(-1L);
    // Fresh only when there is no conversation for the mask or it has no last message id.
    composeState.setFresh(isFresh);
    composeState.setType(type);
    MessageUtils.trySendingDataMessage(composeState);
  }
}
