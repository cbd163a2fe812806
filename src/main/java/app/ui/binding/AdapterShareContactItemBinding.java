/*
 * Gives typed access to the views of the adapter_share_contact_item layout and holds the three
 * values the layout binds: a contact entry, its view model and a flag for an empty display name.
 * Callers get an instance from bind, for a view that is already inflated, or from inflate, which
 * builds the view tree. Both paths end in the ViewDataBinding helpers, keyed by the layout id,
 * while a subclass supplies the setters. The nested checkbox layout has its own binding, which the
 * constructor ties to this one.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.contact.model.ContactEntry;
import app.contacts.ContactItemViewModel;
import io.evrilor.sms.R;

public abstract class AdapterShareContactItemBinding extends ViewDataBinding {
  public final MultiPhoneNumberItemBinding checkBoxLyt;

  public final LinearLayout contactDetailContainer;

  public final AppCompatTextView contactName;

  public final AppCompatTextView headerLetter;

  public final RelativeLayout iconSelectedRelLyt;

  public final RelativeLayout iconUnSelected;

  public final RelativeLayout leftItemContainer;

  public final RelativeLayout outerContainer;

  public final AppCompatImageView tileImage;

  protected ContactEntry mContactItem;

  protected ContactItemViewModel mContactViewModel;

  protected Boolean mIsDisplayNameEmpty;

  /**
   * Receives views already found in the inflated tree; _localFieldCount sizes the slots the base
   * class keeps for observed fields.
   */
  protected AdapterShareContactItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, MultiPhoneNumberItemBinding checkBoxLyt, LinearLayout contactDetailContainer,
      AppCompatTextView contactName, AppCompatTextView headerLetter,
      RelativeLayout iconSelectedRelLyt, RelativeLayout iconUnSelected,
      RelativeLayout leftItemContainer, RelativeLayout outerContainer,
      AppCompatImageView tileImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.checkBoxLyt = checkBoxLyt;
    // Registers the included checkbox binding as a child of this one, so it takes part in this
    // binding's rebinding instead of standing alone.
    setContainedBinding(this.checkBoxLyt);
    this.contactDetailContainer = contactDetailContainer;
    this.contactName = contactName;
    this.headerLetter = headerLetter;
    this.iconSelectedRelLyt = iconSelectedRelLyt;
    this.iconUnSelected = iconUnSelected;
    this.leftItemContainer = leftItemContainer;
    this.outerContainer = outerContainer;
    this.tileImage = tileImage;
  }

  public static AdapterShareContactItemBinding bind(View view) {
    // Uses the app-wide default DataBindingComponent, which is null when none has been set.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static AdapterShareContactItemBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public abstract void setContactItem(ContactEntry contactItem);

  /**
   * Returns mContactItem as it was last assigned; it is null until a value is set.
   */
  public ContactEntry getContactItem() {
    return mContactItem;
  }

  public abstract void setContactViewModel(ContactItemViewModel contactViewModel);

  public ContactItemViewModel getContactViewModel() {
    return mContactViewModel;
  }

  public abstract void setIsDisplayNameEmpty(Boolean isDisplayNameEmpty);

  public Boolean getIsDisplayNameEmpty() {
    return mIsDisplayNameEmpty;
  }

  @Deprecated
  public static AdapterShareContactItemBinding bind(View view, Object component) {
    // Binds against the adapter_share_contact_item layout id and casts the result to this type, so
    // the view passed in should come from that layout.
    return (AdapterShareContactItemBinding)bind(component, view, R.layout.adapter_share_contact_item);
  }

  @Deprecated
  public static AdapterShareContactItemBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    return (AdapterShareContactItemBinding)inflateInternal(inflater, R.layout.adapter_share_contact_item, root, attachToRoot, component);
  }

  public static AdapterShareContactItemBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AdapterShareContactItemBinding inflate(LayoutInflater inflater,
      Object component) {
    // A null root with attachToRoot false leaves the new view detached and without parent layout
    // params, so the caller must add it to a container itself.
    return (AdapterShareContactItemBinding)inflateInternal(inflater, R.layout.adapter_share_contact_item, null, false, component);
  }
}
