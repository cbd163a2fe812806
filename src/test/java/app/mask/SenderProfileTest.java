package app.mask;

import static io.evrilor.smsapp.TestDevice.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.evrilor.registration.utils.SecurePreferences;

import inboxserver.BrandDetails;
import inboxserver.InboxServer;
import io.evrilor.sms.R;
import io.evrilor.smsapp.TestDevice;
import io.evrilor.smsapp.app.MainApplication;
import io.evrilor.smsapp.database.AppDatabase;
import io.evrilor.smsapp.receiver.SmsReceiverTest;
import io.evrilor.smsapp.ui.home.view.MainActivity;
import io.evrilor.smsapp.ui.reply.view.MessageReplyActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.Supplier;

/**
 * Sender profiles of business masks: the app asks the server's stand-in (BrandDetails) for them,
 * at the "profile_server_url" setting, and keeps them in memory and in yellowpages.db.
 */
@RunWith(RobolectricTestRunner.class)
public class SenderProfileTest {

    private static final long DAY = 24 * 60 * 60 * 1000L;

    private final Application app = RuntimeEnvironment.getApplication();
    private BrandDetails profiles;
    private final List<ActivityController<?>> started = new ArrayList<>();
    private InboxServer server;

    @Before
    public void setUp() throws Exception {
        TestDevice.makeDefaultSmsAppWithAllPermissions(app);
        TestDevice.insertOneSim(app, 1);
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_TELEPHONY_MESSAGING, true);
        TestDevice.noContactsOwnSmsStoreAndAnEmptyDatabase(app);
        // each test is a new process: the SDK's database and memory cache start anew with this app
        for (Class<?> type : new Class<?>[]{DatabaseHelper.class, DatabaseManager.class, MaskMemoryCache.class}) {
            Field instance = type.getDeclaredField("instance");
            instance.setAccessible(true);
            instance.set(null, null);
        }
        MainApplication.getInstance().getYellowPagesSDK().init();
        server = new InboxServer("ALLMO");
        profiles = server.brandDetails;
        SecurePreferences.getInstance(app).setString("profile_server_url", server.url());
    }

    @After
    public void tearDown() {
        for (ActivityController<?> controller : started) {
            controller.pause().stop().destroy();
        }
        shadowOf(Looper.getMainLooper()).idle();
        AppDatabase.getInstance(app).clearAllTables();
        server.stop();
    }

    /**
     * An SMS from a business mask whose profile the server keeps: the home list's row and the
     * thread's toolbar show the profile's name, and the profile is kept in yellowpages.db.
     */
    @Test
    public void businessSenderShowsWithItsProfileName() {
        profiles.keep("HDFCBK", "HDFC Bank", 0x004C8F);
        receive("AD-HDFCBK", "Rs 500 debited from your account");

        Activity thread = openThreadFromHomeList("HDFC Bank");
        waitFor(() -> "HDFC Bank".equals(toolbarTitle(thread)));
        try (SQLiteDatabase db = SQLiteDatabase.openDatabase(app.getDatabasePath("yellowpages.db").getPath(), null, SQLiteDatabase.OPEN_READONLY);
             Cursor row = db.rawQuery("SELECT display_name, logo_url FROM mask_details WHERE mask = ?", new String[]{"HDFCBK"})) {
            assertTrue(row.moveToFirst());
            assertEquals("HDFC Bank", row.getString(0));
            assertTrue(row.getString(1).endsWith("/brand-details/HDFCBK/logo"));
        }
    }

    /**
     * A mask the server keeps no profile for shows as the mask itself, in the list and the
     * thread; the server's "not found" is kept, so the thread's lookup doesn't ask again.
     */
    @Test
    public void unknownMaskShowsTheMaskItself() {
        receive("AD-UNKNWN", "Your order is shipped");

        Activity thread = openThreadFromHomeList("UNKNWN");
        assertEquals("UNKNWN", toolbarTitle(thread));
        assertEquals(1, profiles.asked("UNKNWN"));
    }

    /**
     * A kept profile is used without asking the server until it is 30 days old; an older one is
     * still shown at once, fetched again in the background and replaced, in memory and in
     * yellowpages.db.
     */
    @Test
    public void keptProfileIsUsedUntilItExpiresThenFetchedAgain() {
        Sdk sdk = MainApplication.getInstance().getYellowPagesSDK();
        long now = System.currentTimeMillis();
        MaskRepository.getInstance().saveMasks(Arrays.asList(
                kept("FRESH", "Fresh Co", now - 29 * DAY), kept("STALE", "Stale Co", now - 31 * DAY)));
        profiles.keep("FRESH", "Fresh Co Ltd", 0x00AA00);
        profiles.keep("STALE", "Stale Co Ltd", 0xAA0000);

        assertEquals("Fresh Co", sdk.getMask("FRESH", CropShape.CIRCULAR, null, 2000).getDisplayName());
        assertEquals("Stale Co", sdk.getMask("STALE", CropShape.CIRCULAR, null, 2000).getDisplayName());
        waitFor(() -> "Stale Co Ltd".equals(name(() -> sdk.getMask("STALE", CropShape.CIRCULAR, null))));
        waitFor(() -> "Stale Co Ltd".equals(MaskRepository.getInstance().getMaskDetails("STALE").getDisplayName()));
        assertEquals(1, profiles.asked("STALE"));
        assertEquals("Fresh Co", sdk.getMask("FRESH", CropShape.CIRCULAR, null, 2000).getDisplayName());
        assertEquals(0, profiles.asked("FRESH"));
    }

    // ---- the phone and the app ----

    private void receive(String sender, String text) {
        // the receive path's background work runs at once (off the main thread, as the classifier needs)
        TestDevice.runAsyncTasksAtOnceInTheBackground();
        SmsReceiverTest.deliver(app, SmsReceiverTest.deliverPdu(sender, text, false));
        ShadowPausedAsyncTask.overrideExecutor(null);
    }

    /**
     * Opens the home screen, waits until the transactional tab's row shows name, and opens the
     * row's thread.
     */
    private Activity openThreadFromHomeList(String name) {
        Activity main = start(MainActivity.class, null);
        waitFor(() -> main.findViewById(R.id.fragment_pager) != null);
        ((ViewPager) main.findViewById(R.id.fragment_pager)).setCurrentItem(1, false);
        View[] row = new View[1];
        waitFor(() -> {
            row[0] = shownRow(main.findViewById(R.id.fragment_pager));
            return row[0] != null && name.equals(((TextView) row[0].findViewById(R.id.mobile_number)).getText().toString());
        });
        row[0].findViewById(R.id.item_container).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(MessageReplyActivity.class.getName(), intent.getComponent().getClassName());
        return start(MessageReplyActivity.class, intent);
    }

    /** The first row with a name of the list on the pager's shown page. */
    private static View shownRow(ViewPager pager) {
        for (int i = 0; i < pager.getChildCount(); i++) {
            View page = pager.getChildAt(i);
            RecyclerView list = page.findViewById(R.id.recycler_view);
            for (int r = 0; page.getLeft() == pager.getScrollX() && r < list.getChildCount(); r++) {
                if (((TextView) list.getChildAt(r).findViewById(R.id.mobile_number)).getText().length() > 0) {
                    return list.getChildAt(r);
                }
            }
        }
        return null;
    }

    private <T extends Activity> T start(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        started.add(controller);
        return controller.get();
    }

    private static String toolbarTitle(Activity thread) {
        return ((TextView) thread.findViewById(R.id.tb_title)).getText().toString();
    }

    private static SenderProfile kept(String mask, String name, long lastUpdated) {
        SenderProfile details = new SenderProfile();
        details.setMaskId(mask);
        details.setDisplayName(name);
        details.setLastUpdated(lastUpdated);
        return details;
    }

    private static String name(Supplier<SenderProfile> lookup) {
        SenderProfile details = lookup.get();
        return details == null ? null : details.getDisplayName();
    }
}
