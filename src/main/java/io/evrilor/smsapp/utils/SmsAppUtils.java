package io.evrilor.smsapp.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.provider.Telephony;
import android.telephony.SmsMessage;
import android.telephony.SubscriptionInfo;
import android.telephony.SubscriptionManager;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.text.format.DateUtils;
import android.text.style.BackgroundColorSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.util.Pair;

import com.evrilor.registration.utils.SimUtils;
import com.google.gson.Gson;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import app.contact.model.ContactEntry;
import app.contacts.ContactDeleteHandler;
import app.messaging.model.Channel;
import app.messaging.model.DeliveryStatus;
import app.messaging.model.Direction;
import app.messaging.model.SmsCategory;
import app.ui.binding.BubbleBinding;

import io.evrilor.sms.R;
import io.evrilor.smsapp.app.MainApplication;
import io.evrilor.smsapp.database.AppDatabase;
import io.evrilor.smsapp.database.dao.MessageDao;
import io.evrilor.smsapp.database.entities.Conversation;
import io.evrilor.smsapp.database.entities.Message;
import io.evrilor.smsapp.ui.reply.view.MessageReplyActivity;
import io.evrilor.soip.android.sdk.SDK;
import io.evrilor.soip.android.sdk.SMS;
import io.evrilor.soip.android.sdk.StructuredMessage;
import io.evrilor.soip.sdk.message.EvrilorTextMessage;

/**
 * App-wide static helpers: default SMS app, SIM data, the system SMS provider, message
 * classification, formatting of dates and texts, and the conversation screen.
 */
public class SmsAppUtils {

    private static final int CALL_PHONE_REQUEST_CODE = 1005;

    /**
     * Highlight of a search match inside a message.
     */
    private static final int HIGHLIGHT_COLOR = 0xCCFFBA00;

    public static boolean isDefaultSmsApp(Context context) {
        return SimUtils.isDefaultSmsApp(context);
    }

    public static String intentToString(Intent intent) {
        return SimUtils.intentToString(intent);
    }

    public static void logToFile(Context context, String text) {
        SimUtils.writeLogToDownloads(context, text);
    }

    /**
     * The SIM slot used when the user has not chosen one: the slot of the default SMS subscription.
     */
    public static int getDefaultSelectedSim(Context context) {
        return SimUtils.getDefaultSmsSimSlot(context);
    }

