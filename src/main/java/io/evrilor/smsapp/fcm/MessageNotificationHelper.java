/*
 * Posts a message notification for one conversation together with a group summary, and sets up the
 * message channel and its sound. createNotification loads the unread messages and the sender
 * Person off the main thread. On the main thread it then stores the OTP and the action-button set
 * in static fields, builds a MessagingStyle notification, wires the tap and action PendingIntents,
 * and posts everything through createNotificationManager. The static action fields, sOtpNumber and
 * summaryBuilder are shared state, so order matters: extractOtpNumber runs before
 * setupActionButtonText, both run before the action intents are made, and
 * createNotificationBuilder (which rebuilds summaryBuilder) runs before createNotificationManager
 * posts the summary. Action buttons broadcast to NotificationActionReceiver with the conversation
 * details as extras.
 */
package io.evrilor.smsapp.fcm;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.app.Person;
import androidx.core.graphics.drawable.IconCompat;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import app.databinding.mapper.NotificationData;
import app.messaging.model.SmsCategory;
import app.messaging.MessageUtils;
import app.conversation.ConversationRepository;
import app.sms.data.SmsService;
import app.mask.CropShape;
import app.mask.SenderProfile;
import app.mask.Sdk;

import io.evrilor.sms.R;
import io.evrilor.smsapp.app.MainApplication;
import io.evrilor.smsapp.database.AppDatabase;
import io.evrilor.smsapp.database.dao.MessageDao;
import io.evrilor.smsapp.database.entities.Conversation;
import io.evrilor.smsapp.database.entities.Message;
import io.evrilor.smsapp.receiver.NotificationActionReceiver;
import io.evrilor.smsapp.ui.home.view.MainActivity;
import io.evrilor.smsapp.utils.Logger;
import io.evrilor.smsapp.utils.Preferences;
import io.evrilor.smsapp.utils.SmsUtils;
import io.evrilor.smsapp.utils.TimeUtils;
import com.evrilor.registration.utils.Triple;
import io.evrilor.smsapp.utils.holders.ConversationData;
import io.evrilor.soip.sdk.message.EvrilorTextMessage;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * @Action : Class Method and variable's for create the notifications and quick actions
 *
 * @Class : MessageNotificationHelper
 */

public class MessageNotificationHelper {
    /**
     * Every message notification and the summary share this group key, so the system bundles them
     * under the summary posted with GROUP_NOTIFICATION_ID.
     */
    public final static String GROUP_KEY = "EVRILOR_MESSAGES";
    /**
     * The same ID registers the channel in createNotificationChannel and builds both the message
     * and the summary notifications, so all three must stay in step.
     */
    public static final String NOTIFICATION_CHANNEL_ID = "10001";
    public static final String NOTIFICATION_CHANNEL_NAME = "Messages";
    /**
     * The summary is always posted under this fixed ID, so each new message replaces the previous
     * summary instead of adding another one.
     */
    public final static int GROUP_NOTIFICATION_ID = 111;
    /**
     * Shared across calls. onPostExecute fills them (extractOtpNumber, setupActionButtonText) on
     * the main thread right before it adds the buttons, so another message's task cannot change
     * them in between.
     */
    private static String sActionFirst = "";
    private static int sActionIconFirst;
    private static String sActionTextFirst = "";
    private static String sActionSecond = "";
    private static int actionIconSecond;
    private static String sActionTextSecond = "";
    /**
     * Reset to an empty string by extractOtpNumber on each call. A non-empty value switches
     * setupActionButtonText to the copy and delete buttons and is sent as the "otp_number" extra
     * of the first action.
     */
    private static String sOtpNumber;
    /**
     * Replaced by buildSummaryNotification each time createNotificationBuilder runs, and posted by
     * createNotificationManager, which therefore needs the builder to exist first. Before the
     * first message it is null.
     */
    private static NotificationCompat.Builder summaryBuilder;

    private static final int SUMMARY_ID = 0;

    /**
     * @param notificationRequest Notification request Data object
     * @Action : Method used for create the new Notification instance
     */

