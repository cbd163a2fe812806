/*
 * Base type for the settings screen layout. It holds final references to the layout's SIM, default
 * SMS app, chat feature switch and theme views, plus two bindable variables: a click handler and a
 * SettingsViewModel. Subclasses implement the two setters. The static inflate and bind overloads
 * pass the default or a given component to calls keyed by R.layout.settings_fragment, which
 * produce the concrete binding. Everything it stores is set once in the constructor, except the
 * two variables.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import io.evrilor.sms.R;
import io.evrilor.smsapp.ui.base.common.ViewClickListener;
import app.settings.viewmodel.SettingsViewModel;

public abstract class SettingsFragmentBinding extends ViewDataBinding {
  /**
   * The view references are final and non-null once constructed, so callers can reach them
   * directly without lookups.
   */
  @NonNull
  public final LinearLayout defaultSmsNameContainer;

  @NonNull
  public final AppCompatTextView simOneBtn;

  @NonNull
  public final RelativeLayout simOneContainer;

  @NonNull
  public final AppCompatTextView simTwoBtn;

  @NonNull
  public final RelativeLayout simTwoContainer;

  @NonNull
  public final SwitchCompat swChatFeature;

  @NonNull
  public final LinearLayout theme;

  @NonNull
  public final AppCompatTextView themeHeading;

  @NonNull
  public final AppCompatTextView themeSelected;

  @NonNull
  public final AppCompatTextView tvChatDescription;

  @NonNull
  public final AppCompatTextView txtDefaultSmsAppName;

  /**
   * Click handler for the layout. It is protected so subclass setters can write it, and getHandler
   * returns it unchanged.
   */
  @Bindable
  protected ViewClickListener mHandler;

  /**
   * View model for the screen. It is stored by the subclass setter and returned unchanged by
   * getSettingsFragViewModel.
   */
  @Bindable
  protected SettingsViewModel mSettingsFragViewModel;

  /**
   * The argument order must match the subclass's super call. _localFieldCount is passed through to
   * size the base class's table of observed fields.
   */
  protected SettingsFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout defaultSmsNameContainer, AppCompatTextView simOneBtn,
      RelativeLayout simOneContainer, AppCompatTextView simTwoBtn, RelativeLayout simTwoContainer,
      SwitchCompat swChatFeature, LinearLayout theme, AppCompatTextView themeHeading,
      AppCompatTextView themeSelected, AppCompatTextView tvChatDescription,
      AppCompatTextView txtDefaultSmsAppName) {
    super( _bindingComponent, _root, _localFieldCount);
    this.defaultSmsNameContainer = defaultSmsNameContainer;
    this.simOneBtn = simOneBtn;
    this.simOneContainer = simOneContainer;
    this.simTwoBtn = simTwoBtn;
    this.simTwoContainer = simTwoContainer;
    this.swChatFeature = swChatFeature;
    this.theme = theme;
    this.themeHeading = themeHeading;
    this.themeSelected = themeSelected;
    this.tvChatDescription = tvChatDescription;
    this.txtDefaultSmsAppName = txtDefaultSmsAppName;
  }

  /**
   * Abstract, because whether setting the handler marks a dirty bit and requests a rebind is
   * decided by the concrete layout binding.
   */
  public abstract void setHandler( @Nullable ViewClickListener handler);

  @Nullable
  public ViewClickListener getHandler() {
    return mHandler;
  }

  /**
   * Abstract for the same reason: the subclass decides how a new view model affects pending
   * bindings.
   */
  public abstract void setSettingsFragViewModel( @Nullable SettingsViewModel settingsFragViewModel);

  @Nullable
  public SettingsViewModel getSettingsFragViewModel() {
    return mSettingsFragViewModel;
  }

  @NonNull
  public static SettingsFragmentBinding inflate( @NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The overloads without a component use DataBindingUtil's default component and forward to the
    // deprecated overloads below.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static SettingsFragmentBinding inflate( @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static SettingsFragmentBinding bind( @NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SettingsFragmentBinding inflate( @NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the settings layout. root and attachToRoot have the same meaning as in
    // LayoutInflater.inflate.
    return ViewDataBinding.<SettingsFragmentBinding>inflateInternal(inflater, R.layout.settings_fragment, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static SettingsFragmentBinding inflate( @NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller places the returned root
    // itself.
    return ViewDataBinding.<SettingsFragmentBinding>inflateInternal(inflater, R.layout.settings_fragment, null, false, component);
  }

  @Deprecated
  @NonNull
  public static SettingsFragmentBinding bind( @NonNull View view, @Nullable Object component) {
    // Binds an already inflated settings view. The lookup is keyed by the layout id, and the
    // result is cast to this type.
    return (SettingsFragmentBinding)bind(component, view, R.layout.settings_fragment);
  }
}
