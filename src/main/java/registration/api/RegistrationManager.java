/*
 * Process-wide singleton that holds the registration settings (context, api key, init action,
 * which SIMs to register) and implements RegistrationApi by delegating each call to registration
 * utilities that take the stored context. The configurer setters fill it, and the context must
 * arrive before setApiKey and setInitRegistrationProcessFlow because both use it immediately. init
 * then stores the key and starts SIM handling. The opt-in/out status and the chosen process flow
 * are written through SecurePreferences rather than kept in fields.
 */
package registration.api;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.evrilor.registration.enums.InitAction;
import com.evrilor.registration.enums.InitialRegistrationProcessFlow;
import com.evrilor.registration.enums.OptInOutStatus;
import com.evrilor.registration.enums.SimsToBeRegistered;
import com.evrilor.registration.registration.AutoRegLogger;
import com.evrilor.registration.registration.RegistrationParams;
import com.evrilor.registration.registration.RegistrationUtils;
import com.evrilor.registration.registration.SimRegistrationDispatcher;
import com.evrilor.registration.registration.SimState;
import com.evrilor.registration.utils.AppLogger;
import com.evrilor.registration.utils.OptInOutHandler;
import com.evrilor.registration.utils.ReVerificationManager;
import com.evrilor.registration.utils.SecurePreferences;
import com.evrilor.registration.utils.SimSlotMatcher;
import com.evrilor.registration.utils.SimUtils;

import io.evrilor.crypto.common.key.EvrilorKeyPair;

import registration.error.RegistrationException;
import registration.livedata.SimLiveDataRegistry;
import registration.model.RegistrationInfo;
import registration.model.RegistrationRequest;

import java.util.List;
import java.util.Map;

public class RegistrationManager implements RegistrationApi {
    /**
     * volatile lets the double-checked locking in getInstance publish a fully constructed instance
     * to other threads.
     */
    private static volatile RegistrationManager instance = null;
    /**
     * init copies the api key into this only when it is non-null; registerDevice hands it to the
     * first-launch registration as is.
     */
    private RegistrationRequest config;
    private Context context;
    private String apiKey;
    /**
     * Holds the name of an InitAction constant; init substitutes "ALLMO" when it is null or empty.
     */
    private String initAction;
    /**
     * Starts true and is changed only by setInitAction, for ALLMO or GP_ALLMT.
     */
    private boolean allMoEnabled = true;
    public SimsToBeRegistered simsToBeRegistered;
    /**
     * Passed unchanged to handleSimReady by init.
     */
    private String source = "gssa";

    /**
     * The first null check skips locking once the instance exists; the second, inside the lock,
     * stops two threads that both saw null from building two instances.
     */
    public static RegistrationManager getInstance() {
        if (instance == null) {
            synchronized (RegistrationManager.class) {
                if (instance == null) {
                    instance = new RegistrationManager();
                }
            }
        }
        return instance;
    }

