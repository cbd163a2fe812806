/*
 * Binds one contact row in a forward list. Each setter stores its value, sets a bit in mDirtyFlags
 * and requests a rebind; executeBindings later copies and clears those bits and updates only the
 * views whose inputs changed. The name and phone go to text views, the name view is hidden when
 * the display-name flag is true, and the tile image is reloaded from the thumbnail, the name and
 * the view model's observable sender profile. A click on the outer container passes the current
 * message and phone to the view model. Every read and write of mDirtyFlags happens under
 * synchronized(this).
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.ui.message.ForwardMessageViewModel;
import io.evrilor.sms.R;

public class ContactForwardItemBindingImpl extends ContactForwardItemBinding implements app.view.click.PositionClickListener.ClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * The detail container is the one view located by id, and it goes into slot 4. Slots 0 to 3
     * are filled from the layout's binding tags, which is why mapBindings is asked for 5 entries.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.contact_detail_container, 4);
    }
    private final android.view.View.OnClickListener mCallback25;

    public ContactForwardItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ContactForwardItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The layout fixes the slot order: 0 is the outer container, 1 the tile image, 2 the name,
        // 3 the number and 4 the detail container. The 1 passed first is the number of observable
        // slots, which holds the view model's profile field.
        super(bindingComponent, root, 1
            , (android.widget.LinearLayout) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (android.widget.RelativeLayout) bindings[0]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            );
        // Clears the tags that mapBindings used to find these views.
        this.contactName.setTag(null);
        this.contactNumber.setTag(null);
        this.outerContainer.setTag(null);
        this.tileImage.setTag(null);
        setRootTag(root);
        // A single listener serves the whole row; its id 1 comes back as sourceId in
        // _internalCallbackOnClick.
        mCallback25 = new app.view.click.PositionClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Setting 0x80 alone is enough. Every mask tested in executeBindings (0xcb, 0xa0,
                // 0xc0, 0x84 and 0x80) contains it, so all view updates and the click-listener
                // assignment run.
                mDirtyFlags = 0x80L;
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
        // Dispatches a variable id to its typed setter. It returns false for an id this layout
        // does not declare, so the caller can tell the value was ignored. A value of the wrong
        // type throws ClassCastException at the cast.
        boolean variableSet = true;
        if (9 == variableId) {
            setContactThumb((String) variable);
        }
        else if (8 == variableId) {
            setContactPhone((String) variable);
        }
        else if (17 == variableId) {
            setForwardModel((ForwardMessageViewModel) variable);
        }
        else if (46 == variableId) {
            setSelectedMessageEntity((io.evrilor.smsapp.database.entities.Message) variable);
        }
        else if (23 == variableId) {
            setIsDisplayNameEmpty((Boolean) variable);
        }
        else if (7 == variableId) {
            setContactName((String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setContactName(String ContactName) {
        this.mContactName = ContactName;
        synchronized(this) {
            // Example: setting only the name gives flags 0x40. That passes the 0xc0 text check and
            // the 0xcb thumbnail check but not the 0xa0 check, so the name view's visibility is
            // left alone.
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }
    @Override
    public void setContactPhone(String ContactPhone) {
        this.mContactPhone = ContactPhone;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }
    @Override
    public void setContactThumb(String ContactThumb) {
        this.mContactThumb = ContactThumb;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }
    @Override
    public void setForwardModel(ForwardMessageViewModel ForwardModel) {
        this.mForwardModel = ForwardModel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }
    @Override
    public void setIsDisplayNameEmpty(Boolean IsDisplayNameEmpty) {
        this.mIsDisplayNameEmpty = IsDisplayNameEmpty;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(23);
        super.requestRebind();
    }
    @Override
    public void setSelectedMessageEntity(io.evrilor.smsapp.database.entities.Message SelectedMessageEntity) {
        this.mSelectedMessageEntity = SelectedMessageEntity;
        synchronized(this) {
            // No block in executeBindings tests 0x10, so a new message only causes a rebind pass;
            // the value is read when the row is clicked.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(46);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeForwardModelMaskDetailsObservableField((androidx.databinding.ObservableField<app.mask.SenderProfile>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeForwardModelMaskDetailsObservableField(androidx.databinding.ObservableField<app.mask.SenderProfile> ForwardModelMaskDetailsObservableField, int fieldId) {
        // field id 0 means the whole observable changed
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            // Returning true tells the base class the change matters, so it schedules a rebind;
            // any other field id returns false and is ignored.
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copies the flags and clears them in one locked step. A setter called during this
            // pass therefore marks fresh bits for the next pass instead of having them lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String contactThumb = mContactThumb;
        java.lang.String contactPhone = mContactPhone;
        app.ui.message.ForwardMessageViewModel forwardModel = mForwardModel;
        java.lang.Boolean isDisplayNameEmpty = mIsDisplayNameEmpty;
        boolean androidxDatabindingViewDataBindingSafeUnboxIsDisplayNameEmpty = false;
        java.lang.String contactName = mContactName;
        app.mask.SenderProfile maskDetails = null;
        androidx.databinding.ObservableField<app.mask.SenderProfile> forwardModelMaskDetailsObservableField = null;
        int isDisplayNameEmptyViewVISIBLEViewGONE = 0;

        // 0xcb covers the profile field, thumbnail, view model, name and full refresh, which are
        // the inputs of the tile image load below.
        if ((dirtyFlags & 0xcbL) != 0) {



                if (forwardModel != null) {
                    // read forwardModel.maskDetailsObservableField
                    forwardModelMaskDetailsObservableField = forwardModel.maskDetailsObservableField;
                }
                // Re-registers slot 0 each time this block runs. When the view model is null, null
                // is registered, which drops any listener on an earlier field, and maskDetails
                // stays null.
                updateRegistration(0, forwardModelMaskDetailsObservableField);


                if (forwardModelMaskDetailsObservableField != null) {
                    // read forwardModel.maskDetailsObservableField.get()
                    maskDetails = forwardModelMaskDetailsObservableField.get();
                }
        }
        if ((dirtyFlags & 0xa0L) != 0) {



                // read androidx.databinding.ViewDataBinding.safeUnbox(isDisplayNameEmpty)
                androidxDatabindingViewDataBindingSafeUnboxIsDisplayNameEmpty = androidx.databinding.ViewDataBinding.safeUnbox(isDisplayNameEmpty);
            if((dirtyFlags & 0xa0L) != 0) {
                if(androidxDatabindingViewDataBindingSafeUnboxIsDisplayNameEmpty) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }


                // read androidx.databinding.ViewDataBinding.safeUnbox(isDisplayNameEmpty) ? View.GONE : View.VISIBLE
                isDisplayNameEmptyViewVISIBLEViewGONE = ((androidxDatabindingViewDataBindingSafeUnboxIsDisplayNameEmpty) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        if ((dirtyFlags & 0xc0L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.contactName, contactName);
        }
        if ((dirtyFlags & 0xa0L) != 0) {

            this.contactName.setVisibility(isDisplayNameEmptyViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x84L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.contactNumber, contactPhone);
        }
        if ((dirtyFlags & 0x80L) != 0) {

            // The listener is attached only on a full refresh. It reads the current fields at
            // click time, so later setter calls need no reattachment.
            this.outerContainer.setOnClickListener(mCallback25);
        }
        if ((dirtyFlags & 0xcbL) != 0) {

            // Runs when any of the tile's inputs changed, including the name, which is passed
            // along with the thumbnail and profile.
            io.evrilor.smsapp.utils.MessageViewBindings.loadContactPageThumbNail(this.tileImage, contactThumb, contactName, maskDetails);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {

        java.lang.String contactPhone = mContactPhone;
        app.ui.message.ForwardMessageViewModel forwardModel = mForwardModel;
        io.evrilor.smsapp.database.entities.Message selectedMessageEntity = mSelectedMessageEntity;
        boolean forwardModelJavaLangObjectNull = false;



        // Only the view model is null-checked; the message and phone are passed as they are and
        // may be null.
        forwardModelJavaLangObjectNull = (forwardModel) != (null);
        if (forwardModelJavaLangObjectNull) {





            forwardModel.itemClickForForward(callbackArg_0, selectedMessageEntity, contactPhone);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): forwardModel.maskDetailsObservableField
        flag 1 (0x2L): contactThumb
        flag 2 (0x4L): contactPhone
        flag 3 (0x8L): forwardModel
        flag 4 (0x10L): selectedMessageEntity
        flag 5 (0x20L): isDisplayNameEmpty
        flag 6 (0x40L): contactName
        flag 7 (0x80L): null
        flag 8 (0x100L): androidx.databinding.ViewDataBinding.safeUnbox(isDisplayNameEmpty)
        flag 9 (0x200L): androidx.databinding.ViewDataBinding.safeUnbox(isDisplayNameEmpty)
    flag mapping end*/
}
