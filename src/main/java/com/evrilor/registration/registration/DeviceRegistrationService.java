/*
 * Started service that triggers device registration when it is not yet done and a network is
 * connected. It takes the silent-MO flag and a serialized RegInitParam from the intent and starts
 * registration with no callback. It stops itself right after that call returns, whatever the
 * outcome.
 */
package com.evrilor.registration.registration;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.text.TextUtils;

import com.evrilor.registration.utils.AppLogger;
import com.evrilor.registration.utils.SecurePreferences;
import com.evrilor.registration.utils.SimUtils;

import registration.sdk.core.api.RegInitParam;

public class DeviceRegistrationService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        // Binding is not supported; the service must be started with an intent.
        throw new UnsupportedOperationException("Not yet implemented");
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        AppLogger.logInfo("auto", "Starting Device Registration Service...");
        if (!SecurePreferences.getInstance(DeviceRegistrationService.this).getBoolean("is_device_reg_done", false) && SimUtils.isNetworkConnected(DeviceRegistrationService.this)) {
            boolean isSilentMORequired = intent.getBooleanExtra("isSilentMORequired", false);
            String regParamString = intent.getStringExtra("reg_init_param");
            RegInitParam regInitParam = null;
            if (!TextUtils.isEmpty(regParamString)) {
                regInitParam = RegistrationUtils.parseRegInitParam(regParamString);
            }

            AppLogger.logInfo("auto", "executing device registration from service...");
            RegistrationUtils.startDeviceRegistration(DeviceRegistrationService.this, null, isSilentMORequired, regInitParam);
        }

        // Runs whether or not registration was started, so each start request performs a single
        // check.
        this.stopSelf();
        return super.onStartCommand(intent, flags, startId);
    }
}