    public static void createNotification(final app.model.NotificationData notificationRequest) {
        Context context = notificationRequest.getContext();
        String phone = notificationRequest.getPhone();
        Bundle data = notificationRequest.getData();
        Message messageEntity = notificationRequest.getMessageEntity();
        String contactName = notificationRequest.getContactName();

        Conversation conversationEntity = notificationRequest.getConversationEntity();
        if (MessageUtils.canShowNotification(context, conversationEntity)) {
            new AsyncTask<Void, Void, ConversationData>() {

                @Override
                protected ConversationData doInBackground(Void... voids) {
                    int unreadMessageCount;
                    // Unread count for this sender. It sizes both message queries below and later
                    // decides whether the first action marks all messages as read.
                    MessageDao.MessageCountResult countData = ConversationRepository.getInstance(SmsService.class).getTotalUnreadCount(phone);
                    unreadMessageCount = countData.getMessageCount();
                    List<Message> messageEntityList = ConversationRepository.getInstance(SmsService.class).getTopUnreadMessages(unreadMessageCount);
                    // Unread messages of this sender only. These become the lines of the messaging
                    // style and the input for choosing the action buttons.
                    List<Message> topUnreadMessagesForMask = ConversationRepository.getInstance(SmsService.class).getTopUnreadMessagesForMask(countData.getMessageCount(), phone);
                    if (topUnreadMessagesForMask.size() == 0) {
                        //topUnreadMessagesForMask does not contain last message of the mask.
                        topUnreadMessagesForMask = AppDatabase.getInstance(MainApplication.getContext()).messageDAO().getLastMessageForAMask(phone, 1);
                    }
                    // The DAO gives the newest first; the notification shows the last line added
                    // as the latest, and the action buttons read the last one as the newest.
                    Collections.reverse(topUnreadMessagesForMask);
                    ConversationData conversationData = new ConversationData();
                    conversationData.countData = countData;
                    conversationData.messageEntityList = messageEntityList;
                    conversationData.topUnreadMessagesForMask = topUnreadMessagesForMask;
                    // The sender Person is built here, off the main thread, because it calls the
                    // mask lookup and may load a contact photo.
                    notificationRequest.setPerson(getPersonObject(notificationRequest.getPhone(), notificationRequest.getContactName()));
                    return conversationData;
                }

                @Override
                protected void onPostExecute(ConversationData conversationData) {
                    super.onPostExecute(conversationData);
                    // used to set the text value according to notification category
                    extractOtpNumber(messageEntity);
                    // Must follow extractOtpNumber, since an OTP found there overrides the
                    // category-based buttons. It reads the last list entry, which is the newest
                    // after the reverse.
                    setupActionButtonText(context, conversationData.topUnreadMessagesForMask);
                    long timeStamp;
                    // The conversation ID doubles as the notification ID, so a later message of
                    // the same conversation replaces its notification; the int cast keeps only the
                    // low 32 bits. If reading it throws, the current time is used instead, which
                    // gives a new notification each time.
                    try {
                        timeStamp = conversationEntity.getConversationId();
                    } catch (Exception e) {
                        timeStamp = System.currentTimeMillis();
                    }
                    int notificationId = (int) timeStamp;
                    String lastMessageId = null;

                    if (null != messageEntity) {
                        lastMessageId = messageEntity.getMessageId();
                    }
                    // These extras reach MainActivity when the notification is tapped. The contact
                    // name falls back to the number when empty, and the subtype is added only when
                    // it is set.
                    data.putString("mobile_number", phone);
                    data.putString("contact_name", TextUtils.isEmpty(contactName) ? phone : contactName);
                    data.putSerializable("conversationtype", conversationEntity.getType());
                    if (conversationEntity.getSubType() != null) {
                        data.putSerializable("conversationSubType", conversationEntity.getSubType());
                    }
                    data.putString("thumb", conversationEntity.getImage());
                    data.putBoolean("is_bot", conversationEntity.isBot());
                    data.putString("last_message_id", lastMessageId);

                    NotificationData notificationData = new NotificationData();
                    notificationData.setContext(context);
                    notificationData.setChannelId(NOTIFICATION_CHANNEL_ID);
                    // The title prefers the mask display name, then the contact name, then the
                    // number.
                    notificationData.setContactName(checkForMaskDetails(phone, contactName));
                    notificationData.setCountData(conversationData.countData);
                    notificationData.setMessageEntityList(conversationData.messageEntityList);
                    notificationData.setTopUnreadMessagesForMask(conversationData.topUnreadMessagesForMask);
                    notificationData.setMask(phone);
                    notificationData.setPerson(notificationRequest.getPerson());
                    if(messageEntity!=null && messageEntity.getType()!=null) {
                        notificationData.setType(messageEntity.getType().name());
                    }
                    notificationData.setCustomNotification(notificationRequest.isCustomNotification());
                    // Also rebuilds summaryBuilder as a side effect, which
                    // createNotificationManager posts below.
                    NotificationCompat.Builder notificationBuilder = createNotificationBuilder(notificationData);

                    // A fresh request code per call, taken from the truncated timestamp, keeps
                    // each tap PendingIntent separate. FLAG_UPDATE_CURRENT replaces the extras if
                    // one with the same code and an equal intent already exists.
                    int requestId = (int) TimeUtils.currentTimestamp();
                    Intent notifyIntent = new Intent(context, MainActivity.class);
                    // CLEAR_TASK together with NEW_TASK starts MainActivity in a fresh task,
                    // dropping any activities already open in the app's task.
                    notifyIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    if (data != null) {
                        notifyIntent.putExtras(data);
                    }

                    PendingIntent notifyPendingIntent = PendingIntent.getActivity(context, requestId, notifyIntent, PendingIntent.FLAG_UPDATE_CURRENT);

                    // Both action intents use notificationId as their request code. Their actions
                    // differ, so they stay distinct PendingIntents rather than replacing one
                    // another.
                    PendingIntent pMarkAsRead = createActionFirstIntent(context, notificationId, lastMessageId, conversationData.messageEntityList, phone, contactName, conversationEntity);
                    PendingIntent pReplyNotification = createActionSecondIntent(context, notificationId, lastMessageId, phone, contactName, conversationEntity);

                    notificationBuilder.addAction(sActionIconFirst, sActionTextFirst, pMarkAsRead);
                    // The second button is added only when setupActionButtonText chose a second
                    // action.
                    if (!TextUtils.isEmpty(sActionSecond)) {
                        notificationBuilder.addAction(actionIconSecond, sActionTextSecond, pReplyNotification);
                    }
                    notificationBuilder.setContentIntent(notifyPendingIntent);
                    createNotificationManager(context, notificationId, notificationBuilder, notificationData);
                }
            }.execute();

        }
    }

