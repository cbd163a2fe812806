package io.evrilor.smsapp;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.ContactsContract;
import android.telephony.SubscriptionInfo;
import android.telephony.SubscriptionManager;
import android.view.View;
import android.view.ViewGroup;

import app.conversation.ConversationRepository;

import io.evrilor.smsapp.database.AppDatabase;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowSubscriptionManager.SubscriptionInfoBuilder;
import org.robolectric.shadows.ShadowTelephony;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.function.BooleanSupplier;

/**
 * The phone the tests run on: the app as default SMS app, SIMs, and the system's contacts and
 * SMS stores as test providers.
 */
public final class TestDevice {

    private TestDevice() {
    }

    /** Makes the app the default SMS app and grants it every permission its manifest asks for. */
    public static void makeDefaultSmsAppWithAllPermissions(Application app) throws Exception {
        ShadowTelephony.ShadowSms.setDefaultSmsPackage(app.getPackageName());
        PackageInfo info = app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS);
        shadowOf(app).grantPermissions(info.requestedPermissions);
    }

    /**
     * The app's AsyncTasks run at once, each on a thread of its own as on a device (the AI SDK
     * classifies off the main thread only); their results still go through the main looper.
     */
    public static void runAsyncTasksAtOnceInTheBackground() {
        ShadowPausedAsyncTask.overrideExecutor(task -> {
            Thread thread = new Thread(task);
            thread.start();
            try {
                thread.join();
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        });
    }

    /**
     * Runs the main looper until the background work (AsyncTasks, Room, paging) has reached the
     * expected state; fails after 10 s.
     */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (condition.getAsBoolean()) {
                return;
            }
            assertTrue("timed out", System.currentTimeMillis() < end);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** The first view with this id under view that the user sees, or null. */
    @SuppressWarnings("unchecked")
    public static <T extends View> T find(View view, int id) {
        if (view.getId() == id && view.isShown()) {
            return (T) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), id);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** A phone with telephony and the given SIMs as active subscriptions. */
    public static void insertSims(Application app, SubscriptionInfo... sims) {
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_TELEPHONY, true);
        shadowOf(app.getSystemService(SubscriptionManager.class)).setActiveSubscriptionInfos(sims);
    }

    /** A phone with telephony and one SIM (slot 0, "SIM 1" of "Carrier") under subscriptionId. */
    public static void insertOneSim(Application app, int subscriptionId) {
        insertSims(app, SubscriptionInfoBuilder.newBuilder().setId(subscriptionId).setSimSlotIndex(0)
                .setCarrierName("Carrier").setDisplayName("SIM 1").buildSubscriptionInfo());
    }

    /**
     * ConversationRepository keeps the database of the process's first start for good; the app
     * also opens AppDatabase.getInstance, which must be that one even where an earlier test
     * dropped the instance.
     */
    public static void useTheRepositorysDatabase() throws Exception {
        Field kept = ConversationRepository.class.getDeclaredField("appDatabase");
        kept.setAccessible(true);
        Field instance = AppDatabase.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, kept.get(null));
    }

    /**
     * The phone has no contacts and an SMS store of its own; the app's database is the
     * repository's, emptied.
     */
    public static void noContactsOwnSmsStoreAndAnEmptyDatabase(Application app) throws Exception {
        Robolectric.setupContentProvider(NoContactsProvider.class, ContactsContract.AUTHORITY);
        Robolectric.setupContentProvider(SmsProvider.class, "sms");
        useTheRepositorysDatabase();
        AppDatabase.getInstance(app).clearAllTables();
    }

    /** The phone's contacts: none. */
    public static class NoContactsProvider extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            return new MatrixCursor(projection != null ? projection : new String[]{"_id"});
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /** The system SMS store: gives new rows ids after those of the stored messages. */
    public static class SmsProvider extends NoContactsProvider {
        private int lastId = 100;

        @Override
        public synchronized Uri insert(Uri uri, ContentValues values) {
            return Uri.parse("content://sms/" + (++lastId));
        }
    }
}
