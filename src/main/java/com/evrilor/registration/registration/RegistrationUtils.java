package com.evrilor.registration.registration;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.os.Build;
import android.os.PersistableBundle;
import android.provider.Telephony;
import android.text.TextUtils;

import androidx.core.util.Pair;

import com.evrilor.registration.enums.RegistrationSimOneState;
import com.evrilor.registration.enums.RegistrationSimTwoState;
import com.evrilor.registration.enums.SimsToBeRegistered;
import com.evrilor.registration.ui.DialogActivity;
import com.evrilor.registration.utils.AppLogger;
import com.evrilor.registration.utils.PhoneFormatUtils;
import com.evrilor.registration.utils.SecurePreferences;
import com.evrilor.registration.utils.SimSlotMatcher;
import com.evrilor.registration.utils.SimUtils;
import com.google.gson.Gson;

import app.inbox.InboxClient;
import app.inbox.InboxSession;

import io.evrilor.crypto.common.key.EvrilorKeyPair;

import registration.api.RegistrationManager;
import registration.model.ConfigResponse;
import registration.model.MaskFormat;
import registration.model.PublicKeyResponse;
import registration.model.RegistrationInfo;
import registration.sdk.core.api.RegInitParam;
import registration.sdk.core.model.RegistrationRequest;

import retrofit2.Callback;
import retrofit2.Response;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Registration helpers: the stored registration state, device registration and its retries, and
 * the jobs and alarms of the registration flow.
 */
public final class RegistrationUtils {

    private static final int DEVICE_REGISTRATION_JOB_ID = 2001;
    private static final int DEVICE_ALIVE_JOB_ID = 2002;
    private static final int PERIODIC_JOB_ID = 2003;
    /** Plus the slot: one pending SIM-change report per slot. */
    private static final int SIM_CHANGE_JOB_ID = 2010;
    /** Plus the slot: one pending verification retry per slot. */
    private static final int PHONE_VERIFICATION_JOB_ID = 2020;
    /** Verification retries allowed for one received OTP ("phone_verification_jobs_counter"). */
    private static final int MAX_PHONE_VERIFICATION_RETRIES = 5;

    private RegistrationUtils() {
    }

    /**
     * Base address ("https://host/") of the registration server, from the
     * "registration_server_url" setting; https://inbox.example/ unless it is set.
     */
    public static String getServerUrl(Context context) {
        return SecurePreferences.getInstance(context).getStringOrDefault("registration_server_url", "https://inbox.example/");
    }

    /**
     * ISO country of the SIM ("IN" when it can't be read).
     */
    public static String getSimCountryCode(Context context) {
        return PhoneFormatUtils.getSimCountryCode(context);
    }

    /**
     * Asks the server, for the SIM in simSlot, whether destination is registered and for its
     * public key.
     */
    public static void requestPublicKey(Context context, int simSlot, String destination, Callback<PublicKeyResponse> callback) {
        RegistrationApi.register(context, simSlot, destination).enqueue(callback);
    }

    /**
     * Whether the registration consent dialog may show now; screens of the registration flow turn
     * it off while they are in front.
     */
    public static void setCanShowConsentDialog(Context context, boolean canShow) {
        SecurePreferences.getInstance(context).setBoolean("can_show_consent_dialog", canShow);
    }

    /**
     * The device's own api key ("api_key"), which identifies it to the server; made on first use.
     */
    public static String getRegistrationDetails(Context context) {
        SecurePreferences securePreferences = SecurePreferences.getInstance(context);
        String apiKey = securePreferences.getStringValue("api_key");
        if (TextUtils.isEmpty(apiKey)) {
            apiKey = SimUtils.generateUuid();
            securePreferences.putString("api_key", apiKey);
        }
        return apiKey;
    }

    /**
     * The partner's key given to the SDK (RegistrationConfigurer.withApiKey).
     */
    public static String getAccountId(Context context) {
        return SecurePreferences.getInstance(context).getStringValue("account_id");
    }

    public static void saveAccountId(Context context, String accountId) {
        SecurePreferences.getInstance(context).putString("account_id", accountId);
    }

