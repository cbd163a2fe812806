package io.evrilor.smsapp.ui.reply.view;

import static io.evrilor.smsapp.TestDevice.find;
import static io.evrilor.smsapp.TestDevice.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.telephony.SmsManager;
import android.text.Spanned;
import android.text.style.BackgroundColorSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import app.messaging.model.Channel;
import app.messaging.model.DeliveryStatus;
import app.messaging.model.Direction;
import app.messaging.model.SmsCategory;
import io.evrilor.smsapp.TestDevice;

import io.evrilor.sms.R;
import io.evrilor.smsapp.database.AppDatabase;
import io.evrilor.smsapp.database.dao.ConversationDao;
import io.evrilor.smsapp.database.dao.MessageDao;
import io.evrilor.smsapp.database.entities.Conversation;
import io.evrilor.smsapp.database.entities.Message;
import io.evrilor.smsapp.ui.home.view.MainActivity;
import io.evrilor.smsapp.utils.SmsAppUtils;
import io.evrilor.soip.sdk.message.EvrilorTextMessage;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSmsManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

/**
 * The conversation screen (MessageReplyActivity, its pager and ReplyFragment pages) on a phone
 * with one SIM and no contacts, the app being the default SMS app. The screen is tall enough to
 * show every message of the threads used here.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1200dp")
public class ReplyFragmentTest {

    /** The conversation's mask: a mobile number as the app stores it. */
    private static final String NUMBER = "+91 98765 43210";
    private static final int SUBSCRIPTION_ID = 1;

    private final Application app = RuntimeEnvironment.getApplication();
    private final List<ActivityController<?>> started = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        TestDevice.makeDefaultSmsAppWithAllPermissions(app);
        TestDevice.insertOneSim(app, SUBSCRIPTION_ID);
        TestDevice.noContactsOwnSmsStoreAndAnEmptyDatabase(app);
    }

    /**
     * The user leaves the screens, which ends their event subscriptions. The database outlives the
     * test (the repository keeps it); leave it empty.
     */
    @After
    public void tearDown() {
        for (ActivityController<?> controller : started) {
            controller.pause().stop().destroy();
        }
        shadowOf(Looper.getMainLooper()).idle();
        AppDatabase.getInstance(app).clearAllTables();
    }

    /**
     * A tap on the conversation's row of the home list opens its thread: both messages, newest at
     * the bottom, and the thread is marked read. A typed reply goes to the conversation's number by
     * SMS, is stored as outgoing and shows as the newest message.
     */
    @Test
    public void openFromHomeListShowsThreadAndSendsReply() {
        storeThread(message("1", Direction.INCOMING, "hello there", 1000),
                message("2", Direction.OUTGOING, "hi, how are you", 2000));
        MessageDao messages = AppDatabase.getInstance(app).messageDAO();

        Activity main = start(MainActivity.class, null);
        RecyclerView list = waitForRows(main, R.id.recycler_view, 1);
        list.getChildAt(0).findViewById(R.id.item_container).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(MessageReplyActivity.class.getName(), intent.getComponent().getClassName());

        Activity reply = start(MessageReplyActivity.class, intent);
        RecyclerView thread = waitForRows(reply, R.id.reply_recycler, 2);
        assertEquals(Arrays.asList("hi, how are you", "hello there"), texts(thread));
        waitFor(() -> messages.getTotalUnreadCount(NUMBER).getMessageCount() == 0);

        ((EditText) reply.findViewById(R.id.send_edit_txt)).setText("see you soon");
        reply.findViewById(R.id.send_view).performClick();
        ShadowSmsManager sms = shadowOf(SmsManager.getSmsManagerForSubscriptionId(SUBSCRIPTION_ID));
        waitFor(() -> sms.getLastSentMultipartTextMessageParams() != null);
        ShadowSmsManager.TextMultipartParams sent = sms.getLastSentMultipartTextMessageParams();
        assertEquals("919876543210", sent.getDestinationAddress().replaceAll("\\D", ""));
        assertEquals(Arrays.asList("see you soon"), sent.getParts());

        waitForRows(reply, R.id.reply_recycler, 3);
        assertEquals(Arrays.asList("see you soon", "hi, how are you", "hello there"), texts(thread));
        Message stored = messages.getLastMessageForAMask(NUMBER, 1).get(0);
        assertEquals(Direction.OUTGOING, stored.getDirection());
        assertEquals("see you soon", ((EvrilorTextMessage) stored.getContent()).getText());
    }

    /**
     * A date header opens each day: on the oldest message and where the day changes, not between
     * two messages of the same day (sent and received rows alike).
     */
    @Test
    public void dateHeadersFallBetweenMessagesOfDifferentDays() {
        long morning = time(2024, Calendar.MARCH, 10, 9);
        long evening = time(2024, Calendar.MARCH, 10, 18);
        long nextDay = time(2024, Calendar.MARCH, 11, 9);
        Message newest = message("3", Direction.INCOMING, "good morning", nextDay);
        storeThread(message("1", Direction.INCOMING, "breakfast?", morning),
                message("2", Direction.OUTGOING, "dinner!", evening), newest);

        RecyclerView thread = waitForRows(openThread(), R.id.reply_recycler, 3);

        assertEquals(Arrays.asList("good morning", "dinner!", "breakfast?"), texts(thread));
        assertEquals(Arrays.asList("11 Mar 2024", null, "10 Mar 2024"), headers(thread));
    }

    /**
     * Selecting a message and deleting it (confirmed) takes it out of the thread and the database;
     * the other message stays.
     */
    @Test
    public void deleteRemovesTheSelectedMessageFromThreadAndDatabase() {
        storeThread(message("1", Direction.INCOMING, "hello there", 1000),
                message("2", Direction.OUTGOING, "hi, how are you", 2000));
        Activity reply = openThread();
        RecyclerView thread = waitForRows(reply, R.id.reply_recycler, 2);

        thread.getChildAt(1).findViewById(R.id.msg).performLongClick();
        shadowOf(Looper.getMainLooper()).idle();
        find(reply.getWindow().getDecorView(), R.id.action_delete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm).performClick();

        waitFor(() -> thread.getChildCount() == 1);
        assertEquals(Arrays.asList("hi, how are you"), texts(thread));
        MessageDao messages = AppDatabase.getInstance(app).messageDAO();
        assertTrue(messages.get("1").isEmpty());
        assertEquals(1, messages.get("2").size());
    }

    /**
     * After a reply, a move from the thread's menu changes the conversation's tab and keeps what
     * happened since the thread was opened: the reply is its last message, and it stays read.
     */
    @Test
    public void moveFromTheThreadAfterAReplyKeepsTheReplyAsLastMessage() {
        storeThread(message("1", Direction.INCOMING, "hello there", 1000));
        ConversationDao conversations = AppDatabase.getInstance(app).conversationDAO();
        Activity reply = openThread();
        waitForRows(reply, R.id.reply_recycler, 1);
        ((EditText) reply.findViewById(R.id.send_edit_txt)).setText("see you soon");
        reply.findViewById(R.id.send_view).performClick();
        waitFor(() -> !conversations.getConversationFromMask(NUMBER).isUnread()
                && "see you soon".equals(text(conversations.getConversationFromMask(NUMBER))));

        shadowOf(reply).clickMenuItem(R.id.action_move);
        shadowOf(Looper.getMainLooper()).idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.type_transactional).performClick();

        waitFor(() -> conversations.getConversationFromMask(NUMBER).getType() == SmsCategory.TRANSACTIONAL);
        Conversation moved = conversations.getConversationFromMask(NUMBER);
        assertEquals("see you soon", text(moved));
        assertFalse(moved.isUnread());
    }

    private static String text(Conversation conversation) {
        return ((EvrilorTextMessage) conversation.getLastMessageData().getContent()).getText();
    }

    /**
     * A search inside the thread selects the newest match as 1 of 3; the up arrow steps to the
     * older matches in order and stops at the oldest, the down arrow steps back.
     */
    @Test
    public void searchArrowsStepThroughTheMatchesInOrder() {
        storeThread(message("1", Direction.INCOMING, "dinner at 8?", 1000),
                message("2", Direction.OUTGOING, "no, lunch", 2000),
                message("3", Direction.INCOMING, "dinner tomorrow then", 3000),
                message("4", Direction.OUTGOING, "Dinner it is", 4000));
        Activity reply = openThread();
        RecyclerView thread = waitForRows(reply, R.id.reply_recycler, 4);
        View decor = reply.getWindow().getDecorView();

        ((SearchView) shadowOf(reply).getOptionsMenu().findItem(R.id.conversation_action_search).getActionView())
                .setQuery("dinner", false);
        waitFor(() -> "Dinner it is|1 of 3".equals(searchState(thread, decor)));
        find(decor, R.id.count_increase_arrow).performClick();
        waitFor(() -> "dinner tomorrow then|2 of 3".equals(searchState(thread, decor)));
        find(decor, R.id.count_increase_arrow).performClick();
        waitFor(() -> "dinner at 8?|3 of 3".equals(searchState(thread, decor)));
        find(decor, R.id.count_increase_arrow).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("dinner at 8?|3 of 3", searchState(thread, decor));
        find(decor, R.id.count_decrease_arrow).performClick();
        waitFor(() -> "dinner tomorrow then|2 of 3".equals(searchState(thread, decor)));
    }

    private void storeThread(Message... messages) {
        AppDatabase db = AppDatabase.getInstance(app);
        db.messageDAO().insert(messages);
        db.conversationDAO().insert(conversation(messages[messages.length - 1]));
    }

    /**
     * Opens the stored conversation as a row of a conversation list does.
     */
    private Activity openThread() {
        Conversation conversation = AppDatabase.getInstance(app).conversationDAO().getConversationFromMask(NUMBER);
        Activity list = Robolectric.buildActivity(Activity.class).create().get();
        SmsAppUtils.launchMessageReplyActivity(list, conversation, 0, false);
        return start(MessageReplyActivity.class, shadowOf(list).getNextStartedActivity());
    }

    private <T extends Activity> T start(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        started.add(controller);
        return controller.get();
    }

    /**
     * "selected message|n of m": the rows whose match is highlighted as the current one, and the
     * search counter.
     */
    private static String searchState(RecyclerView recycler, View decor) {
        List<String> selected = new ArrayList<>();
        for (int i = 0; i < recycler.getChildCount(); i++) {
            TextView text = recycler.getChildAt(i).findViewById(R.id.msg);
            if (text.getText() instanceof Spanned
                    && ((Spanned) text.getText()).getSpans(0, text.length(), BackgroundColorSpan.class).length > 0) {
                selected.add(text.getText().toString());
            }
        }
        TextView at = find(decor, R.id.count_at);
        TextView total = find(decor, R.id.total_count);
        return String.join(",", selected) + "|" + (at == null ? "" : at.getText() + " of " + total.getText());
    }

    private static List<String> headers(RecyclerView recycler) {
        List<String> headers = new ArrayList<>();
        for (int i = 0; i < recycler.getChildCount(); i++) {
            TextView header = recycler.getChildAt(i).findViewById(R.id.sent_day);
            headers.add(header.getVisibility() == View.VISIBLE ? header.getText().toString() : null);
        }
        return headers;
    }

    private static long time(int year, int month, int day, int hour) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month, day, hour, 0);
        return calendar.getTimeInMillis();
    }

    private static List<String> texts(RecyclerView recycler) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < recycler.getChildCount(); i++) {
            texts.add(((TextView) recycler.getChildAt(i).findViewById(R.id.msg)).getText().toString());
        }
        return texts;
    }

    static RecyclerView waitForRows(Activity activity, int id, int rows) {
        RecyclerView[] found = new RecyclerView[1];
        waitFor(() -> {
            found[0] = TestDevice.<RecyclerView>find(activity.getWindow().getDecorView(), id);
            return found[0] != null && found[0].getChildCount() >= rows;
        });
        return found[0];
    }

    private static Message message(String id, Direction direction, String text, long timestamp) {
        Message message = new Message();
        message.setMessageId(id);
        message.setMask(NUMBER);
        message.setDirection(direction);
        message.setContent(new EvrilorTextMessage(text));
        message.setChannel(Channel.SMS);
        message.setDestination(NUMBER);
        message.setMessageTimestamp(timestamp);
        message.setReadTimestamp(direction == Direction.INCOMING ? -1 : timestamp);
        message.setMessageStatus(direction == Direction.OUTGOING ? DeliveryStatus.SENT : DeliveryStatus.RECEIVED);
        return message;
    }

    private static Conversation conversation(Message last) {
        Conversation conversation = new Conversation();
        conversation.setMask(NUMBER);
        conversation.setDisplay(NUMBER);
        conversation.setType(SmsCategory.PERSONAL);
        conversation.setChannels(new ArrayList<>(Arrays.asList(Channel.SMS)));
        conversation.setLastMessageId(last.getMessageId());
        conversation.setLastMessageData(last);
        conversation.setLastMessageTimestamp(last.getMessageTimestamp());
        conversation.setUnread(true);
        return conversation;
    }
}
