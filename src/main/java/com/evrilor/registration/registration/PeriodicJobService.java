/*
 * Scheduled job that, on each run, asks RegistrationUtils for the change status of both SIMs and
 * then calls SimUtils.getSimInfoList, all before onStartJob returns.
 */
package com.evrilor.registration.registration;

import android.annotation.TargetApi;
import android.app.job.JobParameters;
import android.app.job.JobService;
import android.content.Context;

import com.evrilor.registration.utils.AppLogger;
import com.evrilor.registration.utils.SimUtils;

@TargetApi(21)
public class PeriodicJobService extends JobService {
    private void refreshFlags(Context context) {
        // Evaluated for their side effects; the results are not used
        RegistrationUtils.getSim1ChangeStatus(context).first.booleanValue();
        RegistrationUtils.getSim2ChangeStatus(context).first.booleanValue();
    }

    private void runPeriodicWork(Context context) {
        SimUtils.getSimInfoList(context);
    }

    @Override
    public boolean onStartJob(final JobParameters jobparameters) {
        AppLogger.logInfo("auto", "Starting periodic job service");
        this.refreshFlags(this.getApplicationContext());
        this.runPeriodicWork(this.getApplicationContext());
        // false: all work is done on the main thread within onStartJob, so no jobFinished call
        // follows.
        return false;
    }

    @Override
    public boolean onStopJob(JobParameters jobparameters) {
        // A job stopped by the system is not rescheduled.
        return false;
    }
}