    /**
     * @param context Takes the current Context
     * @Action : Method used for cancel all notification
     */
    public static void cancelAllNotification(Context context) {
        // Removes every notification this app has posted, including the group summary.
        NotificationManagerCompat.from(context).cancelAll();
    }

    /**
     * @param context        Takes the current Context
     * @param notificationId takes unique notification id for cancel the current Notification.
     * @param notification   Notification request data object
     * @Action : Method used for Notification instance settings
     */
    private static void createNotificationManager(Context context, int notificationId, NotificationCompat.Builder notification, NotificationData notificationData) {
        // Settings are applied to the builder first, because build() fixes them into the
        // notification. The message is posted under its conversation ID and the summary under
        // GROUP_NOTIFICATION_ID, each replacing an earlier post with the same ID.
        NotificationManagerCompat notificationManager = NotificationManagerCompat.from(notificationData.getContext());
        applyNotificationSetting(context, notification);
        Log.e("TAG", "createNotificationManager notificationId : " + notificationId);
        notificationManager.notify(notificationId, notification.build());
        notificationManager.notify(GROUP_NOTIFICATION_ID, summaryBuilder.build());
    }

    /**
     * @param context             Takes the current Context
     * @param notificationManager manager in which the channel is registered
     * @Action : Method used for create the message notification channel with the ringtone, light and vibration settings of the user
     */
    public static NotificationChannel createNotificationChannel(Context context, NotificationManager notificationManager) {
        // The tone comes from the "notification tone name" preference, else the system default
        // notification sound, and the bundled messenger sound if that resolves to Uri.EMPTY. On
        // Android, once a channel with this ID exists, calling this again does not change its
        // sound, lights or vibration.
        Preferences prefs = Preferences.getInstance(context);
        NotificationChannel channel;

        Uri soundUri;
        if (TextUtils.isEmpty(prefs.getString("notification tone name"))) {
            Uri defaultSoundUri = RingtoneManager.getActualDefaultRingtoneUri(context, RingtoneManager.TYPE_NOTIFICATION);
            soundUri = defaultSoundUri;
        } else {
            soundUri = Uri.parse(prefs.getString("notification tone name"));
        }

        if (Uri.EMPTY.equals(soundUri)) {
            Uri defaultTone = Uri.parse(ContentResolver.SCHEME_ANDROID_RESOURCE + "://" + context.getPackageName() + "/" + R.raw.messenger);
            soundUri = defaultTone;
        }


        // IMPORTANCE_HIGH lets messages make sound and appear as heads-up notifications. Lights
        // and vibration follow the preferences, both on by default, and the light is red.
        channel = new NotificationChannel(NOTIFICATION_CHANNEL_ID, NOTIFICATION_CHANNEL_NAME, NotificationManager.IMPORTANCE_HIGH);
        AudioAttributes audioAttributes = new AudioAttributes.Builder().setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                .setUsage(AudioAttributes.USAGE_NOTIFICATION).build();
        channel.enableLights(prefs.getBoolean("is_notification_light_enabled", true));
        channel.setLightColor(Color.rgb(255, 0, 0));
        channel.enableVibration(prefs.getBoolean("is_vibration_enabled", true));
        channel.setSound(soundUri, audioAttributes);
        notificationManager.createNotificationChannel(channel);
        return channel;
    }

