/*
 * Static helpers for an SMS app's SIM-based registration: they read SIM and subscription data from
 * the Android telephony APIs, persist per-slot registration records, a key pair, SIM-change flags
 * and an event queue as JSON or plain strings in SecurePreferences, and parse OTP text messages
 * against a stored template. Slot 0 maps to the "sim_one" keys and slot 1 to the "sim_two" keys;
 * the per-slot storage methods ignore other slots. Most telephony reads branch on API level: API
 * 22 and up go through SubscriptionManager, while API 19–21 fall back to TelephonyManager and
 * treat the device as having one SIM. Most reads that need READ_PHONE_STATE return an empty or
 * default value when it is not granted. getSimRegistration and saveSimRegistration are the
 * read/write pair that getSimRegistrationIfDue and resetSimRegistrationState build on.
 */
package com.evrilor.registration.utils;

import android.Manifest;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Parcelable;
import android.provider.Telephony;
import android.telephony.SubscriptionInfo;
import android.telephony.SubscriptionManager;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.evrilor.registration.enums.RegistrationSimOneState;
import com.evrilor.registration.enums.RegistrationSimTwoState;
import com.evrilor.registration.registration.RegistrationData;
import com.evrilor.registration.registration.RegistrationParams;

import registration.model.RegistrationInfo;
import app.sim.SimFlags;
import app.sim.SimInfo;
import app.sim.SimState;
import io.evrilor.crypto.app.EvrilorKeyGenerator;
import io.evrilor.crypto.common.key.EvrilorKeyPair;
import io.evrilor.crypto.common.key.EvrilorPrivateKey;
import io.evrilor.crypto.common.key.EvrilorPublicKey;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Method;
import java.security.InvalidAlgorithmParameterException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The class has only static methods and no fields, so every call shares state only through
 * SecurePreferences and the system services it queries.
 */
@SuppressWarnings({"MissingPermission"})
public final class SimUtils {

    // Returns n random decimal digits as a string; leading zeros are kept (for example n=4 may
    // give "0371"), so callers must treat the result as text, not as a number.
    public static String generateDigits(int n) {
        // The range 1..100 is enforced before any work is done, so 0, negatives and 101 all throw
        // instead of returning an empty or huge string.
        if (n <= 0 || n > 100) {
            throw new IllegalArgumentException("Number of digits must be positive number not more " +
                    "than 100");
        }

        StringBuilder sb = new StringBuilder();
        // Each call makes a fresh SecureRandom, and nextInt(10) gives each digit an equal chance
        // over 0–9.
        SecureRandom random = new SecureRandom();
        int digit;
        for (int i = 0; i < n; i++) {
            digit = random.nextInt(10);
            sb.append(digit);
        }
        return sb.toString();
    }

    // The result depends on API level: on 22+ it is true only with READ_PHONE_STATE granted and at
    // least one active subscription; on 19–21 it is true for any SIM state other than absent;
    // below 19 it stays false.
    public static boolean isSimAvailable(Context context) {
        boolean isReady = false;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
            if (androidx.core.content.ContextCompat.checkSelfPermission(context, android.Manifest.permission
                    .READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
                SubscriptionManager subscriptionManager = SubscriptionManager.from(context);
                List<SubscriptionInfo> subscriptionInfoList = subscriptionManager
                        .getActiveSubscriptionInfoList();
                if (subscriptionInfoList != null && subscriptionInfoList.size() > 0) {
                    isReady = true;
                }
            }
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT &&
                Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP_MR1) {
            TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService
                    (Context.TELEPHONY_SERVICE);
            if (telephonyManager != null) {
                // "Not absent" also counts states such as PIN-required or unknown as available, so
                // this branch is looser than the subscription check above.
                isReady = telephonyManager.getSimState() != TelephonyManager.SIM_STATE_ABSENT;
            }
        }
        AppLogger.logInfo("SIMCHECKING", "--------- IS SIM AVAILABLE ------" + isReady);
        return isReady;
    }

    // Reads the JSON stored under an arbitrary key and decodes it; Gson yields null for a null or
    // empty string, so callers get null when nothing is stored.
    public static RegistrationData loadRegistrationByKey(
            Context context, String key) {
        SecurePreferences securePreferences = SecurePreferences.getInstance(context);
        Gson gson = new Gson();
        return gson.fromJson(securePreferences.getString(key),
                RegistrationData.class);
    }

    // Reads both halves of the stored key pair. If either is empty, it generates a new pair,
    // stores both string forms and returns a pair rebuilt from those strings; otherwise it
    // rebuilds the pair from storage. It returns null only if generation returns null.
    public static EvrilorKeyPair getOrCreateKeyPair(Context context) {
        String pvtRawKey = SecurePreferences.getInstance(context).getStringValue("private_key");
        String pubRawKey = SecurePreferences.getInstance(context).getStringValue("public_key");

        // If one half is missing, both halves are regenerated, so the stored private and public
        // keys always come from the same pair.
        if (pubRawKey.equalsIgnoreCase("") || pvtRawKey.equalsIgnoreCase("")) {
            EvrilorKeyPair evrilorKeyPair = generateKeyPair(context);
            if (evrilorKeyPair != null) {
                String pub = evrilorKeyPair.getPublicKey().toString();
                String pvt = evrilorKeyPair.getPrivateKey().toString();
                SecurePreferences.getInstance(context).putString("private_key", pvt);
                SecurePreferences.getInstance(context).putString("public_key", pub);
                // The returned keys are rebuilt from the same strings that were just stored, so
                // this call returns the same values a later call would read back.
                EvrilorPublicKey publicKey = new EvrilorPublicKey(pub);
                EvrilorPrivateKey privateKey = new EvrilorPrivateKey(pvt);
                return new EvrilorKeyPair(publicKey, privateKey);
            }
        } else {
            EvrilorPublicKey publicKey = new EvrilorPublicKey(pubRawKey);
            EvrilorPrivateKey privateKey = new EvrilorPrivateKey(pvtRawKey);
            return new EvrilorKeyPair(publicKey, privateKey);
        }
        return null;
    }

    /*
     * @return <code>true</code> if it is a default sms package
     */
    public static boolean isDefaultSmsPackage(Context context, String packageName) {
        // Compares ignoring case; a null or empty default SMS package gives false.
        final String defaultPackage;
        defaultPackage = Telephony.Sms.getDefaultSmsPackage(context);
        AppLogger.logInfo("auto", "isDefaultSmsPackage: " + defaultPackage);
        return !TextUtils.isEmpty(defaultPackage)
                && defaultPackage.equalsIgnoreCase(packageName);
    }

    /*
     * @return <code>true</code> if it is a default sms package or none set
     */
    public static boolean isDefaultSmsPackageOrUnset(Context context, String packageName) {
        // Unlike isDefaultSmsPackage, a null default (no default set) counts as a match here,
        // while an empty string still does not.
        final String defaultPackage;
        defaultPackage = Telephony.Sms.getDefaultSmsPackage(context);
        AppLogger.logInfo("auto", "isDefaultSmsPackage: " + defaultPackage);
        return defaultPackage == null || (!TextUtils.isEmpty(defaultPackage)
                && defaultPackage.equalsIgnoreCase(packageName));
    }

