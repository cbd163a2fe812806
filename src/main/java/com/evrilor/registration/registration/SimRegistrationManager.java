/*
 * Drives the registration of SIM phone numbers with the inbox server as one process-wide instance,
 * through two flows. The automatic flow sends an SMS built from a stored template to a stored
 * destination, then calls getMe twenty seconds later to read the result. The manual flow takes a
 * number from a dialog, submits it, and later verifies a one-time code. Both flows consult
 * is_device_reg_done and, when it is unset, register the device first and resume through
 * AutoRegistrationCallback or ManualRegistrationCallback. Results are written to SecurePreferences
 * and SimUtils records and posted to SimLiveDataRegistry under key 1001 for slot 0 and key 1002
 * for slot 1. Other methods report SIM changes, errors, push tokens, consent, upgrades and
 * liveness, and refresh config.
 */
package com.evrilor.registration.registration;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.fragment.app.FragmentActivity;

import io.evrilor.sms.R;

import registration.sdk.core.api.RegInitParam;
import registration.api.RegistrationManager;
import registration.livedata.SimLiveDataRegistry;
import registration.model.ConfigResponse;
import registration.model.ConversationItem;
import registration.sdk.core.model.RegistrationRequest;
import registration.model.RegistrationInfo;
import registration.model.SimRegistrationPair;
import registration.model.StatusResponse;

import app.event.bus.EventBus;
import app.inbox.InboxClient;
import app.inbox.InboxSession;
import app.sim.SimFlags;
import app.ui.ButtonStyler;

import com.evrilor.registration.enums.InitialRegistrationProcessFlow;
import com.evrilor.registration.enums.RegistrationSimOneState;
import com.evrilor.registration.enums.RegistrationSimTwoState;
import com.evrilor.registration.ui.DialogActivity;
import com.evrilor.registration.utils.AppLogger;
import com.evrilor.registration.utils.PhoneFormatUtils;
import com.evrilor.registration.utils.SecurePreferences;
import com.evrilor.registration.utils.SimUtils;
import com.hbb20.CountryCodePicker;

import io.evrilor.smsapp.app.MainApplication;
import io.evrilor.smsapp.utils.DialogUtils;
import io.evrilor.smsapp.utils.SmsUtils;

import io.evrilor.crypto.common.key.EvrilorKeyPair;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.util.ArrayList;
import java.util.HashMap;

public class SimRegistrationManager {

    private static final String TAG = "h";

    /**
     * volatile ensures that a thread which skips the synchronized block in getInstance sees a
     * fully constructed instance.
     */
    private static volatile SimRegistrationManager instance;
    /**
     * This is the dialog built most recently. The submit and cancel listeners read this field when
     * they run, not when they are created.
     */
    private AlertDialog currentDialog;
    /**
     * These pickers and inputs are reassigned each time showPhoneNumberDialog inflates a layout.
     * setSimContainersVisibility and the submit listener read them from these fields.
     */
    CountryCodePicker simOneCountryPicker, simTwoCountryPicker;
    AppCompatEditText simOneNumberInput, simTwoNumberInput;
    /**
     * Each slot keeps its own dialog reference. A single-slot request returns early while that
     * slot's dialog is showing, and the two-slot dialog dismisses both before it opens.
     */
    private AlertDialog simOneDialog;
    private AlertDialog simTwoDialog;
    /**
     * startVerificationTimeout sets this timer and cancelTimer stops it when a verification reply
     * arrives. Each new timeout replaces the reference, so only the latest timer can be cancelled.
     */
    private CountDownTimer countDownTimer;

    /**
     * The constructor is private, so every caller shares the single instance from getInstance,
     * together with its dialog fields and timer.
     */
    private SimRegistrationManager() {}

    /**
     * Marks the stored registration of both SIM slots as failed, saves it
     * and posts it to live data subscribers.
     */
    private void markRegistrationFailed(Context context) {
        // Only records that already exist are changed. A null record for a slot is skipped, so
        // nothing is saved or posted for that slot. getMe calls this when its reply is
        // unsuccessful or the call fails.
        RegistrationInfo regInfo0 = SimUtils.getSimOneInfo(context);
        RegistrationInfo regInfo1 = SimUtils.getSimTwoInfo(context);
        if (regInfo0 != null) {
            regInfo0.simOneState = RegistrationSimOneState.SIM_ONE_REGISTRATION_FAILURE;
            SimUtils.saveSimRegistration(context, regInfo0);
            SimLiveDataRegistry.postSimValue(1001, regInfo0);
        }
        if (regInfo1 != null) {
            regInfo1.simTwoState = RegistrationSimTwoState.SIM_TWO_REGISTRATION_FAILURE;
            SimUtils.saveSimRegistration(context, regInfo1);
            SimLiveDataRegistry.postSimValue(1002, regInfo1);
        }
    }

    private void saveLastMtRegTime(Context context, int simSlot) {
        // Slot 0 and slot 1 each have their own timestamp key. Any other slot index stores
        // nothing. submitMtRegistration calls this just before it enqueues the request.
        if (simSlot == 0) {
            SecurePreferences.getInstance(context).setLong("sim_one_last_mt_reg_time", System.currentTimeMillis());
        } else if (simSlot == 1) {
            SecurePreferences.getInstance(context).setLong("sim_two_last_mt_reg_time", System.currentTimeMillis());
        }
    }

    /**
     * Returns the singleton instance of {@code SimRegistrationManager} using
     * double-checked locking.
     */
    public static SimRegistrationManager getInstance() {
        // The first check avoids taking the lock once the instance exists. The second check,
        // inside the lock, stops two threads that both saw null from creating two instances.
        if (instance == null) {
            synchronized (SimRegistrationManager.class) {
                if (instance == null) {
                    instance = new SimRegistrationManager();
                }
            }
        }
        return instance;
    }

    /**
     * Resets the registration state to failure for both SIM slots and posts
     * the failure to live data subscribers.
     */
    private void resetRegistrationState(Context context) {
        // sim one
        SecurePreferences.getInstance(context).putString("registration_sim_one_state", RegistrationSimOneState.SIM_ONE_REGISTRATION_FAILURE.toString());
        SecurePreferences.getInstance(context).setBoolean("sim1VerificationDone", false);

        // sim two
        SecurePreferences.getInstance(context).putString("registration_sim_two_state", RegistrationSimTwoState.SIM_TWO_REGISTRATION_FAILURE.toString());
        SecurePreferences.getInstance(context).setBoolean("sim2VerificationDone", false);

        // posting to live data
        RegistrationInfo regInfo = new RegistrationInfo();
        regInfo.simOneState = RegistrationSimOneState.SIM_ONE_REGISTRATION_FAILURE;
        regInfo.status = "failure";
        regInfo.simSlot = String.valueOf(0);
        // Each slot gets a new record holding only its failure state, status "failure" and its
        // slot index as a string. Each record is saved and then posted. getMe calls this when the
        // server lists no SIMs.
        SimUtils.saveSimRegistration(context, regInfo);

        SimLiveDataRegistry.postSimValue(1001, regInfo);

        RegistrationInfo regInfo1 = new RegistrationInfo();
        regInfo1.simTwoState = RegistrationSimTwoState.SIM_TWO_REGISTRATION_FAILURE;
        regInfo1.status = "failure";
        regInfo1.simSlot = String.valueOf(1);
        SimUtils.saveSimRegistration(context, regInfo1);
        SimLiveDataRegistry.postSimValue(1002, regInfo1);

    }



    /**
     * Initiates automatic SIM registration by building the MO (Mobile Originated)
     * SMS message and sending it from the device. If device registration is not
     * done yet, it is scheduled first and the MO message is sent afterwards.
     *
     * @param context the Android context
     * @param simSlot the SIM slot index (0 for SIM 1, 1 for SIM 2)
     */
    public void autoRegisterSim(Context context, int simSlot) {
        AppLogger.logInfo("auto", "In auto reg api");
        // This sequence number follows the automatic flow. executeAutoRegistration stores it on
        // the slot's record before the SMS is sent.
        String sequenceNumber = SimUtils.generateDigits(4);

        String apiKey = RegistrationUtils.getRegistrationDetails(context);
        EvrilorKeyPair keyPair = RegistrationManager.getInstance().getKeyPair(context);
        String publicKey = "";
        String privateKey = "";
        // If getKeyPair returns null, both key strings stay empty and the flow continues without
        // them.
        if (keyPair != null) {
            publicKey = keyPair.getPublicKey().toString();
            privateKey = keyPair.getPrivateKey().toString();
        }
        String accountId = RegistrationUtils.getAccountId(context);

        // An empty mo_destination ends the flow before any device registration is attempted, and
        // key 1008 is posted with null.
        if (SecurePreferences.getInstance(context).getStringValue("mo_destination").equalsIgnoreCase("")) {
            AppLogger.logInfo("auto", "Returning as MO dest is empty ");
            SimLiveDataRegistry.postSimValue(1008, null);
            return;
        }

        // The mask is computed now, so the deferred path through AutoRegistrationCallback reuses
        // the same destination.
        String mask = buildMoDestination(context, simSlot);
        if (SecurePreferences.getInstance(context).getBoolean("is_device_reg_done", false)) {
            executeAutoRegistration(context, accountId, publicKey, privateKey, apiKey, simSlot, mask, sequenceNumber);
        } else {
            AppLogger.logInfo("auto", "autoRegisterSim calling Device Reg as dev reg is not done.");

            // The callback carries every value computed above and re-enters
            // executeAutoRegistration one second after device registration succeeds. The false
            // flag and the parsed reg_init_param value are passed straight to
            // startDeviceRegistration.
            RegistrationUtils.startDeviceRegistration(context, new AutoRegistrationCallback(this, context, simSlot, accountId, publicKey, privateKey, apiKey, mask, sequenceNumber), false, RegistrationUtils.parseRegInitParam(SecurePreferences.getInstance(context).getStringValue("reg_init_param")));
        }
    }

    private String buildMoDestination(Context context, int simSlot) {
        // This reads the same preference that autoRegisterSim checked for emptiness and returns it
        // as formatted by PhoneFormatUtils.formatPhoneNumber.
        String mask = SecurePreferences.getInstance(context).getStringValue("mo_destination");
        return PhoneFormatUtils.formatPhoneNumber(mask, context);
    }

