package com.evrilor.registration.registration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.app.Application;
import android.content.Intent;

import com.evrilor.registration.enums.RegistrationSimOneState;
import com.evrilor.registration.utils.SimUtils;

import inboxserver.InboxServer;
import io.evrilor.smsapp.InboxHost;
import io.evrilor.smsapp.TestDevice;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;
import java.util.Map;

/**
 * The app's start on a phone where it has its permissions registers the device with the server
 * stand-in; the stand-in's initial command is automatic (MO) registration of every SIM.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = InboxHost.Phone.class)
public class AutoRegistrationTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private InboxHost host;

    @Before
    public void setUp() {
        host = InboxHost.Phone.current;
    }

    @After
    public void tearDown() {
        host.server.stop();
    }

    @Test
    public void simIsRegisteredWhenGetMeReadsItVerified() {
        host.settle();
        // the registration SMS reached the server from the SIM's number
        Map<String, String> slot = server().slots.get("0");
        assertEquals(InboxHost.SIM_NUMBER, slot.get("phoneNumber"));
        assertEquals("verified", slot.get("status"));
        assertNotEquals(RegistrationSimOneState.SIM_ONE_REGISTRATION_SUCCESS, SimUtils.getSimRegistration(app, "0").simOneState);

        host.settleAfter(20000);

        assertEquals(RegistrationSimOneState.SIM_ONE_REGISTRATION_SUCCESS, SimUtils.getSimRegistration(app, "0").simOneState);
        assertEquals(InboxHost.SIM_NUMBER, SimUtils.getSimRegistration(app, "0").phoneNumber);
    }

    @Test
    public void removedSimIsReportedToTheServer() {
        host.settleAfter(20000);

        TestDevice.insertSims(app);
        app.sendBroadcast(new Intent("android.intent.action.SIM_STATE_CHANGED").putExtra("ss", "ABSENT").putExtra("slot", 0));
        host.settle();

        List<Map<String, String>> simChanges = server().reports.get("simChange");
        assertEquals(1, simChanges.size());
        assertEquals("0", simChanges.get(0).get("simPosition"));
        assertEquals("SIM_STATE_ABSENT", simChanges.get(0).get("simState"));
    }

    private InboxServer.Device server() {
        return host.server.device(RegistrationUtils.getRegistrationDetails(app));
    }
}
