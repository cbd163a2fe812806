/*
 * Concrete binding for compose_sms_activity. Its constructor asks mapBindings to place the root
 * and five identified views into a six-slot array, casts each slot into the superclass fields, and
 * marks the binding for a first rebind. setVariable routes two numeric variable ids to the typed
 * setters, which only store the values. The dirty-flag word is guarded by this object's monitor
 * and cleared by executeBindings.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;

import io.evrilor.sms.R;
import app.contacts.ContactIntentParser;
import io.evrilor.smsapp.ui.base.common.ViewClickListener;

public class ComposeSmsActivityBindingImpl extends ComposeSmsActivityBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // These slot numbers are the indexes read in the private constructor. For example,
        // common_toolbar lands in bindings[2] and becomes commonToolbar, while slot 0 is reserved
        // for the root RelativeLayout.
        sViewsWithIds.put(R.id.toolbar_layout, 1);
        sViewsWithIds.put(R.id.common_toolbar, 2);
        sViewsWithIds.put(R.id.profile_image, 3);
        sViewsWithIds.put(R.id.tb_title, 4);
        sViewsWithIds.put(R.id.compose_fragment_container, 5);
    }
    // views
    private final RelativeLayout rootLayout;

    public ComposeSmsActivityBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ComposeSmsActivityBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (Toolbar) bindings[2]
            , (FrameLayout) bindings[5]
            , (AppCompatImageView) bindings[3]
            , (AppCompatTextView) bindings[4]
            , (AppBarLayout) bindings[1]
            );
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only bit 0x4 rather than all bits. The variable setters below never touch
                // these flags, so changing a variable does not request a rebind on its own.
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Ids 3 and 19 select the view-model and handler setters. Any other id leaves variableSet
        // false, so the caller learns the variable was not accepted. A non-null value of the wrong
        // type throws ClassCastException at the cast.
        if (3 == variableId) {
            setComposeViewModel((ContactIntentParser) variable);
        }
        else if (19 == variableId) {
            setHandlers((ViewClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setComposeViewModel(ContactIntentParser ComposeViewModel) {
        this.mComposeViewModel = ComposeViewModel;
    }
    @Override
    public void setHandlers(ViewClickListener Handlers) {
        this.mHandlers = Handlers;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
