package io.evrilor.soip.android.sdk.network;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import io.evrilor.soip.android.sdk.impl.DefaultSDK;
import io.evrilor.soip.android.sdk.util.PreferenceManager;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The update server's client. Its base address is the UPDATE_URL preference, read when the client
 * is first made; unset, it is the app's server, https://inbox.example/.
 */
public class RetrofitClientInstance {

    private static Retrofit instance;

    public static synchronized Retrofit getInstance() {
        if (instance == null) {
            String url = PreferenceManager.getInstance(DefaultSDK.instance().getContext())
                    .getString(PreferenceManager.Keys.UPDATE_URL);
            // Replies are handed to the callbacks on the main thread, as Retrofit does on a device.
            Handler mainThread = new Handler(Looper.getMainLooper());
            instance = new Retrofit.Builder()
                    .baseUrl(TextUtils.isEmpty(url) ? "https://inbox.example/" : url)
                    .callbackExecutor(mainThread::post)
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
        }
        return instance;
    }
}
