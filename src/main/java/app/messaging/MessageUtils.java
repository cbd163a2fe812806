package app.messaging;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.os.AsyncTask;
import android.provider.ContactsContract;
import android.telephony.PhoneNumberUtils;
import android.text.TextUtils;

import androidx.core.util.Pair;
import androidx.fragment.app.Fragment;

import com.evrilor.registration.utils.PhoneFormatUtils;
import com.evrilor.registration.utils.SecurePreferences;
import com.evrilor.registration.utils.Triple;

import app.conversation.ConversationRepository;
import app.error.AppException;
import app.messaging.model.Channel;
import app.messaging.model.DeliveryStatus;
import app.messaging.model.Direction;
import app.messaging.model.Origin;
import app.messaging.model.SmsCategory;
import app.model.ComposeState;
import app.sms.data.DataMessageService;
import app.sms.data.SmsService;

import io.evrilor.crypto.common.message.EvrilorMessage;
import io.evrilor.smsapp.app.MainApplication;
import io.evrilor.smsapp.database.dao.MessageDao;
import io.evrilor.smsapp.database.dao.SystemMessageIdDao;
import io.evrilor.smsapp.database.entities.Conversation;
import io.evrilor.smsapp.database.entities.Message;
import io.evrilor.smsapp.utils.ConversationTypeCallback;
import io.evrilor.smsapp.utils.Logger;
import io.evrilor.smsapp.utils.SmsAppUtils;
import io.evrilor.smsapp.utils.SmsUtils;
import io.evrilor.smsapp.utils.TimeUtils;
import io.evrilor.soip.android.sdk.StructuredMessage;
import io.evrilor.soip.sdk.message.EvrilorTextMessage;

import registration.model.PublicKeyResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * Static helpers of the messaging layer: masks, new message and conversation rows, the
 * conversation category, contacts and the hand-off of a composed message to the sending path.
 */
public class MessageUtils {

    private static final String TAG = MessageUtils.class.getSimpleName();

    /**
     * Request code of the add-contact screen; the list screens refresh on its result.
     */
    private static final int ADD_CONTACT_REQUEST_CODE = 5001;
    /**
     * "+CC" at index 0 and the national number at index 1, or null when it can't be parsed.
     */
    public static String[] getPhoneNumberInfo(String phoneNumber) {
        return PhoneFormatUtils.splitIndianNumber(phoneNumber, MainApplication.getContext());
    }

    /**
     * The mask a conversation is stored under: a mobile number in international format, or the
     * sender name of a commercial sender without its operator prefix ("AD-HDFCBK" gives "HDFCBK").
     */
    public static String getMaskFromPhoneNumber(String phoneNumber) {
        return getMaskFromPhoneNumber(phoneNumber, MainApplication.getContext());
    }

    public static String getMaskFromPhoneNumber(String phoneNumber, Context context) {
        return PhoneFormatUtils.formatPhoneNumber(phoneNumber, context);
    }

    /**
     * The masks of several recipients joined with ",", in the order given.
     */
    public static String getMaskFromPhoneNumbers(List<String> phoneNumbers, Context context) throws AppException {
        if (phoneNumbers == null || phoneNumbers.isEmpty()) {
            throw new AppException("No phone numbers to build a mask from");
        }
        List<String> masks = new ArrayList<>();
        for (String phoneNumber : phoneNumbers) {
            String mask = getMaskFromPhoneNumber(phoneNumber, context);
            if (TextUtils.isEmpty(mask)) {
                throw new AppException("No mask for the phone number [" + phoneNumber + "]");
            }
            masks.add(mask);
        }
        return TextUtils.join(",", masks);
    }

    public static boolean isValidPhoneNumber(String phoneNumber) {
        return !TextUtils.isEmpty(phoneNumber)
                && PhoneNumberUtils.isGlobalPhoneNumber(phoneNumber.replaceAll("[ \\-()]", ""));
    }

    /**
     * Category of a conversation judged from its mask: a phone number is personal, a numeric
     * short code is promotional and a sender name is transactional.
     */
    public static SmsCategory getConversationType(String mask, String text) {
        if (TextUtils.isEmpty(mask)) {
            return SmsCategory.PERSONAL;
        }
        String digits = mask.replaceAll("[ +\\-]", "");
        if (digits.matches("[0-9]+")) {
            return digits.length() >= 10 ? SmsCategory.PERSONAL : SmsCategory.PROMOTIONAL;
        }
        return SmsCategory.TRANSACTIONAL;
    }

