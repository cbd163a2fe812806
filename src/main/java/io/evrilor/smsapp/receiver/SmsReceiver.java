/*
 * Handles three SMS broadcasts: incoming SMS_DELIVER_ACTION messages,
 * "io.evrilor.smsapp.SMS_DELIVER" delivery reports and "io.evrilor.smsapp.SENT_ACT" send results.
 * An incoming message has its PDUs joined and its SIM slot resolved. When this app is the default
 * SMS package, a class 0 message opens a flash dialog; any other message is written to the inbox
 * provider and handed to ReceivedSmsTask, which classifies it, finds or creates its conversation,
 * stores it through ConversationRepository.postReceiving and then posts a notification on the main
 * thread. When the app is not the default, only a plain notification is shown. Sent and delivered
 * results become postSending status updates, which are written only while the app is the default
 * SMS package.
 */
package io.evrilor.smsapp.receiver;

import android.Manifest;
import android.app.Activity;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.sqlite.SQLiteConstraintException;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.provider.Telephony;
import android.telephony.SmsManager;
import android.telephony.SmsMessage;
import android.telephony.SubscriptionInfo;
import android.telephony.SubscriptionManager;
import android.text.TextUtils;

import androidx.core.app.ActivityCompat;
import androidx.core.app.NotificationCompat;
import androidx.core.util.Pair;

import com.evrilor.registration.registration.SimRegistrationManager;
import com.evrilor.registration.utils.SimUtils;

import app.model.MessageDetails;
import app.model.NotificationData;
import app.messaging.model.Channel;
import app.messaging.model.DeliveryStatus;
import app.messaging.model.SmsCategory;
import app.messaging.MessageUtils;
import app.conversation.ConversationRepository;
import app.sms.data.SmsService;
import sms.core.base.utils.pdu.PduParser;

import io.evrilor.sms.R;
import io.evrilor.smsapp.app.MainApplication;
import io.evrilor.smsapp.database.AppDatabase;
import io.evrilor.smsapp.database.entities.Conversation;
import io.evrilor.smsapp.database.entities.Message;
import io.evrilor.smsapp.fcm.MessageNotificationHelper;
import io.evrilor.smsapp.ui.home.view.MainActivity;
import io.evrilor.smsapp.ui.widget.FlashDialogActivity;
import io.evrilor.smsapp.utils.Logger;
import io.evrilor.smsapp.utils.Preferences;
import io.evrilor.smsapp.utils.SmsAppUtils;
import io.evrilor.smsapp.utils.SmsUtils;
import io.evrilor.smsapp.utils.TimeUtils;
import com.evrilor.registration.utils.Triple;
import io.evrilor.soip.android.sdk.StructuredMessage;
import io.evrilor.soip.sdk.message.EvrilorTextMessage;

import java.util.Arrays;
import java.util.List;
import java.util.Set;

public class SmsReceiver extends com.evrilor.registration.utils.SmsReceiver {

    /**
     * Builds a readable dump of a bundle for logging. Primitive and object arrays are expanded
     * with Arrays.toString, and nested bundles are dumped recursively. For example, key "a" mapped
     * to int[]{1, 2} gives "Bundle[a=[1, 2]]", and a null bundle gives "Bundle[null]".
     */
    public static String bundleToString(Bundle bundle) {
        StringBuilder out = new StringBuilder("Bundle[");
        if (bundle == null) out.append("null");
        else {
            // The flag makes the ", " separator go only between entries, never before the first
            // one.
            boolean first = true;
            for (final String key : bundle.keySet()) {
                if (!first) out.append(", ");
                out.append(key).append('=');
                Object value = bundle.get(key);
                // Without these checks arrays would print as type and hash (e.g. "[I@1a2b"), so
                // each array type needs its own cast to reach the matching Arrays.toString
                // overload.
                if (value instanceof int[]) out.append(Arrays.toString((int[]) value));
                else if (value instanceof byte[]) out.append(Arrays.toString((byte[]) value));
                else if (value instanceof boolean[]) out.append(Arrays.toString((boolean[]) value));
                else if (value instanceof short[]) out.append(Arrays.toString((short[]) value));
                else if (value instanceof long[]) out.append(Arrays.toString((long[]) value));
                else if (value instanceof float[]) out.append(Arrays.toString((float[]) value));
                else if (value instanceof double[]) out.append(Arrays.toString((double[]) value));
                else if (value instanceof String[]) out.append(Arrays.toString((String[]) value));
                else if (value instanceof CharSequence[]) out.append(Arrays.toString((CharSequence[]) value));
                else if (value instanceof Parcelable[]) out.append(Arrays.toString((Parcelable[]) value));
                else if (value instanceof Bundle) out.append(bundleToString((Bundle) value));
                else out.append(value);
                first = false;
            }
        }
        out.append("]");
        return out.toString();
    }

