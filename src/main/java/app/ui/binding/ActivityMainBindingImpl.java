/*
 * Implements the activity_main binding by mapping the inflated tree into an array of views,
 * recording which inputs changed as bits in mDirtyFlags, and updating only the affected views on
 * each rebind. The view model's isRegistrationInstructionVisible flag is pushed into a plain View
 * and the bottom sheet. Clicks on the agree button and the skip text are routed to the handler.
 * The setters and the ObservableBoolean change callback set bits and ask for a rebind, and
 * executeBindings later snapshots and clears those bits under the lock. The constructor's
 * invalidateAll call sets the bit that makes the first pass bind everything.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import io.evrilor.sms.R;
import ui.viewmodel.OptOutViewModel;

public class ActivityMainBindingImpl extends ActivityMainBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar_container, 5);
        sViewsWithIds.put(R.id.toolbar, 6);
        sViewsWithIds.put(R.id.search_toolbar, 7);
        sViewsWithIds.put(R.id.fragment_container, 8);
        sViewsWithIds.put(R.id.tv_heading, 9);
        sViewsWithIds.put(R.id.tv_secondary_heading, 10);
        sViewsWithIds.put(R.id.iv_gif, 11);
        sViewsWithIds.put(R.id.tv_instruction, 12);
    }
    // views
    @NonNull
    private final androidx.coordinatorlayout.widget.CoordinatorLayout mboundView0;
    /**
     * This view has no id and is reachable only through the bindings array; it receives the
     * registration-instruction flag through settingVisibility.
     */
    @NonNull
    private final android.view.View mboundView1;
    /**
     * Cached so that later rebinds reuse one listener object and only swap the handler it forwards
     * to.
     */
    @Nullable
    private HandlersClickListener mHandlersOnViewClickAndroidViewViewOnClickListener;

    public ActivityMainBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 13 is the size of the bindings array, one slot for each index 0 through 12 read below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private ActivityMainBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 tells the base class to track one observable field: the ObservableBoolean handled
        // in onFieldChange as local field 0.
        super(bindingComponent, root, 1
            , (androidx.appcompat.widget.AppCompatButton) bindings[4]
            , (android.widget.FrameLayout) bindings[8]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[11]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (androidx.appcompat.widget.Toolbar) bindings[7]
            , (androidx.appcompat.widget.Toolbar) bindings[6]
            , (com.google.android.material.appbar.AppBarLayout) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[12]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[10]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            );
        // The binding tags were only needed by mapBindings to place views in the array, so they
        // are cleared. setRootTag then marks the root so a later bind() on it finds this binding.
        this.btnAgree.setTag(null);
        this.mboundView0 = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.view.View) bindings[1];
        this.mboundView1.setTag(null);
        this.regBottomSheet.setTag(null);
        this.tvSkip.setTag(null);
        setRootTag(root);
        // Sets flag 0x8, which lies inside both the 0xb and 0xc masks, so the first
        // executeBindings updates every bound view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment is enough here because 0x8 alone already selects every binding
                // block.
                mDirtyFlags = 0x8L;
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
        // Ids 24 and 19 are the same ids the setters pass to notifyPropertyChanged. Any other id
        // returns false, so a caller can tell that the variable does not belong to this layout.
        if (24 == variableId) {
            setMainActivityViewModel((OptOutViewModel) variable);
        }
        else if (19 == variableId) {
            setHandlers((io.evrilor.smsapp.ui.base.common.ViewClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setMainActivityViewModel(@Nullable OptOutViewModel MainActivityViewModel) {
        this.mMainActivityViewModel = MainActivityViewModel;
        synchronized(this) {
            // Bit 0x2 falls only in the 0xb mask. A new view model therefore re-reads and
            // re-registers its flag without touching the click listeners.
            mDirtyFlags |= 0x2L;
        }
        // Listeners are notified first. requestRebind then schedules executeBindings for later
        // instead of running it now, so several setter calls collapse into one pass.
        notifyPropertyChanged(24);
        super.requestRebind();
    }
    @Override
    public void setHandlers(@Nullable io.evrilor.smsapp.ui.base.common.ViewClickListener Handlers) {
        this.mHandlers = Handlers;
        synchronized(this) {
            // Bit 0x4 falls only in the 0xc mask, so a new handler rebinds the click listeners
            // without touching the visibility views.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(19);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the ObservableBoolean registered by updateRegistration(0, ...) in
        // executeBindings. Returning true makes the base class schedule a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeMainActivityViewModelIsRegistrationInstructionVisible((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeMainActivityViewModelIsRegistrationInstructionVisible(androidx.databinding.ObservableBoolean MainActivityViewModelIsRegistrationInstructionVisible, int fieldId) {
        // Only fieldId 0 sets bit 0x1 and reports a change; any other id returns false and causes
        // no rebind.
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
        // The bits are snapshotted and cleared under the lock. A setter that runs during this pass
        // then sets fresh bits and triggers another rebind instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        OptOutViewModel mainActivityViewModel = mMainActivityViewModel;
        androidx.databinding.ObservableBoolean mainActivityViewModelIsRegistrationInstructionVisible = null;
        io.evrilor.smsapp.ui.base.common.ViewClickListener handlers = mHandlers;

        HandlersClickListener handlersOnViewClickAndroidViewViewOnClickListener = null;
        // 0xb combines 0x1, 0x2 and 0x8: the flag's value changed, the view model was replaced, or
        // everything was invalidated.
        if ((dirtyFlags & 0xbL) != 0) {
                if (mainActivityViewModel != null) {
                    // read mainActivityViewModel.isRegistrationInstructionVisible
                    mainActivityViewModelIsRegistrationInstructionVisible = mainActivityViewModel.isRegistrationInstructionVisible;
                }
                // This runs even when the observable is null, so replacing or clearing the view
                // model stops listening to the old ObservableBoolean and starts on the new one.
                updateRegistration(0, mainActivityViewModelIsRegistrationInstructionVisible);
                if (mainActivityViewModelIsRegistrationInstructionVisible != null) {
                    mainActivityViewModelIsRegistrationInstructionVisible.get();
                }
        }
        // 0xc combines 0x4 and 0x8: a new handler or a full invalidate.
        if ((dirtyFlags & 0xcL) != 0) {
                if (handlers != null) {
                    // read handlers::onViewClick
                    handlersOnViewClickAndroidViewViewOnClickListener = mHandlersOnViewClickAndroidViewViewOnClickListener;
                    if (handlersOnViewClickAndroidViewViewOnClickListener == null) {
                        handlersOnViewClickAndroidViewViewOnClickListener = new HandlersClickListener();
                        mHandlersOnViewClickAndroidViewViewOnClickListener = handlersOnViewClickAndroidViewViewOnClickListener;
                    }
                    // This branch only runs with a non-null handler, so setValue returns the
                    // cached listener. When handlers is null, the local stays null and the click
                    // listeners are cleared below.
                    handlersOnViewClickAndroidViewViewOnClickListener = handlersOnViewClickAndroidViewViewOnClickListener.setValue(handlers);
                }
        }
        if ((dirtyFlags & 0xcL) != 0) {
            this.btnAgree.setOnClickListener(handlersOnViewClickAndroidViewViewOnClickListener);
            this.tvSkip.setOnClickListener(handlersOnViewClickAndroidViewViewOnClickListener);
        }
        // Both helpers receive the ObservableBoolean itself, which is null when no view model is
        // set.
        if ((dirtyFlags & 0xbL) != 0) {
            io.evrilor.smsapp.utils.MessageViewBindings.settingVisibility(this.mboundView1, mainActivityViewModelIsRegistrationInstructionVisible);
            io.evrilor.smsapp.utils.MessageViewBindings.setRegBottomSheetState(this.regBottomSheet, mainActivityViewModelIsRegistrationInstructionVisible);
        }
    }
    /**
     * One instance per binding, reused across rebinds; each click goes to the current target's
     * onViewClick, so swapping handlers only rewrites the value field.
     */
    public static class HandlersClickListener implements android.view.View.OnClickListener{
        private io.evrilor.smsapp.ui.base.common.ViewClickListener value;
        public HandlersClickListener setValue(io.evrilor.smsapp.ui.base.common.ViewClickListener value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onViewClick(arg0);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): mainActivityViewModel.isRegistrationInstructionVisible
        flag 1 (0x2L): mainActivityViewModel
        flag 2 (0x4L): handlers
        flag 3 (0x8L): null
    flag mapping end*/
}
