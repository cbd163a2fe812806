/*
 * Broadcast receiver that runs the same SIM status refresh as the periodic job whenever it
 * receives a broadcast.
 */
package com.evrilor.registration.registration;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.evrilor.registration.utils.SimUtils;

public class PeriodicTasksReceiver extends BroadcastReceiver {
    private void refreshFlags(Context context) {
        // Evaluated for their side effects; the results are not used
        RegistrationUtils.getSim1ChangeStatus(context).first.booleanValue();
        RegistrationUtils.getSim2ChangeStatus(context).first.booleanValue();
    }

    private void runTasks(Context context) {
        this.refreshFlags(context);
        this.runPeriodicWork(context);
    }

    private void runPeriodicWork(Context context) {
        SimUtils.getSimInfoList(context);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // The intent's action is not checked, so any delivered broadcast triggers the work.
        this.runTasks(context);
        // runTasks already calls runPeriodicWork, so getSimInfoList runs twice per broadcast.
        this.runPeriodicWork(context);
    }
}
