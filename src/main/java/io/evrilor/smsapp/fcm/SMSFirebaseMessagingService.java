/*
 * Receives Firebase Cloud Messaging pushes and routes them: the SoIP SDK sees each payload first,
 * and unless it consumes it, the "sms" JSON entry's recipient is matched against slot 0's
 * registered number, then slot 1's, to choose the slot passed to ConversationRepository.
 * onMessageReceived defers this work until AI SDK initialization reports success or failure. When
 * a slot's registration info has to be rebuilt from saved registration data, a shared flag makes
 * the service notify the server and refresh per-slot registration status afterwards. onNewToken
 * stores each new token and passes it on to registration.
 */
package io.evrilor.smsapp.fcm;

import android.content.Context;
import android.text.TextUtils;

import registration.model.RegistrationInfo;

import app.sim.SimState;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.Gson;
import com.evrilor.registration.enums.OptInOutStatus;
import com.evrilor.registration.registration.RegistrationData;
import com.evrilor.registration.registration.RegistrationUtils;
import com.evrilor.registration.registration.SimRegistrationDispatcher;
import com.evrilor.registration.utils.SimSlotMatcher;
import com.evrilor.registration.utils.SimUtils;
import com.evrilor.registration.utils.SecurePreferences;

import app.sms.data.DataMessageService;

