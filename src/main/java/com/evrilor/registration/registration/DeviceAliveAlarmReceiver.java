package com.evrilor.registration.registration;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.evrilor.registration.utils.SecurePreferences;

/**
 * Target of the device-alive alarm (RegistrationUtils.scheduleDeviceAliveAlarm, below API 26).
 * Same work as DeviceAliveJobService.
 */
public class DeviceAliveAlarmReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        new SimRegistrationDispatcher().sendDeviceAliveStatus(context.getApplicationContext(),
                SecurePreferences.getInstance(context).getStringValue("api_key"));
    }
}
