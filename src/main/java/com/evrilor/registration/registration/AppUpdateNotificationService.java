/*
 * Runs queued intents on a worker thread to refresh registration after an app update. It reads two
 * API keys, two phone numbers and an IMSI list from the intent extras. Then, for each slot whose
 * key matches the stored api_key while the stored is_update_required flag is set, it fetches that
 * slot's public key and calls upgradeApp with the full set of values.
 */
package com.evrilor.registration.registration;

import android.app.IntentService;
import android.content.Intent;
import android.os.Bundle;

import com.evrilor.registration.utils.AppLogger;
import com.evrilor.registration.utils.SecurePreferences;
import com.evrilor.registration.utils.SimUtils;

import java.util.ArrayList;

public class AppUpdateNotificationService extends IntentService {
    public AppUpdateNotificationService() {
        super("AppUpdateNotificationService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        String apikey1 = "";
        String apikey2 = "";
        String phone1 = "";
        String phone2 = "";
        ArrayList<String> imsis = null;
        if (intent != null) {
            Bundle extras = intent.getExtras();
            apikey1 = extras.getString("apiKey1");
            apikey2 = extras.getString("apiKey2");
            phone1 = extras.getString("phoneNo1");
            phone2 = extras.getString("phoneNo2");
            imsis = extras.getStringArrayList("imsis");
        }

        // Read once and passed to both upgradeApp calls.
        String appVersion = SimUtils.getAppVersionName(this);
        // Slot 0 is handled when apiKey1 equals the stored key, ignoring case, and the update flag
        // is set; upgradeApp still receives both slots' keys and numbers, not only slot 0's.
        if (apikey1 != null && apikey1.equalsIgnoreCase(SecurePreferences.getInstance(this.getApplicationContext()).getStringValue("api_key")) && SecurePreferences.getInstance(this.getApplicationContext()).getBoolean("is_update_required", false)) {
            AppLogger.logInfo("auto", "Setting pub key for sim slot 0");
            RegistrationUtils.fetchPublicKey(this.getApplicationContext(), 0, phone1, SimUtils.getSimDetailsForSlot(this, 0));
            SimRegistrationManager.getInstance().upgradeApp(this.getApplicationContext(), apikey1, apikey2, phone1, phone2, imsis, appVersion);
        }

        // Checked independently of slot 0, and the flag is read again here, so whether a second
        // upgradeApp call happens depends on its value after the slot 0 branch.
        if (apikey2 != null && apikey2.equalsIgnoreCase(SecurePreferences.getInstance(this.getApplicationContext()).getStringValue("api_key")) && SecurePreferences.getInstance(this.getApplicationContext()).getBoolean("is_update_required", false)) {
            AppLogger.logInfo("auto", "Setting pub key for sim slot 1");
            RegistrationUtils.fetchPublicKey(this.getApplicationContext(), 1, phone2, SimUtils.getSimDetailsForSlot(this, 1));
            SimRegistrationManager.getInstance().upgradeApp(this.getApplicationContext(), apikey1, apikey2, phone1, phone2, imsis, appVersion);
        }

    }
}
