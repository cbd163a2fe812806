package io.evrilor.smsapp;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.app.job.JobService;
import android.content.Intent;
import android.os.Looper;
import android.telephony.SmsManager;
import android.telephony.SubscriptionInfo;
import android.telephony.SubscriptionManager;

import com.evrilor.registration.utils.SecurePreferences;
import com.google.android.gms.common.api.Status;
import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.Gson;

import app.inbox.InboxClient;
import devicekeystore.AndroidKeyStoreProvider;
import inboxserver.InboxServer;
import io.evrilor.smsapp.app.MainApplication;
import io.evrilor.smsapp.fcm.SMSFirebaseMessagingService;
import io.evrilor.soip.android.sdk.SDK;
import io.evrilor.soip.android.sdk.database.DatabaseManager;
import io.evrilor.soip.android.sdk.network.RetrofitClientInstance;
import io.evrilor.soip.android.sdk.util.PreferenceManager;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSmsManager;
import org.robolectric.shadows.ShadowSubscriptionManager.SubscriptionInfoBuilder;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The host's part around the server stand-in (stubs/inboxserver): it points the app's server
 * settings at the stand-in, hands the stand-in the SMS the app sends through SmsManager, and
 * delivers the stand-in's SMS to a SIM of this phone as Play services would deliver an OTP SMS:
 * the SMS Retriever broadcast; the stand-in's pushes reach the app as FCM would deliver them.
 */
public final class InboxHost {

    /** The phone's SIM: slot 0, subscription 1, and its number. */
    public static final int SUBSCRIPTION = 1;
    public static final String SIM_NUMBER = "+919876543210";

    public final InboxServer server;
    /** While set, the stand-in's SMS are kept in held instead of delivered. */
    public boolean holdServerSms;
    public final List<InboxServer.Sms> held = new ArrayList<>();
    private final Application app;

    private InboxHost(Application app, InboxServer server) {
        this.app = app;
        this.server = server;
    }

    /**
     * Starts the stand-in, with onInit as its initial registration command, points the app's
     * settings at it and gives the phone its SIM. The app must be able to read its settings (its
     * keystore registered).
     */
    public static InboxHost start(Application app, String onInit) throws Exception {
        // Each test is a new phone, but the app's process-wide settings store and server client
        // outlive its app: this test's app makes them anew.
        for (Class<?> type : new Class<?>[]{SecurePreferences.class, InboxClient.class}) {
            Field instance = type.getDeclaredField("instance");
            instance.setAccessible(true);
            instance.set(null, null);
        }
        forgetTheClassifier();
        InboxServer server = new InboxServer(onInit);
        SecurePreferences settings = SecurePreferences.getInstance(app);
        settings.putString("registration_server_url", server.url());
        settings.putString("messaging_server_url", server.url());
        settings.putString("profile_server_url", server.url());
        PreferenceManager.getInstance(app).putString(PreferenceManager.Keys.UPDATE_URL, server.url());
        TestDevice.insertSims(app, SubscriptionInfoBuilder.newBuilder().setId(SUBSCRIPTION).setSimSlotIndex(0)
                .setNumber(SIM_NUMBER).setIccId("8991000000000000001").setCarrierName("Carrier").setDisplayName("SIM 1").buildSubscriptionInfo());
        // Play services' permission to send the SMS Retriever broadcast
        shadowOf(app).grantPermissions("com.google.android.gms.auth.api.phone.permission.SEND");
        return new InboxHost(app, server);
    }

    /**
     * The on-device classifier is the process's too: the old phone's is let go (its caches
     * emptied), and this phone makes its database, settings and update client anew.
     */
    private static void forgetTheClassifier() throws Exception {
        Field sdk = MainApplication.class.getDeclaredField("aiSDK");
        sdk.setAccessible(true);
        if (sdk.get(null) != null) {
            ((SDK) sdk.get(null)).dispose();
        }
        sdk.set(null, null);
        for (Field instance : new Field[]{DatabaseManager.class.getDeclaredField("instance"),
                RetrofitClientInstance.class.getDeclaredField("instance"), PreferenceManager.class.getDeclaredField("sInstance")}) {
            instance.setAccessible(true);
            instance.set(null, null);
        }
    }