    /**
     * Carrier name (first) and subscription id (second) of the SIM in slot, or null when the slot
     * has no active subscription or the phone-state permission is missing.
     */
    public static Pair<String, Integer> getSimSubscriptionInfo(Context context, int slot) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP_MR1
                || ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            return null;
        }
        SubscriptionManager subscriptionManager = SubscriptionManager.from(context);
        SubscriptionInfo subscriptionInfo = subscriptionManager.getActiveSubscriptionInfoForSimSlotIndex(slot);
        if (subscriptionInfo == null) {
            return null;
        }
        String carrierName = subscriptionInfo.getCarrierName() != null ? subscriptionInfo.getCarrierName().toString() : "";
        return new Pair<>(carrierName, subscriptionInfo.getSubscriptionId());
    }

    /**
     * The channel (carrier) name and subscription id a message in slot goes through.
     */
    public static Pair<String, Integer> getChanelName(Context context, int slot) {
        return getSimSubscriptionInfo(context, slot);
    }

    /**
     * The "via" text of a message: its carrier, its SIM or the data channel.
     */
    public static String getViaText(Context context, Message message) {
        return MessageViewBindings.getViaText(context, message);
    }

    /**
     * Classification of an SMS by the on-device AI SDK, or null while the SDK is not available.
     * Must not run on the main thread.
     */
    public static StructuredMessage getMessageClassificationDetails(final String phoneNumber, final String text, final int simSlot, final long timestamp) {
        SDK sdk = MainApplication.getAiSDK();
        if (sdk == null) {
            return null;
        }
        return sdk.classify(new SMS() {
            @Override
            public String msg() {
                return text;
            }

            @Override
            public String sender() {
                return phoneNumber;
            }

            @Override
            public int simSlot() {
                return simSlot;
            }

            @Override
            public long ts() {
                return timestamp;
            }
        });
    }

    /**
     * The SmsCategory named by a classification category, PERSONAL for an unknown one.
     */
    public static SmsCategory getConversationTypeFromCategory(String category) {
        if (!TextUtils.isEmpty(category)) {
            for (SmsCategory smsCategory : SmsCategory.values()) {
                if (smsCategory.name().equalsIgnoreCase(category)) {
                    return smsCategory;
                }
            }
        }
        return SmsCategory.PERSONAL;
    }

    /**
     * The classification category of an SmsCategory (inverse of getConversationTypeFromCategory).
     */
    public static String getCategoryFromConversationType(SmsCategory smsCategory) {
        return smsCategory != null ? smsCategory.name() : "";
    }

    /**
     * Classifies the message again and stores the card, entities and category on it. Without a
     * classification the message is returned unchanged.
     */
    public static Message classifyForVisualizationMessage(Message message) {
        String text = message.getContent() instanceof EvrilorTextMessage ? ((EvrilorTextMessage) message.getContent()).getText() : "";
        StructuredMessage structuredMessage = getMessageClassificationDetails(message.getMask(), text, message.getIncomingSIMID(), message.getMessageTimestamp());
        if (structuredMessage != null) {
            message.setType(getConversationTypeFromCategory(structuredMessage.category()));
            message.setInboxMSS(!"C010".equals(structuredMessage.mssid()) ? structuredMessage.mssid() : "");
            message.setMml(new Gson().toJson(structuredMessage.mml().entities()));
            message.setStructuredJSON(structuredMessage.asJSON());
            message.setSubCategory(structuredMessage.subCategory());
        }
        return message;
    }

    /**
     * True when a received message is stored under one of these system message ids.
     */
    public static boolean checkIfIncomingMessageExistsWithSystemMessageId(List<String> systemMessageIds) {
        MessageDao messageDao = AppDatabase.getInstance(MainApplication.getContext()).messageDAO();
        for (String systemMessageId : systemMessageIds) {
            for (Message message : messageDao.get(systemMessageId)) {
                if (message.getDirection() == Direction.INCOMING) {
                    return true;
                }
            }
        }
        return false;
    }

    public static void deleteSMSFromDefaultDB(Context context, Uri uri, Message[] messages) {
        MessageReplyActivity.deleteSMSFromDefaultDB(context, uri, messages);
    }

    public static void deleteSMSFromDefaultDB(Context context, Uri uri, String[] messageIds) {
        SimUtils.deleteSmsByIds(context, uri, messageIds);
    }

    /**
     * Marks the last message of each conversation unread in the system SMS provider.
     */
    public static void updateConversationAsUnreadInDefaultSMSDb(Context context, Conversation... conversations) {
        MessageDao messageDao = AppDatabase.getInstance(context).messageDAO();
        for (Conversation conversation : conversations) {
            List<Message> messages = messageDao.getLastMessageForAMask(conversation.getMask(), 1);
            MessageReplyActivity.updateSMSAsUnreadInDefaultDB(context, Telephony.Sms.CONTENT_URI, messages.toArray(new Message[0]));
        }
    }

    /**
     * Opens the conversation screen on this conversation, at position in the pager.
     */
    public static void launchMessageReplyActivity(Context context, Conversation conversation, int position, boolean isFromBlock) {
        Intent intent = new Intent(context, MessageReplyActivity.class);
        putConversationExtras(intent, conversation);
        intent.putExtra("pager_position", position);
        intent.putExtra("is_from", isFromBlock);
        context.startActivity(intent);
    }

    /**
     * Opens the conversation screen on this conversation to forward message into it.
     */
    public static void launchMessageActivityForForward(Activity activity, Conversation conversation, Message message) {
        Intent intent = new Intent(activity, MessageReplyActivity.class);
        putConversationExtras(intent, conversation);
        intent.putExtra("key_forward_message", message.getContent() instanceof EvrilorTextMessage ? ((EvrilorTextMessage) message.getContent()).getText() : "");
        activity.startActivity(intent);
    }

    private static void putConversationExtras(Intent intent, Conversation conversation) {
        intent.putExtra("mask", conversation.getMask());
        intent.putExtra("contact_name", conversation.getDisplay());
        intent.putExtra("thumb", conversation.getImage());
        intent.putExtra("is_bot", conversation.isBot());
        intent.putExtra("conversationtype", conversation.getType());
        intent.putExtra("conversationSubType", conversation.getSubType());
        intent.putExtra("conversationTypeOriginal", conversation.getOriginalConversationType());
    }

    /**
     * Calls the number, after asking for the call permission (request 1005) when needed.
     */
    public static void callToPhone(String phoneNumber, Activity activity) {
        if (TextUtils.isEmpty(phoneNumber)) {
            return;
        }
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.CALL_PHONE}, CALL_PHONE_REQUEST_CODE);
        } else {
            Intent intent = new Intent(Intent.ACTION_CALL);
            intent.setData(Uri.parse("tel:" + phoneNumber));
            activity.startActivity(intent);
        }
    }

    /**
     * The display name, or the mask when there is none.
     */
    public static String getDisplayName(String display, String mask) {
        return !TextUtils.isEmpty(display) ? display : mask;
    }

    /**
     * The colour of the conversation's letter tile, used for its toolbar.
     */
    public static int getThemeColor(Context context, String display, String mask) {
        TypedArray colors = context.getResources().obtainTypedArray(R.array.letter_tile_colors);
        try {
            return pickColor(getDisplayName(display, mask), colors);
        } finally {
            colors.recycle();
        }
    }

    /**
     * A colour of colors chosen by the key, the same key always getting the same colour.
     */
    public static int pickColor(String key, TypedArray colors) {
        int index = Math.abs((key == null ? 0 : key.hashCode()) % colors.length());
        return colors.getColor(index, Color.GRAY);
    }

    /**
     * A recipient chip (buble_lyt) showing the contact; tapping its delete handler removes the
     * recipient (event 118).
     */
    public static View createContactTextView(ContactEntry contactEntry, Activity activity, LinearLayout container) {
        BubbleBinding binding = BubbleBinding.inflate(LayoutInflater.from(activity), container, false);
        binding.setContact(contactEntry);
        binding.setViewModel(new ContactDeleteHandler());
        binding.executePendingBindings();
        return binding.getRoot();
    }

    /**
     * The letter tile of a recipient.
     */
    public static ImageView createTile(Activity activity, LinearLayout container, String name) {
        int tileSize = activity.getResources().getDimensionPixelSize(R.dimen.letter_tile_size);
        ImageView imageView = new ImageView(activity);
        imageView.setImageBitmap(new LetterTileProvider(activity).getLetterTile(name, name, tileSize, tileSize));
        imageView.setLayoutParams(new LinearLayout.LayoutParams(tileSize, tileSize));
        return imageView;
    }

    /**
     * True when every message is a data message that was sent, so it can be sent again by SMS.
     */
    public static boolean getVisibilityStatus(List<Message> messages) {
        if (messages == null || messages.isEmpty()) {
            return false;
        }
        for (Message message : messages) {
            if (message == null || message.getChannel() != Channel.DATA || message.getMessageStatus() != DeliveryStatus.SENT) {
                return false;
            }
        }
        return true;
    }

    /**
     * The shared contact appended on a new line to the text already typed.
     */
    public static String getFormattedShareContact(String text, String sharedContact) {
        return TextUtils.isEmpty(text) ? sharedContact : text + "\n" + sharedContact;
    }

    /**
     * Remaining characters of the current SMS part and the number of parts, e.g. "150/1", or ""
     * for an empty text.
     */
    public static String characterCounter(String text) {
        if (TextUtils.isEmpty(text)) {
            return "";
        }
        int[] length = SmsMessage.calculateLength(text, false);
        return length[2] + "/" + length[0];
    }

    /**
     * The phone number with its last four digits hidden.
     */
    public static String replaceLastFourNumber(Context context, String phoneNumber) {
        if (phoneNumber == null || phoneNumber.length() < 4) {
            return phoneNumber;
        }
        return phoneNumber.substring(0, phoneNumber.length() - 4) + "XXXX";
    }

    public static boolean isEnglishLetterOrDigit(char c) {
        return (c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z') || (c >= '0' && c <= '9');
    }

    /**
     * The time pattern of the system's 12- or 24-hour setting.
     */
    public static String getSystemPreferredTimeFormat() {
        return DateFormat.is24HourFormat(MainApplication.getContext()) ? "HH:mm" : "hh:mm a";
    }

    /**
     * A date header (isHeader) or a list time: the time for today, otherwise the date.
     */
    public static String getFormattedTimeDate(long timestamp, Context context, boolean isHeader) {
        String pattern;
        if (isHeader) {
            pattern = "dd MMM yyyy";
        } else if (DateUtils.isToday(timestamp)) {
            pattern = getSystemPreferredTimeFormat();
        } else {
            pattern = "dd/MM/yyyy";
        }
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(timestamp));
    }

    /**
     * text with the search input marked at index: highlighted for the current match, bold
     * otherwise.
     */
    public static Spannable getSpannableMessageBody(String input, String text, int index, boolean highLight) {
        Spannable spannable = new SpannableString(text);
        if (index > -1 && index + input.length() <= text.length()) {
            Object span = highLight ? new BackgroundColorSpan(HIGHLIGHT_COLOR) : new StyleSpan(Typeface.BOLD);
            spannable.setSpan(span, index, index + input.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spannable;
    }
}
