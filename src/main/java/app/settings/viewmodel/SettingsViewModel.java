/*
 * Click handlers write switch states back to Preferences under the same keys the constructor
 * reads, so a new view model picks them up. The about and notification clicks publish bus events
 * with an empty payload. Chat opt-in changes go to the SoIP SDK only while a network is available.
 */
package app.settings.viewmodel;

import android.app.Application;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.Switch;
import android.widget.Toast;

import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

import com.evrilor.registration.enums.OptInOutStatus;

import app.event.bus.EventBus;
import app.ui.viewmodel.LoadingViewModel;
import io.evrilor.sms.R;
import io.evrilor.smsapp.app.MainApplication;
import io.evrilor.smsapp.utils.Logger;
import io.evrilor.smsapp.utils.NetworkUtils;
import io.evrilor.smsapp.utils.Preferences;

/**
 * Exposes settings state for data binding. The initial values are read from
 * Preferences and the SDK opt-in status when the view model is constructed.
 */
public class SettingsViewModel extends LoadingViewModel {

    public ObservableField<String> mDefaultSmsAppName = new ObservableField<>();
    public ObservableField<String> mSimOneMobileNumber = new ObservableField<>("");
    public ObservableField<String> mSimTwoMobileNumber = new ObservableField<>("");
    public ObservableBoolean mSimOneVisibility = new ObservableBoolean(false);
    public ObservableBoolean mSimTwoVisibility = new ObservableBoolean(false);
    public ObservableField<String> mSimOneRightButtonText = new ObservableField<>("");
    public ObservableField<String> mSimTwoRightButtonText = new ObservableField<>("");
    public ObservableField<Drawable> mSimOneButtonBg = new ObservableField<>();
    public ObservableField<Drawable> mSimTwoButtonBg = new ObservableField<>();
    public ObservableBoolean isSMSDeliveryReportOn = new ObservableBoolean();
    public ObservableBoolean isMessagesVisualisationOn = new ObservableBoolean();
    public ObservableBoolean isChatFeatureOptIn = new ObservableBoolean();
    public ObservableBoolean isChatFeatureSwitchEnabled = new ObservableBoolean(true);
    public ObservableField<String> themeSelected = new ObservableField<>();

    public SettingsViewModel(Application application) {
        super(application);
        MainApplication.getInstance().getAppComponent().inject(this);
        // Defaults apply when a key has never been written: delivery reports default to off, and
        // message visualization defaults to on.
        isSMSDeliveryReportOn.set(Preferences.getInstance
                (application.getApplicationContext()).getBoolean("is_sms_delivery_report_on", false));
        isMessagesVisualisationOn.set((Preferences.getInstance
                (application.getApplicationContext()).getBoolean("is_message_visualization", true)));
        // Any status other than OPT_OUT counts as opted in.
        if (MainApplication.getInstance().getSoIPSDK().getOptInOutStatus() == OptInOutStatus.OPT_OUT) {
            isChatFeatureOptIn.set(false);
        } else {
            isChatFeatureOptIn.set(true);
        }
        // Without a stored choice, the theme shows the localized system-theme label.
        themeSelected.set(Preferences.getInstance(application.getApplicationContext()).getString("theme_selected", application.getString(R.string.theme_system)));
    }

    public void onAboutClicked(View view) {
        Logger.d("ABOUTCLICK", "------ About Clicked -----");
        EventBus.publish(133, "");
    }

    public void onNotificationSettingsClicked(View view) {
        Logger.d("NOTIFICATIONCLICK", "------ Notification Settings Clicked -----");
        EventBus.publish(134, "");

    }

    /**
     * The view must be a Switch, or the cast throws ClassCastException. A null view is ignored.
     */
    public void onSMSDeliveryReportClicked(View view) {
        if (view != null) {
            boolean isChecked = ((Switch) view).isChecked();
            Preferences.getInstance(view.getContext()).setBoolean("is_sms_delivery_report_on", isChecked);
        }
    }

    public void onMessagesVisualisationClick(View view) {
        if (view != null) {
            boolean isChecked = ((Switch) view).isChecked();
            Preferences.getInstance(view.getContext()).setBoolean("is_message_visualization", isChecked);
        }
    }

    /**
     * Online, the switch is disabled and the new state goes to the SDK; nothing in this class
     * enables it again. Offline, the observable is set to checked and then back to !checked.
     * ObservableBoolean notifies only when its value changes, so this pair forces the bound switch
     * back to its previous position.
     */
    public void onChatFeatureClick(View view){
        if(view!=null){
            SwitchCompat switchCompat = (SwitchCompat)view;
            boolean checked = switchCompat.isChecked();
            if(NetworkUtils.isAvailable(view.getContext())) {
                isChatFeatureSwitchEnabled.set(false);
                checkAndSendForOptInAndOutToServer(checked);
            }
            else{
                isChatFeatureOptIn.set(checked);
                isChatFeatureOptIn.set(!checked);
                Toast.makeText(view.getContext(), "Check your internet connectivity!", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * true maps to OPT_IN and false to OPT_OUT.
     */
    private void checkAndSendForOptInAndOutToServer(boolean isOptIn) {
        if (isOptIn){
            MainApplication.getInstance().getSoIPSDK().setOptInOutStatus(OptInOutStatus.OPT_IN);
        } else {
            MainApplication.getInstance().getSoIPSDK().setOptInOutStatus(OptInOutStatus.OPT_OUT);
        }
    }
}