    /**
     * Starts a 30-second countdown timer after sending a verification request.
     * When the timer expires, posts the current registration state to live data
     * so that listeners (e.g. ViewModels) can react to the timeout.
     */
    final void startVerificationTimeout(Context context, int simSlot) {
        // CountDownTimer delivers its callbacks on the thread that creates it, so this must run on
        // a thread with a Looper. onTick does nothing; only onFinish acts, 30000 ms after start.
        countDownTimer = new CountDownTimer(30000L, 1000L) { // 30 seconds
            @Override
            public void onTick(long millisUntilFinished) {
            }

            @Override
            public void onFinish() {
                // getSimRegistrationIfDue may return null. In that case an empty record is posted,
                // so the slot's observers still receive a value when the timeout ends. Any slot
                // other than 0 posts under key 1002.
                RegistrationInfo regInfo = SimUtils.getSimRegistrationIfDue(context, simSlot);
                if (regInfo == null) {
                    regInfo = new RegistrationInfo();
                }
                if (simSlot == 0) {
                    SimLiveDataRegistry.postSimValue(1001, regInfo);
                } else {
                    SimLiveDataRegistry.postSimValue(1002, regInfo);
                }
            }
        }.start();
    }


    /**
     * Shows a dialog prompting the user to enter their phone number
     * manually. Pre-fills the fields if SIM-derived phone numbers are available.
     * Uses a country-code picker and restyles the submit button whenever the
     * validity of the entered number changes.
     */
    private void showPhoneNumberDialog(Context context, String apiKey, String publicKey, int simSlot, boolean showBoth) {
        try {
            // One ButtonStyler serves both validity listeners, so either picker restyles the same
            // submit button.
            ButtonStyler buttonStyler = new ButtonStyler();

            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // The view is inflated without a parent because it is placed into a dialog by
            // DialogUtils.getCustomDialog.
            View dialogView = inflater.inflate(R.layout.reg_dialog_common, null, false);
            simOneCountryPicker = dialogView.findViewById(R.id.ccp_one);
            simTwoCountryPicker = dialogView.findViewById(R.id.ccp_two);
            simOneNumberInput = dialogView.findViewById(R.id.mobile_number_one);
            simTwoNumberInput = dialogView.findViewById(R.id.mobile_number_two);
            AppCompatButton submitButton = dialogView.findViewById(R.id.submit);

            // Initialize EditTexts
            simOneNumberInput.setText("");
            // Both fields are cleared before any prefill, so a slot whose SIM reports no number
            // starts empty.
            simTwoNumberInput.setText("");

            // The SIM-reported numbers are read for both slots whatever simSlot or showBoth
            // request. Only non-empty numbers are parsed for prefill.
            String sim1Number = SimUtils.getPhoneNumberForSlot(context, 0);
            String sim2Number = SimUtils.getPhoneNumberForSlot(context, 1);
            Log.e(TAG, "checkForPhoneNumbers: " + sim1Number + " two: " + sim2Number);
            if (!TextUtils.isEmpty(sim1Number)) {
                // details[0] is used as the country calling code and details[1] as the national
                // number. A null or empty array leaves that slot's picker and field untouched.
                long[] details = PhoneFormatUtils.parseIndianNumber(sim1Number, context);
                if (details != null && details.length > 0) {
                    AppLogger.logInfo(TAG, "checkForPhoneNumbers country code: " + details[0] + " phone: " + details[1]);
                    simOneCountryPicker.setCountryForPhoneCode((int) details[0]);
                    simOneNumberInput.setText("" + details[1]);
                }
            }

            if (!TextUtils.isEmpty(sim2Number)) {
                long[] details = PhoneFormatUtils.parseIndianNumber(sim2Number, context);
                if (details != null && details.length > 0) {
                    AppLogger.logInfo(TAG, "checkForPhoneNumbers country code: " + details[0] + " phone: " + details[1]);
                    simTwoCountryPicker.setCountryForPhoneCode((int) details[0]);
                    simTwoNumberInput.setText("" + details[1]);
                }
            }

            // Set validation listeners for each picker
            simOneCountryPicker.setPhoneNumberValidityChangeListener(new CountryCodePicker.PhoneNumberValidityChangeListener() {
                @Override
                public void onValidityChanged(boolean isValidNumber) {
                    buttonStyler.styleButton(isValidNumber, submitButton);
                }
            });

            simTwoCountryPicker.setPhoneNumberValidityChangeListener(new CountryCodePicker.PhoneNumberValidityChangeListener() {
                @Override
                public void onValidityChanged(boolean isValidNumber) {
                    buttonStyler.styleButton(isValidNumber, submitButton);
                }
            });

            // Dismiss open dialogs when both slots are shown, else keep a dialog already showing for this slot
            if (showBoth) {
                if (simOneDialog != null && simOneDialog.isShowing()) {
                    simOneDialog.dismiss();
                    // handleDialogCancel runs for each replaced dialog after it is dismissed,
                    // matching what the cancel and submit paths do.
                    RegistrationUtils.handleDialogCancel(context, simOneDialog);
                }
                if (simTwoDialog != null && simTwoDialog.isShowing()) {
                    simTwoDialog.dismiss();
                    RegistrationUtils.handleDialogCancel(context, simTwoDialog);
                }
            } else {
                if (simSlot == 0 && simOneDialog != null && simOneDialog.isShowing()) {
                    // Returning here means no new dialog is built while this slot's dialog is
                    // still showing.
                    return;
                }
                if (simSlot == 1 && simTwoDialog != null && simTwoDialog.isShowing()) {
                    return;
                }
            }

            // This call must come after the pickers and inputs are assigned above, because it
            // registers those inputs with their pickers.
            setSimContainersVisibility(dialogView, buttonStyler, simSlot, showBoth);

            currentDialog = DialogUtils.getCustomDialog(context, dialogView);
            // Only slots 0 and 1 record the dialog. With showBoth, the dialog is stored under
            // whichever slot simSlot names.
            if (simSlot == 0) {
                simOneDialog = currentDialog;
            } else if (simSlot == 1) {
                simTwoDialog = currentDialog;
            }
            PhoneFormatUtils.makeDialogBackgroundTransparent(currentDialog);

            // A slot is submitted when it is in scope (its own slot, or showBoth) and its field is
            // not empty. The picker's full number with a plus sign then replaces the typed text.
            // For example, with showBoth true, slot one filled and slot two empty, only
            // manualRegister(..., 0) runs.
            submitButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    DialogUtils.dismissKeyboard(context, simOneNumberInput);
                    SecurePreferences.getInstance(context).setBoolean("is_manual_registration_tried", true);
                    SecurePreferences.getInstance(context).setBoolean("is_dialog_showing", false);
                    String simOneNumber = simOneNumberInput.getText().toString();
                    String simTwoNumber = simTwoNumberInput.getText().toString();

                    if ((simSlot == 0 || showBoth) && !TextUtils.isEmpty(simOneNumber)) {
                        simOneNumber = simOneCountryPicker.getFullNumberWithPlus();
                        // The four-argument overload is called, with the picker's full number as
                        // phoneNumber.
                        manualRegister(context, apiKey, simOneNumber, 0);
                        simOneNumberInput.setText("");
                        // After submitting, the slot's stored record is marked in progress, saved
                        // and posted, so observers see the change before any server reply.
                        RegistrationInfo regInfo = SimUtils.getSimRegistration(context, "0");
                        regInfo.setSimOneState(RegistrationSimOneState.SIM_ONE_REGISTRATION_IN_PROGRESS);
                        SimUtils.saveSimRegistration(context, regInfo);
                        SimLiveDataRegistry.postSimValue(1001, regInfo);
                    }
                    if ((simSlot == 1 || showBoth) && !TextUtils.isEmpty(simTwoNumber)) {
                        simTwoNumber = simTwoCountryPicker.getFullNumberWithPlus();
                        manualRegister(context, apiKey, simTwoNumber, 1);
                        simTwoNumberInput.setText("");
                        RegistrationInfo regInfo = SimUtils.getSimRegistration(context, "1");
                        regInfo.setSimTwoState(RegistrationSimTwoState.SIM_TWO_REGISTRATION_IN_PROGRESS);
                        SimUtils.saveSimRegistration(context, regInfo);
                        SimLiveDataRegistry.postSimValue(1002, regInfo);
                    }
                    // The dismiss and cleanup below run even when neither field had a number, so
                    // an empty submit still closes the dialog.
                    if (currentDialog.isShowing()) {
                        currentDialog.dismiss();
                    }
                    RegistrationUtils.setShowingMtDialog(context, false);
                    RegistrationUtils.handleDialogCancel(context, currentDialog);
                }
            });
            // Cancelling by back press or an outside touch clears the MT-dialog flag and runs the
            // same cleanup as submit.
            currentDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialogInterface) {
                    RegistrationUtils.setShowingMtDialog(context, false);
                    currentDialog.dismiss();
                    RegistrationUtils.handleDialogCancel(context, dialogInterface);
                }
            });
            currentDialog.setCancelable(true);
            currentDialog.setCanceledOnTouchOutside(true);
            // is_dialog_showing is set to true before show and cleared in the submit handler.
            SecurePreferences.getInstance(context).setBoolean("is_dialog_showing", true);
            // The cast requires a FragmentActivity context. Any other context throws, and the
            // catch below handles it.
            if (!((FragmentActivity) context).isFinishing()) {
                currentDialog.show();
                RegistrationUtils.setShowingMtDialog(context, true);
            }
        } catch (Exception e) {
            // When building or showing the dialog throws, a DialogActivity host is finished and
            // the exception is logged.
            if (context instanceof DialogActivity) {
                ((Activity) context).finish();
            }
            AppLogger.logException(e);
        }
    }


    /**
     * Assembles the MO message, sends it via SMS from the device, and
     * schedules a GetMe call 20 seconds later to confirm registration.
     *
     * @param context  the Android context
     * @param keyPair  the public key (unused)
     * @param apiKey   the API key
     * @param simSlot  the SIM slot index
     */
    final void executeAutoRegistration(Context context, String accountId, String keyPair,
                                              String privatekey, String apiKey, int simSlot, String mask,
                                              String sequenceNumber) {
        AppLogger.logInfo("auto", "auto reg execution called...");

        // When the long code_primary preference reads null, the flow stops before any SMS and
        // posts key 1008 with null.
        if (SecurePreferences.getInstance(context).getStringValue("long code_primary") == null && SecurePreferences.getInstance(context).getStringValue("long code_primary") == null) {

            AppLogger.logInfo("auto", "returning as null of prim and seco..");
            SimLiveDataRegistry.postSimValue(1008, null);
            return;
        }
        // The apiKey argument fills the {{apiKey}} placeholder, and the current time fills both
        // timestamp placeholders.
        String message = buildAutoRegMessage(context, apiKey, simSlot, System.currentTimeMillis());

        // A stored record must already exist for the slot. A null record stops the flow with key
        // 1008 instead of sending.
        RegistrationInfo regInfo = SimUtils.getSimRegistration(context, String.valueOf(simSlot));
        if (regInfo != null) {
            // The slot and this attempt's sequence number are saved before sending, so later reads
            // of the record carry them.
            regInfo.simSlot = String.valueOf(simSlot);
            regInfo.sequenceNumber = sequenceNumber;
            SimUtils.saveSimRegistration(context, regInfo);
            // The subscription id selects which SIM sends the SMS.
            int subscriptionId = SimUtils.getSubscriptionIdForSlot(context, simSlot);

            AppLogger.logInfo("auto", "Sending message from SIM slot : " + simSlot + "  with message " + message);
            AppLogger.logInfo("auto", "the mask here is :" + mask);

            SmsUtils.sendSMS(context, mask, message, "", subscriptionId);
            SecurePreferences.getInstance(context).setBoolean("is_sms_sent", true);
            SimUtils.saveSubscriberId(context, simSlot);
            // The delayed call uses the main Looper, so it runs on the main thread whatever the
            // caller's thread. After 20000 ms getMe runs with the API key read again from
            // getRegistrationDetails, not with the apiKey argument.
            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    AppLogger.logInfo("auto","Get me called after MO sms 20 secs later");
                    getMe(context, RegistrationUtils.getRegistrationDetails(context));
                }
            }, 20000L);

        } else {
            AppLogger.logInfo("auto", "SIM data is null...SO not calling auto-reg...");
            SimLiveDataRegistry.postSimValue(1008, null);
        }
    }

    private String buildAutoRegMessage(Context context, String keyPair, int simSlot, long currentTime) {
        // Each placeholder is filled by plain substring replacement, and placeholders missing from
        // the template are ignored. For example, the template "R {{apiKey}} {{simSlot}}
        // {{timeStamp}}" with key K, slot 1 and time 1234 becomes "R K 1 1234".
        String message = SecurePreferences.getInstance(context).getStringValue("mo_message");
        AppLogger.logInfo("auto", "Auto reg message before preparation is :" + message);

        // Fill in the template placeholders
        message = message.replace("{{apiKey}}", keyPair);
        message = message.replace("{{simSlot}}", String.valueOf(simSlot));
        message = message.replace("{{timestamp}}", String.valueOf(currentTime));
        message = message.replace("{{timeStamp}}", String.valueOf(currentTime));

        AppLogger.logInfo("auto", "final auto reg message after preparation is :" + message);
        return message;
    }

    public void manualRegister(Context context, String apiKey, String publicKey, int simSlot, boolean showBoth) {
        // An empty publicKey opens the dialog, whose submit handler later calls the four-argument
        // overload. Any other value is treated as the phone number and submitted directly.
        if (publicKey.equals("")) {
            // show dialog, on ok manualRegister called
            showPhoneNumberDialog(context, apiKey, publicKey, simSlot, showBoth);
        } else {
            // Manual-registration info for the slot is stored before submitting, and
            // submitMtRegistration stores it again.
            RegistrationUtils.setManualRegInfo(context, simSlot);
            manualRegister(context, apiKey, publicKey, simSlot);
        }
        // The state log is wrapped in try, so a missing record for either slot only logs an
        // exception.
        try {
            AppLogger.logInfo("auto", "SIm state is :" + SimUtils.getSimRegistration(context, "0").getSimOneState() + "   " + SimUtils.getSimRegistration(context, "1").getSimTwoState());
        } catch (Exception e) {
            AppLogger.logException(e);

        }
    }

    /**
     * Updates the visibility and phone-number-input binding of the two SIM
     * containers inside the dialog. When {@code showBoth} is true both SIM
     * rows are visible; otherwise only the row matching {@code simSlot} is shown.
     */
    private void setSimContainersVisibility(View dialogView, ButtonStyler buttonStyler, int simSlot, boolean showBoth) {
        // registerCarrierNumberEditText links a picker to its input, which is what drives the
        // validity listeners. A hidden slot's input is not registered. A slot other than 0 or 1
        // without showBoth changes nothing and keeps the layout's default visibility.
        LinearLayout simOneContainer = dialogView.findViewById(R.id.sim_one_container);
        LinearLayout simTwoContainer = dialogView.findViewById(R.id.sim_two_container);
        if (showBoth) {
            // Show both SIM rows
            simOneContainer.setVisibility(View.VISIBLE);
            simTwoContainer.setVisibility(View.VISIBLE);
            simOneCountryPicker.registerCarrierNumberEditText(simOneNumberInput);
            simTwoCountryPicker.registerCarrierNumberEditText(simTwoNumberInput);
        } else if (simSlot == 0) {
            // Only SIM one, hide the second row
            simOneContainer.setVisibility(View.VISIBLE);
            simTwoContainer.setVisibility(View.GONE);
            simOneCountryPicker.registerCarrierNumberEditText(simOneNumberInput);
        } else if (simSlot == 1) {
            // Only SIM two, hide the first row
            simOneContainer.setVisibility(View.GONE);
            simTwoContainer.setVisibility(View.VISIBLE);
            simTwoCountryPicker.registerCarrierNumberEditText(simTwoNumberInput);
        }

    }

    /**
     * Builds a parameter map for the error-reporting API, containing
     * the API key, SIM slot, and error type.
     */
    private HashMap<String, String> buildErrorParams(Context context, String simSlot, String errorType) {
        // The apiKey entry comes from the stored api_key preference.
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("apiKey", SecurePreferences.getInstance(context).getStringValue("api_key"));
        hashMap.put("simSlot", simSlot);
        hashMap.put("errorType", errorType);
        return hashMap;
    }

    /**
     * Sends a periodic device-alive status update. If the network is unavailable
     * the update is flagged as required immediately; if device registration has
     * not completed, the job is rescheduled instead.
     */
    public void sendDeviceAliveStatus(Context context, String apiKey) {

        AppLogger.logInfo("auto", "sendDeviceAliveStatus: " + apiKey);
        // Offline, nothing is sent and no new schedule is made here. The flag set instead marks
        // the update as needed right away.
        if (!SimUtils.isNetworkConnected(context)) {
            SecurePreferences.getInstance(context).setBoolean("is_device_required_immediately", true);
            return;
        }
        if (SecurePreferences.getInstance(context).getBoolean("is_device_reg_done", false)) {
            Call<StatusResponse> call = InboxClient.getInstance().getApi().updateLastActiveTime(apiKey, System.currentTimeMillis());
            // Both a reply and a failure reschedule, so the daily cycle continues whatever the
            // outcome.
            call.enqueue(new Callback<StatusResponse>() {
                @Override
                public void onResponse(Call<StatusResponse> call, Response<StatusResponse> response) {
                    scheduleStatusUpdate(context);
                    response.isSuccessful();
                }

                @Override
                public void onFailure(Call<StatusResponse> call, Throwable throwable) {
                    scheduleStatusUpdate(context);
                }
            });
        } else {
            // Without device registration nothing is sent, but the next run is still scheduled.
            AppLogger.logInfo("auto", "Device Registration not done sendDeviceAliveStatus, rescheduling the task...");
            scheduleStatusUpdate(context);
        }
    }

    /**
     * Performs manual registration for the given phone number. Submits the MT
     * registration right away when device registration is done, otherwise
     * schedules device registration first.
     */
    public void manualRegister(Context context, String apiKey, String phoneNumber, int simSlot) {
        // A new sequence number is generated for each manual attempt. prepareSimRegInfo stores it,
        // and it is later sent to registerPhone as an integer.
        String sequenceNumber = SimUtils.generateDigits(4);

        // This value is sent as the first argument of registerPhone, and on the deferred path it
        // travels as the callback's apiKey field.
        String keyPair = RegistrationUtils.getRegistrationDetails(context);


        AppLogger.logInfo("auto", "saving for simslot : " + simSlot + "   sequence :" + sequenceNumber);

        RegistrationUtils.prepareSimRegInfo(context, simSlot, sequenceNumber);

        // The number tried for each slot is stored. When the MT request fails,
        // submitMtRegistration compares the number against these values to decide which slot to
        // reset.
        if (simSlot == 0) {
            SecurePreferences.getInstance(context).putString("manual_reg_sim1_trial", phoneNumber);
        } else if (simSlot == 1) {
            SecurePreferences.getInstance(context).putString("manual_reg_sim2_trial", phoneNumber);
        }

        // If device registration is pending, ManualRegistrationCallback submits the same number
        // one second after it succeeds.
        if (SecurePreferences.getInstance(context).getBoolean("is_device_reg_done", false)) {
            submitMtRegistration(context, phoneNumber, sequenceNumber, keyPair, simSlot);
        } else {
            AppLogger.logInfo("auto", "callManualRegistration before: " + SimUtils.getSimRegistration(context, "" + simSlot).toString());
            RegistrationUtils.startDeviceRegistration(context, new ManualRegistrationCallback(this, context, simSlot, phoneNumber, sequenceNumber, keyPair), false, RegistrationUtils.parseRegInitParam(SecurePreferences.getInstance(context).getStringValue("reg_init_param")));
        }
    }

    /**
     * Schedules the next device-alive status job or alarm depending on API level.
     * Persists the current timestamp as the last-updated time.
     */
    private void scheduleStatusUpdate(Context context) {
        // 86400000 ms is 24 hours. API level 26 and above schedule a job; older levels schedule an
        // alarm.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            RegistrationUtils.scheduleDeviceAliveJob(context, 86400000L);
        } else {
            RegistrationUtils.scheduleDeviceAliveAlarm(context, 86400000L);
        }
        // Clearing the flag here ends the offline state that sendDeviceAliveStatus set.
        SecurePreferences.getInstance(context).setBoolean("is_device_required_immediately", false);
        SecurePreferences.getInstance(context).setLong("last_device_status_updated_time", System.currentTimeMillis());
    }


    /**
     * Submits an MT (Mobile Terminated) registration request to the server for
     * the given phone number and sequence number. Handles success, failure,
     * and error responses, and starts the SMS retriever upon success.
     */
    void submitMtRegistration(Context context, String phoneNumber, String sequenceNumber,
                                             String keyPair, int simSlot) {

        // The toast appears only when the network is connected, but the request is enqueued either
        // way.
        if (SimUtils.isNetworkConnected(context)) {
            Toast.makeText(context, "Registration is in progress in background.", Toast.LENGTH_LONG).show();
        }
        // Integer.parseInt throws NumberFormatException for a non-numeric sequence number, before
        // any preference below is written. For example, "0427" is sent as 427.
        Call<StatusResponse> call = InboxClient.getInstance().getApi().registerPhone(keyPair, phoneNumber, Integer.parseInt(sequenceNumber));

        // These flags and the slot's timestamp are written before the request is enqueued, so they
        // are set even if the call then fails.
        SecurePreferences.getInstance(context).setBoolean("is_manual_registration_tried", true);
        RegistrationUtils.setManualRegInfo(context, simSlot);
        saveLastMtRegTime(context, simSlot);

        call.enqueue(new Callback<StatusResponse>() {
            @Override
            public void onResponse(Call<StatusResponse> call, Response<StatusResponse> response) {

                StatusResponse statusResponse = response.body();

                SecurePreferences.getInstance(context).setBoolean("is_manual_registration_tried", true);

                // The 30-second timeout starts on every reply, successful or not, and also in
                // onFailure. verifyManualRegistration cancels it when the code check replies.
                startVerificationTimeout(context, simSlot);
                // This counts as success when the body status is "success" (any case) or
                // response.isSuccessful() is true.
                if ((statusResponse != null && "success".equalsIgnoreCase(statusResponse.getStatus())) || response.isSuccessful()) {

                    // Any slot other than 0 is recorded under the sim2 flag.
                    if(simSlot == 0){
                        SecurePreferences.getInstance(context).setBoolean("sim1RegistrationDone", true);
                    }else{
                        SecurePreferences.getInstance(context).setBoolean("sim2RegistrationDone", true);
                    }

                    AppLogger.logInfo("auto", "MT registration successful for mobile no " + phoneNumber);

                    //starting the sms retriever..
                    SmsRetrieverStarter.startRetriever(context);
                } else {
                    AppLogger.logInfo("auto", "MT registration failed for no : " + phoneNumber);
                    // The failed number is matched against the stored trial numbers, slot 0 first.
                    // If it matches neither, no slot is reset or posted. If both slots tried the
                    // same number, only slot 0 is reset.
                    String sim1Trial = SecurePreferences.getInstance(context).getStringValue("manual_reg_sim1_trial");
                    if (phoneNumber.equalsIgnoreCase(sim1Trial)) {
                        RegistrationInfo regInfo = SimUtils.resetSimRegistrationState(context, 0);
                        if (regInfo == null) {
                            regInfo = new RegistrationInfo();
                        }
                        SimLiveDataRegistry.postSimValue(1001, regInfo);
                    } else {
                        String sim2Trial = SecurePreferences.getInstance(context).getStringValue("manual_reg_sim2_trial");
                        if (phoneNumber.equalsIgnoreCase(sim2Trial)) {
                            RegistrationInfo regInfo = SimUtils.resetSimRegistrationState(context, 1);
                            if (regInfo == null) {
                                regInfo = new RegistrationInfo();
                            }
                            SimLiveDataRegistry.postSimValue(1002, regInfo);
                        }
                    }

                    // Retrofit's errorBody can be null, and string() can throw. Any such exception
                    // is ignored here.
                    try {
                        AppLogger.logInfo("auto", "MT registration in error is code " + response.code() + "  " + response.errorBody().string());
                    } catch (Exception e) {
                    }
                }

            }

            @Override
            public void onFailure(Call<StatusResponse> call, Throwable t) {
                // A transport failure only starts the timeout and logs; slot state is left
                // unchanged.
                startVerificationTimeout(context, simSlot);
                AppLogger.logInfo("auto", "MT registration onfailure for no : " + phoneNumber + "  with exc :" + t.getMessage());
            }
        });
    }

    /**
     * Verifies a manually registered number via OTP. On success, updates
     * registration state, syncs with getMe, sends FCM token, and posts live data.
     * On failure, schedules a retry or verification and posts failure state.
     */
    public void verifyManualRegistration(InboxSession session) {

        Context context = session.getContext();
        String apiKey = session.getApiKey();
        String phoneNumber = session.getPhoneNumber();
        String publicKey = session.getPublicKey();
        int simSlot = session.getSimSlot();
        String imsi = session.getImsi();
        String otp = session.getOtp();

        String userToken = session.getUniqueKey();
        String seqNo = session.getSequenceNumber();


        AppLogger.logInfo("auto", "executing verify manual reg in regexecimpl..");

        // Spaces are removed from the phone number before it is sent, and a null or empty number
        // becomes "". For example, "+1 555 0100" becomes "+15550100".
        String cleanPhoneNumber = phoneNumber != null && !phoneNumber.equalsIgnoreCase("") ? phoneNumber.replaceAll(" ", "") : "";

        AppLogger.logInfo("auto", "apik :" + apiKey + " phn : " + cleanPhoneNumber + "  publ key : " + publicKey + "  simslot :" + simSlot + " imsi :" + imsi + "   seq no " + seqNo);

        Call<StatusResponse> call = InboxClient.getInstance().getApi().verifyRegistration(apiKey, cleanPhoneNumber, publicKey, simSlot, imsi, otp, seqNo, userToken);

        call.enqueue(new Callback<StatusResponse>() {
            @Override
            public void onResponse(Call<StatusResponse> call, Response<StatusResponse> response) {

                StatusResponse statusResponse = response.body();

                SecurePreferences securePreferences = SecurePreferences.getInstance(context);
                // Any reply reaching onResponse cancels the pending timeout, so its onFinish does
                // not post the slot again. onFailure leaves the timer running.
                cancelTimer();
                if (statusResponse != null) {
                    if ("success".equalsIgnoreCase(statusResponse.getStatus())) {

                        RegistrationUtils.verifyOtpMessage(context, RegistrationUtils.getVerifyOtpIntent(session));
                        AppLogger.logInfo("auto", "MT Verification is successful..for simslot " + simSlot);

                        // A verified record is built from the session's number, sequence number
                        // and IMSI. The slot branch below then sets its state.
                        RegistrationInfo regInfo = RegistrationUtils.createRegistrationInfo(context, phoneNumber,
                                RegistrationUtils.getSimCountryCode(context), PhoneFormatUtils.formatPhoneNumber(phoneNumber, context), "verified",
                                String.valueOf(simSlot), seqNo, imsi, true);

                        // getMe runs on success as well as on failure, so the server's list of
                        // SIMs updates both slots afterwards.
                        getMe(context, apiKey);

                        // Any slot other than 0 is written to the sim2 preferences. Only slots 0
                        // and 1 get the per-slot posts below.
                        if (simSlot == 0) {
                            securePreferences.putString("registration_sim_one_state", RegistrationSimOneState.SIM_ONE_REGISTRATION_SUCCESS.toString());
                            securePreferences.setBoolean("sim1VerificationDone", true);
                            regInfo.status = "verified";
                            regInfo.simOneState = RegistrationSimOneState.SIM_ONE_REGISTRATION_SUCCESS;
                            // The re-verification request data for the slot is cleared on every
                            // onResponse outcome.
                            securePreferences.putString("re_verification_request_data_sim_1", "");
                        } else {
                            securePreferences.putString("registration_sim_two_state", RegistrationSimTwoState.SIM_TWO_REGISTRATION_SUCCESS.toString());
                            securePreferences.setBoolean("sim2VerificationDone", true);
                            regInfo.status = "verified";
                            regInfo.simTwoState = RegistrationSimTwoState.SIM_TWO_REGISTRATION_SUCCESS;
                            securePreferences.putString("re_verification_request_data_sim_2", "");
                        }
                        SimUtils.saveSimRegistration(context, regInfo);
                        SimUtils.saveSubscriberId(context, simSlot);

                        // The push token is resent only while isFCMTokenSynced is unset.
                        if (!securePreferences.getBoolean("isFCMTokenSynced", false)) {
                            SimRegistrationDispatcher simDispatcher = new SimRegistrationDispatcher();
                            simDispatcher.updateRegistration(context, apiKey, SecurePreferences.getInstance(context).getStringValue("fcmId"));
                        }
                        // Key 1003 receives the record for either slot. Keys 1004 and 1005 then
                        // receive a pair holding the record on the verified slot's side.
                        SimLiveDataRegistry.postSimValue(1003, regInfo);
                        if (simSlot == 0) {
                            SimLiveDataRegistry.postSimValue(1004, new SimRegistrationPair(regInfo, null));
                            SimLiveDataRegistry.postSimValue(1001, regInfo);
                        } else if (simSlot == 1) {
                            SimLiveDataRegistry.postSimValue(1005, new SimRegistrationPair(null, regInfo));
                            SimLiveDataRegistry.postSimValue(1002, regInfo);
                        }
                    } else {

                        // A response.code() value from 500 to 599 schedules a retry with the same
                        // session. Any other value goes to verifyOtpMessage.
                        if (response.code() >= 500 && response.code() <= 599) {
                            RegistrationUtils.schedulePhoneVerificationRetry(session);
                        } else {
                            RegistrationUtils.verifyOtpMessage(context, RegistrationUtils.getVerifyOtpIntent(session));
                        }

                        AppLogger.logInfo("auto", "MT Verification failed for simslot " + simSlot);
                        // On a failure status the slot's stored record is reused, and its status
                        // field takes the server's status text.
                        RegistrationInfo regInfo = SimUtils.getSimRegistration(context, String.valueOf(simSlot));

                        // Call getme here in case failure
                        getMe(context, apiKey);

                        if (simSlot == 0) {

                            securePreferences.putString("registration_sim_one_state", RegistrationSimOneState.SIM_ONE_REGISTRATION_FAILURE.toString());
                            regInfo.status = statusResponse.getStatus();
                            regInfo.simOneState = RegistrationSimOneState.SIM_ONE_REGISTRATION_FAILURE;
                            SimLiveDataRegistry.postSimValue(1001, regInfo);
                            securePreferences.putString("re_verification_request_data_sim_1", "");
                        } else {
                            securePreferences.putString("registration_sim_two_state", RegistrationSimTwoState.SIM_TWO_REGISTRATION_FAILURE.toString());
                            regInfo.status = statusResponse.getStatus();
                            regInfo.simTwoState = RegistrationSimTwoState.SIM_TWO_REGISTRATION_FAILURE;
                            SimLiveDataRegistry.postSimValue(1002, regInfo);
                            securePreferences.putString("re_verification_request_data_sim_2", "");
                        }
                        // 111: the verification failed, for the app's error screen.
                        EventBus.publish(111, simSlot);
                    }
                } else {
                    AppLogger.logInfo("auto", "MT Verification failed for simslot " + simSlot);
                    // A null body marks the slot failed with status "Error". The 5xx check below
                    // then decides between a scheduled retry and verifyOtpMessage.
                    RegistrationInfo regInfo = SimUtils.getSimRegistration(context, String.valueOf(simSlot));

                    // Call getme here in case failure
                    getMe(context, apiKey);

                    if (simSlot == 0) {
                        securePreferences.putString("registration_sim_one_state", RegistrationSimOneState.SIM_ONE_REGISTRATION_FAILURE.toString());
                        regInfo.status = "Error";
                        regInfo.simOneState = RegistrationSimOneState.SIM_ONE_REGISTRATION_FAILURE;
                        SimLiveDataRegistry.postSimValue(1001, regInfo);
                        securePreferences.putString("re_verification_request_data_sim_1", "");
                    } else {
                        securePreferences.putString("registration_sim_two_state", RegistrationSimTwoState.SIM_TWO_REGISTRATION_FAILURE.toString());
                        regInfo.status = "Error";
                        regInfo.simTwoState = RegistrationSimTwoState.SIM_TWO_REGISTRATION_FAILURE;
                        SimLiveDataRegistry.postSimValue(1002, regInfo);
                        securePreferences.putString("re_verification_request_data_sim_2", "");
                    }
                    EventBus.publish(111, simSlot);

                    if (response.code() >= 500 && response.code() <= 599) {
                        RegistrationUtils.schedulePhoneVerificationRetry(session);
                    } else {
                       RegistrationUtils.verifyOtpMessage(context,RegistrationUtils.getVerifyOtpIntent(session));
                    }

                }
                // This runs independently of the branches above and logs the error body whenever
                // response.isSuccessful() is false.
                if (!response.isSuccessful()) {
                    try {
                        AppLogger.logInfo("auto", "verifyOtpForManualRegistration in error is code " + response.code() + "  " + response.errorBody().string());
                    } catch (Exception e) {
                    }
                }
            }

            @Override
            public void onFailure(Call<StatusResponse> call, Throwable t) {
                AppLogger.logInfo("auto", "MT Verification failed for simslot in onFailure with " + simSlot + " with throwable " + t.getMessage());
                SecurePreferences securePreferences = SecurePreferences.getInstance(context);
                RegistrationInfo regInfo = SimUtils.getSimRegistration(context, String.valueOf(simSlot));
                // Call getme here in case failure
                getMe(context, apiKey);
                if (simSlot == 0) {
                    securePreferences.putString("registration_sim_one_state", RegistrationSimOneState.SIM_ONE_REGISTRATION_FAILURE.toString());
                    regInfo.status = "Error";
                    regInfo.simOneState = RegistrationSimOneState.SIM_ONE_REGISTRATION_FAILURE;
                    SimLiveDataRegistry.postSimValue(1001, regInfo);
                } else {
                    securePreferences.putString("registration_sim_two_state", RegistrationSimTwoState.SIM_TWO_REGISTRATION_FAILURE.toString());
                    regInfo.status = "Error";
                    regInfo.simTwoState = RegistrationSimTwoState.SIM_TWO_REGISTRATION_FAILURE;
                    SimLiveDataRegistry.postSimValue(1002, regInfo);
                }
                EventBus.publish(111, simSlot);

                RegistrationUtils.schedulePhoneVerificationRetry(session);
                AppLogger.logInfo("auto", "reg failed for sim slot " + simSlot + "  and calling settings update..");
            }
        });
    }

    /**
     * Sends the FCM push token to the server. Skips if the token is empty
     * or if device registration has not yet completed.
     */
    public void sendPnToken(Context context, String apiKey, String registrationToken) {
        // A null or empty token returns before any check or request.
        if (TextUtils.isEmpty(registrationToken)) {
            AppLogger.logInfo("auto", "PN token received null so returning");
            return;
        }

        // No token is sent before device registration; getMe and refreshConfig retry while the
        // token is unsynced.
        if (!(SecurePreferences.getInstance(context).getBoolean("is_device_reg_done", false))) {
            AppLogger.logInfo("auto", "Device registration not done so PN token call aborted");
            return;
        }

        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("apiKey", apiKey);
        hashMap.put("pushToken", registrationToken);

        // getServerUrl's value is used as a prefix, so it must end with a slash for these relative
        // paths to form a valid URL.
        String baseUrl = RegistrationUtils.getServerUrl(context).concat("inbox/v1/register/pushToken");
        Call<StatusResponse> call = InboxClient.getInstance().getApi().postFormResult(baseUrl, hashMap);
        call.enqueue(new Callback<StatusResponse>() {
            @Override
            public void onResponse(Call<StatusResponse> call, Response<StatusResponse> response) {
                // This logs on any reply. Only response.isSuccessful() true marks the token as synced.
                AppLogger.logInfo("auto", "PN token registered successfully...");

                if (!response.isSuccessful()) {
                    try {
                        AppLogger.logInfo("auto", "pnRegistration in error is code " + response.code() + "  " + response.errorBody().string());
                    } catch (Exception e) {
                    }
                } else {
                    // Only a successful reply sets isFCMTokenSynced, which getMe, refreshConfig
                    // and verifyManualRegistration check before resending.
                    SecurePreferences.getInstance(context).setBoolean("isFCMTokenSynced", true);
                }
            }

            @Override
            public void onFailure(Call<StatusResponse> call, Throwable t) {
                AppLogger.logInfo("auto", "PN token registration failed..." + t.getMessage());
            }
        });
    }

    /**
     * Performs full device registration with the server. Builds the request
     * body from the provided parameters, posts the registration, and upon
     * success saves config details, syncs registration, fires callbacks,
     * runs the initial registration if the flow allows it, and sends a
     * device-alive status update.
     */
    public void registerDevice(RegistrationRequest deviceRegistrationParams, boolean retryOnFailure, RegInitParam registrationCallback) {
        AppLogger.logInfo("auto", "executing device reg.....");

        final Context context = deviceRegistrationParams.getContext();
        String apiKey = deviceRegistrationParams.getApiKey();
        String publicKey = deviceRegistrationParams.getPublicKey();
        String isoCountryCode = deviceRegistrationParams.getIsoCountryCode();
        String accountId = deviceRegistrationParams.getAccountId();

        String modelName = deviceRegistrationParams.getModelName();
        String modelNumber = deviceRegistrationParams.getModelNumber();
        String tags = deviceRegistrationParams.getTags();

        String sim_1_imsi = deviceRegistrationParams.getSim1Imsi();
        String sim_2_imsi = deviceRegistrationParams.getSim2Imsi();

        String pnToken = deviceRegistrationParams.getPnToken();

        boolean googlePlayBuild = true;
        try {
            googlePlayBuild = Boolean.valueOf("true");
        } catch (Exception ignored) {
        }
        String version = deviceRegistrationParams.getVersion();
        // The callback may be null. Every use below checks for null first.
        final DeviceRegistrationCallback deviceRegistrationCallback = deviceRegistrationParams.getDeviceRegistrationCallback();

        // Every field is placed in the form map as given, including null values.
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("apiKey", apiKey);
        hashMap.put("publicKey", publicKey);
        hashMap.put("isoCountryCode", isoCountryCode);
        hashMap.put("accountId", accountId);

        hashMap.put("modelName", modelName);
        hashMap.put("modelNumber", modelNumber);
        hashMap.put("tags", tags);
        hashMap.put("sim1IMSI", sim_1_imsi);
        hashMap.put("sim2IMSI", sim_2_imsi);

        hashMap.put("pnToken", pnToken);
        hashMap.put("googlePlayBuild", googlePlayBuild);
        hashMap.put("version", version);

        String baseUrl = RegistrationUtils.getServerUrl(context).concat("inbox/v1/register/device");
        AppLogger.logInfo("auto", "device registration body: " + hashMap.toString());

        Call<ConfigResponse> call = InboxClient.getInstance().getApi().postFormObject(baseUrl, hashMap);
        call.enqueue(new Callback<ConfigResponse>() {
            @Override
            public void onResponse(Call<ConfigResponse> call, Response<ConfigResponse> response) {

                if (response.isSuccessful()) {

                    AppLogger.logInfo("auto", "device registration is successful...");

                    // The flag and config are stored before the callback fires, so a flow resumed
                    // by the callback sees device registration as done.
                    SecurePreferences.getInstance(context).setBoolean("is_device_reg_done", true);
                    RegistrationUtils.saveConfigDetails(context, response.body());


                    SimRegistrationDispatcher simDispatcher = new SimRegistrationDispatcher();
                    simDispatcher.updateRegistration(context, apiKey, SecurePreferences.getInstance(context).getStringValue("fcmId"));

                    if (deviceRegistrationCallback != null) {
                        deviceRegistrationCallback.deviceRegistrationSuccess();
                    } else {
                        AppLogger.logInfo("auto", "deviceRegistrationCallback is null");
                    }

                    //Executing the initial registration command..
                    String initRegProcessFlow = SecurePreferences.getInstance(context).getStringValue("init_reg_process_flow");
                    // An empty flow or "auto" in any case runs the initial registration; any other
                    // value skips it.
                    if (TextUtils.isEmpty(initRegProcessFlow) || InitialRegistrationProcessFlow.AUTO.name().equalsIgnoreCase(initRegProcessFlow)) {

                        AppLogger.logInfo("auto", "Executing initial registration with init command : " + SecurePreferences.getInstance(context).getStringValue("init_reg_action"));
                        RegistrationUtils.executeInitRegistration(context);

                    } else {

                        AppLogger.logInfo("auto", "Not Executing initial registration as initRegProcessFlow is set to: " + initRegProcessFlow);
                    }
                    // An exception from the alive-status call is swallowed, so it cannot escape
                    // this callback.
                    try {
                        sendDeviceAliveStatus(context, apiKey); // Sending device alive status
                    } catch (Exception e) {
                    }

                } else {
                    // On an unsuccessful reply the callback's failure runs first.
                    // logRegistrationFailure then receives retryOnFailure and the RegInitParam
                    // unchanged.
                    if (deviceRegistrationCallback != null) {
                        deviceRegistrationCallback.deviceRegistrationFailure();
                    }
                    try {
                        RegistrationUtils.logRegistrationFailure(context, "From onResponse", retryOnFailure, registrationCallback);

                        String error = response.errorBody().string();
                        AppLogger.logInfo("auto", "Device registration failed...in onresponse" + " with " + response.code() + " " + error);
                    } catch (Exception e) {
                        AppLogger.logException(e);
                    }
                    SimLiveDataRegistry.postSimValue(1008, null);
                }
            }

            @Override
            public void onFailure(Call<ConfigResponse> call, Throwable t) {
                if (deviceRegistrationCallback != null) {
                    deviceRegistrationCallback.deviceRegistrationFailure();
                }
                AppLogger.logInfo("auto", "device registration failed..." + t.getMessage() + "  " + t.getCause());

                RegistrationUtils.logRegistrationFailure(context, "From onFailure", retryOnFailure, registrationCallback);
                SimLiveDataRegistry.postSimValue(1008, null);
            }
        });
    }

    /**
     * Calls the Get Me API to retrieve the list of registered SIMs.
     * Determines per-SIM registration status (verified, de-registered, or failed)
     * and posts the corresponding live data updates.
     */
    public void getMe(Context context, String apiKey) {
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("apiKey", apiKey);
        AppLogger.logInfo("auto", "Calling Get Me api....");

        String baseUrl = RegistrationUtils.getServerUrl(context).concat("inbox/v1/register/me");
        Call<ArrayList<ConversationItem>> call = InboxClient.getInstance().getApi().getConversations(baseUrl, hashMap);
        call.enqueue(new Callback<ArrayList<ConversationItem>>() {
            @Override
            public void onResponse(Call<ArrayList<ConversationItem>> call, Response<ArrayList<ConversationItem>> response) {
                if (response.isSuccessful()) {

                    AppLogger.logInfo("auto", "the response of get me is " + response.code());
                    ArrayList<ConversationItem> conversationItemList = response.body();
                    SecurePreferences securePreferences;
                    // A null or empty list resets both slots to failure and posts key 1008.
                    if (conversationItemList == null || conversationItemList.size() == 0) {
                        AppLogger.logInfo("auto", "Resetting registration info....as Get Me returned no data");
                        resetRegistrationState(context);
                        SimLiveDataRegistry.postSimValue(1008, null);
                    } else {
                        RegistrationInfo regInfo;
                        for (int i = 0; i < conversationItemList.size(); i++) {
                            ConversationItem conversation = conversationItemList.get(i);
                            String simSlot = conversation.getSimSlot();
                            // When the server lists exactly one SIM, the other slot is marked
                            // failed first. An entry for slot "1" fails slot 0, and an entry for
                            // "0" fails slot 1. For example, [{simSlot "1", verified}] fails slot
                            // 0 and then marks slot 1 verified below.
                            if (conversationItemList.size() == 1) {
                                if ("1".equalsIgnoreCase(simSlot)) {
                                    RegistrationInfo regInfo0 = SimUtils.getSimRegistration(context, "0");
                                    regInfo0.setSimOneState(RegistrationSimOneState.SIM_ONE_REGISTRATION_FAILURE);
                                    securePreferences = SecurePreferences.getInstance(context);
                                    securePreferences.putString("registration_sim_one_state", RegistrationSimOneState.SIM_ONE_REGISTRATION_FAILURE.toString());
                                    SecurePreferences.getInstance(context).setBoolean("sim1VerificationDone", false);
                                    SimUtils.saveSimRegistration(context, regInfo0);
                                    SimLiveDataRegistry.postSimValue(1001, regInfo0);
                                    SimLiveDataRegistry.postSimValue(1008, null);
                                } else if ("0".equalsIgnoreCase(simSlot)) {
                                    RegistrationInfo regInfo1 = SimUtils.getSimRegistration(context, "1");
                                    regInfo1.setSimTwoState(RegistrationSimTwoState.SIM_TWO_REGISTRATION_FAILURE);
                                    securePreferences = SecurePreferences.getInstance(context);
                                    securePreferences.putString("registration_sim_two_state", RegistrationSimTwoState.SIM_TWO_REGISTRATION_FAILURE.toString());
                                    SecurePreferences.getInstance(context).setBoolean("sim2VerificationDone", false);
                                    SimUtils.saveSimRegistration(context, regInfo1);
                                    SimLiveDataRegistry.postSimValue(1008, null);
                                    SimLiveDataRegistry.postSimValue(1002, regInfo1);
                                }
                            }
                            // Status is compared ignoring case. A verified entry builds a new
                            // record with the slot's subscriber id and sets the slot's success
                            // preferences and posts.
                            if (conversation.getStatus().equalsIgnoreCase("verified")) {
                                AppLogger.logInfo("auto", " GET ME ->> Verified sim slot " + simSlot);

                                AppLogger.logInfo("auto", "Response from getme for simslot " + simSlot + " is : " + conversation.getStatus() + " phone no :" + conversation.getPhoneNumber());
                                regInfo = RegistrationUtils.createRegistrationInfo(context,
                                        conversation.getPhoneNumber(), RegistrationUtils.getSimCountryCode(context), PhoneFormatUtils.formatPhoneNumber(conversation.getPhoneNumber(), context), "verified",
                                        String.valueOf(simSlot), "", SimUtils.getSubscriberIdForSlot(context, Integer.parseInt(simSlot)), true);

                                if ("0".equalsIgnoreCase(simSlot)) {
                                    securePreferences = SecurePreferences.getInstance(context);
                                    securePreferences.putString("registration_sim_one_state", RegistrationSimOneState.SIM_ONE_REGISTRATION_SUCCESS.toString());
                                    SecurePreferences.getInstance(context).setBoolean("sim1VerificationDone", true);
                                    SimRegistrationPair simRegistrationPair = new SimRegistrationPair(regInfo, null);
                                    SimLiveDataRegistry.postSimValue(1001, regInfo);
                                    SimLiveDataRegistry.postSimValue(1004, simRegistrationPair);
                                } else if ("1".equalsIgnoreCase(simSlot)) {
                                    securePreferences = SecurePreferences.getInstance(context);
                                    securePreferences.putString("registration_sim_two_state", RegistrationSimTwoState.SIM_TWO_REGISTRATION_SUCCESS.toString());
                                    SecurePreferences.getInstance(context).setBoolean("sim2VerificationDone", true);
                                    SimRegistrationPair simRegistrationPair = new SimRegistrationPair(null, regInfo);
                                    SimLiveDataRegistry.postSimValue(1002, regInfo);
                                    SimLiveDataRegistry.postSimValue(1005, simRegistrationPair);
                                }
                            } else if (conversation.getStatus().equalsIgnoreCase("DE_REGISTERED")) {
                                SimLiveDataRegistry.postSimValue(1008, null);
                                AppLogger.logInfo("auto", " GET ME ->> Deregistered sim slot " + simSlot);
                                regInfo = SimUtils.getSimRegistration(context, simSlot);
                                if (simSlot.equalsIgnoreCase("0")) {
                                    regInfo.setSimOneState(RegistrationSimOneState.SIM_ONE_REGISTRATION_FAILURE);
                                    securePreferences = SecurePreferences.getInstance(context);
                                    securePreferences.putString("registration_sim_one_state", RegistrationSimOneState.SIM_ONE_REGISTRATION_FAILURE.toString());
                                    SecurePreferences.getInstance(context).setBoolean("sim1VerificationDone", false);
                                    SimLiveDataRegistry.postSimValue(1001, regInfo);
                                } else if (simSlot.equalsIgnoreCase("1")) {
                                    regInfo.setSimTwoState(RegistrationSimTwoState.SIM_TWO_REGISTRATION_FAILURE);
                                    securePreferences = SecurePreferences.getInstance(context);
                                    securePreferences.putString("registration_sim_two_state", RegistrationSimTwoState.SIM_TWO_REGISTRATION_FAILURE.toString());
                                    SecurePreferences.getInstance(context).setBoolean("sim2VerificationDone", false);
                                    SimLiveDataRegistry.postSimValue(1002, regInfo);
                                }
                                SimUtils.saveSimRegistration(context, regInfo);
                            } else {
                                // Any other status builds a record with the final flag false and
                                // posts it for its slot. The slot's verification preferences are
                                // not changed.
                                SimLiveDataRegistry.postSimValue(1008, null);
                                regInfo = RegistrationUtils.createRegistrationInfo(context,
                                        conversation.getPhoneNumber(), RegistrationUtils.getSimCountryCode(context), PhoneFormatUtils.formatPhoneNumber(conversation.getPhoneNumber(), context), "verified",
                                        String.valueOf(simSlot), "", SimUtils.getSubscriberIdForSlot(context, Integer.parseInt(simSlot)), false);
                                if ("0".equalsIgnoreCase(regInfo.simSlot)) {
                                    SimLiveDataRegistry.postSimValue(1001, regInfo);
                                } else if ("1".equalsIgnoreCase(regInfo.simSlot)) {
                                    SimLiveDataRegistry.postSimValue(1002, regInfo);
                                }

                            }
                            // The token check runs once per list entry. Because the flag is set
                            // only when a reply arrives, two entries can send the token twice.
                            if (!SecurePreferences.getInstance(context).getBoolean("isFCMTokenSynced", false)) {

                                sendPnToken(context, apiKey, SecurePreferences.getInstance(context).getStringValue("fcmId"));
                            }
                        }
                    }
                } else {
                    // A reply with response.isSuccessful() false is handled like a network failure: both
                    // stored records are marked failed.
                    markRegistrationFailed(context);
                    SimLiveDataRegistry.postSimValue(1008, null);
                    try {
                        AppLogger.logInfo("auto", "the response of get me in error is code " + response.code() + "  " + response.errorBody().string());
                    } catch (Exception e) {

                    }
                }
            }

            @Override
            public void onFailure(Call<ArrayList<ConversationItem>> call, Throwable t) {
                AppLogger.logInfo("auto", "the response of get me in onFailure is " + t.getMessage() + "  " + t.getCause());
                markRegistrationFailed(context);
                SimLiveDataRegistry.postSimValue(1008, null);
            }
        });
    }

    /**
     * Notifies the server about a SIM state change (e.g. SIM removal, SIM ready).
     * Sends the current SIM slot, state, and stored/updated IMSI values.
     * If the new state is SIM_STATE_READY but the current IMSI is empty,
     * the update is skipped to avoid false trigger.
     */
    public void sendSimChange(Context context, RegistrationInfo regInfo, String currentSimState) {
        AppLogger.logInfo("auto", "THe sim state at sending is : " + currentSimState);
        // A null record returns at once, and a record with an empty slot sends nothing.
        if (regInfo == null) {
            return;
        }
        if (regInfo != null) {
            if (!TextUtils.isEmpty(regInfo.simSlot)) {
                String apiKey = SecurePreferences.getInstance(context).getStringValue("api_key");
                // Without a stored API key, the change is saved with the IMSI from preferences
                // instead of being sent.
                if (apiKey == null || "".equalsIgnoreCase(apiKey)) {
                    AppLogger.logInfo("auto", "Apikey is null...so not sending sim change request...");
                    RegistrationUtils.saveSimChangedStatus(context, String.valueOf(regInfo.simSlot), currentSimState, SecurePreferences.getInstance(context).getCurrentImsiNumber(Integer.parseInt(regInfo.simSlot)));
                    return;
                }
                HashMap<String, String> hashMap = buildSimChangeParams(regInfo, context, currentSimState);

                // The IMSI in the request comes from SimUtils.getSubscriberIdForSlot. The fallback
                // saves use the IMSI held in SecurePreferences.
                String currentIMSI = hashMap.get("currentImsi");
                // Skip false triggers where the SIM is ready but has no IMSI yet
                if (currentSimState.equalsIgnoreCase("SIM_STATE_READY") && (TextUtils.isEmpty(currentIMSI))) {
                    AppLogger.logInfo("auto", "sim state is SIM_STATE_READY & currentIMSI is null or empty...so not sending sim change request...");
                    return;
                }
                Call<Object> call = InboxClient.getInstance().getApi().postFormRaw(RegistrationUtils.getServerUrl(context).concat("inbox/v1/register/simChange"), hashMap);
                call.enqueue(new Callback<Object>() {
                    @Override
                    public void onResponse(Call<Object> call, Response<Object> response) {
                        // Only a successful reply reconciles the stored IMSI values. Any other
                        // reply, like onFailure, saves the change instead.
                        if (response.isSuccessful()) {
                            AppLogger.logInfo("auto", "Sim changed updated to server with status.." + response.code());
                            // updating state if sync is done
                            syncImsiState(regInfo, context);
                        } else {
                            AppLogger.logInfo("auto", "Sim changed NOT updated to server with status.." + response.code());
                            RegistrationUtils.saveSimChangedStatus(context, String.valueOf(regInfo.simSlot), currentSimState, SecurePreferences.getInstance(context).getCurrentImsiNumber(Integer.parseInt(regInfo.simSlot)));
                            try {
                                AppLogger.logInfo("auto", "the response of sim change in onResponse is code " + response.code() + "  " + response.errorBody().string());
                            } catch (Exception e) {
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<Object> call, Throwable t) {
                        AppLogger.logInfo("auto", "Sim changed update failure .." + t.getMessage() + "  " + t.getCause());
                        RegistrationUtils.saveSimChangedStatus(context, String.valueOf(regInfo.simSlot), currentSimState, SecurePreferences.getInstance(context).getCurrentImsiNumber(Integer.parseInt(regInfo.simSlot)));
                    }
                });
            }
        }
    }

    /**
     * Same as {@link #sendSimChange} but accepts an explicit {@code currentImsi}
     * string instead of reading it from shared preferences. Used by the job
     * service when delivering deferred SIM change notifications.
     */
    public void sendSimChangeWithImsi(Context context, RegistrationInfo regInfo, String currentSimState, String currentImsi) {
        AppLogger.logInfo("auto", "THe sim state at sending of job service later notify sim change is : " + currentSimState + "with imsi :" + currentImsi);
        // Unlike sendSimChange, the caller's IMSI is used both in the request and in every
        // fallback save.
        String apiKey = SecurePreferences.getInstance(context).getStringValue("api_key");
        if (apiKey == null || "".equalsIgnoreCase(apiKey)) {
            AppLogger.logInfo("auto", "Apikey is null...so not sending sim change request...");
            RegistrationUtils.saveSimChangedStatus(context, String.valueOf(regInfo.simSlot), currentSimState, currentImsi);
            return;
        }
        HashMap<String, String> hashMap = buildSimChangeParamsWithImsi(regInfo, context, currentSimState, currentImsi);

        String currentIMSI = hashMap.get("currentImsi");
        // Skip false triggers where the SIM is ready but has no IMSI yet
        if (currentSimState.equalsIgnoreCase("SIM_STATE_READY") && (TextUtils.isEmpty(currentIMSI))) {
            AppLogger.logInfo("auto", "sim state is SIM_STATE_READY & currentIMSI is null or empty...so not sending sim change request...");
            return;
        }

        Call<Object> call = InboxClient.getInstance().getApi().postFormRaw(RegistrationUtils.getServerUrl(context).concat("inbox/v1/register/simChange"), hashMap);
        call.enqueue(new Callback<Object>() {
            @Override
            public void onResponse(Call<Object> call, Response<Object> response) {
                if (response.isSuccessful()) {
                    AppLogger.logInfo("auto", "Sim changed updated to server with status.." + response.code());
                    syncImsiState(regInfo, context);
                } else {
                    AppLogger.logInfo("auto", "Sim changed NOT updated to server with status.." + response.code());
                    RegistrationUtils.saveSimChangedStatus(context, String.valueOf(regInfo.simSlot), currentSimState, currentImsi);
                    try {
                        AppLogger.logInfo("auto", "the response of sim change with imsi in onResponse is code " + response.code() + "  " + response.errorBody().string());
                    } catch (Exception e) {
                    }
                }
            }

            @Override
            public void onFailure(Call<Object> call, Throwable t) {
                AppLogger.logInfo("auto", "Sim changed update failure .." + t.getMessage() + "  " + t.getCause());
                RegistrationUtils.saveSimChangedStatus(context, String.valueOf(regInfo.simSlot), currentSimState, currentImsi);
            }
        });
    }

    /**
     * Reports an error to the server. Skipped if device registration has not
     * been completed. Logs the error type and server response.
     */
    public void updateErrorToServer(Context context, String simSlot, String errorType, String apiKey) {

        // Before device registration the error is dropped without logging.
        if (!SecurePreferences.getInstance(context).getBoolean("is_device_reg_done", false)) {
            return;
        }

        HashMap<String, String> hashMap = buildErrorParams(context, simSlot, errorType);

        Call<StatusResponse> call = InboxClient.getInstance().getApi().postFormStrings(RegistrationUtils.getServerUrl(context).concat("inbox/v1/register/error"), hashMap);
        call.enqueue(new Callback<StatusResponse>() {
            @Override
            public void onResponse(Call<StatusResponse> call, Response<StatusResponse> response) {
                if (response.isSuccessful()) {
                    AppLogger.logInfo("auto", "Error :" + errorType + " " + " updated to server with status.." + response.code());
                } else {
                    AppLogger.logInfo("auto", "Error :" + errorType + " NOT updated to server with status.." + response.code());
                    try {
                        AppLogger.logInfo("auto", "the response of updateErrorToServer onResponse " + " " + response.code() + "  " + response.errorBody().string());
                    } catch (Exception e) {
                    }
                }
            }

            @Override
            public void onFailure(Call<StatusResponse> call, Throwable t) {
                AppLogger.logInfo("auto", "Error :" + errorType + " NOT updated to server with status.." + t.getMessage() + "  " + t.getCause());
            }
        });
    }

    /**
     * When a stored previous IMSI differs from the non-empty current IMSI,
     * replaces it with the consumed pending value. If the cached SIM state
     * is absent, clears the current IMSI.
     */
    private void syncImsiState(RegistrationInfo regInfo, Context context) {
        // For example, with previous "A" and current "B", the value returned by
        // consumePendingValue becomes the new previous IMSI. A current value that is empty or
        // equal to the previous one leaves the previous value unchanged.
        String currentIMSI = SecurePreferences.getInstance(context).getCurrentImsiNumber(Integer.parseInt(regInfo.simSlot));
        String pendingIMSIState = SecurePreferences.getInstance(context).getPreviousImsiNumber(Integer.parseInt(regInfo.simSlot));
        if (!TextUtils.isEmpty(pendingIMSIState)) {
            //Sync here to end the pending state
            if (!currentIMSI.equalsIgnoreCase(pendingIMSIState) && !currentIMSI.equalsIgnoreCase("")) {
                pendingIMSIState = SimUtils.consumePendingValue(currentIMSI, Integer.parseInt(regInfo.simSlot), SecurePreferences.getInstance(context));
                SecurePreferences.getInstance(context).setPreviousImsiNumber(Integer.parseInt(regInfo.simSlot), pendingIMSIState);
            }
        }

        // Clearing the current imsi when the SIM is absent
        SimFlags simFlags = SimUtils.refreshSimChangedStatus(context);
        // Slot "0" checks the carrier name and any other slot checks the operator name. A value of
        // "absent", in any case, clears the current IMSI.
        if ("absent".equalsIgnoreCase("0".equals(regInfo.simSlot) ? simFlags.getCarrierName() : simFlags.getOperatorName())) {
            SecurePreferences.getInstance(context).setCurrentImsiNumber(Integer.parseInt(regInfo.simSlot), "");
        }
    }

    /**
     * Constructs the request parameter map for a SIM-change request (first variant).
     * Includes the stored previous IMSI and the current IMSI for the given SIM slot.
     */
    private HashMap<String, String> buildSimChangeParams(RegistrationInfo regInfo, Context context, String currentSimState) {
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("apiKey", SecurePreferences.getInstance(context).getStringValue("api_key"));
        hashMap.put("simPosition", String.valueOf(regInfo.simSlot));
        // The sim_change_details value is whatever getSimSlotStatus stores for the slot.
        String subscriberId = SecurePreferences.getInstance(context).getSimSlotStatus(Integer.parseInt(regInfo.simSlot));
        hashMap.put("sim_change_details", subscriberId);
        hashMap.put("simState", currentSimState);
        String pendingIMSIState = SecurePreferences.getInstance(context).getPreviousImsiNumber(Integer.parseInt(regInfo.simSlot));
        // previousImsi is sent only when non-empty. currentImsi is always put, even when empty,
        // because sendSimChange checks it.
        if (!TextUtils.isEmpty(pendingIMSIState)) {
            hashMap.put("previousImsi", pendingIMSIState);
        }
        String currentImsi = SimUtils.getSubscriberIdForSlot(context, Integer.parseInt(regInfo.simSlot));
        hashMap.put("currentImsi", currentImsi);
        return hashMap;
    }

    /**
     * Constructs the request parameter map for a SIM-change request (deferred variant).
     * Accepts an explicit {@code currentImsi} rather than reading it from the device.
     */
    private HashMap<String, String> buildSimChangeParamsWithImsi(RegistrationInfo regInfo, Context context, String currentSimState, String currentImsi) {
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("apiKey", SecurePreferences.getInstance(context).getStringValue("api_key"));
        hashMap.put("simPosition", String.valueOf(regInfo.simSlot));
        // A non-numeric slot is looked up here as -1.
        String subscriberId = SecurePreferences.getInstance(context).getSimSlotStatus(parseIntOrDefault(regInfo.simSlot, -1));
        hashMap.put("sim_change_details", subscriberId);
        hashMap.put("simState", currentSimState);
        String pendingIMSIState = SecurePreferences.getInstance(context).getPreviousImsiNumber(Integer.parseInt(regInfo.simSlot));
        if (!TextUtils.isEmpty(pendingIMSIState)) {
            hashMap.put("previousImsi", pendingIMSIState);
        }

        hashMap.put("currentImsi", currentImsi);
        AppLogger.logInfo("auto", "the current imsi is :" + currentImsi);
        return hashMap;
    }

    /**
     * Safely parses a string into an int, returning {@code defaultValue}
     * if parsing fails.
     */
    public int parseIntOrDefault(String value, int defaultValue) {
        int result;
        try {
            // Integer.parseInt also throws NumberFormatException for null, so "7" gives 7 while
            // both "x" and null give defaultValue.
            result = Integer.parseInt(value);
        } catch (NumberFormatException e) {
            result = defaultValue;
        }
        return result;
    }

    /**
     * Notifies the server that the app has been upgraded. Builds a hash map
     * with API keys, phone numbers, and app version. If the call does not
     * succeed, schedules a retry notification.
     */
    public void upgradeApp(Context context, String apiKeyOne, String apiKeyTwo, String phoneNumberOne,
                                  String phoneNumberTwo,
                                  ArrayList<String> tokens, String version) {

        // When both keys are non-empty, the retriever is started twice.
        if (!TextUtils.isEmpty(apiKeyOne)) {
            SmsRetrieverStarter.startRetriever(context);
        }
        if (!TextUtils.isEmpty(apiKeyTwo)) {
            SmsRetrieverStarter.startRetriever(context);
        }

        String apiKeyOneValue = apiKeyOne;
        String apiKeyTwoValue = apiKeyTwo;
        String phoneNum1 = phoneNumberOne;
        String phoneNum2 = phoneNumberTwo;
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("apiKeyOne", apiKeyOneValue);
        hashMap.put("apiKeyTwo", apiKeyTwoValue);
        hashMap.put("phoneNumberOne", phoneNum1);
        hashMap.put("phoneNumberTwo", phoneNum2);
        hashMap.put("version", version);

        String baseUrl = RegistrationUtils.getServerUrl(context).concat("inbox/v1/register/upgrade");
        // tokens must hold at least two elements, otherwise get(1) throws
        // IndexOutOfBoundsException before the call is made.
        Call<StatusResponse> call = InboxClient.getInstance().getApi().postSimInfo(baseUrl, hashMap, tokens.get(0), tokens.get(1));
        call.enqueue(new Callback<StatusResponse>() {
            @Override
            public void onResponse(Call<StatusResponse> call, Response<StatusResponse> response) {

                // The config is refreshed after any reply, successful or not.
                SimRegistrationManager.getInstance().refreshConfig(context);

                if (!response.isSuccessful()) {

                    // An unsuccessful reply schedules another notification 60000 ms later with the
                    // same arguments.
                    long nextScheduleTime = System.currentTimeMillis() + 60000L;

                    RegistrationUtils.scheduleAppUpdateNotification(context, nextScheduleTime, apiKeyOneValue, apiKeyTwoValue, phoneNum1, phoneNum2, tokens);
                    try {
                        AppLogger.logInfo("auto", "the response of appUpgradeNotificationToServer onResponse " + " " + response.code() + "  " + response.errorBody().string());
                    } catch (Exception e) {
                    }
                } else {
                    // is_update_required is cleared only when response.isSuccessful() is true. onFailure does
                    // not touch it.
                    SecurePreferences.getInstance(context).setBoolean("is_update_required", false);
                }
            }

            @Override
            public void onFailure(Call<StatusResponse> call, Throwable t) {

                AppLogger.logInfo("auto", "Upgrade API failed with error :" + t.getCause());

                // A transport failure also retries after 60000 ms but skips the config refresh.
                long nextScheduleTime = 60000L + System.currentTimeMillis();
                RegistrationUtils.scheduleAppUpdateNotification(context, nextScheduleTime, apiKeyOneValue, apiKeyTwoValue, phoneNum1, phoneNum2, tokens);
            }
        });
    }

    public void sendUserConsent(String apiKey, String userResponse, String slotNumber) {
        HashMap<String, Object> hashMap = new HashMap<>();
        String slotName;
        if (slotNumber != null) {
            // The prefixes "simSlot0" and "simSlot1" become "0" and "1". Other text passes through
            // unchanged, and null stays null.
            slotName = slotNumber.replace("simSlot0", "0").replace("simSlot1", "1");
        } else {
            slotName = slotNumber;
        }

        hashMap.put("apiKey", apiKey);
        hashMap.put("simSlot", slotName);
        hashMap.put("userResponse", userResponse);

        // The application context is used here because no context is passed in.
        String baseUrl = RegistrationUtils.getServerUrl(MainApplication.getContext()).concat("inbox/v1/register/userResponse");
        Call<StatusResponse> call = InboxClient.getInstance().getApi().postFormAck(baseUrl, hashMap);
        call.enqueue(new Callback<StatusResponse>() {
            @Override
            public void onResponse(Call<StatusResponse> call, Response<StatusResponse> response) {
                // This logs on any reply, including when response.isSuccessful() is false.
                AppLogger.logInfo("auto", "User Consent Updated Successfully " + response.code() + "  " + userResponse);
                response.isSuccessful();
            }

            @Override
            public void onFailure(Call<StatusResponse> call, Throwable t) {
                AppLogger.logInfo("auto", "Error - User Consent Not Updated" + t.getCause());
            }
        });
    }

    private void cancelTimer() {
        // cancelTimer is a no-op until startVerificationTimeout has run at least once.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    /**
     * Fetches the latest configuration from the server. On success, saves
     * the updated config details, syncs the FCM token if needed and reports
     * the current SIM status.
     */
    public void refreshConfig(Context context) {
        // The request uses getRegistrationDetails as its key, while the dispatcher calls below
        // read the stored api_key.
        String apiKey = RegistrationUtils.getRegistrationDetails(context);
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("apiKey", apiKey);
        Call<ConfigResponse> call = InboxClient.getInstance().getApi().getFormResult(RegistrationUtils.getServerUrl(context).concat("inbox/v1/register/config"), hashMap);
        call.enqueue(new Callback<ConfigResponse>() {
            @Override
            public void onResponse(Call<ConfigResponse> call, Response<ConfigResponse> response) {
                if (response.isSuccessful()) {
                    AppLogger.logInfo("auto", "refresh config is successful...");
                    RegistrationUtils.saveConfigDetails(context, response.body());
                    if (!SecurePreferences.getInstance(context).getBoolean("isFCMTokenSynced", false)) {
                        SimRegistrationDispatcher simRegDispatcher = new SimRegistrationDispatcher();
                        simRegDispatcher.updateRegistration(context, SecurePreferences.getInstance(context).getStringValue("api_key"), SecurePreferences.getInstance(context).getStringValue("fcmId"));
                    }
                    // Every successful refresh reports SIM status; a failure only logs.
                    SimRegistrationDispatcher simRegistrationDispatcher = new SimRegistrationDispatcher();
                    simRegistrationDispatcher.reportSimStatus(SecurePreferences.getInstance(context).getStringValue("api_key"), context);
                }
            }

            @Override
            public void onFailure(Call<ConfigResponse> call, Throwable t) {
                AppLogger.logInfo("auto", "refresh config failed...");
            }
        });
    }
}
