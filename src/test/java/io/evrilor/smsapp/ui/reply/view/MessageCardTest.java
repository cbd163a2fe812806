package io.evrilor.smsapp.ui.reply.view;

import static io.evrilor.smsapp.receiver.SmsReceiverTest.deliver;
import static io.evrilor.smsapp.receiver.SmsReceiverTest.deliverPdu;
import static io.evrilor.smsapp.TestDevice.find;
import static io.evrilor.smsapp.TestDevice.waitFor;
import static io.evrilor.smsapp.ui.reply.view.ReplyFragmentTest.waitForRows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ClipboardManager;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import io.evrilor.sms.R;
import io.evrilor.smsapp.TestDevice;
import io.evrilor.smsapp.database.AppDatabase;
import io.evrilor.smsapp.database.entities.Conversation;
import io.evrilor.smsapp.utils.Preferences;
import io.evrilor.smsapp.utils.SmsAppUtils;
import io.evrilor.soip.android.sdk.cache.MSSCache;
import io.evrilor.soip.android.sdk.database.MSSCacheDAO;
import io.evrilor.soip.android.sdk.models.MSSDataResponse;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.text.SimpleDateFormat;
import java.time.Instant;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Received messages that the classifier gave a card are drawn in their thread as that card, filled
 * in with the message's entities; other messages, and all of them with visualisation off, as the
 * plain bubble.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1200dp")
public class MessageCardTest {

    private static final String FRIEND = "+919876543210";
    private static final String FRIEND_MASK = "+91 98765 43210";

