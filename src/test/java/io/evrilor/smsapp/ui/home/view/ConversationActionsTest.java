package io.evrilor.smsapp.ui.home.view;

import static io.evrilor.smsapp.TestDevice.find;
import static io.evrilor.smsapp.TestDevice.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.NotificationManager;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Looper;
import android.provider.ContactsContract;
import android.view.Menu;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.view.ActionMode;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.tabs.TabLayout;

import app.event.bus.EventBus;
import app.messaging.model.Channel;
import app.messaging.model.DeliveryStatus;
import app.messaging.model.Direction;
import app.messaging.model.MessageBox;
import app.messaging.model.SmsCategory;
import app.ui.archive.ArchiveFragment;

import io.evrilor.sms.R;
import io.evrilor.smsapp.TestDevice;
import io.evrilor.smsapp.database.AppDatabase;
import io.evrilor.smsapp.database.dao.ConversationDao;
import io.evrilor.smsapp.database.dao.MessageDao;
import io.evrilor.smsapp.database.entities.Conversation;
import io.evrilor.smsapp.database.entities.Message;
import io.evrilor.smsapp.receiver.SmsReceiverTest;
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

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

/**
 * The home list's select mode (long-press a row), its actions and the archive screen (bottom
 * navigation Archive), on a phone with one SIM and no contacts, the app being the default SMS app.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1200dp")
public class ConversationActionsTest {

    /** Asha's mask: her mobile number as the app stores it. */
    private static final String ASHA = "+91 98765 43210";
    private static final String RAVI = "+91 99999 99999";
    private static final String SITA = "+91 88888 88888";

    private final Application app = RuntimeEnvironment.getApplication();
    private ConversationDao conversations;
    private MessageDao messages;
    private SmsStore sms;
    private ActivityController<MainActivity> controller;
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        TestDevice.makeDefaultSmsAppWithAllPermissions(app);
        TestDevice.insertOneSim(app, 1);
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_TELEPHONY_MESSAGING, true);
        Robolectric.setupContentProvider(TestDevice.NoContactsProvider.class, ContactsContract.AUTHORITY);
        sms = Robolectric.setupContentProvider(SmsStore.class, "sms");
        TestDevice.useTheRepositorysDatabase();
        AppDatabase.getInstance(app).clearAllTables();
        conversations = AppDatabase.getInstance(app).conversationDAO();
        messages = AppDatabase.getInstance(app).messageDAO();
    }

    /** The user leaves the app, which ends its event subscriptions; the database is left empty. */
    @After
    public void tearDown() {
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        shadowOf(Looper.getMainLooper()).idle();
        AppDatabase.getInstance(app).clearAllTables();
    }

    /**
     * Archive from the select mode takes the conversation off its tab and into the archive, which
     * stays shown alone when the user comes back from notification settings; un-archive there
     * brings it back to its tab.
     */
    @Test
    public void archivedConversationLeavesItsTabForTheArchiveAndUnarchiveBringsItBack() {
        store(conversation(ASHA, "Asha", null, 0, 2000), "1");
        store(conversation(RAVI, "Ravi", null, 0, 1000), "2");
        launch();
        waitFor(() -> rows().equals(Arrays.asList("Asha", "Ravi")));

        select("Asha");
        act(R.id.action_archive);
        waitFor(() -> rows().equals(Arrays.asList("Ravi")));
        assertEquals(MessageBox.ARCHIVE, conversations.getConversationFromMask(ASHA).getSubType());

        navigate(R.id.navigation_archive);
        waitFor(() -> rows().equals(Arrays.asList("Asha")));
        // the settings screen's notification row publishes 134; back returns to the home screen
        EventBus.publish(134, "");
        shadowOf(Looper.getMainLooper()).idle();
        main.onBackPressed();
        waitFor(() -> rows().equals(Arrays.asList("Asha")));
        assertFalse(main.findViewById(R.id.fragment_pager).isShown());

        select("Asha");
        act(R.id.action_un_archive);
        waitFor(() -> rows().isEmpty());
        navigate(R.id.navigation_home);
        waitFor(() -> rows().equals(Arrays.asList("Asha", "Ravi")));
        assertNull(conversations.getConversationFromMask(ASHA).getSubType());
    }

    /** Block moves a conversation to the Blocked tab; unblock there puts it back on its own tab. */
    @Test
    public void blockMovesToBlockedAndUnblockBringsItBack() {
        store(conversation(ASHA, "Asha", null, 0, 2000), "1");
        store(conversation(RAVI, "Ravi", null, 0, 1000), "2");
        launch();
        waitFor(() -> rows().equals(Arrays.asList("Asha", "Ravi")));

        select("Asha");
        act(R.id.action_block);
        waitFor(() -> rows().equals(Arrays.asList("Ravi")));
        showTab(3);
        waitFor(() -> rows().equals(Arrays.asList("Asha")));
        assertEquals(SmsCategory.BLOCKED, conversations.getConversationFromMask(ASHA).getType());

        select("Asha");
        act(R.id.action_un_block);
        waitFor(() -> rows().isEmpty());
        showTab(0);
        waitFor(() -> rows().equals(Arrays.asList("Asha", "Ravi")));
        assertEquals(SmsCategory.PERSONAL, conversations.getConversationFromMask(ASHA).getType());
    }

    /**
     * A confirmed delete takes the conversation, its messages and their SMS in the system
     * provider; the other conversation keeps its own.
     */
    @Test
    public void deleteRemovesConversationWithItsMessagesAndSms() {
        store(conversation(ASHA, "Asha", null, 0, 2000), "11", "12");
        store(conversation(RAVI, "Ravi", null, 0, 1000), "21");
        launch();
        waitFor(() -> rows().equals(Arrays.asList("Asha", "Ravi")));

        select("Asha");
        act(R.id.action_delete);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm).performClick();

        waitFor(() -> rows().equals(Arrays.asList("Ravi")) && messages.getMessagesForMask(ASHA).isEmpty());
        assertNull(conversations.getConversationFromMask(ASHA));
        assertEquals(new HashSet<>(Arrays.asList(Uri.parse("content://sms/11"), Uri.parse("content://sms/12"))),
                new HashSet<>(sms.deleted));
        assertEquals(1, messages.getMessagesForMask(RAVI).size());
    }

    /** Mark read on an unread conversation clears its tab's unread count. */
    @Test
    public void markReadClearsTheTabsUnreadCount() {
        store(conversation(ASHA, "Asha", null, 2, 2000), "1");
        store(conversation(RAVI, "Ravi", null, 0, 1000), "2");
        launch();
        waitFor(() -> tabText(0).equals("Personal (1)"));

        select("Asha");
        act(R.id.action_mark_as_read);
        waitFor(() -> tabText(0).equals("Personal"));
        assertEquals(0, conversations.getUnreadCount(SmsCategory.PERSONAL));
    }

    /** A new SMS in a muted conversation posts no notification; once unmuted, the next one does. */
    @Test
    public void mutedConversationPostsNoNotificationForNewSms() {
        // with no contact, the row shows the number
        store(conversation(ASHA, ASHA, null, 0, 2000), "1");
        launch();
        waitFor(() -> rows().equals(Arrays.asList(ASHA)));
        select(ASHA);
        act(R.id.action_mute);
        waitFor(() -> !conversations.getConversationFromMask(ASHA).isSendNotifications());

        // the receive path's background work runs at once, so each delivery is done on return
        TestDevice.runAsyncTasksAtOnceInTheBackground();
        NotificationManager manager = app.getSystemService(NotificationManager.class);
        SmsReceiverTest.deliver(app, SmsReceiverTest.deliverPdu("+919876543210", "Are you there", false));
        assertEquals(2, messages.getMessagesForMask(ASHA).size());
        assertEquals(0, shadowOf(manager).size());

        select(ASHA);
        act(R.id.action_un_mute);
        waitFor(() -> conversations.getConversationFromMask(ASHA).isSendNotifications());
        SmsReceiverTest.deliver(app, SmsReceiverTest.deliverPdu("+919876543210", "Call me", false));
        assertEquals(3, messages.getMessagesForMask(ASHA).size());
        assertTrue(shadowOf(manager).size() > 0);
    }

    /**
     * The archive's select mode hides the compose button and offers select all until every row is
     * selected, then deselect all; deselect all ends the select mode, select all selects every row.
     */
    @Test
    public void archiveSelectAllAndDeselectAllFollowTheNumberSelected() {
        store(conversation(ASHA, "Asha", MessageBox.ARCHIVE, 0, 3000), "1");
        store(conversation(RAVI, "Ravi", MessageBox.ARCHIVE, 0, 2000), "2");
        store(conversation(SITA, "Sita", MessageBox.ARCHIVE, 0, 1000), "3");
        launch();
        navigate(R.id.navigation_archive);
        waitFor(() -> rows().equals(Arrays.asList("Asha", "Ravi", "Sita")));

        select("Asha");
        assertFalse(fabShown());
        assertEquals("select all", selectActions());
        row("Ravi").performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("select all", selectActions());
        row("Sita").performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("deselect all", selectActions());

        act(R.id.action_deselect_all);
        assertNull(actionMode());
        assertTrue(fabShown());

        select("Asha");
        act(R.id.action_select_all);
        waitFor(() -> "3".contentEquals(actionMode().getTitle()));
        assertEquals("deselect all", selectActions());
    }

    // ---- the app ----

    private void launch() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        main = controller.get();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void navigate(int item) {
        ((BottomNavigationView) main.findViewById(R.id.navigation)).setSelectedItemId(item);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void showTab(int position) {
        ((ViewPager) main.findViewById(R.id.fragment_pager)).setCurrentItem(position, false);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The list on screen: the archive when it is shown, else the current tab's. */
    private Fragment shownList() {
        Fragment home = main.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        Fragment archive = home.getChildFragmentManager().findFragmentById(R.id.container);
        if (archive != null) {
            return archive;
        }
        for (Fragment tab : home.getChildFragmentManager().getFragments()) {
            if (tab instanceof ConversationListFragment && tab.isResumed()) {
                return tab;
            }
        }
        throw new AssertionError("no list shown");
    }

    private ActionMode actionMode() {
        Fragment list = shownList();
        return list instanceof ArchiveFragment ? ((ArchiveFragment) list).mActionMode : ((ConversationListFragment) list).mActionMode;
    }

    /** A long press on the row starts the select mode with it. */
    private void select(String name) {
        waitFor(() -> rows().contains(name));
        row(name).performLongClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The select mode's menu item, as a tap on it runs it. */
    private void act(int item) {
        actionMode().getMenu().performIdentifierAction(item, 0);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Which of select all and deselect all the select mode offers. */
    private String selectActions() {
        Menu menu = actionMode().getMenu();
        boolean all = menu.findItem(R.id.action_select_all).isVisible();
        boolean none = menu.findItem(R.id.action_deselect_all).isVisible();
        return all && !none ? "select all" : none && !all ? "deselect all" : "select all " + all + ", deselect all " + none;
    }

    // ---- reading the screen ----

    private RecyclerView list() {
        return shownList().getView().findViewById(R.id.recycler_view);
    }

    /** The names of the list's conversation rows, top down (the home list's blank row left out). */
    private List<String> rows() {
        List<String> names = new ArrayList<>();
        RecyclerView list = list();
        for (int i = 0; i < list.getChildCount(); i++) {
            CharSequence name = ((TextView) list.getChildAt(i).findViewById(R.id.mobile_number)).getText();
            if (name.length() > 0) {
                names.add(name.toString());
            }
        }
        return names;
    }

    private View row(String name) {
        RecyclerView list = list();
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (((TextView) row.findViewById(R.id.mobile_number)).getText().toString().equals(name)) {
                return row.findViewById(R.id.item_container);
            }
        }
        throw new AssertionError("no row " + name);
    }

    private String tabText(int position) {
        TabLayout tabs = main.findViewById(R.id.tab_layout);
        return ((TextView) tabs.getTabAt(position).getCustomView().findViewById(R.id.tab_text)).getText().toString();
    }

    private boolean fabShown() {
        return find(main.getWindow().getDecorView(), R.id.fab) != null;
    }

    // ---- data ----

    /** The conversation with one incoming SMS per id, the last one its latest. */
    private void store(Conversation conversation, String... smsIds) {
        Message last = null;
        for (int i = 0; i < smsIds.length; i++) {
            last = new Message();
            last.setMessageId(smsIds[i]);
            last.setMask(conversation.getMask());
            last.setDirection(Direction.INCOMING);
            last.setContent(new EvrilorTextMessage("text " + smsIds[i]));
            last.setChannel(Channel.SMS);
            last.setDestination(conversation.getMask());
            last.setMessageTimestamp(conversation.getLastMessageTimestamp() - smsIds.length + i + 1);
            last.setReadTimestamp(conversation.isUnread() ? -1 : 1);
            last.setMessageStatus(DeliveryStatus.RECEIVED);
            last.setType(conversation.getType());
            messages.insert(last);
        }
        conversation.setLastMessageId(last.getMessageId());
        conversation.setLastMessageData(last);
        conversations.insert(conversation);
    }

    private static Conversation conversation(String mask, String display, MessageBox subType, int unread, long timestamp) {
        Conversation conversation = new Conversation();
        conversation.setMask(mask);
        conversation.setDisplay(display);
        conversation.setType(SmsCategory.PERSONAL);
        conversation.setSubType(subType);
        conversation.setChannels(new ArrayList<>(Arrays.asList(Channel.SMS)));
        conversation.setLastMessageTimestamp(timestamp);
        conversation.setNoOfUnreadMessages(unread);
        conversation.setUnread(unread > 0);
        conversation.setSendNotifications(true);
        return conversation;
    }

    /** The system SMS store: also keeps the address of each SMS deleted from it. */
    public static class SmsStore extends TestDevice.SmsProvider {
        final List<Uri> deleted = new ArrayList<>();

        @Override
        public synchronized int delete(Uri uri, String selection, String[] args) {
            deleted.add(uri);
            return 1;
        }
    }
}