    /**
     * Only for a sender whose mask is exactly "MESSGS", every newline followed by "seq no " and
     * four digits is removed; for example "Hi\nseq no 0042" becomes "Hi". Every other sender gets
     * an unchanged copy, so the caller's builder is never shared.
     */
    private StringBuilder getMessageBodyWithoutSequenceNo(StringBuilder messageBody, SmsMessage currentMessage) {
        if ("MESSGS".equals(MessageUtils.getMaskFromPhoneNumber(currentMessage.getOriginatingAddress()))) {
            return new StringBuilder(messageBody.toString().replaceAll("\nseq no \\d{4}", ""));
        }
        return new StringBuilder(messageBody);
    }

    /**
     * Inserts one unread row into the given provider URI. The row holds the originating address,
     * the given body and the local receive time, not the PDU timestamp. It returns the URI that
     * the content resolver reports for the new row, and the caller extracts the message id from
     * it.
     */
    private Uri insertSms(SmsMessage currentMessage, StringBuilder messageBody, Context context, Uri uri) {

        ContentValues values = new ContentValues();
        values.put(Telephony.Sms.ADDRESS, currentMessage.getOriginatingAddress());
        values.put(Telephony.Sms.BODY, messageBody.toString());
        values.put(Telephony.Sms.DATE, System.currentTimeMillis());
        values.put(Telephony.Sms.READ, 0);
        return context.getContentResolver().insert(uri, values);
    }

    /**
     * Returns null for a null intent. Otherwise it returns the intent's own description followed
     * by a dump of its extras.
     */
    public static String intentToString(Intent intent) {
        if (intent == null) {
            return null;
        }
        return intent.toString() + " " + bundleToString(intent.getExtras());
    }

    /**
     * Acts only when the result code is RESULT_OK. Both times stay -1 when there are no extras or
     * when PDU parsing throws. A parse failure is written to the downloads log and does not stop
     * the status update.
     */
    private void onSmsDelivered(Intent intent, Context context) {
        long stamp = -1;
        long discharge = -1;
        if (getResultCode() == Activity.RESULT_OK) {
            try {
                if (intent.getExtras() != null) {
                    PduParser pduParser = new PduParser((byte[]) intent.getExtras().get("pdu"));
                    stamp = pduParser.getServiceCenterTimeStamp();
                    discharge = pduParser.getDischargeTime();
                }
            } catch (Throwable t) {
                SimUtils.writeLogToDownloads(MainApplication.getContext(), "Exception while SMS_DELIVER .." + t.getMessage());
            }

            // The delivered status is written only while this app is the default SMS package. A
            // discharge time that is not positive is replaced by the current time; for example, -1
            // after a parse failure becomes TimeUtils.currentTimestamp().
            if (intent.getExtras() != null && SimUtils.isDefaultSmsPackage(context, context.getPackageName())) {

                ConversationRepository.getInstance(SmsService.class).postSending(intent.getStringExtra("message_id"),
                        stamp, discharge > 0 ? discharge : TimeUtils.currentTimestamp(), DeliveryStatus.DELIVERED);
            }

        }
    }