    // Appends one line to smsAppLog.txt in the public Downloads folder, only when
    // WRITE_EXTERNAL_STORAGE is granted; any I/O failure is logged and swallowed, so callers never
    // see an exception.
    public static void writeLogToDownloads(Context context, String stringToLog) {
        if (hasWriteStoragePermission(context)) {
            FileOutputStream fileOutputStream = null;
            try {
                File file = new File(
                        Environment.getExternalStoragePublicDirectory(Environment
                                .DIRECTORY_DOWNLOADS),
                        "smsAppLog.txt");
                // Append mode keeps earlier lines, so the file grows with every call.
                fileOutputStream = new FileOutputStream(file, true);
                // Each entry ends with a space and a newline, so entries land on separate lines.
                fileOutputStream.write((stringToLog + " \n").getBytes());
                fileOutputStream.flush();
                fileOutputStream.close();
            } catch (Exception e) {
                AppLogger.logException(e);
            } finally {
                // On the failure path this is the only close; after a successful write the stream
                // is already closed, and closing a FileOutputStream again does nothing.
                if (fileOutputStream != null) {
                    try {
                        fileOutputStream.close();
                    } catch (Exception e) {
                        AppLogger.logException(e);
                    }
                }
            }
        }
    }

    // Stores the slot's current subscriber id as the baseline that refreshSimChangedStatus
    // compares against; it writes even when the lookup yields "" (for example without permission).
    public static void saveSubscriberId(Context context, int slotIndex) {
        SecurePreferences sp = SecurePreferences.getInstance(context);
        sp.setCurrentImsiNumber(slotIndex, SimUtils.getSubscriberIdForSlot(context, slotIndex));
    }

    // Loads the slot's stored record, returns null while fewer than 30,000 ms have passed since
    // that slot's last MT registration time, and otherwise normalises the slot's registration
    // state, copies it into the record and saves it. Example: a stored time of 1,000,000 gives
    // null until currentTimeMillis passes 1,030,000. The record for slot 0 or 1 is written to
    // directly, so a stored record must exist; other slots return the loaded record unchanged.
    public static RegistrationInfo getSimRegistrationIfDue(Context context, int slotIndex) {
        RegistrationInfo registrationInfo = SimUtils.getSimRegistration(context,
                String.valueOf(slotIndex));

        SecurePreferences securePreferences = SecurePreferences.getInstance(context);

        if (slotIndex == 0) {
            AppLogger.logInfo("auto", "Sim 1 ->>The last time is " +
                    (SecurePreferences.getInstance(context).getLong("sim_one_last_mt_reg_time", 0L) + 30000L)
                    + "   and checking with " + System
                    .currentTimeMillis());
            // The empty if-branch means the record is due and execution continues. A missing time
            // defaults to 0, so a slot that was never timed is always due.
            if (SecurePreferences.getInstance(context).getLong("sim_one_last_mt_reg_time", 0L)
                    + 30000L < System.currentTimeMillis()) {
            } else {
                AppLogger.logInfo("auto", "Sim One returning with null as timer is in progress..");
                return null;
            }
            // Writes the state back as itself, or as FAILURE when missing, so the key is present
            // before the check below.
            securePreferences.putString("registration_sim_one_state",
                    securePreferences.getStringOrDefault("registration_sim_one_state",
                            RegistrationSimOneState.SIM_ONE_REGISTRATION_FAILURE.name()
                    ));
            registrationInfo.simSlot = String.valueOf(slotIndex);
            // Any stored value other than SUCCESS (compared ignoring case) is forced to FAILURE in
            // both storage and the record, and the record's status becomes "Error".
            if (!RegistrationSimOneState.SIM_ONE_REGISTRATION_SUCCESS.toString().equalsIgnoreCase
                    (securePreferences.getStringOrDefault("registration_sim_one_state",
                            RegistrationSimOneState.SIM_ONE_REGISTRATION_FAILURE
                                    .name()))) {
                securePreferences.putString("registration_sim_one_state",
                        RegistrationSimOneState.SIM_ONE_REGISTRATION_FAILURE.toString());
                registrationInfo.simOneState = RegistrationSimOneState
                        .SIM_ONE_REGISTRATION_FAILURE;
                registrationInfo.status = "Error";
            } else {
                // Only a SUCCESS value reaches this branch, so the record takes the stored enum
                // state.
                registrationInfo.simOneState = RegistrationSimOneState
                        .valueOf(securePreferences.getStringOrDefault("registration_sim_one_state",
                                RegistrationSimOneState.SIM_ONE_REGISTRATION_FAILURE.name()));
            }
            // Saving also records the slot's sequence number through saveSimRegistration.
            saveSimRegistration(context, registrationInfo);
        } else if (slotIndex == 1) {
            AppLogger.logInfo("auto", "Sim 2 ->>The last time is " +
                    (SecurePreferences.getInstance(context).getLong("sim_two_last_mt_reg_time", 0L)
                            + 30000L) + "   and checking with " + System
                    .currentTimeMillis());
            // Slot 1 uses its own timestamp key, so the two slots' 30-second windows run
            // independently.
            if (SecurePreferences.getInstance(context).getLong("sim_two_last_mt_reg_time", 0L) +
                    30000L < System.currentTimeMillis()) {

            } else {
                AppLogger.logInfo("auto", "Sim Two returning with null as timer is in progress..");
                return null;
            }
            // Slot 1 reads its state without a default, so a missing state is written back as
            // whatever getStringValue returns and then forced to FAILURE by the check below.
            securePreferences.putString("registration_sim_two_state",
                    securePreferences.getStringValue("registration_sim_two_state"));
            registrationInfo.simSlot = String.valueOf(slotIndex);
            if (!RegistrationSimTwoState.SIM_TWO_REGISTRATION_SUCCESS.toString().equalsIgnoreCase
                    (securePreferences.getStringValue("registration_sim_two_state"))) {
                securePreferences.putString("registration_sim_two_state",
                        RegistrationSimTwoState
                                .SIM_TWO_REGISTRATION_FAILURE.toString());
                registrationInfo.simTwoState = RegistrationSimTwoState.SIM_TWO_REGISTRATION_FAILURE;
                registrationInfo.status = "Error";
            } else {
                registrationInfo.simTwoState = RegistrationSimTwoState
                        .valueOf(securePreferences.getStringValue("registration_sim_two_state"));
            }

            saveSimRegistration(context, registrationInfo);
        }

        return registrationInfo;
    }