    /**
     * @param context we optimized the notification ringtone and vibrated based on the user settings
     * @Action : Method used to play the sounds and vibrated on the behalf of notification options.
     */
    private static void applyNotificationSetting(Context context, NotificationCompat.Builder notification) {
        // Resolves the tone like createNotificationChannel does, but also falls back to the
        // default sound when READ_EXTERNAL_STORAGE is not granted.
        Preferences prefs = Preferences.getInstance(context);
        Uri soundUri;
        if (TextUtils.isEmpty(prefs.getString("notification tone name")) || context.checkCallingOrSelfPermission(android.Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            Uri defaultSoundUri = RingtoneManager.getActualDefaultRingtoneUri(context, RingtoneManager.TYPE_NOTIFICATION);
            soundUri = defaultSoundUri;
        } else {
            soundUri = Uri.parse(prefs.getString("notification tone name"));
        }

        if (Uri.EMPTY.equals(soundUri)) {
            Uri defaultTone = Uri.parse(ContentResolver.SCHEME_ANDROID_RESOURCE + "://" + context.getPackageName() + "/" + R.raw.messenger);
            soundUri = defaultTone;
        }
        // Before Android O the builder itself carries sound, light and vibration; from O on the
        // channel decides them. setDefaults overwrites the DEFAULT_ALL set in
        // createNotificationBuilder, so only vibration, or nothing when vibration is off, is left
        // to the system defaults.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            notification.setSound(soundUri, AudioManager.STREAM_NOTIFICATION);
            if (prefs.getBoolean("is_notification_light_enabled", true)) {
                // Red light blinking 1000 ms on and 1000 ms off.
                notification.setLights(Color.rgb(255, 0, 0), 1000, 1000);
            }
            if (prefs.getBoolean("is_vibration_enabled", true)) {
                notification.setDefaults(NotificationCompat.DEFAULT_VIBRATE);
            } else {
                notification.setDefaults(0);
            }
        } else {
            notification.setDefaults(NotificationCompat.DEFAULT_VIBRATE);
        }
    }

