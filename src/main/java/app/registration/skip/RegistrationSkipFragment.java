/*
 * Collects phone numbers for one or two SIM slots during manual or skipped registration and starts
 * registration for each number given. Building the view subscribes to event-bus codes 102 and 103,
 * creates the shared view model, and sets which SIM containers show from stored registration state
 * and the "init_reg_action" command. It then wires number validation and prefills the numbers read
 * from the device. On code 103, device registration runs first if the "is_device_reg_done" flag is
 * not set. Then, after a one-second delay, each non-empty number is validated and dispatched for
 * its slot. The skip path and the finished next path both end by publishing 104 and 137.
 */
package app.registration.skip;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import app.event.bus.EventBus;
import app.ui.binding.RegSkipFragmentBinding;
import app.share.model.ManualRegistrationEvent;
import app.messaging.model.SimCommandType;
import app.ui.registration.sim.SimSelectionViewModel;

import registration.model.RegistrationInfo;
import app.sim.SimState;

import com.evrilor.registration.enums.RegistrationSimOneState;
import com.evrilor.registration.enums.RegistrationSimTwoState;
import com.evrilor.registration.registration.DeviceRegistrationCallback;
import com.evrilor.registration.registration.RegistrationUtils;
import com.evrilor.registration.registration.SimRegistrationDispatcher;
import com.evrilor.registration.utils.PhoneFormatUtils;
import com.evrilor.registration.utils.SecurePreferences;
import com.evrilor.registration.utils.SimUtils;
import com.hbb20.CountryCodePicker;

import io.evrilor.sms.R;
import io.evrilor.smsapp.app.MainApplication;
import io.evrilor.smsapp.ui.home.view.HomeFragment;
import io.evrilor.smsapp.ui.home.view.MainActivity;
import io.evrilor.smsapp.utils.Logger;

import java.util.List;
import java.util.concurrent.TimeUnit;

public class RegistrationSkipFragment  extends Fragment {

    private static final String TAG = RegistrationSkipFragment.class.getSimpleName();

    /**
     * Binding for the inflated layout; every picker and number field used below (ccpOne, ccpTwo,
     * mobileNumberOne, mobileNumberTwo) is reached through it.
     */
    private RegSkipFragmentBinding mRegSkipFragBinding;

    /**
     * Holds the observable visibility, text and enablement fields that the layout binds to; every
     * method here drives the screen by setting these fields.
     */
    private SimSelectionViewModel mRegistrationSkipFragViewModel;

    /**
     * Set only by showCountdownTimer; cancelTimer checks it for null, so cancelling before any
     * timer was started is a no-op.
     */
    private CountDownTimer mCountDownTimer;

    private AlertDialog mTimerDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Opting into the options menu is what makes onCreateOptionsMenu run, and that method
        // clears the menu for as long as this fragment shows.
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // Clearing after the super call removes any items already added to the menu.
        menu.clear();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mRegSkipFragBinding = DataBindingUtil.inflate(inflater, R.layout.reg_skip_fragment, container, false);

        // Injection happens before anything below reads injected members.
        MainApplication.getInstance().getAppComponent().inject(RegistrationSkipFragment.this);
        observeDataChange();

        // The view model comes from the application-wide factory, so it is built with the
        // application rather than scoped through a provider tied to this fragment.
        mRegistrationSkipFragViewModel = ViewModelProvider.AndroidViewModelFactory.getInstance(MainApplication.getInstance()).create(SimSelectionViewModel.class);
        // Binding the view model before the visibility checks and prefill means the layout
        // reflects each value as it is set.
        mRegSkipFragBinding.setSkipViewModel(mRegistrationSkipFragViewModel);
        checkSimVerificationStatus();
        // The loading view is shown at once and hidden by the runnable posted below, 1000 ms
        // later.
        mRegistrationSkipFragViewModel.isLoadingViewVisible.set(true);
        validateOnNumbers();
        tryAutoFetchPhoneNumbers();