    private final Application app = RuntimeEnvironment.getApplication();
    private final List<ActivityController<?>> started = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        TestDevice.makeDefaultSmsAppWithAllPermissions(app);
        TestDevice.insertOneSim(app, 1);
        TestDevice.runAsyncTasksAtOnceInTheBackground();
        TestDevice.noContactsOwnSmsStoreAndAnEmptyDatabase(app);
    }

    // the settings and the database outlive the test: leave visualisation on and no messages
    @After
    public void tearDown() {
        for (ActivityController<?> controller : started) {
            controller.pause().stop().destroy();
        }
        shadowOf(Looper.getMainLooper()).idle();
        Preferences.getInstance(app).setBoolean("is_message_visualization", true);
        AppDatabase.getInstance(app).clearAllTables();
    }

    /**
     * A received OTP shows in its thread as a card with the OTP and a copy button, and the button
     * puts the OTP on the clipboard.
     */
    @Test
    public void receivedOtpShowsAsCardWhoseButtonCopiesTheOtp() {
        View row = receiveAndOpen("Your OTP is 482913 for login");

        List<TextView> card = cardViews(row);
        assertTrue(texts(card).contains("482913"));
        Button copy = (Button) card.stream().filter(view -> view instanceof Button).findFirst().get();
        assertEquals("Copy", copy.getText().toString());
        copy.performClick();
        ClipboardManager clipboard = app.getSystemService(ClipboardManager.class);
        assertEquals("482913", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    /**
     * A credited message's card shows the amount credited, the entity its template names.
     */
    @Test
    public void creditedCardShowsTheAmount() {
        View row = receiveAndOpen("Rs 2,500.00 credited to your account");

        assertTrue(texts(cardViews(row)).contains("Rs 2,500.00"));
    }

    /**
     * Each card shows its own message's time, also the one drawn from the template an earlier
     * card of its kind left ready.
     */
    @Test
    public void eachCardShowsItsOwnMessagesTime() {
        deliver(app, deliverPdu(FRIEND, "Your OTP is 482913 for login", false, 0));
        View newest = receiveAndOpen(deliverPdu(FRIEND, "Your OTP is 731204 for login", false, 60));
        RecyclerView thread = (RecyclerView) newest.getParent();
        waitFor(() -> thread.getChildCount() == 2);

        assertEquals(timeOf("2025-01-15T10:31:00Z"), ((TextView) find(newest, 0)).getText().toString());
        assertEquals(timeOf("2025-01-15T10:30:00Z"), ((TextView) find(thread.getChildAt(1), 0)).getText().toString());
    }

    /**
     * A template from the server shows its text around a value as it stands, a % sign too, and in
     * bold where the template marks it so.
     */
    @Test
    public void templateTextIsShownAsItStandsAndBoldWhereMarked() {
        String shipped = MSSCache.getInstance().getByMssId("C003").raw();
        storeTemplate("C003", "[[-90,0,3,30,90,\"not bold,18,#333333,left\",\"b_5% cashback on {{Credit amount}}_b\"]]");
        try {
            View row = receiveAndOpen("Rs 2,500.00 credited to your account");

            TextView text = view(row, "5% cashback on Rs 2,500.00");
            assertEquals(Typeface.BOLD, text.getTypeface().getStyle());
        } finally {
            storeTemplate("C003", shipped);
        }
    }

    /**
     * A message without a card (C010), or any message with visualisation off, is the plain bubble
     * with its text, shown once.
     */
    @Test
    public void noCardOrVisualisationOffShowsThePlainBubble() {
        View personal = receiveAndOpen("Are we meeting today");
        assertNull(cardViews(personal));
        assertEquals("Are we meeting today", ((TextView) find(personal, R.id.msg)).getText().toString());
        assertEquals(1, shownTexts(personal).stream().filter("Are we meeting today"::equals).count());

        AppDatabase.getInstance(app).clearAllTables();
        Preferences.getInstance(app).setBoolean("is_message_visualization", false);
        View otp = receiveAndOpen("Your OTP is 482913 for login");
        assertNull(cardViews(otp));
        assertEquals("Your OTP is 482913 for login", ((TextView) find(otp, R.id.msg)).getText().toString());
    }

    /**
     * A card without its fields is as tall as what it shows: the message time right under the icon.
     */
    @Test
    public void cardWithoutItsFieldsIsAsTallAsWhatItShows() {
        ViewGroup card = find(receiveAndOpen("Your movie tickets are confirmed"), R.id.recipient_smart_container);

        assertEquals(find(card, -89).getBottom(), find(card, 0).getTop());
        assertEquals(find(card, 0).getBottom(), card.getHeight());
    }

    /**
     * An order's card opens its tracking link; without one it offers to call the support number.
     */
    @Test
    public void orderCardButtonsOpenTheLinkOrCallTheSupportNumber() {
        Button track = button(receiveAndOpen("Your order 12345678 has shipped. Track at https://shop.example.com/t/1 or call 18001234567"), "Track order");
        track.performClick();
        Intent view = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("https://shop.example.com/t/1", view.getDataString());

        AppDatabase.getInstance(app).clearAllTables();
        button(receiveAndOpen("Your order 12345678 has shipped. For help call 18001234567"), "Call").performClick();
        Intent call = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:18001234567", call.getDataString());
    }

    private View receiveAndOpen(String text) {
        return receiveAndOpen(deliverPdu(FRIEND, text, false));
    }

    // the newest message's row in the thread, opened as a row of a conversation list does
    private View receiveAndOpen(byte[] pdu) {
        deliver(app, pdu);
        Conversation conversation = AppDatabase.getInstance(app).conversationDAO().getConversationFromMask(FRIEND_MASK);
        Activity list = Robolectric.buildActivity(Activity.class).create().get();
        SmsAppUtils.launchMessageReplyActivity(list, conversation, 0, false);
        ActivityController<MessageReplyActivity> reply = Robolectric
                .buildActivity(MessageReplyActivity.class, shadowOf(list).getNextStartedActivity()).setup();
        started.add(reply);
        return waitForRows(reply.get(), R.id.reply_recycler, 1).getChildAt(0);
    }

    // the text views the row's card shows; null when the row shows no card
    private static List<TextView> cardViews(View row) {
        ViewGroup card = find(row, R.id.recipient_smart_container);
        if (card == null) {
            return null;
        }
        List<TextView> views = new ArrayList<>();
        for (int i = 0; i < card.getChildCount(); i++) {
            if (card.getChildAt(i).isShown() && card.getChildAt(i) instanceof TextView) {
                views.add((TextView) card.getChildAt(i));
            }
        }
        return views;
    }

    private static TextView view(View row, String text) {
        return cardViews(row).stream().filter(view -> text.equals(view.getText().toString())).findFirst().get();
    }

    // the message time as a card shows it
    private static String timeOf(String instant) {
        return new SimpleDateFormat("hh:mm a", Locale.getDefault()).format(new Date(Instant.parse(instant).toEpochMilli()));
    }

    // a template from the server, stored as the app's update stores it
    private static void storeTemplate(String mssId, String raw) {
        MSSDataResponse template = new MSSDataResponse();
        template.setMssId(mssId);
        template.setMssData(raw);
        MSSCacheDAO.getInstance().updateOrInsert(template);
        MSSCache.getInstance().updateMSSMap();
    }

    private static Button button(View row, String title) {
        return (Button) view(row, title);
    }

    // every text the row shows
    private static List<String> shownTexts(View view) {
        List<String> texts = new ArrayList<>();
        if (view instanceof TextView && view.isShown()) {
            texts.add(((TextView) view).getText().toString());
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            texts.addAll(shownTexts(((ViewGroup) view).getChildAt(i)));
        }
        return texts;
    }

    private static List<String> texts(List<TextView> views) {
        List<String> texts = new ArrayList<>();
        for (TextView view : views) {
            texts.add(view.getText().toString());
        }
        return texts;
    }
}
