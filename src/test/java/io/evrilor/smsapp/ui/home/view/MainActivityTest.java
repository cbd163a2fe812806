package io.evrilor.smsapp.ui.home.view;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import app.messaging.model.Channel;
import app.messaging.model.DeliveryStatus;
import app.messaging.model.Direction;
import app.messaging.model.SmsCategory;

import io.evrilor.sms.R;
import io.evrilor.smsapp.database.AppDatabase;
import io.evrilor.smsapp.database.entities.Conversation;
import io.evrilor.smsapp.database.entities.Message;
import io.evrilor.smsapp.ui.compose.view.ComposeSmsActivity;
import io.evrilor.soip.sdk.message.EvrilorTextMessage;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowTelephony;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.locks.LockSupport;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * AppDatabase keeps one instance per process; each test starts a new "process". The old one is
     * left open: ConversationRepository keeps its DAOs for the process, and its background tasks
     * may still be running.
     */
    @After
    public void forgetDatabase() throws Exception {
        Field instance = AppDatabase.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    /**
     * With personal and transactional conversations stored, the home screen shows each under its
     * own tab, the tab with its unread count, the rows newest first with name, last message and
     * unread mark (bold); the FAB opens the compose screen.
     */
    @Test
    public void homeShowsEachConversationUnderItsTabWithUnreadCount() {
        store(conversation("+911234567890", "Asha", SmsCategory.PERSONAL, "see you at 5", 2, 3000));
        store(conversation("+919999999999", "", SmsCategory.PERSONAL, "ok", 0, 2000));
        store(conversation("AMAZON", "AMAZON", SmsCategory.TRANSACTIONAL, "Order shipped", 1, 1000));

        MainActivity activity = launchAsDefaultSmsApp(true);
        waitFor(() -> rows(activity).size() == 2 && tabText(activity, 1).equals("Transactional (1)"));
        assertEquals(Arrays.asList("Personal (1)", "Transactional (1)", "Promotional", "Blocked"), tabTexts(activity));
        assertEquals(Arrays.asList("Asha|see you at 5|unread", "+919999999999|ok|read"), rows(activity));

        ((ViewPager) activity.findViewById(R.id.fragment_pager)).setCurrentItem(1, false);
        waitFor(() -> rows(activity).size() == 1);
        assertEquals(Arrays.asList("AMAZON|Order shipped|unread"), rows(activity));

        shownView(activity.getWindow().getDecorView(), R.id.fab).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(ComposeSmsActivity.class.getName(), started.getComponent().getClassName());
    }

    /**
     * A tab counts the unread conversations of its own category only; read ones don't count.
     */
    @Test
    public void eachTabCountsOnlyTheUnreadConversationsOfItsCategory() {
        store(conversation("OFFERS", "OFFERS", SmsCategory.PROMOTIONAL, "50% off", 3, 1000));
        store(conversation("SALE", "SALE", SmsCategory.PROMOTIONAL, "Big sale", 1, 1000));
        store(conversation("DEALS", "DEALS", SmsCategory.PROMOTIONAL, "Deals", 0, 1000));
        store(conversation("SPAM", "SPAM", SmsCategory.BLOCKED, "Win now", 1, 1000));
        store(conversation("+919999999999", "Ravi", SmsCategory.PERSONAL, "ok", 0, 1000));

        MainActivity activity = launchAsDefaultSmsApp(true);
        waitFor(() -> tabText(activity, 2).equals("Promotional (2)"));
        assertEquals(Arrays.asList("Personal", "Transactional", "Promotional (2)", "Blocked (1)"), tabTexts(activity));
    }

    /**
     * Until the app is the default SMS app with all its SMS permissions, the start shows the
     * two-page tour; once the host grants the missing one, Next on the last page goes home.
     */
    @Test
    public void tourShowsUntilDefaultSmsAppWithPermissionsThenNextGoesHome() {
        grantPermissions();
        MainActivity notDefault = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(WelcomeScreenFragment.class, shownFragment(notDefault).getClass());

        shadowOf(app).denyPermissions(Manifest.permission.READ_SMS);
        MainActivity permissionMissing = launchAsDefaultSmsApp(false);
        assertEquals(WelcomeScreenFragment.class, shownFragment(permissionMissing).getClass());
        ViewPager tour = permissionMissing.findViewById(R.id.tour_pager);
        assertEquals(2, tour.getAdapter().getCount());

        shadowOf(app).grantPermissions(Manifest.permission.READ_SMS);
        tour.setCurrentItem(1, false);
        shadowOf(Looper.getMainLooper()).idle();
        permissionMissing.findViewById(R.id.splash_next_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(HomeFragment.class, shownFragment(permissionMissing).getClass());
    }

    // ---- host and data ----

    private MainActivity launchAsDefaultSmsApp(boolean grantPermissions) {
        ShadowTelephony.ShadowSms.setDefaultSmsPackage(app.getPackageName());
        if (grantPermissions) {
            grantPermissions();
        }
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private void grantPermissions() {
        try {
            PackageInfo info = app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS);
            shadowOf(app).grantPermissions(info.requestedPermissions);
        } catch (PackageManager.NameNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    private void store(Conversation conversation) {
        AppDatabase db = AppDatabase.getInstance(app);
        db.messageDAO().insert(conversation.getLastMessageData());
        db.conversationDAO().insert(conversation);
    }

    private static Conversation conversation(String mask, String display, SmsCategory type, String lastText, int unread, long timestamp) {
        Message message = new Message();
        message.setMessageId(mask + "-1");
        message.setMask(mask);
        message.setDirection(Direction.INCOMING);
        message.setContent(new EvrilorTextMessage(lastText));
        message.setChannel(Channel.SMS);
        message.setDestination(mask);
        message.setMessageTimestamp(timestamp);
        message.setReadTimestamp(unread > 0 ? -1 : timestamp);
        message.setMessageStatus(DeliveryStatus.RECEIVED);
        message.setType(type);

        Conversation conversation = new Conversation();
        conversation.setMask(mask);
        conversation.setDisplay(display);
        conversation.setType(type);
        conversation.setChannels(Arrays.asList(Channel.SMS));
        conversation.setLastMessageId(message.getMessageId());
        conversation.setLastMessageData(message);
        conversation.setLastMessageTimestamp(message.getMessageTimestamp());
        conversation.setNoOfUnreadMessages(unread);
        conversation.setUnread(unread > 0);
        return conversation;
    }

    // ---- reading the screen ----

    private static Fragment shownFragment(MainActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }

    private static List<String> tabTexts(MainActivity activity) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < 4; i++) {
            texts.add(tabText(activity, i));
        }
        return texts;
    }

    private static String tabText(MainActivity activity, int position) {
        TabLayout tabs = activity.findViewById(R.id.tab_layout);
        return ((TextView) tabs.getTabAt(position).getCustomView().findViewById(R.id.tab_text)).getText().toString();
    }

    /**
     * "name|last message|unread or read" of each real row of the list shown on the current tab;
     * unread rows show the name in bold.
     */
    private static List<String> rows(MainActivity activity) {
        ViewPager pager = activity.findViewById(R.id.fragment_pager);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < pager.getChildCount(); i++) {
            View page = pager.getChildAt(i);
            if (page.getLeft() != pager.getScrollX()) {
                continue;
            }
            RecyclerView list = page.findViewById(R.id.recycler_view);
            for (int r = 0; r < list.getChildCount(); r++) {
                View row = list.getChildAt(r);
                TextView name = row.findViewById(R.id.mobile_number);
                if (name.getText().length() > 0) {
                    boolean bold = name.getTypeface() == ResourcesCompat.getFont(activity, R.font.lato_bold);
                    rows.add(name.getText() + "|" + ((TextView) row.findViewById(R.id.message_text)).getText() + "|" + (bold ? "unread" : "read"));
                }
            }
        }
        return rows;
    }

    private static View shownView(View view, int id) {
        if (view.getId() == id && view.isShown()) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = shownView(((ViewGroup) view).getChildAt(i), id);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Lets the database's background work and the main looper run until the condition holds (at
     * most 5 s); the assertions that follow tell what is shown.
     */
    private static void waitFor(BooleanSupplier condition) {
        long deadline = System.currentTimeMillis() + 5000;
        shadowOf(Looper.getMainLooper()).idle();
        while (!condition.getAsBoolean() && System.currentTimeMillis() < deadline) {
            LockSupport.parkNanos(20_000_000L);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
