/*
 * Thin front over the SimRegistrationManager singleton: every method except dispatchRequest
 * forwards its arguments to one manager call, some with logging. dispatchRequest verifies a manual
 * registration when a network is connected and otherwise schedules a retry through
 * RegistrationUtils. Instances hold no state, so a caller can create one per use, as
 * SimChangeUpdateJobService does.
 */
package com.evrilor.registration.registration;

import android.content.Context;

import com.evrilor.registration.utils.AppLogger;
import com.evrilor.registration.utils.SimUtils;
import registration.sdk.core.api.RegInitParam;
import app.inbox.InboxSession;
import registration.model.RegistrationInfo;
import registration.sdk.core.model.RegistrationRequest;

public class SimRegistrationDispatcher {
    public void registerMoForSim(Context context, int simSlot) {
        AppLogger.logInfo("auto", "Calling MO Registration for simslot : " + simSlot);
        SimRegistrationManager.getInstance().autoRegisterSim(context, simSlot);
    }

    /**
     * Passes isAutoMoFailed through to manualRegister; registerMtForSim is the same call with it
     * fixed at false.
     */
    public void registerMtForSimSilent(Context context, String countryCode, String phoneNumber, int simSlot, boolean isAutoMoFailed) {
        AppLogger.logInfo("auto", "Calling MT Registration for simslot : " + simSlot);
        SimRegistrationManager.getInstance().manualRegister(context, countryCode, phoneNumber, simSlot, isAutoMoFailed);
    }

    public void registerMtForSim(Context context, String countryCode, String phoneNumber, int simSlot) {
        AppLogger.logInfo("auto", "Calling MT Registration for simslot : " + simSlot);
        SimRegistrationManager.getInstance().manualRegister(context, countryCode, phoneNumber, simSlot, false);
    }

    /**
     * The connectivity check uses the session's context; offline, verification is left to the
     * scheduled retry instead of being attempted now.
     */
    public void dispatchRequest(InboxSession session) {
        if (SimUtils.isNetworkConnected(session.getContext())) {
            SimRegistrationManager.getInstance().verifyManualRegistration(session);
        } else {
            RegistrationUtils.schedulePhoneVerificationRetry(session);
        }
    }

    public void startInitRegistration(RegistrationRequest request, boolean isAutoMoRequired, RegInitParam initializationParams) {
        SimRegistrationManager.getInstance().registerDevice(request, isAutoMoRequired, initializationParams);
    }

    /**
     * The registration id and metadata are sent on as a push token.
     */
    public void updateRegistration(Context context, String regId, String metaData) {
        SimRegistrationManager.getInstance().sendPnToken(context, regId, metaData);
    }

    /**
     * The argument order differs from getMe, which takes the context first.
     */
    public void reportSimStatus(String operatorName, Context context) {
        SimRegistrationManager.getInstance().getMe(context, operatorName);
    }

    public void sendMessage(Context context, RegistrationInfo regInfo, String state) {
        SimRegistrationManager.getInstance().sendSimChange(context, regInfo, state);
    }

    /**
     * The parameter named messageUuid is passed where sendSimChangeWithImsi takes the IMSI;
     * SimChangeUpdateJobService supplies an IMSI here.
     */
    public void sendMessageWithDetail(Context context, RegistrationInfo regInfo, String simStatus, String messageUuid) {
        SimRegistrationManager.getInstance().sendSimChangeWithImsi(context, regInfo, simStatus, messageUuid);
    }

    public void sendDeviceAliveStatus(Context ctx, String deviceStat) {
        AppLogger.logInfo("auto", "sendDeviceAliveStatus");
        SimRegistrationManager.getInstance().sendDeviceAliveStatus(ctx, deviceStat);
    }
}