    /**
     * Null for an empty or unreadable value.
     */
    public static RegInitParam parseRegInitParam(String regInitParam) {
        if (TextUtils.isEmpty(regInitParam)) {
            return null;
        }
        try {
            return new Gson().fromJson(regInitParam, RegInitParam.class);
        } catch (Exception e) {
            AppLogger.logException(e);
            return null;
        }
    }

    /**
     * SDK start (RegistrationManager.init): keeps the init parameters, notes the SIMs of a first
     * start and schedules the periodic SIM-change check. Device registration itself starts with
     * RegistrationManager.registerDevice.
     */
    public static void handleSimReady(Context context, String initAction, String source) {
        SecurePreferences securePreferences = SecurePreferences.getInstance(context);
        securePreferences.putString("reg_init_param", new Gson().toJson(new RegInitParam(initAction, source)));
        if (!SimUtils.isSimAvailable(context)) {
            AppLogger.logInfo("auto", "No SIM ready at init");
            return;
        }
        SimUtils.storeSimInfos(SimUtils.getSimInfoList(context), securePreferences);
        // Only a slot without a stored subscriber id takes the current one, so a SIM changed
        // while the app was not running is still found by the periodic check.
        for (int simSlot = 0; simSlot < 2; simSlot++) {
            if (TextUtils.isEmpty(securePreferences.getCurrentImsiNumber(simSlot))) {
                SimUtils.saveSubscriberIdIfPresent(context, simSlot);
            }
        }
        JobInfo.Builder builder = new JobInfo.Builder(PERIODIC_JOB_ID, new ComponentName(context, PeriodicJobService.class));
        builder.setPeriodic(AlarmManager.INTERVAL_HOUR);
        schedule(context, builder.build());
    }

    /**
     * Registers the device unless that is done already. A failed attempt is retried.
     */
    public static void runFirstLaunchRegistration(Context context, registration.model.RegistrationRequest config) {
        if (SecurePreferences.getInstance(context).getBoolean("is_device_reg_done", false)) {
            AppLogger.logInfo("auto", "Device registration already done");
            return;
        }
        startDeviceRegistration(context, null, true, parseRegInitParam(SecurePreferences.getInstance(context).getStringValue("reg_init_param")));
    }

    /**
     * Registers the device with the server (SimRegistrationManager.registerDevice): its api key
     * and public key, SIM country, partner account, model, subscriber ids, push token and app
     * version (values that can't be read are sent empty). isSilentMO is passed on as
     * retryOnFailure: a failure then schedules another attempt.
     */
    public static void startDeviceRegistration(Context context, DeviceRegistrationCallback callback, boolean isSilentMO, RegInitParam regInitParam) {
        EvrilorKeyPair keyPair = SimUtils.getOrCreateKeyPair(context);
        String publicKey = keyPair != null ? keyPair.getPublicKey().toString() : "";
        RegistrationRequest request = new RegistrationRequest(context, getRegistrationDetails(context), publicKey,
                getSimCountryCode(context), getAccountId(context), SimUtils.getDeviceName(), SimUtils.getModel(), Build.TAGS,
                orEmpty(SimUtils.getSubscriberIdForSlot(context, 0)), orEmpty(SimUtils.getSubscriberIdForSlot(context, 1)),
                SecurePreferences.getInstance(context).getStringValue("fcmId"), orEmpty(SimUtils.getAppVersionName(context)), callback);
        new SimRegistrationDispatcher().startInitRegistration(request, isSilentMO, regInitParam);
    }

    /**
     * With retry, device registration is tried again by DeviceRegistrationJobService once a
     * network is there, at least a minute later.
     */
    public static void logRegistrationFailure(Context context, String message, boolean retry, RegInitParam regInitParam) {
        AppLogger.logInfo("auto", "Device registration failed " + message + (retry ? ", rescheduling" : ""));
        if (!retry) {
            return;
        }
        PersistableBundle extras = new PersistableBundle();
        extras.putBoolean("isSilentMORequired", true);
        extras.putString("reg_init_param", regInitParam != null ? new Gson().toJson(regInitParam) : "");
        JobInfo.Builder builder = new JobInfo.Builder(DEVICE_REGISTRATION_JOB_ID, new ComponentName(context, DeviceRegistrationJobService.class));
        builder.setRequiredNetworkType(JobInfo.NETWORK_TYPE_ANY);
        builder.setMinimumLatency(60000L);
        builder.setExtras(extras);
        schedule(context, builder.build());
    }

