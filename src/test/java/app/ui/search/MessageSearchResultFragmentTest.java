package app.ui.search;

import static io.evrilor.smsapp.TestDevice.find;
import static io.evrilor.smsapp.TestDevice.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.BackgroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import app.conversation.ConversationRepository;
import app.messaging.model.Channel;
import app.messaging.model.DeliveryStatus;
import app.messaging.model.Direction;
import app.messaging.model.SmsCategory;
import app.sms.data.SmsService;

import io.evrilor.sms.R;
import io.evrilor.smsapp.TestDevice;
import io.evrilor.smsapp.database.AppDatabase;
import io.evrilor.smsapp.database.entities.Conversation;
import io.evrilor.smsapp.database.entities.Message;
import io.evrilor.smsapp.database.entities.SearchResult;
import io.evrilor.smsapp.ui.home.view.MainActivity;
import io.evrilor.smsapp.ui.reply.view.MessageReplyActivity;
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

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The search over all conversations (home toolbar, MessageSearchResultFragment) and the thread a
 * result opens, on a phone with one SIM and no contacts, the app being the default SMS app.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1200dp")
public class MessageSearchResultFragmentTest {

    private static final String ASHA = "+91 98765 43210";
    private static final String RAVI = "+91 91234 56789";
    private static final String SHOP = "AMAZON";