    /**
     * @param context         Takes the current Context
     * @param notificationId  takes unique notification id for cancel the current Notification.
     * @param lastMessageId   takes last message Id for add the current message status and mark as read
     * @param messageEntities takes unread messages to decide whether all of them are marked as read
     * @param mobileNumber    takes mobile number for add the notification data.
     * @param contactName     takes contact name for add the notification data, falls back to the mobile number
     * @param conversation    takes conversation entity for add the current conversation information
     * @Action : Method used for Performed the Action First(Mark as read or Copy Otp)
     */

    private static PendingIntent createActionFirstIntent(Context context, int notificationId, String lastMessageId, List<Message> messageEntities, String mobileNumber, String contactName, Conversation conversation) {
        // The receiver reads these extras to act without opening the app. The action string comes
        // from sActionFirst, so setupActionButtonText must have run first.
        Intent intent = new Intent(context, NotificationActionReceiver.class);
        intent.putExtra("notification_id", notificationId);
        intent.putExtra("message_id", lastMessageId);
        // Example: three unread messages give true, so the receiver is told to mark all of them as
        // read; one message gives false.
        intent.putExtra("mark_all_as_read", messageEntities.size() > 1);
        intent.putExtra("mobile_number", mobileNumber);
        intent.putExtra("otp_number", sOtpNumber);
        intent.putExtra("contact_name", TextUtils.isEmpty(contactName) ? mobileNumber : contactName);
        intent.putExtra("conversationtype", conversation.getType());
        if (conversation.getSubType() != null) {
            intent.putExtra("conversationSubType", conversation.getSubType());
        }
        intent.putExtra("thumb", conversation.getImage());
        intent.putExtra("is_bot", conversation.isBot());
        intent.setAction(sActionFirst);
        // FLAG_CANCEL_CURRENT cancels an earlier PendingIntent with the same code and an equal
        // intent. An older button for this conversation then stops working, and only the newest
        // extras are delivered.
        return PendingIntent.getBroadcast(context, notificationId, intent, PendingIntent.FLAG_CANCEL_CURRENT);
    }

    /**
     * @param context        Takes the current Context
     * @param notificationId takes unique notification id for cancel the current Notification.
     * @param lastMessageId  takes last message Id for add the current message status and mark as read
     * @param mobileNumber   takes mobile number for add the notification data.
     * @param contactName    takes contact name for add the notification data, falls back to the mobile number
     * @param conversation   takes conversation entity for add the current conversation information
     * @Action : Method used for Performed the Action Second (Reply or Delete Message)
     */
    private static PendingIntent createActionSecondIntent(Context context, int notificationId, String lastMessageId, String mobileNumber, String contactName, Conversation conversation) {
        PendingIntent pendingIntent;
        // Carries the same extras as the first action except the OTP and the mark-all flag. The
        // action comes from sActionSecond, which createNotification attaches to a button only when
        // it is not empty.
        Intent intent = new Intent(context, NotificationActionReceiver.class);
        intent.putExtra("notification_id", notificationId);
        intent.putExtra("message_id", lastMessageId);
        intent.setAction(sActionSecond);
        intent.putExtra("mobile_number", mobileNumber);
        intent.putExtra("conversationtype", conversation.getType());
        intent.putExtra("thumb", conversation.getImage());
        intent.putExtra("is_bot", conversation.isBot());
        if (conversation.getSubType() != null) {
            intent.putExtra("conversationSubType", conversation.getSubType());
        }
        intent.putExtra("contact_name", TextUtils.isEmpty(contactName) ? mobileNumber : contactName);
        pendingIntent = PendingIntent.getBroadcast(context, notificationId, intent, PendingIntent.FLAG_CANCEL_CURRENT);

        return pendingIntent;
    }

