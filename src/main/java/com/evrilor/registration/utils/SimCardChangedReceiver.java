package com.evrilor.registration.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.evrilor.registration.registration.SimState;

import registration.api.RegistrationManager;

/**
 * Takes the system's SIM state broadcast (android.intent.action.SIM_STATE_CHANGED) and reports
 * the slot's new state to the server with the slot's registration (RegistrationManager.registerSim).
 */
public class SimCardChangedReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (!"android.intent.action.SIM_STATE_CHANGED".equals(intent.getAction())) {
            return;
        }
        int simSlot = intent.getIntExtra("android.telephony.extra.SLOT_INDEX", intent.getIntExtra("slot", 0));
        SimState simState = toSimState(intent.getStringExtra("ss"), intent.getStringExtra("reason"));
        AppLogger.logInfo("auto", "Sim state changed in simslot " + simSlot + " to " + simState);
        RegistrationManager.getInstance().registerSim(SimUtils.getSimRegistration(context, String.valueOf(simSlot)), simState);
    }

    /**
     * The broadcast's state ("ss") and, for a locked SIM, its reason, as a SimState.
     */
    private static SimState toSimState(String state, String reason) {
        if ("LOCKED".equals(state)) {
            state = reason;
        }
        if (state == null) {
            return SimState.SIM_STATE_UNKNOWN;
        }
        switch (state) {
            case "ABSENT":
                return SimState.SIM_STATE_ABSENT;
            case "READY":
            case "IMSI":
            case "LOADED":
                return SimState.SIM_STATE_READY;
            case "NOT_READY":
                return SimState.SIM_STATE_NOT_READY;
            case "CARD_IO_ERROR":
                return SimState.SIM_STATE_CARD_IO_ERROR;
            case "CARD_RESTRICTED":
                return SimState.SIM_STATE_CARD_RESTRICTED;
            case "PIN":
                return SimState.SIM_STATE_PIN_REQUIRED;
            case "PUK":
                return SimState.SIM_STATE_PUK_REQUIRED;
            case "NETWORK":
                return SimState.SIM_STATE_NETWORK_LOCKED;
            case "PERM_DISABLED":
                return SimState.SIM_STATE_PERM_DISABLED;
            default:
                return SimState.SIM_STATE_UNKNOWN;
        }
    }
}