    /**
     * Runs the app's pending jobs of the given service, as the system would once their
     * constraints are met, each until it has finished (settling meanwhile); gives the last one.
     */
    public JobService runJobs(Class<? extends JobService> service) {
        JobScheduler scheduler = app.getSystemService(JobScheduler.class);
        JobService ran = null;
        for (JobInfo job : scheduler.getAllPendingJobs()) {
            if (!job.getService().getClassName().equals(service.getName())) {
                continue;
            }
            scheduler.cancel(job.getId());
            ran = Robolectric.setupService(service);
            ran.onStartJob(null);
            for (int i = 0; i < 60 && !shadowOf(ran).getIsJobFinished(); i++) {
                settle();
            }
            if (!shadowOf(ran).getIsJobFinished()) {
                throw new AssertionError(service.getSimpleName() + " did not finish");
            }
        }
        if (ran == null) {
            throw new AssertionError("no " + service.getSimpleName() + " scheduled");
        }
        return ran;
    }

    /**
     * Runs the app's main looper task by task, and the SMS and pushes between the app and the stand-in,
     * until no request of the app is under way and nothing happened for half a second.
     */
    public void settle() {
        ShadowLooper main = shadowOf(Looper.getMainLooper());
        for (int quiet = 0; quiet < 25; quiet++) {
            while (!main.isIdle()) {
                main.runOneTask();
                relaySms();
                quiet = 0;
            }
            if (relaySms() || requestUnderWay()) {
                quiet = 0;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Lets time pass on the main looper (the app's delayed work), then settles. */
    public void settleAfter(long millis) {
        settle();
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(millis));
        settle();
    }

    /** OkHttp names the thread that runs a request after the request's address. */
    private static boolean requestUnderWay() {
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            if (thread.getName().startsWith("OkHttp http")) {
                return true;
            }
        }
        return false;
    }

    private boolean relaySms() {
        boolean relayed = false;
        for (SubscriptionInfo sim : app.getSystemService(SubscriptionManager.class).getActiveSubscriptionInfoList()) {
            ShadowSmsManager sms = shadowOf(SmsManager.getSmsManagerForSubscriptionId(sim.getSubscriptionId()));
            ShadowSmsManager.TextMultipartParams sent = sms.getLastSentMultipartTextMessageParams();
            if (sent != null) {
                sms.clearLastSentMultipartTextMessageParams();
                server.receiveSms(new InboxServer.Sms(sim.getNumber(), sent.getDestinationAddress(), String.join("", sent.getParts())));
                relayed = true;
            }
        }
        for (Map<String, String> push : server.messages.takePushes()) {
            push(push);
            relayed = true;
        }
        for (InboxServer.Sms sms : server.takeSms()) {
            if (holdServerSms) {
                held.add(sms);
            } else {
                deliver(sms);
            }
            relayed = true;
        }
        return relayed;
    }

    /** An SMS reaches the SIM with its destination number, if this phone has it. */
    public void deliver(InboxServer.Sms sms) {
        for (SubscriptionInfo sim : app.getSystemService(SubscriptionManager.class).getActiveSubscriptionInfoList()) {
            if (sim.getNumber().equals(sms.to)) {
                Intent retrieved = new Intent("com.google.android.gms.auth.api.phone.SMS_RETRIEVED");
                retrieved.setPackage(app.getPackageName());
                retrieved.putExtra("com.google.android.gms.auth.api.phone.EXTRA_STATUS", new Status(0));
                retrieved.putExtra("com.google.android.gms.auth.api.phone.EXTRA_SMS_MESSAGE", sms.body);
                retrieved.putExtra("com.google.android.gms.auth.api.phone.EXTRA_SIM_SUBSCRIPTION_ID", sim.getSubscriptionId());
                app.sendBroadcast(retrieved);
            }
        }
    }

    /**
     * A push of the stand-in reaches the app, if it is for a number of this phone, as FCM hands it
     * over: a RemoteMessage with the push as its "sms" data, to the app's messaging service.
     */
    public void push(Map<String, String> push) {
        for (SubscriptionInfo sim : app.getSystemService(SubscriptionManager.class).getActiveSubscriptionInfoList()) {
            if (sim.getNumber().equals(push.get("to"))) {
                Robolectric.setupService(SMSFirebaseMessagingService.class).onMessageReceived(
                        new RemoteMessage.Builder(push.get("to")).addData("sms", new Gson().toJson(push)).build());
            }
        }
    }

    /**
     * The app as Robolectric creates it on a phone where it already is the default SMS app with
     * its permissions, and its server is the stand-in (initial command "ALLMO"), so that the app's
     * start registers the device. The host is in {@link #current}.
     */
    public static class Phone extends MainApplication {
        public static InboxHost current;

        @Override
        public void onCreate() {
            AndroidKeyStoreProvider.install();
            try {
                TestDevice.makeDefaultSmsAppWithAllPermissions(this);
                if (current != null) {
                    current.server.stop();
                }
                current = start(this, "ALLMO");
            } catch (Exception e) {
                throw new AssertionError(e);
            }
            super.onCreate();
        }
    }
}
