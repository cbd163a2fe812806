/*
 * Runs the data-channel side of messaging, storing received messages and acknowledging their
 * status. The constructor loads the phone-number and credential config once and then keeps it
 * current through a LiveData observer. receiveMessages pulls server entries for a SIM and sorts
 * them by type. Each text entry is decrypted and stored through postReceiving on the serial
 * executor, then shown as a notification. Delivered, read and fail entries update the stored row
 * and are acknowledged back to the server, and a fail entry also resends the message as SMS.
 * sending and sendingToBot read the stored message back and post it. A missing recipient key is
 * fetched before a regular send. acknowledgeReads and the mask-status methods push read receipts
 * and refresh bot details on conversations.
 */
package app.sms.data;

import android.annotation.SuppressLint;
import android.content.Context;
import android.database.sqlite.SQLiteConstraintException;
import android.database.sqlite.SQLiteDatabaseCorruptException;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.Telephony;
import android.text.TextUtils;

import androidx.lifecycle.Observer;

import app.conversation.ConversationRepository;
import app.messaging.MessageUtils;
import app.messaging.model.Channel;
import app.messaging.model.CredentialType;
import app.messaging.model.ConversationOption;
import app.messaging.model.DeliveryStatus;
import app.messaging.model.Direction;
import app.messaging.model.SmsCategory;
import app.model.ComposeState;
import app.model.MessageDetails;
import app.model.NotificationData;
import app.error.AppException;

import com.evrilor.registration.enums.EvrilorMessageStatus;
import com.evrilor.registration.registration.RegistrationUtils;
import com.evrilor.registration.utils.RegistrationApiCalls;
import com.evrilor.registration.utils.SecurePreferences;
import com.evrilor.registration.utils.SimUtils;

import io.evrilor.crypto.app.EvrilorMessageCrypter;
import io.evrilor.crypto.common.key.EvrilorPrivateKey;
import io.evrilor.crypto.common.key.EvrilorPublicKey;
import io.evrilor.crypto.common.message.EvrilorMessage;
import io.evrilor.sms.R;
import io.evrilor.smsapp.app.MainApplication;
import io.evrilor.smsapp.database.entities.Conversation;
import io.evrilor.smsapp.database.entities.KeyValuePair;
import io.evrilor.smsapp.database.entities.Message;
import io.evrilor.smsapp.database.entities.MessageIdMapping;
import io.evrilor.smsapp.fcm.MessageNotificationHelper;
import io.evrilor.smsapp.ui.reply.view.MessageReplyActivity;
import io.evrilor.smsapp.utils.CrashLogger;
import io.evrilor.smsapp.utils.Logger;
import io.evrilor.smsapp.utils.Preferences;
import io.evrilor.smsapp.utils.SmsAppUtils;
import io.evrilor.smsapp.utils.SmsUtils;
import io.evrilor.smsapp.utils.TimeUtils;
import com.evrilor.registration.utils.Triple;
import io.evrilor.smsapp.utils.callbacks.ConversationFetchListener;
import io.evrilor.smsapp.utils.holders.MessageEntityHolder;
import io.evrilor.smsapp.utils.tasks.ConfigFetchTask;
import io.evrilor.smsapp.utils.tasks.ConversationFetchTask;
import io.evrilor.smsapp.utils.tasks.InsertMessageMapTask;
import io.evrilor.smsapp.utils.tasks.MessageFetchTask;
import io.evrilor.soip.sdk.message.EvrilorTextMessage;

