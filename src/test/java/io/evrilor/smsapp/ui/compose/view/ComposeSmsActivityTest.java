package io.evrilor.smsapp.ui.compose.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.ContactsContract;
import android.telephony.SmsManager;
import android.text.Spanned;
import android.text.style.BackgroundColorSpan;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSmsManager;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileWriter;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import app.contact.model.ContactEntry;
import app.conversation.ConversationRepository;
import app.messaging.model.Channel;
import app.messaging.model.Direction;
import app.sms.data.SmsService;
import io.evrilor.sms.R;
import io.evrilor.smsapp.TestDevice;
import io.evrilor.smsapp.database.AppDatabase;
import io.evrilor.smsapp.database.entities.Conversation;
import io.evrilor.smsapp.database.entities.Message;
import io.evrilor.smsapp.ui.home.view.MainActivity;
import io.evrilor.smsapp.utils.SelectedContacts;
import io.evrilor.soip.sdk.message.EvrilorTextMessage;

@RunWith(RobolectricTestRunner.class)
public class ComposeSmsActivityTest {

    private static final int SUBSCRIPTION_ID = 1;
    private final List<ActivityController<?>> started = new ArrayList<>();
    private Application app;

    @Before
    public void deviceWithOneSimAndTwoContacts() throws Exception {
        app = RuntimeEnvironment.getApplication();
        TestDevice.makeDefaultSmsAppWithAllPermissions(app);
        TestDevice.insertOneSim(app, SUBSCRIPTION_ID);
        Robolectric.setupContentProvider(ContactsProvider.class, ContactsContract.AUTHORITY);
        Robolectric.setupContentProvider(SmsProvider.class, "sms");
    }

    @After
    public void closeScreens() {
        // as the user leaving them, so that their event subscriptions end with them
        for (ActivityController<?> controller : started) {
            controller.pause().stop().destroy();
        }
        settle();
        ContactsProvider.people = ContactsProvider.PEOPLE;
    }

    /**
     * Home FAB → compose → pick Anna, add Bert → write → send: each number gets the text by SMS
     * and each recipient's conversation holds it.
     */
    @Test
    public void composeFromHomeFabSendsTheTextToBothPickedContacts() {
        Activity home = start(MainActivity.class, null);
        visibleView(home, R.id.fab).performClick();
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(ComposeSmsActivity.class.getName(), next.getComponent().getClassName());
        Activity compose = start(ComposeSmsActivity.class, next);

        pickContact(compose, "Anna Ahuja");
        visibleView(compose, R.id.add_contact_img).performClick();
        settle();
        pickContact(compose, "Bert Bose");
        shadowOf(compose).clickMenuItem(R.id.action_navigate);
        settle();
        EditText text = (EditText) visibleView(compose, R.id.edit_txt);
        text.setText("See you at six");
        visibleView(compose, R.id.send_view).performClick();

        Set<String> smsTo = settleRecordingSms();
        assertEquals(new HashSet<>(List.of("+919876543210", "+919812345678")), smsTo);
        assertEquals("See you at six", lastText("+91 98765 43210"));
        assertEquals("See you at six", lastText("+91 98123 45678"));
    }

    /**
     * Picking contacts: a contact without a name, listed first, doesn't stop the rows after it;
     * backspace in the To field erases what is typed and keeps the picked contact.
     */
    @Test
    public void contactsArePickedPastAnUnnamedOneAndKeptWhileTyping() {
        ContactsProvider.people = new String[][]{{"3", null, "+919800000003"}, ContactsProvider.PEOPLE[0]};
        Activity home = start(MainActivity.class, null);
        visibleView(home, R.id.fab).performClick();
        Activity compose = start(ComposeSmsActivity.class, shadowOf(home).getNextStartedActivity());

        pickContact(compose, "Anna Ahuja");
        visibleView(compose, R.id.add_contact_img).performClick();
        settle();
        EditText field = (EditText) visibleView(compose, R.id.contact_edit_text);
        field.setText("12");
        field.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
        settle();

        List<String> picked = new ArrayList<>();
        for (ContactEntry entry : SelectedContacts.getInstance().getSelectedContacts().values()) {
            picked.add(entry.getContactName());
        }
        assertEquals(List.of("Anna Ahuja"), picked);
    }

