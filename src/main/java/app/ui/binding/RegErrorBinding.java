/*
 * Binds the reg_verification_error_frag_lyt layout, exposing two LinearLayout containers and the
 * retry and skip buttons, and holding a SimErrorViewModel under the variable name
 * regErrorViewModel. Every inflate and bind overload resolves to ViewDataBinding with that layout
 * ID, using DataBindingUtil's default component unless one is given; the abstract setter leaves
 * wiring the model to a concrete subclass.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.ui.registration.sim.SimErrorViewModel;
import io.evrilor.sms.R;

public abstract class RegErrorBinding extends ViewDataBinding {
  public final LinearLayout buttonContainer;

  public final LinearLayout centerContainer;

  public final AppCompatButton retryButton;

  public final AppCompatButton skipBtn;

  protected SimErrorViewModel mRegErrorViewModel;

  /**
   * The caller supplies the views in this order; buttonContainer and centerContainer share a type,
   * as do retryButton and skipBtn, so swapped arguments would compile and bind the wrong views.
   */
  protected RegErrorBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout buttonContainer, LinearLayout centerContainer, AppCompatButton retryButton,
      AppCompatButton skipBtn) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonContainer = buttonContainer;
    this.centerContainer = centerContainer;
    this.retryButton = retryButton;
    this.skipBtn = skipBtn;
  }

  public static RegErrorBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static RegErrorBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RegErrorBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    // attachToRoot true adds the inflated view to root at once; false leaves it detached, with
    // root only supplying layout parameters.
    return ViewDataBinding.inflateInternal(inflater, R.layout.reg_verification_error_frag_lyt, root, attachToRoot, component);
  }

  @Deprecated
  public static RegErrorBinding inflate(LayoutInflater inflater, Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.reg_verification_error_frag_lyt, null, false, component);
  }

  public static RegErrorBinding bind(android.view.View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RegErrorBinding bind(android.view.View view, Object component) {
    // The view should be the root of a reg_verification_error_frag_lyt layout, since the binding
    // is resolved by that ID.
    return (RegErrorBinding)bind(component, view, R.layout.reg_verification_error_frag_lyt);
  }

  public SimErrorViewModel getRegErrorViewModel() {
    return mRegErrorViewModel;
  }

  public abstract void setRegErrorViewModel(SimErrorViewModel regErrorViewModel);
}
