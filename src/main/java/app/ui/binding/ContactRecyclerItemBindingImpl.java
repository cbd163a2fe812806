/*
 * Binds one contact row to a ContactEntry, a Boolean that flags an empty display name, and a
 * ContactItemViewModel, then pushes text, visibility, a thumbnail and a click listener into the
 * row's views. Each setter, and each change notification from the four view-model observables, ORs
 * a bit into mDirtyFlags and requests a rebind. executeBindings takes and clears those bits under
 * the lock and updates only the views whose bit mask intersects them. The observables are
 * re-registered on every pass at local ids 0 to 3, so onFieldChange can map a notification back to
 * its bit. Clicks on the outer container reach the view model through the ClickCallback interface.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.contact.model.ContactEntry;
import app.contacts.ContactItemViewModel;
import app.mask.SenderProfile;
import app.view.click.PositionClickListener;
import io.evrilor.smsapp.utils.MessageViewBindings;
import io.evrilor.sms.R;

public class ContactRecyclerItemBindingImpl extends ContactRecyclerItemBinding implements PositionClickListener.ClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Views that have ids but no bound values still get slots 8 and 9 in the bindings array,
        // so the constructor can hand them to the superclass.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.left_item_container, 8);
        sViewsWithIds.put(R.id.contact_detail_container, 9);
    }

    /**
     * Created once in the constructor and attached to outerContainer only during a full rebind
     * (bit 128), so it persists across variable changes.
     */
    private final View.OnClickListener outerClickListener;
    private final LinearLayout rootLayout;
    // bits 0-3: view model observables, 4-6: variables, 7: full rebind
    private long mDirtyFlags = -1L;

    public ContactRecyclerItemBindingImpl(
            DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the inflated tree into a 10-slot array: slots 0 to 7 come from tagged
        // views, and slots 8 and 9 come from sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding
                .mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private ContactRecyclerItemBindingImpl(DataBindingComponent bindingComponent, View root,
                                       Object[] bindings) {
        // The 4 is the number of observable slots that updateRegistration may use, matching local
        // ids 0 to 3 in onFieldChange; each cast takes a view out of its array slot.
        super(bindingComponent, root, 4, (LinearLayout) bindings[9],
                (AppCompatTextView) bindings[6], (AppCompatTextView) bindings[7],
                (AppCompatTextView) bindings[1], (RelativeLayout) bindings[3],
                (RelativeLayout) bindings[4], (RelativeLayout) bindings[8], (RelativeLayout) bindings[2],
                (AppCompatImageView) bindings[5]);
        // The tags were needed only to locate the views during mapBindings, so clearing them frees
        // the views' tags.
        this.contactName.setTag(null);
        this.contactNumber.setTag(null);
        this.headerLetter.setTag(null);
        this.iconSelectedRelLyt.setTag(null);
        this.iconUnSelected.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.outerContainer.setTag(null);
        this.tileImage.setTag(null);
        // setRootTag lets this binding be looked up again from the root view.
        setRootTag(root);
        // listeners
        this.outerClickListener = new PositionClickListener(this, 1);
        // Sets the full-rebind bit, so the first executeBindings fills every view and attaches the
        // listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning instead of ORing replaces the initial -1 with bit 128 alone. Every mask in
            // executeBindings contains 128, so one pass still refreshes every view and the
            // listener.
            mDirtyFlags = 128;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit counts as pending, including the initial -1 before invalidateAll runs.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // An unknown id returns false and changes nothing; a known id with an object of the wrong
        // type throws ClassCastException at the cast.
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
    public void setContactItem(ContactEntry ContactItem) {
        // The field is written before the bit is set, so the rebind this bit triggers sees the new
        // entry; bit 16 drives the name, the number and the thumbnail.
        this.mContactItem = ContactItem;
        synchronized (this) {
            mDirtyFlags |= 16;
        }
        // Uses the same id that setVariable accepts for this variable, so property listeners on
        // the binding learn of the change.
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    public void setIsDisplayNameEmpty(Boolean isDisplayNameEmpty) {
        this.mIsDisplayNameEmpty = isDisplayNameEmpty;
        synchronized (this) {
            // Bit 32 appears only in mask 160, so it changes the name's visibility and nothing
            // else.
            mDirtyFlags |= 32;
        }
        notifyPropertyChanged(23);
        super.requestRebind();
    }

    @Override
    public void setContactViewModel(ContactItemViewModel ContactViewModel) {
        this.mContactViewModel = ContactViewModel;
        synchronized (this) {
            // Bit 64 is in every view-model mask, so a new view model causes all four observables
            // to be re-read and re-registered.
            mDirtyFlags |= 64;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // The snapshot and reset happen together under the lock, so a change that arrives
            // mid-pass sets fresh bits and schedules another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Copying the fields into locals keeps one consistent set of inputs for the whole pass,
        // even if a setter runs on another thread.
        final ContactEntry ContactItem = mContactItem;
        final Boolean IsDisplayNameEmpty = mIsDisplayNameEmpty;
        final ContactItemViewModel ContactViewModel = mContactViewModel;

        String contactItemContactPhoneNumber = null;
        String contactItemContactName = null;
        String contactItemContactThumbNail = null;
        boolean isDisplayNameEmptyUnboxed = false;
        int contactNameVisibility = 0;
        ObservableBoolean contactViewModelIsIconSelected = null;
        boolean contactViewModelIsIconSelectedGet = false;
        int iconSelectedRelLytVisibility = 0;
        int iconUnSelectedVisibility = 0;
        ObservableField<SenderProfile> contactViewModelMaskDetailsObservableField = null;
        SenderProfile contactViewModelMaskDetailsObservableFieldGet = null;
        ObservableBoolean contactViewModelHeaderLayoutVisibility = null;
        boolean contactViewModelHeaderLayoutVisibilityGet = false;
        int headerLetterVisibility = 0;
        ObservableField<String> contactViewModelContactHeaderLetter = null;
        String contactViewModelContactHeaderLetterGet = null;

        // Mask 210 (bits 128, 64, 16 and 2) is the thumbnail's mask. The name is fetched here for
        // both the thumbnail and the name text, while the number is read only under 144, the entry
        // and full-rebind bits.
        if ((dirtyFlags & 210) != 0) {
            if ((dirtyFlags & 144) != 0) {
                if (ContactItem != null) {
                    contactItemContactPhoneNumber = ContactItem.getContactPhoneNumber();
                }
            }

            if (ContactItem != null) {
                contactItemContactThumbNail = ContactItem.getContactThumbNail();
                contactItemContactName = ContactItem.getContactName();
            }
        }

        if ((dirtyFlags & 160) != 0) {
            // safeUnbox turns a null Boolean into false: true gives GONE, while false or null
            // gives VISIBLE for the name.
            isDisplayNameEmptyUnboxed = ViewDataBinding.safeUnbox(IsDisplayNameEmpty);
            if ((dirtyFlags & 160) != 0) {
                if (isDisplayNameEmptyUnboxed) {
                    dirtyFlags |= 32768;
                } else {
                    dirtyFlags |= 16384;
                }
            }
            contactNameVisibility = isDisplayNameEmptyUnboxed ? View.GONE : View.VISIBLE;
        }

        if ((dirtyFlags & 223) != 0) {
            if ((dirtyFlags & 193) != 0) {
                if (ContactViewModel != null) {
                    contactViewModelIsIconSelected = ContactViewModel.isIconSelected;
                }
                // Registering even a null observable drops the listener on the previous view
                // model's observable, so a replaced view model no longer triggers rebinds of this
                // row.
                updateRegistration(0, contactViewModelIsIconSelected);

                if (contactViewModelIsIconSelected != null) {
                    contactViewModelIsIconSelectedGet = contactViewModelIsIconSelected.get();
                }
                if ((dirtyFlags & 193) != 0) {
                    if (contactViewModelIsIconSelectedGet) {
                        dirtyFlags |= 2048;
                        dirtyFlags |= 8192;
                    } else {
                        dirtyFlags |= 1024;
                        dirtyFlags |= 4096;
                    }
                }
                // The two icons always take opposite states: true shows iconSelectedRelLyt and
                // hides iconUnSelected, false does the reverse, and a null view model counts as
                // false.
                iconSelectedRelLytVisibility = contactViewModelIsIconSelectedGet ? View.VISIBLE : View.GONE;
                iconUnSelectedVisibility = contactViewModelIsIconSelectedGet ? View.GONE : View.VISIBLE;
            }

            if ((dirtyFlags & 210) != 0) {
                if (ContactViewModel != null) {
                    contactViewModelMaskDetailsObservableField = ContactViewModel.maskDetailsObservableField;
                }
                // Slot 1 holds the sender-profile observable, whose value is used only as an input
                // to the thumbnail loader.
                updateRegistration(1, contactViewModelMaskDetailsObservableField);

                if (contactViewModelMaskDetailsObservableField != null) {
                    contactViewModelMaskDetailsObservableFieldGet = contactViewModelMaskDetailsObservableField.get();
                }
            }

            if ((dirtyFlags & 196) != 0) {
                if (ContactViewModel != null) {
                    contactViewModelHeaderLayoutVisibility = ContactViewModel.headerLayoutVisibility;
                }
                updateRegistration(2, contactViewModelHeaderLayoutVisibility);

                if (contactViewModelHeaderLayoutVisibility != null) {
                    contactViewModelHeaderLayoutVisibilityGet = contactViewModelHeaderLayoutVisibility.get();
                }
                if ((dirtyFlags & 196) != 0) {
                    if (contactViewModelHeaderLayoutVisibilityGet) {
                        dirtyFlags |= 512;
                    } else {
                        dirtyFlags |= 256;
                    }
                }
                // A null view model or observable yields false, which hides the header letter.
                headerLetterVisibility = contactViewModelHeaderLayoutVisibilityGet ? View.VISIBLE : View.GONE;
            }

            if ((dirtyFlags & 200) != 0) {
                if (ContactViewModel != null) {
                    contactViewModelContactHeaderLetter = ContactViewModel.contactHeaderLetter;
                }
                // Slot 3 is the header text; if the field or view model is null, the text stays
                // null.
                updateRegistration(3, contactViewModelContactHeaderLetter);

                if (contactViewModelContactHeaderLetter != null) {
                    contactViewModelContactHeaderLetterGet = contactViewModelContactHeaderLetter.get();
                }
            }
        }

        // Name and number text are set only under the entry mask, even though the name value was
        // also fetched under 210 for the thumbnail.
        if ((dirtyFlags & 144) != 0) {
            TextViewBindingAdapter.setText(this.contactName, contactItemContactName);
            TextViewBindingAdapter.setText(this.contactNumber, contactItemContactPhoneNumber);
        }
        if ((dirtyFlags & 160) != 0) {
            // Visibility is applied separately, so toggling the empty-name flag does not re-set
            // the text.
            this.contactName.setVisibility(contactNameVisibility);
        }
        if ((dirtyFlags & 200) != 0) {
            TextViewBindingAdapter.setText(this.headerLetter, contactViewModelContactHeaderLetterGet);
        }
        if ((dirtyFlags & 196) != 0) {
            this.headerLetter.setVisibility(headerLetterVisibility);
        }
        if ((dirtyFlags & 193) != 0) {
            this.iconSelectedRelLyt.setVisibility(iconSelectedRelLytVisibility);
            this.iconUnSelected.setVisibility(iconUnSelectedVisibility);
        }
        if ((dirtyFlags & 128) != 0) {
            // Only a full rebind reattaches the listener, which happens after construction or
            // after invalidateAll.
            this.outerContainer.setOnClickListener(outerClickListener);
        }
        if ((dirtyFlags & 210) != 0) {
            // Runs when the entry, the view model or the sender profile changes; with a null
            // entry, the thumbnail and the name are passed as null.
            MessageViewBindings.loadContactPageThumbNail(this.tileImage, contactItemContactThumbNail, contactItemContactName, contactViewModelMaskDetailsObservableFieldGet);
        }

    }

    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        // localize variables for thread safety
        boolean contactViewModelNotNull = false;
        // The field is read once into a local, so a concurrent setContactViewModel cannot null it
        // between the check and the call. sourceId is not checked because the constructor creates
        // only one PositionClickListener.
        ContactItemViewModel ContactViewModel = mContactViewModel;

        contactViewModelNotNull = (ContactViewModel != null);

        if (contactViewModelNotNull) {
            ContactViewModel.onItemClick(callbackArg_0, 2);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object observable, int fieldId) {
        // localFieldId is the slot passed to updateRegistration in executeBindings. Returning true
        // tells the base class to schedule a rebind, and false ignores the event.
        switch (localFieldId) {
            case 0 :
                return onChangeContactViewModelIsIconSelected((ObservableBoolean) observable, fieldId);
            case 1 :
                return onChangeContactViewModelMaskDetailsObservableField((ObservableField<SenderProfile>) observable, fieldId);
            case 2 :
                return onChangeContactViewModelHeaderLayoutVisibility((ObservableBoolean) observable, fieldId);
            case 3 :
                return onChangeContactViewModelContactHeaderLetter((ObservableField<String>) observable, fieldId);
        }
        return false;
    }

    private boolean onChangeContactViewModelIsIconSelected(ObservableBoolean ContactViewModelIsIconSelected0, int fieldId) {
        // Only fieldId 0, which an observable reports when its whole value changes, sets bit 0x1
        // (icon selection, mask 193); other ids are ignored.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeContactViewModelMaskDetailsObservableField(ObservableField<SenderProfile> ContactViewModelMaskDetailsObservableField0, int fieldId) {
        // Bit 0x2 belongs to the sender profile and falls only in the thumbnail's mask 210.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeContactViewModelHeaderLayoutVisibility(ObservableBoolean ContactViewModelHeaderLayoutVisibility0, int fieldId) {
        // Bit 0x4 falls in mask 196, so it refreshes only the header letter's visibility.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeContactViewModelContactHeaderLetter(ObservableField<String> ContactViewModelContactHeaderLetter0, int fieldId) {
        // Bit 0x8 falls in mask 200, so it refreshes only the header letter's text.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
}
