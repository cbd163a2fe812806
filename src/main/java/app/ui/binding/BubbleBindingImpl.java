/*
 * Binds a contact entry to a bubble row. The contact's name goes into contactName, and a click on
 * the image view at index 2 is forwarded to the delete handler's onDeleteClick together with the
 * current contact. Each setter stores its variable, sets a dirty bit and requests a rebind.
 * executeBindings later takes those bits under the object lock and updates only the views they
 * select. Bit 0x1 marks the contact, 0x2 the handler and 0x4 a full invalidation; the handler bit
 * changes no view, because the handler is read only when a click arrives.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.contact.model.ContactEntry;
import app.contacts.ContactDeleteHandler;
import app.view.click.PositionClickListener;

public class BubbleBindingImpl extends BubbleBinding implements PositionClickListener.ClickCallback  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @NonNull
    private final androidx.appcompat.widget.AppCompatImageView mboundView2;

    /**
     * Starts with every bit set; the constructor's invalidateAll then replaces this with 0x4.
     */
    private long mDirtyFlags = -1L;
    public BubbleBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 3 is the number of mapped views: the root at index 0, the name text at 1 and the image
        // at 2. No includes and no id-only views are mapped.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private BubbleBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            );
        // Each bound view's tag is cleared once the view has been mapped into the array.
        this.contactName.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (androidx.appcompat.widget.AppCompatImageView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // listeners
        mCallback24 = new PositionClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs. 0x4 alone selects both branches of executeBindings,
                // because the text update tests 0x5 and the listener update tests 0x4.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero bit means a setter or invalidateAll has run since the last
            // executeBindings cleared the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Ids 4 and 51 are the ones the two setters pass to notifyPropertyChanged. Any other id
        // returns false and leaves the binding unchanged.
        if (4 == variableId) {
            setContact((ContactEntry) variable);
        }
        else if (51 == variableId) {
            setViewModel((ContactDeleteHandler) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setContact(@Nullable ContactEntry Contact) {
        this.mContact = Contact;
        synchronized(this) {
            // 0x1 selects the name text update in executeBindings; the listener branch needs 0x4
            // and is skipped.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }
    public void setViewModel(@Nullable ContactDeleteHandler ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // No mask in executeBindings tests 0x2, so a new handler updates no view; the click
            // callback reads mViewModel when the click happens.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(51);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reads and clears the bits in one locked step. A setter that runs during this method
        // therefore sets fresh bits and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String contactName = null;
        ContactEntry contact = mContact;

                // 0x5 covers a contact change (0x1) or a full invalidation (0x4). For example,
                // setContact alone leaves 0x1; 0x1 & 0x5 is nonzero, so the text is rewritten,
                // while 0x1 & 0x4 is zero, so the listener is left alone.
                if ((dirtyFlags & 0x5L) != 0) {
                    // A null contact leaves contactName null, so the name view is given null text.
                    if (contact != null) {
                        // read contact.contactName
                        contactName = contact.getContactName();
                    }
                }

        if ((dirtyFlags & 0x5L) != 0) {
            TextViewBindingAdapter.setText(this.contactName, contactName);
        }
        if ((dirtyFlags & 0x4L) != 0) {

            this.mboundView2.setOnClickListener(mCallback24);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // contact
        ContactEntry contact = mContact;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        ContactDeleteHandler viewModel = mViewModel;



        // With no handler the click is dropped. The contact is passed as it is at click time and
        // may be null.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {


            viewModel.onDeleteClick(callbackArg_0, contact);
        }
    }
    // Listeners
    private final View.OnClickListener mCallback24;
}
