/*
 * Keeps app state in one EncryptedSharedPreferences store behind a lazily built singleton. Keys
 * are encrypted with AES256-SIV and values with AES256-GCM under an Android Keystore master key.
 * getInstance builds the store once. migrateLegacyPrefs then copies a fixed list of keys out of
 * the plain package-named preferences and deletes them there. The remaining methods are thin typed
 * getters and setters; several build per-SIM keys, either by mapping slot 0 to a first key and
 * every other slot to a second, or by joining a slot string with a base key. All writes go through
 * one shared editor.
 */
package com.evrilor.registration.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.security.keystore.KeyGenParameterSpec;

import androidx.security.crypto.EncryptedSharedPreferences;
import androidx.security.crypto.MasterKeys;

import java.security.GeneralSecurityException;
import java.util.Map;

public class SecurePreferences {

    /**
     * Assigned only inside synchronized getInstance; it stays null after a failed build, so the
     * next call tries again.
     */
    private static SecurePreferences instance = null;
    private SharedPreferences myPrefs;
    /**
     * The single editor from myPrefs.edit(), reused by every setter; apply updates memory at once
     * and writes to disk in the background, while commit writes synchronously and also flushes any
     * other pending edits on this editor.
     */
    private SharedPreferences.Editor editor;

    /**
     * GeneralSecurityException is rethrown so getInstance stores no instance and the next call
     * tries again. Any other exception is wrapped in a GeneralSecurityException and handled the same way.
     */
    private SecurePreferences(Context context) throws GeneralSecurityException {
        try {
            KeyGenParameterSpec keyGenParameterSpec = MasterKeys.AES256_GCM_SPEC;
            // getOrCreate returns the alias of the existing AES-256-GCM Keystore key or generates
            // one, so later constructions reuse the same key and can read earlier data.
            String masterKeyAlias = MasterKeys.getOrCreate(keyGenParameterSpec);

            // The first argument is the preferences file name; changing it or either scheme would
            // open a different or incompatible store and lose access to existing entries.
            myPrefs = EncryptedSharedPreferences.create(
                "gp_sensitive_data.txt",
                masterKeyAlias,
                context,
                EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
                EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM
            );

            editor =  myPrefs.edit();
        } catch (GeneralSecurityException e) {
           throw e;
        } catch (Exception ex) {
            throw new GeneralSecurityException(ex);
        }
    }

    /**
     * May return null when construction fails, so callers must check the result; synchronized
     * stops two threads from building two instances.
     */
    public static synchronized SecurePreferences getInstance(Context context) {
        if (instance == null) {
             try {
                instance = new SecurePreferences(context);
            } catch (GeneralSecurityException e) {
                AppLogger.logException(e);
            }
        }
        return instance;
    }

    /**
     * Must run on an instance returned by getInstance, since it writes through that instance's
     * editor; an empty legacy store does nothing, and a repeated call only finds listed keys not
     * yet moved.
     */
    public void migrateLegacyPrefs(Context context) {
        String packageName = context.getPackageName();
        AppLogger.logInfo("map values", packageName);
        SharedPreferences source = context.getSharedPreferences(packageName, Context.MODE_PRIVATE);
        Map<String, ?> map = source.getAll();

        if (!map.isEmpty()) {
          migrateEntries(source);
        }
    }