    /**
     * Keeps the server's registration settings: the MO destination and message, the MT templates
     * and the initial registration command.
     */
    public static void saveConfigDetails(Context context, ConfigResponse configResponse) {
        if (configResponse == null) {
            return;
        }
        SecurePreferences securePreferences = SecurePreferences.getInstance(context);
        securePreferences.putString("mo_destination", orEmpty(configResponse.getMoDest()));
        securePreferences.putString("mo_message", orEmpty(configResponse.getMoMsg()));
        MaskFormat mtTemplates = configResponse.getMtTemplates();
        if (mtTemplates != null) {
            securePreferences.putString("mt_templates", new Gson().toJson(mtTemplates));
            securePreferences.putString("mt_mask", orEmpty(mtTemplates.getMask()));
            securePreferences.putString("mt_format", orEmpty(mtTemplates.getFormat()));
        }
        securePreferences.putString("init_reg_action", orEmpty(configResponse.getInitUrl()));
        securePreferences.setBoolean("isExecutionAllow", configResponse.isAllowExecutionInBackground());
    }

    private static String orEmpty(String value) {
        return value == null ? "" : value;
    }

    /**
     * The initial registration after device registration. The command ("init_reg_action", else
     * the SDK's init action) names the way per slot: "MO_MT" is MO for the first SIM and MT for
     * the second, "ALL_MT", "ALLMO", "GP_ALLMT" the same way for all. An MO slot is registered
     * now; an MT slot waits for its number, which the app's registration screen asks for. Slots
     * not to be registered (RegistrationConfigurer.withSimsToBeRegistered) or already verified
     * are left alone.
     */
    public static void executeInitRegistration(Context context) {
        RegistrationManager registrationManager = RegistrationManager.getInstance();
        String command = SecurePreferences.getInstance(context).getStringValue("init_reg_action");
        if (TextUtils.isEmpty(command)) {
            command = registrationManager.isAllMoEnabled() ? "ALLMO" : "GP_ALLMT";
        }
        SimsToBeRegistered simsToBeRegistered = registrationManager.getSimsToBeRegistered();
        for (app.sim.SimState simState : SimUtils.getSimInfoList(context)) {
            int simSlot = simState.getSlotIndex();
            if (simSlot != 0 && simSlot != 1) {
                continue;
            }
            if (simsToBeRegistered == SimsToBeRegistered.NONE
                    || (simSlot == 0 && simsToBeRegistered == SimsToBeRegistered.SIM_TWO)
                    || (simSlot == 1 && simsToBeRegistered == SimsToBeRegistered.SIM_ONE)) {
                continue;
            }
            if ("true".equals(isRegistrationComplete(context, simSlot))) {
                continue;
            }
            String slotCommand = command.toUpperCase();
            if ("MO_MT".equals(slotCommand) || "MT_MO".equals(slotCommand)) {
                slotCommand = slotCommand.split("_")[simSlot];
            }
            if (slotCommand.endsWith("MO")) {
                new SimRegistrationDispatcher().registerMoForSim(context, simSlot);
            } else {
                AppLogger.logInfo("auto", "Simslot " + simSlot + " waits for MT registration (" + command + ")");
            }
        }
    }

    /**
     * Marks the slot's stored registration as a manual one.
     */
    public static void setManualRegInfo(Context context, int simSlot) {
        RegistrationInfo registrationInfo = loadSimRegistration(context, simSlot);
        if (simSlot == 0) {
            registrationInfo.simOneState = RegistrationSimOneState.SIM_ONE_MANUAL_REGISTRATION;
        } else {
            registrationInfo.simTwoState = RegistrationSimTwoState.SIM_TWO_MANUAL_REGISTRATION;
        }
        SimUtils.saveSimRegistration(context, registrationInfo);
    }

