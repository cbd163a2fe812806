/*
 * Exposes the description and ok-button text views of the flash_alert_lyt layout as final fields.
 * Inflation and binding go through static overloads. The ones without a component argument take
 * DataBindingUtil's default component and delegate to the deprecated overloads, which pass the
 * layout id to ViewDataBinding and return the typed binding.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import io.evrilor.sms.R;

public abstract class FlashAlertBinding extends ViewDataBinding {
  public final AppCompatTextView description;

  public final AppCompatTextView okButton;

  /**
   * description comes before okButton, and the subclass must pass them in that order. Both are
   * AppCompatTextView, so a swap compiles but binds each field to the wrong view.
   */
  protected FlashAlertBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView description, AppCompatTextView okButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.description = description;
    this.okButton = okButton;
  }

  public static FlashAlertBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static FlashAlertBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FlashAlertBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    return ViewDataBinding.<FlashAlertBinding>inflateInternal(inflater, R.layout.flash_alert_lyt, root, attachToRoot, component);
  }

  @Deprecated
  public static FlashAlertBinding inflate(LayoutInflater inflater,
      Object component) {
    return ViewDataBinding.<FlashAlertBinding>inflateInternal(inflater, R.layout.flash_alert_lyt, null, false, component);
  }

  public static FlashAlertBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FlashAlertBinding bind(View view, Object component) {
    return (FlashAlertBinding)bind(component, view, R.layout.flash_alert_lyt);
  }
}