    /**
     * @param message last received message
     * @Action : Method used for extract the Otp of the last received message, from its mml for Otp messages or else from its text.
     */
    private static void extractOtpNumber(Message message) {
        // Reset first so an OTP from an earlier message never carries over to this one.
        sOtpNumber = "";
        if (message != null) {
            // The content must be a EvrilorTextMessage, or this throws.
            String msg = ((EvrilorTextMessage) message.getContent()).getText();
            // Messages already tagged as OTP take the value from the "OTP" key of their mml JSON,
            // parsed as a string map. If the key is missing, the result stays empty.
            if (SmsCategory.OTP.name().equals(message.getSubCategory())) {
                if (message.getMml() != null) {
                    Type type = new TypeToken<Map<String, String>>() {
                    }.getType();
                    Gson gson = new Gson();
                    Map<String, String> myMap = gson.fromJson(message.getMml(), type);
                    if (myMap != null && myMap.containsKey("OTP")) {
                        sOtpNumber = myMap.get("OTP");
                    }
                }
            } else {
                // Matches a keyword, one character, 4 to 8 digits, one character and an optional
                // keyword; or a message that starts with 4 to 8 digits, one character and a
                // keyword. Keywords are not bounded by word breaks, so "is" also matches inside
                // words such as "This".
                String pattern = "((is|otp|password|key|code|CODE|KEY|OTP|PASSWORD).[0-9]{4,8}.(is|otp|password|key|code|CODE|KEY|OTP|PASSWORD)?)|(^[0-9]{4,8}.(is|otp|password|key|code|CODE|KEY|OTP|PASSWORD))";
                Pattern otpPattern = Pattern.compile(pattern, Pattern.CASE_INSENSITIVE | Pattern.DOTALL);
                // Only the first match is used. Example: "Your otp 482913 for login" matches "otp
                // 482913 ", and "4821 is your code" matches "4821 is".
                Matcher matcher = otpPattern.matcher(msg);
                if (matcher.find()) {
                    int count = matcher.groupCount();
                    if (count >= 1) {
                        // The whole match: the text of whichever alternative matched.
                        sOtpNumber = matcher.group();
                        if (sOtpNumber != null) {
                            // Runs of non-digits become single spaces, then the ends are trimmed,
                            // so "otp 482913 " gives "482913". The single characters around the
                            // digits may themselves be digits, so "otp 123456789" comes out as all
                            // nine digits.
                            sOtpNumber = sOtpNumber.replaceAll("[^0-9]+", " ").trim();
                        }
                    }
                }
            }
        }
    }

    /*
     * @Action : Method used for initialise the group summary notification
     */
    private static void buildSummaryNotification(NotificationData notificationData) {
        // Rebuilds the shared summary on each message. It has a small icon and a tap intent but no
        // text of its own, and as group summary it collapses the notifications sharing GROUP_KEY.
        // The build() result here is discarded; createNotificationManager builds it again when
        // posting.
        summaryBuilder = new NotificationCompat.Builder(notificationData.getContext(), NOTIFICATION_CHANNEL_ID);
        int requestId = (int) TimeUtils.currentTimestamp();
        Intent notifyIntent = new Intent(notificationData.getContext(), MainActivity.class);
        // Tapping the summary opens MainActivity without extras, clearing the activities above an
        // existing instance.
        notifyIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        PendingIntent notifyPendingIntent = PendingIntent.getActivity(notificationData.getContext(), requestId, notifyIntent, PendingIntent.FLAG_UPDATE_CURRENT);

        summaryBuilder
                .setWhen(System.currentTimeMillis())
                .setSmallIcon(R.drawable.ic_launcher_foreground)
                .setShowWhen(true)
                .setAutoCancel(true)
                .setGroup(GROUP_KEY)
                .setGroupSummary(true)
                .setContentIntent(notifyPendingIntent)
                .build();
    }

