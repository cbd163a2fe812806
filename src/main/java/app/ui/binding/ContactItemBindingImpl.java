/*
 * Binds one contact grid item: a ContactEntry supplies the name text and thumbnail, and a
 * ContactItemViewModel supplies a selected-state observable, a SenderProfile observable and the
 * click handler. Setters and observable changes only OR bits into mDirtyFlags and request a
 * rebind. executeBindings then takes and clears those bits and updates only the views they cover.
 * The bits are 0x1 for a selection change, 0x2 for a profile change, 0x4 for a new item, 0x8 for a
 * new view model and 0x10 for a full invalidation. A click on the root goes through
 * _internalCallbackOnClick to the view model.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import app.contact.model.ContactEntry;
import app.view.click.PositionClickListener;
import app.contacts.ContactItemViewModel;
import app.mask.SenderProfile;
import io.evrilor.sms.R;
import io.evrilor.smsapp.utils.MessageViewBindings;

public class ContactItemBindingImpl extends GridItemBinding implements PositionClickListener.ClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only left_item_container is looked up by id, at index 5; the views at indices 0 to 4 are
        // found through their tags.
        sViewsWithIds.put(R.id.left_item_container, 5);
    }
    // views
    @NonNull
    private final RelativeLayout mboundView0;
    // variables
    @Nullable
    private final android.view.View.OnClickListener mCallback13;
    // dirty flags
    private long mDirtyFlags = -1L;

    public ContactItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ContactItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observables this binding watches, matching registration slots 0
        // and 1 in executeBindings.
        super(bindingComponent, root, 2
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.RelativeLayout) bindings[5]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            );
        this.contactName.setTag(null);
        this.iconSelected.setTag(null);
        this.iconUnSelected.setTag(null);
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tileImage.setTag(null);
        setRootTag(root);
        // listeners
        mCallback13 = new PositionClickListener(this, 1);
        // Runs last, after every view field and the mCallback13 listener are assigned, so the
        // first pass finds them all; 0x10 makes every view update once.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment rather than OR: 0x10 alone passes every mask tested in
                // executeBindings, so earlier bits add nothing.
                mDirtyFlags = 0x10L;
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
        // Id 6 selects the contact item and 10 the view model; any other id returns false so the
        // caller knows it was not taken.
        if (6 == variableId) {
            setContactItem((ContactEntry) variable);
        }
        else if (10 == variableId) {
            setContactViewModel((ContactItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setContactItem(@Nullable ContactEntry ContactItem) {
        this.mContactItem = ContactItem;
        synchronized(this) {
            // ORed in so earlier pending bits survive; on the next pass 0x4 refreshes the name and
            // thumbnail, while icon visibility is skipped because 0x4 lies outside 0x19.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }
    public void setContactViewModel(@Nullable ContactItemViewModel ContactViewModel) {
        this.mContactViewModel = ContactViewModel;
        synchronized(this) {
            // 0x8 refreshes icon visibility and the thumbnail, and re-registers both observables
            // of the new view model.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field ids match the updateRegistration slots: 0 for isIconSelected, 1 for
        // maskDetailsObservableField.
        switch (localFieldId) {
            case 0 :
                return onChangeContactViewModelIsIconSelected((ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeContactViewModelMaskDetailsObservableField((ObservableField<SenderProfile>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeContactViewModelIsIconSelected(ObservableBoolean ContactViewModelIsIconSelected, int fieldId) {
        // Only fieldId 0 is recorded, as 0x1 for the icon visibility pass; any other id returns
        // false without marking anything.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeContactViewModelMaskDetailsObservableField(ObservableField<SenderProfile> ContactViewModelMaskDetailsObservableField, int fieldId) {
        // fieldId 0 sets 0x2, which reloads the thumbnail with the new profile.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and zeroing under the lock means a change that arrives during this pass sets
            // fresh bits for the next pass and is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // contactItem
        ContactEntry contactItem = mContactItem;
        // contactViewModelIsIconSelected
        ObservableBoolean contactViewModelIsIconSelected = null;
        int iconSelectedVISIBLEIconUnSelectedGONE = 0;
        // contactViewModelMaskDetailsObservableField
        ObservableField<SenderProfile> contactViewModelMaskDetailsObservableField = null;
        java.lang.String contactItemContactThumbNail = null;
        // contactViewModel
        ContactItemViewModel contactViewModel = mContactViewModel;
        int iconSelectedGONEIconUnSelectedVISIBLE = 0;
        boolean contactViewModelIsIconSelectedGet = false;
        SenderProfile contactViewModelMaskDetailsObservableFieldGet = null;
        java.lang.String contactItemContactName = null;

        // 0x1e is every bit except 0x1, so a selection toggle alone skips the item read: 0x1 &
        // 0x1e is 0.
        if ((dirtyFlags & 0x1eL) != 0) {



                // With no contact item, the name and thumbnail stay null and are still pushed to
                // the views below.
                if (contactItem != null) {
                    // read contactItem.contactThumbNail
                    contactItemContactThumbNail = contactItem.getContactThumbNail();
                    // read contactItem.contactName
                    contactItemContactName = contactItem.getContactName();
                }
        }
        if ((dirtyFlags & 0x1fL) != 0) {


            if ((dirtyFlags & 0x19L) != 0) {

                    if (contactViewModel != null) {
                        // read contactViewModel.isIconSelected
                        contactViewModelIsIconSelected = contactViewModel.isIconSelected;
                    }
                    // Called even when the view model or its observable is null, which keeps slot
                    // 0 in step with the current view model.
                    updateRegistration(0, contactViewModelIsIconSelected);

                        // A missing view model or observable leaves the value false, so the
                        // unselected icon shows.
                        if (contactViewModelIsIconSelected != null) {
                            // read contactViewModel.isIconSelected.get()
                            contactViewModelIsIconSelectedGet = contactViewModelIsIconSelected.get();
                        }
                    if((dirtyFlags & 0x19L) != 0) {
                        if(contactViewModelIsIconSelectedGet) {
                                dirtyFlags |= 0x40L;
                                dirtyFlags |= 0x100L;
                        }
                        else {
                                dirtyFlags |= 0x20L;
                                dirtyFlags |= 0x80L;
                        }
                    }


                    // read ContactViewModelIsIconSelectedGet ? View.VISIBLE : View.GONE
                    iconSelectedVISIBLEIconUnSelectedGONE = ((contactViewModelIsIconSelectedGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                    // read ContactViewModelIsIconSelectedGet ? View.GONE : View.VISIBLE
                    iconSelectedGONEIconUnSelectedVISIBLE = ((contactViewModelIsIconSelectedGet) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            }
            if ((dirtyFlags & 0x1eL) != 0) {


                    if (contactViewModel != null) {
                        // read contactViewModel.maskDetailsObservableField
                        contactViewModelMaskDetailsObservableField = contactViewModel.maskDetailsObservableField;
                    }
                updateRegistration(1, contactViewModelMaskDetailsObservableField);

                    if (contactViewModelMaskDetailsObservableField != null) {
                        // read contactViewModel.maskDetailsObservableField.get()
                        contactViewModelMaskDetailsObservableFieldGet = contactViewModelMaskDetailsObservableField.get();
                    }
            }
        }
        // 0x14 means a new item or a full invalidation; view-model changes alone leave the name
        // text untouched.
        if ((dirtyFlags & 0x14L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.contactName, contactItemContactName);
        }
        // Exactly one icon is visible: true gives iconSelected VISIBLE and iconUnSelected GONE,
        // false gives the reverse.
        if ((dirtyFlags & 0x19L) != 0) {

            this.iconSelected.setVisibility(iconSelectedVISIBLEIconUnSelectedGONE);
            this.iconUnSelected.setVisibility(iconSelectedGONEIconUnSelectedVISIBLE);
        }
        if ((dirtyFlags & 0x10L) != 0) {

            // Set only on the 0x10 pass, since mCallback13 is final and never changes.
            this.mboundView0.setOnClickListener(mCallback13);
        }
        if ((dirtyFlags & 0x1eL) != 0) {

            // Gets thumbnail, name and profile together; each may be null when the item, view
            // model or profile is absent.
            MessageViewBindings.loadContactPageThumbNail(this.tileImage, contactItemContactThumbNail, contactItemContactName, contactViewModelMaskDetailsObservableFieldGet);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // contactViewModel
        ContactItemViewModel contactViewModel = mContactViewModel;
        // contactViewModel != null
        boolean contactViewModelJavaLangObjectNull = false;



        // The view model is read at click time, so the one set last is used; with none set, the
        // click does nothing.
        contactViewModelJavaLangObjectNull = (contactViewModel) != (null);
        if (contactViewModelJavaLangObjectNull) {




            // sourceId goes unchecked; the only listener this class creates uses id 1, and the
            // constant 1 is passed on.
            contactViewModel.onItemClick(callbackArg_0, 1);
        }
    }

}
