package app.ui.registration.sim;

import android.app.Application;
import android.text.TextUtils;
import android.view.View;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

import app.share.model.ManualRegistrationEvent;
import app.ui.viewmodel.LoadingViewModel;

import io.evrilor.smsapp.app.MainApplication;
import io.evrilor.smsapp.utils.DialogUtils;
import io.evrilor.smsapp.utils.Logger;

/**
 * View model for entering one number per SIM slot. It has country code fields and a submit button
 * whose enabled flag and alpha are kept in step.
 */
public class SimNumberEntryViewModel extends LoadingViewModel {

    private static final String TAG = "a";

    public ObservableField<String> mSimOneEditTextPhoneNumber = new ObservableField<>("");
    public ObservableField<String> mSimTwoEditTextPhoneNumber = new ObservableField<>("");
    public ObservableField<String> mSimOneCountryCode = new ObservableField<>("");
    public ObservableField<String> mSimTwoCountryCode = new ObservableField<>("");
    public ObservableField<String> mVerificationTextValue = new ObservableField<>();
    public ObservableField<String> mHeaderTextValue = new ObservableField<>();
    public ObservableBoolean mSubmitButtonEnable = new ObservableBoolean(false);
    /**
     * Starts at 0.4 to match the disabled state of mSubmitButtonEnable.
     */
    public ObservableField<Float> mSubmitButtonAlpha = new ObservableField<>(0.4f);
    public ObservableBoolean mCCPOneNumberValidity = new ObservableBoolean(false);
    public ObservableBoolean mCCPTwoNumberValidity = new ObservableBoolean(false);
    public ObservableBoolean mSimOneVisibility = new ObservableBoolean();
    public ObservableBoolean mSimTwoVisibility = new ObservableBoolean();
    public ObservableBoolean mTwoVerifiedText = new ObservableBoolean();

    public SimNumberEntryViewModel(Application application) {
        super(application);

        MainApplication.getInstance().getAppComponent().inject(this);
    }

    public void clearEditText() {
        mSimOneEditTextPhoneNumber.set("");
        mSimTwoEditTextPhoneNumber.set("");
    }

    /**
     * Set the button through this method, not through either field alone: enabled pairs with alpha
     * 1.0 and disabled with 0.4.
     */
    public void enableDisableSubmitButton(boolean value) {
        mSubmitButtonEnable.set(value);
        if (value) {
            mSubmitButtonAlpha.set(1.0f);
        }
        else {
            mSubmitButtonAlpha.set(0.4f);
        }
    }

    public void handleSimOneVisibility(boolean visible) {
        mSimOneVisibility.set(visible);
    }

    public void handleSimTwoVisibility(boolean visible) {
        mSimTwoVisibility.set(visible);
    }

    public void submitClicked(View view) {

        // The clicked view is disabled first, so repeated taps cannot run this again; nothing here
        // enables it again.
        view.setEnabled(false);
        String mSimOnePhoneNumber = mSimOneEditTextPhoneNumber.get();
        String mSimTwoPhoneNumber = mSimTwoEditTextPhoneNumber.get();
        DialogUtils.hideKeyboard(view.getContext());
        // Goes on when at least one number is non-empty; the other may still be empty or null.
        if(!TextUtils.isEmpty(mSimOnePhoneNumber) || !TextUtils.isEmpty(mSimTwoPhoneNumber)){
            Logger.d(TAG, "--- First Phone ---"+mSimOnePhoneNumber+ "    ------ Second Phone -----"+ mSimTwoPhoneNumber);
            ManualRegistrationEvent manualRegistrationEvent = new ManualRegistrationEvent(mSimOnePhoneNumber, mSimTwoPhoneNumber);
        }

    }
}