    // Starts from the saved SimFlags (or new ones) and, for each active subscription, compares the
    // slot's current subscriber id with the stored baseline: the slot 0 result goes into
    // setRoaming and the slot 1 result into setDataEnabled. The flags are returned, not saved.
    @SuppressLint("MissingPermission")
    public static SimFlags refreshSimChangedStatus(Context context) {
        SimFlags simFlags = loadSimChangedStatus(context);
        if (simFlags == null) {
            simFlags = new SimFlags();
        }

        // On M and later without READ_PHONE_STATE, the previously saved flags come back untouched.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M &&
                androidx.core.content.ContextCompat.checkSelfPermission(context, android.Manifest.permission.READ_PHONE_STATE) !=
                        PackageManager.PERMISSION_GRANTED) {
            return simFlags;
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
            SubscriptionManager subscriptionManager = SubscriptionManager.from(context);
            List<SubscriptionInfo> arrayList = subscriptionManager
                    .getActiveSubscriptionInfoList();
            if (arrayList != null) {
                // Slots missing from the active list keep the flag value they already had.
                for (int i = 0; i < arrayList.size(); i++) {
                    if (arrayList.get(i).getSimSlotIndex() == 0) {
                        // Example: a stored baseline "A" and current id "B" set the flag to true;
                        // equal ids set it to false.
                        simFlags.setRoaming(!SecurePreferences.getInstance(context)
                                .getCurrentImsiNumber(0).equals(getSubscriberIdForSlot(context,
                                        arrayList.get(i).getSimSlotIndex())));
                    } else if (arrayList.get(i).getSimSlotIndex() == 1) {
                        simFlags.setDataEnabled(!SecurePreferences.getInstance(context)
                                .getCurrentImsiNumber(1).equals(getSubscriberIdForSlot(context
                                        , arrayList.get(i).getSimSlotIndex())));
                    }
                }
            } else {
                // With no subscription list at all, both slots are reported as changed.
                simFlags.setRoaming(true);
                simFlags.setDataEnabled(true);
            }
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService
                    (Context.TELEPHONY_SERVICE);
            // Before API 22 only slot 0 is checked, and only when a SIM serial number can be read.
            if (telephonyManager != null && telephonyManager.getSimSerialNumber() != null) {
                simFlags.setRoaming(!SecurePreferences.getInstance(context).getCurrentImsiNumber
                        (0).equals(getSubscriberIdForSlot(context, 0)));
            }
        }
        return simFlags;
    }

    // Uses the sequence number stored for slot "0" as the preference key that holds the slot's
    // RegistrationData JSON; the result is null when that key holds nothing.
    public static RegistrationData getSimOneRegistration(Context context) {
        SecurePreferences securePreferences = SecurePreferences.getInstance(context);
        Gson gson = new Gson();
        return gson.fromJson(securePreferences.getString(SecurePreferences.getInstance(context)
                .getSequenceNumber("0")),
                RegistrationData.class);
    }

    // Same lookup as getSimOneRegistration, keyed by slot "1"'s sequence number.
    public static RegistrationData getSimTwoRegistration(Context context) {
        SecurePreferences securePreferences = SecurePreferences.getInstance(context);
        Gson gson = new Gson();
        return gson.fromJson(securePreferences.getString(SecurePreferences.getInstance(context)
                .getSequenceNumber("1")),
                RegistrationData.class);
    }

    // Only on API 19–21 does this return one SimState for slot 0, filled from TelephonyManager; on
    // every other level it returns an empty list.
    @SuppressLint("MissingPermission")
    @SuppressWarnings("ResourceType")
    public static ArrayList<SimState> getSimInfoListPreApi22(Context context) {
        ArrayList<SimState> simList = new ArrayList<>();
        TelephonyManager mTelephonyManager;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && Build.VERSION.SDK_INT <
                Build.VERSION_CODES.LOLLIPOP_MR1) {
            mTelephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            if (mTelephonyManager == null) {
                return simList;
            }

            SimState sim1 = new SimState();
            sim1.notifyName(mTelephonyManager.getLine1Number());
            sim1.setSlotIndex(0);
            // The device id is stored as the SIM name; storeSimInfos later saves that name per
            // slot through setImeiNumber.
            sim1.setSimName(mTelephonyManager.getDeviceId());
            sim1.notifyCarrier(mTelephonyManager.getSimSerialNumber());
            simList.add(sim1);
        }
        return simList;
    }

    // Chooses the subscription-based list on API 22+ and the TelephonyManager fallback below it,
    // so callers get a list on every level.
    public static List<SimState> getSimInfoList(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
            return getSubscriptionSimInfos(context);
        } else {
            return getSimInfoListPreApi22(context);
        }
    }

    // Builds one SimState per active subscription, but only with READ_PHONE_STATE granted;
    // otherwise, or with no subscriptions, the list is empty. On O and later, slots whose card is
    // disabled, absent, network-locked or restricted are left out.
    private static ArrayList<SimState> getSubscriptionSimInfos(Context context) {
        ArrayList<SimState> simInfoList = new ArrayList<>();
        SubscriptionManager mSubscriptionManager = SubscriptionManager.from(context);
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        if (androidx.core.content.ContextCompat.checkSelfPermission(
                context, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
            List<SubscriptionInfo> subscriptionInfoList = mSubscriptionManager.getActiveSubscriptionInfoList();
            if (subscriptionInfoList != null && subscriptionInfoList.size() > 0) {
                for (SubscriptionInfo subscriptionInfo : subscriptionInfoList) {
                    SimState sim1 = new SimState();
                    if (subscriptionInfo != null) {

                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            sim1.setSimName("NA");
                            sim1.notifyCarrier("NA");
                            // -99 stands in when TelephonyManager is unavailable; it matches none
                            // of the skipped states, so the subscription is kept.
                            int simState = -99;
                            if (telephonyManager != null) {
                                simState = telephonyManager.getSimState(subscriptionInfo.getSimSlotIndex());
                            }

                            // skip slots whose card is unusable
                            if (simState == TelephonyManager.SIM_STATE_PERM_DISABLED ||
                                    simState == TelephonyManager.SIM_STATE_ABSENT ||
                                    simState == TelephonyManager.SIM_STATE_NETWORK_LOCKED ||
                                    simState == TelephonyManager.SIM_STATE_CARD_RESTRICTED) {
                                continue;
                            }
                        }
                        String simIccId = subscriptionInfo.getCarrierName().toString();
                        int subscriptionId = subscriptionInfo.getSubscriptionId();
                        sim1.setIccId(simIccId);
                        // The shown number is picked in order: the subscription number, then the
                        // display name, then the carrier name. Example: an empty number and
                        // display name "Work" give "Work".
                        String displayName = "";
                        if (!TextUtils.isEmpty(subscriptionInfo.getNumber())) {
                            displayName = subscriptionInfo.getNumber();
                        } else {
                            if (!TextUtils.isEmpty(subscriptionInfo.getDisplayName())) {
                                displayName = subscriptionInfo.getDisplayName().toString();
                            } else {
                                displayName = subscriptionInfo.getCarrierName().toString();
                            }
                        }
                        sim1.setPhoneNumber(displayName);

                        sim1.applyAvatar(subscriptionInfo.createIconBitmap(context));

                        sim1.setNetworkType(subscriptionInfo.getIconTint());

                        sim1.setSubscriptionId(subscriptionId);

                        sim1.setSlotIndex(subscriptionInfo.getSimSlotIndex());

                        // The name and carrier are set to "NA" here on every API level, after the
                        // O-only block, so the values set there don't last.
                        sim1.notifyName(subscriptionInfo.getNumber());
                        sim1.setSimName("NA");
                        sim1.notifyCarrier("NA");

                        simInfoList.add(sim1);
                    }
                }
            }
        }
        return simInfoList;
    }


    // Decodes the "sim_one" JSON that saveSimRegistration writes; unlike getSimRegistration, it
    // returns Gson's null rather than an empty object when nothing parses.
    public static RegistrationInfo getSimOneInfo(Context context) {
        SecurePreferences securePreferences = SecurePreferences.getInstance(context);
        Gson gson = new Gson();
        return gson.fromJson(securePreferences.getString("sim_one"),
                RegistrationInfo.class);
    }

    // Returns null when no flags have been stored; refreshSimChangedStatus and
    // saveSimChangedStatus then start from a new SimFlags.
    public static SimFlags loadSimChangedStatus(Context context) {
        SecurePreferences securePreferences = SecurePreferences.getInstance(context);
        Gson gson = new Gson();
        String flagStatusString = securePreferences.getStringValue("sim_changed_status");
        return gson.fromJson(flagStatusString, SimFlags.class);
    }

    // Decodes the "sim_two" JSON, with the same null behaviour as getSimOneInfo.
    public static RegistrationInfo getSimTwoInfo(Context context) {
        SecurePreferences securePreferences = SecurePreferences.getInstance(context);
        Gson gson = new Gson();
        return gson.fromJson(securePreferences.getString("sim_two"),
                RegistrationInfo.class);
    }

    // Below API 22 it assumes one SIM without checking the hardware. On 22+ it counts active
    // subscriptions, giving 0 without permission or when the list is null.
    public static int getSimCount(Context context) {
        int simcount = 0;
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP_MR1) {
            simcount = 1;
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
            SubscriptionManager subscriptionManager = SubscriptionManager.from(context);
            if (androidx.core.content.ContextCompat.checkSelfPermission(context, android.Manifest.permission
                    .READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
                List<SubscriptionInfo> subscriptionInfoList = subscriptionManager
                        .getActiveSubscriptionInfoList();
                if (subscriptionInfoList != null) {
                    simcount = subscriptionInfoList.size();
                }
            } else {
                simcount = 0;
            }
        }
        return simcount;
    }

    // Above KITKAT_WATCH it looks for a foreground-importance process whose package list contains
    // this app, and any exception there is reported as false. On older levels it compares the top
    // task's package. A missing ActivityManager also gives false.
    public static boolean isAppInForeground(Context context) {
        ActivityManager mActivityManager = (ActivityManager) context.getSystemService
                (Context.ACTIVITY_SERVICE);
        if (mActivityManager != null) {
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT_WATCH) {
                try {
                    // getRunningAppProcesses can return null; the resulting exception is caught
                    // below and reported as false.
                    for (ActivityManager.RunningAppProcessInfo process : mActivityManager
                            .getRunningAppProcesses()) {
                        if (process.importance == ActivityManager.RunningAppProcessInfo
                                .IMPORTANCE_FOREGROUND) {
                            for (String d : process.pkgList) {
                                if (d.equals(context.getPackageName())) {
                                    return true;
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                    return false;
                }
            } else {
                // Only the topmost task is requested, so the check matches only when this app's
                // activity is on top.
                ActivityManager.RunningTaskInfo currentTask = mActivityManager
                        .getRunningTasks(1).get(0);
                String currentPackage = currentTask.topActivity.getPackageName();
                return currentPackage.equals(context.getPackageName());
            }
        }
        return false;
    }

    // Exact, case-sensitive package comparison; a null default package gives false.
    // isDefaultSmsPackage compares ignoring case.
    public static boolean isDefaultSmsApp(Context context) {
        return context.getPackageName().equals(Telephony.Sms.getDefaultSmsPackage(context));
    }

    public static boolean isNetworkConnected(Context context) {
        ConnectivityManager cm =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork;
        // Only the currently active network counts; a network that exists but is still connecting
        // gives false.
        activeNetwork = cm.getActiveNetworkInfo();
        return activeNetwork != null && activeNetwork.isConnected();
    }

    // Defaults to slot 0. Only on N and later is the default SMS subscription resolved to its
    // slot, so API 22–23 and older always give 0, as do a missing service, a missing permission,
    // no default subscription or any exception.
    public static int getDefaultSmsSimSlot(Context context) {

        int slot = 0;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
            int id = -1;
            SubscriptionManager subscriptionManager = (SubscriptionManager) context.getSystemService(Context.TELEPHONY_SUBSCRIPTION_SERVICE);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                if (subscriptionManager == null) {
                    return slot;
                }
                try {
                    id = SubscriptionManager.getDefaultSmsSubscriptionId();
                    // 0 is the value of PackageManager.PERMISSION_GRANTED, so this is the same
                    // READ_PHONE_STATE check used elsewhere.
                    if (androidx.core.content.ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE) == 0) {
                        SubscriptionInfo si = subscriptionManager
                                .getActiveSubscriptionInfo(id);
                        if (si != null) {
                            // The subscription is looked up a second time here; the null check
                            // above guards only the first lookup.
                            slot = subscriptionManager
                                    .getActiveSubscriptionInfo(id)
                                    .getSimSlotIndex();
                        }
                    }
                } catch (Exception e) {
                    AppLogger.logException(e);
                }
            }
        }

        return slot;
    }

    // Uses checkCallingOrSelfPermission with the permission name as a string; any exception leaves
    // the result false.
    public static boolean hasWriteStoragePermission(Context context) {
        boolean isWriteStoragePermit = false;
        try {
            int granted = context.checkCallingOrSelfPermission("android.permission" +
                    ".WRITE_EXTERNAL_STORAGE");
            if (granted == PackageManager.PERMISSION_GRANTED) {
                isWriteStoragePermit = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isWriteStoragePermit;
    }

    // Delegates to EvrilorKeyGenerator. The three checked crypto failures are written to the
    // Downloads log and the app log, then rethrown unchecked, so those failures never produce a
    // null return.
    public static EvrilorKeyPair generateKeyPair(Context context) {
        EvrilorKeyGenerator generator;
        try {
            generator = EvrilorKeyGenerator.getInstance();
            return generator.generateKeyPair();
        } catch (NoSuchProviderException | NoSuchAlgorithmException | InvalidAlgorithmParameterException e) {
            writeLogToDownloads(context, "Exception while generating evrilorKeyPair.." + e
                    .getMessage());
            AppLogger.logException(e);
            throw new RuntimeException(e);
        }
    }

    // Returns the first space-separated token of versionName, for example "2.4.1 beta" becomes
    // "2.4.1". It returns "" when the package lookup fails, and a null versionName passes through
    // as null.
    public static String getAppVersionName(Context context) {
        String appVersionName = "";
        try {
            appVersionName = context.getPackageManager().getPackageInfo(context.getPackageName(),

                    0).versionName;
            if (!TextUtils.isEmpty(appVersionName)) {
                String[] versionParts = appVersionName.split(" ");
                if (versionParts.length > 0) {
                    appVersionName = versionParts[0];
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            AppLogger.logException(e);
        }
        return appVersionName;
    }

    // A new random UUID in its standard 36-character hyphenated form.
    public static String generateUuid() {
        return UUID.randomUUID().toString();
    }

    // Saves each SimState's name under its slot index through setImeiNumber; a null list does
    // nothing, null entries are skipped, and an exception stops the remaining entries and is only
    // logged.
    public static void storeSimInfos(List<SimState> simInfoList, SecurePreferences sp) {
        if (simInfoList == null) {
            return;
        }
        try {
            for (SimState simInfo : simInfoList) {
                if (simInfo != null) {
                    sp.setImeiNumber(String.valueOf(simInfo.getSlotIndex()),
                            simInfo.getSimName());
                }
            }
        } catch (Exception e) {
            AppLogger.logException(e);
        }
    }

    // Title-cases the manufacturer and drops it when the model already starts with it. Example:
    // "samsung" and "SM-G991B" give "Samsung SM-G991B"; "Google" and "Google Pixel" give "Google
    // Pixel". The startsWith test is case-sensitive.
    public static String getDeviceName() {
        String manufacturer = Build.MANUFACTURER;
        String model = Build.MODEL;
        if (model.startsWith(manufacturer)) {
            return toTitleCase(model);
        } else {
            return toTitleCase(manufacturer) + " " + model;
        }
    }

    // Returns "" without READ_PHONE_STATE or when the slot has no active subscription. On 22+ it
    // calls TelephonyManager.getSubscriberId(int) for the slot's subscription and falls back to
    // the ICC ID on any exception or a null result. On 19–21 it returns the single getSubscriberId
    // value, which may be null.
    public static String getSubscriberIdForSlot(Context context, int slotIndex) {
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService
                (Context.TELEPHONY_SERVICE);
        String subscriberId = "";
        if (androidx.core.content.ContextCompat.checkSelfPermission(context, Manifest.permission
                .READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
                SubscriptionManager subscriptionManager = SubscriptionManager.from(context);
                SubscriptionInfo subscriptionInfo = subscriptionManager
                        .getActiveSubscriptionInfoForSimSlotIndex(slotIndex);
                if (subscriptionInfo != null) {
                    int subId = subscriptionInfo.getSubscriptionId();
                    try {
                        // The per-subscription overload is looked up by reflection, so if that
                        // method is missing or not accessible the catch below supplies the ICC ID
                        // instead.
                        Method method = Class
                                .forName("android.telephony.TelephonyManager")
                                .getMethod("getSubscriberId", Integer.TYPE);

                        subscriberId = (String) method.invoke(telephonyManager, subId);
                    } catch (Exception e) {
                        AppLogger.logException(e);
                        subscriberId = subscriptionInfo.getIccId();
                    }
                    if (subscriberId == null) {
                        try {
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
                                subscriberId = subscriptionInfo.getIccId();
                            }
                        } catch (Exception e) {
                            AppLogger.logException(e);
                        }
                    }
                } else {
                    subscriberId = "";
                }
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT
                    && telephonyManager != null) {
                subscriberId = telephonyManager.getSubscriberId();
            }
        }
        return subscriberId;
    }

    @SuppressLint("MissingPermission")
    @TargetApi(22)
    public static int getSubscriptionIdForSlot(Context context, int slot) {
        TelephonyManager telephonyManager = null;
        int subscriptionId = 0;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
            SubscriptionManager subscriptionManager = SubscriptionManager
                    .from(context);
            SubscriptionInfo mSub = subscriptionManager
                    .getActiveSubscriptionInfoForSimSlotIndex(slot);
            if (mSub == null) {
                subscriptionId = 0;
            } else {
                subscriptionId = mSub.getSubscriptionId();
            }

        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && Build.VERSION.SDK_INT <
                Build.VERSION_CODES.LOLLIPOP_MR1) {
            telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            if (telephonyManager != null) {
                // no subscription id is resolved before API 22
            }
        }
        return subscriptionId;
    }


    // Records the record's sequence number for its slot, then stores the JSON under "sim_one" or
    // "sim_two". A slot value other than "0" or "1" updates only the sequence number, and a null
    // slot is passed on as the string "null".
    public static void saveSimRegistration(Context context, RegistrationInfo registrationInfo) {
        SecurePreferences securePreferences = SecurePreferences.getInstance(context);
        Gson gson = new Gson();
        String json = gson.toJson(registrationInfo);
        securePreferences.setActualSlotSequenceNumber(String.valueOf(registrationInfo.simSlot),
                registrationInfo
                        .sequenceNumber);
        if ("0".equalsIgnoreCase(registrationInfo.simSlot)) {
            securePreferences.putString("sim_one", json);
        } else if ("1".equalsIgnoreCase(registrationInfo.simSlot)) {
            securePreferences.putString("sim_two", json);
        }
    }

    // Returns "" without READ_PHONE_STATE, the matching subscription's number (which may itself be
    // null or empty) when a slot matches, and null when no active subscription has that slot or
    // the API is below 22.
    public static String getPhoneNumberForSlot(Context context, int slot) {
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService
                (Context.TELEPHONY_SERVICE);
        if (androidx.core.content.ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE) !=
                PackageManager.PERMISSION_GRANTED) {
            AppLogger.logInfo("auto", "Needed Permission is not granted. Cannot fetch " +
                    "getPhoneNumber.");
            return "";
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
            SubscriptionManager subscriptionManager = SubscriptionManager.from(context);
            List<SubscriptionInfo> subInfoList = subscriptionManager
                    .getActiveSubscriptionInfoList();
            if (subInfoList != null) {
                // phone number could be null or empty string
                for (SubscriptionInfo subscriptionInfo : subInfoList) {
                    int slotIndex = subscriptionInfo.getSimSlotIndex();
                    if (slotIndex == slot) {
                        String phoneNumber = subscriptionInfo.getNumber();
                        try {
                            // Reading line1Number for the log can throw; such a failure returns ""
                            // instead of the number already found.
                            AppLogger.logInfo("auto", "getPhoneNumber: " + phoneNumber + " for simSLot: " + slot
                                    + " line number: " + telephonyManager.getLine1Number());
                            return phoneNumber;
                        } catch (Exception e) {
                            return "";
                        }
                    }
                }
            }
        }
        return null;
    }

    // Returns null only when the stored string is null. A string that Gson decodes to null becomes
    // a blank RegistrationInfo. Example: slot "2" leaves the JSON as "", Gson returns null for it,
    // and the caller gets an empty record.
    public static RegistrationInfo getSimRegistration(Context context, String sim_slot) {
        SecurePreferences securePreferences = SecurePreferences.getInstance(context);
        Gson gson = new Gson();
        String simRegistrationJson = "";
        if ("0".equalsIgnoreCase(sim_slot)) {
            simRegistrationJson = securePreferences.getString("sim_one");
        } else if ("1".equalsIgnoreCase(sim_slot)) {
            simRegistrationJson = securePreferences.getString("sim_two");
        }
        if (simRegistrationJson == null) return null;
        RegistrationInfo simRegistrationInfo = gson.fromJson(simRegistrationJson,
                RegistrationInfo.class);
        if (simRegistrationInfo == null) {
            simRegistrationInfo = new RegistrationInfo();
        }
        return simRegistrationInfo;
    }

    // On 22+ with permission, the SimInfo wraps the slot's subscription, which may be null for an
    // empty slot. Without permission it is a default SimInfo, and below 22 it is built from
    // TelephonyManager.
    public static SimInfo getSimInfoForSlot(Context context, int slotIndex) {
        SimInfo simInfo;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
            if (androidx.core.content.ContextCompat.checkSelfPermission(context, Manifest.permission
                    .READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
                SubscriptionManager subscriptionManager = SubscriptionManager.from(context);
                SubscriptionInfo subscriptionInfo = subscriptionManager
                        .getActiveSubscriptionInfoForSimSlotIndex(slotIndex);
                simInfo = new SimInfo(subscriptionInfo);
            } else {
                simInfo = new SimInfo();
            }
        } else {
            simInfo = new SimInfo((TelephonyManager) context
                    .getSystemService(Context.TELEPHONY_SERVICE));
        }
        return simInfo;
    }

    // Returns the display label of the current default SMS app, or "" when its package can't be
    // found.
    public static String getDefaultSmsAppLabel(Context context) {
        String label = "";
        String applicationPackageName = Telephony.Sms.getDefaultSmsPackage(context);
        PackageManager packageManager = context.getPackageManager();
        ApplicationInfo applicationInfo;
        try {
            applicationInfo = packageManager.getApplicationInfo(applicationPackageName, 0);
        } catch (final PackageManager.NameNotFoundException e) {
            applicationInfo = null;
        }
        if (applicationInfo != null) {
            final String applicationName = (String) packageManager.getApplicationLabel
                    (applicationInfo);
            label = applicationName;
        }
        return label;
    }

    // True only when both READ_PHONE_STATE and SEND_SMS are granted to the caller or this app.
    public static boolean hasPhoneAndSmsPermissions(Context context) {
        int readPhoneStateGranted;
        int sendSmsGranted;
        readPhoneStateGranted = context.checkCallingOrSelfPermission(Manifest.permission
                .READ_PHONE_STATE);
        sendSmsGranted = context.checkCallingOrSelfPermission(Manifest.permission.SEND_SMS);
        return readPhoneStateGranted == PackageManager.PERMISSION_GRANTED
                && sendSmsGranted == PackageManager.PERMISSION_GRANTED;
    }

    @SuppressLint("MissingPermission")
    public static void saveSubscriberIdIfPresent(Context context, int slotIndex) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
            SubscriptionManager subscriptionManager = SubscriptionManager.from(context);
            SubscriptionInfo subscriptionInfo = subscriptionManager
                    .getActiveSubscriptionInfoForSimSlotIndex(slotIndex);
            if (subscriptionInfo != null) {
                SecurePreferences
                        .getInstance(context).setCurrentImsiNumber(slotIndex, SimUtils
                                .getSubscriberIdForSlot(context, slotIndex));
            }
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService
                    (Context.TELEPHONY_SERVICE);
            if (telephonyManager != null) {
                String s = telephonyManager.getSimSerialNumber();
                if (s != null) {
                    SecurePreferences.getInstance(context).setCurrentImsiNumber(slotIndex,
                            SimUtils.getSubscriberIdForSlot(context, slotIndex));
                }
            }
        }
    }

    // Upper-cases the first letter after the start or after whitespace and keeps every other
    // character as it is. Example: "hello world" gives "Hello World". A leading non-letter doesn't
    // use up the capital, so "1abc" gives "1Abc", and "sm-g991b" gives "Sm-g991b".
    private static String toTitleCase(String str) {
        if (TextUtils.isEmpty(str)) {
            return str;
        }
        char[] arr = str.toCharArray();
        boolean capitalizeNext = true;
        StringBuilder phrase = new StringBuilder();
        for (char c : arr) {
            if (capitalizeNext && Character.isLetter(c)) {
                phrase.append(Character.toUpperCase(c));
                capitalizeNext = false;
                continue;
            } else if (Character.isWhitespace(c)) {
                capitalizeNext = true;
            }
            phrase.append(c);
        }
        return phrase.toString();
    }

    // Only plain ASCII A–Z and a–z count; accented letters and digits give false.
    public static boolean isAsciiLetter(char c) {
        return c >= 'A' && c <= 'Z' || c >= 'a' && c <= 'z';
    }


    public static String getManufacturer() {
        return Build.MANUFACTURER;
    }

    // Returns -1 without READ_PHONE_STATE or when the subscription id is not active; below API 22,
    // with permission, it always returns 0.
    public static int getSimSlotIndex(Context context, int subscriptionId) {
        int slot = -1;
        if (androidx.core.content.ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE) ==
                PackageManager.PERMISSION_GRANTED) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
                SubscriptionManager subscriptionManager = SubscriptionManager.from(context);
                SubscriptionInfo subscriptionInfo = subscriptionManager
                        .getActiveSubscriptionInfo(subscriptionId);
                if (subscriptionInfo != null) {
                    slot = subscriptionInfo.getSimSlotIndex();
                }
            } else {
                slot = 0;
            }
        }
        return slot;
    }

    // Applies the same state normalisation and save as getSimRegistrationIfDue, but without the
    // 30-second gate; the last-registration time is only logged.
    public static RegistrationInfo resetSimRegistrationState(Context context, int slotIndex) {
        RegistrationInfo registrationInfo = SimUtils.getSimRegistration(context,
                String.valueOf(slotIndex));

        SecurePreferences securePreferences = SecurePreferences.getInstance(context);

        if (slotIndex == 0) {
            AppLogger.logInfo("auto", "Sim 1 ->>The last time is " +
                    (SecurePreferences.getInstance(context).getLong("sim_one_last_mt_reg_time"
                            , 0L)
                            + 30000L)
                    + "   and checking with " + System.currentTimeMillis());
            securePreferences.putString("registration_sim_one_state",
                    securePreferences.getStringOrDefault("registration_sim_one_state",
                            RegistrationSimOneState.SIM_ONE_REGISTRATION_FAILURE.name()));
            registrationInfo.simSlot = String.valueOf(slotIndex);
            if (!RegistrationSimOneState.SIM_ONE_REGISTRATION_SUCCESS.toString().equalsIgnoreCase
                    (securePreferences.getStringOrDefault("registration_sim_one_state",
                            RegistrationSimOneState.SIM_ONE_REGISTRATION_FAILURE
                                    .name()))) {
                securePreferences.putString("registration_sim_one_state",
                        RegistrationSimOneState.SIM_ONE_REGISTRATION_FAILURE.toString());
                registrationInfo.simOneState = RegistrationSimOneState
                        .SIM_ONE_REGISTRATION_FAILURE;
                registrationInfo.status = "Error";
            } else {
                registrationInfo.simOneState = RegistrationSimOneState
                        .valueOf(securePreferences.getStringOrDefault("registration_sim_one_state",
                                RegistrationSimOneState.SIM_ONE_REGISTRATION_FAILURE.name()));
            }
            SimUtils.saveSimRegistration(context, registrationInfo);
        } else if (slotIndex == 1) {
            AppLogger.logInfo("auto", "Sim 2 ->>The last time is " +
                    (SecurePreferences.getInstance(context).getLong("sim_two_last_mt_reg_time", 0L)
                            + 30000L)
                    + "   and checking with " + System.currentTimeMillis());

            securePreferences.putString("registration_sim_two_state",
                    securePreferences.getStringValue("registration_sim_two_state"));
            registrationInfo.simSlot = String.valueOf(slotIndex);
            if (!RegistrationSimTwoState.SIM_TWO_REGISTRATION_SUCCESS.toString().equalsIgnoreCase
                    (securePreferences.getStringValue("registration_sim_two_state"))) {
                securePreferences.putString("registration_sim_two_state",
                        RegistrationSimTwoState
                                .SIM_TWO_REGISTRATION_FAILURE.toString());
                registrationInfo.simTwoState = RegistrationSimTwoState.SIM_TWO_REGISTRATION_FAILURE;
                registrationInfo.status = "Error";
            } else {
                registrationInfo.simTwoState = RegistrationSimTwoState
                        .valueOf(securePreferences.getStringValue("registration_sim_two_state"));
            }

            SimUtils.saveSimRegistration(context, registrationInfo);
        }

        return registrationInfo;
    }

    public static String getModel() {
        return Build.MODEL;
    }

    public static androidx.core.util.Pair<String, String> parseOtpAndSeqNo(final Context context, String message) {
        // Reads the message template, with {otp}, {seq_no} and {unique_key} as placeholders, from
        // "mt_format".
        String messageFormat = SecurePreferences.getInstance(context).getStringValue("mt_format");

        // The older template is replaced by the newer auto-registration template, both for this
        // call and in storage, so later calls skip this step.
        if (messageFormat.equalsIgnoreCase("<#> Messages app registration OTP is {otp}. Seq no. {seq_no}. Key {unique_key}")) {
            messageFormat = "<#> Acme Messages app auto-registration OTP is {otp}. Seq no. {seq_no}. {unique_key}";
            SecurePreferences.getInstance(context).putString("mt_format",
                    "<#> Acme Messages app auto-registration OTP is {otp}. Seq no. {seq_no}. {unique_key}");
        }

        AppLogger.logInfo("auto", "the original pattern before is :" + messageFormat);
        // The placeholders become capture groups; the rest of the template is used as regex text
        // without escaping, so "." matches any character and any other regex metacharacter in the
        // stored format changes the pattern.
        String finalPattern = messageFormat.replace("{otp}", "(\\d*)");
        finalPattern = finalPattern.replace("{seq_no}", "(-?[0-9]+)");
        finalPattern = finalPattern.replace("{unique_key}", "(-?[a-zA-Z0-9]+)");
        AppLogger.logInfo("auto", "the pattern after is :" + finalPattern);
        // Example: with the stored template, a message "...OTP is 4821. Seq no. 17. AbC9" gives
        // otp "4821" and sequence "17". The match is case-insensitive, find() allows text around
        // the match, and (\d*) may capture an empty OTP.
        Pattern pattern = Pattern.compile(finalPattern, Pattern.CASE_INSENSITIVE |
                Pattern.DOTALL);
        Matcher matcher = pattern.matcher(message);
        String seqNum = "";
        String otp = "";
        if (matcher.find()) {
            AppLogger.logInfo("auto", "match found....");
            // Groups are numbered by their position in the template, not by placeholder name, so a
            // template with {seq_no} before {otp} would swap the two values.
            if (matcher.groupCount() >= 2) {
                otp = matcher.group(1);
                seqNum = matcher.group(2);

                AppLogger.logInfo("auto", "GoogleSMSBroadcastReceiver The seq no is " +
                        seqNum + " and otp is :" + otp);
            }
        } else {
            AppLogger.logInfo("auto", "match was not found with the pattern...");
        }
        // Resetting doesn't affect the values already copied; both stay "" when there is no match.
        matcher.reset();
        return new androidx.core.util.Pair<>(otp, seqNum);
    }

    // The {unique_key} part of an OTP SMS in the stored "mt_format"; "" when the format has none
    // or the message doesn't match it.
    public static String parseUniqueKey(final Context context, String message) {
        // Only {unique_key} is turned into a capturing group, so group 1 is the key wherever it
        // sits in the template; this method also skips the old-template migration that
        // parseOtpAndSeqNo does.
        String finalPattern = SecurePreferences.getInstance(context).getStringValue("mt_format")
                .replace("{otp}", "\\d*").replace("{seq_no}", "-?[0-9]+").replace("{unique_key}", "(-?[a-zA-Z0-9]+)");
        Matcher matcher = Pattern.compile(finalPattern, Pattern.CASE_INSENSITIVE | Pattern.DOTALL).matcher(message);
        return matcher.find() && matcher.groupCount() > 0 ? matcher.group(1) : "";
    }

    // The TypeToken keeps the generic element type so Gson builds RegistrationParams objects; a
    // missing or empty value yields a new empty ArrayList, so callers can always add to the
    // result.
    public static List<RegistrationParams> getFcmEventQueue(Context context) {
        SecurePreferences securePreferences = SecurePreferences.getInstance(context);
        List<RegistrationParams> paramsQueue = new Gson().fromJson(securePreferences
                        .getStringValue("fcm_event_queue"),
                new TypeToken<List<RegistrationParams>>() {
                }.getType());
        if (paramsQueue == null) {
            paramsQueue = new ArrayList<>();
        }
        return paramsQueue;
    }

    // A null intent returns null rather than the text "null"; otherwise the intent's own text is
    // followed by its extras.
    public static String intentToString(Intent intent) {
        if (intent == null) {
            return null;
        }

        return intent.toString() + " " + bundleToString(intent.getExtras());
    }

    // Prints a bundle with array values shown element by element and nested bundles printed
    // recursively. Example: a=1 and b=int[]{2,3} give "Bundle[a=1, b=[2, 3]]", in keySet order. A
    // null bundle gives "Bundle[null]".
    public static String bundleToString(Bundle bundle) {
        StringBuilder out = new StringBuilder("Bundle[");

        if (bundle == null) {
            out.append("null");
        } else {
            boolean first = true;
            for (String key : bundle.keySet()) {
                if (!first) {
                    out.append(", ");
                }
                out.append(key).append('=');
                Object value = bundle.get(key);
                if (value instanceof int[]) {
                    out.append(Arrays.toString((int[]) value));
                } else if (value instanceof byte[]) {
                    out.append(Arrays.toString((byte[]) value));
                } else if (value instanceof boolean[]) {
                    out.append(Arrays.toString((boolean[]) value));
                } else if (value instanceof short[]) {
                    out.append(Arrays.toString((short[]) value));
                } else if (value instanceof long[]) {
                    out.append(Arrays.toString((long[]) value));
                } else if (value instanceof float[]) {
                    out.append(Arrays.toString((float[]) value));
                } else if (value instanceof double[]) {
                    out.append(Arrays.toString((double[]) value));
                } else if (value instanceof String[]) {
                    out.append(Arrays.toString((String[]) value));
                } else if (value instanceof CharSequence[]) {
                    out.append(Arrays.toString((CharSequence[]) value));
                } else if (value instanceof Parcelable[]) {
                    out.append(Arrays.toString((Parcelable[]) value));
                } else if (value instanceof Bundle) {
                    out.append(bundleToString((Bundle) value));
                } else {
                    out.append(value);
                }
                first = false;
            }
        }

        out.append("]");
        return out.toString();
    }

    // Loads the saved flags (or new ones), records the network name as the carrier name for slot 0
    // or the operator name for slot 1, and saves the whole object. Other slots rewrite the flags
    // unchanged.
    public static void saveSimChangedStatus(Context context, int slot, String networkName) {
        SecurePreferences securePreferences = SecurePreferences.getInstance(context);
        SimFlags simFlags = loadSimChangedStatus(context);
        if (simFlags == null) {
            simFlags = new SimFlags();
        }

        if (slot == 0) {
            simFlags.setCarrierName(networkName);
        } else if (slot == 1) {
            simFlags.setOperatorName(networkName);
        }

        Gson gson = new Gson();
        String simFlagStatusString = gson.toJson(simFlags);
        securePreferences.putString("sim_changed_status", simFlagStatusString);
    }

    // matches() requires the whole value to fit the pattern, so "12" fails against "\d" while
    // find() would succeed. The pattern is compiled on every call, and an invalid one throws.
    public static boolean matchesRegex(String regex, String val) {
        Pattern pattern = Pattern.compile(regex);
        Matcher matcher = pattern.matcher(val);
        return matcher.matches();
    }


    // Works as a one-shot hand-off: a non-empty value stored through setImeiNumber for the slot is
    // returned and then cleared to "", so a second call returns currentValue.
    public static String consumePendingValue(String currentValue, int slotIndex, SecurePreferences
            securePreferences) {
        String consumedValue = currentValue;
        if (!TextUtils.isEmpty(securePreferences.getImsiNumber(slotIndex))) {
            consumedValue = securePreferences.getImsiNumber(slotIndex);
            securePreferences.setImsiNumber(slotIndex, "");
        }
        return consumedValue;
    }

    // Replaces the whole stored queue with the given list; a read, change and save through
    // getFcmEventQueue is the way to add one event.
    public static void saveFcmEventQueue(Context context, List<RegistrationParams> fcmEventQueue) {
        SecurePreferences securePreferences = SecurePreferences.getInstance(context);
        Gson gson = new Gson();
        String jsonForFcmList = gson.toJson(fcmEventQueue);
        securePreferences.putString("fcm_event_queue", jsonForFcmList);
    }

    // Returns a fixed four-element array: country prefix, local number, API key, private key. The
    // first two stay null when the slot has no record or number, or when splitIndianNumber returns
    // null; callers index by position.
    public static String[] getSimDetailsForSlot(Context context, int slotIndex) {
        String simCountryPrefix = null;
        String simInfo = null;
        RegistrationInfo simOneReg = getSimRegistration(context, String.valueOf(slotIndex));
        if (simOneReg != null) {
            String simPhone = simOneReg.fullNumberWithPlus;
            if (simPhone != null && !simPhone.equals("")) {
                String[] phoneDetails = PhoneFormatUtils.splitIndianNumber(simOneReg
                        .fullNumberWithPlus, context);
                if (phoneDetails != null) {
                    simCountryPrefix = phoneDetails[0];
                    simInfo = phoneDetails[1];
                }
            }
        }
        String apiKey = SecurePreferences.getInstance(context).getStringValue("api_key");
        String privateKey = SecurePreferences.getInstance(context).getStringValue("private_key");

        String[] simDetailsToParams = {simCountryPrefix, simInfo, apiKey, privateKey};
        return simDetailsToParams;
    }

    // Works like parseOtpAndSeqNo, but reads "re_verification_msg_format", stores the newer
    // template when the format is empty or is the old one, and also returns the unique key as the
    // third value.
    public static Triple<String, String, String> parseVerificationMessage(final Context context,
                                                                          String message) {
        String messageFormat = SecurePreferences.getInstance(context).getStringValue("re_verification_msg_format");

        if (TextUtils.isEmpty(messageFormat)) {
            SecurePreferences.getInstance(context).putString("re_verification_msg_format",
                    "<#> Acme Messages app auto-registration OTP is {otp}. Seq no. {seq_no}. {unique_key}");
            messageFormat = "<#> Acme Messages app auto-registration OTP is {otp}. Seq no. {seq_no}. {unique_key}";
        } else if (messageFormat.equalsIgnoreCase("<#> Messages app registration OTP is {otp}. Seq no. {seq_no}. Key {unique_key}")) {
            SecurePreferences.getInstance(context).putString("re_verification_msg_format",
                    "<#> Acme Messages app auto-registration OTP is {otp}. Seq no. {seq_no}. {unique_key}");
            messageFormat = "<#> Acme Messages app auto-registration OTP is {otp}. Seq no. {seq_no}. {unique_key}";
        }
        AppLogger.logInfo("auto", "the original pattern before is :" + messageFormat);
        // Placeholders become groups here as in parseOtpAndSeqNo, with the same unescaped template
        // text and the same order-based group numbers.
        String finalPattern = messageFormat.replace("{otp}", "(\\d*)");
        finalPattern = finalPattern.replace("{seq_no}", "(-?[0-9]+)");
        finalPattern = finalPattern.replace("{unique_key}", "(-?[a-zA-Z0-9]+)");
        AppLogger.logInfo("auto", "the pattern after is :" + finalPattern);
        Pattern pattern = Pattern.compile(finalPattern, Pattern.CASE_INSENSITIVE |
                Pattern.DOTALL);
        Matcher matcher = pattern.matcher(message);
        String seqNum = "";
        String otp = "";
        String uKey = "";
        if (matcher.find()) {
            AppLogger.logInfo("auto", "match found....");
            if (matcher.groupCount() >= 2) {
                otp = matcher.group(1);
                seqNum = matcher.group(2);
                // A third group exists only when the template contains all three placeholders;
                // otherwise the key stays "".
                if (matcher.groupCount() > 2) {
                    uKey = matcher.group(3);
                }
                AppLogger.logInfo("auto", "getOTPandSequenceNumberAndUniqueKeyFromMessage " +
                        "The seq no is " + seqNum + " and otp is :" + otp + ", uniqueKey: " + uKey);
            }
        } else {
            AppLogger.logInfo("auto", "match was not found with the pattern...");
        }
        matcher.reset();
        return new Triple<>(otp, seqNum, uKey);
    }

    // Deletes each message by appending "/" and its id to the base URI, for example base + "/42".
    // Each delete's row count is logged, and a failure is logged without stopping the remaining
    // ids. On Android 4.4 and later, only the default SMS app may write to the SMS provider.
    public static void deleteSmsByIds(Context context, Uri smsUri, String[] ids) {
        AppLogger.logInfo("auto", "deleteSMSFromDefaultDB for ids: " + ids);
        int delVal;
        for (int i = 0; i < ids.length; i++) {

            try {
                String id = smsUri + "/" + ids[i];
                delVal = context.getContentResolver().delete(Uri.parse(id), null, null);
                AppLogger.logInfo("Cursor count", "Deleted :" + delVal);
            } catch (Exception e) {
                AppLogger.logInfo("Exception del", "exc in delete  with val :" + e.getMessage());
            }
        }
    }

}
