/*
 * Gives typed access to the notification settings layout, which holds three SwitchCompat views and
 * a LinearLayout container. It also holds three bindable variables: a NotificationViewModel, the
 * NotificationFragment and a ViewClickListener. Subclasses implement the three setters and decide
 * how each variable reaches the views, while the getters here only return the stored fields. The
 * public inflate and bind factories pass DataBindingUtil's default component to the deprecated
 * overloads, which inflate or bind R.layout.notification_fragment through ViewDataBinding.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.ui.settings.NotificationFragment;
import app.settings.viewmodel.NotificationViewModel;
import io.evrilor.sms.R;
import io.evrilor.smsapp.ui.base.common.ViewClickListener;

public abstract class NotificationFragmentBinding extends ViewDataBinding {
  @NonNull
  public final SwitchCompat notificationEnableSwitch;

  @NonNull
  public final SwitchCompat notificationLightSwitch;

  @NonNull
  public final LinearLayout notificationSoundContainer;

  @NonNull
  public final SwitchCompat notificationVibrateSwitch;

  /**
   * Read back by getNotificationViwModel and written only through a subclass's
   * setNotificationViwModel; null is accepted.
   */
  @Bindable
  protected NotificationViewModel mNotificationViwModel;

  /**
   * Holds the fragment as a bindable variable, returned unchanged by getNotificationFragment.
   */
  @Bindable
  protected NotificationFragment mNotificationFragment;

  /**
   * Stored by a subclass's setHandler; the annotations allow null.
   */
  @Bindable
  protected ViewClickListener mHandler;

  /**
   * Each view argument is kept in the matching final field; the super call also receives the
   * number of observable slots a subclass may register.
   */
  protected NotificationFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SwitchCompat notificationEnableSwitch, SwitchCompat notificationLightSwitch,
      LinearLayout notificationSoundContainer, SwitchCompat notificationVibrateSwitch) {
    super(_bindingComponent, _root, _localFieldCount);
    this.notificationEnableSwitch = notificationEnableSwitch;
    this.notificationLightSwitch = notificationLightSwitch;
    this.notificationSoundContainer = notificationSoundContainer;
    this.notificationVibrateSwitch = notificationVibrateSwitch;
  }

  public abstract void setNotificationViwModel(
      @Nullable NotificationViewModel notificationViwModel);

  @Nullable
  public NotificationViewModel getNotificationViwModel() {
    return mNotificationViwModel;
  }

  public abstract void setNotificationFragment(@Nullable NotificationFragment notificationFragment);

  @Nullable
  public NotificationFragment getNotificationFragment() {
    return mNotificationFragment;
  }

  public abstract void setHandler(@Nullable ViewClickListener handler);

  @Nullable
  public ViewClickListener getHandler() {
    return mHandler;
  }

  @NonNull
  public static NotificationFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies DataBindingUtil's default component; the deprecated overload does the actual
    // inflation.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static NotificationFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static NotificationFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static NotificationFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root may be null; attachToRoot decides whether the inflated view is added to it.
    return ViewDataBinding.<NotificationFragmentBinding>inflateInternal(inflater, R.layout.notification_fragment, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static NotificationFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflated without a parent and not attached.
    return ViewDataBinding.<NotificationFragmentBinding>inflateInternal(inflater, R.layout.notification_fragment, null, false, component);
  }

  @NonNull
  @Deprecated
  public static NotificationFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when view is the root of notification_fragment.
    return (NotificationFragmentBinding)bind(component, view, R.layout.notification_fragment);
  }
}
