package io.evrilor.smsapp.receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.provider.Telephony;
import android.telephony.SmsManager;
import android.widget.TextView;

import androidx.core.app.NotificationCompat;

import app.conversation.ConversationRepository;
import app.messaging.model.DeliveryStatus;
import app.messaging.model.SmsCategory;
import app.sms.data.SmsService;

import io.evrilor.sms.R;
import io.evrilor.smsapp.TestDevice;
import io.evrilor.smsapp.database.AppDatabase;
import io.evrilor.smsapp.database.entities.Conversation;
import io.evrilor.smsapp.database.entities.Message;
import io.evrilor.smsapp.ui.widget.FlashDialogActivity;
import io.evrilor.smsapp.utils.Preferences;
import io.evrilor.smsapp.utils.SmsUtils;
import io.evrilor.soip.sdk.message.EvrilorTextMessage;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowSmsManager;

import java.io.ByteArrayOutputStream;
import java.time.Instant;
import java.util.ArrayList;
import java.util.List;

/**
 * An incoming SMS reaches the app as Android delivers it to the default SMS app: an explicit
 * SMS_DELIVER broadcast to SmsReceiver carrying the raw 3GPP PDUs and the SIM's extras.
 */
@RunWith(RobolectricTestRunner.class)
public class SmsReceiverTest {

