/*
 * Binds a sim-number layout by handing its root FrameLayout and the current Message to
 * MessageViewBindings.showSimNumberLayout. setMessageEntItem sets bit 0x1 and requests a rebind.
 * executeBindings then calls the helper when 0x1 or the full-rebind bit 0x4 is set. There are no
 * observable fields, so only setter calls or invalidateAll cause work.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import io.evrilor.smsapp.database.entities.Message;
import io.evrilor.smsapp.utils.MessageViewBindings;

public class SimNumberBinding extends LayoutSimNumberBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * The image and number views are found by id at slots 1 and 2, and slot 0 is the root, hence
     * the array of 3 in the constructor.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(io.evrilor.sms.R.id.iv_sim, 1);
        sViewsWithIds.put(io.evrilor.sms.R.id.txt_sim_number, 2);
    }
    private final android.widget.FrameLayout mboundView0;

    public SimNumberBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private SimNumberBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 observable slots, which matches onFieldChange returning false for everything.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Starts the first pass, which reaches the helper because 0x4 is inside the 0x5 mask.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 alone is enough, because executeBindings tests 0x5.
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

    // variable ids are the generated BR constants
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            if (26 == variableId) {
                setMessageEntItem((Message) variable);
            }
            else if (39 == variableId) {
                setReciepentViewModel((app.ui.message.MessageItemViewModel) variable);
            }
            else {
                variableSet = false;
            }
            return variableSet;
    }

    @Override
    public void setMessageEntItem(@Nullable Message MessageEntItem) {
        this.mMessageEntItem = MessageEntItem;
        synchronized(this) {
            // Example: setting an item gives 0x1, and 0x1 & 0x5 is nonzero, so the next pass calls
            // the helper with the new message.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(26);
        super.requestRebind();
    }
    @Override
    public void setReciepentViewModel(@Nullable app.ui.message.MessageItemViewModel reciepentViewModel) {
        this.mReciepentViewModel = reciepentViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshots and clears the flags under the lock, so a setter call made during the pass
        // schedules another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once into a local; it may be null, and it is handed to the helper unchanged.
        Message messageEntItem = mMessageEntItem;

        if ((dirtyFlags & 0x5L) != 0) {

            MessageViewBindings.showSimNumberLayout(this.mboundView0, messageEntItem);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
