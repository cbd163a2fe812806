/*
 * Drives a settings screen that shows registration status for two SIM slots, the current default
 * SMS app, a chat opt-in switch and a theme picker. On view creation it subscribes to registry
 * events and then fills the slot rows from the device SIM list. Later slot events go through
 * updateUI, which re-reads the stored registrations for slots "0" and "1" and rebuilds both rows.
 * Each row is built by a slot-specific setup method. It writes label, background, visibility and
 * masked number into observable view-model fields and styles the bound button directly, so the
 * binding must exist before those methods run. Clicks start registration for a slot, open the
 * default-SMS dialog, or choose and apply a theme.
 */
package app.ui.settings;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.Observer;

import app.ui.binding.SettingsFragmentBinding;
import app.event.bus.EventBus;
import app.settings.viewmodel.SettingsViewModel;

import io.evrilor.sms.R;
import io.evrilor.smsapp.app.MainApplication;
import io.evrilor.smsapp.ui.base.view.BaseConversationFragment;
import io.evrilor.smsapp.utils.DialogUtils;
import io.evrilor.smsapp.utils.Preferences;
import io.evrilor.smsapp.utils.SmsAppUtils;
import io.evrilor.smsapp.utils.ThemeManager;
import io.evrilor.smsapp.utils.ViewUtils;

import com.evrilor.registration.enums.OptInOutStatus;
import com.evrilor.registration.enums.RegistrationSimOneState;
import com.evrilor.registration.enums.RegistrationSimTwoState;
import com.evrilor.registration.utils.AppLogger;
import com.evrilor.registration.utils.SecurePreferences;
import com.evrilor.registration.utils.SimUtils;

import registration.livedata.SimLiveDataRegistry;
import registration.model.RegistrationInfo;
import app.sim.SimState;

import java.util.List;

