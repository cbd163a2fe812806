/*
 * Shared base screen for the SMS app. It tracks which activity is in front and whether the app is
 * active, swaps content observers around pause and resume, and rebuilds the UI when night mode
 * changes. onStart saves the screen height, and onConfigurationChanged compares against it to tell
 * a resize from a theme change; uiMode is compared with the value captured in onCreate. On a theme
 * change the AI SDK is disposed, the static isThemeChanged flag is set, MainActivity is started in
 * a fresh task and the activity recreates; onSaveInstanceState carries the flag so the next
 * onCreate rebuilds the SDK.
 */
package io.evrilor.smsapp.ui.base.view;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.ContactsContract;
import android.provider.Telephony;
import android.text.TextUtils;

import androidx.appcompat.app.AppCompatActivity;

import com.evrilor.registration.utils.SecurePreferences;

import io.evrilor.sms.R;
import io.evrilor.smsapp.app.MainApplication;
import io.evrilor.smsapp.fcm.MessageNotificationHelper;
import io.evrilor.smsapp.ui.home.view.MainActivity;
import io.evrilor.smsapp.utils.ContactObserver;
import io.evrilor.smsapp.utils.Logger;
import io.evrilor.smsapp.utils.Preferences;
import io.evrilor.smsapp.utils.SmsAppUtils;
import io.evrilor.smsapp.utils.SmsSentObserver;

import app.event.bus.EventBus;

import java.util.ArrayList;

public class BaseActivity extends AppCompatActivity implements BaseConversationFragment.PermissionCallBack {
    public static final int DEFAULT_SMS_REQUEST_CODE = 101;
    /**
     * Static, so it is shared by every instance: executeConfigChanges sets it and onCreate clears
     * it after rebuilding the SDK.
     */
    public static boolean isThemeChanged = false;
    /**
     * Last instance to pass through onResume; onDestroy compares against it before clearing the
     * application's current activity.
     */
    private static BaseActivity resumedActivity;
    /**
     * One static observer, built once at class load with the application context on the main
     * looper, so register and unregister calls from different screens act on the same object.
     */
    static final SmsSentObserver smsSentObserver = new SmsSentObserver(new Handler(Looper.getMainLooper()), MainApplication.getContext());
    /**
     * Per-instance contacts observer; it is only registered when a subclass calls
     * registerContactChangeObserver.
     */
    final ContactObserver mContactChangeObserver = new ContactObserver(new Handler(), this);
    /**
     * Set only in onCreate, so every onConfigurationChanged comparison is against the mode this
     * instance was built with.
     */
    private int existingUiMode;

    /**
     * Checks whether the new night mode should trigger a theme change for the selected app theme.
     */
    private boolean checkIfAppConfigurationMatchesNewConfiguration(Configuration newconfig) {
        final String theme_selected = Preferences.getInstance(getApplicationContext()).getString("theme_selected");

        // No saved theme means any night-mode change is treated as needing a rebuild.
        if (TextUtils.isEmpty(theme_selected)) return true;

        // Returns true when the new night state agrees with the saved theme, e.g. theme dark with
        // NIGHT_YES gives true and NIGHT_NO gives false, while a light theme is the reverse; an
        // undefined night state gives true.
        switch (newconfig.uiMode & Configuration.UI_MODE_NIGHT_MASK) {
            case Configuration.UI_MODE_NIGHT_YES:

                if (getString(R.string.theme_dark).equalsIgnoreCase(theme_selected)) return true;

                return false;

            case Configuration.UI_MODE_NIGHT_NO:

                if (!getString(R.string.theme_dark).equalsIgnoreCase(theme_selected)) return true;

                return false;


            default:
                return true;
        }

    }

