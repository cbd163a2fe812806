/*
 * Scheduled job that starts device registration unless the is_device_reg_done preference is
 * already set. It reads the silent-MO flag and a serialized RegInitParam from the job extras, then
 * hands them to RegistrationUtils.startDeviceRegistration with a callback. The job stays running
 * until that callback reports success or failure, and jobFinished is then called without a
 * reschedule.
 */
package com.evrilor.registration.registration;

import android.annotation.TargetApi;
import android.app.job.JobParameters;
import android.app.job.JobService;
import android.os.Build;
import android.os.PersistableBundle;
import android.text.TextUtils;

import com.evrilor.registration.utils.AppLogger;
import com.evrilor.registration.utils.SecurePreferences;

import registration.sdk.core.api.RegInitParam;

@TargetApi(21)
public class DeviceRegistrationJobService extends JobService {
    @Override
    public boolean onStartJob(final JobParameters jobparameters) {
        AppLogger.logInfo("auto", "Starting DEvice REg JOb Service.");
        RegInitParam regInitParam = null;
        boolean isSilentMORequired = false;
        // A bad or missing extra leaves the defaults in place, because the exception is discarded;
        // parsing comes last, so a parse failure leaves regInitParam null.
        try {

            // PersistableBundle.getBoolean needs API 22, so on API 21 both extras keep their
            // defaults: silent MO off and no init parameters.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
                PersistableBundle persistableBundle = jobparameters.getExtras();
                isSilentMORequired = persistableBundle.getBoolean("isSilentMORequired", false);
                String regParam = persistableBundle.getString("reg_init_param", "");
                // An empty string, the default when the key is absent, leaves regInitParam null.
                if (!TextUtils.isEmpty(regParam)) {
                    regInitParam = RegistrationUtils.parseRegInitParam(regParam);
                }
            }

        } catch (Exception e) {
        }


        if (!SecurePreferences.getInstance(DeviceRegistrationJobService.this).getBoolean("is_device_reg_done", false)) {
            AppLogger.logInfo("auto", "Starting deviceregistration job service ");
            RegistrationUtils.startDeviceRegistration(DeviceRegistrationJobService.this, new DeviceRegistrationCallback() {
                @Override
                public void deviceRegistrationSuccess() {
                    jobFinished(jobparameters, false);
                }

                @Override
                public void deviceRegistrationFailure() {
                    // A retry, when wanted, is scheduled by logRegistrationFailure.
                    jobFinished(jobparameters, false);
                }
            }, isSilentMORequired, regInitParam);

            // true: the job stays open until the registration callback calls jobFinished.
            return true;

        } else {
            AppLogger.logInfo("auto", "DeviceRegistrationJobService: Device registration already done");
            // false tells the scheduler no work is pending, so the job ends at once.
            return false;

        }
    }

    @Override
    public boolean onStopJob(JobParameters jobparameters) {
        // Returning false means a job stopped by the system is not rescheduled.
        return false;
    }
}
