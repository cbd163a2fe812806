/*
 * Binds a search results layout to a view model's showEmptyView flag and emptyViewText field.
 * These show or hide the empty-state text view and set its text. Setters and observable callbacks
 * set bits in mDirtyFlags, and executeBindings takes and clears the bits under the lock. It then
 * rereads and applies only the parts whose bits are set. The recycler view is only located by id
 * and is not bound here.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.viewmodel.LoadingViewModel;
import app.search.viewmodel.MessageSearchViewModel;

import io.evrilor.sms.R;

public class MessageSearchBinding extends MessageSearchResultBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Bit 1 marks a showEmptyView change and bit 2 an emptyViewText change. Bit 4 is a new view
     * model and bit 8 a full refresh from invalidateAll.
     */
    private long mDirtyFlags;
    private final RelativeLayout mboundView0;

    static {
        sViewsWithIds.put(R.id.recycler_view, 2);
    }

    public MessageSearchBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings fills 3 slots: the root layout at 0, the empty view at 1 from its binding
        // tag, and the recycler at 2 from sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private MessageSearchBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the registration slot count, matching slots 0 and 1 used in executeBindings.
        super(bindingComponent, root, 2, (AppCompatTextView) bindings[1], (RecyclerView) bindings[2]);
        this.mDirtyFlags = -1L;
        this.emptyView.setTag(null);
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        // The model is read once into a local, so a setter running mid-pass cannot change the
        // model this pass uses.
        LoadingViewModel vm = this.mMessageSearchViewModel;
        boolean androidxDatabindingViewDataBindingSafeUnboxMessageSearchViewModelShowEmptyView = false;
        String androidxDatabindingViewDataBindingSafeUnboxMessageSearchViewModelEmptyViewText = null;
        ObservableBoolean messageSearchViewModelShowEmptyView = null;
        ObservableField<String> messageSearchViewModelEmptyViewText = null;
        int dirtyVisibility = 0;
        // 15 covers all four bits, 13 (1+4+8) covers the flag and 14 (2+4+8) covers the text. For
        // example, emptyViewText.set(...) sets bit 2 only, so the text is reread and set while
        // visibility is left alone.
        long dirtyFlags1 = dirtyFlags & 15L;
        if (dirtyFlags1 != 0L) {
            long dirtyFlags2 = dirtyFlags & 13L;
            if (dirtyFlags2 != 0L) {
                if (vm != null) {
                    messageSearchViewModelShowEmptyView = vm.showEmptyView;
                }

                // Moves slot 0's listener to the current flag, or clears it for null, so a
                // replaced model's changes stop marking bit 1.
                updateRegistration(0, messageSearchViewModelShowEmptyView);
                if (messageSearchViewModelShowEmptyView != null) {
                    androidxDatabindingViewDataBindingSafeUnboxMessageSearchViewModelShowEmptyView = messageSearchViewModelShowEmptyView.get();
                }

                if (dirtyFlags2 != 0L) {
                    dirtyFlags = androidxDatabindingViewDataBindingSafeUnboxMessageSearchViewModelShowEmptyView ? dirtyFlags | 32L : dirtyFlags | 16L;
                }

                // 0 is View.VISIBLE and 8 is View.GONE. A null model or null flag gives false,
                // which hides the view.
                dirtyVisibility = androidxDatabindingViewDataBindingSafeUnboxMessageSearchViewModelShowEmptyView ? 0 : 8;
            }

            long dirtyFlags3 = dirtyFlags & 14L;
            if (dirtyFlags3 != 0L) {
                if (vm != null) {
                    messageSearchViewModelEmptyViewText = vm.emptyViewText;
                }

                updateRegistration(1, messageSearchViewModelEmptyViewText);
                if (messageSearchViewModelEmptyViewText != null) {
                    // A null model or field leaves the text null, and setText then receives null.
                    androidxDatabindingViewDataBindingSafeUnboxMessageSearchViewModelEmptyViewText = messageSearchViewModelEmptyViewText.get();
                }
            }
        }

        long dirtyFlags4 = dirtyFlags & 14L;
        if (dirtyFlags4 != 0L) {
            TextViewBindingAdapter.setText(emptyView, androidxDatabindingViewDataBindingSafeUnboxMessageSearchViewModelEmptyViewText);
        }

        long dirtyFlags5 = dirtyFlags & 13L;
        if (dirtyFlags5 != 0L) {
            emptyView.setVisibility(dirtyVisibility);
        }

    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 8 lies in both masks 13 and 14, so the next pass refreshes both the text and the
            // visibility.
            this.mDirtyFlags = 8L;
        }

        this.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // 31 is the id that setMessageSearchViewModel announces. Any other id returns false.
        if (31 == variableId) {
            this.setMessageSearchViewModel((MessageSearchViewModel) variable);
        } else {
            variableSet = false;
        }

        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return this.onChangeMessageSearchViewModelShowEmptyView((ObservableBoolean) object, fieldId);
            case 1:
                return this.onChangeMessageSearchViewModelEmptyViewText((ObservableField<String>) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeMessageSearchViewModelShowEmptyView(ObservableBoolean messageSearchViewModelShowEmptyView, int i_1) {
        // Only field id 0, the whole-object change the observable reports on set, marks the bit.
        // Returning true schedules a rebind.
        if (i_1 == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1L;
            }
            return true;
        } else {
            return false;
        }
    }

    private boolean onChangeMessageSearchViewModelEmptyViewText(ObservableField<String> messageSearchViewModelEmptyViewText, int i_1) {
        // Same rule as for the flag, marking bit 2 for the text.
        if (i_1 == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 2L;
            }

            return true;
        } else {
            return false;
        }
    }

    @Override
    public void setMessageSearchViewModel(MessageSearchViewModel messageSearchViewModel) {
        this.mMessageSearchViewModel = messageSearchViewModel;
        synchronized (this) {
            // Bit 4 is in both masks 13 and 14. A new model therefore rereads both observables and
            // moves both registrations to it.
            mDirtyFlags |= 4L;
        }

        notifyPropertyChanged(31);
        super.requestRebind();
    }
}
