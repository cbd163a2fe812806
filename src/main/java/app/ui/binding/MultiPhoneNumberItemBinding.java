/*
 * Declares a typed holder for one row of the multi-phone-number list: a check box and two text
 * views for a number and its type. It also holds the contact entry and the item view model the row
 * binds to. Every inflate and bind overload targets the same layout resource and casts the
 * library's result to this type. The variable setters are left abstract for the concrete subclass.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.contact.model.ContactEntry;
import app.contacts.ContactItemViewModel;
import io.evrilor.sms.R;

public abstract class MultiPhoneNumberItemBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatCheckBox checkBox;

  @NonNull
  public final AppCompatTextView contactNumber;

  @NonNull
  public final AppCompatTextView contactNumberType;

  /**
   * Supplies the phone number text when the row is bound.
   */
  protected ContactEntry mContactItem;

  /**
   * Supplies the checked state and the type label through observable fields, so changes to those
   * fields update the row without setting this variable again.
   */
  protected ContactItemViewModel mContactViewModel;

  /**
   * The views arrive already cast from the subclass's bindings array. _localFieldCount sizes the
   * base class's table of observed fields.
   */
  protected MultiPhoneNumberItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatCheckBox checkBox, AppCompatTextView contactNumber,
      AppCompatTextView contactNumberType) {
    super(_bindingComponent, _root, _localFieldCount);
    this.checkBox = checkBox;
    this.contactNumber = contactNumber;
    this.contactNumberType = contactNumberType;
  }

  public abstract void setContactItem(@Nullable ContactEntry contactItem);

  @Nullable
  public ContactEntry getContactItem() {
    return mContactItem;
  }

  public abstract void setContactViewModel(@Nullable ContactItemViewModel contactViewModel);

  @Nullable
  public ContactItemViewModel getContactViewModel() {
    return mContactViewModel;
  }

  @NonNull
  public static MultiPhoneNumberItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component and delegates to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static MultiPhoneNumberItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MultiPhoneNumberItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The cast depends on this layout resource mapping to this binding class.
    return (MultiPhoneNumberItemBinding)inflateInternal(inflater, R.layout.layout_multi_phone_nuber_item, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static MultiPhoneNumberItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent and without attaching, so the caller places the root view itself.
    return (MultiPhoneNumberItemBinding)inflateInternal(inflater, R.layout.layout_multi_phone_nuber_item, null, false, component);
  }

  @NonNull
  public static MultiPhoneNumberItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MultiPhoneNumberItemBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an existing view from this layout instead of inflating a new one.
    return (MultiPhoneNumberItemBinding)bind(component, view, R.layout.layout_multi_phone_nuber_item);
  }
}