    /** New conversation, before anything is typed: the To field has room, right of "To". */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void toFieldHasRoomRightOfToBeforeAnythingIsTyped() {
        Activity home = start(MainActivity.class, null);
        visibleView(home, R.id.fab).performClick();
        Activity compose = start(ComposeSmsActivity.class, shadowOf(home).getNextStartedActivity());

        View to = visibleView(compose, R.id.txt_label_to);
        View field = visibleView(compose, R.id.contact_edit_text);
        assertTrue("width " + field.getWidth(), field.getWidth() > 0);
        assertTrue(field.getLeft() + " < " + to.getRight(), field.getLeft() >= to.getRight());
    }

    /** An smsto: link from another app opens the compose screen addressed to its number. */
    @Test
    public void smstoIntentOpensComposeWithThatNumberAsRecipient() {
        Activity compose = startFromOtherApp(new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:+919876543210")));

        assertTrue(((FragmentActivity) compose).getSupportFragmentManager().findFragmentById(R.id.compose_fragment_container)
                instanceof AddToContactFragment);
        assertTrue(texts(visibleView(compose, R.id.contact_container)).contains("Anna Ahuja"));
    }

    /** A vCard shared from another app lands as name and number in the message to write. */
    @Test
    public void sharedVcardPutsItsNameAndNumberIntoTheMessage() throws Exception {
        File card = new File(app.getCacheDir(), "carla.vcf");
        try (FileWriter out = new FileWriter(card)) {
            out.write("BEGIN:VCARD\r\nVERSION:3.0\r\nFN:Carla Cruz\r\nTEL:+919811112222\r\nEND:VCARD\r\n");
        }
        Intent share = new Intent(Intent.ACTION_SEND).setType("text/x-vcard")
                .putExtra(Intent.EXTRA_STREAM, Uri.fromFile(card));
        Activity compose = startFromOtherApp(share);

        pickContact(compose, "Anna Ahuja");

        assertEquals("Carla Cruz\n+919811112222", ((EditText) visibleView(compose, R.id.edit_txt)).getText().toString());
    }

    /** A contact card share that carries no card says there is nothing to share. */
    @Test
    public void sharedVcardWithoutItsCardSaysContentNotFound() {
        startFromOtherApp(new Intent(Intent.ACTION_SEND).setType("text/x-vcard").putExtra(Intent.EXTRA_TEXT, "Carla Cruz"));

        assertEquals(app.getString(R.string.content_not_found), ShadowToast.getTextOfLatestToast());
    }

    /** Leaving with unsent text keeps it as the conversation's draft, shown when composing again. */
    @Test
    public void unsentTextIsKeptAsDraftAndShownAgain() {
        Intent toNumber = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:+919800000002"));
        Activity first = start(ComposeSmsActivity.class, toNumber);
        ((EditText) visibleView(first, R.id.edit_txt)).setText("Half a thought");
        first.onBackPressed();
        settle();

        List<Conversation> stored = ConversationRepository.getInstance(SmsService.class).getConversationByMask("+91 98000 00002");
        assertEquals(1, stored.size());
        assertEquals("Half a thought", stored.get(0).getDraftMessage());
        Activity again = start(ComposeSmsActivity.class, new Intent(toNumber));
        assertEquals("Half a thought", ((EditText) visibleView(again, R.id.edit_txt)).getText().toString());
    }

    /** The send button does nothing while the text is blank. */
    @Test
    public void blankTextIsNotSent() {
        Activity compose = start(ComposeSmsActivity.class,
                new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:+919800000001")));
        ((EditText) visibleView(compose, R.id.edit_txt)).setText("   ");
        visibleView(compose, R.id.send_view).performClick();

        assertTrue(settleRecordingSms().isEmpty());
        assertTrue(ConversationRepository.getInstance(SmsService.class).getConversationByMask("+91 98000 00001").isEmpty());
    }

    /**
     * Searching the picked contact's earlier messages selects the newest match as 1 of 3; the up
     * arrow steps to the older matches in order, the down arrow back, one match selected at a time.
     */
    @Test
    @Config(qualifiers = "w360dp-h1200dp")
    public void searchArrowsStepThroughTheMatchesInOrder() {
        String[] texts = {"dinner at 8?", "no, lunch", "dinner tomorrow then", "Dinner it is"};
        Message[] thread = new Message[texts.length];
        for (int i = 0; i < texts.length; i++) {
            thread[i] = new Message();
            thread[i].setMessageId("m" + i);
            thread[i].setMask("+91 98765 43210");
            thread[i].setDirection(Direction.INCOMING);
            thread[i].setContent(new EvrilorTextMessage(texts[i]));
            thread[i].setChannel(Channel.SMS);
            thread[i].setMessageTimestamp(1000 * (i + 1));
        }
        AppDatabase.getInstance(app).messageDAO().insert(thread);
        Activity compose = start(ComposeSmsActivity.class, new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:+919876543210")));

        ((SearchView) shadowOf(compose).getOptionsMenu().findItem(R.id.conversation_action_search).getActionView())
                .setQuery("dinner", false);
        settle();
        assertEquals("Dinner it is|1 of 3", searchState(compose));
        visibleView(compose, R.id.count_increase_arrow).performClick();
        settle();
        assertEquals("dinner tomorrow then|2 of 3", searchState(compose));
        visibleView(compose, R.id.count_increase_arrow).performClick();
        settle();
        assertEquals("dinner at 8?|3 of 3", searchState(compose));
        visibleView(compose, R.id.count_decrease_arrow).performClick();
        settle();
        assertEquals("dinner tomorrow then|2 of 3", searchState(compose));
    }

    // --- the user's hands ---

    /** Starts the activity that the app's manifest offers for another app's intent. */
    private Activity startFromOtherApp(Intent intent) {
        ResolveInfo target = app.getPackageManager().resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY);
        assertNotNull("no activity for " + intent, target);
        assertEquals(ComposeSmsActivity.class.getName(), target.activityInfo.name);
        return start(ComposeSmsActivity.class, intent.setClassName(app, target.activityInfo.name));
    }

    private <T extends Activity> T start(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        started.add(controller);
        settle();
        return controller.get();
    }

    /** Scrolls the phone-contacts list to the contact's row and taps it. */
    private void pickContact(Activity activity, String name) {
        RecyclerView list = (RecyclerView) visibleView(activity, R.id.contact_vertical_recycler);
        for (int position = 0; position < list.getAdapter().getItemCount(); position++) {
            list.scrollToPosition(position);
            settle();
            for (int i = 0; i < list.getChildCount(); i++) {
                if (texts(list.getChildAt(i)).contains(name)) {
                    list.getChildAt(i).findViewById(R.id.outer_container).performClick();
                    settle();
                    return;
                }
            }
        }
        throw new AssertionError("no row for " + name);
    }

    private static View visibleView(Activity activity, int id) {
        View found = visibleView(activity.getWindow().getDecorView(), id);
        assertNotNull("no visible view " + activity.getResources().getResourceEntryName(id), found);
        return found;
    }

    private static View visibleView(View view, int id) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view.getId() == id) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = visibleView(((ViewGroup) view).getChildAt(i), id);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static String texts(View view) {
        StringBuilder all = new StringBuilder();
        if (view instanceof TextView) {
            all.append(((TextView) view).getText()).append('|');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                all.append(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return all.toString();
    }

    /** "selected messages|n of m": the rows whose match is highlighted as the current one, and the counter. */
    private static String searchState(Activity activity) {
        RecyclerView list = (RecyclerView) visibleView(activity, R.id.compose_recycler);
        List<String> selected = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView text = list.getChildAt(i).findViewById(R.id.msg);
            if (text.getText() instanceof Spanned
                    && ((Spanned) text.getText()).getSpans(0, text.length(), BackgroundColorSpan.class).length > 0) {
                selected.add(text.getText().toString());
            }
        }
        return String.join(",", selected) + "|" + ((TextView) visibleView(activity, R.id.count_at)).getText()
                + " of " + ((TextView) visibleView(activity, R.id.total_count)).getText();
    }

    /** The text of the last message of the conversation stored under mask. */
    private static String lastText(String mask) {
        List<Conversation> conversations = ConversationRepository.getInstance(SmsService.class).getConversationByMask(mask);
        assertEquals("conversations of " + mask, 1, conversations.size());
        return ((EvrilorTextMessage) conversations.get(0).getLastMessageData().getContent()).getText();
    }

    // --- background work: AsyncTasks, Room and the paged lists run on real threads ---

    private static void settle() {
        settleRecordingSms();
    }

    /**
     * Runs the main looper task by task until the background work is done, noting the number of
     * every SMS handed to SmsManager (the shadow keeps only the last one).
     */
    private static Set<String> settleRecordingSms() {
        ShadowSmsManager sms = shadowOf(SmsManager.getSmsManagerForSubscriptionId(SUBSCRIPTION_ID));
        sms.clearLastSentMultipartTextMessageParams();
        Set<String> sentTo = new HashSet<>();
        ShadowLooper main = shadowOf(Looper.getMainLooper());
        for (int quiet = 0; quiet < 15; quiet++) {
            while (!main.isIdle()) {
                main.runOneTask();
                if (sms.getLastSentMultipartTextMessageParams() != null) {
                    sentTo.add(sms.getLastSentMultipartTextMessageParams().getDestinationAddress());
                    sms.clearLastSentMultipartTextMessageParams();
                }
                quiet = 0;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        return sentTo;
    }

    // --- the device's providers ---

    /** The phone's contacts: two people with a mobile number each; lookups by number. */
    public static class ContactsProvider extends TestDevice.NoContactsProvider {
        private static final String[][] PEOPLE = {{"1", "Anna Ahuja", "+919876543210"}, {"2", "Bert Bose", "+919812345678"}};
        static String[][] people = PEOPLE;

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            String[] columns = projection != null ? projection : new String[]{"_id", "contact_id", "display_name", "data1"};
            MatrixCursor cursor = new MatrixCursor(columns);
            for (String[] person : people) {
                String digits = person[2].replaceAll("\\D", "");
                boolean match;
                if ("phone_lookup".equals(uri.getPathSegments().get(0))) {
                    String wanted = uri.getLastPathSegment().replaceAll("\\D", "");
                    match = wanted.length() >= 10 && digits.endsWith(wanted.substring(wanted.length() - 10));
                } else if (selection != null && selection.contains("LIKE")) {
                    String part = args[0].replace("%", "");
                    match = (person[1] != null && person[1].toLowerCase().contains(part.toLowerCase())) || digits.contains(part);
                } else if (selection != null && selection.contains("starred")) {
                    match = false;
                } else if (selection != null && selection.contains("contact_id")) {
                    match = person[0].equals(args[0]);
                } else {
                    match = true;
                }
                if (!match) {
                    continue;
                }
                Object[] row = new Object[columns.length];
                for (int i = 0; i < columns.length; i++) {
                    switch (columns[i]) {
                        case "_id": case "contact_id": row[i] = person[0]; break;
                        case "display_name": row[i] = person[1]; break;
                        case "data1": case "number": case "data4": row[i] = person[2]; break;
                        default: row[i] = null;
                    }
                }
                cursor.addRow(row);
            }
            return cursor;
        }
    }

    /** The system SMS store: accepts rows and gives them ids. */
    public static class SmsProvider extends TestDevice.NoContactsProvider {
        private int lastId;

        @Override
        public synchronized Uri insert(Uri uri, ContentValues values) {
            return Uri.parse("content://sms/" + (++lastId));
        }
    }
}
