/*
 * Wraps an encrypted SharedPreferences file as a lazily created singleton. It offers typed getters
 * and setters and a migration of a fixed set of keys out of the app's plain preferences file. The
 * constructor gets or creates an AES-256-GCM master key in the Android keystore, then opens the
 * file with AES-256-SIV key encryption and AES-256-GCM value encryption. Every write goes through
 * one editor created there. Ordinary setters use apply, which writes in the background. Clearing,
 * removing composed text and migration use commit, which writes before returning. If the file
 * cannot be opened, getInstance returns null.
 */
package io.evrilor.smsapp.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.security.keystore.KeyGenParameterSpec;

import androidx.security.crypto.EncryptedSharedPreferences;
import androidx.security.crypto.MasterKeys;

import com.evrilor.registration.utils.AppLogger;

import java.security.GeneralSecurityException;
import java.util.Map;

public class Preferences {

    private static Preferences securePreferenceManager = null;
    private SharedPreferences sharedPreferences;
    /**
     * A single editor shared by all writers. Whatever is staged on it is written together at the
     * next apply or commit.
     */
    private SharedPreferences.Editor mEditor;

    private Preferences(Context context) throws GeneralSecurityException {


        KeyGenParameterSpec keyGenParameterSpec =
                MasterKeys.AES256_GCM_SPEC;

            // Any failure other than GeneralSecurityException is wrapped in one, so callers handle
            // only one checked exception type.
            try {
                sharedPreferences = EncryptedSharedPreferences.create("gp_app_sensitive_data.txt",
                        MasterKeys.getOrCreate(keyGenParameterSpec), context,
                        EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
                        EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM);
                mEditor = sharedPreferences.edit();
            } catch (GeneralSecurityException e) {

                throw e;
            } catch (Exception e) {
                 throw new GeneralSecurityException(e);
            }

    }

    /**
     * Moves each whitelisted entry from the plain file into the encrypted one and removes it from
     * the plain file. Non-whitelisted keys are left untouched. Keys match case-insensitively, so
     * "Theme_Selected" is moved too.
     */
    @SuppressLint("ApplySharedPref")
    private void copyTo(SharedPreferences oldSharedPreferences) {
        Map<String, ?> entries = oldSharedPreferences.getAll();
        for (Map.Entry<String, ?> entry : entries.entrySet()) {
            String key = entry.getKey();
            Object value = entry.getValue();
            // Only the key is logged; the values may be sensitive
            AppLogger.logInfo("map values", key);
            // The if has no braces, so the whole if/else chain below runs only for keys in this
            // list.
            if (key.equalsIgnoreCase("subscription_key") || key.equalsIgnoreCase("subscribed_carier") || key.equalsIgnoreCase("subscribed_sim_slot_no") || key.equalsIgnoreCase( "last_sync_time") || key.equalsIgnoreCase("composed_text") ||
                    key.equalsIgnoreCase( "home_overlay_show") ||
                    key.equalsIgnoreCase( "contact_last_sync_time") ||
                "is_notification_enabled".equalsIgnoreCase( key) ||
                "notification tone name".equalsIgnoreCase( key) ||
                "is_vibration_enabled".equalsIgnoreCase( key) ||
                "is_notification_light_enabled".equalsIgnoreCase( key) ||
                "is_sim_lay_out_visible".equalsIgnoreCase( key) ||
                "is_sms_delivery_report_on".equalsIgnoreCase( key) ||
                "is_op_dialog_shown".equalsIgnoreCase( key) ||
                "is_message_visualization".equalsIgnoreCase( key) ||
                "theme_selected".equalsIgnoreCase( key) ||
                "is_first_launch".equalsIgnoreCase( key) ||
                "current_screen_size".equalsIgnoreCase( key))
                if (value instanceof Integer) {
                    // Commit writes the encrypted copy synchronously before the plain copy is
                    // removed, so the value is stored in the new file before it leaves the old
                    // one.
                    mEditor.putInt(key, (Integer) value).commit();
                    oldSharedPreferences.edit().remove(key).apply();
                } else if (value instanceof Boolean) {
                    mEditor.putBoolean(key, (Boolean) value).commit();
                    oldSharedPreferences.edit().remove(key).apply();

                } else if (value instanceof Long) {
                    mEditor.putLong(key, (Long) value).commit();
                    oldSharedPreferences.edit().remove(key).apply();

                } else if (value instanceof Float) {
                    mEditor.putFloat(key, (Float) value).commit();
                    oldSharedPreferences.edit().remove(key).apply();

                } else {
                    // Any value that is not an Integer, Boolean, Long or Float falls through here
                    // and is stored as a String.
                    mEditor.putString(key, (String) value).commit();
                    oldSharedPreferences.edit().remove(key).apply();

                }
        }
    }

    /**
     * Synchronized, so concurrent first calls build only one instance. On failure the exception is
     * logged and null is returned. Because the field stays null, the next call tries to build the
     * instance again.
     */
    public static synchronized Preferences getInstance(Context context) {
        if (securePreferenceManager == null) {
            try {
                securePreferenceManager = new Preferences(context);
            } catch (GeneralSecurityException e) {
                AppLogger.logException(e);
            }

        }

        return securePreferenceManager;
    }

    /**
     * Removes every key in the encrypted file and writes the result synchronously.
     */
    public void clearAllPreferencevalue( ) {
        mEditor.clear();
        mEditor.commit();

    }

    public boolean getBoolean(String key,
                              boolean defValue) { return sharedPreferences.getBoolean(key, defValue); }

    public int getInt(String key,
                      int defValue) { return sharedPreferences.getInt(key, defValue); }

    public Long getLong(String key,
                        long defValue) { return sharedPreferences.getLong(key, defValue); }

    /**
     * Missing keys return an empty string rather than null.
     */
    public String getString(String key) { return sharedPreferences.getString(key, ""); }

    public void migrateToEncryptedSharedPreferences(Context context) {

       String packageName = context.getPackageName();
        AppLogger.logInfo("map values", packageName);
        // Mode 0 is Context.MODE_PRIVATE. The plain file's name is the app's package name.
        SharedPreferences oldSharedPreferences = context.getSharedPreferences(packageName, 0);




            // An empty plain file means there is nothing to migrate, so copyTo is skipped.
            if (!oldSharedPreferences.getAll().isEmpty()) {
                copyTo(oldSharedPreferences);
            }

    }

    public void removeCoposedText(){
        mEditor.remove("composed_text").commit();
    }

    public void setBoolean(String key,
                           boolean value) { mEditor.putBoolean(key, value).apply(); }

    public void setInt(String key, int value) { mEditor.putInt(key, value).apply(); }

    public void setLong(String key,
                        long value) { mEditor.putLong(key, value).apply(); }

    /**
     * The carrier name and SIM slot are staged together and written in a single apply, so both
     * values are saved as one update.
     */
    public void setSelectedCarier(String carierName, String value) {
        mEditor.putString("subscribed_carier", carierName);
        mEditor.putString("subscribed_sim_slot_no", value);
        mEditor.apply();
    }

    public void setString(String key,
                          String value) { mEditor.putString(key, value).apply(); }

    /**
     * Same lookup as the two-argument overload, with false as the default.
     */
    public boolean getBoolean(String stringResourceId ) { return sharedPreferences.getBoolean(stringResourceId, false); }

    public String getString(String stringResourceId, String defaultValue) { return sharedPreferences.getString(stringResourceId, defaultValue); }
}
