/*
 * Binds one contact row: a contact entry, a Boolean for an empty display name and a
 * ContactItemViewModel drive the name text and its visibility, the header letter, the left
 * container, the tile image and an included multi-number item binding. Setters and
 * observable-field callbacks only OR bits into mDirtyFlags under a lock and ask for a rebind.
 * executeBindings later takes a snapshot of those bits and pushes only the values whose masks
 * overlap it. Clicks on the outer container go through one PositionClickListener back into
 * _internalCallbackOnClick, which hands them to the view model. The included binding is
 * invalidated, checked for pending work, executed and given the lifecycle owner together with this
 * one.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import app.contact.model.ContactEntry;
import app.contacts.ContactItemViewModel;
import app.mask.SenderProfile;
import app.view.click.PositionClickListener;
import io.evrilor.smsapp.utils.MessageViewBindings;

import io.evrilor.sms.R;

/**
 * Implements ClickCallback so that the PositionClickListener built in the constructor can report
 * clicks back to this binding.
 */
public class ContactItemBinding extends AdapterShareContactItemBinding implements PositionClickListener.ClickCallback {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        // Ten binding slots in all. The included multi-number layout sits inside the view at slot
        // 5, and its binding is stored at slot 7, which the private constructor casts to
        // MultiPhoneNumberItemBinding.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(10);
        sIncludes.setIncludes(5,
                new String[]{"layout_multi_phone_nuber_item"}, new int[]{7}, new int[]{R.layout.layout_multi_phone_nuber_item});
        // These views are found by id rather than by layout tag. Slots 8 and 9 become the two
        // selection RelativeLayouts passed to the superclass.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.icon_selected_rel_lyt, 8);
        sViewsWithIds.put(R.id.icon_un_selected, 9);
    }

    /**
     * Bits that must be rebound: 0x1 included item, 0x2 mask details, 0x4 header visibility, 0x8
     * isMultiple, 0x10 header letter, 0x20 contact item, 0x40 isDisplayNameEmpty, 0x80 view model,
     * 0x100 everything. The -1 start value is replaced by 0x100 when the constructor calls
     * invalidateAll.
     */
    private long mDirtyFlags = -1L;

    private final LinearLayout mboundView0;

    /**
     * One listener for the outer container, built once and installed on a full rebind.
     */
    private final View.OnClickListener mCallback;

    public ContactItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root,
                mapBindings(
                        bindingComponent,
                        root,
                        10,
                        sIncludes,
                        sViewsWithIds));
    }

    private ContactItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root,
                               Object[] bindings) {
        // The 5 is the number of observable slots this binding can watch, matching the local ids 0
        // to 4 handled in onFieldChange.
        super(bindingComponent, root, 5,
                (MultiPhoneNumberItemBinding) bindings[7],
                (LinearLayout) bindings[5],
                (AppCompatTextView) bindings[6],
                (AppCompatTextView) bindings[1],
                (RelativeLayout) bindings[8],
                (RelativeLayout) bindings[9],
                (RelativeLayout) bindings[3],
                (RelativeLayout) bindings[2],
                (AppCompatImageView) bindings[4]);
        // Clears the tags that mapBindings used to locate these views, leaving each view's tag
        // free for other code.
        this.contactDetailContainer.setTag(null);
        this.contactName.setTag(null);
        this.headerLetter.setTag(null);
        this.leftItemContainer.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.outerContainer.setTag(null);
        this.tileImage.setTag(null);
        // Stores this binding on the root view so it can be looked up from that view later.
        setRootTag(root);
        // listeners
        mCallback = new PositionClickListener(this, 1);
        // Marks everything dirty so the first pass binds every view, including the click listener,
        // which only the 0x100 bit installs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x100 is part of every mask in executeBindings, so this one bit forces a full
            // rebind. Assigning instead of OR-ing drops older bits that 0x100 already covers.
            mDirtyFlags = 0x100L;
        }
        // The included item keeps its own dirty flags, so it must be invalidated on its own.
        checkBoxLyt.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Pending when either this binding or the included one still has unbound changes.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (checkBoxLyt.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Each id matches the one its setter passes to notifyPropertyChanged. An unknown id leaves
        // every field untouched and returns false, so the caller knows this layout has no such
        // variable. A value of the wrong type throws ClassCastException at the cast.
        if (6 == variableId) {
            setContactItem((ContactEntry) variable);
        } else if (23 == variableId) {
            setIsDisplayNameEmpty((Boolean) variable);
        } else if (10 == variableId) {
            setContactViewModel((ContactItemViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration: 0 is the included item and 1 to 4
        // are the view model's observables. Returning true tells the caller that the change was
        // recorded.
        switch (localFieldId) {
            case 0 :
                return onChangeCheckBoxLyt((MultiPhoneNumberItemBinding) object, fieldId);
            case 1 :
                return onChangeContactViewModelMaskDetailsObservableField((androidx.databinding.ObservableField) object, fieldId);
            case 2 :
                return onChangeContactViewModelHeaderLayoutVisibility((androidx.databinding.ObservableBoolean) object, fieldId);
            case 3 :
                return onChangeContactViewModelIsMultiple((androidx.databinding.ObservableBoolean) object, fieldId);
            case 4 :
                return onChangeContactViewModelContactHeaderLetter((androidx.databinding.ObservableField) object, fieldId);
        }
        return false;
    }
    private boolean onChangeCheckBoxLyt(MultiPhoneNumberItemBinding CheckBoxLyt, int fieldId) {
        // fieldId 0 means the whole observable changed. A change reported for a single property id
        // marks nothing and returns false.
        if (fieldId == 0) {
            synchronized (this) {
                // Bit 0x1 is in no mask of executeBindings, so this change only leads to the
                // included binding being executed at the end of the next pass.
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeContactViewModelMaskDetailsObservableField(androidx.databinding.ObservableField<SenderProfile> ContactViewModelMaskDetailsObservableField, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                // Bit 0x2 is within mask 0x1a2, so a new sender profile reloads the tile image
                // together with the thumbnail and name.
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeContactViewModelHeaderLayoutVisibility(androidx.databinding.ObservableBoolean ContactViewModelHeaderLayoutVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeContactViewModelIsMultiple(androidx.databinding.ObservableBoolean ContactViewModelIsMultiple, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeContactViewModelContactHeaderLetter(androidx.databinding.ObservableField<String> ContactViewModelContactHeaderLetter, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setContactItem(ContactEntry ContactItem) {
        // The field is written outside the lock; only the dirty bit is guarded. Example: 0x20
        // makes the next pass read thumbnail, name and mask details (0x1a2), rebind the included
        // item and name text (0x120) and reload the tile (0x1a2), while the header and visibility
        // blocks stay untouched.
        this.mContactItem = ContactItem;
        synchronized (this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }
    @Override
    public void setIsDisplayNameEmpty(Boolean IsDisplayNameEmpty) {
        this.mIsDisplayNameEmpty = IsDisplayNameEmpty;
        synchronized (this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(23);
        super.requestRebind();
    }
    @Override
    public void setContactViewModel(ContactItemViewModel ContactViewModel) {
        // 0x80 is in every view-model mask, so a new view model makes all four of its observables
        // be read and registered again.
        this.mContactViewModel = ContactViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Taking and clearing the flags under the lock means a change that arrives while this
            // pass runs sets fresh bits and gets a later pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Locals start as null, 0 or false, so a missing item or view model still yields values to
        // bind. With a null view model the header letter text is null, the header is GONE and the
        // left container is VISIBLE.
        java.lang.String contactItemContactThumbNail = null;
        androidx.databinding.ObservableField<SenderProfile> contactViewModelMaskDetailsObservableField = null;
        app.contact.model.ContactEntry contactItem = mContactItem;
        int contactViewModelHeaderLayoutVisibilityViewVISIBLEViewGONE = 0;
        java.lang.String contactViewModelContactHeaderLetterGet = null;
        int contactViewModelIsMultipleViewINVISIBLEViewVISIBLE = 0;
        java.lang.Boolean isDisplayNameEmpty = mIsDisplayNameEmpty;
        androidx.databinding.ObservableBoolean contactViewModelHeaderLayoutVisibility = null;
        androidx.databinding.ObservableBoolean contactViewModelIsMultiple = null;
        app.contacts.ContactItemViewModel contactViewModel = mContactViewModel;
        int isDisplayNameEmptyViewGONEViewVISIBLE = 0;
        androidx.databinding.ObservableField<java.lang.String> contactViewModelContactHeaderLetter = null;
        java.lang.String contactItemContactName = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxIsDisplayNameEmpty = false;
        boolean contactViewModelHeaderLayoutVisibilityGet = false;
        SenderProfile maskDetailsGet = null;
        boolean contactViewModelIsMultipleGet = false;

        // Mask 0x1a2 covers the contact item, the view model, the mask details and a full rebind,
        // which are exactly the inputs of the thumbnail load below. The name is read here too
        // because that load needs it.
        if ((dirtyFlags & 0x1a2L) != 0) {


            if (contactItem != null) {
                // read contactItem.contactThumbNail
                contactItemContactThumbNail = contactItem.getContactThumbNail();
                // read contactItem.contactName
                contactItemContactName = contactItem.getContactName();
            }
        }
        if ((dirtyFlags & 0x140L) != 0) {


                // read androidx.databinding.ViewDataBinding.safeUnbox(isDisplayNameEmpty)
                androidxDatabindingViewDataBindingSafeUnboxIsDisplayNameEmpty = androidx.databinding.ViewDataBinding.safeUnbox(isDisplayNameEmpty);
            // safeUnbox turns a null Boolean into false, so a null flag leaves the name VISIBLE.
            if((dirtyFlags & 0x140L) != 0) {
                if(androidxDatabindingViewDataBindingSafeUnboxIsDisplayNameEmpty) {
                        dirtyFlags |= 0x4000L;
                }
                else {
                        dirtyFlags |= 0x2000L;
                }
            }
                // read androidx.databinding.ViewDataBinding.safeUnbox(isDisplayNameEmpty) ? View.GONE : View.VISIBLE
                isDisplayNameEmptyViewGONEViewVISIBLE = ((androidxDatabindingViewDataBindingSafeUnboxIsDisplayNameEmpty) ? (View.GONE) : (View.VISIBLE));
        }
        // 0x1be is the union of the four view-model masks below, so this block is skipped when
        // only isDisplayNameEmpty (0x40) or the included item (0x1) changed.
        if ((dirtyFlags & 0x1beL) != 0) {


            if ((dirtyFlags & 0x1a2L) != 0) {

                    if (contactViewModel != null) {
                        // read contactViewModel.maskDetailsObservableField
                        contactViewModelMaskDetailsObservableField = contactViewModel.maskDetailsObservableField;
                    }
                    // Registers the current field under local id 1, so a later change to it
                    // reaches onFieldChange and sets 0x2.
                    updateRegistration(1, contactViewModelMaskDetailsObservableField);


                if (contactViewModelMaskDetailsObservableField != null) {
                    // read contactViewModel.maskDetailsObservableField.get()
                    maskDetailsGet = contactViewModelMaskDetailsObservableField.get();
                }
            }
            if ((dirtyFlags & 0x184L) != 0) {


                    if (contactViewModel != null) {
                        // read contactViewModel.headerLayoutVisibility
                        contactViewModelHeaderLayoutVisibility = contactViewModel.headerLayoutVisibility;
                    }
                    updateRegistration(2, contactViewModelHeaderLayoutVisibility);


                if (contactViewModelHeaderLayoutVisibility != null) {
                    // read contactViewModel.headerLayoutVisibility.get()
                    contactViewModelHeaderLayoutVisibilityGet = contactViewModelHeaderLayoutVisibility.get();
                }
                // A true flag shows the header letter; false, including the default when the view
                // model or field is null, gives View.GONE.
                if((dirtyFlags & 0x184L) != 0) {
                    if(contactViewModelHeaderLayoutVisibilityGet) {
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                    }
                }
                // read contactViewModel.headerLayoutVisibility.get() ? View.VISIBLE : View.GONE
                contactViewModelHeaderLayoutVisibilityViewVISIBLEViewGONE = ((contactViewModelHeaderLayoutVisibilityGet) ? (View.VISIBLE) : (View.GONE));
            }
            if ((dirtyFlags & 0x188L) != 0) {


                    if (contactViewModel != null) {
                        // read contactViewModel.isMultiple
                        contactViewModelIsMultiple = contactViewModel.isMultiple;
                    }
                    updateRegistration(3, contactViewModelIsMultiple);


                if (contactViewModelIsMultiple != null) {
                    // read contactViewModel.isMultiple.get()
                    contactViewModelIsMultipleGet = contactViewModelIsMultiple.get();
                }
                // INVISIBLE rather than GONE keeps the left container's space in the row when
                // isMultiple is true.
                if((dirtyFlags & 0x188L) != 0) {
                    if(contactViewModelIsMultipleGet) {
                            dirtyFlags |= 0x1000L;
                    }
                    else {
                            dirtyFlags |= 0x800L;
                    }
                }
                // read contactViewModel.isMultiple.get() ? View.INVISIBLE : View.VISIBLE
                contactViewModelIsMultipleViewINVISIBLEViewVISIBLE = ((contactViewModelIsMultipleGet) ? (View.INVISIBLE) : (View.VISIBLE));
            }
            if ((dirtyFlags & 0x190L) != 0) {


                    if (contactViewModel != null) {
                        // read contactViewModel.contactHeaderLetter
                        contactViewModelContactHeaderLetter = contactViewModel.contactHeaderLetter;
                    }
                    updateRegistration(4, contactViewModelContactHeaderLetter);


                if (contactViewModelContactHeaderLetter != null) {
                    // read contactViewModel.contactHeaderLetter.get()
                    contactViewModelContactHeaderLetterGet = contactViewModelContactHeaderLetter.get();
                }
            }
        }
        // Runs only when the item itself changed or on a full rebind; the included item receives
        // the same entry.
        if ((dirtyFlags & 0x120L) != 0) {

            this.checkBoxLyt.setContactItem(contactItem);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.contactName, contactItemContactName);
        }
        // The included item is given the same view model whenever it or a full rebind is dirty.
        if ((dirtyFlags & 0x180L) != 0) {

            this.checkBoxLyt.setContactViewModel(contactViewModel);
        }
        if ((dirtyFlags & 0x140L) != 0) {

            this.contactName.setVisibility(isDisplayNameEmptyViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0x190L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.headerLetter, contactViewModelContactHeaderLetterGet);
        }
        if ((dirtyFlags & 0x184L) != 0) {

            this.headerLetter.setVisibility(contactViewModelHeaderLayoutVisibilityViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x188L) != 0) {

            this.leftItemContainer.setVisibility(contactViewModelIsMultipleViewINVISIBLEViewVISIBLE);
        }
        // Only a full rebind sets the listener, since mCallback never changes after construction.
        if ((dirtyFlags & 0x100L) != 0) {

            this.outerContainer.setOnClickListener(mCallback);
        }
        if ((dirtyFlags & 0x1a2L) != 0) {

            // Thumbnail, name and sender profile may each be null here when the item, the view
            // model or its field is missing.
            MessageViewBindings.loadContactPageThumbNail(this.tileImage, contactItemContactThumbNail, contactItemContactName, maskDetailsGet);
        }
        // Executes the included binding's pending work in this same pass, which is the only effect
        // of its 0x1 bit.
        executeBindingsOn(checkBoxLyt);
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View view) {
        // The view model is read at click time, so whichever one is current handles the click;
        // with none set the click is dropped. sourceId is not consulted because this binding has a
        // single callback.
        app.contacts.ContactItemViewModel contactViewModel = mContactViewModel;


        boolean contactViewModelJavaLangObjectNull = false;


        contactViewModelJavaLangObjectNull = (contactViewModel) != (null);
        if (contactViewModelJavaLangObjectNull) {


            contactViewModel.onShareItemClick(view);
        }
    }
    @Override
    public void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so the included layout uses the same lifecycle owner as this one.
        this.checkBoxLyt.setLifecycleOwner(lifecycleOwner);
    }
}