    /**
     * @param notificationData takes notification content data.
     * @Action : Method used for initialize the Notification builder.
     */
    private static NotificationCompat.Builder createNotificationBuilder(NotificationData notificationData) {
        // Each unread message becomes a line attributed to the same sender Person, in list order,
        // so the last one (the newest after the reverse) shows as latest. The text is read by
        // casting the content to EvrilorTextMessage.
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(notificationData.getContext(), notificationData.getChannelId());
        NotificationCompat.MessagingStyle messagingStyle = new NotificationCompat.MessagingStyle(notificationData.getPerson());

        for (Message messageEntity : notificationData.topUnreadMessagesForMask) {
            String message = ((EvrilorTextMessage) messageEntity.getContent()).getText();
            messagingStyle.addMessage(new NotificationCompat.MessagingStyle.Message(message, messageEntity.getMessageTimestamp(), notificationData.getPerson()));
            // Group-conversation mode is on only below Android R. It is set once per message, but
            // the value is the same each time.
            messagingStyle.setGroupConversation(Build.VERSION.SDK_INT < Build.VERSION_CODES.R);
        }
        notificationBuilder.setStyle(messagingStyle);

        // DEFAULT_ALL is later replaced by applyNotificationSetting. setOnlyAlertOnce stops a
        // repost under the same notification ID from alerting again while it is still shown.
        notificationBuilder.setDefaults(NotificationCompat.DEFAULT_ALL);
        notificationBuilder.setOnlyAlertOnce(true);
        // The later setAutoCancel(true) wins, so tapping dismisses the notification. "msg" is the
        // same value as NotificationCompat.CATEGORY_MESSAGE.
        notificationBuilder.setAutoCancel(false);
        notificationBuilder.setCategory("msg");

        notificationBuilder.setSmallIcon(R.drawable.ic_launcher_foreground);
        notificationBuilder.setGroup(GROUP_KEY);
        notificationBuilder.setPriority(NotificationCompat.PRIORITY_MAX);
        notificationBuilder.setCategory("msg");
        notificationBuilder.setShowWhen(true);

        // Before Android N the message notification itself is also flagged as a group summary.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            notificationBuilder.setGroupSummary(true);
        }
        // VISIBILITY_PRIVATE keeps the message content hidden on a secure lock screen.
        notificationBuilder.setVisibility(NotificationCompat.VISIBILITY_PRIVATE);
        notificationBuilder.setAutoCancel(true);
        buildSummaryNotification(notificationData);
        return notificationBuilder;
    }

    // Builds the sender shown in the messaging style, from the mask details or else from the device contact
    private static Person getPersonObject(String mobileNumber, String contactname) {
        Person.Builder person;
        // A mask with a non-empty display name wins, with its bitmap as the icon when it has one.
        // The lookup is why createNotification calls this from doInBackground.
        Sdk yellowPagesSDK = MainApplication.getInstance().getYellowPagesSDK();
        SenderProfile maskDetails = yellowPagesSDK == null ? null : yellowPagesSDK.getMask(mobileNumber, CropShape.CIRCULAR, null, 2000L);

        if (maskDetails != null && (maskDetails == null || !TextUtils.isEmpty(maskDetails.getDisplayName()))) {
            person = new Person.Builder();
            person.setBot(false);
            person.setName(maskDetails.getDisplayName());
            person.setIcon(maskDetails.getBitmap() == null ? null : IconCompat.createWithBitmap(maskDetails.getBitmap()));
            return person.build();
        }

        // The Triple holds the contact name first and the photo URI second; a non-empty contact
        // name replaces the one passed in. Example: no name and no photo gives the number as name,
        // and a name without a photo gives that name with no icon.
        Triple<String, String, String> contactUserDetails = SmsUtils.getContactUserDetails(MainApplication.getContext(), mobileNumber);
        if (contactUserDetails != null) {
            if (!TextUtils.isEmpty(contactUserDetails.getFirst())) {
                contactname = contactUserDetails.getFirst();
            }
            String imageURI = contactUserDetails.getSecond();
            if (TextUtils.isEmpty(imageURI) && TextUtils.isEmpty(contactname)) {
                person = new Person.Builder();
                person.setBot(false);
                person.setName(mobileNumber);
                return person.build();
            } else if (!TextUtils.isEmpty(contactname) && TextUtils.isEmpty(imageURI)) {
                person = new Person.Builder();
                person.setBot(false);
                person.setName(contactname);
                return person.build();
            } else {
                // With a photo, the bitmap is loaded and cropped for the icon, and the source
                // bitmap is recycled only after the Person is built. An IOException drops the
                // icon; any other exception uses the photo's content URI as the icon instead.
                try {
                    final ContentResolver cr = MainApplication.getContext().getContentResolver();
                    final Bitmap bitmap = MediaStore.Images.Media.getBitmap(cr, Uri.parse(imageURI));
                    person = new Person.Builder();
                    person.setBot(false);
                    person.setName(contactname);
                    person.setIcon(IconCompat.createWithBitmap(MessageUtils.getCroppedBitmap(bitmap)));
                    Person person1 = person.build();
                    bitmap.recycle();
                    return person1;
                } catch (IOException e) {
                    Logger.printStackTrace(e);
                    person = new Person.Builder();
                    person.setBot(false);
                    person.setName(contactname);
                    return person.build();
                } catch (Exception e) {
                    Logger.printStackTrace(e);
                    person = new Person.Builder();
                    person.setBot(false);
                    person.setName(contactname);
                    person.setIcon(IconCompat.createWithContentUri(imageURI));
                    return person.build();
                }
            }
        }
        // When no contact details are found, the name passed in is used as it is.
        person = new Person.Builder();
        person.setBot(false);
        person.setName(contactname);
        return person.build();
    }

    /**
     * The first button copies the OTP when one was found. Otherwise the newest unread message is
     * classified by sender mask and body, defaulting to PERSONAL for an empty list: personal
     * senders get mark-as-read and reply, while transactional, promotional and OTP senders get
     * mark-as-read and block. Results go to the shared static fields read by createNotification
     * and both action-intent methods.
     */
    private static void setupActionButtonText(Context context, List<Message> unreadMessageEntityList) {
        if (!TextUtils.isEmpty(sOtpNumber)) {
            sActionFirst = "io.evrilor.smsapp.COPY";
            sActionSecond = "io.evrilor.smsapp.DELETE";
            sActionTextFirst = context.getString(R.string.copy_otp);
            sActionTextSecond = context.getString(R.string.delete_message);
            sActionIconFirst = R.drawable.icn_copy_notification;
            actionIconSecond = R.drawable.icn_gray_delete;
        } else {
            SmsCategory conversationType = SmsCategory.PERSONAL;
            if (null != unreadMessageEntityList && unreadMessageEntityList.size() > 0) {
                Message lastMessageFromConversation = unreadMessageEntityList.get(unreadMessageEntityList.size() - 1);
                String mask = lastMessageFromConversation.getMask();
                String body = ((EvrilorTextMessage) lastMessageFromConversation.getContent()).getText();
                conversationType = MessageUtils.getConversationType(mask, body);
            }
            if (SmsCategory.PERSONAL == conversationType) {
                sActionFirst = "io.evrilor.smsapp.MARK_AS_READ";
                sActionSecond = "io.evrilor.smsapp.REPLY";
                sActionTextFirst = context.getString(R.string.mark_as_read);
                sActionTextSecond = context.getString(R.string.reply);
                actionIconSecond = R.drawable.icn_reply_notification;
            } else if (SmsCategory.TRANSACTIONAL == conversationType || SmsCategory.PROMOTIONAL == conversationType || SmsCategory.OTP == conversationType) {
                sActionFirst = "io.evrilor.smsapp.MARK_AS_READ";
                sActionSecond = "io.evrilor.smsapp.MARK_AS_BLOCK";
                sActionTextFirst = context.getString(R.string.mark_as_read);
                sActionTextSecond = context.getString(R.string.block);
                actionIconSecond = R.drawable.icn_mark_as_block;
            }
        }
    }

    /**
     * Picks the notification title: the contact name, or the number when the name is empty. A mask
     * display name overrides both when the SDK is present and returns one. Unlike getPersonObject,
     * this runs on the main thread inside onPostExecute.
     */
    private static String checkForMaskDetails(String mobileNumber, String contactname) {
        String result = contactname;
        Sdk yellowPagesSDK = MainApplication.getInstance().getYellowPagesSDK();
        if (TextUtils.isEmpty(result)) {
            result = mobileNumber;
        }
        if (yellowPagesSDK != null) {
            SenderProfile maskDetails = yellowPagesSDK.getMask(mobileNumber, CropShape.CIRCULAR, null, 1000L);
            if (maskDetails != null && !TextUtils.isEmpty(maskDetails.getDisplayName())) {
                result = maskDetails.getDisplayName();
            }
        }
        return result;
    }


}
