/*
 * Declares a typed holder for the common timer dialog layout, exposing its countdown text view and
 * the loading view model the layout reads. The inflate and bind overloads all resolve to the same
 * layout resource. Setting the view model is left to a concrete subclass.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.ui.viewmodel.LoadingViewModel;
import io.evrilor.sms.R;

public abstract class TimerDialogBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView textTimeCounter;

  /**
   * Backing field for getViewModel, assigned by a subclass's setViewModel.
   */
  protected LoadingViewModel mViewModel;

  protected TimerDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView textTimeCounter) {
    super(_bindingComponent, _root, _localFieldCount);
    this.textTimeCounter = textTimeCounter;
  }

  public abstract void setViewModel(@Nullable LoadingViewModel viewModel);

  @Nullable
  public LoadingViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static TimerDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component and delegates to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static TimerDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TimerDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The cast holds only while this layout maps to this binding class.
    return (TimerDialogBinding)inflateInternal(inflater, R.layout.timer_dialog_common, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static TimerDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached, so the caller adds the root view where it is needed.
    return (TimerDialogBinding)inflateInternal(inflater, R.layout.timer_dialog_common, null, false, component);
  }

  @NonNull
  public static TimerDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TimerDialogBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps an already inflated view of this layout.
    return (TimerDialogBinding)bind(component, view, R.layout.timer_dialog_common);
  }
}