    // Moves the known keys from the plain preferences into the encrypted ones.
    @SuppressLint("ApplySharedPref")
    private void migrateEntries(SharedPreferences source) {
        // The map is read again here rather than passed in; each listed key is copied and then
        // removed, so a second run finds nothing left to move for it.
        Map<String, ?> map = source.getAll();
        for (Map.Entry<String, ?> entry : map.entrySet()) {
            String key = entry.getKey();
            Object value = entry.getValue();
            AppLogger.logInfo("map values", key);

            // Matching ignores case, but the entry is stored under its original spelling; keys
            // outside this list stay in the plain preferences untouched.
            if (key.equalsIgnoreCase("isExecutionAllow")
                    || key.equalsIgnoreCase("isFCMTokenSynced")
                    || key.equalsIgnoreCase("fcmId")
                    || key.equalsIgnoreCase("is_registration_done")
                    || key.equalsIgnoreCase("is_manual_registration_tried")
                    || key.equalsIgnoreCase("is_sms_sent")
                    || key.equalsIgnoreCase("country_code")
                    || key.equalsIgnoreCase("subscribed_sim_slot_no")
                    || key.equalsIgnoreCase("registration_sim_one_state")
                    || key.equalsIgnoreCase("registration_sim_two_state")
                    || key.equalsIgnoreCase("imei_number")
                    || key.equalsIgnoreCase("meid_number")
                    || key.equalsIgnoreCase("imsi_number_sim_one")
                    || key.equalsIgnoreCase("imsi_number_sim_two")
                    || key.equalsIgnoreCase("sequence_number")
                    || key.equalsIgnoreCase("public_key")
                    || key.equalsIgnoreCase("private_key")
                    || key.equalsIgnoreCase("api_key")
                    || key.equalsIgnoreCase("sequence_number_actual_slot")
                    || key.equalsIgnoreCase("otp")
                    || key.equalsIgnoreCase("slot")
                    || key.equalsIgnoreCase("sequence_no")
                    || key.equalsIgnoreCase("long code_primary")
                    || key.equalsIgnoreCase("long code_secondary")
                    || key.equalsIgnoreCase("sim1RegistrationDone")
                    || key.equalsIgnoreCase("sim2RegistrationDone")
                    || key.equalsIgnoreCase("sim1VerificationDone")
                    || key.equalsIgnoreCase("sim2VerificationDone")
                    || key.equalsIgnoreCase("is_first_launch")
                    || key.equalsIgnoreCase("is_notification_enabled")
                    || key.equalsIgnoreCase("notification tone name")
                    || key.equalsIgnoreCase("is_vibration_enabled")
                    || key.equalsIgnoreCase("is_sim_lay_out_visible")
                    || key.equalsIgnoreCase("account_id")
                    || key.equalsIgnoreCase("sim_changed_status")
                    || key.equalsIgnoreCase("init_reg_action")
                    || key.equalsIgnoreCase("mo_destination")
                    || key.equalsIgnoreCase("mo_message")
                    || key.equalsIgnoreCase("mt_templates")
                    || key.equalsIgnoreCase("mt_mask")
                    || key.equalsIgnoreCase("mt_format")
                    || key.equalsIgnoreCase("mt_params")
                    || key.equalsIgnoreCase("is_device_reg_done")
                    || key.equalsIgnoreCase("current_imsi_number_sim_1")
                    || key.equalsIgnoreCase("current_imsi_number_sim_2")
                    || key.equalsIgnoreCase("previous_imsi_number_sim_1")
                    || key.equalsIgnoreCase("previous_imsi_number_sim_2")
                    || key.equalsIgnoreCase("is_dialog_showing")
                    || key.equalsIgnoreCase("sim_one")
                    || key.equalsIgnoreCase("sim_two")
                    || key.equalsIgnoreCase("sim_slot_zero_status")
                    || key.equalsIgnoreCase("sim_slot_one_status")
                    || key.equalsIgnoreCase("initial_reg_done")
                    || key.equalsIgnoreCase("version_name")
                    || key.equalsIgnoreCase("first_time_upgrade")
                    || key.equalsIgnoreCase("mo_consent")
                    || key.equalsIgnoreCase("manual_reg_sim1_trial")
                    || key.equalsIgnoreCase("manual_reg_sim2_trial")
                    || key.equalsIgnoreCase("sim_one_last_mt_reg_time")
                    || key.equalsIgnoreCase("sim_two_last_mt_reg_time")
                    || key.equalsIgnoreCase("rc1_api_key_1")
                    || key.equalsIgnoreCase("rc1_api_key_2")
                    || key.equalsIgnoreCase("rc1_phone_1")
                    || key.equalsIgnoreCase("rc1_phone_2")
                    || key.equalsIgnoreCase("rc1_imsi_1")
                    || key.equalsIgnoreCase("rc1_imsi_2")
                    || key.equalsIgnoreCase("is_update_required")
                    || key.equalsIgnoreCase("sim1_stale_data_flag")
                    || key.equalsIgnoreCase("sim2_stale_data_flag")
                    || key.equalsIgnoreCase("fcm_event_queue")
                    || key.equalsIgnoreCase("hash_key")
                    || key.equalsIgnoreCase("can_send_data_message")
                    || key.equalsIgnoreCase("can_show_consent_dialog")
                    || key.equalsIgnoreCase("is_showing_consent_dialog")
                    || key.equalsIgnoreCase("is_showing_mt_dialog")
                    || key.equalsIgnoreCase("phone_verification_jobs_counter")
                    || key.equalsIgnoreCase("is_device_required_immediately")
                    || key.equalsIgnoreCase("last_device_status_updated_time")
                    || key.equalsIgnoreCase("auto_reg_key")
                    || key.equalsIgnoreCase("reg_init_param")
                    || key.equalsIgnoreCase("re_verification_msg_format")
                    || key.equalsIgnoreCase("re_verification_request_data_sim_1")
                    || key.equalsIgnoreCase("re_verification_request_data_sim_2")
                    || key.equalsIgnoreCase("init_reg_process_flow")
                    || key.equalsIgnoreCase("opted_in_out_status")
            ) {
                // commit blocks until the encrypted write is on disk before apply removes the
                // plain copy, so an interruption between the two leaves the value in both stores
                // rather than in neither.
                if (value instanceof Integer) {
                    editor.putInt(key, (Integer) value).commit();
                    source.edit().remove(key).apply();
                }else if(value instanceof Boolean){
                    editor.putBoolean(key, (Boolean) value).commit();
                    source.edit().remove(key).apply();
                }else if (value instanceof Long){
                    editor.putLong(key, (Long) value).commit();
                    source.edit().remove(key).apply();
                } else if(value instanceof Float) {
                    editor.putFloat(key, (Float) value).commit();
                    source.edit().remove(key).apply();
                } else{
                    // Any value that is not an Integer, Boolean, Long or Float takes this String
                    // branch.
                    editor.putString(key, (String) value).commit();
                    source.edit().remove(key).apply();
                }
            }
        }
    }