    /**
     * Logs every extra with its value and class, then maps the send result code to a stored
     * status.
     */
    private void onSmsSent(Intent intent, Context context) {
        Bundle intentExtras = intent.getExtras();
        if (intentExtras != null) {
            Set<String> keySet = intentExtras.keySet();
            for (String key : keySet) {
                Object object = intentExtras.get(key);
                Logger.e("Intent data", String.format("%s %s (%s)", key, object.toString(), object.getClass().getName()));
            }

        }

        // Only RESULT_OK marks the message SENT. Every other code, listed or not, reports
        // "MO_MSG_FAILED" with a reason string and the slot of the SIM registration looked up
        // under "0", then marks the message FAILED when extras exist.
        switch (getResultCode()) {
            case Activity.RESULT_OK:
                if (intent.getExtras() != null) {
                    updateMessageStatus(context, intent, DeliveryStatus.SENT);
                }
                Logger.d("auto", "sms sent intent .." + intentToString(intent));


                break;
            case SmsManager.RESULT_ERROR_GENERIC_FAILURE:
                Logger.d("auto", "failure of sms msg in failed.." + intentToString(intent));
                Logger.d("auto", "sms sent intent .." + intentToString(intent));
                SimRegistrationManager.getInstance().updateErrorToServer(context, SimUtils.getSimRegistration(context, "0").simSlot, "MO_MSG_FAILED", "ERROR_GENERIC_FAILURE");
                if (intent.getExtras() != null) {
                    updateMessageStatus(context, intent, DeliveryStatus.FAILED);
                }
                break;
            case SmsManager.RESULT_ERROR_RADIO_OFF:
                Logger.d("auto", "sms sent intent .." + intentToString(intent));
                SimRegistrationManager.getInstance().updateErrorToServer(context, SimUtils.getSimRegistration(context, "0").simSlot, "MO_MSG_FAILED", "ERROR_RADIO_OFF");
                if (intent.getExtras() != null) {
                    updateMessageStatus(context, intent, DeliveryStatus.FAILED);
                }

                break;
            case SmsManager.RESULT_ERROR_NULL_PDU:
                Logger.d("auto", "sms sent intent .." + intentToString(intent));
                SimRegistrationManager.getInstance().updateErrorToServer(context, SimUtils.getSimRegistration(context, "0").simSlot, "MO_MSG_FAILED", "ERRO R_NULL_PDU");
                if (intent.getExtras() != null) {
                    updateMessageStatus(context, intent, DeliveryStatus.FAILED);
                }
                break;
            case SmsManager.RESULT_ERROR_NO_SERVICE:
                Logger.d("auto", "sms sent intent .." + intentToString(intent));
                SimRegistrationManager.getInstance().updateErrorToServer(context, SimUtils.getSimRegistration(context, "0").simSlot, "MO_MSG_FAILED", "ERROR_NO_SERVICE");
                if (intent.getExtras() != null) {
                    updateMessageStatus(context, intent, DeliveryStatus.FAILED);
                }
                break;
            // Result codes not listed above are still treated as send failures.
            default:
                SimRegistrationManager.getInstance().updateErrorToServer(context, SimUtils.getSimRegistration(context, "0").simSlot, "MO_MSG_FAILED", "ERRO R_NULL_PDU");
                if (intent.getExtras() != null) {
                    updateMessageStatus(context, intent, DeliveryStatus.FAILED);
                }
                break;
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle bundle = intent.getExtras();

        // Injection into this receiver runs before any branch, so it also happens for delivery and
        // sent broadcasts.
        MainApplication.getInstance().getAppComponent().inject(this);

        MainApplication.getAiSDK();
        try {
            Logger.d("onReceive", "onReceive: " + intent.getAction());
            if (intent.getAction() != null && intent.getAction().equals(Telephony.Sms.Intents.SMS_DELIVER_ACTION)) {
                Logger.d("auto", "onReceive");
                if (bundle != null) {
                    final Object[] pdus = (Object[]) bundle.get("pdus");
                    // When "subscription" is missing or negative it is filled from
                    // "subscription_id", so the subscription lookup below reads a single key. For
                    // example, with no "subscription" and "subscription_id"=2, "subscription"
                    // becomes 2.
                    if (bundle.getInt("subscription", -1) < 0) {
                        bundle.putInt("subscription", bundle.getInt("subscription_id", -1));
                    }
                    int sim;

                    // The slot is taken from "slot_id", then from "slot", and defaults to 0. A
                    // "phone" extra overrides both, with -1 when it cannot be read as an int.
                    if (bundle.containsKey("slot_id")) {
                        sim = bundle.getInt("slot_id", 0);
                    } else {
                        sim = bundle.getInt("slot", 0);
                    }
                    if (bundle.containsKey("phone")) {
                        sim = bundle.getInt("phone", -1);
                    }
                    if (bundle.containsKey("phone")) {
                        sim = bundle.getInt("phone", -1);
                    }
                    // On API 22 and above, the active subscription's slot index replaces the value
                    // from the extras whenever the lookup succeeds.
                    if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1)
                    {
                        SubscriptionManager manager = (SubscriptionManager) context.getSystemService(Context.TELEPHONY_SUBSCRIPTION_SERVICE);
                        if (ActivityCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
                            // without the phone state permission the message is not processed
                            return;
                        }
                        // The result is null when the id is not an active subscription; the slot
                        // from the extras then stays in use.
                        SubscriptionInfo simInfo =  manager.getActiveSubscriptionInfo(bundle.getInt("subscription"));
                        if(simInfo!=null) {
                            sim = simInfo.getSimSlotIndex();
                        }

                    }

                    // Returns inside the try skip super.onReceive below, as do the other early
                    // returns in this branch.
                    if (pdus == null) {
                        return;
                    }

                    SmsMessage currentMessage = null;

                    StringBuilder messageBody = new StringBuilder();
                    String carrierName = "";
                    // The carrier name comes from SmsAppUtils.getChanelName for the resolved slot,
                    // and stays empty when that returns null.
                    Pair<String, Integer> simCarrierNameWrtId = SmsAppUtils.getChanelName(context, sim);
                    if (simCarrierNameWrtId != null)
                        carrierName = simCarrierNameWrtId.first;

                    // A multipart message arrives as several PDUs, and their bodies are joined in
                    // order. currentMessage ends as the last part, so its address, class and
                    // timestamp stand for the whole message.
                    for (Object pdu : pdus) {
                        currentMessage = SmsMessage.createFromPdu((byte[]) pdu);
                        messageBody.append(currentMessage.getMessageBody());
                    }
                    // An empty PDU array leaves currentMessage null, so nothing is processed.
                    if (currentMessage == null) {
                        return;
                    }

                    // Only the default SMS package writes to the provider and runs the full
                    // pipeline; any other app just notifies.
                    if (SimUtils.isDefaultSmsPackage(context, context.getPackageName())) {

                        // Class 0 (flash) messages are shown in FlashDialogActivity and are
                        // neither stored nor notified. FLAG_ACTIVITY_NEW_TASK is required to start
                        // an activity from a receiver's non-activity context.
                        if(currentMessage.getMessageClass().name().equalsIgnoreCase("CLASS_0"))
                        {
                            Intent displayIntent = new Intent(context,FlashDialogActivity.class);
                            displayIntent.putExtra("flash_message_body",messageBody.toString());
                            displayIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            context.startActivity(displayIntent);
                            return;
                        }
                        StringBuilder messageBodyWithoutEvrilorSequence = getMessageBodyWithoutSequenceNo(messageBody, currentMessage);
                        Uri rawMsg = Telephony.Sms.Inbox.CONTENT_URI;
                        // The stripped body is what goes into the inbox. The message id is taken
                        // from the row URI that the insert returns.
                        String messageId=SmsUtils.extractMessageId(insertSms(currentMessage,messageBodyWithoutEvrilorSequence,context,rawMsg));
                        String contactName = "", contactImage = "", contactId = "";
                        // When no contact is found, the name, image and id stay empty strings and
                        // userContact stays null for the task.
                        Triple<String, String, String> userContact = SmsUtils.getContactUserDetails(MainApplication.getContext(), currentMessage.getOriginatingAddress());
                        if (userContact != null) {
                            contactName = userContact.getFirst();
                            contactImage = userContact.getSecond();
                            contactId = userContact.getThird();
                        }

                        Logger.d("sms", "onReceive: " + messageBody);

                        // The model carries the stripped text and the PDU timestamp, while the
                        // provider row uses local time. The contact name falls back to the raw
                        // sender address. Mask, destination, Mml and InboxMSS are set to null
                        // explicitly.
                        MessageDetails postReceivingModel =  new MessageDetails();
                        postReceivingModel.setMask(null);
                        postReceivingModel.setPhoneNumber(currentMessage.getOriginatingAddress());
                        postReceivingModel.setMessageId(messageId);
                        postReceivingModel.setMessage(new EvrilorTextMessage(messageBodyWithoutEvrilorSequence.toString()));
                        postReceivingModel.setDestination(null);
                        postReceivingModel.setMessageTimestamp(currentMessage.getTimestampMillis());
                        postReceivingModel.setCarierName(carrierName);
                        postReceivingModel.setContactName(TextUtils.isEmpty(contactName)? currentMessage.getOriginatingAddress() : contactName);
                        postReceivingModel.setProfileImage(contactImage);
                        postReceivingModel.setReceivedSimSlot(sim);
                        postReceivingModel.setContactId(contactId);
                        postReceivingModel.setMml(null);
                        postReceivingModel.setInboxMSS(null);

                        // Classification and the database writes run on the task's background
                        // thread. The task gets the unstripped messageBody, which it uses for the
                        // category and the notification text, while postReceivingModel holds the
                        // stripped text.
                        new ReceivedSmsTask(context, currentMessage, messageBody, userContact,postReceivingModel).execute();
                    } else {
                        // The notification carries the full joined body and the original broadcast
                        // extras; nothing is stored.
                        sendNotificationForNonDefaultApp(context, currentMessage.getOriginatingAddress(), messageBody.toString(), bundle);
                    }
                }
            } else if (intent.getAction() != null && intent.getAction().equals("io.evrilor.smsapp.SMS_DELIVER")) {

                // Check for the delivery of sms

                boolean isDeliveryEnabled = Preferences.getInstance(context).getBoolean("is_sms_delivery_report_on", false);
                // Delivery reports are processed only when "is_sms_delivery_report_on" is set; the
                // preference defaults to false.
                if (isDeliveryEnabled) {
                    Logger.d("auto", " SMS delivery activated so sending report");
                    onSmsDelivered(intent, context);
                } else {
                    Logger.d("auto", " SMS delivery deactivated so not sending report");
                }
            } else if (intent.getAction() != null && intent.getAction().equals("io.evrilor.smsapp.SENT_ACT")) {

                // Check for the result of sms

                onSmsSent(intent, context);

            }
        } catch (Exception e) {
            // A failure in any branch is logged here, and super.onReceive still runs afterwards.
            e.printStackTrace();
            Logger.d("auto", "exc in sms recvr " + e.getMessage());
        }
        // The base receiver sees every broadcast that gets this far, after this class has handled
        // it.
        super.onReceive(context, intent);
    }

