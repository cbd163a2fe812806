package app.ui.registration.sim;

import android.app.Application;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

import app.event.bus.EventBus;
import app.share.model.ManualRegistrationEvent;
import app.ui.viewmodel.LoadingViewModel;

import com.evrilor.registration.utils.SecurePreferences;

import io.evrilor.sms.R;
import io.evrilor.smsapp.app.MainApplication;
import io.evrilor.smsapp.utils.DialogUtils;
import io.evrilor.smsapp.utils.Logger;
import io.evrilor.smsapp.utils.NetworkUtils;

/**
 * View model for the screen that fetches or asks for SIM numbers and decides when Next may be
 * enabled.
 */
public class SimSelectionViewModel extends LoadingViewModel {

    private static final String TAG = "b";

    public ObservableField<String> mSimOneEditTextPhoneNumber = new ObservableField<>("");
    public ObservableField<String> mSimTwoEditTextPhoneNumber = new ObservableField<>("");
    public ObservableBoolean mSimOneContainerVisibility = new ObservableBoolean(false);
    public ObservableBoolean mSimTwoContainerVisibility = new ObservableBoolean(false);
    public ObservableBoolean mDividerVisibility = new ObservableBoolean(true);
    public ObservableBoolean mNextButtonEnable = new ObservableBoolean(false);
    public ObservableBoolean mIsSimCardAvailable = new ObservableBoolean(true);
    /**
     * The loading view starts visible; the constructor fills its text with the fetching-numbers
     * string.
     */
    public ObservableBoolean isLoadingViewVisible = new ObservableBoolean(true);
    public ObservableField<String> textLoadingView = new ObservableField<>("");
    public ObservableBoolean errorSimOneVisibility = new ObservableBoolean(false);
    public ObservableBoolean errorSimTwoVisibility = new ObservableBoolean(false);


    public SimSelectionViewModel(Application application) {
        super(application);

        MainApplication.getInstance().getAppComponent().inject(this);
        textLoadingView.set(application.getString(R.string.fetching_numbers));
    }

    public void clearEditText() {
        mSimOneEditTextPhoneNumber.set("");
        mSimTwoEditTextPhoneNumber.set("");
    }

    /**
     * Note the argument order: SIM one flag, SIM count, SIM two flag. Validity comes from the
     * caller; this method itself only checks whether each field is empty.
     */
    public void enableDisableSubmitButton(boolean isSimOneCorrectlyEntered, int simCount, boolean isSimTwoCorrectlyEntered) {
        boolean nextButtonCanBeEnabled;
        if (simCount == 2) {
            // With two SIMs a filled field must be valid and an empty one is ignored, but both
            // empty keeps Next disabled. Example: SIM one empty, SIM two filled and valid enables
            // Next.
            if (TextUtils.isEmpty(mSimOneEditTextPhoneNumber.get()) || TextUtils.isEmpty(mSimTwoEditTextPhoneNumber.get())) {
                if (TextUtils.isEmpty(mSimOneEditTextPhoneNumber.get()) && !TextUtils.isEmpty(mSimTwoEditTextPhoneNumber.get())) {
                    nextButtonCanBeEnabled = isSimTwoCorrectlyEntered;
                }
                else if (!TextUtils.isEmpty(mSimOneEditTextPhoneNumber.get()) && TextUtils.isEmpty(mSimTwoEditTextPhoneNumber.get())) {
                    nextButtonCanBeEnabled = isSimOneCorrectlyEntered;
                }
                else {
                    nextButtonCanBeEnabled = false;
                }
            }
            else {
                if (isSimOneCorrectlyEntered && isSimTwoCorrectlyEntered) {
                    nextButtonCanBeEnabled = true;
                }
                else {
                    nextButtonCanBeEnabled = false;
                }
            }
        }
        else if (simCount == 1) {
            // With one SIM the fields are not checked; either flag alone enables Next.
            if (isSimOneCorrectlyEntered || isSimTwoCorrectlyEntered) {
                nextButtonCanBeEnabled = true;
            }
            else {
                nextButtonCanBeEnabled = false;
            }
        }
        else {
            // Any other count, including 0, disables Next.
            nextButtonCanBeEnabled = false;
        }

        mNextButtonEnable.set(nextButtonCanBeEnabled);
    }


    public void nextClicked(View view) {
        DialogUtils.hideKeyboard(view.getContext());
        // Without connectivity only a toast is shown and no event is published.
        if (NetworkUtils.isAvailable(view.getContext())) {
            String mSimOnePhoneNumber = mSimOneEditTextPhoneNumber.get();
            String mSimTwoPhoneNumber = mSimTwoEditTextPhoneNumber.get();
            Logger.d(TAG, "---------- SIM ONE---------" + mSimOnePhoneNumber + " ------ SIM TWO ---------" + mSimTwoPhoneNumber);
            // Both numbers are sent as entered; either may be empty.
            EventBus.publish(103, new ManualRegistrationEvent(mSimOnePhoneNumber, mSimTwoPhoneNumber));
        }
        else {
            Toast.makeText(view.getContext(), "Check your internet connectivity!", Toast.LENGTH_SHORT).show();
        }
    }

    public void okClicked(View view) {
        // Written before 104 is published and left set afterwards.
        SecurePreferences.getInstance(MainApplication.getContext()).setBoolean("is_manual_registration_tried", true);
        EventBus.publish(104, "");
    }

    public void skipClicked(View view) {
        // Skipping publishes 102 without setting the manual-registration flag.
        EventBus.publish(102, "");
    }

}
