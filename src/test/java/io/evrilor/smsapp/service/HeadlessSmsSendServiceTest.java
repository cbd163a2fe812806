package io.evrilor.smsapp.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.telephony.SmsManager;
import android.telephony.TelephonyManager;

import app.messaging.model.Channel;
import app.messaging.model.DeliveryStatus;
import app.messaging.model.Direction;
import app.messaging.model.SmsCategory;
import io.evrilor.smsapp.TestDevice;

import io.evrilor.smsapp.database.AppDatabase;
import io.evrilor.smsapp.database.entities.Conversation;
import io.evrilor.smsapp.database.entities.Message;
import io.evrilor.soip.sdk.message.EvrilorTextMessage;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowSmsManager;
import org.robolectric.shadows.ShadowSubscriptionManager.SubscriptionInfoBuilder;

import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class HeadlessSmsSendServiceTest {

    private static final String MASK = "+91 98765 43210";

    private final Application app = RuntimeEnvironment.getApplication();

    /** A phone with two SIMs (subscriptions 1 and 2), no contacts, the app as default SMS app. */
    @Before
    public void setUp() throws Exception {
        TestDevice.makeDefaultSmsAppWithAllPermissions(app);
        TestDevice.insertSims(app,
                SubscriptionInfoBuilder.newBuilder().setId(1).setSimSlotIndex(0).buildSubscriptionInfo(),
                SubscriptionInfoBuilder.newBuilder().setId(2).setSimSlotIndex(1).buildSubscriptionInfo());
        TestDevice.noContactsOwnSmsStoreAndAnEmptyDatabase(app);
    }

    /** The database outlives the test (the repository keeps it); leave it empty. */
    @After
    public void tearDown() {
        AppDatabase.getInstance(app).clearAllTables();
    }

    /**
     * "Respond via message" to a number without a conversation: the text goes out by SMS and is
     * stored as the outgoing message of a new conversation.
     */
    @Test
    public void respondViaMessageSendsWithoutAScreen() {
        respondViaMessage("smsto:+919876543210", "Can't talk now");

        ShadowSmsManager.TextMultipartParams sent = awaitSms(1);
        assertEquals("919876543210", sent.getDestinationAddress().replaceAll("\\D", ""));
        assertEquals(Arrays.asList("Can't talk now"), sent.getParts());
        Message stored = AppDatabase.getInstance(app).messageDAO().getLastMessageForAMask(MASK, 1).get(0);
        assertEquals(Direction.OUTGOING, stored.getDirection());
        assertEquals("Can't talk now", ((EvrilorTextMessage) stored.getContent()).getText());
        assertEquals(stored.getMessageId(), AppDatabase.getInstance(app).conversationDAO().getConversationFromMask(MASK).getLastMessageId());
    }

    /**
     * In an existing conversation the reply leaves from the SIM its last message came in on.
     */
    @Test
    public void replyInExistingConversationUsesTheSimOfItsLastMessage() {
        Message last = new Message();
        last.setMessageId("7");
        last.setMask(MASK);
        last.setDirection(Direction.INCOMING);
        last.setContent(new EvrilorTextMessage("call me"));
        last.setChannel(Channel.SMS);
        last.setMessageTimestamp(1000);
        last.setMessageStatus(DeliveryStatus.RECEIVED);
        last.setIncomingSIMID(1);
        Conversation conversation = new Conversation();
        conversation.setMask(MASK);
        conversation.setType(SmsCategory.PERSONAL);
        conversation.setChannels(new ArrayList<>(Arrays.asList(Channel.SMS)));
        conversation.setLastMessageId("7");
        conversation.setLastMessageData(last);
        AppDatabase.getInstance(app).messageDAO().insert(last);
        AppDatabase.getInstance(app).conversationDAO().insert(conversation);

        respondViaMessage("smsto:+919876543210", "In a meeting");

        assertEquals(Arrays.asList("In a meeting"), awaitSms(2).getParts());
        assertEquals(2, AppDatabase.getInstance(app).messageDAO().getLastMessageForAMask(MASK, 5).size());
    }

    /**
     * An empty text is dropped as a missing one is: nothing is stored or sent, and the app goes on
     * (the send's background work runs at once here, its result on the main looper).
     */
    @Test
    public void respondViaMessageWithEmptyTextSendsNothing() {
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);

        respondViaMessage("smsto:+919876543210", "");
        shadowOf(Looper.getMainLooper()).idle();

        assertNull(shadowOf(SmsManager.getSmsManagerForSubscriptionId(1)).getLastSentMultipartTextMessageParams());
        assertTrue(AppDatabase.getInstance(app).messageDAO().getLastMessageForAMask(MASK, 5).isEmpty());
    }

    /** Starts the service the way Android does for a declined call's quick response. */
    private void respondViaMessage(String uri, String text) {
        Intent intent = new Intent(TelephonyManager.ACTION_RESPOND_VIA_MESSAGE, Uri.parse(uri))
                .putExtra(Intent.EXTRA_TEXT, text);
        Robolectric.buildService(HeadlessSmsSendService.class, intent).create().startCommand(0, 1);
    }

    /** Runs the main looper until the background send has reached the SIM's SmsManager. */
    private static ShadowSmsManager.TextMultipartParams awaitSms(int subscriptionId) {
        ShadowSmsManager sms = shadowOf(SmsManager.getSmsManagerForSubscriptionId(subscriptionId));
        TestDevice.waitFor(() -> sms.getLastSentMultipartTextMessageParams() != null);
        return sms.getLastSentMultipartTextMessageParams();
    }
}
