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

import io.evrilor.smsapp.database.AppDatabase;
import io.evrilor.smsapp.database.entities.Conversation;
import io.evrilor.smsapp.TestDevice;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowLooper;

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
