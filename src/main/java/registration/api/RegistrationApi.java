/*
 * Public surface of the registration library: initialization, per-slot registration lookup and
 * start, message dispatch, handling of queued push events, and opt-in/out status.
 */
package registration.api;

import android.app.Activity;

import com.evrilor.registration.enums.OptInOutStatus;

import registration.error.RegistrationException;
import registration.model.RegistrationInfo;
import app.sim.SimState;

import java.util.List;
import java.util.Map;

public interface RegistrationApi {

    /**
     * Returns the same API object, so further calls can be chained after initialization.
     */
    RegistrationApi init() throws RegistrationException;

    List<SimState> getRegistrations();

    int sendMessage(Map<String, String> messageMap, boolean sendAutomatically);

    RegistrationInfo getRegistrationInfo(int simSlot);
    void startRegistration(Activity packageName, String phoneNumber, int simSlot);
    void processFcmEvents();
    void registerDevice();
    void setOptInOutStatus(OptInOutStatus optInOutStatus);
    OptInOutStatus getOptInOutStatus();

}
