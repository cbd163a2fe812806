package io.evrilor.smsapp.ui.registration.viewmodel;

import android.app.Application;
import android.databinding.i;
import android.databinding.j;
import android.text.TextUtils;
import android.view.View;

import com.evrilor.registration.utils.k;

import io.evrilor.smsapp.app.MainApplication;
import io.evrilor.smsapp.e.PhoneNumbers;
import io.evrilor.smsapp.h.EventPublisher;
import io.evrilor.smsapp.ui.base.viewmodel.BaseFragmentViewModel;
import io.evrilor.smsapp.utils.KeyboardUtils;
import io.evrilor.smsapp.utils.Logger;

public class RegistrationSkipFragmentViewModel extends BaseFragmentViewModel {

    private static final String TAG = RegistrationSkipFragmentViewModel.class.getSimpleName();
    public j<String> mSimOneEditTextPhoneNumber = new j<>("");
    public j<String> mSimTwoEditTextPhoneNumber = new j<>("");
    public i mSimOneContainerVisibility = new i(false);
    public i mSimTwoContainerVisibility = new i(false);
    public i mDividerVisibility = new i(true);
    public i mNextButtonEnable = new i(false);
    public j<Float> mNextButtonAlpha = new j<>(0.4F);
    public i mIsSimCardAvailable = new i(true);

    public RegistrationSkipFragmentViewModel(Application application) {
        super(application);
        MainApplication.getInstance().getAppComponent().inject(this);
    }

    /**
     * Both numbers are published as entered, even when one is empty; validity is enforced only
     * through the enabled state of the Next button.
     */
    public void nextClicked(View view){
        String numberOne = mSimOneEditTextPhoneNumber.a();
        String numberTwo = mSimTwoEditTextPhoneNumber.a();
        KeyboardUtils.hideKeyboard(view.getContext());
        Logger.d(TAG, "---------- SIM ONE---------" + numberOne + " ------ SIM TWO ---------" + numberTwo);
        EventPublisher.publish(103, new PhoneNumbers(numberOne, numberTwo));
    }

    public void skipClicked(View view){
        EventPublisher.publish(102, "");
    }

    public void okClicked(View view){
        k.a(MainApplication.getContext()).a(true);
        EventPublisher.publish(104, "");
    }

    /**
     * With two SIMs, both fields filled needs both numbers valid, one field filled needs only that
     * number valid, and both empty stays disabled. With one SIM, either validity flag is enough,
     * whatever the field text is. Any other SIM count, including zero, keeps the button disabled.
     */
    public void enableDisableSubmitButton(boolean isValidNumberFirst, int simCount, boolean isValidNumberSecond){
        boolean isEnabled = false;
        if (simCount == 2){
            if (!TextUtils.isEmpty(mSimOneEditTextPhoneNumber.a())
                    && !TextUtils.isEmpty(mSimTwoEditTextPhoneNumber.a())){
                if (isValidNumberFirst && isValidNumberSecond){
                    isEnabled = true;
                }
            } else if (!TextUtils.isEmpty(mSimOneEditTextPhoneNumber.a())
                    && TextUtils.isEmpty(mSimTwoEditTextPhoneNumber.a())){
                if (isValidNumberFirst){
                    isEnabled = true;
                }
            } else if (TextUtils.isEmpty(mSimOneEditTextPhoneNumber.a())
                    && !TextUtils.isEmpty(mSimTwoEditTextPhoneNumber.a())){
                if (isValidNumberSecond){
                    isEnabled = true;
                }
            }
        } else if (simCount == 1) {
            if (isValidNumberFirst || isValidNumberSecond){
                isEnabled = true;
            }
        } else {
            isEnabled = false;
        }

        // The enabled state and alpha are set together: 1.0 when enabled and 0.4 when disabled,
        // matching the initial values.
        mNextButtonEnable.a(isEnabled);
        if (isEnabled){
            mNextButtonAlpha.a(1.0F);
        } else {
            mNextButtonAlpha.a(0.4F);
        }
    }

    public void clearEditText(){
        mSimOneEditTextPhoneNumber.a("");
        mSimTwoEditTextPhoneNumber.a("");
    }
}