public class SettingsFragment extends BaseConversationFragment<SettingsFragmentBinding,
        SettingsViewModel> {

    private final static String TAG = SettingsFragment.class.getSimpleName();
    /**
     * Assigned at the end of onViewCreated; the SIM button handlers do nothing while it is still
     * null, so registration can only start after the view has been created.
     */
    FragmentActivity fragActivity = null;

    /**
     * Registers all three registry observers with this fragment as lifecycle owner; onViewCreated
     * calls it before setUpProfileData, so updates are observed before the first fill.
     */
    private void observeDataChange() {
        observeSimOneDataEvent();
        observeSimTwoDataEvent();
        observeOptInOutChange();
    }

    private void observeOptInOutChange() {
        final SettingsViewModel settingsFragViewModel = getCurrentViewModel();
        // 1009: opt-in / opt-out change event
        SimLiveDataRegistry.observeSim(1009, this, new Observer<Object>() {
            @Override
            public void onChanged(Object optAction) {
                // The switch is enabled on every event, whatever the payload.
                settingsFragViewModel.isChatFeatureSwitchEnabled.set(true);
                // The payload is compared by reference against the two enum constants; any other
                // object, including null, falls through to the refresh branch.
                if (optAction == OptInOutStatus.OPT_IN){
                    getCurrentViewModel().isChatFeatureOptIn.set(true);
                } else if (optAction == OptInOutStatus.OPT_OUT) {
                    getCurrentViewModel().isChatFeatureOptIn.set(false);
                } else {
                    // toggle and restore the value so observers refresh
                    boolean isChatFeatureOptIn = getCurrentViewModel().isChatFeatureOptIn.get();
                    getCurrentViewModel().isChatFeatureOptIn.set(!isChatFeatureOptIn);
                    getCurrentViewModel().isChatFeatureOptIn.set(isChatFeatureOptIn);
                }
                AppLogger.logDebug(TAG, "run isChatFeatureSwitchEnabled: " + getCurrentViewModel().isChatFeatureSwitchEnabled.get() + " isChatFeatureOptIn: " + getCurrentViewModel().isChatFeatureOptIn.get());
            }
        });
    }

    private void observeSimOneDataEvent() {
        // 1001: SIM one data change event
        SimLiveDataRegistry.observeSim(1001, this, new Observer<Object>() {
            @Override
            public void onChanged(Object registrationInfo) {
                // The payload must be a RegistrationInfo or null for the cast; updateUI then
                // ignores it and reloads both slots, so slot-one and slot-two events have the same
                // effect.
                updateUI((RegistrationInfo) registrationInfo);
            }
        });
    }

    private void observeSimTwoDataEvent() {
        // 1002: SIM two data change event
        SimLiveDataRegistry.observeSim(1002, this, new Observer<Object>() {
            @Override
            public void onChanged(Object registrationInfo) {
                updateUI((RegistrationInfo) registrationInfo);

            }
        });
    }

    /**
     * Stores the label of whichever app currently holds the default SMS role; runs on every resume
     * and after a successful default-SMS request.
     */
    private void setCurrentDefaultSMSAppName() {
        String defaultSmsAppLabel = SimUtils.getDefaultSmsAppLabel(getActivity());
        getCurrentViewModel().mDefaultSmsAppName.set(defaultSmsAppLabel);
    }

    /**
     * Routes one SIM to the setup method for its slot index; indexes other than 0 and 1 are
     * ignored. A missing registration is passed on as null, which makes the setup show the
     * register-now state. The total SIM count lets the setup hide the other row when only one SIM
     * exists.
     */
    private void setSimInfoToUi(SimState simState, List<SimState> simInfoList) {
        RegistrationInfo registrationInfo = mSoIPSDK.getRegistrationInfo(simState.getSlotIndex());
        if (registrationInfo != null) {
            if (simState.getSlotIndex() == 0) {
                setUpSimOneRegistrationUI(registrationInfo, simInfoList.size());
            } else if (simState.getSlotIndex() == 1) {
                setUpSimTwoRegistrationUI(registrationInfo, simInfoList.size());
            }
        } else {
            if (simState.getSlotIndex() == 0) {
                setUpSimOneRegistrationUI(null, simInfoList.size());
            } else if (simState.getSlotIndex() == 1) {
                setUpSimTwoRegistrationUI(null, simInfoList.size());
            }
        }
    }


    /**
     * Resets the slot-one row to the unregistered state: register-now label and background, row
     * visible, number cleared, positive colour in bold.
     */
    private void setSimOneRegisterNowView() {
        getCurrentViewModel().mSimOneRightButtonText.set(getActivity().getString(R.string.setting_register_now));
        getCurrentViewModel().mSimOneButtonBg.set(ContextCompat.getDrawable(getActivity(), R.drawable.bg_register_now_ronded));
        getCurrentViewModel().mSimOneVisibility.set(true);
        getCurrentViewModel().mSimOneMobileNumber.set("");
        setTypeFaceToSimOneButton(R.color.btn_positive_color, R.font.lato_bold);
    }

    private void setSimTwoRegisterNowView() {
        getCurrentViewModel().mSimTwoRightButtonText.set(getActivity().getString(R.string.setting_register_now));
        getCurrentViewModel().mSimTwoButtonBg.set(ContextCompat.getDrawable(getActivity(), R.drawable.bg_register_now_ronded));
        getCurrentViewModel().mSimTwoVisibility.set(true);
        getCurrentViewModel().mSimTwoMobileNumber.set("");
        setTypeFaceToSimTwoButton(R.color.btn_positive_color, R.font.lato_bold);
    }

    /**
     * Styles the slot-one button only while the fragment is attached. Styling exceptions are
     * logged and swallowed so the rest of the row update still completes. The second argument is a
     * font resource id; callers pass both bold and bold italic.
     */
    private void setTypeFaceToSimOneButton(final int simOneSubmitBtnTextColor, final int latoBoldItalic) {
        if (!isAdded()) {
            return;
        }
        try {
            ViewUtils.setColorWithFont(mBinding.simOneBtn, simOneSubmitBtnTextColor, latoBoldItalic);
        } catch (Exception e) {
            AppLogger.logException(e);
        }
    }

    /**
     * Slot-two counterpart of the helper above, with the same attachment check and exception
     * handling.
     */
    private void setTypeFaceToSimTwoButton(final int simOneSubmitBtnTextColor, final int latoBoldItalic) {
        if (!isAdded()) {
            return;
        }
        try {
            ViewUtils.setColorWithFont(mBinding.simTwoBtn, simOneSubmitBtnTextColor, latoBoldItalic);
        } catch (Exception e) {
            AppLogger.logException(e);
        }
    }


    /**
     * Builds a row for each SIM in the device list. With no SIMs nothing is written, and the view
     * model keeps its initial values.
     */
    private void setUpProfileData() {
        List<SimState> simInfoList = SimUtils.getSimInfoList(getActivity());
        if (simInfoList.size() > 0) {
            for (SimState simState : simInfoList) {
                setSimInfoToUi(simState, simInfoList);
            }
        }
    }

    /**
     * Order matters: the single-SIM check, then the state branch, then hiding slot two for a
     * single SIM, then tagging the button with the shown info (possibly null) for later use.
     */
    private void setUpSimOneRegistrationUI(RegistrationInfo registrationInfo, int simCount) {
        AppLogger.logInfo("auto", "Sim 1 setup UI called ...");
        List<SimState> simInfoList = mSoIPSDK.getRegistrations();
        // The single-SIM test reads the SDK's registration list, not the device list. Example:
        // simCount 1 and a first entry in slot 1 hide the slot-one row and return at once, leaving
        // the button and tag unchanged.
        if (simCount == 1 && simInfoList.get(0).getSlotIndex() == 1) {
            getCurrentViewModel().mSimOneVisibility.set(false);
            return;
        }
        if (registrationInfo != null) {
            mBinding.simOneBtn.setEnabled(true);
            // A successful registration shows the masked number, a re-register label and
            // background, and grey bold-italic text.
            if (RegistrationSimOneState.SIM_ONE_REGISTRATION_SUCCESS == registrationInfo.simOneState) {
                getCurrentViewModel().mSimOneMobileNumber.set(SmsAppUtils.replaceLastFourNumber(getActivity(), registrationInfo.phoneNumber));
                getCurrentViewModel().mSimOneVisibility.set(true);
                getCurrentViewModel().mSimOneRightButtonText.set(getActivity().getString(R.string.re_register_text));
                getCurrentViewModel().mSimOneButtonBg.set(ContextCompat.getDrawable(getActivity(), R.drawable.bg_re_register_round));
                setTypeFaceToSimOneButton(R.color.color_adadad, R.font.lato_bold_italic);
            } else if (RegistrationSimOneState.SIM_ONE_AUTO_REGISTRATION == registrationInfo.simOneState || RegistrationSimOneState.SIM_ONE_REGISTRATION_IN_PROGRESS == registrationInfo.simOneState) {
                // Auto or in-progress registration disables the button. The in-progress styling
                // goes to the row picked by parsing registrationInfo.simSlot, so a simSlot of "1"
                // restyles the slot-two row even here.
                mBinding.simOneBtn.setEnabled(false);
                setupRegistrationInProgressUI(Integer.parseInt(registrationInfo.simSlot));
            } else {
                setSimOneRegisterNowView();
            }
            // After any of the three state branches the row is forced visible.
            getCurrentViewModel().mSimOneVisibility.set(true);
        } else {
            mBinding.simOneBtn.setEnabled(true);
            setSimOneRegisterNowView();
        }
        // With one SIM, which by the check above is in slot 0 here, the slot-two row is hidden.
        if (simCount == 1) {
            getCurrentViewModel().mSimTwoVisibility.set(false);
        }
        mBinding.simOneBtn.setTag(registrationInfo);
    }

    /**
     * Mirrors the slot-one setup: it hides itself when the single SIM sits in slot 0, and with one
     * SIM it hides the slot-one row at the end.
     */
    private void setUpSimTwoRegistrationUI(RegistrationInfo registrationInfo, int simCount) {
        List<SimState> simInfoList = mSoIPSDK.getRegistrations();
        if (simCount == 1 && simInfoList.get(0).getSlotIndex() == 0) {
            getCurrentViewModel().mSimTwoVisibility.set(false);
            return;
        }
        if (registrationInfo != null) {
            mBinding.simTwoBtn.setEnabled(true);
            if (RegistrationSimTwoState.SIM_TWO_REGISTRATION_SUCCESS == registrationInfo.simTwoState) {
                getCurrentViewModel().mSimTwoMobileNumber.set(SmsAppUtils.replaceLastFourNumber(getActivity(), registrationInfo.phoneNumber));
                getCurrentViewModel().mSimTwoVisibility.set(true);
                getCurrentViewModel().mSimTwoRightButtonText.set(getActivity().getString(R.string.re_register_text));
                getCurrentViewModel().mSimTwoButtonBg.set(ContextCompat.getDrawable(getActivity(), R.drawable.bg_re_register_round));
                setTypeFaceToSimTwoButton(R.color.color_adadad, R.font.lato_bold_italic);
            } else if (RegistrationSimTwoState.SIM_TWO_AUTO_REGISTRATION == registrationInfo.simTwoState || RegistrationSimTwoState.SIM_TWO_REGISTRATION_IN_PROGRESS == registrationInfo.simTwoState) {
                mBinding.simTwoBtn.setEnabled(false);
                setupRegistrationInProgressUI(Integer.parseInt(registrationInfo.simSlot));
            } else {
                setSimTwoRegisterNowView();
            }
            getCurrentViewModel().mSimTwoVisibility.set(true);
        } else {
            mBinding.simTwoBtn.setEnabled(true);
            setSimTwoRegisterNowView();
        }

        if (simCount == 1) {
            getCurrentViewModel().mSimOneVisibility.set(false);
        }
        mBinding.simTwoBtn.setTag(registrationInfo);
    }


    /**
     * Clears the button background and shows the in-progress label in secondary colour and bold
     * italic. Indexes other than 0 and 1 are ignored. Unlike the typeface helpers, there is no
     * attachment check or exception handling here.
     */
    private void setupRegistrationInProgressUI(int simIndex) {
        if (simIndex == 0) {
            getCurrentViewModel().mSimOneButtonBg.set(null);
            getCurrentViewModel().mSimOneRightButtonText.set(getActivity().getString(R.string.registration_in_progress));
            ViewUtils.setColorWithFont(mBinding.simOneBtn, R.color.textSecondary, R.font.lato_bold_italic);
        } else if (simIndex == 1) {
            getCurrentViewModel().mSimTwoButtonBg.set(null);
            getCurrentViewModel().mSimTwoRightButtonText.set(getActivity().getString(R.string.registration_in_progress));
            ViewUtils.setColorWithFont(mBinding.simTwoBtn, R.color.textSecondary, R.font.lato_bold_italic);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request DEFAULT_SMS_REQUEST_CODE with RESULT_OK refreshes the name here. onResume
        // also refreshes it on every return.
        if (requestCode == DEFAULT_SMS_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            setCurrentDefaultSMSAppName();
        }
    }


    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injects this fragment's dependencies through the application component before any other
        // setup.
        MainApplication.getInstance().getAppComponent().inject(this);

        // Enables menu callbacks so onCreateOptionsMenu runs; it clears the menu, so this screen
        // shows no menu items.
        setHasOptionsMenu(true);

        try {
            // Triggers the due-registration check for both slots. Any exception here, including
            // one from the logging lines below, is caught and logged, so creation continues.
            SimUtils.getSimRegistrationIfDue(getContext(), 0);
            SimUtils.getSimRegistrationIfDue(getContext(), 1);
            AppLogger.logInfo("auto", "VMN :" + SecurePreferences.getInstance(getContext()).getStringValue("mo_destination"));
            AppLogger.logInfo("auto", "MT format :" + SecurePreferences.getInstance(getContext()).getStringValue("mt_format"));
            AppLogger.logInfo("auto", "MT params :" + SecurePreferences.getInstance(getContext()).getStringValue("mt_params"));
            AppLogger.logInfo("auto", "MT template :" + SecurePreferences.getInstance(getContext()).getStringValue("mt_templates"));
            AppLogger.logInfo("auto", "Reg action : " + SecurePreferences.getInstance(getContext()).getStringValue("reg_init_param"));
        } catch (Exception ex) {
            AppLogger.logInfo("auto", "Exception is : " + ex.getMessage() + "  " + ex.getCause());
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        menu.clear();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        setCurrentDefaultSMSAppName();
        // This is this app's own package name. The row is enabled only while another app holds the
        // default SMS role, and disabled once this app is the default.
        String defaultSmsPackage = getActivity().getPackageName();
        mBinding.defaultSmsNameContainer.setEnabled(!SimUtils.isDefaultSmsPackage(getActivity(), defaultSmsPackage));
    }

    @Override
    public void onViewClick(View view) {
        super.onViewClick(view);
        switch (view.getId()) {
            case R.id.sim_one_btn:
                if (fragActivity != null) {
                    // Starts registration for slot 0 with an empty string argument; slot two below
                    // passes index 1.
                    mSoIPSDK.startRegistration(fragActivity, "", 0);
                }
                break;
            case R.id.sim_two_btn:
                if (fragActivity != null) {
                    mSoIPSDK.startRegistration(fragActivity, "", 1);
                }
                break;
            case R.id.default_sms_name_container:
                showDefaultSmsDialog();
                break;
            // The three theme views share one handler.
            case R.id.theme_heading:
            case R.id.theme_selected:
            case R.id.theme:
                if(isAdded()) {
                    AppLogger.logInfo(TAG, "onViewClick: ");
                    DialogUtils.showThemePopUP(getContext(), new DialogUtils.ThemeSelectListener() {
                        @Override
                        public void onValueSelected(Dialog dialog, Object value) {
                            dialog.dismiss();
                            // String.valueOf turns a null value into the text "null", which is not
                            // empty, so only an empty-string selection is filtered out.
                            if (!TextUtils.isEmpty(String.valueOf(value))) {
                                AppLogger.logInfo("theme", "Theme selected onValueSelected: " + value);
                                // The choice is persisted under "theme_selected" before the view
                                // model is updated and the theme is applied.
                                Preferences.getInstance(getContext()).setString("theme_selected", String.valueOf(value));
                                getCurrentViewModel().themeSelected.set(String.valueOf(value));
                                // The progress dialog is created on the UI thread and handed to
                                // ThemeManager, which closes nothing here;
                                // checkAndApplyTheme(true) does the applying.
                                getActivity().runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // Show progress dialog ...
                                        Dialog progressDialog = DialogUtils.showPromptDialog(getActivity(), "Applying theme...");
                                        ThemeManager themeManager = new ThemeManager(progressDialog);
                                        themeManager.checkAndApplyTheme(true);
                                    }
                                });
                            }
                        }
                    });

                }
                break;
        }
    }

    /**
     * Steps run in order: bind this fragment, register observers, fill the rows, capture the
     * activity to enable SIM clicks, then publish the event.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mBinding.setVariable(18, this);
        observeDataChange();
        setUpProfileData();
        fragActivity = getActivity();
        EventBus.publish(138, 20);
    }

    /**
     * The argument is unused. Both slots are re-read from storage by the string keys "0" and "1",
     * and both rows are rebuilt with the current SIM count. With no SIMs nothing changes.
     */
    public void updateUI(RegistrationInfo registrationInfo) {
        List<SimState> simInfoList = SimUtils.getSimInfoList(getActivity());
        if (simInfoList.size() > 0) {
            RegistrationInfo simSlotOne = SimUtils.getSimRegistration(getContext(), "0");
            RegistrationInfo simSlotTwo = SimUtils.getSimRegistration(getContext(), "1");
            setUpSimOneRegistrationUI(simSlotOne, simInfoList.size());
            setUpSimTwoRegistrationUI(simSlotTwo, simInfoList.size());
        }
    }

    @Override
    public SettingsViewModel getViewModel() {
        // Calling create on the factory builds a new instance on each call instead of reusing one
        // from a ViewModelStore.
        return ViewModelProvider.AndroidViewModelFactory.getInstance(MainApplication.getInstance()).create(SettingsViewModel.class);
    }


    @Override
    public int getBindingVariable() {
        return 47;
    }

    @Override
    public int getLayoutId() {
        return R.layout.settings_fragment;
    }
}
