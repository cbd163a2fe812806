package app.inbox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.os.Looper;
import android.telephony.SmsManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.app.NotificationCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import app.messaging.MessageUtils;
import app.messaging.model.Channel;
import app.messaging.model.DeliveryStatus;
import app.messaging.model.Direction;
import app.messaging.model.SmsCategory;
import inboxserver.InboxServer;
import io.evrilor.crypto.app.EvrilorKeyGenerator;
import io.evrilor.crypto.app.EvrilorMessageCrypter;
import io.evrilor.crypto.common.key.EvrilorKeyPair;
import io.evrilor.crypto.common.key.EvrilorPublicKey;
import io.evrilor.sms.R;
import io.evrilor.smsapp.InboxHost;
import io.evrilor.smsapp.TestDevice;
import io.evrilor.smsapp.database.AppDatabase;
import io.evrilor.smsapp.database.entities.Conversation;
import io.evrilor.smsapp.database.entities.Message;
import io.evrilor.smsapp.ui.reply.view.MessageReplyActivity;
import io.evrilor.smsapp.utils.SmsAppUtils;
import io.evrilor.soip.sdk.message.EvrilorTextMessage;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowSmsManager;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Messages between this phone's registered number and a peer's go through the server's stand-in
 * (its MessageRelay): encrypted for the recipient's key, pushed to the recipient, and
 * acknowledged. The peer is a number registered at the stand-in with a key pair made here; it
 * talks to the stand-in as the app does.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = InboxHost.Phone.class, qualifiers = "w360dp-h1200dp")
public class DataMessageTest {

    private static final String PEER = "+91 91234 56789";
    private static final String PEER_KEY = "peer-api-key";

    private final Application app = RuntimeEnvironment.getApplication();
    private EvrilorKeyPair peerKeys;
    private InboxHost host;

    @Before
    public void setUp() throws Exception {
        host = InboxHost.Phone.current;
        peerKeys = EvrilorKeyGenerator.getInstance().generateKeyPair();
        TestDevice.noContactsOwnSmsStoreAndAnEmptyDatabase(app);
        host.settleAfter(20000);
        call("POST", InboxServer.REGISTER + "device", "apiKey=" + PEER_KEY + "&publicKey="
                + URLEncoder.encode(peerKeys.getPublicKey().toString(), "UTF-8"), null);
        host.server.receiveSms(new InboxServer.Sms(PEER, InboxServer.MO_DEST, "REG " + PEER_KEY + " 0 1"));
    }

    @After
    public void tearDown() {
        AppDatabase.getInstance(app).clearAllTables();
        host.server.stop();
    }

    /**
     * A reply typed in the peer's thread reaches the peer encrypted for its key and shows as
     * sent; a message the peer sends is pushed to the phone, fetched, decrypted, shown in the
     * thread and notified, and the peer gets its delivered acknowledgement.
     */
    @Test
    public void messagesGoThroughTheServerBothWays() throws Exception {
        Activity thread = openThread(PEER);
        send(thread, "see you at eight");

        JsonObject sent = peerInbox().get(0).getAsJsonObject();
        assertEquals("msg", sent.get("type").getAsString());
        assertEquals(InboxHost.SIM_NUMBER, sent.get("from").getAsString());
        assertEquals("see you at eight", ((EvrilorTextMessage) EvrilorMessageCrypter.getInstance()
                .decrypt(sent.get("message").getAsString(), peerKeys.getPrivateKey())).getText());
        assertEquals(DeliveryStatus.SENT, lastMessage().getMessageStatus());

        peerSends("peer-1", "at the station?");

        Message received = lastMessage();
        assertEquals(Direction.INCOMING, received.getDirection());
        assertEquals("at the station?", ((EvrilorTextMessage) received.getContent()).getText());
        assertEquals("at the station?", texts(thread).get(0));
        NotificationManager notifications = app.getSystemService(NotificationManager.class);
        List<String> notified = new ArrayList<>();
        for (Notification notification : shadowOf(notifications).getAllNotifications()) {
            NotificationCompat.MessagingStyle style = NotificationCompat.MessagingStyle.extractMessagingStyleFromNotification(notification);
            for (NotificationCompat.MessagingStyle.Message line : style == null ? new ArrayList<NotificationCompat.MessagingStyle.Message>() : style.getMessages()) {
                notified.add(line.getText().toString());
            }
        }
        assertEquals(Arrays.asList("at the station?"), notified);
        JsonArray acks = peerInbox();
        assertEquals("dlvr", acks.get(0).getAsJsonObject().get("type").getAsString());
        assertEquals("peer-1", acks.get(0).getAsJsonObject().get("id").getAsString());
    }

    /** A recipient the server doesn't have as verified gets the message by SMS. */
    @Test
    public void unverifiedRecipientGetsSms() {
        ShadowSmsManager sms = shadowOf(SmsManager.getSmsManagerForSubscriptionId(InboxHost.SUBSCRIPTION));
        Activity thread = openThread("+91 99999 00000");
        ((EditText) thread.findViewById(R.id.send_edit_txt)).setText("hello");
        thread.findViewById(R.id.send_view).performClick();
        // the main looper only: the host would hand the SMS to the stand-in
        for (int i = 0; i < 200 && sms.getLastSentMultipartTextMessageParams() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            sleep();
        }
        assertEquals("+919999900000", sms.getLastSentMultipartTextMessageParams().getDestinationAddress().replaceAll("[^0-9+]", ""));
        assertEquals(Arrays.asList("hello"), sms.getLastSentMultipartTextMessageParams().getParts());
    }

