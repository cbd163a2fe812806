/*
 * Typed binding for the footer_progress_bar layout with no named view fields, so callers reach the
 * inflated view only through getRoot(). The static inflate and bind overloads without a component
 * argument supply DataBindingUtil's default component. They forward to deprecated overloads that
 * pass R.layout.footer_progress_bar to ViewDataBinding.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import io.evrilor.sms.R;

public abstract class FooterProgressBarBinding extends ViewDataBinding {
  protected FooterProgressBarBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public static FooterProgressBarBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static FooterProgressBarBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FooterProgressBarBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    return ViewDataBinding.<FooterProgressBarBinding>inflateInternal(inflater, R.layout.footer_progress_bar, root, attachToRoot, component);
  }

  @Deprecated
  public static FooterProgressBarBinding inflate(LayoutInflater inflater,
      Object component) {
    // Passes a null parent with attachToRoot false. The returned root is therefore detached, and
    // the root element's layout params are not applied.
    return ViewDataBinding.<FooterProgressBarBinding>inflateInternal(inflater, R.layout.footer_progress_bar, null, false, component);
  }

  public static FooterProgressBarBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FooterProgressBarBinding bind(View view, Object component) {
    return (FooterProgressBarBinding)bind(component, view, R.layout.footer_progress_bar);
  }
}
