package io.evrilor.smsapp.ui.registration.viewmodel;

import android.app.Application;
import android.databinding.i;
import android.databinding.j;
import android.text.TextUtils;
import android.view.View;

import io.evrilor.smsapp.app.MainApplication;
import io.evrilor.smsapp.e.PhoneNumbers;
import io.evrilor.smsapp.h.EventPublisher;
import io.evrilor.smsapp.ui.base.viewmodel.BaseFragmentViewModel;
import io.evrilor.smsapp.utils.KeyboardUtils;
import io.evrilor.smsapp.utils.Logger;

public class RegistrationDialogViewModel extends BaseFragmentViewModel {

    private static final String TAG = RegistrationDialogViewModel.class.getSimpleName();
    public i mSimOneVisibility = new i();
    public i mSimTwoVisibility = new i();
    public i mTwoVerifiedText = new i();
    public j<String> mSimOneEditTextPhoneNumber = new j<>("");
    public j<String> mSimTwoEditTextPhoneNumber = new j<>("");
    public j<String> mSimOneCountryCode = new j<>("");
    public j<String> mSimTwoCountryCode = new j<>("");
    public j<String> mVerificationTextValue = new j<>();
    public j<String> mHeaderTextValue = new j<>();
    public i mSubmitButtonEnable = new i(false);
    /**
     * Starts at 0.4 to match the disabled submit button; enableDisableSubmitButton keeps the two
     * in step.
     */
    public j<Float> mSubmitButtonAlpha = new j<>(0.4F);
    public i mCCPOneNumberValidity = new i(false);
    public i mCCPTwoNumberValidity = new i(false);

    public RegistrationDialogViewModel(Application application) {
        super(application);
        MainApplication.getInstance().getAppComponent().inject(this);
    }

    // Shows or hides the first SIM section
    public void handleSimOneVisibility(boolean visibility){
        mSimOneVisibility.a(visibility);
    }

    // Shows or hides the second SIM section
    public void handleSimTwoVisibility(boolean visibility){
        mSimTwoVisibility.a(visibility);
    }

    // On click of submit button
    public void submitClicked(View view){
        // The button is disabled at once so repeated taps do not resubmit; this method never
        // enables it again.
        view.setEnabled(false);
        String phoneNumberFirst = mSimOneEditTextPhoneNumber.a();
        String phoneNumberSecond = mSimTwoEditTextPhoneNumber.a();

        // Hide Keyboard on submit click
        KeyboardUtils.hideKeyboard(view.getContext());
        // Continues if at least one SIM number is filled. With both empty, the click only disables
        // the button and hides the keyboard.
        if (!TextUtils.isEmpty(phoneNumberFirst) || !TextUtils.isEmpty(phoneNumberSecond)){
            Logger.d(TAG, "--- First Phone ---" + phoneNumberFirst + "    ------ Second Phone -----" + phoneNumberSecond);
            EventPublisher.publish(103, new PhoneNumbers(phoneNumberFirst, phoneNumberSecond));
        }
    }

    /**
     * The enabled state and alpha always change together: 1.0 when the number is valid, 0.4 when
     * it is not.
     */
    public void enableDisableSubmitButton(boolean isValidNumber){
        mSubmitButtonEnable.a(isValidNumber);
        if (isValidNumber){
            mSubmitButtonAlpha.a(1.0F);
        } else {
            mSubmitButtonAlpha.a(0.4F);
        }
    }

    // Clear all edit text
    public void clearEditText(){
        mSimOneEditTextPhoneNumber.a("");
        mSimTwoEditTextPhoneNumber.a("");
    }
}