import registration.model.BotListResponse;
import registration.model.InboundMessage;
import registration.model.MessageStatusInfo;
import registration.model.MessageTimestamp;
import registration.model.PublicKeyResponse;
import registration.model.ReceiptTimestamps;
import registration.model.RegistrationInfo;
import registration.model.RegistrationRequest;
import registration.model.SimRegistrationDetails;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class DataMessageService extends ConversationRepository {

  /**
   * Per-SIM phone-number info, mutated in place by the config observer and by
   * getDetailsFromSimSlot; index 1 is what getSendMessageParam sends as the phone number.
   */
  private final String[] mPhoneNumberInfoSimOne = new String[2];
  private final String[] mPhoneNumberInfoSimTwo = new String[2];
  /**
   * Config values by credential type; entries are only added or overwritten, and the map is
   * emptied only when the observer receives a null or empty list.
   */
  private final Map<CredentialType, String> configEntitiesMap;
  /**
   * Holds the last text entry handed to postReceiving; receiveMessages sets it, and failure paths
   * and the duplicate-delivery callback reset it to null.
   */
  InboundMessage dsMessageResponse = null;

  public DataMessageService() {
    super(Channel.DATA);
    configEntitiesMap = new HashMap<>();

    // The same six keys drive both the one-off fetch and the LiveData query, so a key missing here
    // is never loaded into the map.
    CredentialType[] keys = new CredentialType[]{
      CredentialType.PHONE_NUMBER_SIM_1, CredentialType.PHONE_NUMBER_SIM_2,
      CredentialType.API_KEY_1, CredentialType.API_KEY_2,
      CredentialType.IP_PRIVATE_KEY_1, CredentialType.IP_PRIVATE_KEY_2
    };

    // Merges each config emission into the map and refreshes the SIM arrays; the arrays are
    // written element by element because the fields are final.
    Observer<List<KeyValuePair>> configObserver = configEntities -> {
      // A null or empty emission is treated as config removed: every cached value is dropped, not
      // just the keys it lacked.
      if (configEntities == null || configEntities.size() == 0) {
        configEntitiesMap.clear();
        mPhoneNumberInfoSimOne[0] = mPhoneNumberInfoSimOne[1] = null;
        mPhoneNumberInfoSimTwo[0] = mPhoneNumberInfoSimTwo[1] = null;
        return;
      }

      // Null entries are skipped; if the same key appears twice, the later value wins.
      for (KeyValuePair configEntity : configEntities) {
        if (configEntity != null) {
          configEntitiesMap.put(configEntity.getKey(), configEntity.getValue());
        }
      }
      // When the stored number cannot be parsed, the previous SIM one values are kept rather than
      // cleared.
      if (configEntitiesMap.containsKey(CredentialType.PHONE_NUMBER_SIM_1)) {
        String[] phoneNumberInfoSimOne = MessageUtils.getPhoneNumberInfo(configEntitiesMap.get(CredentialType.PHONE_NUMBER_SIM_1));
        if (phoneNumberInfoSimOne != null) {
          mPhoneNumberInfoSimOne[0] = phoneNumberInfoSimOne[0];
          mPhoneNumberInfoSimOne[1] = phoneNumberInfoSimOne[1];
        }
      }
      if (configEntitiesMap.containsKey(CredentialType.PHONE_NUMBER_SIM_2)) {
        String[] phoneNumberInfoSimTwo = MessageUtils.getPhoneNumberInfo(configEntitiesMap.get(CredentialType.PHONE_NUMBER_SIM_2));
        // An unparsable SIM two number leaves the previous SIM two values in place.
        if (phoneNumberInfoSimTwo == null) {
          return;
        }
        mPhoneNumberInfoSimTwo[0] = phoneNumberInfoSimTwo[0];
        mPhoneNumberInfoSimTwo[1] = phoneNumberInfoSimTwo[1];
      }
    };

    // The fetched values are applied directly before the observer is attached, so the cache is
    // filled without waiting for LiveData's first emission; the observer is never removed.
    new ConfigFetchTask(configKeyEntities -> {
      configObserver.onChanged(configKeyEntities);
      configDAO.getWithLiveData(keys).observeForever(configObserver);
    }, configDAO).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, keys);
  }

  /**
   * Maps the server message id to system ids and then checks for an incoming message with them; no
   * mapping means not present, so a message is seen as a duplicate only if both the mapping and
   * the stored row exist.
   */
  private boolean checkMessageExists(String messageId) {
    List<String> systemMessageId = messageMapDao.fetchSystemMessageIdsFromEvrilorMessageIds(new String[]{messageId});
    return systemMessageId != null
      && systemMessageId.size() != 0
      && SmsAppUtils.checkIfIncomingMessageExistsWithSystemMessageId(systemMessageId);
  }


  /**
   * The preference defaults to true, so notifications are shown unless the setting has been
   * explicitly turned off.
   */
  private void createNotificationForDataMessage(Message messageEntity, SmsCategory conversationType) {
    if (Preferences.
      getInstance(MainApplication.getContext())
      .getBoolean("is_notification_enabled", true) == false) {
      return;
    }

    // The conversation is looked up by the message mask and type so the notification can show its
    // display name.
    new ConversationFetchTask(new ConversationFetchListener() {

      @Override public void onConversationFetchCompleted(List<Conversation> conversations, ConversationOption option) {
        // When no conversation is stored yet, a new one is built only to supply display data; the
        // mask is passed in both of the first two text positions and nothing is saved here.
        Conversation conversationEntity = conversations.size() > 0 ? conversations.get(0) : null;
        // The content must be an EvrilorTextMessage; any other content type fails this cast.
        EvrilorTextMessage textMessage = (EvrilorTextMessage) messageEntity.getContent();

        if (conversationEntity == null) {
          conversationEntity = MessageUtils.getNewConversation(conversationType, messageEntity.getMask(),
            messageEntity.getMask(), Channel.DATA, textMessage.getText());
        }

        Bundle data = new Bundle();
        NotificationData notificationData = new NotificationData();
        notificationData.setData(data);
        notificationData.setContext(MainApplication.getContext());
        notificationData.setContactName(conversationEntity.getDisplay());
        notificationData.setConversationEntity(conversationEntity);
        notificationData.setMessageEntity(messageEntity);
        notificationData.setMessageBody(textMessage.getText());
        notificationData.setPhone(messageEntity.getMask());

        MessageNotificationHelper.createNotification(notificationData);
      }
    }, messageEntity.getMask(), conversationType, ConversationOption.DEFAULT)
      .execute();
  }


  /**
   * Slot 1 selects the SIM two array and every other value selects SIM one, so slot 0 and slot -1
   * both read SIM one. Returns four values: the two cached number parts, then the api_key and
   * private_key from SecurePreferences, which are the same for both slots.
   */
  private String[] getDetailsFromSimSlot(int simSlot) {
    RegistrationInfo registrationInfo = SimUtils.getSimRegistration(MainApplication.getContext(), String.valueOf(simSlot));
    final String[] phoneNumberInfoForSlot = simSlot == 1 ? mPhoneNumberInfoSimTwo : mPhoneNumberInfoSimOne;

    if (registrationInfo != null) {
      // A registered full number overrides the cached values in place, so this also changes what
      // later calls and the config cache hold for that slot; a null or empty number leaves them as
      // they are.
      if (registrationInfo.fullNumberWithPlus != null && !registrationInfo.fullNumberWithPlus.equals("")) {
        final String[] phoneNumberInfoSim = MessageUtils.getPhoneNumberInfo(registrationInfo.fullNumberWithPlus);
        if (phoneNumberInfoSim != null) {
          phoneNumberInfoForSlot[0] = phoneNumberInfoSim[0];
          phoneNumberInfoForSlot[1] = phoneNumberInfoSim[1];
        }
      }

    }
    String[] mask_phone_number = new String[4];
    mask_phone_number[0] = phoneNumberInfoForSlot[0];
    mask_phone_number[1] = phoneNumberInfoForSlot[1];
    String session_key = SecurePreferences.getInstance(MainApplication.getContext()).getStringValue("api_key");
    String mIpPrivateKey = SecurePreferences.getInstance(MainApplication.getContext()).getStringValue("private_key");
    mask_phone_number[2] = session_key;
    mask_phone_number[3] = mIpPrivateKey;
    return mask_phone_number;
  }

  /**
   * Builds the bot send request from the slot details: index 1 goes in as the phone number and
   * index 2 as the session key, the mask as the full number, and JSON built from the id and
   * content into the slot field.
   */
  private SimRegistrationDetails getSendMessageParam(int simSlot, Message messageEntity,
                                                     String evrilorMessageId, EvrilorPublicKey publicKey) throws Exception {

    String[] simDetails = getDetailsFromSimSlot(simSlot);

    String country = RegistrationUtils.getSimCountryCode(MainApplication.getContext());
    Logger.d("auto", "The numeric country code is: " + country);

    // Only "IN" is mapped, to "+91"; any other code such as "US" is passed on unchanged. A null
    // country makes this call throw, and the caller then marks the message FAILED.
    String country_code = country.equalsIgnoreCase("IN") ? "+91" : country;
    String mask = messageEntity.getMask();
    String phone_number = simDetails[1];
    String session_key = simDetails[2];

    SimRegistrationDetails simRegistrationDetails = new SimRegistrationDetails();
    simRegistrationDetails.setCountryCode(country_code);
    simRegistrationDetails.setPhoneNumber(phone_number);
    simRegistrationDetails.setFullNumber(mask);
    simRegistrationDetails.setSimSlot(RegistrationApiCalls.buildMessageJson(evrilorMessageId, messageEntity.getContent()));
    simRegistrationDetails.setSequenceNumber(session_key);
    return simRegistrationDetails;
  }

  /**
   * Posts a status for a received message; when the reply arrives it may update the stored
   * delivery timestamp. A failed call is dropped with no retry.
   */
  private void sendMessageStatus(final String phoneNumber, final String messageId, final int simSlot,
                                 final EvrilorMessageStatus evrilorMessageStatus,
                                 final boolean isMessageAlreadyPresent, final Message messageEntity) {
    MessageStatusInfo messageStatusInfo = new MessageStatusInfo();
    messageStatusInfo.setContext(MainApplication.getContext());
    messageStatusInfo.setMessageId(messageId);
    messageStatusInfo.setSimSlot(simSlot);
    messageStatusInfo.setMessageStatus(evrilorMessageStatus);
    messageStatusInfo.setReceiverPhone(phoneNumber);
    RegistrationApiCalls.sendStatusUpdate(messageStatusInfo, new Callback<ReceiptTimestamps>() {
      @Override
      public void onResponse(Call<ReceiptTimestamps> call, Response<ReceiptTimestamps> response) {
        // For a duplicate, the stored message is re-read and given the server's delivered time;
        // the body can be null here, which updateDeliveryTimestampForPreviouslyReceivedMessage
        // treats as nothing to do.
        if (isMessageAlreadyPresent) {
          updateDeliveryTimestampForPreviouslyReceivedMessage(response.body(), messageId);
          dsMessageResponse = null;
        }
        // Only a DLVR status with an entity persists it; the entity is saved even when the reply
        // has no body, keeping whatever timestamp it already had.
        if (evrilorMessageStatus == EvrilorMessageStatus.DLVR && messageEntity != null) {
          if (response.body() != null) {
            messageEntity.setDeliveredTimestamp(response.body().getDeliveredTimestamp());
          }
          updateMessageEntity(messageEntity);
        }
      }

      @Override
      public void onFailure(Call<ReceiptTimestamps> call, Throwable t) {

      }
    });
  }

  /**
   * Sends to a bot and, on success, records the server timestamp as SENT before storing the id
   * mapping; any unsuccessful reply or network failure marks the system message FAILED.
   */
  private void sendMessageToBotOnVerifiedNumber(final Message messageEntity, EvrilorPublicKey publicKey, int simSlot,
                                                String evrilorMessageId, String systemMessageId) throws Exception {
    final SimRegistrationDetails simRegistrationDetails = getSendMessageParam(simSlot, messageEntity, evrilorMessageId, publicKey);
    RegistrationApiCalls.sendMessage(simRegistrationDetails, new Callback<MessageTimestamp>() {
      @Override
      public void onResponse(Call<MessageTimestamp> call, Response<MessageTimestamp> response) {
        // Success needs both a 2xx code and a body, because the timestamp is read from the body.
        if (response.isSuccessful() && response.body() != null) {
          postSending(systemMessageId, response.body().getMessageTimestamp(), -1, DeliveryStatus.SENT);
          new InsertMessageMapTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR,
            new MessageIdMapping(systemMessageId, evrilorMessageId));
          Logger.d("auto", "sendMessageToBotOnVerifiedNumber in onResponse is Success");
        } else {
          Logger.d("auto", "sendMessageToBotOnVerifiedNumber in onResponse is Failed");
          MessageUtils.updateDataMessageOnFailure(messageMapDao, messageDAO, systemMessageId, DeliveryStatus.FAILED);
        }
      }

      @Override
      public void onFailure(Call<MessageTimestamp> call, Throwable t) {
        Logger.d("auto", "sendMessageToBotOnVerifiedNumber in onFailure is Failed");
        MessageUtils.updateDataMessageOnFailure(messageMapDao, messageDAO, systemMessageId, DeliveryStatus.FAILED);
      }
    });
  }


  /**
   * Turns a failed data message back into an SMS: in the background the mapped row is switched to
   * the SMS channel and SENDING, then the SMS service resends it. Using the serial executor puts
   * this after the FAILED write queued by updateAuxiliaryStatus just before, so the row ends as
   * SENDING.
   */
  @SuppressLint("StaticFieldLeak")
  private void sendSMSForFailedDataMessages(final InboundMessage messageResponse, final int simslot) {
    new AsyncTask<Void, Void, MessageEntityHolder>() {

      @Override
      protected MessageEntityHolder doInBackground(Void... voids) {

        MessageEntityHolder messageEntityHolder = null;
        List<String> systemMessageId = messageMapDao.fetchSystemMessageIdsFromEvrilorMessageIds(new String[]{messageResponse.getMessageId()});

        // size() is called on the lookup result directly, so the DAO must return a list and not
        // null; no mapping means no resend.
        if (systemMessageId.size() > 0) {
          String msgId = systemMessageId.get(0);
          List<Message> messageEntities = messageDAO.get(msgId);
          if (messageEntities != null && messageEntities.size() > 0) {
            messageEntityHolder = new MessageEntityHolder();
            Message messageEntity = messageEntities.get(0);
            messageEntity.setChannel(Channel.SMS);
            messageEntity.setMessageStatus(DeliveryStatus.SENDING);
            messageEntity.setMessageId(msgId);
            messageDAO.update(messageEntity);
            messageEntityHolder.setMessageEntity(messageEntity);
            messageEntityHolder.setSystemMessageIds(msgId);
          }


        }
        return messageEntityHolder;
      }

      @Override
      protected void onPostExecute(MessageEntityHolder messageEntityHolder) {
        super.onPostExecute(messageEntityHolder);

        if (messageEntityHolder != null) {
          Message messageEntity = messageEntityHolder.getMessageEntity();
          // The sender is passed as both the destination and the country-code argument, and the
          // SIM is the one the row was received on.
          ConversationRepository.getInstance(SmsService.class)
            .sendMessage(messageEntityHolder.getSystemMessageId(), messageResponse.getSender(),
              messageResponse.getSender(), messageEntity.getContent(), messageEntity.getIncomingSIMID());
        }
      }
    }.executeOnExecutor(AsyncTask.SERIAL_EXECUTOR);
  }

  /**
   * Applies a delivered, read or failed report from the server to the stored outgoing message and
   * then acknowledges it with the given status.
   */
  @SuppressLint("StaticFieldLeak")
  private void updateAuxiliaryStatus(final int simSlot, final InboundMessage messageResponse,
                                     final String fromPhoneNumber, final EvrilorMessageStatus evrilorMessageStatus,
                                     DeliveryStatus deliveryStatus) throws InterruptedException, ExecutionException, IOException {
    new AsyncTask<Void, Void, MessageEntityHolder>() {

      @Override
      protected MessageEntityHolder doInBackground(Void... voids) {

        MessageEntityHolder messageEntityHolder = null;

        List<String> systemMessageId = messageMapDao.fetchSystemMessageIdsFromEvrilorMessageIds(new String[]{messageResponse.getMessageId()});
        // The holder is created once a mapping exists even if the row is missing, so the
        // acknowledgement still goes out for a mapped id without a stored row.
        if (systemMessageId.size() > 0) {
          messageEntityHolder = new MessageEntityHolder();
          String msgId = systemMessageId.get(0);
          List<Message> messageEntities = messageDAO.get(msgId);
          if (messageEntities != null && messageEntities.size() > 0) {
            Message messageEntity = messageEntities.get(0);
            messageEntity.setMessageStatus(deliveryStatus);
            // READ sets the read time; DELIVERED and FAILED both set the delivered time.
            if (deliveryStatus == DeliveryStatus.READ) {
              messageEntity.setReadTimestamp(TimeUtils.currentTimestamp());
            } else {
              messageEntity.setDeliveredTimestamp(TimeUtils.currentTimestamp());
            }
            messageEntityHolder.setMessageEntity(messageEntity);
            // Stored here, on the serial executor, so a fail status's FAILED is written before the
            // SMS resend that follows it reads the row.
            messageDAO.update(messageEntity);
          }

        }
        return messageEntityHolder;
      }

      @Override
      protected void onPostExecute(MessageEntityHolder messageEntityHolder) {
        super.onPostExecute(messageEntityHolder);
        // Example: a DELIVERED report with no id mapping returns null, so no DACK is sent; a
        // FAILED report is acknowledged either way.
        if (messageEntityHolder != null) {
          sendMessageStatus(fromPhoneNumber, messageResponse.getMessageId(), simSlot, evrilorMessageStatus, false, null);
        } else if ("FAILED".equalsIgnoreCase(deliveryStatus.name())) {
          sendMessageStatus(fromPhoneNumber, messageResponse.getMessageId(), simSlot, evrilorMessageStatus, false, null);
        }
      }
    }.executeOnExecutor(AsyncTask.SERIAL_EXECUTOR);
  }

  /**
   * Stores the server's delivered time on a previously received message; a null receipt or no
   * matching row leaves everything unchanged.
   */
  private void updateDeliveryTimestampForPreviouslyReceivedMessage(final ReceiptTimestamps receiptTimestamps,
                                                                   String messageId) {

    new MessageFetchTask(messageEntities -> {
      if (receiptTimestamps == null || messageEntities == null || messageEntities.size() == 0) {
        return;
      }
      Message messageEntity = messageEntities.get(0);
      messageEntity.setDeliveredTimestamp(receiptTimestamps.getDeliveredTimestamp());
      updateMessageEntity(messageEntity);
    }, messageId).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
  }

  /**
   * A null or empty key string leaves the conversation untouched; otherwise the key is replaced
   * and the conversation saved.
   */
  private void updatePublicKey(String publicKeyString, Conversation conversationEntity) {
    if (TextUtils.isEmpty(publicKeyString)) {
      return;
    }
    conversationEntity.setIpPublicKey(new EvrilorPublicKey(publicKeyString));
    // update entity in db
    updateConversation(conversationEntity);
  }

  /**
   * Sends read receipts for incoming messages not yet acknowledged. A message with exactly one
   * server id gets a network ack, and its flag is set only when the reply carries timestamps. So a
   * failed ack leaves it pending for the next call.
   */
  @Override
  public final void acknowledgeReads() {
    List<Message> messageEntities = messageDAO.getIncomingUnacknowledgedReads(Direction.INCOMING.name());

    if (messageEntities.size() == 0) {
      return; // Nothing to do
    }

    for (final Message messageEntity : messageEntities) {
      int simSlot = messageEntity.getIncomingSIMID();
      List<String> messageIds = messageMapDao.fetchEvrilorMessageIdsFromSystemMessageIds(new String[]{messageEntity.getMessageId()});

      // With zero or several mapped ids there is no single server id to acknowledge, so the
      // message is marked acknowledged locally and skipped from then on.
      if (messageIds.size() == 1) {
        // Try sending read ack
        String[] simDetails = SimUtils.getSimDetailsForSlot(MainApplication.getContext(), simSlot);
        // Slot details 0 to 2 are passed as the first three request values, with the server id and
        // mask identifying the message.
        RegistrationApiCalls.markMessageRead(simDetails[0], simDetails[1], simDetails[2], messageIds.get(0),
          messageEntity.getMask(), "read", new Callback<ReceiptTimestamps>() {
            @Override
            public void onResponse(Call<ReceiptTimestamps> call, Response<ReceiptTimestamps> response) {
              ReceiptTimestamps receiptTimestamps = response.body();
              if (receiptTimestamps != null) {
                // mark for successful sending of ack
                messageEntity.setReadTimestamp(receiptTimestamps.getReadTimestamp());
                messageEntity.setReadAcknowledged(true);
                updateMessageEntity(messageEntity);
              }
            }

            @Override
            public void onFailure(Call<ReceiptTimestamps> call, Throwable t) {
            }
          });
      } else {
        messageEntity.setReadAcknowledged(true);
      }
    }
    // This batch save runs before any ack reply, so messages awaiting a reply are saved still
    // unacknowledged; the reply callback saves them again once confirmed.
    ConversationRepository smsService = ConversationRepository.getInstance(SmsService.class);
    smsService.updateMessageEntity(messageEntities.toArray(new Message[0]));
  }

  /**
   * Asks the server whether the given masks are bots and copies the answer onto the matching
   * stored conversations.
   */
  public void checkAndUpdateTransactionalMasksStatus(String country_code, String phone_number, String sessionKey,
                                                     List<String> masks) {

    Logger.d("auto", "checkAndUpdateTransactionalMasksStatus for: " + masks.toString());
    String concatenatedMasksString;
    try {
      // A mask that cannot be combined ends the call silently with no request.
      concatenatedMasksString = MessageUtils.getMaskFromPhoneNumbers(masks, MainApplication.getContext());
    } catch (AppException e) {
      return;
    }
    final Conversation mConversation = conversationDAO.getConversationFromMask(concatenatedMasksString);
    // If the combined mask already belongs to a bot conversation, the lookup is skipped.
    if (mConversation != null && mConversation.isBot()) {
      Logger.d("auto", "checkAndUpdateTransactionalMasksStatus return for: " + masks.toString());
      return;
    }

    RegistrationApiCalls.requestMasks(MainApplication.getContext(), country_code, phone_number, sessionKey, concatenatedMasksString, new Callback<BotListResponse>() {
      @Override
      public void onResponse(Call<BotListResponse> call, Response<BotListResponse> response) {
        if (response.isSuccessful()) {
          if (response.body() != null && response.body().getBots() != null && response.body().getBots().size() > 0) {

            try {

              // The try wraps the whole loop, so an exception on one entry stops the remaining
              // entries from being applied.
              for (int i = 0; i < response.body().getBots().size(); i++) {

                BotListResponse.BotInfo botInfo = response.body().getBots().get(i);
                Conversation mConversation = conversationDAO.getConversationFromMask(botInfo.getPhoneNumber());
                if (mConversation != null) {
                  // Bot flag, bot name and image are overwritten on every match, the image even
                  // when null; display name and public key change only when non-empty, and the key
                  // only for bots.
                  mConversation.setBot(botInfo.isBot());
                  mConversation.setBotName(botInfo.getBotName());
                  if (!TextUtils.isEmpty(botInfo.getDisplayName())) {
                    mConversation.setDisplay(botInfo.getDisplayName());
                  }
                  if (botInfo.isBot() && !TextUtils.isEmpty(botInfo.getPublicKey())) {
                    mConversation.setIpPublicKey(new EvrilorPublicKey(botInfo.getPublicKey()));
                  }
                  mConversation.setImage(botInfo.getImageUrl());
                  conversationDAO.update(mConversation);
                }
              }
            } catch (Exception e) {
              Logger.printStackTrace(e);
            }

          }

        } else {
          // The error body is logged; any failure while reading or logging it is swallowed.
          try {
            CrashLogger.sendCustomLogs("apiError", 6, " Mask details: inbox/v1/phone/{country_code}/{phone_number}/status ",
              ", onResponse Error: " + response.errorBody().string(), "Mask details onResponse");

          } catch (Exception e) {
          }
        }
      }

      @Override
      public void onFailure(Call<BotListResponse> call, Throwable t) {
        Logger.d("auto", "checkAndUpdateTransactionalMasksStatus onFailure");
        CrashLogger.sendCustomLogs("apiError", 6, " Mask details: inbox/v1/phone/{country_code}/{phone_number}/status ",
          ", onFailure Error: " + t.getMessage(), "Mask details onFailure");
      }
    });
  }

  /**
   * Splits the masks into batches of 30 and issues one request per batch. Example with 65 masks:
   * at i=30 masks 0..29 go out, at i=60 masks 30..59, and at i=64 the last five. An empty list
   * sends nothing, and the requests complete in no fixed order.
   */
  public void checkAndUpdateTransactionalMasksStatusBulk(String country_code, String phone_number, String sessionKey, List<String> masks) {
    List<String> maskSubList = new ArrayList<>();
    for (int i = 0; i < masks.size(); i++) {
      if (i > 0 && i % 30 == 0) {

        checkAndUpdateTransactionalMasksStatus(country_code, phone_number, sessionKey, maskSubList);

        maskSubList = new ArrayList<>();
        maskSubList.add(masks.get(i));
        // Covers the case where a new batch starts on the last element, such as 31 masks, so the
        // single leftover mask is still sent.
        if (i == masks.size() - 1) {
          checkAndUpdateTransactionalMasksStatus(country_code, phone_number, sessionKey, maskSubList);
        }
      } else {
        maskSubList.add(masks.get(i));
        if (i == masks.size() - 1) {
          checkAndUpdateTransactionalMasksStatus(country_code, phone_number, sessionKey, maskSubList);
        }
      }
    }
  }

  /**
   * Fetches the destination's public key and reports success to the caller only for a verified
   * number, after the stored conversation key has been refreshed.
   */
  public void fetchPhoneNumberDetails(Context context, int selectedSimSlot,
                                      String destination, ComposeState composeState,
                                      Callback<PublicKeyResponse> callback) {
    // -1 means no slot was chosen: the subscribed slot preference is matched against the slot-one
    // and slot-two strings, giving 0 or 1; any other value leaves -1.
    if (selectedSimSlot == -1) {
      String simSlotStr = Preferences.getInstance(context).getString("subscribed_sim_slot_no");
      if (simSlotStr.equalsIgnoreCase(context.getString(R.string.sim_slot_one))) {
        selectedSimSlot = 0;
      } else if (simSlotStr.equalsIgnoreCase(context.getString(R.string.sim_slot_two))) {
        selectedSimSlot = 1;
      }
    }

    RegistrationUtils.requestPublicKey(context, selectedSimSlot, destination, new Callback<PublicKeyResponse>() {
      @Override
      public void onResponse(Call<PublicKeyResponse> call, Response<PublicKeyResponse> response) {

        if (response.isSuccessful() && response.body() != null) {
          // The status check ignores case; a non-2xx reply, a missing body or any other status all
          // reach onFailure with the same message.
          if ("verified".equalsIgnoreCase(response.body().getStatus())) {

            new ConversationFetchTask((conversations, option) -> {
              if (conversations != null && conversations.size() > 0) {
                final Conversation conversationEntity = conversations.get(0);
                final EvrilorPublicKey existingPublicKeyObject = conversationEntity.getIpPublicKey();
                final String newPublicKeyString = response.body().getPublicKey();
                // The key is stored when none exists or when the server's key differs, compared as
                // strings ignoring case; an empty new key is dropped by updatePublicKey.
                if (existingPublicKeyObject == null) { // Update new key in DB
                  updatePublicKey(newPublicKeyString, conversationEntity);
                } else if (newPublicKeyString != null && !newPublicKeyString.equalsIgnoreCase(existingPublicKeyObject.toString())) {
                  // Key changed on the server, store the new one
                  updatePublicKey(newPublicKeyString, conversationEntity);
                }
              }
              // The caller's success callback runs once the conversation fetch completes, even
              // when no conversation was found.
              callback.onResponse(call, response);
            }, destination, composeState.getType(), ConversationOption.DEFAULT)
              .executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            return;
          }
        }
        callback.onFailure(call, new Exception("Phone Number Not Verified"));
      }

      @Override
      public void onFailure(Call<PublicKeyResponse> call, Throwable t) {
        callback.onFailure(call, t);
      }
    });
  }

  /**
   * Stores one received data message: duplicates are only re-acknowledged, new ones get a system
   * id and an id mapping. The base class stores the message and a DLVR status is sent. Any failure
   * before the base call reports FAIL and returns null.
   */
  @Override
  public final Message postReceiving(MessageDetails messageDetails) throws Exception {
    String fromPhoneNumber = messageDetails.getPhoneNumber();
    String evrilorMessageID = messageDetails.getMessageId();
    EvrilorMessage message = messageDetails.getMessage();
    int simSlot = messageDetails.getReceivedSimSlot();
    String systemMessageId = "";
    try {
      final boolean isMessageExists = checkMessageExists(evrilorMessageID);
      Logger.d(TAG, "Check message exists with id " + evrilorMessageID + "  is " + isMessageExists);
      // A duplicate gets DLVR again with the already-present flag, so the sender still receives a
      // receipt, and nothing new is stored.
      if (isMessageExists) {
        // send delivered status
        sendMessageStatus(fromPhoneNumber, evrilorMessageID, simSlot, EvrilorMessageStatus.DLVR, true, null);
        return null;
      }

      // Only the default SMS app writes to the system SMS store; otherwise the server id doubles
      // as the system id. A non-text message fails this cast and takes the generic FAIL path.
      if (SimUtils.isDefaultSmsApp(MainApplication.getContext())) {
        EvrilorTextMessage smsMessage = (EvrilorTextMessage)message;
        systemMessageId = saveSystemSMS(fromPhoneNumber, smsMessage, Direction.INCOMING);
        Logger.d(TAG, "Saved sms in post recv with msg id :" + systemMessageId);
      } else {
        Logger.d(TAG, "Not def - so msg id :" + evrilorMessageID);
        systemMessageId = evrilorMessageID;
      }
      // The mapping insert runs inside the try, so a constraint violation, such as a mapping that
      // already exists, is reported as FAIL.
      messageMapDao.insert(new MessageIdMapping(systemMessageId, evrilorMessageID));
    } catch (SQLiteConstraintException e) {
      Logger.d(TAG, "SQLiteConstraintException in dataservice postrecv : " + e.getMessage());
      dsMessageResponse = null;
      Logger.d(TAG, "Message to be deleted - " +systemMessageId);
      final String sysId = systemMessageId;
      // The delete is posted to the main looper and runs after this method has returned; it uses
      // whatever system id was assigned before the failure.
      new Handler(Looper.getMainLooper()).post(new Runnable() {
        @Override
        public void run() {
          MessageReplyActivity.deleteSMSFromDefaultDB(MainApplication.getContext(),
            Telephony.Sms.CONTENT_URI, sysId);
        }
      });
      sendMessageStatus(fromPhoneNumber, evrilorMessageID, simSlot, EvrilorMessageStatus.FAIL, false, null);
      return null;
    } catch (Exception e) {
      Logger.d(TAG, "Exception in dataservice postrecv : " + e.getMessage());
      dsMessageResponse = null;
      Logger.d(TAG, "Message to be deleted - " +systemMessageId);
      final String sysId = systemMessageId;
      new Handler(Looper.getMainLooper()).post(new Runnable() {
        @Override
        public void run() {
          MessageReplyActivity.deleteSMSFromDefaultDB(MainApplication.getContext(),
            Telephony.Sms.CONTENT_URI, sysId);
        }
      });
      sendMessageStatus(fromPhoneNumber, evrilorMessageID, simSlot, EvrilorMessageStatus.FAIL, false, null);
      return null;
    }
    // From here the details carry the system id, which is the id the base class stores the message
    // under.
    messageDetails.setMessageId(systemMessageId);
    Logger.d(TAG, "Setting msg id after deletion hit is " + systemMessageId);

    Message messageEntity = super.postReceiving(messageDetails);
    // If the base class stores nothing, no delivery status is sent.
    if (messageEntity == null) {
      return null;
    }
    // Send delivered status
    sendMessageStatus(fromPhoneNumber, evrilorMessageID, simSlot, EvrilorMessageStatus.DLVR, false, messageEntity);

    // The local time is set on the same object the DLVR callback later saves; the callback
    // overwrites it with the server's time when its reply has a body.
    messageEntity.setDeliveredTimestamp(TimeUtils.currentTimestamp());
    return messageEntity;
  }

  /**
   * Pulls pending entries for one SIM and dispatches each by type. An unsuccessful or failed fetch
   * is ignored.
   */
  @Override
  public final void receiveMessages(final int simslotId, final boolean isDefaultSMSApp) {

    RegistrationApiCalls.fetchEntries(MainApplication.getContext(), simslotId, new Callback<List<InboundMessage>>() {

      @SuppressLint("StaticFieldLeak")
      @Override
      public void onResponse(Call<List<InboundMessage>> call, Response<List<InboundMessage>> response) {
        if (response.isSuccessful()) {
          for (InboundMessage messageResponse : response.body()) {
            final String fromPhoneNumber = messageResponse.getSender();
            try {
              // Type matching is case-sensitive for MSG, DLVR and READ but case-insensitive for
              // FAIL; entries of any other type are skipped.
              String status = messageResponse.getMessageType();

              if (EvrilorMessageStatus.MSG.getStatus().equals(status)) {
                if (isDefaultSMSApp) {
                  // Decryption uses the shared private key from SecurePreferences; a decrypt
                  // failure is caught below and answered with FAIL for that entry alone.
                  final String mIpPrivateKey = SecurePreferences.getInstance(MainApplication.getContext()).getStringValue("private_key");
                  final EvrilorMessage recvdMesg = EvrilorMessageCrypter.getInstance()
                    .decrypt(messageResponse.getText(), new EvrilorPrivateKey(mIpPrivateKey));

                  final Triple<String, String, String> triple = SmsUtils.getContactUserDetails(MainApplication.getContext(), fromPhoneNumber);
                  // Contact fields default to empty strings when no contact matches the sender.
                  String contactName = "";
                  String contactImage = "";
                  String contactId = "";
                  if (triple != null) {
                    contactName = triple.getFirst();
                    contactImage = triple.getSecond();
                    contactId = triple.getThird();
                  }
                  dsMessageResponse = messageResponse;

                  MessageDetails messageDetails = new MessageDetails();
                  // Mask and destination are left null and the carrier empty; the received slot is
                  // what postReceiving later uses for status replies.
                  messageDetails.setMask(null);
                  messageDetails.setPhoneNumber(fromPhoneNumber);
                  messageDetails.setMessageId(messageResponse.getMessageId());
                  messageDetails.setMessage(recvdMesg);
                  messageDetails.setDestination(null);
                  messageDetails.setMessageTimestamp(messageResponse.getTimestamp());
                  messageDetails.setCarierName("");
                  messageDetails.setContactName(contactName);
                  messageDetails.setProfileImage(contactImage);
                  messageDetails.setReceivedSimSlot(simslotId);
                  messageDetails.setContactId(contactId);

                  new AsyncTask<Void, Void, Message>() {
                    Message messageEntity = null;

                    @Override
                    protected Message doInBackground(Void... voids) {
                      try {
                        messageEntity = postReceiving(messageDetails);
                      } catch (Exception ex) {
                        ex.printStackTrace();
                      }
                      return messageEntity;
                    }

                    @Override
                    protected void onPostExecute(Message message) {
                      super.onPostExecute(message);
                      // A null result means duplicate, failure or nothing stored, so no
                      // notification is shown.
                      if (message != null) {
                        SmsCategory category = message.getType();
                        createNotificationForDataMessage(message, category);

                      }
                    }
                    // Serial: each message's store reads the conversation row and writes it whole
                    // back, so the messages of one fetch run side by side would undo each other.
                  }.executeOnExecutor(AsyncTask.SERIAL_EXECUTOR);
                } else {
                  // some other sms app is default
                  // send failed status
                  Logger.d("auto", "Cannot write SMS, sending fail status for: " + messageResponse.getMessageId());
                  sendMessageStatus(messageResponse.getSender(), messageResponse.getMessageId(), simslotId, EvrilorMessageStatus.FAIL, false, null);
                }

              } else if (EvrilorMessageStatus.DLVR.getStatus().equals(status)) {
                updateAuxiliaryStatus(simslotId, messageResponse, fromPhoneNumber, EvrilorMessageStatus.DACK, DeliveryStatus.DELIVERED);
              } else if (EvrilorMessageStatus.READ.getStatus().equals(status)) {
                updateAuxiliaryStatus(simslotId, messageResponse, fromPhoneNumber, EvrilorMessageStatus.RACK, DeliveryStatus.READ);
              } else if (EvrilorMessageStatus.FAIL.getStatus().equalsIgnoreCase(status)) {
                // The FAIL acknowledgement and SMS resend are both queued on the serial executor
                // in this order, so the row is marked FAILED before it is switched to SMS.
                updateAuxiliaryStatus(simslotId, messageResponse, fromPhoneNumber, EvrilorMessageStatus.FAIL, DeliveryStatus.FAILED);
                try {
                  Logger.d("auto", "Sending sms for failed data messages..");
                  sendSMSForFailedDataMessages(messageResponse, simslotId);
                } catch (Exception ex) {
                  Logger.printStackTrace(ex);
                }
              }
            } catch (Exception ex) {
              Logger.printStackTrace(ex);
              // Any exception for one entry sends FAIL for it, and the loop continues with the
              // next entry.
              sendMessageStatus(fromPhoneNumber, messageResponse.getMessageId(), simslotId, EvrilorMessageStatus.FAIL, false, null);
            }
          }
        }
      }

      @Override
      public void onFailure(Call<List<InboundMessage>> call, Throwable t) {
      }
    });

  }

  @Override
  public final Object receiving(int simSlot) throws Exception {
    // Data messages are pulled through receiveMessages, so this entry point always throws.
    throw new UnsupportedOperationException("DataService doesn't support this operation");
  }

  @Override
  public void sendMessage(String systemMessageId, String destination, String countryCode, EvrilorMessage evrilorMessage, int simSlot) throws Exception {
    // Each call generates a fresh server id; the content sent is the row stored under
    // systemMessageId, read back by sending.
    sending(systemMessageId, MessageUtils.generateMessageId(), simSlot, destination, countryCode);
  }

  @Override
  public void sendMessageToBot(String systemMessageId, String destination, String countryCode, EvrilorMessage evrilorMessage, int simSlot) throws Exception {
    // Generates a fresh server id per call, as sendMessage does.
    sendingToBot(systemMessageId, MessageUtils.generateMessageId(), simSlot, destination, countryCode);
  }

  /**
   * Sends a stored message over the data channel, fetching the recipient's public key first if the
   * conversation has none.
   */
  @Override
  public final void sending(String systemMessageId, String evrilorMessageID, int simslotId,
                            String phoneNumber, String countryCode) throws Exception {
    // A one-element array lets the nested callbacks share the fetched message.
    Message[] messageEntity = new Message[1];
    new MessageFetchTask(messageEntities -> {
      // A missing message is only logged; nothing is marked failed.
      if (messageEntities.size() > 0) {
        messageEntity[0] = messageEntities.get(0);
      } else {
        Logger.d("Error", "No message exists with the message_id[" + systemMessageId + "]");
        return;
      }

      new ConversationFetchTask((conversationEntities, option) -> {
        if (conversationEntities.size() <= 0) {
          // The exception is thrown inside the fetch callback, so the send never happens.
          throw new SQLiteDatabaseCorruptException("No conversation exists with the mask[" + messageEntity[0].getMask() + "]");
        }
        final Conversation conversationEntity = conversationEntities.get(0);
        EvrilorPublicKey publicKey = conversationEntity.getIpPublicKey();
        // With no stored key, the key is fetched synchronously on a single-thread executor,
        // blocking this callback until it returns. An interrupted or failed fetch leaves the key
        // null. The conversation is saved through SmsService either way.
        if (publicKey == null || publicKey.toString() == null || publicKey.toString().isEmpty()) {
          Response<PublicKeyResponse> response = null;
          ExecutorService executor = Executors.newSingleThreadExecutor();
          try {
            response = executor.submit(new RegistrationCallable(this, simslotId, phoneNumber, countryCode)).get();
          } catch (InterruptedException | ExecutionException e) {
            e.printStackTrace();
          }
          executor.shutdown();
          if (response != null && response.body() != null && response.body().getPublicKey() != null) {
            conversationEntity.setIpPublicKey(new EvrilorPublicKey(response.body().getPublicKey()));
          }

          ConversationRepository smsService = getInstance(SmsService.class);
          smsService.updateConversation(conversationEntity);
        }

        final Message message = messageEntity[0];
        final EvrilorPublicKey publicKeyObj = conversationEntity.getIpPublicKey();
        // Slot details 1 to 3 are placed in the request together with the slot, mask, server id,
        // content and key; the send goes ahead even when the key is still null.
        String[] simDetails = SimUtils.getSimDetailsForSlot(MainApplication.getContext(), simslotId);

        RegistrationRequest registrationRequest = new RegistrationRequest();
        registrationRequest.setContext(MainApplication.getContext());
        registrationRequest.setRetryCount(simslotId);
        registrationRequest.setApiKey(message.getMask());
        registrationRequest.setPhoneNumber(simDetails[1]);
        registrationRequest.setSessionKey(simDetails[2]);
        registrationRequest.setMessageId(simDetails[3]);
        registrationRequest.setMessageText(evrilorMessageID);
        registrationRequest.setMessage(message.getContent());
        registrationRequest.setPublicKey(publicKeyObj);

        // The reply is handed to SendResponseCallback along with both ids.
        RegistrationApiCalls.sendMessage(registrationRequest, new SendResponseCallback(this, systemMessageId, evrilorMessageID));
      }, messageEntity[0].getMask(), messageEntity[0].getType(), ConversationOption.DEFAULT)
        .execute();
    }, systemMessageId)
      .execute();
  }

  /**
   * Sends a stored message to a bot over the data channel.
   */
  @SuppressLint("StaticFieldLeak")
  public final void sendingToBot(String systemMessageId, String evrilorMessageId, int simslotId,
                                 String phoneNumber, String countryCode) throws Exception {

    new AsyncTask<Void, Void, Message>() {

      @Override
      protected Message doInBackground(Void... voids) {

        // An empty result throws on the background thread, so onPostExecute does not run and the
        // message is not marked FAILED here.
        List<Message> messageEntities = messageDAO.get(systemMessageId);
        if (messageEntities.size() <= 0) {
          throw new IllegalArgumentException("No message exists with the message_id[" + systemMessageId + "]");
        }
        return messageEntities.get(0);
      }

      @Override
      protected void onPostExecute(Message message) {
        super.onPostExecute(message);
        try {

          // Bot sends carry no public key; an exception while building the request is caught below
          // and marks the message FAILED.
          sendMessageToBotOnVerifiedNumber(message, null, simslotId, evrilorMessageId, systemMessageId);
        } catch (Exception e) {
          e.printStackTrace();
          MessageUtils.updateDataMessageOnFailure(messageMapDao, messageDAO, systemMessageId, DeliveryStatus.FAILED);
        }
      }
    }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);


  }
}
