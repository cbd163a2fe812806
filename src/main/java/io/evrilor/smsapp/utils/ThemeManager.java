/*
 * Maps the stored theme preference to an AppCompat night mode, and reports whether the current
 * configuration is in night mode. checkAndApplyTheme reads the "theme_selected" preference and
 * passes it to applyTheme, either at once or after a one-second delay behind the optional dialog.
 */
package io.evrilor.smsapp.utils;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Handler;
import android.text.TextUtils;

import androidx.appcompat.app.AppCompatDelegate;

import io.evrilor.sms.R;
import io.evrilor.smsapp.app.MainApplication;

public class ThemeManager {

    /**
     * Only the loader path of checkAndApplyTheme uses this; when it is null, showing and
     * dismissing are simply skipped.
     */
    private Dialog dialog;

    public ThemeManager() {

    }

    public ThemeManager(Dialog dialog) {
        this.dialog = dialog;
    }

    /**
     * Compares the value case-insensitively with the light, dark and system resource strings. Null
     * or empty also means follow-system and is saved back as the system value, while any other
     * unmatched text leaves the night mode unchanged.
     */
    private void applyTheme(String theme) {

        if (MainApplication.getInstance().getString(R.string.theme_light).equalsIgnoreCase(theme)) {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        } else if (MainApplication.getInstance().getString(R.string.theme_dark).equalsIgnoreCase(theme)) {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
        } else if (TextUtils.isEmpty(theme) || MainApplication.getInstance().getString(R.string.theme_system).equalsIgnoreCase(theme)) {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
            Preferences.getInstance(MainApplication.getContext()).setString("theme_selected", MainApplication.getInstance().getString(R.string.theme_system));
        }
    }

    public static boolean isDarkTheme(Context ctx) {

        // Masks out the night bits of uiMode; any value other than yes or no, such as undefined,
        // falls through to false.
        switch (ctx.getResources().getConfiguration().uiMode
                & Configuration.UI_MODE_NIGHT_MASK) {
            case Configuration.UI_MODE_NIGHT_YES:
                Logger.d("theme", "Dark theme yes");
                return true;

            case Configuration.UI_MODE_NIGHT_NO:
                Logger.d("theme", "Dark theme no");
                return false;
        }
        return false;
    }

    public void checkAndApplyTheme(boolean addLoader) {
        Preferences sharedPreferenceManager = Preferences.getInstance(MainApplication.getContext());
        if (sharedPreferenceManager == null) {
            return;
        }

        final String themeName = sharedPreferenceManager.getString("theme_selected");

        if (!addLoader) {
            applyTheme(themeName);
        } else {
            if (dialog != null) dialog.show();

            // A no-argument Handler posts to the current thread's looper, so this path needs a
            // thread that has one. The theme is applied 1000 ms later, right after the dialog is
            // dismissed.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (dialog != null) dialog.dismiss();
                    applyTheme(themeName);
                }
            }, 1000);
        }
    }
}
