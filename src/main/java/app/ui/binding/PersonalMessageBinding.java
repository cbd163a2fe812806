/*
 * Binds a message-listing screen to one view model, showing or hiding an initial-loading panel and
 * an empty-state view and filling in their texts. Setting the view model, or a change in any of
 * its four observables, ORs a bit into mDirtyFlags and requests a rebind. executeBindings takes
 * and clears those bits, reads only the observables whose masks hit, re-registers them at local
 * ids 0 to 3, and touches only the affected views. onFieldChange maps each registered observable's
 * notification back to its bit, so later changes flow through the same pass.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.viewmodel.LoadingViewModel;
import ui.viewmodel.MessagesViewModel;
import io.evrilor.sms.R;

public class PersonalMessageBinding extends FragmentMessageListingBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes =
            null;
    private static final SparseIntArray sViewsWithIds;
    static {
        // recycler_view and initial_load_shimmer have ids but no bound values; they get slots 5
        // and 4 so they can be passed to the superclass.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.recycler_view, 5);
        sViewsWithIds.put(R.id.initial_load_shimmer, 4);
    }

    private final TextView initialLoadingMessageView;
    private final RelativeLayout rootLayout;
    // bits 0-3: view model observables, 4: view model variable, 5: full rebind
    private long mDirtyFlags = -1L;

    public PersonalMessageBinding(
            DataBindingComponent bindingComponent, View root) {
        // The 6-slot array holds the root in slot 0, emptyView in 1, rlInitialLoading in 2, the
        // loading-message text in 3, the shimmer in 4 and the recycler in 5.
        this(bindingComponent, root, ViewDataBinding
                .mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private PersonalMessageBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 is the number of observable slots, matching the local ids 0 to 3 used by
        // updateRegistration and onFieldChange.
        super(bindingComponent, root, 4, (AppCompatTextView) bindings[1],
                (View) bindings[4], (RecyclerView) bindings[5],
                (RelativeLayout) bindings[2]);
        this.emptyView.setTag(null);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        // The loading-message view is not passed to the superclass, so it is kept in this class's
        // own field, which executeBindings writes its text into.
        this.initialLoadingMessageView = (TextView) bindings[3];
        this.initialLoadingMessageView.setTag(null);
        this.rlInitialLoading.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces the initial -1 with bit 0x20 alone. Every mask in executeBindings contains
            // 0x20, so the first pass updates all four views.
            mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit counts as pending, including the initial -1 before invalidateAll runs.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only id 36 is accepted; any other id returns false and leaves state unchanged, while a
        // non-MessagesViewModel object for id 36 throws ClassCastException.
        if (36 == variableId) {
            setPersonalMessageViewModel((MessagesViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setPersonalMessageViewModel(MessagesViewModel personalMessageViewModel) {
        this.mPersonalMessageViewModel = personalMessageViewModel;
        synchronized (this) {
            // Bit 0x10 is in every observable mask, so a new view model makes all four observables
            // be re-read and re-registered.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(36);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // The snapshot and reset happen together under the lock, so a change that arrives
            // mid-pass sets fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The local copy keeps one view model for the whole pass, even if the setter runs
        // concurrently.
        final LoadingViewModel personalMessageViewModel = mPersonalMessageViewModel;

        String personalMessageViewModelEmptyViewTextAndroidDatabindingObservableField0 = null;
        boolean personalMessageViewModelShowEmptyViewAndroidDatabindingObservableBoolean0 = false;
        String personalMessageViewModelInitialLoadingMessageAndroidDatabindingObservableField0 = null;
        boolean personalMessageViewModelShowInitialLoadingViewAndroidDatabindingObservableBoolean0 = false;
        int personalMessageViewModelShowInitialLoadingViewAndroidDatabindingvmSafeUnbox0 = 0;
        int personalMessageViewModelShowEmptyViewAndroidDatabindingvmSafeUnbox0 = 0;
        ObservableField<String> PersonalMessageViewModelEmptyViewText = null;
        ObservableField<String> PersonalMessageViewModelInitialLoadingMessage1 = null;
        ObservableBoolean PersonalMessageViewModelShowInitialLoadingView2 = null;
        ObservableBoolean PersonalMessageViewModelShowEmptyView3 = null;

        // 0x3f covers all six bits, so any change enters here; each inner block then tests 0x30
        // plus its own observable bit, for example 0x38 for the empty-view text.
        if ((dirtyFlags & 0x3f) != 0) {
            if ((dirtyFlags & 0x38L) != 0) {
                if (personalMessageViewModel != null) {
                    PersonalMessageViewModelEmptyViewText = personalMessageViewModel.emptyViewText;
                }
                // Registering in slot 3, even with null, moves the listener off the previous view
                // model's field.
                updateRegistration(3, PersonalMessageViewModelEmptyViewText);
                if (PersonalMessageViewModelEmptyViewText != null) {
                    personalMessageViewModelEmptyViewTextAndroidDatabindingObservableField0 = PersonalMessageViewModelEmptyViewText.get();
                }
            }
            if ((dirtyFlags & 0x31L) != 0) {
                if (personalMessageViewModel != null) {
                    PersonalMessageViewModelInitialLoadingMessage1 = personalMessageViewModel.initialLoadingMessage;
                }
                // Slot 0 is the initial-loading message; a null field or view model leaves the
                // text null.
                updateRegistration(0, PersonalMessageViewModelInitialLoadingMessage1);
                if (PersonalMessageViewModelInitialLoadingMessage1 != null) {
                    personalMessageViewModelInitialLoadingMessageAndroidDatabindingObservableField0 = PersonalMessageViewModelInitialLoadingMessage1.get();
                }
            }

            if ((dirtyFlags & 0x34L) != 0) {
                if (personalMessageViewModel != null) {
                    PersonalMessageViewModelShowInitialLoadingView2 = personalMessageViewModel.showInitialLoadingView;
                }
                updateRegistration(2, PersonalMessageViewModelShowInitialLoadingView2);
                if (PersonalMessageViewModelShowInitialLoadingView2 != null) {
                    personalMessageViewModelShowInitialLoadingViewAndroidDatabindingObservableBoolean0 = PersonalMessageViewModelShowInitialLoadingView2.get();
                }
                if ((dirtyFlags & 0x34L) != 0) {
                    if (personalMessageViewModelShowInitialLoadingViewAndroidDatabindingObservableBoolean0) {
                        dirtyFlags |= 0x80L;
                    } else {
                        dirtyFlags |= 0x40L;
                    }
                }
                // true gives VISIBLE, while false or a missing view model gives GONE for
                // rlInitialLoading.
                personalMessageViewModelShowInitialLoadingViewAndroidDatabindingvmSafeUnbox0 = personalMessageViewModelShowInitialLoadingViewAndroidDatabindingObservableBoolean0 ? View.VISIBLE
                        : View.GONE;
            }

            if ((dirtyFlags & 0x32L) != 0) {
                if (personalMessageViewModel != null) {
                    PersonalMessageViewModelShowEmptyView3 = personalMessageViewModel.showEmptyView;
                }
                // Slot 1 holds the empty-view flag; its value decides the empty view's visibility
                // below.
                updateRegistration(1, PersonalMessageViewModelShowEmptyView3);

                if (PersonalMessageViewModelShowEmptyView3 != null) {
                    personalMessageViewModelShowEmptyViewAndroidDatabindingObservableBoolean0 = PersonalMessageViewModelShowEmptyView3.get();
                }
                if ((dirtyFlags & 0x32L) != 0) {
                    if (personalMessageViewModelShowEmptyViewAndroidDatabindingObservableBoolean0) {
                        dirtyFlags |= 0x200L;
                    } else {
                        dirtyFlags |= 0x100L;
                    }
                }
            }
            // This runs whenever any bit is dirty, not only under 0x32. If the flag was not read,
            // it stays false and maps to GONE, but the result is applied only when 0x32 hits.
            personalMessageViewModelShowEmptyViewAndroidDatabindingvmSafeUnbox0 = personalMessageViewModelShowEmptyViewAndroidDatabindingObservableBoolean0 ? View.VISIBLE
                    : View.GONE;
        }


        // Each view property is written only under its own mask, so an unrelated change leaves the
        // other views untouched.
        if ((dirtyFlags & 0x38) != 0) {
            TextViewBindingAdapter.setText(this.emptyView, personalMessageViewModelEmptyViewTextAndroidDatabindingObservableField0);
        }
        if ((dirtyFlags & 0x32) != 0) {
            this.emptyView.setVisibility(personalMessageViewModelShowEmptyViewAndroidDatabindingvmSafeUnbox0);
        }
        if ((dirtyFlags & 0x31) != 0) {
            TextViewBindingAdapter.setText(this.initialLoadingMessageView, personalMessageViewModelInitialLoadingMessageAndroidDatabindingObservableField0);
        }
        if ((dirtyFlags & 0x34) != 0) {
            this.rlInitialLoading.setVisibility(personalMessageViewModelShowInitialLoadingViewAndroidDatabindingvmSafeUnbox0);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object observable, int fieldId) {
        // The cases mirror the slots used in executeBindings: 0 loading message, 1 empty flag, 2
        // loading flag, 3 empty text. Returning true schedules a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangePersonalMessageViewModelInitialLoadingMessage((ObservableField<String>) observable, fieldId);
            case 1 :
                return onChangePersonalMessageViewModelShowEmptyView((ObservableBoolean) observable, fieldId);
            case 2 :
                return onChangePersonalMessageViewModelShowInitialLoadingView((ObservableBoolean) observable, fieldId);
            case 3 :
                return onChangePersonalMessageViewModelEmptyViewText((ObservableField<String>) observable, fieldId);
        }
        return false;
    }
    private boolean onChangePersonalMessageViewModelInitialLoadingMessage(ObservableField<String> PersonalMessageViewModelInitialLoadingMessage0, int fieldId) {
        // Only fieldId 0, reported when the field's whole value changes, sets bit 0x1, which falls
        // in the loading-text mask 0x31.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePersonalMessageViewModelShowEmptyView(ObservableBoolean PersonalMessageViewModelShowEmptyView0, int fieldId) {
        // Bit 0x2 falls in mask 0x32, which controls only the empty view's visibility.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePersonalMessageViewModelShowInitialLoadingView(ObservableBoolean PersonalMessageViewModelShowInitialLoadingView0, int fieldId) {
        // Bit 0x4 falls in mask 0x34, which controls only rlInitialLoading's visibility.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePersonalMessageViewModelEmptyViewText(ObservableField<String> PersonalMessageViewModelEmptyViewText0, int fieldId) {
        // Bit 0x8 falls in mask 0x38, which controls only the empty view's text.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }


}
