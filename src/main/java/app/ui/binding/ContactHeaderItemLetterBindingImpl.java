/*
 * Implements the contact header binding by copying the header item's contact name into
 * headerLetter. setHeaderItem and invalidateAll only set bits in mDirtyFlags and request a rebind.
 * executeBindings reads and clears those bits under the same lock, so several set calls between
 * rebinds are merged into one pass. No observable fields are registered, so a change made inside
 * an existing ContactEntry shows only after setHeaderItem or invalidateAll is called again.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.contact.model.ContactEntry;

public class ContactHeaderItemLetterBindingImpl extends ContactHeaderItemLetterBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    @NonNull
    private final RelativeLayout mboundView0;

    /**
     * Starts with every bit set; the constructor's invalidateAll then narrows it to 0x2.
     */
    private long mDirtyFlags = -1;

    public ContactHeaderItemLetterBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots: index 0 is the root RelativeLayout and index 1 is headerLetter; there are no
        // includes or id-only views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private ContactHeaderItemLetterBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (AppCompatTextView) bindings[1]
        );
        this.headerLetter.setTag(null);
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Schedules a first pass so the text is written even if setHeaderItem is never called;
        // with no item it becomes null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 20 is the same id setHeaderItem reports through notifyPropertyChanged; any other id
        // returns false so the caller can tell the variable does not belong to this layout.
        if (20 == variableId) {
            setHeaderItem((ContactEntry) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setHeaderItem(@Nullable ContactEntry HeaderItem) {
        this.mHeaderItem = HeaderItem;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(20);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ContactEntry headerItem = mHeaderItem;
        String headerItemContactName = null;

        // Mask 0x3 covers the item bit 0x1 and the invalidate bit 0x2. For example, after
        // setHeaderItem alone the flags are 0x1 and the text is still rewritten.
        if ((dirtyFlags & 0x3L) != 0) {



                if (headerItem != null) {
                    // read headerItem.contactName
                    headerItemContactName = headerItem.getContactName();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // A null item leaves the name null, which the text view shows as empty text.
            TextViewBindingAdapter.setText(this.headerLetter, headerItemContactName);
        }
    }

    // flag mapping
    // flag 0 (0x1L): headerItem
    // flag 1 (0x2L): null
}