    /**
     * Shows a basic notification when another app owns SMS. The title is the contact name, or the
     * raw number when there is no contact or the contact has no name.
     */
    private void sendNotificationForNonDefaultApp(Context context, String mobileNumber, String message, Bundle bundle) {
        Triple<String, String, String> contact = SmsUtils.getContactUserDetails(MainApplication.getContext(), mobileNumber);
        String from = contact != null && contact.getFirst() != null ? contact.getFirst() : mobileNumber;

        NotificationCompat.Builder mBuilder =
                new NotificationCompat.Builder(context, "miscellaneous")
                        .setSmallIcon(R.drawable.icn_notification_status_bar)
                        .setContentTitle(from)
                        .setContentText(message)
                        .setPriority(NotificationCompat.PRIORITY_HIGH);

        NotificationManager mNotifyMgr = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        /*create notification channel for oreo*/
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

            // Creating a channel whose id already exists does not add a second one, so this call
            // is repeated for each message.
            NotificationChannel channel = new NotificationChannel(
                    context.getString(R.string.default_notification_channel_id),
                    context.getString(R.string.default_notification_channel_name),
                    NotificationManager.IMPORTANCE_HIGH);
            mNotifyMgr.createNotificationChannel(channel);
        }

        // Tapping the notification opens MainActivity with the original broadcast extras, and
        // CLEAR_TOP clears activities above an existing MainActivity.
        Intent resultIntent = new Intent(context, MainActivity.class);
        if (bundle != null) {
            resultIntent.putExtras(bundle);
        }
        resultIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // if app is killed this will launch it
        PendingIntent resultPendingIntent = PendingIntent.getActivity(context,(int) TimeUtils.currentTimestamp(),
                resultIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        // The request code is the current time cast to int, so each PendingIntent is distinct and
        // FLAG_UPDATE_CURRENT does not overwrite the extras of an earlier one. The notification id
        // is fixed at 0, so each new message replaces the previous notification.
        mBuilder.setContentIntent(resultPendingIntent);

        // pushing new notification
        mNotifyMgr.notify(0, mBuilder.build());

    }