    /**
     * The classification's category; without one (no classification, or its category is ""), the
     * category judged from the mask by {@link #getConversationType(String, String)}.
     */
    public static SmsCategory getConversationType(String mask, String text, StructuredMessage structuredMessage) {
        return structuredMessage != null && !TextUtils.isEmpty(structuredMessage.category())
                ? SmsAppUtils.getConversationTypeFromCategory(structuredMessage.category()) : getConversationType(mask, text);
    }

    /**
     * Classifies through the AI SDK in the background and hands the category to the callback on the
     * main thread, as {@link #getConversationType(String, String, StructuredMessage)} gives it.
     */
    public static void getConversationTypeFromAISDKAsync(final String mask, final String text, final ConversationTypeCallback callback) {
        new AsyncTask<Void, Void, SmsCategory>() {
            @Override
            protected SmsCategory doInBackground(Void... voids) {
                StructuredMessage structuredMessage = null;
                try {
                    structuredMessage = SmsAppUtils.getMessageClassificationDetails(mask, text, 0, TimeUtils.currentTimestamp());
                } catch (Exception e) {
                    Logger.printStackTrace(e);
                }
                return getConversationType(mask, text, structuredMessage);
            }

            @Override
            protected void onPostExecute(SmsCategory category) {
                callback.conversationType(category);
            }
        }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * The text of the conversation's last message, or "" when it has none.
     */
    public static String getLastMessageInConversation(Conversation conversation) {
        Message lastMessage = conversation.getLastMessageData();
        if (lastMessage != null && lastMessage.getContent() instanceof EvrilorTextMessage) {
            return ((EvrilorTextMessage) lastMessage.getContent()).getText();
        }
        return "";
    }

    public static String generateMessageId() {
        return UUID.randomUUID().toString();
    }

    /**
     * A new conversation row for mask, with notifications on. phoneNumber is kept as the original
     * number (the mask when null). Without a type the category is judged from mask and text.
     */
    public static Conversation getNewConversation(SmsCategory type, String mask, String phoneNumber, Channel channel, String text) {
        SmsCategory conversationType = type != null ? type : getConversationType(mask, text);
        Conversation conversation = new Conversation();
        conversation.setMask(mask);
        conversation.setDisplay(mask);
        conversation.setOriginalPhoneNumber(phoneNumber != null ? phoneNumber : mask);
        conversation.setType(conversationType);
        conversation.setOriginalConversationType(conversationType);
        conversation.setLastConversationType(conversationType);
        conversation.setTypeSetBy(Origin.APP);
        List<Channel> channels = new ArrayList<>();
        channels.add(channel);
        conversation.setChannels(channels);
        conversation.setSendNotifications(true);
        conversation.setNotificationsSound(true);
        conversation.setNotificationsLight(true);
        conversation.setNotificationsPopup(true);
        conversation.setLastMessageTimestamp(TimeUtils.currentTimestamp());
        return conversation;
    }

    /**
     * A new conversation that holds only a draft.
     */
    public static Conversation getNewConversationForDraft(String mask, String phoneNumber, Channel channel, String draft) {
        Conversation conversation = getNewConversation(null, mask, phoneNumber, channel, draft);
        conversation.setDraftMessage(draft);
        conversation.setDraftCreationTime(TimeUtils.currentTimestamp());
        return conversation;
    }

    /**
     * A new message row. messageId is the id of the message in the system SMS provider; an
     * incoming message without a status is RECEIVED.
     */
    public static Message getNewMessage(String messageId, String mask, Direction direction, EvrilorMessage message,
                                        String destination, long messageTimestamp, String carrierName,
                                        DeliveryStatus messageStatus, int simSlot, Channel channel, long readTimestamp) {
        String text = message instanceof EvrilorTextMessage ? ((EvrilorTextMessage) message).getText() : "";
        Message messageEntity = new Message();
        messageEntity.setMessageId(messageId);
        messageEntity.setMask(mask);
        messageEntity.setDirection(direction);
        messageEntity.setContent(message);
        messageEntity.setContentString(text);
        messageEntity.setDestination(destination);
        messageEntity.setMessageTimestamp(messageTimestamp);
        if (direction == Direction.OUTGOING) {
            messageEntity.setSentTimestamp(messageTimestamp);
        }
        messageEntity.setCreationTime(TimeUtils.currentTimestamp());
        messageEntity.setCarierName(carrierName);
        messageEntity.setMessageStatus(messageStatus == null && direction == Direction.INCOMING ? DeliveryStatus.RECEIVED : messageStatus);
        messageEntity.setIncomingSIMID(simSlot);
        messageEntity.setChannel(channel);
        messageEntity.setReadTimestamp(readTimestamp);
        messageEntity.setType(getConversationType(mask, text));
        return messageEntity;
    }

    /**
     * Makes message the last message of the conversation. A conversation without a category takes
     * the message's one.
     */
    public static Conversation updateConversation(Conversation conversation, Message message) {
        conversation.setLastMessageId(message.getMessageId());
        conversation.setLastMessageData(message);
        conversation.setLastMessageTimestamp(message.getMessageTimestamp());
        if (conversation.getType() == null) {
            conversation.setType(message.getType());
        }
        List<Channel> channels = conversation.getChannels() != null ? conversation.getChannels() : new ArrayList<>();
        if (message.getChannel() != null && !channels.contains(message.getChannel())) {
            channels.add(message.getChannel());
        }
        conversation.setChannels(channels);
        return conversation;
    }

    /**
     * Marks the data message with this system id with status (FAILED) and drops its id mapping.
     */
    public static void updateDataMessageOnFailure(SystemMessageIdDao messageMapDao, MessageDao messageDao, String systemMessageId, DeliveryStatus status) {
        List<Message> messages = messageDao.get(systemMessageId);
        if (messages.size() > 0) {
            Message message = messages.get(0);
            message.setMessageStatus(status);
            messageDao.update(message);
        }
        messageMapDao.deleteMessageIdsUsingSystemMessageIds(new String[]{systemMessageId});
    }

    /**
     * Muted and blocked conversations get no notification.
     */
    public static boolean canShowNotification(Context context, Conversation conversation) {
        if (conversation == null) {
            return true;
        }
        return conversation.isSendNotifications() && conversation.getType() != SmsCategory.BLOCKED;
    }

    /**
     * The bitmap cut to a circle.
     */
    public static Bitmap getCroppedBitmap(Bitmap bitmap) {
        Bitmap output = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        Rect rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
        canvas.drawCircle(bitmap.getWidth() / 2f, bitmap.getHeight() / 2f, Math.min(bitmap.getWidth(), bitmap.getHeight()) / 2f, paint);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bitmap, rect, rect, paint);
        return output;
    }