    /**
     * Each getter reads the encrypted store, and the second argument is the value returned when
     * the key is absent.
     */
    public boolean getBoolean(String key, boolean model2) {
        return myPrefs.getBoolean(key, model2);
    }

    public boolean getFlag(String key) {
        return myPrefs.getBoolean(key, false);
    }

    /**
     * getString and getStringValue both default to the empty string, so an absent key and a stored
     * empty string look the same; getStringOrDefault lets the caller pick another default to tell
     * them apart.
     */
    public String getString(String key) {
        return myPrefs.getString(key, "");
    }

    public String getStringOrDefault(String key, String model2) {
        return myPrefs.getString(key, model2);
    }

    public String getStringValue(String key) {
        return myPrefs.getString(key, "");
    }

    /**
     * The primitive long from the store is boxed into a Long on return.
     */
    public Long getLong(String key, long model2) {
        return myPrefs.getLong(key, model2);
    }

    public int getInt(String key, int model2) {
        return myPrefs.getInt(key, model2);
    }

    public void setBoolean(String key, boolean model2) {
        // apply makes the value visible to getters at once, even before the disk write finishes.
        editor.putBoolean(key, model2).apply();
    }

    public void setLong(String key, long value) {
        editor.putLong(key, value).apply();
    }

    public void setInt(String key, int value) {
        editor.putInt(key, value).apply();
    }

    public void setString(String key, String value) {
        editor.putString(key, value).apply();
    }

    public void setCanSendDataMessage(String slotNo, boolean flag) {
        // The slot string is appended as a suffix: slot "1" writes the key
        // "can_send_data_message1".
        editor.putBoolean("can_send_data_message".concat(slotNo), flag).apply();
    }