    private final Application app = RuntimeEnvironment.getApplication();
    private final List<ActivityController<?>> started = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        TestDevice.makeDefaultSmsAppWithAllPermissions(app);
        TestDevice.insertOneSim(app, 1);
        TestDevice.noContactsOwnSmsStoreAndAnEmptyDatabase(app);
    }

    @After
    public void tearDown() {
        for (ActivityController<?> controller : started) {
            controller.pause().stop().destroy();
        }
        shadowOf(Looper.getMainLooper()).idle();
        AppDatabase.getInstance(app).clearAllTables();
    }

    /**
     * The search from the home toolbar lists the two conversations holding the word, newest first
     * (one by its name, one by a message, the word highlighted in each), not the third. Opening the message
     * match opens its thread with that message selected.
     */
    @Test
    public void searchListsTheConversationsWithTheWordAndOpensTheThreadAtTheMatch() {
        store(ASHA, "Asha", message(ASHA, "a1", "ask ravi about dinner", 1000), message(ASHA, "a2", "ok", 2000));
        store(RAVI, "Ravi", message(RAVI, "r1", "see you", 3000));
        store(SHOP, "AMAZON", message(SHOP, "s1", "Order shipped", 4000));

        Activity main = start(MainActivity.class, null);
        shadowOf(main).clickMenuItem(R.id.action_search);
        shadowOf(Looper.getMainLooper()).idle();
        ((SearchView) ((ViewGroup) main.findViewById(R.id.search_toolbar)).getChildAt(0)).setQuery("Ravi", true);

        waitFor(() -> results(main).size() == 2);
        assertEquals(Arrays.asList("Ravi", "Asha"), results(main));
        RecyclerView list = find(main.getWindow().getDecorView(), R.id.recycler_view);
        assertEquals("Ravi", highlighted(list.getChildAt(0).findViewById(R.id.mobile_number)));
        assertEquals("Ravi", highlighted(list.getChildAt(1).findViewById(R.id.message_text)));

        list.getChildAt(1).findViewById(R.id.item_container).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(MessageReplyActivity.class.getName(), intent.getComponent().getClassName());
        Activity reply = start(MessageReplyActivity.class, intent);
        waitFor(() -> "ask ravi about dinner".equals(selectedMessage(reply)));
    }

    /** Leaving the search before its results arrive takes the user home, the late results dropped. */
    @Test
    public void leavingTheSearchBeforeItsResultsArriveGoesHome() {
        TestDevice.runAsyncTasksAtOnceInTheBackground();
        store(RAVI, "Ravi", message(RAVI, "r1", "see you", 3000));
        Activity main = start(MainActivity.class, null);
        shadowOf(main).clickMenuItem(R.id.action_search);
        shadowOf(Looper.getMainLooper()).idle();
        ((SearchView) ((ViewGroup) main.findViewById(R.id.search_toolbar)).getChildAt(0)).setQuery("Ravi", true);

        main.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(View.GONE, main.findViewById(R.id.search_toolbar).getVisibility());
    }

    /**
     * A % in the search text is the character itself, not a wildcard: "50%" finds "50% off" only,
     * not a number holding 50 nor a message holding 500.
     */
    @Test
    public void percentSignInTheSearchTextIsMatchedLiterally() {
        store("+91 95000 12345", "", message("+91 95000 12345", "n1", "see you", 1000));
        store(SHOP, "AMAZON", message(SHOP, "s1", "500 points added", 2000));
        store("SALE", "SALE", message("SALE", "p1", "50% off today", 3000));

        assertEquals(Arrays.asList("SALE"), found("50%"));
    }

    /**
     * A search of two words finds the message holding them as typed.
     */
    @Test
    public void twoWordSearchFindsTheMessageHoldingBothWords() {
        store(ASHA, "Asha", message(ASHA, "a1", "see you at the movie tonight", 1000));
        store(RAVI, "Ravi", message(RAVI, "r1", "the movie was good", 2000));

        assertEquals(Arrays.asList("Asha"), found("movie tonight"));
    }

    private List<String> found(String query) {
        List<String> names = new ArrayList<>();
        for (SearchResult result : ConversationRepository.getInstance(SmsService.class).globalSearch(query)) {
            names.add(result.getDisplay());
        }
        return names;
    }

    private void store(String mask, String display, Message... messages) {
        AppDatabase db = AppDatabase.getInstance(app);
        db.messageDAO().insert(messages);
        Message last = messages[messages.length - 1];
        Conversation conversation = new Conversation();
        conversation.setMask(mask);
        conversation.setDisplay(display);
        conversation.setType(SmsCategory.PERSONAL);
        conversation.setChannels(new ArrayList<>(Arrays.asList(Channel.SMS)));
        conversation.setLastMessageId(last.getMessageId());
        conversation.setLastMessageData(last);
        conversation.setLastMessageTimestamp(last.getMessageTimestamp());
        db.conversationDAO().insert(conversation);
    }

    private static Message message(String mask, String id, String text, long timestamp) {
        Message message = new Message();
        message.setMessageId(id);
        message.setMask(mask);
        message.setDirection(Direction.INCOMING);
        message.setContent(new EvrilorTextMessage(text));
        message.setChannel(Channel.SMS);
        message.setDestination(mask);
        message.setMessageTimestamp(timestamp);
        message.setReadTimestamp(timestamp);
        message.setMessageStatus(DeliveryStatus.RECEIVED);
        return message;
    }

    private <T extends Activity> T start(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        started.add(controller);
        return controller.get();
    }

    /** The names on the rows of the shown results. */
    private static List<String> results(Activity activity) {
        List<String> names = new ArrayList<>();
        RecyclerView list = find(activity.getWindow().getDecorView(), R.id.recycler_view);
        for (int i = 0; list != null && i < list.getChildCount(); i++) {
            names.add(((TextView) list.getChildAt(i).findViewById(R.id.mobile_number)).getText().toString());
        }
        return names;
    }

    /** The text of the one message of the shown thread marked as the current match, else null. */
    private static String selectedMessage(Activity activity) {
        RecyclerView thread = find(activity.getWindow().getDecorView(), R.id.reply_recycler);
        List<String> selected = new ArrayList<>();
        for (int i = 0; thread != null && i < thread.getChildCount(); i++) {
            TextView text = thread.getChildAt(i).findViewById(R.id.msg);
            if (highlighted(text) != null) {
                selected.add(text.getText().toString());
            }
        }
        return selected.size() == 1 ? selected.get(0) : null;
    }

    /** The part of the view's text under a highlight (background colour), else null. */
    private static String highlighted(TextView view) {
        if (!(view.getText() instanceof Spanned)) {
            return null;
        }
        Spanned text = (Spanned) view.getText();
        BackgroundColorSpan[] spans = text.getSpans(0, text.length(), BackgroundColorSpan.class);
        return spans.length == 0 ? null
                : text.subSequence(text.getSpanStart(spans[0]), text.getSpanEnd(spans[0])).toString();
    }
}