    /**
     * Opens the contacts app to add mask to an existing contact or to a new one. The result comes
     * back to the fragment (request 5001) when one is given.
     */
    public static void addNewContact(Context context, String mask, Fragment fragment, boolean existing) {
        Intent intent;
        if (existing) {
            intent = new Intent(Intent.ACTION_INSERT_OR_EDIT);
            intent.setType(ContactsContract.Contacts.CONTENT_ITEM_TYPE);
        } else {
            intent = new Intent(ContactsContract.Intents.Insert.ACTION);
            intent.setType(ContactsContract.RawContacts.CONTENT_TYPE);
        }
        intent.putExtra(ContactsContract.Intents.Insert.PHONE, mask);
        if (fragment != null) {
            fragment.startActivityForResult(intent, ADD_CONTACT_REQUEST_CODE);
        } else if (context instanceof Activity) {
            ((Activity) context).startActivityForResult(intent, ADD_CONTACT_REQUEST_CODE);
        } else {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

    /**
     * Opens the contact with this id in the contacts app.
     */
    public static void showContactDetail(Activity activity, String mask, int contactId) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(ContentUris.withAppendedId(ContactsContract.Contacts.CONTENT_URI, contactId));
        activity.startActivity(intent);
    }

    /**
     * Refreshes name, photo and contact id of every conversation from the phone's contacts.
     */
    public static AsyncTask<Void, Void, Void> syncContactDatabase(final Context context) {
        return new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... voids) {
                ConversationRepository repository = ConversationRepository.getInstance(SmsService.class);
                for (String number : repository.getOriginalContactNumberList()) {
                    if (TextUtils.isEmpty(number)) {
                        continue;
                    }
                    Triple<String, String, String> contactDetails = SmsUtils.getContactUserDetails(context, number);
                    if (contactDetails != null) {
                        repository.updateDetailOfParticularContact(number, contactDetails.getThird(), contactDetails.getFirst(), contactDetails.getSecond());
                    }
                }
                return null;
            }
        }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    public static void shareMessage(Activity activity, String text) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, text);
        activity.startActivity(Intent.createChooser(intent, null));
    }

    public static void copyToClipBoard(Context context, String text) {
        ClipboardManager clipboardManager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        clipboardManager.setPrimaryClip(ClipData.newPlainText("message", text));
    }

    /**
     * Sends the messages again over SMS from the SIM in simSlot.
     */
    public static void sendSMS(List<Message> messages, int simSlot, Activity activity) {
        SmsService smsService = ConversationRepository.getInstance(SmsService.class);
        for (Message message : messages) {
            smsService.sendMessage(message.getMessageId(), message.getMask(), message.getMask(), message.getContent(), simSlot);
        }
    }

    /**
     * Stores the composed message (system sent box and app database) and sends it. A registered
     * app first asks the server for the recipient's key and sends over data when the recipient
     * is verified; without a registration, or when that fails, the message goes out by SMS.
     */
    public static void trySendingDataMessage(final ComposeState composeState) {
        final Context context = composeState.getContext();
        final String phoneNumber = composeState.getPhoneNumber();
        final int simSlot = composeState.getSimSlot();
        final EvrilorMessage message = composeState.getEvrilorMessage();
        new AsyncTask<Void, Void, String>() {
            @Override
            protected String doInBackground(Void... voids) {
                Pair<String, Integer> simData = SmsAppUtils.getChanelName(context, simSlot);
                String carrierName = simData != null ? simData.first : "";
                try {
                    return ConversationRepository.getInstance(SmsService.class).preSending(composeState.isFresh() ? null : phoneNumber,
                            phoneNumber, message, carrierName, DeliveryStatus.SENDING, simSlot, null, 0L, composeState.getType());
                } catch (Exception e) {
                    // the message could not be stored (e.g. the system SMS provider refused the row), so it is not sent
                    Logger.printStackTrace(e);
                    return null;
                }
            }

            @Override
            protected void onPostExecute(final String systemMessageId) {
                if (systemMessageId == null) {
                    return;
                }
                final String mask = getMaskFromPhoneNumber(phoneNumber, context);
                String apiKey = SecurePreferences.getInstance(context).getStringValue("api_key");
                if (TextUtils.isEmpty(apiKey)) {
                    sendBySms(systemMessageId, phoneNumber, message, simSlot);
                    return;
                }
                final DataMessageService dataService = ConversationRepository.getInstance(DataMessageService.class);
                dataService.fetchPhoneNumberDetails(context, simSlot, mask, composeState, new Callback<PublicKeyResponse>() {
                    @Override
                    public void onResponse(Call<PublicKeyResponse> call, Response<PublicKeyResponse> response) {
                        try {
                            Conversation conversation = dataService.getConversationFromMask(mask);
                            if (conversation != null && conversation.isBot()) {
                                dataService.sendMessageToBot(systemMessageId, mask, phoneNumber, message, simSlot);
                            } else {
                                dataService.sendMessage(systemMessageId, mask, phoneNumber, message, simSlot);
                            }
                        } catch (Exception e) {
                            Logger.printStackTrace(e);
                            sendBySms(systemMessageId, phoneNumber, message, simSlot);
                        }
                    }

                    @Override
                    public void onFailure(Call<PublicKeyResponse> call, Throwable t) {
                        Logger.d(TAG, "Sending by SMS: " + t.getMessage());
                        sendBySms(systemMessageId, phoneNumber, message, simSlot);
                    }
                });
            }
        }.executeOnExecutor(AsyncTask.SERIAL_EXECUTOR);
    }

    private static void sendBySms(String systemMessageId, String destination, EvrilorMessage message, int simSlot) {
        ConversationRepository.getInstance(SmsService.class).sendMessage(systemMessageId, destination, destination, message, simSlot);
    }
}
