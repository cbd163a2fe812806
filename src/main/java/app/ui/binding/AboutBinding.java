/*
 * Ties the about_fragment layout to its AboutViewModel through androidx data binding: every static
 * inflate and bind overload ends in ViewDataBinding.inflateInternal or ViewDataBinding.bind with
 * R.layout.about_fragment, and the short forms supply DataBindingUtil's default component. The
 * abstract setAboutViewModel is left to a concrete subclass, while getAboutViewModel reads the
 * protected field.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.settings.viewmodel.AboutViewModel;
import io.evrilor.sms.R;

public abstract class AboutBinding extends ViewDataBinding {
  public final AppCompatTextView tvAppVersion;

  protected AboutViewModel mAboutViewModel;

  /**
   * Takes the already-found version text view and keeps it in a final field, fixed for the
   * binding's life.
   */
  protected AboutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView tvAppVersion) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvAppVersion = tvAppVersion;
  }

  public static AboutBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static AboutBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AboutBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    // With attachToRoot true the inflated view is added to root; otherwise root, if given, only
    // supplies layout parameters.
    return ViewDataBinding.inflateInternal(inflater, R.layout.about_fragment, root, attachToRoot, component);
  }

  @Deprecated
  public static AboutBinding inflate(LayoutInflater inflater, Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.about_fragment, null, false, component);
  }

  public static AboutBinding bind(android.view.View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AboutBinding bind(android.view.View view, Object component) {
    // The view is expected to be the root of an about_fragment layout, since the binding is looked
    // up by that layout ID.
    return (AboutBinding)bind(component, view, R.layout.about_fragment);
  }

  public AboutViewModel getAboutViewModel() {
    return mAboutViewModel;
  }

  public abstract void setAboutViewModel(AboutViewModel aboutViewModel);
}