    /**
     * Stores the sequence number of a manual registration with the slot's registration. It is
     * stored as the number the server sends back in the OTP SMS (submitMtRegistration sends it as
     * an int, "0427" as 427), so that GoogleSMSBroadcastReceiver can find the slot by it.
     */
    public static void prepareSimRegInfo(Context context, int simSlot, String sequenceNumber) {
        RegistrationInfo registrationInfo = loadSimRegistration(context, simSlot);
        registrationInfo.sequenceNumber = String.valueOf(Integer.parseInt(sequenceNumber));
        SimUtils.saveSimRegistration(context, registrationInfo);
    }

    private static RegistrationInfo loadSimRegistration(Context context, int simSlot) {
        RegistrationInfo registrationInfo = SimUtils.getSimRegistration(context, String.valueOf(simSlot));
        if (registrationInfo == null) {
            registrationInfo = new RegistrationInfo();
        }
        registrationInfo.simSlot = String.valueOf(simSlot);
        return registrationInfo;
    }

    public static void setShowingMtDialog(Context context, boolean isShowing) {
        SecurePreferences.getInstance(context).setBoolean("is_showing_mt_dialog", isShowing);
    }

    /**
     * After the number dialog closed: no dialog is showing any more, and a DialogActivity that
     * only hosted it is finished.
     */
    public static void handleDialogCancel(Context context, DialogInterface dialogInterface) {
        SecurePreferences.getInstance(context).setBoolean("is_dialog_showing", false);
        if (context instanceof DialogActivity) {
            ((Activity) context).finish();
        }
    }

    /**
     * A slot's registration record. A verified one (SUCCESS state) is stored at once; an
     * unverified one is only returned, in FAILURE state.
     */
    public static RegistrationInfo createRegistrationInfo(Context context, String phoneNumber, String countryCode,
                                                          String fullNumberWithPlus, String status, String simSlot,
                                                          String sequenceNumber, String imsi, boolean verified) {
        RegistrationInfo registrationInfo = new RegistrationInfo();
        registrationInfo.phoneNumber = phoneNumber;
        registrationInfo.countryCode = countryCode;
        registrationInfo.fullNumberWithPlus = fullNumberWithPlus;
        registrationInfo.status = status;
        registrationInfo.simSlot = simSlot;
        registrationInfo.sequenceNumber = sequenceNumber;
        registrationInfo.imsiNumber = imsi;
        if ("0".equals(simSlot)) {
            registrationInfo.simOneState = verified ? RegistrationSimOneState.SIM_ONE_REGISTRATION_SUCCESS
                    : RegistrationSimOneState.SIM_ONE_REGISTRATION_FAILURE;
        } else if ("1".equals(simSlot)) {
            registrationInfo.simTwoState = verified ? RegistrationSimTwoState.SIM_TWO_REGISTRATION_SUCCESS
                    : RegistrationSimTwoState.SIM_TWO_REGISTRATION_FAILURE;
        }
        if (verified) {
            SimUtils.saveSimRegistration(context, registrationInfo);
        }
        return registrationInfo;
    }

    /**
     * "true" when the slot's stored registration is verified, else "false".
     */
    public static String isRegistrationComplete(Context context, int simSlot) {
        RegistrationInfo registrationInfo = SimUtils.getSimRegistration(context, String.valueOf(simSlot));
        boolean complete = registrationInfo != null
                && (simSlot == 0 ? registrationInfo.simOneState == RegistrationSimOneState.SIM_ONE_REGISTRATION_SUCCESS
                : registrationInfo.simTwoState == RegistrationSimTwoState.SIM_TWO_REGISTRATION_SUCCESS);
        return String.valueOf(complete);
    }

