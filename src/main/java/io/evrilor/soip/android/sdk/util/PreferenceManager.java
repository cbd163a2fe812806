/*
 * Lazily created single holder of an encrypted SharedPreferences file named after the app package,
 * keyed by a master key from the AES256-GCM spec. Preference names are encrypted with AES256-SIV
 * and values with AES256-GCM. Callers use the Keys constants with the typed get and put methods,
 * which all share one editor.
 */
package io.evrilor.soip.android.sdk.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.security.keystore.KeyGenParameterSpec;

import androidx.security.crypto.EncryptedSharedPreferences;
import androidx.security.crypto.MasterKeys;

import io.evrilor.soip.android.sdk.visualization.LogUtility;

public class PreferenceManager {
    private static PreferenceManager sInstance;

    private SharedPreferences sharedPreferences;
    private SharedPreferences.Editor mEditor;

    /**
     * If building the preferences fails, the exception is only logged and both fields stay null;
     * reads then return the defaults and writes are skipped until a later getInstance retries.
     */
    private PreferenceManager(Context context) {
        KeyGenParameterSpec spec = MasterKeys.AES256_GCM_SPEC;
        try {
            String masterKey= MasterKeys.getOrCreate(spec);
            sharedPreferences = EncryptedSharedPreferences.create(context.getPackageName(), masterKey, context, EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV, EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM);
            mEditor = sharedPreferences.edit();

        } catch (Exception exception) {
            LogUtility.printStackTrace(exception);
        }

    }

    /**
     * The first context that builds the preferences creates the single instance; later contexts are ignored.
     */
    public static PreferenceManager getInstance(Context context) {
        if (sInstance == null || sInstance.sharedPreferences == null) {
            sInstance = new PreferenceManager(context);
        }
        return sInstance;
    }

    /**
     * Preference names used for update and retry settings.
     */
    public interface Keys{
        String ENABLE_UPDATE = "ENABLE_UPDATE";
        String UPDATE_URL = "UPDATE_URL";
        String REFERENCE_FILE_NAME = "REFERENCE_FILE_NAME";
        String UPDATE_OVER_WIFI_ONLY = "UPDATE_OVER_WIFI_ONLY";
        String RETRY_COUNT = "RETRY_COUNT";
        String RETRY_INTERVAL = "RETRY_INTERVAL";
        String AI_UPDATE_INTERVAL = "AI_UPDATE_INTERVAL";
        String LAST_AI_UPDATED_TIME_CHECK = "LAST_AI_UPDATED_TIME_CHECK";
        String NEW_AI_FILE_UPDATE_INITIALIZATION = "NEW_AI_FILE_UPDATE_INITIALIZATION";
    }

        /**
         * Returns false both when the key is absent and when the preferences could not be built,
         * so callers cannot tell the two apart.
         */
        public boolean getBoolean(String Key){
            return sharedPreferences == null ? false : sharedPreferences.getBoolean(Key,false);
        }

        /**
         * -1 marks an absent key or unavailable preferences.
         */
        public long getLong(String Key){
            return sharedPreferences == null ? -1 : sharedPreferences.getLong(Key,-1);
        }

        public String getString(String Key){
            return sharedPreferences == null ? "" : sharedPreferences.getString(Key,"");
        }

        /**
         * apply() commits to memory at once and writes to disk asynchronously without reporting
         * failure.
         */
        public void putBoolean(String Key, boolean value){
            if (mEditor != null) mEditor.putBoolean(Key, value).apply();

        }
        public void putLong(String Key, long value){
            if (mEditor != null) mEditor.putLong(Key, value).apply();

        }
        public void putString(String Key, String value){
            if (mEditor != null) mEditor.putString(Key, value).apply();
        }

    }
