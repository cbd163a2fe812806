package io.evrilor.smsapp.receiver;

import static io.evrilor.smsapp.receiver.SmsReceiverTest.deliver;
import static io.evrilor.smsapp.receiver.SmsReceiverTest.deliverPdu;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import app.messaging.model.SmsCategory;

import io.evrilor.smsapp.TestDevice;
import io.evrilor.smsapp.database.AppDatabase;
import io.evrilor.smsapp.database.entities.Conversation;
import io.evrilor.smsapp.database.entities.Message;
import io.evrilor.smsapp.utils.SmsAppUtils;
import io.evrilor.soip.android.sdk.StructuredMessage;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;
import java.util.concurrent.FutureTask;

/**
 * A received SMS goes through the on-device classifier with the model shipped in the assets: its
 * category picks the tab, its card and entities are stored on the message.
 */
@RunWith(RobolectricTestRunner.class)
public class SmsClassificationTest {

    private static final String BANK = "AD-HDFCBK";
    private static final String BANK_MASK = "HDFCBK";

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        TestDevice.makeDefaultSmsAppWithAllPermissions(app);
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_TELEPHONY, true);
        TestDevice.runAsyncTasksAtOnceInTheBackground();
        AppDatabase.getInstance(app).clearAllTables();
    }

    // the database instance outlives the test (the repository keeps it); leave it empty
    @After
    public void tearDown() {
        AppDatabase.getInstance(app).clearAllTables();
    }

    /**
     * An OTP is stored with sub-category OTP, card C005 and the OTP entity, under the
     * transactional tab, and its notification offers to copy that OTP.
     */
    @Test
    public void receivedOtpIsClassifiedStoredAndOfferedForCopying() {
        deliver(app, deliverPdu(BANK, "Your OTP is 482913 for login", false));

        Conversation conversation = AppDatabase.getInstance(app).conversationDAO().getConversationFromMask(BANK_MASK);
        Message message = AppDatabase.getInstance(app).messageDAO().get(conversation.getLastMessageId()).get(0);
        assertEquals("OTP", message.getSubCategory());
        assertEquals("C005", message.getInboxMSS());
        assertEquals("{\"OTP\":\"482913\"}", message.getMml());
        assertEquals(SmsCategory.TRANSACTIONAL, message.getType());
        assertEquals(1, AppDatabase.getInstance(app).conversationDAO().getUnreadCount(SmsCategory.TRANSACTIONAL));
        assertEquals("482913", copyOtpOf(conversation));
    }

    /**
     * The copy-OTP button takes the OTP from the classifier's entity, also where the text itself
     * names no OTP in the notification's own pattern.
     */
    @Test
    public void copyOtpComesFromTheClassifiedEntity() {
        deliver(app, deliverPdu(BANK, "Use 913482 as your OTP", false));

        assertEquals("913482", copyOtpOf(AppDatabase.getInstance(app).conversationDAO().getConversationFromMask(BANK_MASK)));
    }

    /**
     * A card's entity is the regex match around the word the tagger marks; a value that fails the
     * entity's regex is dropped, the card stays.
     */
    @Test
    public void entitiesAreTheRegexMatchesOfTaggedWords() throws Exception {
        StructuredMessage credited = classify("Rs 2,500.00 credited to your account");
        assertEquals("C003", credited.mssid());
        assertEquals("CREDITED", credited.subCategory());
        assertEquals(Collections.singletonMap("Credit amount", "Rs 2,500.00"), credited.mml().entities());

        StructuredMessage shortOtp = classify("Your OTP is 12 for login");
        assertEquals("C005", shortOtp.mssid());
        assertTrue(shortOtp.mml().entities().isEmpty());
    }

    /**
     * No card without a known word or when the best class scores below the threshold: a new
     * conversation then opens under the sender's tab.
     */
    @Test
    public void noCardWithoutAKnownWordOrBelowTheThresholdAndTheSendersTab() {
        deliver(app, deliverPdu("56070", "Flat 40% off on shoes this weekend only", false));
        Conversation shortCode = AppDatabase.getInstance(app).conversationDAO().getConversationFromMask("56070");
        assertEquals(SmsCategory.PROMOTIONAL, shortCode.getType());
        assertEquals("", AppDatabase.getInstance(app).messageDAO().get(shortCode.getLastMessageId()).get(0).getInboxMSS());

        deliver(app, deliverPdu(BANK, "Your OTP is 482913 and Rs 500 debited", false));
        Conversation bank = AppDatabase.getInstance(app).conversationDAO().getConversationFromMask(BANK_MASK);
        assertEquals(SmsCategory.TRANSACTIONAL, bank.getType());
        assertEquals("", AppDatabase.getInstance(app).messageDAO().get(bank.getLastMessageId()).get(0).getInboxMSS());
    }

    /**
     * A friend's short text that names one card word among everyday words is personal, with no
     * card.
     */
    @Test
    public void everydayTextWithACardWordIsPersonal() {
        deliver(app, deliverPdu("+919876543210", "Dinner at the movie tonight?", false));

        Conversation conversation = AppDatabase.getInstance(app).conversationDAO().getConversationFromMask("+91 98765 43210");
        assertEquals(SmsCategory.PERSONAL, conversation.getType());
        assertEquals("", AppDatabase.getInstance(app).messageDAO().get(conversation.getLastMessageId()).get(0).getInboxMSS());
    }

    // the app classifies off the main thread, as the SDK requires
    private static StructuredMessage classify(String text) throws Exception {
        FutureTask<StructuredMessage> task = new FutureTask<>(() ->
                SmsAppUtils.getMessageClassificationDetails(BANK, text, 0, 0L));
        new Thread(task).start();
        return task.get();
    }

    // the OTP that the notification's first (copy) button hands on
    private String copyOtpOf(Conversation conversation) {
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification notification = shadowOf(manager).getNotification((int) conversation.getConversationId());
        Intent copy = shadowOf(notification.actions[0].actionIntent).getSavedIntent();
        assertEquals("io.evrilor.smsapp.COPY", copy.getAction());
        return copy.getStringExtra("otp_number");
    }
}