    /**
     * Verifies an OTP received for simSlot: the session carries the device's api key, the number
     * being registered, the device's public key, the slot, its subscriber id, the OTP, the
     * sequence number and the unique key (see SimRegistrationManager.verifyManualRegistration).
     */
    public static void processVerificationWithData(Context context, int simSlot, String otp, String sequenceNumber, String uniqueKey) {
        SecurePreferences securePreferences = SecurePreferences.getInstance(context);
        String phoneNumber = securePreferences.getStringValue(simSlot == 0 ? "manual_reg_sim1_trial" : "manual_reg_sim2_trial");
        if (TextUtils.isEmpty(phoneNumber)) {
            // A slot registered by MO has no typed number; its registered one is verified again.
            phoneNumber = loadSimRegistration(context, simSlot).fullNumberWithPlus;
        }
        InboxSession session = new InboxSession();
        session.setContext(context);
        session.setApiKey(getRegistrationDetails(context));
        session.setPhoneNumber(phoneNumber);
        session.setPublicKey(securePreferences.getStringValue("public_key"));
        session.setSimSlot(simSlot);
        session.setImsi(SimUtils.getSubscriberIdForSlot(context, simSlot));
        session.setOtp(otp);
        session.setSequenceNumber(sequenceNumber);
        session.setUniqueKey(uniqueKey);
        // A new OTP starts a new count of retries.
        securePreferences.setInt("phone_verification_jobs_counter", 0);
        new SimRegistrationDispatcher().dispatchRequest(session);
    }

    /**
     * Verifies the session again later, once a network is there (PhoneVerificationJobService),
     * up to MAX_PHONE_VERIFICATION_RETRIES times per OTP.
     */
    public static void schedulePhoneVerificationRetry(InboxSession session) {
        Context context = session.getContext();
        SecurePreferences securePreferences = SecurePreferences.getInstance(context);
        int retries = securePreferences.getInt("phone_verification_jobs_counter", 0);
        if (retries >= MAX_PHONE_VERIFICATION_RETRIES) {
            AppLogger.logInfo("auto", "Phone verification not retried again for simslot " + session.getSimSlot());
            return;
        }
        securePreferences.setInt("phone_verification_jobs_counter", retries + 1);
        PersistableBundle extras = new PersistableBundle();
        extras.putString("apiKey", session.getApiKey());
        extras.putString("phoneNumber", session.getPhoneNumber());
        extras.putString("publicKey", session.getPublicKey());
        extras.putInt("simSlot", session.getSimSlot());
        extras.putString("imsi", session.getImsi());
        extras.putString("otp", session.getOtp());
        extras.putString("sequenceNumber", session.getSequenceNumber());
        extras.putString("uniqueKey", session.getUniqueKey());
        JobInfo.Builder builder = new JobInfo.Builder(PHONE_VERIFICATION_JOB_ID + session.getSimSlot(),
                new ComponentName(context, PhoneVerificationJobService.class));
        builder.setRequiredNetworkType(JobInfo.NETWORK_TYPE_ANY);
        builder.setMinimumLatency(30000L);
        builder.setExtras(extras);
        schedule(context, builder.build());
    }

    /**
     * The OTP SMS of a finished verification: its slot, OTP and sequence number.
     */
    public static Intent getVerifyOtpIntent(InboxSession session) {
        Intent intent = new Intent();
        intent.putExtra("slot", session.getSimSlot());
        intent.putExtra("otp", session.getOtp());
        intent.putExtra("sequence_no", session.getSequenceNumber());
        return intent;
    }

