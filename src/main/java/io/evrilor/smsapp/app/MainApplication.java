package io.evrilor.smsapp.app;

import android.app.Activity;
import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.evrilor.registration.enums.InitAction;
import com.evrilor.registration.enums.InitialRegistrationProcessFlow;
import com.evrilor.registration.enums.SimsToBeRegistered;
import com.evrilor.registration.registration.RegistrationUtils;
import com.evrilor.registration.utils.SecurePreferences;

import app.di.AppComponent;
import app.di.DaggerAppComponent;
import app.mask.Sdk;
import app.mask.SdkBuilder;
import app.mask.SdkException;
import io.evrilor.smsapp.fcm.MessageNotificationHelper;
import io.evrilor.smsapp.utils.Logger;
import io.evrilor.smsapp.utils.Preferences;
import io.evrilor.smsapp.utils.ThemeManager;
import io.evrilor.soip.android.sdk.InitializationException;
import io.evrilor.soip.android.sdk.InitializationListener;
import io.evrilor.soip.android.sdk.SDK;
import io.evrilor.soip.android.sdk.SDKBuilder;
import registration.api.RegistrationApi;
import registration.api.RegistrationConfigurer;
import registration.sdk.core.api.RegInitParam;

public class MainApplication extends Application {

    private static MainApplication instance;

    public static MainApplication getInstance() {
        return instance;
    }

    public static Context getContext() {
        return instance.getApplicationContext();
    }

    private AppComponent appComponent;

    public AppComponent getAppComponent() {
        if (appComponent == null) {
            appComponent = DaggerAppComponent.create();
        }
        return appComponent;
    }

    private static SDK aiSDK;

    /**
     * The on-device AI SDK, built and initialised on first use.
     */
    public static synchronized SDK getAiSDK() {
        if (aiSDK == null) {
            instance.buildAISDK(instance);
        }
        return aiSDK;
    }

    private boolean isApplicationActive;
    private Activity currentActivity;

    /**
     * The AI SDK; the listener hears whether it is initialised (the FCM path processes its
     * message in either callback).
     */
    public static SDK getAiSDK(InitializationListener listener) {
        SDK sdk = getAiSDK();
        if (listener != null) {
            if (sdk.isInitialized()) {
                listener.initializationFinished();
            } else {
                listener.initializationFailed(new InitializationException("The AI SDK did not initialise"));
            }
        }
        return sdk;
    }

    /**
     * Builds and initialises the AI SDK (again after a theme change disposed of it), with the
     * model shipped in the assets.
     */
    public void buildAISDK(Context context) {
        synchronized (MainApplication.class) {
            aiSDK = SDKBuilder.instance().setContext(context.getApplicationContext())
                    .setDBName("soip_ai.db").setInitFileName("soip_init.json")
                    .setReferenceFileName("soip_reference.json").enableUpdates(true).sdk();
            try {
                aiSDK.init();
            } catch (InitializationException e) {
                Logger.printStackTrace(e);
            }
        }
    }

    private Sdk yellowPagesSDK;

    /**
     * The sender-profile ("yellow pages") SDK, built and initialised on first use: logos of the
     * letter tile's size, 4 MB of memory and 20 MB of disk for them. Null if it can't initialise;
     * callers check for that.
     */
    public synchronized Sdk getYellowPagesSDK() {
        if (yellowPagesSDK == null) {
            int logoSize = getResources().getDimensionPixelSize(io.evrilor.sms.R.dimen.letter_tile_size);
            try {
                yellowPagesSDK = SdkBuilder.create().setContext(this).setWidth(logoSize).setHeight(logoSize)
                        .setMemoryCacheSize(4L << 20).setDiskCacheSize(20L << 20).sdk().init();
            } catch (SdkException e) {
                return null;
            }
        }
        return yellowPagesSDK;
    }

    private RegistrationApi soIPSDK;

    /**
     * The registration SDK, configured and initialised on first use: the partner key, the init
     * action and the initial registration flow are the ones stored by earlier runs (ALLMO and AUTO
     * when none is stored), every SIM is to be registered. A failed init surfaces as
     * RegistrationException, and the next call tries again.
     */
    public synchronized RegistrationApi getSoIPSDK() {
        if (soIPSDK == null) {
            SecurePreferences securePreferences = SecurePreferences.getInstance(this);
            String flow = securePreferences.getStringValue("init_reg_process_flow");
            RegInitParam regInitParam = RegistrationUtils.parseRegInitParam(securePreferences.getStringValue("reg_init_param"));
            soIPSDK = RegistrationConfigurer.instance()
                    .setContext(this)
                    .withApiKey(RegistrationUtils.getAccountId(this))
                    .withInitAction(regInitParam != null && InitAction.GP_ALLMT.name().equals(regInitParam.getInitAction())
                            ? InitAction.GP_ALLMT : InitAction.ALLMO)
                    .withSimsToBeRegistered(SimsToBeRegistered.ALL)
                    .withInitRegistrationProcessFlow(TextUtils.isEmpty(flow)
                            ? InitialRegistrationProcessFlow.AUTO : InitialRegistrationProcessFlow.valueOf(flow))
                    .init();
        }
        return soIPSDK;
    }

    public void setIsApplicationActive(boolean isApplicationActive) {
        this.isApplicationActive = isApplicationActive;
    }

    public void setCurrentActivity(Activity currentActivity) {
        this.currentActivity = currentActivity;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        Preferences.getInstance(this).migrateToEncryptedSharedPreferences(this);
        new ThemeManager().checkAndApplyTheme(false);
        getYellowPagesSDK();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            MessageNotificationHelper.createNotificationChannel(this,
                    (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE));
        }
        // The registration engine registers the device with the server, once the app may read
        // the phone state and send SMS.
        getSoIPSDK().registerDevice();
        // The classifier asks its server for a newer model, card templates and brand details.
        getAiSDK().asyncTryUpdate();
    }
}
