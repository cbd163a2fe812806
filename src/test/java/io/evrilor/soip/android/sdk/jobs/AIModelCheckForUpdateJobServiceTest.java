package io.evrilor.soip.android.sdk.jobs;

import static io.evrilor.smsapp.receiver.SmsReceiverTest.deliver;
import static io.evrilor.smsapp.receiver.SmsReceiverTest.deliverPdu;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.job.JobService;

import inboxserver.ModelUpdates;
import io.evrilor.smsapp.InboxHost;
import io.evrilor.smsapp.NewerModel;
import io.evrilor.smsapp.TestDevice;
import io.evrilor.smsapp.app.MainApplication;
import io.evrilor.smsapp.database.AppDatabase;
import io.evrilor.smsapp.database.entities.Conversation;
import io.evrilor.soip.android.sdk.AiModelVersionCallback;
import io.evrilor.soip.android.sdk.SDK;
import io.evrilor.soip.android.sdk.util.UpdateUtils;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;

/**
 * The classifier's updates from the server's stand-in: the app's start schedules the update job,
 * the host runs it as the system would.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = InboxHost.Phone.class)
public class AIModelCheckForUpdateJobServiceTest {

    private static final String BANK = "AD-HDFCBK";
    private static final String BANK_MASK = "HDFCBK";
    private static final String REFUND = "Your refund of Rs 250.00 is processed";
    /** The app stores a message without a card (C010) with no card id. */
    private static final String NO_CARD = "";
    private static final String TEMPLATE_ROW = "[-90,0,0,14,90,\"not bold,18,#333333,left,,,CARD_TITLE_TEXT_STYLE\",\"Refund\"]";

    private final Application app = RuntimeEnvironment.getApplication();
    private InboxHost host;
    private ModelUpdates updates;

    @Before
    public void setUp() {
        host = InboxHost.Phone.current;
        updates = host.server.updates;
        TestDevice.runAsyncTasksAtOnceInTheBackground();
        AppDatabase.getInstance(app).clearAllTables();
    }

    // the database instance outlives the test (the repository keeps it); leave it empty
    @After
    public void tearDown() {
        AppDatabase.getInstance(app).clearAllTables();
    }

    /**
     * The stand-in offers a model that knows "refund" as a credit, a card template and a brand:
     * the job stores them all, and a refund SMS, which the shipped model gave no card, now gets
     * the credited card.
     */
    @Test
    public void updateJobInstallsTheNewerModelTemplatesAndBrands() throws Exception {
        assertEquals(NO_CARD, cardOfReceived(REFUND));
        updates.offerModel("1.1.0", NewerModel.knowing(app, "1.1.0", "refund", "CREDITED"));
        updates.putMss("C011", TEMPLATE_ROW);
        updates.putBrand(BANK_MASK, "HDFC Bank", "https://logo.example/hdfc.png");

        host.runJobs(AIModelCheckForUpdateJobService.class);

        SDK sdk = MainApplication.getAiSDK();
        assertEquals("1.1.0", sdk.getDataVersion());
        assertEquals("C003", cardOfReceived(REFUND));
        assertEquals("[" + TEMPLATE_ROW + "]", sdk.getMSS("C011").raw());
        assertEquals("HDFC Bank", sdk.getBrandValues(BANK_MASK, 0).getBusinessDisplayName());
    }

    /**
     * A model whose tree step names no output key (it is optional) still gives its cards: the
     * path goes where the classifier reads it.
     */
    @Test
    public void aTreeStepWithoutItsOutputKeyStillGivesTheCard() throws Exception {
        JSONObject model = new JSONObject(NewerModel.knowing(app, "1.1.0", "refund", "CREDITED"));
        model.getJSONObject("files").getJSONObject("spec.json").getJSONArray("classify").put(1, "tree words intent generic");
        updates.offerModel("1.1.0", model.toString());

        host.runJobs(AIModelCheckForUpdateJobService.class);

        assertEquals("1.1.0", MainApplication.getAiSDK().getDataVersion());
        assertEquals("C003", cardOfReceived(REFUND));
    }

    /**
     * A version once installed is not downloaded again, also where it has fewer parts than the
     * shipped "1.0.0".
     */
    @Test
    public void theSameVersionIsNotDownloadedTwice() throws Exception {
        updates.offerModel("1.1", NewerModel.knowing(app, "1.1", "refund", "CREDITED"));
        host.runJobs(AIModelCheckForUpdateJobService.class);

        MainApplication.getAiSDK().asyncTryUpdate();
        JobService again = host.runJobs(AIModelCheckForUpdateJobService.class);

        assertEquals("1.1", MainApplication.getAiSDK().getDataVersion());
        assertEquals(1, updates.downloads("1.1"));
        assertFalse(shadowOf(again).getIsRescheduleNeeded());
    }

    /**
     * A bundle that can't be stored (this one lacks its matrices) leaves the shipped model stored
     * and in use, and the job asks to run again.
     */
    @Test
    public void aFailedDownloadKeepsTheOldModel() throws Exception {
        JSONObject broken = new JSONObject(NewerModel.knowing(app, "1.1.0", "refund", "CREDITED"));
        broken.remove("Matrixes");
        updates.offerModel("1.1.0", broken.toString());

        JobService job = host.runJobs(AIModelCheckForUpdateJobService.class);

        assertTrue(shadowOf(job).getIsRescheduleNeeded());
        assertEquals("1.0.0", MainApplication.getAiSDK().getDataVersion());
        assertEquals(NO_CARD, cardOfReceived(REFUND));
        assertEquals("C005", cardOfReceived("Your OTP is 482913 for login"));
    }

    /**
     * Versions compare part by part as numbers: of "1.9.0" and "1.10.0" the latest is "1.10.0",
     * and the job installs it.
     */
    @Test
    public void version1_10_0IsNewerThan1_9_0() throws Exception {
        updates.offerModel("1.9.0", NewerModel.knowing(app, "1.9.0", "refund", "CREDITED"));
        updates.offerModel("1.10.0", NewerModel.knowing(app, "1.10.0", "refund", "CREDITED"));
        String[] latest = new String[1];
        new UpdateUtils().checkForLatestAIModelVersion(new AiModelVersionCallback() {
            @Override
            public void latestVersion(String version) {
                latest[0] = version;
            }

            @Override
            public void latestVersionRetrievalFailed() {
            }

            @Override
            public void allVersions(List<String> versions) {
            }
        });
        host.settle();
        assertEquals("1.10.0", latest[0]);

        host.runJobs(AIModelCheckForUpdateJobService.class);

        assertEquals("1.10.0", MainApplication.getAiSDK().getDataVersion());
        assertEquals(0, updates.downloads("1.9.0"));
    }

    /** Versions listed before it that aren't numbers ("beta", "1.beta") are passed over. */
    @Test
    public void versionsThatAreNotNumbersArePassedOver() throws Exception {
        updates.offerModel("beta", "{}");
        updates.offerModel("1.beta", "{}");
        updates.offerModel("1.1.0", NewerModel.knowing(app, "1.1.0", "refund", "CREDITED"));

        host.runJobs(AIModelCheckForUpdateJobService.class);

        assertEquals("1.1.0", MainApplication.getAiSDK().getDataVersion());
    }

    // the card id the app stored with a received SMS
    private String cardOfReceived(String text) {
        deliver(app, deliverPdu(BANK, text, false));
        Conversation conversation = AppDatabase.getInstance(app).conversationDAO().getConversationFromMask(BANK_MASK);
        return AppDatabase.getInstance(app).messageDAO().get(conversation.getLastMessageId()).get(0).getInboxMSS();
    }
}
