/*
 * Concrete binding for a layout whose root FrameLayout holds a custom view pager and a progress
 * bar. It accepts one variable, a ConversationListViewModel, but the setter only stores it and
 * executeBindings only clears the dirty flags, so no view is updated from it. The class mainly
 * gives typed access to the pager and the progress bar.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.ui.message.ConversationListViewModel;
import io.evrilor.sms.R;
import io.evrilor.smsapp.ui.base.view.CustomViewPager;

public class ReplyPagerFragmentBinding extends MessageReplyPagerFragBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * The pager and progress bar are found by id into slots 1 and 2; the root is slot 0, so
     * mapBindings is asked for 3.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.fragment_pager, 1);
        sViewsWithIds.put(R.id.progress_bar, 2);
    }
    private final FrameLayout mboundView0;

    public ReplyPagerFragmentBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ReplyPagerFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (CustomViewPager) bindings[1]
            , (ProgressBar) bindings[2]
            );
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Marks a full refresh. Since executeBindings updates no views, this only makes
                // hasPendingBindings true until the next pass.
                mDirtyFlags = 0x2L;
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Any other id returns false, telling the caller the value was not used.
        if (42 == variableId) {
            setReplyPagerFrag((ConversationListViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setReplyPagerFrag(ConversationListViewModel ReplyPagerFrag) {
        this.mReplyPagerFrag = ReplyPagerFrag;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flags is all this pass does, which lets hasPendingBindings report false
            // afterwards.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): replyPagerFrag
        flag 1 (0x2L): null
    flag mapping end*/
}
