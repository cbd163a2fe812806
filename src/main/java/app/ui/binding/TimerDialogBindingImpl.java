/*
 * Binds the timer dialog by reading the view model's observable timer string and passing it to
 * MessageViewBindings.setCountDownTime for the single text view. mDirtyFlags uses 0x1 for the
 * timer observable firing, 0x2 for a new view model and 0x4 for a full invalidation. All three
 * lead to the same work, because mask 0x7 covers them.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.ui.viewmodel.LoadingViewModel;

public class TimerDialogBindingImpl extends TimerDialogBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = null;
  }

  // views
  @NonNull
  private final LinearLayout mboundView0;

  private long mDirtyFlags = -1L;

  public TimerDialogBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }

  private TimerDialogBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // One local field: the timer observable, registered as id 0.
    super(bindingComponent, root, 1
        , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
        );
    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.textTimeCounter.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // The full-invalidation bit falls inside mask 0x7, so the text is refreshed on the next
        // pass.
        mDirtyFlags = 0x4L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Any other id returns false, so the caller knows the variable is not used by this layout.
    if (51 == variableId) {
      setViewModel((LoadingViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable LoadingViewModel ViewModel) {
    this.mViewModel = ViewModel;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(51);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeViewModelMTimerValue((androidx.databinding.ObservableField<String>) object, fieldId);
    }
    return false;
  }
  private boolean onChangeViewModelMTimerValue(androidx.databinding.ObservableField<String> ViewModelMTimerValue, int fieldId) {
    // Only fieldId 0 marks the text dirty, and any other id is ignored.
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.String viewModelMTimerValueGet = null;
    LoadingViewModel viewModel = mViewModel;
    androidx.databinding.ObservableField<java.lang.String> viewModelMTimerValue = null;

    // Example: setting a new value on the observable gives 0x1, and 0x1 & 0x7 = 0x1, so the value
    // is read again and the text updated.
    if ((dirtyFlags & 0x7L) != 0) {

            if (viewModel != null) {
              // read viewModel.mTimerValue
              viewModelMTimerValue = viewModel.mTimerValue;
            }
            // Re-registering on every pass moves the listener to the current view model's
            // observable, or drops it when there is none.
            updateRegistration(0, viewModelMTimerValue);


            if (viewModelMTimerValue != null) {
              // read viewModel.mTimerValue.get()
              viewModelMTimerValueGet = viewModelMTimerValue.get();
            }
    }
    if ((dirtyFlags & 0x7L) != 0) {
        // With no view model or no observable, the helper receives null.
        io.evrilor.smsapp.utils.MessageViewBindings.setCountDownTime(this.textTimeCounter, viewModelMTimerValueGet);
    }
  }
}