    /**
     * Holds everything captured at receive time. doInBackground does the classification and
     * database work off the main thread, and onPostExecute posts the notification on the main
     * thread.
     */
    private static class ReceivedSmsTask extends AsyncTask<Void, Void, NotificationData> {
        private Context context;
        private SmsMessage currentMessage;
        private StringBuilder messageBody;
        private Triple<String, String, String> userContactInfo;
        private MessageDetails postReceivingModel;

        ReceivedSmsTask(Context context, SmsMessage currentMessage, StringBuilder messageBody, Triple<String, String, String> userContactInfo, MessageDetails postReceivingModel) {
            this.currentMessage = currentMessage;
            this.messageBody = messageBody;
            this.context = context;
            this.userContactInfo = userContactInfo;
            this.postReceivingModel = postReceivingModel;
        }

        @Override
        protected NotificationData doInBackground(Void... voids) {
            // The classifier's category picks a new conversation's tab; without one, the sender's.
            // It classifies the text that postReceiving stores, which then keeps this result.
            StructuredMessage classified = SmsAppUtils.getMessageClassificationDetails(postReceivingModel.getPhoneNumber(),
                    ((EvrilorTextMessage) postReceivingModel.getMessage()).getText(), postReceivingModel.getReceivedSimSlot(),
                    postReceivingModel.getMessageTimestamp());
            postReceivingModel.setStructuredMessage(classified);
            // The category is computed from the sender address, the unstripped body and the
            // classifier result.
            SmsCategory smsCategory = MessageUtils.getConversationType(currentMessage.getOriginatingAddress(), messageBody.toString(), classified);
            Conversation conversation = null;
            // The lookup is by the sender's mask, and only the first match is used.
            List<Conversation> conversations = ConversationRepository.getInstance(SmsService.class).getConversationByMask(MessageUtils.getMaskFromPhoneNumber(currentMessage.getOriginatingAddress()));
            if (conversations.size() > 0) conversation = conversations.get(0);
            Message message = null;
            if (conversation == null) {
                // A new conversation is built only when none exists for the mask; it uses the
                // category computed above and the unstripped body.
                conversation = MessageUtils.getNewConversation(smsCategory, MessageUtils.getMaskFromPhoneNumber(currentMessage.getOriginatingAddress()), currentMessage.getOriginatingAddress(), Channel.SMS, messageBody.toString());
                synchronized (conversation) {
                    try {
                        // insert returns an array of row ids, and the first one becomes this
                        // conversation's id.
                        conversation.setConversationId(AppDatabase.getInstance(context).conversationDAO().insert(conversation)[0]);
                    } catch (SQLiteConstraintException exception) {
                        List<Conversation> list = AppDatabase.getInstance(context).conversationDAO().get(conversation.getMask());
                        if (list != null && list.size() > 0) {
                            AppDatabase.getInstance(context).conversationDAO().update(conversation);
                        }

                    }

                }
            }
            // For PERSONAL messages with a known contact, the name, image and contact id are
            // copied onto the conversation and saved.
            if (smsCategory == SmsCategory.PERSONAL) {
                if (userContactInfo != null) {
                    conversation.setDisplay(userContactInfo.getFirst());
                    conversation.setImage(userContactInfo.getSecond());
                    conversation.setContactId(userContactInfo.getThird());
                    updateConversation(conversation, context);
                }
            } else {
                // For other categories the display name is upper-cased on this object only; it is
                // not saved, but the notification uses it.
                if (!TextUtils.isEmpty(conversation.getDisplay()))
                    conversation.setDisplay(conversation.getDisplay().toUpperCase());
            }
            try {
                // A failure here is printed and leaves message null; the notification data is
                // still built and returned.
                message = ConversationRepository.getInstance(SmsService.class).postReceiving(postReceivingModel);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The notification data gets an empty bundle, the application context and the
            // conversation's display name and mask.
            Bundle bundle = new Bundle();
            NotificationData notificationData = new NotificationData();
            notificationData.setData(bundle);
            notificationData.setContext(MainApplication.getContext());
            notificationData.setContactName(conversation.getDisplay());
            notificationData.setConversationEntity(conversation);
            notificationData.setMessageEntity(message);
            notificationData.setMessageBody(messageBody.toString());
            notificationData.setPhone(conversation.getMask());
            return notificationData;
        }

        @Override
        protected void onPostExecute(NotificationData notificationData) {
            super.onPostExecute(notificationData);
            // A notification is created only when "is_notification_enabled" is true, which is its
            // default.
            if (Preferences.getInstance(MainApplication.getContext()).getBoolean("is_notification_enabled", true)) {
                MessageNotificationHelper.createNotification(notificationData);
            }
        }
    }

    /**
     * Writes the conversation through the database instance obtained with the application context.
     */
    private static void updateConversation(Conversation conversationObject, Context context) {
        AppDatabase.getInstance(context);
        AppDatabase.getInstance(MainApplication.getContext()).conversationDAO().update(conversationObject);
    }

    /**
     * Writes the status only while this app is the default SMS package. It passes the current time
     * as the stamp and -1 for the discharge time.
     */
    private void updateMessageStatus(Context context, Intent intent, DeliveryStatus deliveryStatus) {
        if (SimUtils.isDefaultSmsPackage(context, context.getPackageName())) {
            ConversationRepository.getInstance(SmsService.class).postSending(intent.getStringExtra("message_id"), TimeUtils.currentTimestamp(), -1, deliveryStatus);
        }
    }
}
