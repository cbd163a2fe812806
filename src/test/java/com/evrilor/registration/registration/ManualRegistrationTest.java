package com.evrilor.registration.registration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.evrilor.registration.enums.RegistrationSimOneState;
import com.evrilor.registration.utils.SimUtils;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import app.registration.skip.RegistrationSkipFragment;
import inboxserver.InboxServer;
import io.evrilor.sms.R;
import io.evrilor.smsapp.InboxHost;
import io.evrilor.smsapp.TestDevice;
import io.evrilor.smsapp.ui.home.view.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/**
 * Manual (MT) registration from the Settings SIM row against the server stand-in, whose initial
 * command leaves the SIM to be registered by hand: the typed number goes to the server, its OTP
 * SMS comes back through the SMS Retriever and the app verifies it; a failed verification shows
 * the error screen.
 */
@RunWith(RobolectricTestRunner.class)
public class ManualRegistrationTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private InboxHost host;
    private ActivityController<MainActivity> controller;
    private MainActivity activity;

    @Before
    public void setUp() throws Exception {
        TestDevice.makeDefaultSmsAppWithAllPermissions(app);
        host = InboxHost.start(app, "ALL_MT");
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        host.settle();
        ((BottomNavigationView) activity.findViewById(R.id.navigation)).setSelectedItemId(R.id.navigation_settings);
        host.settle();
    }

    @After
    public void tearDown() {
        // the app's events outlive the test while their activity does
        controller.pause().stop().destroy();
        host.server.stop();
    }

    @Test
    public void typedNumberIsVerifiedByItsOtpSmsAndSettingsShowsTheSimRegistered() {
        TextView simOne = activity.findViewById(R.id.sim_one_btn);
        assertEquals(app.getString(R.string.setting_register_now), simOne.getText().toString());

        submitNumber(simOne);
        host.settle();

        assertEquals(app.getString(R.string.re_register_text), simOne.getText().toString());
        assertEquals(RegistrationSimOneState.SIM_ONE_REGISTRATION_SUCCESS, SimUtils.getSimRegistration(app, "0").simOneState);
        InboxServer.Device device = host.server.device(RegistrationUtils.getRegistrationDetails(app));
        assertEquals("verified", device.slots.get("0").get("status"));
        assertEquals(InboxHost.SIM_NUMBER, device.slots.get("0").get("phoneNumber"));
    }

    @Test
    public void wrongOtpIsRefusedAndRetryRegistersTheNumberFromTheNumberScreen() {
        host.holdServerSms = true;
        submitNumber(activity.findViewById(R.id.sim_one_btn));
        InboxServer.Sms otpSms = host.held.get(0);
        String otp = otpSms.body.replaceAll(".*OTP is (\\d+).*", "$1");
        String wrongOtp = String.valueOf((Integer.parseInt(otp) + 1) % 1000000);
        host.deliver(new InboxServer.Sms(otpSms.from, otpSms.to, otpSms.body.replace(otp, wrongOtp)));
        host.settle();

        assertTrue(host.server.device(RegistrationUtils.getRegistrationDetails(app)).slots.isEmpty());
        assertEquals(RegistrationSimOneState.SIM_ONE_REGISTRATION_FAILURE, SimUtils.getSimRegistration(app, "0").simOneState);
        // the error screen; its retry opens the number screen, filled in with the SIM's number
        View retry = activity.findViewById(R.id.retry_button);
        assertTrue(retry.isShown());
        retry.performClick();
        host.settle();
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container) instanceof RegistrationSkipFragment);
        assertEquals("98765 43210", ((EditText) activity.findViewById(R.id.mobile_number_one)).getText().toString());
        View next = activity.findViewById(R.id.next_button);
        assertTrue(next.isEnabled());

        host.holdServerSms = false;
        next.performClick();
        // the number goes out a second after Next
        host.settleAfter(1000);

        assertEquals(RegistrationSimOneState.SIM_ONE_REGISTRATION_SUCCESS, SimUtils.getSimRegistration(app, "0").simOneState);
        assertEquals("verified", host.server.device(RegistrationUtils.getRegistrationDetails(app)).slots.get("0").get("status"));
    }

    @Test
    public void serverErrorOnVerificationSchedulesARetry() {
        host.server.handle(InboxServer.REGISTER + "verify", exchange -> {
            exchange.sendResponseHeaders(503, -1);
            exchange.close();
        });
        submitNumber(activity.findViewById(R.id.sim_one_btn));

        boolean retry = false;
        for (JobInfo job : app.getSystemService(JobScheduler.class).getAllPendingJobs()) {
            retry |= job.getService().getClassName().equals(PhoneVerificationJobService.class.getName());
        }
        assertTrue(retry);
    }

    /** Register now on the SIM row, the SIM's number typed in the dialog, submitted. */
    private void submitNumber(TextView simRow) {
        simRow.performClick();
        host.settle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        EditText number = dialog.findViewById(R.id.mobile_number_one);
        number.setText("9876543210");
        dialog.findViewById(R.id.submit).performClick();
        // device registration first; its callback submits the number a second later
        host.settleAfter(1000);
    }
}