    /**
     * The AI SDK, when there is one, is signalled before it is disposed. isThemeChanged makes
     * onSaveInstanceState store the flag so onCreate rebuilds the SDK.
     */
    private void executeConfigChanges() {
        Logger.d("conf", "Executing configuration changes");

        // Null-checked first because the SDK may not have been built; it is told about the theme
        // before being disposed.
        if (MainApplication.getAiSDK() != null) {
            MainApplication.getAiSDK().signalThemeUpdated(getApplicationContext());
            MainApplication.getAiSDK().dispose();
        }
        isThemeChanged = true;

        // recreate() reuses this intent, so the extra is removed to keep the rebuilt instance from
        // receiving it again.
        if (getIntent() != null)
            getIntent().removeExtra("mobile_number");

        // Detaches this instance from these three event ids before it is torn down.
        EventBus.removeObserver(105, this);
        EventBus.removeObserver(133, this);
        EventBus.removeObserver(134, this);

        Logger.d("conf", "recreating activity on theme changed..");

        Intent main = new Intent(getApplicationContext(), MainActivity.class);
        // NEW_TASK with CLEAR_TASK starts MainActivity as the root of a fresh task, finishing the
        // activities already in it.
        main.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(main);

        recreate();
    }

    private void scheduleIntentExecutionLater(Intent intent) {
        Intent broadcastIntent = new Intent("io.evrilor.smsapp.SHOW_DIALOG");
        broadcastIntent.putExtra("slot_id", intent.getStringExtra("slot_id"));
        broadcastIntent.putExtra("dialog_type", intent.getStringExtra("dialog_type"));
        broadcastIntent.putExtra("popup_message", intent.getStringExtra("popup_message"));
        MainApplication.getContext().sendBroadcast(broadcastIntent);
    }


    protected void clearReferences() {
        // Called from onPause; onResume and onCreate set the flag back to true.
        MainApplication.getInstance().setIsApplicationActive(false);
    }

    /**
     * This callback and the other two permission callbacks do nothing here, so subclasses override
     * the ones they need.
     */
    @Override
    public void neverShowAgain(int requestCode) {
        // empty on purpose
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        Logger.d("them", "BaseActivity onConfigurationChanged: ");

        Logger.d("conf", "New config:" + newConfig.toString());
        Logger.d("conf", "Existing config:" + getResources().getConfiguration().toString());
        // uiMode is the whole bit field, so a change in any of its bits, not only night mode,
        // makes the values differ.
        Logger.d("conf", "Conf available : new config :" + newConfig.uiMode + "  and theme value is :" + existingUiMode);


        // Falls back to the current height when nothing has been stored yet.
        int prevScreenSize = Preferences.getInstance(getApplicationContext()).getInt("current_screen_size", getResources().getConfiguration().screenHeightDp);

        Logger.d("conf", "Existing Screen size is " + prevScreenSize + "  new :" + newConfig.screenHeightDp);

        String theme = Preferences.getInstance(getApplicationContext()).getString("theme_selected");

        // Resize is checked first, so if height (stored 640, new 700) and uiMode change in one
        // event, only the new height is saved and nothing is recreated.
        if (newConfig.screenHeightDp != prevScreenSize) {

            Logger.d("conf", "Screen has been resized..");
            Preferences.getInstance(getApplicationContext()).setInt("current_screen_size", newConfig.screenHeightDp);

        } else if (!TextUtils.isEmpty(theme) && MainApplication.getInstance().getString(R.string.theme_system).equalsIgnoreCase(theme) && newConfig.uiMode != existingUiMode) {

            // With the system theme selected, any uiMode difference rebuilds the UI.
            Logger.d("conf", "System default theme ->> Conf changes : new config :" + newConfig.uiMode + "  and theme value is :" + existingUiMode);

            executeConfigChanges();

        } else if (newConfig.uiMode != existingUiMode && checkIfAppConfigurationMatchesNewConfiguration(newConfig)) {

            // For a fixed theme, rebuild only when the new night state agrees with the saved
            // theme.
            Logger.d("conf", "Not system def theme ->> Conf changes : new config :" + newConfig.uiMode + "  and theme value is :" + existingUiMode);

            executeConfigChanges();
        } else
            Logger.d("conf", "Configuration options did not match current settings, No Action.");

    }


    @Override
    public void partialGranted(int requestCode, ArrayList<String> denied) {
        // empty on purpose
    }

