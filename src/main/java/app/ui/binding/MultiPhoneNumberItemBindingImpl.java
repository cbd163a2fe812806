/*
 * Binds a phone-number row: it puts the entry's phone number into one text view, and the view
 * model's observable selection flag and type string into the check box and the other text view.
 * Dirty bits track what changed: 0x1 the selection observable fired, 0x2 the type observable
 * fired, 0x4 entry set, 0x8 view model set, 0x10 full invalidation. executeBindings tests combined
 * masks, so each view is rewritten only when one of its own inputs changed. The two observables
 * are registered as local fields 0 and 1, so their change events return through onFieldChange and
 * set their bits.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.contact.model.ContactEntry;
import app.contacts.ContactItemViewModel;

public class MultiPhoneNumberItemBindingImpl extends MultiPhoneNumberItemBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // There are no views with ids only, so the four-slot array holds just the root and the three
    // bound views.
    sViewsWithIds = null;
  }

  // views
  @NonNull
  private final LinearLayout mboundView0;

  private long mDirtyFlags = -1L;

  public MultiPhoneNumberItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // Slot order is 0 root, 1 number text, 2 type text, 3 check box.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  private MultiPhoneNumberItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Two local fields, one for each observable the row listens to.
    super(bindingComponent, root, 2
        , (androidx.appcompat.widget.AppCompatCheckBox) bindings[3]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
        );
    this.checkBox.setTag(null);
    this.contactNumber.setTag(null);
    this.contactNumberType.setTag(null);
    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Sets only the full-invalidation bit, which every mask in executeBindings includes, so
        // all three views are refreshed.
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

  @Override
  public void setContactItem(@Nullable ContactEntry ContactItem) {
    this.mContactItem = ContactItem;
    synchronized(this) {
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(6);
    super.requestRebind();
  }

  @Override
  public void setContactViewModel(@Nullable ContactItemViewModel ContactViewModel) {
    this.mContactViewModel = ContactViewModel;
    synchronized(this) {
      mDirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(10);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // localFieldId matches the index passed to updateRegistration in executeBindings.
    switch (localFieldId) {
      case 0 :
        return onChangeContactViewModelIsIconSelected((androidx.databinding.ObservableBoolean) object, fieldId);
      case 1 :
        return onChangeContactViewModelMContactType((androidx.databinding.ObservableField<String>) object, fieldId);
    }
    return false;
  }
  private boolean onChangeContactViewModelIsIconSelected(androidx.databinding.ObservableBoolean ContactViewModelIsIconSelected, int fieldId) {
    // Only fieldId 0 counts as a change. Any other id returns false and schedules nothing.
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeContactViewModelMContactType(androidx.databinding.ObservableField<String> ContactViewModelMContactType, int fieldId) {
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
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.String contactViewModelMContactTypeGet = null;
    ContactEntry contactItem = mContactItem;
    java.lang.String contactItemGetContactPhoneNumber = null;
    androidx.databinding.ObservableField<java.lang.String> contactViewModelMContactType = null;
    androidx.databinding.ObservableBoolean contactViewModelIsIconSelected = null;
    boolean contactViewModelIsIconSelectedGet = false;
    ContactItemViewModel contactViewModel = mContactViewModel;

    // 0x14 means the entry changed or a full invalidation happened. Example: setContactItem alone
    // leaves 0x4, which passes here (0x4 & 0x14 = 0x4) but fails the 0x1b check below, so only the
    // number text is rewritten.
    if ((dirtyFlags & 0x14L) != 0) {



        if (contactItem != null) {
          // read contactItem.contactPhoneNumber
          contactItemGetContactPhoneNumber = contactItem.getContactPhoneNumber();
        }
    }
    if ((dirtyFlags & 0x1bL) != 0) {


        // 0x19 covers the selection observable firing, a new view model, or a full invalidation.
        if ((dirtyFlags & 0x19L) != 0) {

                if (contactViewModel != null) {
                  // read contactViewModel.isIconSelected
                  contactViewModelIsIconSelected = contactViewModel.isIconSelected;
                }
                // Registers local field 0 on the current observable, or unregisters it when the
                // value is null, so a replaced view model stops driving this row.
                updateRegistration(0, contactViewModelIsIconSelected);


                // With no view model or no observable, the box is set unchecked.
                if (contactViewModelIsIconSelected != null) {
                  // read contactViewModel.isIconSelected.get()
                  contactViewModelIsIconSelectedGet = contactViewModelIsIconSelected.get();
                }
        }
        // 0x1a covers the type observable firing, a new view model, or a full invalidation.
        if ((dirtyFlags & 0x1aL) != 0) {

                if (contactViewModel != null) {
                  // read contactViewModel.mContactType
                  contactViewModelMContactType = contactViewModel.mContactType;
                }
                // Keeps local field 1 tied to the current type observable, just as field 0 is tied
                // above.
                updateRegistration(1, contactViewModelMContactType);


                if (contactViewModelMContactType != null) {
                  // read contactViewModel.mContactType.get()
                  contactViewModelMContactTypeGet = contactViewModelMContactType.get();
                }
        }
    }
    // Each setter is guarded by the same mask as its read block, so no view is ever given the
    // default value of a read that was skipped.
    if ((dirtyFlags & 0x19L) != 0) {
        androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.checkBox, contactViewModelIsIconSelectedGet);
    }
    if ((dirtyFlags & 0x14L) != 0) {
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.contactNumber, contactItemGetContactPhoneNumber);
    }
    if ((dirtyFlags & 0x1aL) != 0) {
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.contactNumberType, contactViewModelMContactTypeGet);
    }
  }
}