import app.messaging.MessageUtils;
import app.conversation.ConversationRepository;
import io.evrilor.smsapp.app.MainApplication;
import io.evrilor.smsapp.database.AppDatabase;
import io.evrilor.smsapp.utils.SmsAppUtils;
import io.evrilor.smsapp.utils.Logger;
import io.evrilor.soip.android.sdk.InitializationException;
import io.evrilor.soip.android.sdk.InitializationListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class SMSFirebaseMessagingService extends FirebaseMessagingService {

    /**
     * Set while rebuilding registration info for either slot and read at the end of
     * processRemoteMessage; nothing in this class clears it, so once set it stays set for later
     * messages handled by this instance.
     */
    private boolean isUpdateNotificationToServerRequired = false;

    public SMSFirebaseMessagingService() {
    }

    /**
     * Runs the whole path for one push: SDK dispatch, slot matching, duplicate check, slot
     * hand-off, then the optional server notification; failures inside the outer try are logged
     * and swallowed, so the notification step still runs after them.
     */
    private void processRemoteMessage(RemoteMessage remoteMessage) {
        Logger.d("auto", "Processing fcm messages..");
        if (remoteMessage == null) {
            return;
        }
        try {
            Map<String, String> fcmData = remoteMessage.getData();
            Map<String, String> modifiedFCMData = remoteMessage.getData();
            Logger.d("auto", "the pn data after extraction is " + new Gson().toJson(modifiedFCMData));
            // The SDK sees the payload first. Result SimSlotMatcher.EVENT_CONSUMED ends processing
            // here; any other value falls through to the SMS handling.
            int result =
                    MainApplication.getInstance().getSoIPSDK().sendMessage(modifiedFCMData, SmsAppUtils.isDefaultSmsApp(MainApplication.getContext()));
            Logger.d("auto", "FirebaseMsgService - Value of FCM Event processed is " + result);
            if (result == SimSlotMatcher.EVENT_CONSUMED) {
                // A consumed event returns from the method, so the server notification at the end
                // is skipped as well.
                return;
            }
            try {
                String smsJson = fcmData.get("sms");
                // A payload without an "sms" entry, or with an empty one, also returns before the
                // notification step.
                if (TextUtils.isEmpty(smsJson)) {
                    return;
                }

                JSONObject smsJsonObj = new JSONObject(smsJson);

                // The "to" field defaults to empty; only a non-empty result from
                // getMaskFromPhoneNumber goes on to slot matching against each slot's
                // fullNumberWithPlus.
                String mask = smsJsonObj.optString("to", "");
                String maskPN = MessageUtils.getMaskFromPhoneNumber(mask);
                if (!TextUtils.isEmpty(maskPN)) {
                    Context context = MainApplication.getContext();
                    // -1 means no slot matched; it changes only when the recipient equals slot 0's
                    // or slot 1's registered number.
                    int slotIndex = -1;
                    RegistrationInfo regInfo = SimUtils.getSimOneInfo(context);
                    if (regInfo == null) {
                        // No stored registration for this slot: rebuild it from the saved registration data
                        RegistrationData registrationData = SimUtils.getSimOneRegistration(context);
                        if (registrationData != null) {
                            isUpdateNotificationToServerRequired = true;
                            // The rebuilt info is marked "verified" with slot id "0", and the
                            // saved API and private keys are copied into SecurePreferences; slot
                            // 1's rebuild below writes the same two keys, so if both slots are
                            // rebuilt, slot 1's values remain.
                            regInfo = RegistrationUtils.createRegistrationInfo(context, registrationData.phoneNumber,
                                    RegistrationUtils.getSimCountryCode(MainApplication.getContext()),
                                    MessageUtils.getMaskFromPhoneNumber(registrationData.phoneNumber),
                                    "verified", "0", "", registrationData.imsi, true);
                            SecurePreferences.getInstance(context).
                                    putString("api_key", registrationData.apiKey);
                            SecurePreferences.getInstance(context).
                                    putString("private_key", registrationData.privateKey);
                        }
                    }
                    // Slot 0 wins on a match; slot 1 is looked up, and possibly rebuilt, only for
                    // messages not addressed to slot 0.
                    if ((regInfo != null) && maskPN.equals(regInfo.fullNumberWithPlus)) {
                        slotIndex = 0;
                    } else {
                        regInfo = SimUtils.getSimTwoInfo(context);
                        if (regInfo == null) {
                            RegistrationData registrationData = SimUtils.getSimTwoRegistration(context);
                            if (registrationData != null) {
                                isUpdateNotificationToServerRequired = true;
                                regInfo = RegistrationUtils.createRegistrationInfo(context, registrationData.phoneNumber,
                                        RegistrationUtils.getSimCountryCode(MainApplication.getContext()),
                                        MessageUtils.getMaskFromPhoneNumber(registrationData.phoneNumber),
                                        "verified", "1", "", registrationData.imsi, true);
                                SecurePreferences.getInstance(context).
                                        putString("api_key", registrationData.apiKey);
                                SecurePreferences.getInstance(context).
                                        putString("private_key", registrationData.privateKey);
                            }
                        }

                        if ((regInfo != null) && maskPN.equals(regInfo.fullNumberWithPlus)) {
                            slotIndex = 1;
                        }
                    }

                    // Skip messages that already exist locally
                    try {
                        // Only payloads whose type is "msg" in any case and that carry an id are
                        // checked: the id is mapped to system message ids, and the method returns
                        // early only when checkIfIncomingMessageExistsWithSystemMessageId confirms
                        // one of them.
                        if (smsJsonObj.has("id") && smsJsonObj.has("type") && ("msg".equalsIgnoreCase(smsJsonObj.getString("type")))) {
                            String evrilorMessageId = smsJsonObj.getString("id");
                            if (!TextUtils.isEmpty(evrilorMessageId)) {
                                String[] messageId = {evrilorMessageId};
                                List messageMaps = AppDatabase.getInstance(MainApplication.getContext()).
                                        messageMapDAO().fetchSystemMessageIdsFromEvrilorMessageIds(messageId);
                                Logger.d("ms", "MessageId " + messageMaps.size());
                                if (messageMaps != null && messageMaps.size() > 0 && SmsAppUtils.
                                        checkIfIncomingMessageExistsWithSystemMessageId(messageMaps)) {
                                    return;
                                }
                            }
                        }
                    } catch (Exception e) {
                        // A failed duplicate check does not block delivery: the exception is
                        // reported to Crashlytics and the slot hand-off below still runs.
                        Logger.printStackTrace(e);
                        FirebaseCrashlytics.getInstance().recordException(e);
                    }

                    if (slotIndex != -1) {
                        Logger.d("auto", "The simslot is :" + slotIndex);
                        // Apart from its recipient and id, the payload's content is not used here;
                        // only the slot index and the default-SMS-app flag are passed to
                        // receiveMessages.
                        ConversationRepository.getInstance(DataMessageService.class).receiveMessages(slotIndex,
                                SmsAppUtils.isDefaultSmsApp(context));
                    } else {
                        Logger.d("auto", "Sim slot is -1");
                    }
                }
            } catch (Exception e) {
                Logger.printStackTrace(e);
                // Wrapping the error hands it to the outer catch, which logs only its message and
                // cause before falling through to the notification step.
                throw new RuntimeException(e);
            }
        } catch (Throwable e) {
            Logger.d("SMS FCM LIST", "Error parsing FCM message"
                    + e.getMessage() + " " + e.getCause());
        }

        // After a rebuild the server is notified, then each of one or two detected SIMs gets its
        // slot status set from whether its registration is complete; any other SIM count leaves
        // slot status untouched.
        if (isUpdateNotificationToServerRequired) {
            RegistrationUtils.updateAppAndNotifyServer(getBaseContext(), true);

            ArrayList<SimState> simStateList = SimUtils.getSimInfoListPreApi22(getBaseContext());
            if (simStateList.size() == 1) {
                SecurePreferences.getInstance(getBaseContext()).setSimSlotStatus(simStateList.get(0).getSlotIndex(),
                        RegistrationUtils.
                                isRegistrationComplete(getBaseContext(), simStateList.get(0).getSlotIndex()));
            } else if (simStateList.size() == 2) {
                SecurePreferences.getInstance(getBaseContext()).setSimSlotStatus(simStateList.get(0).getSlotIndex(),
                        RegistrationUtils.
                                isRegistrationComplete(getBaseContext(), simStateList.get(0).getSlotIndex()));
                SecurePreferences.getInstance(getBaseContext()).setSimSlotStatus(simStateList.get(1).getSlotIndex(),
                        RegistrationUtils.
                                isRegistrationComplete(getBaseContext(), simStateList.get(1).getSlotIndex()));
            }

        }
    }

    /**
     * Opted-out users get no processing; otherwise processing waits for the AI SDK callback and
     * runs on either outcome, so an initialization failure only adds log output first.
     */
    @Override
    public void onMessageReceived(final RemoteMessage remoteMessage) {
        super.onMessageReceived(remoteMessage);
        if (OptInOutStatus.OPT_OUT == MainApplication.getInstance().getSoIPSDK().getOptInOutStatus()) {
            return;
        }

        MainApplication.getAiSDK(new InitializationListener() {
            @Override
            public void initializationFailed(InitializationException e) {
                Logger.d("auto", "AI_SDK initialization failed");
                Logger.printStackTrace(e);
                processRemoteMessage(remoteMessage);
            }

            @Override
            public void initializationFinished() {
                Logger.d("auto", "AI_SDK initialization finished");
                processRemoteMessage(remoteMessage);
            }
        });
    }

    @Override
    public void onNewToken(String s) {
        // The refreshed token is stored under "fcmId" and passed with the current registration
        // details to updateRegistration.
        super.onNewToken(s);
        SecurePreferences.getInstance(this).putString("fcmId", s);
        Logger.d("auto", "calling on register from firebase token refresh..");
        (new SimRegistrationDispatcher()).updateRegistration(MainApplication.getContext(),
                RegistrationUtils.getRegistrationDetails(this), s);
    }
}
