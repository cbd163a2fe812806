package io.evrilor.smsapp.app;

import android.app.Application;
import android.content.Context;

import devicekeystore.AndroidKeyStoreProvider;
import io.evrilor.soip.android.sdk.SDK;

public class MainApplication extends Application {

    private static MainApplication instance;

    public static MainApplication getInstance() {
        return instance;
    }

    public static Context getContext() {
        return instance.getApplicationContext();
    }

    public static SDK getAiSDK() {
        return null; // the on-device AI SDK is not in the build; callers check for null
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // The encrypted preferences keep their master key in the device's AndroidKeyStore.
        AndroidKeyStoreProvider.install();
    }
}