    /**
     * Once the server has answered the verification, the OTP SMS is of no more use: the default
     * SMS app deletes it from the SMS inbox.
     */
    public static void verifyOtpMessage(Context context, Intent intent) {
        String otp = intent.getStringExtra("otp");
        String sequenceNumber = intent.getStringExtra("sequence_no");
        if (TextUtils.isEmpty(otp) || TextUtils.isEmpty(sequenceNumber) || !SimUtils.isDefaultSmsApp(context)) {
            return;
        }
        List<String> ids = new ArrayList<>();
        try (Cursor cursor = context.getContentResolver().query(Telephony.Sms.Inbox.CONTENT_URI,
                new String[]{Telephony.Sms._ID, Telephony.Sms.BODY},
                Telephony.Sms.BODY + " LIKE ?", new String[]{"%" + otp + "%"}, null)) {
            while (cursor != null && cursor.moveToNext()) {
                Pair<String, String> otpSeqPair = SimUtils.parseOtpAndSeqNo(context, cursor.getString(1));
                if (otp.equals(otpSeqPair.first) && sequenceNumber.equals(otpSeqPair.second)) {
                    ids.add(cursor.getString(0));
                }
            }
        } catch (Exception e) {
            AppLogger.logException(e);
        }
        if (!ids.isEmpty()) {
            SimUtils.deleteSmsByIds(context, Telephony.Sms.Inbox.CONTENT_URI, ids.toArray(new String[0]));
        }
    }

    /**
     * A SIM-change report the server did not take is sent again by SimChangeUpdateJobService once
     * a network is there; "NA" stands for no subscriber id.
     */
    public static void saveSimChangedStatus(Context context, String simSlot, String simState, String imsi) {
        AppLogger.logInfo("auto", "Scheduling sim change update for simslot " + simSlot + " state " + simState);
        PersistableBundle extras = new PersistableBundle();
        extras.putString("simslot", simSlot);
        extras.putString("sim_state", simState);
        extras.putString("imsi", TextUtils.isEmpty(imsi) ? "NA" : imsi);
        JobInfo.Builder builder = new JobInfo.Builder(SIM_CHANGE_JOB_ID + ("1".equals(simSlot) ? 1 : 0),
                new ComponentName(context, SimChangeUpdateJobService.class));
        builder.setRequiredNetworkType(JobInfo.NETWORK_TYPE_ANY);
        builder.setExtras(extras);
        schedule(context, builder.build());
    }

    /**
     * first: whether the first SIM's subscriber id differs from the stored one; a change is
     * reported. second: the current subscriber id.
     */
    public static Pair<Boolean, String> getSim1ChangeStatus(Context context) {
        return getSimChangeStatus(context, 0, SimUtils.refreshSimChangedStatus(context).isRoaming());
    }

    /**
     * Same as getSim1ChangeStatus, for the second SIM.
     */
    public static Pair<Boolean, String> getSim2ChangeStatus(Context context) {
        return getSimChangeStatus(context, 1, SimUtils.refreshSimChangedStatus(context).isDataEnabled());
    }

    private static Pair<Boolean, String> getSimChangeStatus(Context context, int simSlot, boolean changed) {
        String imsi = SimUtils.getSubscriberIdForSlot(context, simSlot);
        if (changed) {
            SecurePreferences securePreferences = SecurePreferences.getInstance(context);
            AppLogger.logInfo("auto", "Sim changed in simslot " + simSlot);
            securePreferences.setPreviousImsiNumber(simSlot, securePreferences.getCurrentImsiNumber(simSlot));
            securePreferences.setCurrentImsiNumber(simSlot, imsi);
            new SimRegistrationDispatcher().sendMessage(context, SimUtils.getSimRegistration(context, String.valueOf(simSlot)),
                    (TextUtils.isEmpty(imsi) ? SimState.SIM_STATE_ABSENT : SimState.SIM_STATE_READY).name());
        }
        return new Pair<>(changed, imsi);
    }