    public String getCurrentImsiNumber(int slotNo) {

        // String.valueOf(slotNo) equals "0" only for slot 0, so this acts like slotNo == 0: slot 0
        // reads "current_imsi_number_sim_1", and every other value, negatives included, reads
        // "current_imsi_number_sim_2".
        if ("0".equalsIgnoreCase(String.valueOf(slotNo))) {
            return myPrefs.getString("current_imsi_number_sim_1", "");
        } else {
            return myPrefs.getString("current_imsi_number_sim_2", "");
        }
    }

    public void setCurrentImsiNumber(int slotNo, String currentImsiNumber) {
        if ("0".equalsIgnoreCase(String.valueOf(slotNo))) {
            editor.putString("current_imsi_number_sim_1", currentImsiNumber).apply();
        } else {
            editor.putString("current_imsi_number_sim_2", currentImsiNumber).apply();
        }
    }

    public String getPreviousImsiNumber(int slotNo) {
        // Uses the same mapping as setPreviousImsiNumber: slot 0 gives
        // "previous_imsi_number_sim_1" and any other slot gives "previous_imsi_number_sim_2".
        if (slotNo == 0) {
            return myPrefs.getString("previous_imsi_number_sim_1", "");
        } else {
            return myPrefs.getString("previous_imsi_number_sim_2", "");
        }
    }

    public void setImeiNumber(String subscribedNumber, String imeiNumber) {
        // Here the slot string is a prefix, so "0" writes the key "0imei_number".
        editor.putString(subscribedNumber.concat("imei_number"), imeiNumber).apply();
    }

    public String getImsiNumber(int subscribedSlot) {

        // Slot 0 maps to "imsi_number_sim_one" and any other slot to "imsi_number_sim_two";
        // setImsiNumber uses the same mapping, so values round-trip per slot.
        if (subscribedSlot == 0) {
            return myPrefs.getString("imsi_number_sim_one", "");
        } else {
            return myPrefs.getString("imsi_number_sim_two", "");
        }
    }

    public void setImsiNumber(int subscribedSlot, String imsiNumber) {
        if (subscribedSlot == 0) {
            editor.putString("imsi_number_sim_one", imsiNumber).apply();
        } else {
            editor.putString("imsi_number_sim_two", imsiNumber).apply();
        }
    }

    public void setPreviousImsiNumber(int slot, String imsiNumber) {
        if (slot == 0) {
            editor.putString("previous_imsi_number_sim_1", imsiNumber).apply();
        } else {
            editor.putString("previous_imsi_number_sim_2", imsiNumber).apply();
        }
    }

    public String getSequenceNumber(String slotNum) {
        // The slot string is prefixed, so "1" reads "1sequence_number", and an absent key gives
        // "".
        return myPrefs.getString(slotNum.concat("sequence_number"), "");
    }

    public void setSequenceNumber(String slotNum, String sequenceNumber) {
        editor.putString(slotNum.concat("sequence_number"), sequenceNumber).apply();
    }

    public String getActualSlotSequenceNumber(String subscribedNumber) {
        // Prefixes the argument, e.g. "1" reads "1sequence_number_actual_slot"; the setter below
        // builds the same key.
        return myPrefs.getString(subscribedNumber.concat("sequence_number_actual_slot"), "");
    }

    public void setActualSlotSequenceNumber(String subscribedNumber, String sequenceNumber) {
        editor.putString(subscribedNumber.concat("sequence_number_actual_slot"), sequenceNumber).apply();
    }

    public void setSimSlotStatus(int slot, String sequenceNumber) {
        // Slot 0 writes "sim_slot_zero_status" and any other slot writes "sim_slot_one_status";
        // getSimSlotStatus reads them back with the same mapping.
        if (slot == 0) {
            editor.putString("sim_slot_zero_status", sequenceNumber).apply();
        } else {
            editor.putString("sim_slot_one_status", sequenceNumber).apply();
        }
    }

    public String getSimSlotStatus(int slot) {
        if (slot == 0) {
            return myPrefs.getString("sim_slot_zero_status", "");
        } else {
            return myPrefs.getString("sim_slot_one_status", "");
        }
    }


    /**
     * Performs the same write as setString.
     */
    public void putString(String key, String value) {
        editor.putString(key, value).apply();
    }
}