    private static final String FRIEND = "+919876543210";
    private static final String FRIEND_MASK = "+91 98765 43210";
    private static final String BANK = "AD-HDFCBK";
    private static final String BANK_MASK = "HDFCBK";
    private static final int SUBSCRIPTION = 1;

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        TestDevice.makeDefaultSmsAppWithAllPermissions(app);
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_TELEPHONY, true);
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_TELEPHONY_MESSAGING, true);
        // background work of the app's AsyncTasks runs at once; their results still go through
        // the main looper
        TestDevice.runAsyncTasksAtOnceInTheBackground();
        AppDatabase.getInstance(app).clearAllTables();
    }

    // the database instance and the preferences outlive the test; leave them as at the start
    @After
    public void tearDown() {
        AppDatabase.getInstance(app).clearAllTables();
        Preferences.getInstance(app).setBoolean("is_notification_enabled", true);
    }

    /**
     * Two senders: each message is written to the system inbox and to the app's database under
     * its sender's conversation and category, unread, and a notification with the sender and the
     * text is posted on the app's message channel.
     */
    @Test
    public void receivedSmsIsStoredUnderItsConversationAndNotified() {
        deliver(app, deliverPdu(FRIEND, "Are we meeting today", false));
        deliver(app, deliverPdu(BANK, "Rs 500 debited from your account", false));

        List<ContentValues> inbox = new ArrayList<>();
        for (ShadowContentResolver.InsertStatement insert : shadowOf(app.getContentResolver()).getInsertStatements()) {
            if (insert.getUri().equals(Telephony.Sms.Inbox.CONTENT_URI)) {
                inbox.add(insert.getContentValues());
            }
        }
        assertEquals(2, inbox.size());
        assertEquals(FRIEND, inbox.get(0).getAsString(Telephony.Sms.ADDRESS));
        assertEquals("Are we meeting today", inbox.get(0).getAsString(Telephony.Sms.BODY));
        assertEquals(BANK, inbox.get(1).getAsString(Telephony.Sms.ADDRESS));

        Conversation friend = conversation(FRIEND_MASK);
        assertEquals(SmsCategory.PERSONAL, friend.getType());
        assertEquals(1L, friend.getNoOfUnreadMessages());
        assertTrue(friend.isUnread());
        assertEquals("Are we meeting today", text(friend));
        Conversation bank = conversation(BANK_MASK);
        assertEquals(SmsCategory.TRANSACTIONAL, bank.getType());
        assertEquals(1L, bank.getNoOfUnreadMessages());
        assertEquals(1, AppDatabase.getInstance(app).conversationDAO().getUnreadCount(SmsCategory.PERSONAL));
        assertEquals(1, AppDatabase.getInstance(app).conversationDAO().getUnreadCount(SmsCategory.TRANSACTIONAL));

        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification notification = shadowOf(manager).getNotification((int) friend.getConversationId());
        assertNotNull(notification);
        assertNotNull(manager.getNotificationChannel(notification.getChannelId()));
        NotificationCompat.MessagingStyle style =
                NotificationCompat.MessagingStyle.extractMessagingStyleFromNotification(notification);
        assertEquals(FRIEND_MASK, style.getUser().getName().toString());
        assertEquals("Are we meeting today", style.getMessages().get(0).getText().toString());
        assertNotNull(shadowOf(manager).getNotification((int) bank.getConversationId()));
    }

    /**
     * A second SMS from the same sender joins its conversation: two unread, the newer one last,
     * also in the notification.
     */
    @Test
    public void secondSmsFromSameSenderJoinsItsConversation() {
        deliver(app, deliverPdu(FRIEND, "Are we meeting today", false));
        deliver(app, deliverPdu(FRIEND, "At six", false, 30));

        assertEquals(1, AppDatabase.getInstance(app).conversationDAO().get(FRIEND_MASK).size());
        Conversation friend = conversation(FRIEND_MASK);
        assertEquals(2L, friend.getNoOfUnreadMessages());
        assertEquals("At six", text(friend));
        assertEquals(2, AppDatabase.getInstance(app).messageDAO().getTotalUnreadCount(FRIEND_MASK).getMessageCount());

        // the notification shows its last line as the latest: the newer message
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        List<NotificationCompat.MessagingStyle.Message> lines = NotificationCompat.MessagingStyle
                .extractMessagingStyleFromNotification(shadowOf(manager).getNotification((int) friend.getConversationId()))
                .getMessages();
        assertEquals("At six", lines.get(lines.size() - 1).getText().toString());
    }

    /**
     * A class-0 (flash) SMS is shown at once in FlashDialogActivity, which OK closes; it is not
     * stored.
     */
    @Test
    public void flashSmsOpensFlashDialog() {
        deliver(app, deliverPdu(FRIEND, "Flash alert", true));

        Intent started = shadowOf(app).getNextStartedActivity();
        assertNotNull(started);
        assertEquals(FlashDialogActivity.class.getName(), started.getComponent().getClassName());
        FlashDialogActivity dialog = Robolectric.buildActivity(FlashDialogActivity.class, started).setup().get();
        assertEquals("Flash alert", ((TextView) dialog.findViewById(R.id.description)).getText().toString());
        dialog.findViewById(R.id.ok_button).performClick();
        assertTrue(dialog.isFinishing());
        assertNull(AppDatabase.getInstance(app).conversationDAO().getConversationFromMask(FRIEND_MASK));
    }

    /**
     * The sent and delivered results that SmsManager returns through the PendingIntents of
     * SmsUtils.sendSMS set the outgoing message's status: a failed send marks it FAILED, a sent
     * one SENT and, with delivery reports on, the status report marks it DELIVERED at the
     * report's discharge time.
     */
    @Test
    public void sentAndDeliveredResultsSetTheOutgoingMessageStatus() {
        ShadowSmsManager sim = shadowOf(SmsManager.getSmsManagerForSubscriptionId(SUBSCRIPTION));
        String failed = send("Hello");
        sendResult(sim.getLastSentMultipartTextMessageParams().getSentIntents().get(0),
                SmsManager.RESULT_ERROR_GENERIC_FAILURE, null);
        assertEquals(DeliveryStatus.FAILED, status(failed));

        String sent = send("Hello again");
        List<PendingIntent> sentIntents = sim.getLastSentMultipartTextMessageParams().getSentIntents();
        List<PendingIntent> deliveryIntents = sim.getLastSentMultipartTextMessageParams().getDeliveryIntents();
        sendResult(sentIntents.get(0), Activity.RESULT_OK, null);
        assertEquals(DeliveryStatus.SENT, status(sent));
        Preferences.getInstance(app).setBoolean("is_sms_delivery_report_on", true);
        Intent report = new Intent();
        report.putExtra("pdu", statusReportPdu(FRIEND));
        report.putExtra("format", "3gpp");
        sendResult(deliveryIntents.get(0), Activity.RESULT_OK, report);
        Message message = AppDatabase.getInstance(app).messageDAO().get(sent).get(0);
        assertEquals(DeliveryStatus.DELIVERED, message.getMessageStatus());
        assertEquals(Instant.parse("2025-01-15T10:30:05Z").toEpochMilli(), message.getDeliveredTimestamp());
    }

    /**
     * With notifications switched off in the notification settings, a received SMS is still
     * stored but posts no notification.
     */
    @Test
    public void notificationsOffReceivedSmsPostsNoNotification() {
        Preferences.getInstance(app).setBoolean("is_notification_enabled", false);
        deliver(app, deliverPdu(FRIEND, "Are we meeting today", false));

        assertEquals("Are we meeting today", text(conversation(FRIEND_MASK)));
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals(0, shadowOf(manager).size());
    }

    /**
     * With delivery reports off, a status report leaves a sent message's status as SENT.
     */
    @Test
    public void deliveryReportsOffDeliveredReportLeavesMessageSent() {
        ShadowSmsManager sim = shadowOf(SmsManager.getSmsManagerForSubscriptionId(SUBSCRIPTION));
        String sent = send("Hello");
        sendResult(sim.getLastSentMultipartTextMessageParams().getSentIntents().get(0), Activity.RESULT_OK, null);
        Preferences.getInstance(app).setBoolean("is_sms_delivery_report_on", false);
        Intent report = new Intent();
        report.putExtra("pdu", statusReportPdu(FRIEND));
        report.putExtra("format", "3gpp");
        sendResult(sim.getLastSentMultipartTextMessageParams().getDeliveryIntents().get(0), Activity.RESULT_OK, report);
        assertEquals(DeliveryStatus.SENT, status(sent));
    }

    // the app's send path: stores the outgoing message, then hands it to SmsManager of the SIM
    private String send(String text) {
        String messageId = ConversationRepository.getInstance(SmsService.class).preSending(null, FRIEND,
                new EvrilorTextMessage(text), "", DeliveryStatus.SENDING, 0, null, 0L, null);
        SmsUtils.sendSMS(app, FRIEND, text, messageId, SUBSCRIPTION);
        return messageId;
    }

    // the radio's result comes back as the initial result code of the PendingIntent's broadcast,
    // a status report as its fill-in extras
    private void sendResult(PendingIntent pendingIntent, int resultCode, Intent fillIn) {
        Intent intent = new Intent(shadowOf(pendingIntent).getSavedIntent());
        if (fillIn != null) {
            intent.fillIn(fillIn, 0);
        }
        app.sendOrderedBroadcast(intent, null, null, null, resultCode, null, null);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private DeliveryStatus status(String messageId) {
        return AppDatabase.getInstance(app).messageDAO().get(messageId).get(0).getMessageStatus();
    }

    private Conversation conversation(String mask) {
        return AppDatabase.getInstance(app).conversationDAO().getConversationFromMask(mask);
    }

    private static String text(Conversation conversation) {
        return ((EvrilorTextMessage) conversation.getLastMessageData().getContent()).getText();
    }

    /**
     * What the telephony stack broadcasts to the default SMS app's receiver for a single-part SMS
     * received on SIM slot 0.
     */
    public static void deliver(Context app, byte[] pdu) {
        Intent intent = new Intent(Telephony.Sms.Intents.SMS_DELIVER_ACTION);
        intent.setClass(app, SmsReceiver.class);
        intent.putExtra("pdus", new byte[][]{pdu});
        intent.putExtra("format", "3gpp");
        intent.putExtra("subscription", SUBSCRIPTION);
        intent.putExtra("phone", 0);
        intent.putExtra("slot", 0);
        app.sendBroadcast(intent);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * A 3GPP TS 23.040 SMS-DELIVER PDU: no SMSC, the sender as an international number or an
     * alphanumeric name, GSM 7-bit text, class 0 when flash.
     */
    public static byte[] deliverPdu(String sender, String text, boolean flash) {
        return deliverPdu(sender, text, flash, 0);
    }

    /** The same, sent the given number of seconds (under half an hour) after the PDUs' 10:30:00. */
    public static byte[] deliverPdu(String sender, String text, boolean flash, int second) {
        int minute = 30 + second / 60;
        second %= 60;
        ByteArrayOutputStream pdu = new ByteArrayOutputStream();
        pdu.write(0x00);
        pdu.write(0x04);
        if (sender.startsWith("+")) {
            writeNumber(pdu, sender);
        } else {
            pdu.write((sender.length() * 7 + 3) / 4);
            pdu.write(0xD0);
            pdu.writeBytes(pack(sender));
        }
        pdu.write(0x00);
        pdu.write(flash ? 0x10 : 0x00);
        pdu.writeBytes(new byte[]{0x52, 0x10, 0x51, 0x01, (byte) ((minute % 10) << 4 | minute / 10),
                (byte) ((second % 10) << 4 | second / 10), 0x00});
        pdu.write(text.length());
        pdu.writeBytes(pack(text));
        return pdu.toByteArray();
    }

    /**
     * A 3GPP TS 23.040 SMS-STATUS-REPORT for a message to recipient: received by the service
     * centre at 2025-01-15 10:30:00 UTC, delivered (discharged) at 10:30:05.
     */
    private static byte[] statusReportPdu(String recipient) {
        ByteArrayOutputStream pdu = new ByteArrayOutputStream();
        pdu.write(0x00);
        pdu.write(0x06);
        pdu.write(0x01);
        writeNumber(pdu, recipient);
        pdu.writeBytes(new byte[]{0x52, 0x10, 0x51, 0x01, 0x03, 0x00, 0x00});
        pdu.writeBytes(new byte[]{0x52, 0x10, 0x51, 0x01, 0x03, 0x50, 0x00});
        pdu.write(0x00);
        return pdu.toByteArray();
    }

    // an international number: its digit count, the type of address, then swapped BCD digits
    private static void writeNumber(ByteArrayOutputStream pdu, String number) {
        String digits = number.substring(1);
        pdu.write(digits.length());
        pdu.write(0x91);
        for (int i = 0; i < digits.length(); i += 2) {
            int low = digits.charAt(i) - '0';
            int high = i + 1 < digits.length() ? digits.charAt(i + 1) - '0' : 0xF;
            pdu.write(high << 4 | low);
        }
    }

    // GSM 7-bit packing; letters, digits, space and - keep their ASCII codes in the GSM alphabet
    private static byte[] pack(String text) {
        byte[] packed = new byte[(text.length() * 7 + 7) / 8];
        for (int i = 0; i < text.length(); i++) {
            int bit = i * 7;
            int septet = text.charAt(i);
            packed[bit / 8] |= (byte) (septet << (bit % 8));
            if (bit % 8 > 1) {
                packed[bit / 8 + 1] |= (byte) (septet >> (8 - bit % 8));
            }
        }
        return packed;
    }
}
