package io.evrilor.smsapp.app;

import devicekeystore.AndroidKeyStoreProvider;

/**
 * The host's part of the app's start: a device has its AndroidKeyStore (where the encrypted
 * preferences keep their master key) before any app runs, Robolectric has none. Robolectric creates
 * this class in place of MainApplication (robolectric.properties), so the stand-in is registered
 * before the app's own start.
 */
public class TestMainApplication extends MainApplication {

    @Override
    public void onCreate() {
        AndroidKeyStoreProvider.install();
        super.onCreate();
    }
}
