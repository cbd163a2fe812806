/*
 * Binds the common_toolbar layout to a typed holder that exposes its toolbar view. Callers either
 * inflate the layout through one of the inflate overloads or attach to a view that is already
 * inflated with bind. The overloads without a component argument fill in DataBindingUtil's default
 * component and forward to the deprecated ones, which pass the layout id to ViewDataBinding.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import io.evrilor.sms.R;

public abstract class CommonToolbarBinding extends ViewDataBinding {
  /**
   * Set once in the constructor from the view the subclass resolves, and final, so it cannot be
   * pointed at another view after binding.
   */
  public final Toolbar commonToolbar;

  protected CommonToolbarBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Toolbar commonToolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.commonToolbar = commonToolbar;
  }

  public static CommonToolbarBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static CommonToolbarBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CommonToolbarBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    return ViewDataBinding.<CommonToolbarBinding>inflateInternal(inflater, R.layout.common_toolbar, root, attachToRoot, component);
  }

  @Deprecated
  public static CommonToolbarBinding inflate(LayoutInflater inflater,
      Object component) {
    // With no parent given, the view is inflated detached, so the caller must add
    // binding.getRoot() to a hierarchy itself.
    return ViewDataBinding.<CommonToolbarBinding>inflateInternal(inflater, R.layout.common_toolbar, null, false, component);
  }

  public static CommonToolbarBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CommonToolbarBinding bind(View view, Object component) {
    return (CommonToolbarBinding)bind(component, view, R.layout.common_toolbar);
  }
}