    @Override
    public void permissionDenied(int requestCode) {
        // empty on purpose
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (savedInstanceState != null) {
            // Set only when the previous instance was torn down by executeConfigChanges; the SDK
            // is rebuilt once and the static flag reset.
            if (savedInstanceState.getBoolean("is_theme_changed")) {
                MainApplication.getInstance().buildAISDK(this);
                isThemeChanged = false;
            }
        }
        existingUiMode = getResources().getConfiguration().uiMode;
        ((MainApplication) getApplicationContext()).getAppComponent().inject(this);

        MainApplication.getInstance().setIsApplicationActive(true);
        Logger.d("life", "onCreate");
    }


    @Override
    protected void onDestroy() {
        Logger.d("BaseActivity","onDestroy");
        // The stored dialog flag is reset to false every time a screen is destroyed.
        SecurePreferences securePreferences = SecurePreferences.getInstance(this);
        securePreferences.setBoolean("is_showing_mt_dialog", false);

        // Clears the reference set in onResume, unless another screen has resumed since.
        if (resumedActivity == this) {
            resumedActivity = null;
            MainApplication.getInstance().setCurrentActivity(null);
        }
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        Logger.d("life", "onPause BaseActivity");
        clearReferences();
        // The SMS observer is active only while the app's screens are paused; onResume unregisters
        // it.
        registerSmsSentObserver();
        super.onPause();
    }


    @Override
    protected void onResume() {
        Logger.d("life", "onResume unregister");
        Logger.d("auto", "broadcast recv reg in onResume....");
        unRegisterSmsSentObserver();
        MainApplication.getInstance().setIsApplicationActive(true);
        // Both the application's current activity and resumedActivity point to this instance until
        // another screen resumes or this one is destroyed.
        MainApplication.getInstance().setCurrentActivity(this);
        resumedActivity = this;
        // Every resume cancels every shown notification.
        MessageNotificationHelper.cancelAllNotification(this);
        super.onResume();
    }


    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // isThemeChanged is static and set by executeConfigChanges; onCreate resets it once the
        // SDK is rebuilt.
        if (isThemeChanged) {
            outState.putBoolean("is_theme_changed", true);
        }
    }


    @Override
    protected void onStart() {
        super.onStart();
        Logger.d("life", "onStart unregister");
        // Refreshes the baseline height that onConfigurationChanged compares against.
        Preferences.getInstance(getBaseContext()).setInt("current_screen_size", getResources().getConfiguration().screenHeightDp);
    }

    @Override
    protected void onStop() {
        super.onStop();
        Logger.d("life", "onStop");
        if (SmsAppUtils.isDefaultSmsApp(this))
            Logger.d("BaseActivity", "onStop");
    }


    protected void registerContactChangeObserver() {
        // The true argument also delivers changes to URIs below the contacts URI.
        getContentResolver().registerContentObserver(ContactsContract.Contacts.CONTENT_URI, true, mContactChangeObserver);
    }


    protected void registerSmsSentObserver() {
        Logger.d("life", "registerSmsSentObserver");
        // Watches the SMS provider, including descendant URIs.
        getContentResolver().registerContentObserver(Telephony.Sms.CONTENT_URI, true, smsSentObserver);
    }

    /**
     * Customize BaseActivity toolbar
     *
     * @param hideTitle - flag applied to the support action bar
     */
    protected void setupToolBar(boolean hideTitle) {
        if (getSupportActionBar() != null) {
            // true shows both the up arrow and the home icon; nothing happens when there is no
            // support action bar.
            getSupportActionBar().setDisplayHomeAsUpEnabled(hideTitle);
            getSupportActionBar().setDisplayShowHomeEnabled(hideTitle);
        }
    }


    protected void showDefaultSmsDialog() {
        String packageName = getPackageName();
        Intent intent =
                new Intent(Telephony.Sms.Intents.ACTION_CHANGE_DEFAULT);
        intent.putExtra(Telephony.Sms.Intents.EXTRA_PACKAGE_NAME, packageName);
        // The system prompt's answer comes back through onActivityResult with request code
        // DEFAULT_SMS_REQUEST_CODE.
        startActivityForResult(intent, DEFAULT_SMS_REQUEST_CODE);

    }

    protected void unRegisterContactChangeObserver() {
        getContentResolver().unregisterContentObserver(mContactChangeObserver);
    }


    protected void unRegisterSmsSentObserver() {
        getContentResolver().unregisterContentObserver(smsSentObserver);
    }
}