    /** Opening a thread with an unread message from the peer sends the peer its read acknowledgement. */
    @Test
    public void openingTheThreadAcknowledgesTheRead() throws Exception {
        peerSends("peer-2", "are you there?");
        assertEquals("dlvr", peerInbox().get(0).getAsJsonObject().get("type").getAsString());

        openThread(PEER);
        host.settle();

        JsonObject read = peerInbox().get(0).getAsJsonObject();
        assertEquals("read", read.get("type").getAsString());
        assertEquals("peer-2", read.get("id").getAsString());
    }

    /** A send the server refuses leaves the message failed. */
    @Test
    public void refusedSendMarksTheMessageFailed() {
        host.server.handle("/inbox/phone/+91/9876543210/messages", exchange -> {
            exchange.sendResponseHeaders(503, -1);
            exchange.close();
        });
        send(openThread(PEER), "are you coming?");

        assertEquals(DeliveryStatus.FAILED, lastMessage().getMessageStatus());
    }

    /** Two messages from the peer fetched together both count as unread, the newer is the last. */
    @Test
    public void messagesFetchedTogetherAreAllStored() throws Exception {
        peerPosts("peer-3", "on my way");
        peerPosts("peer-4", "ten minutes");
        host.settle();

        Conversation conversation = AppDatabase.getInstance(app).conversationDAO().getConversationFromMask(PEER);
        assertEquals(2, conversation.getNoOfUnreadMessages());
        assertEquals("ten minutes", ((EvrilorTextMessage) conversation.getLastMessageData().getContent()).getText());
    }

    /**
     * The peer's statuses for a sent message: a read is stored as the read time, and a fail is
     * acknowledged once and the message goes again by SMS.
     */
    @Test
    public void peerStatusesUpdateTheSentMessage() throws Exception {
        send(openThread(PEER), "see you at eight");
        String id = peerInbox().get(0).getAsJsonObject().get("id").getAsString();

        peerStatus(id, "read");
        assertEquals(DeliveryStatus.READ, lastMessage().getMessageStatus());
        assertTrue(lastMessage().getReadTimestamp() > 0);

        peerStatus(id, "fail");
        int fails = 0;
        for (JsonElement entry : peerInbox()) {
            fails += "fail".equals(entry.getAsJsonObject().get("type").getAsString()) ? 1 : 0;
        }
        assertEquals(1, fails);
        assertEquals(Channel.SMS, lastMessage().getChannel());
        assertNotEquals(DeliveryStatus.FAILED, lastMessage().getMessageStatus());
    }

    private void peerStatus(String id, String status) throws Exception {
        peerInbox();
        call("POST", "/inbox/phone/+91/9123456789/messages/" + id, "dest=" + URLEncoder.encode("+91 98765 43210", "UTF-8")
                + "&status=" + status + "&ts=" + System.currentTimeMillis(), PEER_KEY);
        host.settle();
    }

    private void peerSends(String id, String text) throws Exception {
        peerPosts(id, text);
        host.settle();
    }

    private void peerPosts(String id, String text) throws Exception {
        JsonObject status = new Gson().fromJson(call("GET", "/inbox/phone/+91/9123456789/status/"
                + URLEncoder.encode(InboxHost.SIM_NUMBER, "UTF-8"), null, PEER_KEY), JsonObject.class);
        JsonObject message = new JsonObject();
        message.addProperty("id", id);
        message.addProperty("message", EvrilorMessageCrypter.getInstance().encrypt(new EvrilorTextMessage(text),
                peerKeys.getPrivateKey(), new EvrilorPublicKey(status.get("publicKey").getAsString())));
        call("POST", "/inbox/phone/+91/9123456789/messages", "dest=" + URLEncoder.encode("+91 98765 43210", "UTF-8")
                + "&message=" + URLEncoder.encode(message.toString(), "UTF-8"), PEER_KEY);
    }

    private JsonArray peerInbox() throws IOException {
        return new Gson().fromJson(call("GET", "/inbox/phone/+91/9123456789/messages", null, PEER_KEY), JsonArray.class);
    }

    private String call(String method, String path, String form, String key) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(host.server.url() + path.substring(1)).openConnection();
        connection.setRequestMethod(method);
        if (key != null) {
            connection.setRequestProperty("key", key);
        }
        if (form != null) {
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            connection.getOutputStream().write(form.getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = connection.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /** Opens the conversation with number, as a row of a conversation list does. */
    private Activity openThread(String number) {
        Conversation conversation = AppDatabase.getInstance(app).conversationDAO().getConversationFromMask(number);
        if (conversation == null) {
            conversation = MessageUtils.getNewConversation(SmsCategory.PERSONAL, number, number, Channel.SMS, "");
            AppDatabase.getInstance(app).conversationDAO().insert(conversation);
            conversation = AppDatabase.getInstance(app).conversationDAO().getConversationFromMask(number);
        }
        Activity list = Robolectric.buildActivity(Activity.class).create().get();
        SmsAppUtils.launchMessageReplyActivity(list, conversation, 0, false);
        return Robolectric.buildActivity(MessageReplyActivity.class, shadowOf(list).getNextStartedActivity()).setup().get();
    }

    private void send(Activity thread, String text) {
        ((EditText) thread.findViewById(R.id.send_edit_txt)).setText(text);
        thread.findViewById(R.id.send_view).performClick();
        host.settle();
    }

    private Message lastMessage() {
        return AppDatabase.getInstance(app).messageDAO().getLastMessageForAMask(PEER, 1).get(0);
    }

    private static List<String> texts(Activity thread) {
        RecyclerView recycler = thread.findViewById(R.id.reply_recycler);
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < recycler.getChildCount(); i++) {
            texts.add(((TextView) recycler.getChildAt(i).findViewById(R.id.msg)).getText().toString());
        }
        return texts;
    }

    private static void sleep() {
        try {
            Thread.sleep(20);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }
}
