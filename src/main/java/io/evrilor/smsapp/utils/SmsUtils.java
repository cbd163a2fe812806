/*
 * Helpers for the SMS screens. DiffUtil callbacks let list adapters tell which messages,
 * conversations, search results and contacts changed. Contact lookups query the ContactsContract
 * providers, and other helpers parse SMS URIs, write a row into an SMS provider table and send
 * text through SmsManager. Most contact lookups read only the first row, close the cursor and
 * return plain values, with null when the query throws or gives no cursor. sendSMS links each
 * outgoing message to SmsReceiver through sent and delivered broadcasts that carry the message id.
 */
package io.evrilor.smsapp.utils;

import android.app.PendingIntent;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.provider.ContactsContract;
import android.provider.Telephony;
import android.telephony.SmsManager;
import android.text.TextUtils;

import androidx.core.util.Pair;
import androidx.recyclerview.widget.DiffUtil;

import io.evrilor.sms.R;
import io.evrilor.smsapp.database.entities.ContactEntity;
import com.evrilor.registration.utils.Triple;
import io.evrilor.smsapp.database.entities.Conversation;
import io.evrilor.smsapp.database.entities.Message;
import io.evrilor.smsapp.database.entities.SearchResult;
import io.evrilor.smsapp.receiver.SmsReceiver;
import app.messaging.model.SmsCategory;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SmsUtils {

    /**
     * Messages are matched by id, ignoring case, and count as unchanged when timestamp and status
     * both match, so changes to any other field do not cause a rebind.
     */
    public static final DiffUtil.ItemCallback<Message> MESSAGE_ENTITY_DIFF_CALLBACK = new DiffUtil.ItemCallback<Message>() {
        @Override
        public boolean areItemsTheSame(Message oldItem, Message newItem) {
            return oldItem.getMessageId().equalsIgnoreCase(newItem.getMessageId());
        }

        @Override
        public boolean areContentsTheSame(Message oldItem, Message newItem) {
            return ((newItem.getMessageTimestamp() == oldItem.getMessageTimestamp()) &&
                    newItem.getMessageStatus() == oldItem.getMessageStatus());
        }
    };
    /**
     * Conversations are the same item when their ids match. Contents are equal only when the last
     * timestamp and the unread flag match and isContactUpdated returns true for the name and
     * image.
     */
    public static final DiffUtil.ItemCallback<Conversation> CONVERSATION_ENTITY_DIFF_CALLBACK = new DiffUtil.ItemCallback<Conversation>() {
        @Override
        public boolean areItemsTheSame(Conversation oldItem, Conversation newItem) {
            return oldItem.getConversationId() == newItem.getConversationId();
        }

        @Override
        public boolean areContentsTheSame(Conversation oldItem, Conversation newItem) {
            return (newItem.getConversationId() == oldItem.getConversationId() &&
                    newItem.getLastMessageTimestamp() == oldItem.getLastMessageTimestamp() &&
                    newItem.isUnread() == oldItem.isUnread() && isContactUpdated(newItem, oldItem));
        }
    };

    /**
     * Uses the same identity rule as CONVERSATION_ENTITY_DIFF_CALLBACK, but compares last
     * timestamp, unread count and type, and ignores the contact name and image.
     */
    public static final DiffUtil.ItemCallback<Conversation> TRANSACTION_ENTITY_DIFF_CALLBACK = new DiffUtil.ItemCallback<Conversation>() {
        @Override
        public boolean areItemsTheSame(Conversation oldItem, Conversation newItem) {
            return oldItem.getConversationId() == newItem.getConversationId();
        }

        @Override
        public boolean areContentsTheSame(Conversation oldItem, Conversation newItem) {
            return (newItem.getLastMessageTimestamp() == oldItem.getLastMessageTimestamp() &&
                    newItem.getNoOfUnreadMessages() == oldItem.getNoOfUnreadMessages()) &&
                    oldItem.getType() == newItem.getType();
        }
    };

    /**
     * Search results are keyed on getMask(), ignoring case; a row is rebound only when its matched
     * keyword changes, so a new query that matches the same keyword leaves it as it is.
     */
    public static final DiffUtil.ItemCallback<SearchResult> GLOBAL_SEARCH_ENTITY_DIFF_CALLBACK = new DiffUtil.ItemCallback<SearchResult>() {
        @Override
        public boolean areItemsTheSame(SearchResult oldItem, SearchResult newItem) {
            return oldItem.getMask().equalsIgnoreCase(newItem.getMask());
        }

        @Override
        public boolean areContentsTheSame(SearchResult oldItem, SearchResult newItem) {
            return (oldItem.getMatchedKeyword().equalsIgnoreCase(newItem.getMatchedKeyword()));
        }
    };

    /**
     * Both checks compare getMask() ignoring case, so two items that are the same item always have
     * equal contents and the diff never rebinds a matched contact.
     */
    public static final DiffUtil.ItemCallback<ContactEntity> FORWARD_CONTACT_DIFF_UTIL = new DiffUtil.ItemCallback<ContactEntity>() {
        @Override
        public boolean areItemsTheSame(ContactEntity oldItem, ContactEntity newItem) {
            return oldItem.getMask().equalsIgnoreCase(newItem.getMask());
        }

        @Override
        public boolean areContentsTheSame(ContactEntity oldItem, ContactEntity newItem) {
            return (oldItem.getMask().equalsIgnoreCase(newItem.getMask()));
        }
    };


    /**
     * Checks only that the device has telephony hardware, not that a SIM is present or that a
     * permission is granted.
     */
    private static boolean canSendSMS(Context context) {
        return context.getPackageManager()
                .hasSystemFeature(PackageManager.FEATURE_TELEPHONY);
    }

    public static String extractMessageId(Uri uri) {
        String extractedId = null;
        Pattern p = Pattern.compile("^content.+?/(\\d+)$", 34);
        Matcher m = p.matcher(uri.toString());
        if (m.find()) {
            extractedId = m.group(1);
        }
        return extractedId;
    }

    /**
     * Builds shareable contact text: the display name from the first phone row, formatted by
     * share_contact_name_format, followed by every phone number of the contact, each formatted by
     * share_contact_number_format, in cursor order. Returns null if the query throws or gives no
     * cursor, and an empty string when the contact has no phone rows.
     */
    public static String getContactFromId(Context context, String id) {
        Cursor phone = null;
        ContentResolver cr = context.getContentResolver();
        try {
            phone = cr.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null,
                    ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = ?",
                    new String[]{id}, null);
        } catch (Exception e) {
        }

        if (phone == null)
            return null;

        StringBuilder name = new StringBuilder();
        StringBuilder number = new StringBuilder();

        while (phone.moveToNext()) {
            if (TextUtils.isEmpty(name)) {
                name.append(context.getString(R.string.share_contact_name_format, phone.getString(phone.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME))));
            }
            number.append(context.getString(R.string.share_contact_number_format, phone.getString(phone.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER))));
        }
        if (!phone.isClosed()) {
            phone.close();
        }
        name.append(number);

        return name.toString();
    }

    /**
     * Returns -1 for an empty number, a null context or no match. When several rows match, the _ID
     * of the last row wins, because the loop overwrites phoneContactID on every row.
     */
    public static int getContactIDFromNumber(String contactNumber, Context ctx) {
        if (TextUtils.isEmpty(contactNumber) || ctx == null) {
            return -1;
        }

        // The number is encoded because it becomes a path segment of the PhoneLookup filter URI,
        // where characters such as # or spaces would otherwise break the URI.
        contactNumber = Uri.encode(contactNumber);
        int phoneContactID = -1;
        Cursor contactLookupCursor = ctx.getContentResolver().query(Uri.withAppendedPath(ContactsContract.PhoneLookup.CONTENT_FILTER_URI, contactNumber),
                new String[]{ContactsContract.PhoneLookup.DISPLAY_NAME, ContactsContract.PhoneLookup._ID, ContactsContract.PhoneLookup.PHOTO_THUMBNAIL_URI}, null, null, null);
        while (contactLookupCursor.moveToNext()) {
            phoneContactID = contactLookupCursor.getInt(contactLookupCursor.getColumnIndexOrThrow(ContactsContract.PhoneLookup._ID));
        }
        contactLookupCursor.close();
        return phoneContactID;
    }

    /**
     * Looks up the number in PhoneLookup and returns the display name and photo thumbnail URI of
     * the first match. A number with no match gives a Pair of two nulls, while a failed query
     * gives null itself, so callers must handle both.
     */
    public static Pair<String, String> getContactUserDetail(Context context, String number) {
        ContentResolver cr = context.getContentResolver();
        String userName = null;
        String image = null;
        Uri uri = Uri.withAppendedPath(ContactsContract.PhoneLookup.CONTENT_FILTER_URI,
                Uri.encode(number));
        Cursor cursor = null;

        try {
            cursor = cr.query(uri,
                    new String[]{ContactsContract.PhoneLookup.DISPLAY_NAME, ContactsContract.PhoneLookup.PHOTO_THUMBNAIL_URI}, null, null, null);
        } catch (Exception e) {
        }
        if (cursor == null) {
            return null;
        }
        if (cursor.moveToFirst()) {
            userName = cursor.getString(cursor.getColumnIndex(ContactsContract.PhoneLookup.DISPLAY_NAME));
            image = cursor.getString(cursor.getColumnIndex(ContactsContract.PhoneLookup.PHOTO_THUMBNAIL_URI));
        }
        if (!cursor.isClosed()) {
            cursor.close();
        }

        return new Pair<>(userName, image);
    }

    /**
     * Runs the same PhoneLookup filter on query as getContactUserDetail and adds the matched
     * NUMBER as the third value; no match gives three nulls and a failed query gives null.
     */
    public static Triple<String, String, String> getContactUserDetailFromId(Context context, String query) {
        ContentResolver cr = context.getContentResolver();
        String userName = null;
        String image = null;
        String number = null;

        Uri uri = Uri.withAppendedPath(ContactsContract.PhoneLookup.CONTENT_FILTER_URI,
                Uri.encode(query));
        Cursor cursor = null;

        try {
            cursor = cr.query(uri,
                    new String[]{ContactsContract.CommonDataKinds.Identity.DISPLAY_NAME, ContactsContract.CommonDataKinds.Phone.PHOTO_THUMBNAIL_URI, ContactsContract.PhoneLookup.NUMBER}, null, null, null);
        } catch (Exception e) {
        }
        if (cursor == null) {
            return null;
        }
        if (cursor.moveToFirst()) {
            userName = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Identity.DISPLAY_NAME));
            image = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts.PHOTO_THUMBNAIL_URI));
            number = cursor.getString(cursor.getColumnIndex(ContactsContract.PhoneLookup.NUMBER));
        }
        if (!cursor.isClosed()) {
            cursor.close();
        }

        return new Triple<>(userName, image, number);
    }

    /**
     * Same lookup, returning name, thumbnail URI and the row's _ID as a string, in that order; the
     * third value differs from getContactUserDetailFromId, which returns the number there.
     */
    public static Triple<String, String, String> getContactUserDetails(Context context, String number) {
        ContentResolver cr = context.getContentResolver();
        String userName = null;
        String image = null;
        String id = null;
        Uri uri = Uri.withAppendedPath(ContactsContract.PhoneLookup.CONTENT_FILTER_URI,
                Uri.encode(number));
        Cursor cursor = null;

        try {
            cursor = cr.query(uri,
                    new String[]{ContactsContract.PhoneLookup.DISPLAY_NAME, ContactsContract.PhoneLookup.PHOTO_THUMBNAIL_URI, ContactsContract.CommonDataKinds.Phone._ID}, null, null, null);
        } catch (Exception e) {
        }
        if (cursor == null) {
            return null;
        }
        if (cursor.moveToFirst()) {
            userName = cursor.getString(cursor.getColumnIndex(ContactsContract.PhoneLookup.DISPLAY_NAME));
            image = cursor.getString(cursor.getColumnIndex(ContactsContract.PhoneLookup.PHOTO_THUMBNAIL_URI));
            id = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts._ID));
        }
        if (!cursor.isClosed()) {
            cursor.close();
        }

        return new Triple<>(userName, image, id);
    }

    /**
     * Reads the scheme-specific part of a URI and drops everything from the first '?'; for example
     * smsto:12345?body=hi gives 12345, and with no '?' the whole part is returned.
     * getSchemeSpecificPart decodes escapes, so %2B comes back as +.
     */
    public static String getRecipients(Uri uri) {
        String base = uri.getSchemeSpecificPart();
        int pos = base.indexOf('?');
        return (pos == -1) ? base : base.substring(0, pos);
    }

    /**
     * Returns the moved_to_tab text filled with the tab name for PERSONAL, TRANSACTIONAL or
     * PROMOTIONAL, and an empty string for any other value, null included.
     */
    public static String getTabTitle(Context context, SmsCategory smsCategory) {
        String message = "";
        if (SmsCategory.PERSONAL == smsCategory)
            message = context.getString(R.string.moved_to_tab, context.getString(R.string.personal_tab));
        else if (SmsCategory.TRANSACTIONAL == smsCategory)
            message = context.getString(R.string.moved_to_tab, context.getString(R.string.trans_tab));
        else if (SmsCategory.PROMOTIONAL == smsCategory)
            message = context.getString(R.string.moved_to_tab, context.getString(R.string.promo_tab));
        return message;
    }

    /**
     * Writes a row with address, body, the current time as DATE_SENT and READ set to 0 into the
     * provider table named by uri. It returns the new row's URI from ContentResolver.insert, which
     * is null if the provider inserts nothing.
     */
    public static Uri insertSms(String smsTo, String smsBody, Context context, Uri uri) {
        ContentValues values = new ContentValues();
        values.put(Telephony.TextBasedSmsColumns.ADDRESS, smsTo);
        values.put(Telephony.TextBasedSmsColumns.BODY, smsBody);
        values.put(Telephony.TextBasedSmsColumns.DATE_SENT, System.currentTimeMillis());
        values.put(Telephony.TextBasedSmsColumns.READ, 0);

        return context.getContentResolver().insert(uri, values);

    }


    /**
     * Returns false, so the conversation row is redrawn, when a name or image appears where there
     * was none, or when old and new values are both non-empty and differ ignoring case. For
     * example, with images unchanged, old display null and new "Sam" gives false, while old "Sam"
     * and new null gives true.
     */
    private static boolean isContactUpdated(Conversation newItem,
                                            Conversation oldItem) {
        if (oldItem.getDisplay() == null && newItem.getDisplay() != null) {
            return false;
        }
        if (oldItem.getImage() == null && newItem.getImage() != null) {
            return false;
        }

        if (!TextUtils.isEmpty(newItem.getDisplay()) && !TextUtils.isEmpty(oldItem.getDisplay())) {
            if (!newItem.getDisplay().equalsIgnoreCase(oldItem.getDisplay())) {
                return false;
            }
        }

        if (!TextUtils.isEmpty(newItem.getImage()) && !TextUtils.isEmpty(oldItem.getImage())) {
            return newItem.getImage().equalsIgnoreCase(oldItem.getImage());
        }

        return true;
    }

    public static void readAllSms(Context mContext) {
        Uri messageUri = Uri.parse("content://sms/inbox");
        Cursor cur = mContext.getContentResolver().query(messageUri, null, null, null, null);

        while (cur.moveToNext()) {
            for (int i = 0; i < cur.getCount(); i++) {
                String id = cur.getString(cur.getColumnIndexOrThrow("_id"));
                String threadId = cur.getString(cur.getColumnIndexOrThrow("thread_id"));
                String body = cur.getString(cur.getColumnIndexOrThrow("body"));
                String type = cur.getString(cur.getColumnIndexOrThrow("type"));
                String timestamp = cur.getString(cur.getColumnIndexOrThrow("date"));
                String address = cur.getString(cur.getColumnIndexOrThrow("address"));
            }
        }
        cur.close();
    }

    /**
     * Returns without sending on a device without telephony. Otherwise it picks the SmsManager for
     * simIDToSendSMS on API 22 and above, or the default one when the id is 0 or the API is older.
     * It then splits the text with divideMessage and sends every part in one multipart call, each
     * part with sent and delivery PendingIntents that broadcast to SmsReceiver with message_id.
     */
    public static void sendSMS(Context context, String address,
                               String message, String id, int simIDToSendSMS) {
        Logger.d("sendSms", "sendSMS: " + message);

        if (!canSendSMS(context)) {
            return;
        }

        int permissionCode;

        Intent sentIntent = new Intent();
        sentIntent.setClass(context, SmsReceiver.class);
        sentIntent.setAction("io.evrilor.smsapp.SENT_ACT");
        sentIntent.putExtra("message_id", id);

        Intent deliverIntent = new Intent();
        deliverIntent.setClass(context, SmsReceiver.class);
        deliverIntent.setAction("io.evrilor.smsapp.SMS_DELIVER");
        deliverIntent.putExtra("message_id", id);

        //Send sms
        SmsManager smsManager;
        if (simIDToSendSMS != 0) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
                smsManager = SmsManager.getSmsManagerForSubscriptionId(simIDToSendSMS);
            } else {
                smsManager = SmsManager.getDefault();
            }
        } else
            smsManager = SmsManager.getDefault();

        ArrayList<String> texts = smsManager.divideMessage(message);
        if (texts != null && texts.size() > 0) {
            ArrayList<PendingIntent> sentIntents = new ArrayList<>();
            ArrayList<PendingIntent> deliveryIntents = new ArrayList<>();
            for (int i = 0; i < texts.size(); i++) {
                permissionCode = (int) TimeUtils.currentTimestamp();

                // FLAG_UPDATE_CURRENT makes a PendingIntent that matches an existing one take this
                // intent's extras, so the broadcast carries the current message_id.
                PendingIntent pendingIntentSent = PendingIntent.getBroadcast(context,
                        permissionCode, sentIntent, PendingIntent.FLAG_UPDATE_CURRENT);

                PendingIntent pendingIntentDeliver = PendingIntent.getBroadcast(context,
                        permissionCode, deliverIntent, PendingIntent.FLAG_UPDATE_CURRENT);
                sentIntents.add(pendingIntentSent);
                deliveryIntents.add(pendingIntentDeliver);
            }
            try {
                // Any exception from the send, such as a SecurityException when SEND_SMS is not
                // granted, is recorded through Logger.printStackTrace instead of reaching the
                // caller; results arrive later at SmsReceiver.
                smsManager.sendMultipartTextMessage(address, null, texts, sentIntents, deliveryIntents);
            } catch (Exception e) {
                Logger.printStackTrace(e);
            }
        } else {
            // This single-part path runs only when divideMessage returns null or an empty list,
            // and it has no try/catch, so an exception from sendTextMessage reaches the caller.
            permissionCode = (int) TimeUtils.currentTimestamp();

            PendingIntent sendIntent = PendingIntent.getBroadcast(context,
                    permissionCode, sentIntent, PendingIntent.FLAG_UPDATE_CURRENT);
            PendingIntent deliveryIntent = PendingIntent.getBroadcast(context,
                    permissionCode, deliverIntent, PendingIntent.FLAG_UPDATE_CURRENT);

            smsManager.sendTextMessage(address, null, message, sendIntent, deliveryIntent);
        }
    }
}