    public void setSimsToBeRegistered(SimsToBeRegistered simsToBeRegistered) {
        this.simsToBeRegistered = simsToBeRegistered;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    @Override
    public OptInOutStatus getOptInOutStatus() {
        // Uses OPT_IN's name as the default; valueOf throws IllegalArgumentException if the stored
        // text is not the name of an OptInOutStatus constant.
        String optInOutStatus = SecurePreferences.getInstance(context)
                .getStringOrDefault("opted_in_out_status",
                        OptInOutStatus.OPT_IN.name());
        return OptInOutStatus.valueOf(optInOutStatus);
    }

    @Override
    public void registerDevice() {
        // Without phone and SMS permissions no registration runs. Instead a null value is posted
        // under LiveData key 1008, so only observers of key 1008 are notified.
        final boolean hasPermission = SimUtils.hasPhoneAndSmsPermissions(context);
        if(hasPermission) {
            RegistrationUtils.runFirstLaunchRegistration(context, config);
        } else {
            AppLogger.logInfo("auto", "Required Permissions are not granted. So not calling Device registration");
            // 1008: required permissions not granted
            SimLiveDataRegistry.postSimValue(1008, null);
        }
    }

    public SimsToBeRegistered getSimsToBeRegistered() {
        return simsToBeRegistered;
    }

    public boolean isAllMoEnabled() {
        return allMoEnabled;
    }

    @Override
    public synchronized RegistrationApi init() throws RegistrationException {
        // The configured api key becomes the request's session key and is saved under "api_key"
        // before SIM handling starts.
        if (this.config != null) {
            this.config.setSessionKey(apiKey);
            SecurePreferences.getInstance(context).putString("api_key", config.getSessionKey());
        }
        try {
            // Example: if no init action was set, initAction is null, TextUtils.isEmpty returns
            // true and ALLMO is used; allMoEnabled is not updated by this fallback and keeps its
            // current value.
            if (TextUtils.isEmpty(this.initAction))
                initAction = "ALLMO";
            RegistrationUtils.handleSimReady(context, initAction, source);
        } catch (Exception e) {
            AppLogger.logInfo("auto", "Initialization exception occurred at init with message :" + e.getMessage());
            throw new RegistrationException("Exception at init : " + e.getMessage());
        }
        return this;
    }

    /**
     * The account id is saved with the context stored at call time, so setContext must have run
     * first.
     */
    public void setApiKey(String apiKey) {
        this.apiKey = apiKey;
        RegistrationUtils.saveAccountId(context, apiKey);
    }

    @Override
    public List<app.sim.SimState> getRegistrations() {
        return SimUtils.getSimInfoList(context);
    }

    public void setInitAction(InitAction initAction) {
        // A null argument throws NullPointerException here. The comparisons ignore case, and names
        // other than ALLMO and GP_ALLMT leave allMoEnabled unchanged.
        this.initAction = initAction.name();
        if ("ALLMO".equalsIgnoreCase(this.initAction))
            allMoEnabled = true;
        else if ("GP_ALLMT".equalsIgnoreCase(this.initAction))
            allMoEnabled = false;

        AutoRegLogger.logVerbose(this.initAction);
    }

    public void setInitRegistrationProcessFlow(InitialRegistrationProcessFlow flow) {
        // Stored by enum name under "init_reg_process_flow", using the context set earlier.
        SecurePreferences.getInstance(context).putString("init_reg_process_flow", flow.name());
    }

    @Override
    public int sendMessage(Map<String, String> messageMap, boolean sendAutomatically) {
        // Returns whatever slot SimSlotMatcher picks for the map and flag; no message state is
        // kept here.
        return SimSlotMatcher.findSimSlot(context, messageMap, sendAutomatically);
    }

    @Override
    public RegistrationInfo getRegistrationInfo(int simSlot) {
        // The lookup takes the slot as text, so slot 1 is passed as "1".
        return SimUtils.getSimRegistration(context, String.valueOf(simSlot));
    }
    /**
     * Uses the context argument, not the stored one.
     */
    public EvrilorKeyPair getKeyPair(Context context){
        return SimUtils.getOrCreateKeyPair(context);
    }

    @Override
    public void startRegistration(Activity activity, String phoneNumber, int simSlot) {
        // The country code comes from the given activity, not from the stored context.
        new SimRegistrationDispatcher().registerMtForSim(activity,
                RegistrationUtils.getSimCountryCode(activity), phoneNumber, simSlot);
    }

    @Override
    public void processFcmEvents() {
        // Each queued event's params go to processFcmMessageLater together with its queue index; a
        // null queue is only logged.
        List<RegistrationParams> list = SimUtils.getFcmEventQueue(context);
        AppLogger.logInfo("auto", "FCM event list is NOT null");
        if (list != null) {
            for (int i = 0; i < list.size(); i++) {
                AppLogger.logInfo("auto", "executing FCM event queue commands from the queue...for index :" + i);
                RegistrationUtils.processFcmMessageLater(list.get(i).getParams(), i, context);
            }
        } else {
            AppLogger.logInfo("auto", "FCM event list is null");
        }
        // Pending re-verification requests are checked only when the network is connected, whether
        // or not the queue had events.
        if (SimUtils.isNetworkConnected(context))
            ReVerificationManager.getInstance(context).checkPendingRequests();
    }

    public void registerSim(RegistrationInfo registrationInfo, SimState simState) {
        // Sends through a new dispatcher each time and identifies the SIM state by its enum name.
        SimRegistrationDispatcher simRegistrationDispatcher = new SimRegistrationDispatcher();
        simRegistrationDispatcher.sendMessage(context, registrationInfo, simState.name());
    }

    @Override
    public void setOptInOutStatus(OptInOutStatus optInOutStatus) {
        // Each change goes to a new OptInOutHandler built with the stored context.
        new OptInOutHandler(context, optInOutStatus).updateOptInOut();
    }


}
