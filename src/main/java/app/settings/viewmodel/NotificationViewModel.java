/*
 * Holds notification switches as observables for data binding. Turning the master switch off also
 * clears vibrate and light. Turning it on leaves them as they were, so the user's earlier choices
 * come back only if they were not cleared before.
 */
package app.settings.viewmodel;

import android.app.Application;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

import app.ui.viewmodel.LoadingViewModel;

public class NotificationViewModel extends LoadingViewModel {

  private static final String TAG = "b";

  public ObservableBoolean mIsNotificationEnabled = new ObservableBoolean();
  public ObservableField<String> mNotificationSoundName = new ObservableField<>();
  public ObservableBoolean mIsNotificationVibrateEnabled = new ObservableBoolean();
  public ObservableBoolean mIsNotificationLightEnabled = new ObservableBoolean();

  public NotificationViewModel(Application application) {
    super(application);
  }

  /**
   * Example: switchOn false sets all three flags to false; switchOn true sets only the master flag
   * to true. mNotificationSoundName is not set anywhere in this class.
   */
  public void handleSwitchesOnNotificationStatus(boolean switchOn){
    mIsNotificationEnabled.set(switchOn);
    if (!switchOn){
      mIsNotificationVibrateEnabled.set(false);
      mIsNotificationLightEnabled.set(false);
    }
  }

  public void setNotificationLightOnOff(boolean lightEnable){
    mIsNotificationLightEnabled.set(lightEnable);
  }

  public void setVibrateOnOff(boolean vibratorEnable){
    mIsNotificationVibrateEnabled.set(vibratorEnable);
  }

}