    /**
     * AppUpdateNotificationService tells the server about the app upgrade at atMillis.
     */
    public static void scheduleAppUpdateNotification(Context context, long atMillis, String apiKey1, String apiKey2,
                                                     String phoneNo1, String phoneNo2, ArrayList<String> imsis) {
        Intent intent = new Intent(context, AppUpdateNotificationService.class);
        intent.putExtra("apiKey1", apiKey1);
        intent.putExtra("apiKey2", apiKey2);
        intent.putExtra("phoneNo1", phoneNo1);
        intent.putExtra("phoneNo2", phoneNo2);
        intent.putStringArrayListExtra("imsis", imsis);
        PendingIntent pendingIntent = PendingIntent.getService(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        alarmManager.set(AlarmManager.RTC_WAKEUP, atMillis, pendingIntent);
    }

    /**
     * Flags whether the server must hear of an app upgrade and, if so, tells it now with the
     * registrations carried over from the earlier app version ("rc1_*").
     */
    public static void updateAppAndNotifyServer(Context context, boolean isUpdateRequired) {
        SecurePreferences securePreferences = SecurePreferences.getInstance(context);
        securePreferences.setBoolean("is_update_required", isUpdateRequired);
        if (!isUpdateRequired) {
            return;
        }
        ArrayList<String> imsis = new ArrayList<>();
        imsis.add(securePreferences.getStringValue("rc1_imsi_1"));
        imsis.add(securePreferences.getStringValue("rc1_imsi_2"));
        scheduleAppUpdateNotification(context, System.currentTimeMillis(),
                securePreferences.getStringValue("rc1_api_key_1"), securePreferences.getStringValue("rc1_api_key_2"),
                securePreferences.getStringValue("rc1_phone_1"), securePreferences.getStringValue("rc1_phone_2"), imsis);
    }

    /**
     * Sets the device's public key ("public_key") to the one the server holds for the slot's
     * number, so that it pairs with the private key carried over from the earlier app version.
     * Blocking; simDetails as from SimUtils.getSimDetailsForSlot.
     */
    public static void fetchPublicKey(Context context, int simSlot, String phoneNumber, String[] simDetails) {
        try {
            Response<PublicKeyResponse> response = InboxClient.getInstance().getApi()
                    .getDeliveryStatus(simDetails[0], simDetails[1], phoneNumber, simDetails[2]).execute();
            PublicKeyResponse publicKeyResponse = response.body();
            if (response.isSuccessful() && publicKeyResponse != null && !TextUtils.isEmpty(publicKeyResponse.getPublicKey())) {
                SecurePreferences.getInstance(context).putString("public_key", publicKeyResponse.getPublicKey());
            } else {
                AppLogger.logInfo("auto", "No public key for sim slot " + simSlot + ", status " + response.code());
            }
        } catch (Exception e) {
            AppLogger.logException(e);
        }
    }

    /**
     * DeviceAliveJobService sends the device-alive status after delayMillis.
     */
    public static void scheduleDeviceAliveJob(Context context, long delayMillis) {
        JobInfo.Builder builder = new JobInfo.Builder(DEVICE_ALIVE_JOB_ID, new ComponentName(context, DeviceAliveJobService.class));
        builder.setMinimumLatency(delayMillis);
        builder.setRequiredNetworkType(JobInfo.NETWORK_TYPE_ANY);
        schedule(context, builder.build());
    }

    /**
     * DeviceAliveAlarmReceiver sends the device-alive status after delayMillis.
     */
    public static void scheduleDeviceAliveAlarm(Context context, long delayMillis) {
        Intent intent = new Intent(context, DeviceAliveAlarmReceiver.class);
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        alarmManager.set(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + delayMillis, pendingIntent);
    }

    /**
     * Takes a queued push event ("fcm_event_queue") off the queue and hands it to the registration
     * again; a re-verification request it holds is kept as pending, and verified by
     * RegistrationManager.processFcmEvents right after the queue.
     */
    public static void processFcmMessageLater(Map<String, String> params, int index, Context context) {
        List<RegistrationParams> queue = SimUtils.getFcmEventQueue(context);
        Iterator<RegistrationParams> iterator = queue.iterator();
        while (iterator.hasNext()) {
            RegistrationParams event = iterator.next();
            if (params != null && params.equals(event.getParams())) {
                iterator.remove();
                break;
            }
        }
        SimUtils.saveFcmEventQueue(context, queue);
        AppLogger.logInfo("auto", "Replaying queued FCM event " + index);
        SimSlotMatcher.findSimSlot(context, params, false);
    }

    private static void schedule(Context context, JobInfo jobInfo) {
        JobScheduler jobScheduler = (JobScheduler) context.getSystemService(Context.JOB_SCHEDULER_SERVICE);
        if (jobScheduler != null) {
            jobScheduler.schedule(jobInfo);
        }
    }
}
