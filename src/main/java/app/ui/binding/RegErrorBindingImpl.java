/*
 * Wires the retry and skip buttons of the SIM error layout to a SimErrorViewModel's retryClicked
 * and skipClicked. Setting the view model marks bit 1 and schedules a pass. executeBindings then
 * points two reused forwarding listeners at the model and attaches them. Nothing is observed, so
 * the buttons change only when the model is replaced or everything is invalidated.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.ui.registration.sim.SimErrorViewModel;

import io.evrilor.sms.R;

public class RegErrorBindingImpl extends RegErrorBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * center_container and button_container are found by id into slots 3 and 4. Slots 0 to 2 hold
     * the root and the two tagged buttons, 5 slots in all.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.center_container, 3);
        sViewsWithIds.put(R.id.button_container, 4);
    }

    /**
     * Bit 1 marks a new view model and bit 2 a full refresh from invalidateAll. Mask 3 in
     * executeBindings covers both.
     */
    private long mDirtyFlags;
    private final ScrollView mboundView0;
    private RegErrorBindingImpl.RetryClickListener mRegErrorViewModelRetryClickedAndroidViewViewOnClickListener;

    private RegErrorBindingImpl.SkipClickListener mRegErrorViewModelSkipClickedAndroidViewViewOnClickListener;

    public RegErrorBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private RegErrorBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 registration slots, since no observable is read.
        super(bindingComponent, root, 0,  (LinearLayout) bindings[4], (LinearLayout) bindings[3], (AppCompatButton) bindings[2], (AppCompatButton) bindings[1]);
        this.mDirtyFlags = -1L;
        this.mboundView0 = (ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.retryButton.setTag(null);
        this.skipBtn.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        SimErrorViewModel vm = this.mRegErrorViewModel;
        RegErrorBindingImpl.RetryClickListener androidViewViewOnClickListener = null;
        RegErrorBindingImpl.SkipClickListener androidViewViewOnClickListener1 = null;
        long dirtyFlags1 = dirtyFlags & 3L;
        // With a null model both listeners stay null, and the buttons are left without click
        // handlers. The listener objects are made on first need and reused afterwards.
        if (dirtyFlags1 != 0L && vm != null) {
            if (this.mRegErrorViewModelSkipClickedAndroidViewViewOnClickListener == null) {
                this.mRegErrorViewModelSkipClickedAndroidViewViewOnClickListener = new RegErrorBindingImpl.SkipClickListener();
            }

            androidViewViewOnClickListener1 = this.mRegErrorViewModelSkipClickedAndroidViewViewOnClickListener.setValue(vm);
            if (this.mRegErrorViewModelRetryClickedAndroidViewViewOnClickListener == null) {
                this.mRegErrorViewModelRetryClickedAndroidViewViewOnClickListener = new RegErrorBindingImpl.RetryClickListener();
            }

            androidViewViewOnClickListener = this.mRegErrorViewModelRetryClickedAndroidViewViewOnClickListener.setValue(vm);
        }

        if (dirtyFlags1 != 0L) {
            this.retryButton.setOnClickListener(androidViewViewOnClickListener);
            this.skipBtn.setOnClickListener(androidViewViewOnClickListener1);
        }

    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Bit 2 alone meets mask 3, so the next pass reattaches both listeners.
            this.mDirtyFlags = 2L;
        }

        this.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // 40 is the id that setRegErrorViewModel announces. Any other id returns false.
        if (40 == variableId) {
            this.setRegErrorViewModel((SimErrorViewModel)variable);
        } else {
            variableSet = false;
        }

        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no change ever asks for a rebind.
        return false;
    }

    @Override
    public void setRegErrorViewModel(SimErrorViewModel regErrorViewModel) {
        this.mRegErrorViewModel = regErrorViewModel;
        synchronized(this) {
            this.mDirtyFlags |= 1L;
        }

        this.notifyPropertyChanged(40);
        super.requestRebind();
    }

    /**
     * Each listener holds the last model given to setValue and forwards the clicked View to it.
     * setValue returns null for a null model, which keeps a listener that would dereference null
     * off the button.
     */
    public static class RetryClickListener implements View.OnClickListener {
        private SimErrorViewModel value;

        public RegErrorBindingImpl.RetryClickListener setValue(SimErrorViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            this.value.retryClicked(arg0);
        }
    }

    public static class SkipClickListener implements View.OnClickListener {
        private SimErrorViewModel value;

        public RegErrorBindingImpl.SkipClickListener setValue(SimErrorViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            this.value.skipClicked(arg0);
        }
    }
}
