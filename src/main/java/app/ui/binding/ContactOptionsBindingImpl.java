/*
 * Binds a two-button dialog for adding a sender to contacts. It holds a mask string and a
 * BaseConversationFragment, but no view displays either. Setting them only marks dirty bits, and
 * both are read again when a button is clicked. executeBindings attaches the two click listeners
 * only on a full invalidation (bit 0x4). Either button then reaches the fragment's
 * addToContactClicked with the clicked view and the current mask.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.view.click.PositionClickListener;
import io.evrilor.sms.R;

public class ContactOptionsBindingImpl extends DialogAddToContactBinding implements PositionClickListener.ClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // heading and message are found by id at indices 3 and 4; the buttons at 1 and 2 and the
        // root at 0 are found through their tags.
        sViewsWithIds.put(R.id.heading, 3);
        sViewsWithIds.put(R.id.message, 4);
    }
    // views
    @NonNull
    private final RelativeLayout mboundView0;
    // variables
    @Nullable
    private final android.view.View.OnClickListener mCallback3;
    @Nullable
    private final android.view.View.OnClickListener mCallback4;
    // dirty flags
    private long mDirtyFlags = -1L;

    public ContactOptionsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ContactOptionsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observable fields are watched, so onFieldChange never has anything to handle.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatButton) bindings[1]
            , (androidx.appcompat.widget.AppCompatButton) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            );
        this.addToExistingContact.setTag(null);
        this.addToNewContact.setTag(null);
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        mCallback3 = new PositionClickListener(this, 1);
        // Source ids 1 and 2 let _internalCallbackOnClick tell the existing-contact and
        // new-contact buttons apart.
        mCallback4 = new PositionClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the only bit executeBindings tests, so this pass just attaches the
                // listeners.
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
        // Id 25 selects the mask and 2 the fragment; any other id returns false.
        if (25 == variableId) {
            setMask((String) variable);
        }
        else if (2 == variableId) {
            setBaseFragment((io.evrilor.smsapp.ui.base.view.BaseConversationFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setMask(@Nullable String Mask) {
        this.mMask = Mask;
        synchronized(this) {
            // This bit requests a rebind, but executeBindings acts on neither 0x1 nor 0x2, because
            // the mask is only read on click.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }
    public void setBaseFragment(@Nullable io.evrilor.smsapp.ui.base.view.BaseConversationFragment BaseFragment) {
        this.mBaseFragment = BaseFragment;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        // Always false, since this binding registers no observables.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The listeners never change, so only the first pass or a forced full pass sets them.
        if ((dirtyFlags & 0x4L) != 0) {

            this.addToExistingContact.setOnClickListener(mCallback3);
            this.addToNewContact.setOnClickListener(mCallback4);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // baseFragment
                io.evrilor.smsapp.ui.base.view.BaseConversationFragment baseFragment = mBaseFragment;
                // mask
                java.lang.String mask = mMask;
                // baseFragment != null
                boolean baseFragmentJavaLangObjectNull = false;



                // Fragment and mask are read at click time; with no fragment set the click is
                // dropped.
                baseFragmentJavaLangObjectNull = (baseFragment) != (null);
                if (baseFragmentJavaLangObjectNull) {




                    // Source 1 is addToExistingContact; both buttons call the same fragment
                    // method, told apart only by the view passed first.
                    baseFragment.addToContactClicked(callbackArg_0, mask);
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // baseFragment
                io.evrilor.smsapp.ui.base.view.BaseConversationFragment baseFragment = mBaseFragment;
                // mask
                java.lang.String mask = mMask;
                // baseFragment != null
                boolean baseFragmentJavaLangObjectNull = false;



                baseFragmentJavaLangObjectNull = (baseFragment) != (null);
                if (baseFragmentJavaLangObjectNull) {




                    // Source 2 is addToNewContact; any other source id falls through and does
                    // nothing.
                    baseFragment.addToContactClicked(callbackArg_0, mask);
                }
                break;
            }
        }
    }

}
