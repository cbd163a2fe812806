package com.evrilor.registration.registration;

import android.annotation.TargetApi;
import android.app.job.JobParameters;
import android.app.job.JobService;

import com.evrilor.registration.utils.AppLogger;
import com.evrilor.registration.utils.SecurePreferences;

/**
 * Target of the device-alive job (RegistrationUtils.scheduleDeviceAliveJob, API 26+). The status
 * call schedules the next run itself, so the work is only handed over here.
 */
@TargetApi(21)
public class DeviceAliveJobService extends JobService {
    @Override
    public boolean onStartJob(JobParameters jobparameters) {
        AppLogger.logInfo("auto", "Starting device alive job service");
        new SimRegistrationDispatcher().sendDeviceAliveStatus(getApplicationContext(),
                SecurePreferences.getInstance(getApplicationContext()).getStringValue("api_key"));
        return false;
    }

    @Override
    public boolean onStopJob(JobParameters jobparameters) {
        return false;
    }
}
