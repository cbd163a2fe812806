package io.evrilor.smsapp.service;

import static io.evrilor.smsapp.receiver.SmsReceiverTest.deliver;
import static io.evrilor.smsapp.receiver.SmsReceiverTest.deliverPdu;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.provider.Telephony;
import android.widget.EditText;

import io.evrilor.sms.R;
import io.evrilor.smsapp.database.AppDatabase;
import io.evrilor.smsapp.database.entities.Conversation;
import io.evrilor.smsapp.TestDevice;
import io.evrilor.smsapp.ui.home.view.MainActivity;
import io.evrilor.smsapp.ui.reply.view.MessageReplyActivity;
import io.evrilor.smsapp.ui.reply.view.QuickReplyActivity;
import io.evrilor.soip.sdk.message.EvrilorTextMessage;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPausedAsyncTask;


/**
 * The buttons of a new-message notification: each one's PendingIntent reaches
 * NotificationActionReceiver, which starts NotificationActionService to carry the action out.
 */
@RunWith(RobolectricTestRunner.class)
public class NotificationActionServiceTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        TestDevice.makeDefaultSmsAppWithAllPermissions(app);
        TestDevice.runAsyncTasksAtOnceInTheBackground();
        AppDatabase.getInstance(app).clearAllTables();
    }

    // the database instance outlives the test (the repository keeps it); leave it empty
    @After
    public void tearDown() {
        AppDatabase.getInstance(app).clearAllTables();
    }

    /**
     * A personal message offers "mark as read" first: it clears the conversation's unread count
     * and marks its messages read.
     */
    @Test
    public void markAsReadClearsTheUnreadCount() throws Exception {
        deliver(app, deliverPdu("+919876543210", "Are we meeting today", false));
        deliver(app, deliverPdu("+919876543210", "At six", false));
        Conversation conversation = conversation("+91 98765 43210");
        assertEquals(2L, conversation.getNoOfUnreadMessages());

        Notification.Action markAsRead = notificationOf(conversation).actions[0];
        assertEquals("io.evrilor.smsapp.MARK_AS_READ", shadowOf(markAsRead.actionIntent).getSavedIntent().getAction());
        press(markAsRead);

        conversation = conversation("+91 98765 43210");
        assertEquals(0L, conversation.getNoOfUnreadMessages());
        assertFalse(conversation.isUnread());
        assertEquals(0, AppDatabase.getInstance(app).messageDAO().getTotalUnreadCount("+91 98765 43210").getMessageCount());
    }

    /**
     * An OTP message offers "copy OTP" and "delete": delete removes the unread message from the
     * app's database and from the system SMS provider, and with it the emptied conversation.
     */
    @Test
    public void deleteRemovesTheMessage() throws Exception {
        deliver(app, deliverPdu("AD-HDFCBK", "Your OTP is 482913 for login", false));
        Conversation conversation = conversation("HDFCBK");
        String messageId = conversation.getLastMessageId();

        Notification.Action delete = notificationOf(conversation).actions[1];
        assertEquals("io.evrilor.smsapp.DELETE", shadowOf(delete.actionIntent).getSavedIntent().getAction());
        press(delete);

        assertTrue(AppDatabase.getInstance(app).messageDAO().get(messageId).isEmpty());
        assertNull(conversation("HDFCBK"));
        boolean deletedFromSystem = false;
        for (ShadowContentResolver.DeleteStatement statement : shadowOf(app.getContentResolver()).getDeleteStatements()) {
            deletedFromSystem |= statement.getUri().toString().equals(Telephony.Sms.CONTENT_URI + "/" + messageId);
        }
        assertTrue(deletedFromSystem);
    }

    /**
     * An OTP written before its keyword ("482190 is your ...") is found by the pattern's second
     * alternative, and is offered for copying as well.
     */
    @Test
    public void otpWrittenFirstIsOfferedForCopying() {
        deliver(app, deliverPdu("AD-HDFCBK", "482190 is your verification code", false));

        Intent copy = shadowOf(notificationOf(conversation("HDFCBK")).actions[0].actionIntent).getSavedIntent();
        assertEquals("io.evrilor.smsapp.COPY", copy.getAction());
        assertEquals("482190", copy.getStringExtra("otp_number"));
    }

    /**
     * Reply from a personal message's notification opens the quick reply screen; its send and its
     * marking read run on the app's own executors, as on a device, and the conversation ends read
     * with the reply as its last message.
     */
    @Test
    public void quickReplyLeavesTheConversationReadWithTheReplyLast() throws Exception {
        TestDevice.insertOneSim(app, 1);
        deliver(app, deliverPdu("+919876543210", "Are we meeting today", false));
        Notification.Action reply = notificationOf(conversation("+91 98765 43210")).actions[1];
        assertEquals("io.evrilor.smsapp.REPLY", shadowOf(reply.actionIntent).getSavedIntent().getAction());
        ShadowPausedAsyncTask.overrideExecutor(null);
        press(reply);

        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(QuickReplyActivity.class.getName(), started.getComponent().getClassName());
        QuickReplyActivity quickReply = Robolectric.buildActivity(QuickReplyActivity.class, started).setup().get();
        ((EditText) quickReply.findViewById(R.id.reply_edit_bar)).setText("Yes, at six");
        quickReply.findViewById(R.id.send_view).performClick();

        TestDevice.waitFor(() -> {
            Conversation conversation = conversation("+91 98765 43210");
            return !conversation.isUnread() && "Yes, at six".equals(((EvrilorTextMessage) conversation.getLastMessageData().getContent()).getText());
        });
    }

    /**
     * The quick reply screen, still open for one conversation, takes the reply of another
     * conversation's notification: that reply goes to the other conversation.
     */
    @Test
    public void quickReplyStillOpenTakesTheNextConversationsReply() throws Exception {
        TestDevice.insertOneSim(app, 1);
        deliver(app, deliverPdu("+919876543210", "Are we meeting today", false));
        deliver(app, deliverPdu("+919812345678", "Lunch tomorrow?", false));
        Notification.Action replyToAnna = notificationOf(conversation("+91 98765 43210")).actions[1];
        Notification.Action replyToBert = notificationOf(conversation("+91 98123 45678")).actions[1];
        ShadowPausedAsyncTask.overrideExecutor(null);
        press(replyToAnna);
        ActivityController<QuickReplyActivity> quickReply = Robolectric
                .buildActivity(QuickReplyActivity.class, shadowOf(app).getNextStartedActivity()).setup();
        press(replyToBert);
        quickReply.newIntent(shadowOf(app).getNextStartedActivity());

        ((EditText) quickReply.get().findViewById(R.id.reply_edit_bar)).setText("Yes, at one");
        quickReply.get().findViewById(R.id.send_view).performClick();

        TestDevice.waitFor(() -> "Yes, at one".equals(((EvrilorTextMessage) conversation("+91 98123 45678")
                .getLastMessageData().getContent()).getText()));
    }

    /**
     * Tapping a message's notification opens its conversation over the home screen, once: turning
     * the home screen afterwards doesn't open it again.
     */
    @Test
    public void notificationOpensItsConversationOnceNotAgainWhenHomeTurns() {
        deliver(app, deliverPdu("+919876543210", "Are we meeting today", false));
        Intent tap = shadowOf(notificationOf(conversation("+91 98765 43210")).contentIntent).getSavedIntent();
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, tap).setup();
        assertEquals(MessageReplyActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        main.recreate();

        assertNull(shadowOf(app).getNextStartedActivity());
        main.pause().stop().destroy();
    }

    private Notification notificationOf(Conversation conversation) {
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        return shadowOf(manager).getNotification((int) conversation.getConversationId());
    }

    /**
     * The system sends the button's broadcast; the receiver starts the service, whose worker
     * thread carries the action out.
     */
    private void press(Notification.Action action) throws Exception {
        action.actionIntent.send();
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(NotificationActionService.class.getName(), started.getComponent().getClassName());
        Robolectric.buildService(NotificationActionService.class, started).create().startCommand(0, 1);
        for (Looper looper : ShadowLooper.getAllLoopers()) {
            if (looper.getThread().getName().equals("IntentService[NotificationActionService]")) {
                shadowOf(looper).idle();
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    private Conversation conversation(String mask) {
        return AppDatabase.getInstance(app).conversationDAO().getConversationFromMask(mask);
    }
}