        // The no-argument Handler uses the calling thread's looper, which is the main thread
        // during view creation, so the view model is updated on the UI thread.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                mRegistrationSkipFragViewModel.isLoadingViewVisible.set(false);
            }
        }, 1000);

        return mRegSkipFragBinding.getRoot();
    }

    @Override
    public void onPause() {
        super.onPause();
        // While the fragment is paused the consent dialog is allowed again; onResume turns it off,
        // so it is suppressed only while this screen is in front.
        RegistrationUtils.setCanShowConsentDialog(getActivity(), true);
    }

    @Override
    public void onResume() {
        super.onResume();
        RegistrationUtils.setCanShowConsentDialog(getActivity() , false);
    }

    private void observeDataChange() {
        observeNextClick();
        observeSkipClicked();
    }

    private void observeSkipClicked() {

        // Subscribing with this fragment as owner ties the observer to the fragment; the payload
        // of event 102 is ignored.
        EventBus.subscribe(102, this, new Observer<Object>() {
            @Override
            public void onChanged(Object object) {

                RegistrationInfo regInfoSimOne = SimUtils.getSimOneInfo(getActivity());
                RegistrationInfo regInfoSimTwo = SimUtils.getSimTwoInfo(getActivity());

                SecurePreferences prefs = SecurePreferences.getInstance(getContext());
                // Recorded before any SIM data is saved, so the flag is set even when neither slot
                // returns info.
                prefs.setBoolean("is_manual_registration_tried", true);

                // Each slot is saved only when SimUtils returns info for it, so a single-SIM
                // device saves one record.
                if (regInfoSimOne != null){
                    SimUtils.saveSimRegistration(getActivity(), regInfoSimOne);
                }
                if (regInfoSimTwo != null){
                    SimUtils.saveSimRegistration(getActivity(), regInfoSimTwo);
                }
                // Static flag on MainActivity, set before the events go out.
                MainActivity.disregardSimChange = true;

                EventBus.publish(104, "");
                EventBus.publish(137, null);
            }
        });
    }

    private void observeNextClick() {
        // Event 103 must carry a ManualRegistrationEvent; any other non-null payload fails the
        // cast below, and a null payload reaches sendPhoneRegistration, which then only hides the
        // loading view.
        EventBus.subscribe(103, this, new Observer<Object>() {
            @Override
            public void onChanged(final Object o) {
                SecurePreferences.getInstance(getContext()).setBoolean("is_manual_registration_tried", true);
                Logger.d("auto", "manual registration next clicked");

                final ManualRegistrationEvent manualRegEvent = (ManualRegistrationEvent) o;
                // When the device is already registered, phone registration starts at once;
                // otherwise device registration must succeed first.
                if(SecurePreferences.getInstance(getContext()).getFlag("is_device_reg_done")){
                    mRegistrationSkipFragViewModel.isLoadingViewVisible.set(true);
                    mRegistrationSkipFragViewModel.textLoadingView.set("Processing numbers..");
                    sendPhoneRegistration(manualRegEvent);
                }
                else {
                    mRegistrationSkipFragViewModel.isLoadingViewVisible.set(true);
                    mRegistrationSkipFragViewModel.textLoadingView.set("Processing numbers..");
                    RegistrationUtils.startDeviceRegistration(getActivity(), new DeviceRegistrationCallback() {
                        @Override
                        public void deviceRegistrationSuccess() {

                            Logger.d("auto", "SKIP_MANUAL_REGISTRATION_NEXT_CLICKED after calling Device Success.: ");
                            sendPhoneRegistration(manualRegEvent);
                        }

                        @Override
                        public void deviceRegistrationFailure() {

                            // A failure callback does not end the flow by itself: the stored flag
                            // is read again, and if it is set, numbers are still sent. Only when
                            // it is still unset does the flow end with 104 and 137 and no numbers
                            // registered.
                            if(SecurePreferences.getInstance(getContext()).getFlag("is_device_reg_done")) {
                                sendPhoneRegistration(manualRegEvent);
                            }else{
                                EventBus.publish(104, "");
                                EventBus.publish(137, null);
                            }
                        }
                    }, false, RegistrationUtils.parseRegInitParam(SecurePreferences.getInstance(getContext()).getStringValue("reg_init_param")));
                }
            }
        });
    }

    private void sendPhoneRegistration(final ManualRegistrationEvent manualRegEvent) {



        // The work runs 1000 ms later on the calling thread's looper, after the "Processing
        // numbers.." loading text has been shown.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {

                // Hidden before the isAdded check, so the loading flag is cleared even when the
                // fragment has left its activity.
                mRegistrationSkipFragViewModel.isLoadingViewVisible.set(false);

                // Without this guard the binding and getString below would run against a fragment
                // no longer attached.
                if(!isAdded()){
                    return;
                }

                if(manualRegEvent != null){
                    String simOneNumber = manualRegEvent.getmSimOneManualNumber();
                    String simTwoNumber = manualRegEvent.getmSimTwoManualNumber();
                    // Country codes are read from the pickers, not from the event; the numbers
                    // come from the event.
                    String countryCodeOne = mRegSkipFragBinding.ccpOne.getSelectedCountryCode();
                    String countryCodeTwo = mRegSkipFragBinding.ccpTwo.getSelectedCountryCode();

                    // Registering the fields again ties each picker to its field so that
                    // isValidFullNumber below checks the digits now in that field.
                    mRegSkipFragBinding.ccpOne.registerCarrierNumberEditText(mRegSkipFragBinding.mobileNumberOne);
                    mRegSkipFragBinding.ccpTwo.registerCarrierNumberEditText(mRegSkipFragBinding.mobileNumberTwo);
                    SecurePreferences prefs = SecurePreferences.getInstance(getActivity());

                    // An empty number means the slot is not registered and HomeFragment is told to
                    // ignore it; a non-empty one must pass the picker's validation.
                    if (!TextUtils.isEmpty(simOneNumber)) {
                        if (!mRegSkipFragBinding.ccpOne.isValidFullNumber()) {
                            showHideProgressBar(false);
                            mRegSkipFragBinding.mobileNumberOne.setError(getString(R.string.enter_valid_mobile_number));
                            // Returning here skips slot two and the closing events, so the user
                            // stays on this screen with the field error shown.
                            return;
                        }

                        // The full number is the picker's country code plus the carrier digits,
                        // with a leading plus.
                        String formattedPhone = mRegSkipFragBinding.ccpOne.getFullNumberWithPlus();

                        // Slot ids are passed as strings, "0" for slot one and "1" for slot two,
                        // matching the keys checkSimVerificationStatus reads.
                        RegistrationInfo regInfoOne = SimUtils.getSimRegistration(getActivity(), String.valueOf(0));
                        regInfoOne.setSimOneState(RegistrationSimOneState.SIM_ONE_REGISTRATION_IN_PROGRESS);
                        SimUtils.saveSimRegistration(getActivity(), regInfoOne);
                        // The in-progress state is stored twice, in the slot's RegistrationInfo
                        // and as the enum's string under its own preference key.
                        prefs.putString("registration_sim_one_state", RegistrationSimOneState.SIM_ONE_REGISTRATION_IN_PROGRESS.toString());
                        SimRegistrationDispatcher dispatcher = new SimRegistrationDispatcher();
                        // Slot index 0 goes to the dispatcher with the picker's country code, not
                        // the country code embedded in formattedPhone.
                        dispatcher.registerMtForSim(MainApplication.getContext(), countryCodeOne, formattedPhone, 0);
                    }else {
                        HomeFragment.isIgnoreSIM1Registration = true;
                    }

                    if (!TextUtils.isEmpty(simTwoNumber)) {

                        if (!mRegSkipFragBinding.ccpTwo.isValidFullNumber()) {
                            showHideProgressBar(false);
                            mRegSkipFragBinding.mobileNumberTwo.setError(getString(R.string.enter_valid_mobile_number));
                            // By this point a valid slot-one number has already been dispatched,
                            // and returning skips only slot two and the closing events.
                            return;
                        }

                        String formattedPhone = mRegSkipFragBinding.ccpTwo.getFullNumberWithPlus();

                        RegistrationInfo regInfoTwo = SimUtils.getSimRegistration(getActivity(), String.valueOf(1));
                        regInfoTwo.setSimTwoState(RegistrationSimTwoState.SIM_TWO_REGISTRATION_IN_PROGRESS);
                        SimUtils.saveSimRegistration(getActivity(), regInfoTwo);
                        prefs.putString("registration_sim_two_state", RegistrationSimTwoState.SIM_TWO_REGISTRATION_IN_PROGRESS.toString());

                        SimRegistrationDispatcher dispatcher = new SimRegistrationDispatcher();
                        dispatcher.registerMtForSim(MainApplication.getContext(), countryCodeTwo, formattedPhone, 1);
                    }else {
                        HomeFragment.isIgnoreSIM2Registration = true;
                    }

                    // Reached only when no non-empty number failed validation, including when both
                    // numbers were empty.
                    EventBus.publish(104, "");
                    EventBus.publish(137, null);
                }

            }
        },1000);
    }


    /**
     * Containers stay at their view-model defaults unless a branch below sets them; with no SIM
     * cards present, only mIsSimCardAvailable changes.
     */
    private void checkSimVerificationStatus() {
        RegistrationInfo simOneInfo = SimUtils.getSimRegistration(getActivity(), "0");
        RegistrationInfo simTwoInfo = SimUtils.getSimRegistration(getActivity(), "1");
        List<SimState> simStates = SimUtils.getSimInfoList(getActivity());
        String command = SecurePreferences.getInstance(getActivity()).getStringValue("init_reg_action");
        // True when at least one SIM is listed, e.g. one card gives size 1 and so true.
        mRegistrationSkipFragViewModel.mIsSimCardAvailable.set(simStates.size() > 0);

        // MT_MO, MO_MT and ALL_MT are all handled by showSimViewBasedOnCommand; every other
        // command value uses the per-slot registration state below.
        switch (SimCommandType.fromString(command)) {
            case MT_MO: {
                showSimViewBasedOnCommand(command, simStates);
                break;
            }
            case MO_MT: {
                showSimViewBasedOnCommand(command, simStates);
                break;
            }
            case ALL_MT: {
                showSimViewBasedOnCommand(command, simStates);
                break;
            }
            default: {
                // Divider visibility is set from the SIM count first and may be overwritten below
                // when two SIMs are present.
                mRegistrationSkipFragViewModel.mDividerVisibility.set(simStates.size() > 1);
                int APP_SLOT_ONE = 0;

                if (simStates.size() > 1) {
                    // With both slots already registered there is nothing to enter, so both
                    // containers are hidden and event 104 is published from view creation.
                    if (RegistrationSimOneState.SIM_ONE_REGISTRATION_SUCCESS == simOneInfo.simOneState
                            && RegistrationSimTwoState.SIM_TWO_REGISTRATION_SUCCESS == simTwoInfo.simTwoState) {
                        mRegistrationSkipFragViewModel.mSimOneContainerVisibility.set(false);
                        mRegistrationSkipFragViewModel.mSimTwoContainerVisibility.set(false);

                        EventBus.publish(104, "");
                    } else {
                        // Each container shows only if its slot is not yet registered; the divider
                        // then shows only when both show.
                        mRegistrationSkipFragViewModel.mSimOneContainerVisibility.set(RegistrationSimOneState.SIM_ONE_REGISTRATION_SUCCESS != simOneInfo.simOneState);
                        mRegistrationSkipFragViewModel.mSimTwoContainerVisibility.set(RegistrationSimTwoState.SIM_TWO_REGISTRATION_SUCCESS != simTwoInfo.simTwoState);

                        boolean showDivider = mRegistrationSkipFragViewModel.mSimOneContainerVisibility.get() && mRegistrationSkipFragViewModel.mSimTwoContainerVisibility.get();

                        mRegistrationSkipFragViewModel.mDividerVisibility.set(showDivider);
                    }
                } else if (simStates.size() == 1) {
                    // With one card, only its slot's info is passed and the other argument is
                    // null, so the other container's flag is left unchanged.
                    if (simStates.get(0).getSlotIndex() == APP_SLOT_ONE) {
                        handleViewVisibility(simOneInfo, null);
                    } else {
                        handleViewVisibility(null, simTwoInfo);
                    }
                }
                break;
            }

        }

    }

    /**
     * A null argument leaves that slot's container flag untouched; a non-null one shows the
     * container unless that slot's state is the success value.
     */
    private void handleViewVisibility(RegistrationInfo simOneInfo, RegistrationInfo simTwoInfo) {
        if (simOneInfo != null) {
            if (RegistrationSimOneState.SIM_ONE_REGISTRATION_SUCCESS == simOneInfo.simOneState) {
                mRegistrationSkipFragViewModel.mSimOneContainerVisibility.set(false);
            } else {
                mRegistrationSkipFragViewModel.mSimOneContainerVisibility.set(true);
            }
        }

        if (simTwoInfo != null) {
            if (RegistrationSimTwoState.SIM_TWO_REGISTRATION_SUCCESS == simTwoInfo.simTwoState) {
                mRegistrationSkipFragViewModel.mSimTwoContainerVisibility.set(false);
            } else {
                mRegistrationSkipFragViewModel.mSimTwoContainerVisibility.set(true);
            }
        }
    }



    /**
     * The command picks the containers regardless of stored registration state; with zero SIMs
     * nothing is changed.
     */
    private void showSimViewBasedOnCommand(String command, List<SimState> simStates) {
        if (simStates.size() > 1) {
            switch (SimCommandType.fromString(command)) {
                // MT_MO sets only slot one visible and hides the divider, leaving slot two's flag
                // as it was.
                case MT_MO: {
                    mRegistrationSkipFragViewModel.mSimOneContainerVisibility.set(true);
                    mRegistrationSkipFragViewModel.mDividerVisibility.set(false);
                    break;
                }
                case MO_MT: {
                    // MO_MT mirrors MT_MO for slot two.
                    mRegistrationSkipFragViewModel.mSimTwoContainerVisibility.set(true);
                    mRegistrationSkipFragViewModel.mDividerVisibility.set(false);
                    break;
                }
                case ALL_MT: {
                    // ALL_MT shows both containers and leaves the divider flag unchanged.
                    mRegistrationSkipFragViewModel.mSimOneContainerVisibility.set(true);
                    mRegistrationSkipFragViewModel.mSimTwoContainerVisibility.set(true);
                    break;
                }
            }
        } else if (simStates.size() == 1) {
            SimState simState = simStates.get(0);
            mRegistrationSkipFragViewModel.mDividerVisibility.set(false);
            // With one card, the container matching its slot index shows; an index other than 0 or
            // 1 hides both.
            mRegistrationSkipFragViewModel.mSimOneContainerVisibility.set(simState.getSlotIndex() == 0);
            mRegistrationSkipFragViewModel.mSimTwoContainerVisibility.set(simState.getSlotIndex() == 1);
        }

    }

    @Override
    public void onDetach() {
        // Cancelling here and in onDestroy stops the timer from touching the view model once the
        // fragment goes away; repeated calls are harmless.
        cancelTimer();
        super.onDetach();
    }

    @Override
    public void onDestroy() {
        cancelTimer();
        super.onDestroy();
    }


    private void showCountdownTimer() {
        // Counts 60 s down in 1 s ticks; each tick shows the timer and sets its text to the
        // seconds left within the current minute. For example, 45300 ms left gives 45 seconds
        // minus 0 minutes, so "45".
        mCountDownTimer = new CountDownTimer(60000, 1000) {
            public void onTick(long millisUntilFinished) {
                mRegistrationSkipFragViewModel.showTimer.set(true);
                // seconds part of the remaining time
                mRegistrationSkipFragViewModel.mTimerValue.set(String.valueOf((TimeUnit.MILLISECONDS.toSeconds(
                        millisUntilFinished) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished)))));
            }

            public void onFinish() {
                // When the countdown ends on its own, the timer is hidden and any open timer
                // dialog is dismissed.
                mRegistrationSkipFragViewModel.showTimer.set(false);
                hideTimerDialog();
            }
        }.start();
    }

    private void cancelTimer() {
        // Clearing showTimer first hides the timer even when no countdown was ever started.
        mRegistrationSkipFragViewModel.showTimer.set(false);
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        hideTimerDialog();
    }

    private void hideTimerDialog() {
        if (mTimerDialog != null) {
            mTimerDialog.dismiss();
            // Nulling the field after dismissing makes a second call skip the dismiss.
            mTimerDialog = null;
        }
    }


    private void tryAutoFetchPhoneNumbers() {
        // Numbers are read per slot index, 0 and 1, and may be empty when the device does not
        // expose them.
        String numberOne = SimUtils.getPhoneNumberForSlot(getContext(), 0);
        String numberTwo = SimUtils.getPhoneNumberForSlot(getContext(), 1);
        // The raw numbers for both slots go to the error log on every view creation.
        Log.e(TAG, "checkForPhoneNumbers: " + numberOne + " two: " + numberTwo);


        if (!TextUtils.isEmpty(numberOne)) {
            // The parse result is used as [0] country code and [1] national number, as the debug
            // line shows; a null result leaves the field and picker unchanged.
            long[] phoneAndCountryCode = PhoneFormatUtils.parseIndianNumber(numberOne, getContext());

            if (phoneAndCountryCode != null) {
                if (phoneAndCountryCode.length > 0) {
                    Logger.d(TAG, "checkForPhoneNumbers country code: " + phoneAndCountryCode[0] + " phone: " + phoneAndCountryCode[1]);
                    // Setting the picker's country from the parsed code lets its validation match
                    // the prefilled digits.
                    mRegSkipFragBinding.ccpOne.setCountryForPhoneCode((int) phoneAndCountryCode[0]);
                    mRegistrationSkipFragViewModel.mSimOneEditTextPhoneNumber.set(phoneAndCountryCode[1] + "");
                }
            }
            // The slot-one error is hidden whenever the device reported a number, even if parsing
            // gave nothing to prefill; it shows only when no number was found.
            mRegistrationSkipFragViewModel.errorSimOneVisibility.set(false);
        } else {
            mRegistrationSkipFragViewModel.errorSimOneVisibility.set(true);
        }

        if (!TextUtils.isEmpty(numberTwo)) {
            long[] phoneAndCountryCode = PhoneFormatUtils.parseIndianNumber(numberTwo, getContext());
            if (phoneAndCountryCode != null) {
                if (phoneAndCountryCode.length > 0) {
                    Logger.d(TAG, "checkForPhoneNumbers country code: " + phoneAndCountryCode[0] + " phone: " + phoneAndCountryCode[1]);
                    mRegSkipFragBinding.ccpTwo.setCountryForPhoneCode((int) phoneAndCountryCode[0]);
                    mRegistrationSkipFragViewModel.mSimTwoEditTextPhoneNumber.set(phoneAndCountryCode[1] + "");
                }
            }
            mRegistrationSkipFragViewModel.errorSimTwoVisibility.set(false);
        } else {
            mRegistrationSkipFragViewModel.errorSimTwoVisibility.set(true);
        }
    }

    private void validateOnNumbers() {
        final List<SimState> simList = SimUtils.getSimInfoList(getActivity());
        // Each field must be registered with its picker before the validity listeners can report
        // on it.
        mRegSkipFragBinding.ccpOne.registerCarrierNumberEditText(mRegSkipFragBinding.mobileNumberOne);
        mRegSkipFragBinding.ccpTwo.registerCarrierNumberEditText(mRegSkipFragBinding.mobileNumberTwo);
        mRegSkipFragBinding.ccpOne.setPhoneNumberValidityChangeListener(new CountryCodePicker.PhoneNumberValidityChangeListener() {
            @Override
            public void onValidityChanged(boolean isValidNumber) {
                // Once the number is valid the field is capped at its length, so no further
                // digits can be typed; an invalid number lifts the cap.
                if (isValidNumber) {
                    capOnceFormatted(mRegSkipFragBinding.mobileNumberOne, mRegSkipFragBinding.ccpOne);
                } else {
                    // An empty filter array replaces all filters on the field, removing the length
                    // cap set by capOnceFormatted.
                    mRegSkipFragBinding.mobileNumberOne.setFilters(new InputFilter[]{});
                }
                // Submit enablement takes both slots' validity and the SIM count; this slot uses
                // the reported value, while the other slot's validity is read from its picker.
                mRegistrationSkipFragViewModel.enableDisableSubmitButton(isValidNumber, simList.size(), mRegSkipFragBinding.ccpTwo.isValidFullNumber());
            }
        });

        mRegSkipFragBinding.ccpTwo.setPhoneNumberValidityChangeListener(new CountryCodePicker.PhoneNumberValidityChangeListener() {
            @Override
            public void onValidityChanged(boolean isValidNumber) {
                if (isValidNumber) {
                    capOnceFormatted(mRegSkipFragBinding.mobileNumberTwo, mRegSkipFragBinding.ccpTwo);
                } else {
                    mRegSkipFragBinding.mobileNumberTwo.setFilters(new InputFilter[]{});
                }
                // Mirrors the slot-one listener, with slot two's reported validity in the third
                // position.
                mRegistrationSkipFragViewModel.enableDisableSubmitButton(mRegSkipFragBinding.ccpOne.isValidFullNumber(), simList.size(), isValidNumber);
            }
        });

        setTextWatcher(simList);
    }

    /**
     * Caps the field at its length once the picker has formatted the number: the picker reports a
     * valid number before its formatter puts the spaces in, and a cap at that length would cut the
     * last digits off (a filled-in or re-registered number).
     */
    private void capOnceFormatted(final EditText field, final CountryCodePicker picker) {
        // Posting defers the cap until after the formatter has finished, and the check runs again
        // because the number may have become invalid before the runnable runs.
        field.post(new Runnable() {
            @Override
            public void run() {
                if (picker.isValidFullNumber()) {
                    // The cap is the field's current formatted length, spaces included, so the
                    // shown number fits exactly.
                    field.setFilters(new InputFilter[]{new InputFilter.LengthFilter(field.getText().length())});
                }
            }
        });
    }

    private void setTextWatcher(final List<SimState> simList) {
        mRegSkipFragBinding.mobileNumberOne.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Any typed character hides the slot-one "no number" error; clearing the field
                // does not show it again.
                if (charSequence.length() > 0) {
                    mRegistrationSkipFragViewModel.errorSimOneVisibility.set(false);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // An emptied field explicitly passes false for slot one's validity, keeping slot
                // two's current validity and the SIM count.
                if (editable.length() == 0) {
                    mRegistrationSkipFragViewModel.enableDisableSubmitButton(false, simList.size(), mRegSkipFragBinding.ccpTwo.isValidFullNumber());
                }
            }
        });

        mRegSkipFragBinding.mobileNumberTwo.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if (charSequence.length() > 0) {
                    mRegistrationSkipFragViewModel.errorSimTwoVisibility.set(false);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (editable.length() == 0) {
                    // Same as slot one: an empty slot-two field reports false while slot one's
                    // validity is read from its picker.
                    mRegistrationSkipFragViewModel.enableDisableSubmitButton(mRegSkipFragBinding.ccpOne.isValidFullNumber(), simList.size(), false);
                }
            }
        });
    }

    /**
     * Showing locks both pickers and starts the countdown; hiding unlocks them and cancels the
     * countdown and its dialog.
     */
    private void showHideProgressBar(boolean show) {
        mRegistrationSkipFragViewModel.showProgressBar.set(show);
        mRegSkipFragBinding.ccpTwo.setCcpClickable(!show);
        mRegSkipFragBinding.ccpOne.setCcpClickable(!show);

        if (show) {
            showCountdownTimer();
        } else {
            cancelTimer();
        }

    }
}
