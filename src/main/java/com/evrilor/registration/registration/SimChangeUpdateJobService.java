/*
 * Scheduled job that reports a SIM state change for one slot. It reads the state, slot and IMSI
 * strings from the job extras and looks up that slot's RegistrationInfo via
 * SimUtils.getSimRegistration. It passes these to a new SimRegistrationDispatcher, all within
 * onStartJob.
 */
package com.evrilor.registration.registration;

import android.annotation.TargetApi;
import android.app.job.JobParameters;
import android.app.job.JobService;
import android.os.PersistableBundle;

import com.evrilor.registration.utils.AppLogger;
import com.evrilor.registration.utils.SimUtils;

@TargetApi(21)
public class SimChangeUpdateJobService extends JobService {
    @Override
    public boolean onStartJob(JobParameters jobparameters) {
        AppLogger.logInfo("auto", "Starting sim update job service");
        // getString returns null for absent keys, and those nulls are passed on unchanged.
        PersistableBundle persistableBundle = jobparameters.getExtras();
        String sim_state = persistableBundle.getString("sim_state");
        String simSlot = persistableBundle.getString("simslot");
        String imsi = persistableBundle.getString("imsi");
        AppLogger.logInfo("auto", "In job service : sim_state :" + sim_state + "  with imsi " + imsi + " simslot: " + simSlot);
        // The IMSI value NA, in any case, selects sendMessage, which omits the IMSI; any other
        // value, null included, goes to sendMessageWithDetail as its last argument.
        if (imsi != null) {

            if ("NA".equalsIgnoreCase(imsi)) {
                (new SimRegistrationDispatcher()).sendMessage(this, SimUtils.getSimRegistration(this.getApplicationContext(), simSlot), sim_state);
            } else {
                // else send along with imsi
                (new SimRegistrationDispatcher()).sendMessageWithDetail(this, SimUtils.getSimRegistration(this.getApplicationContext(), simSlot), sim_state, imsi);
            }

        } else {

            // imsi = null

            (new SimRegistrationDispatcher()).sendMessageWithDetail(this, SimUtils.getSimRegistration(this.getApplicationContext(), simSlot), sim_state, imsi);
        }


        // false: the job counts as finished once onStartJob returns.
        return false;
    }

    @Override
    public boolean onStopJob(JobParameters jobparameters) {
        return false;
    }
}
