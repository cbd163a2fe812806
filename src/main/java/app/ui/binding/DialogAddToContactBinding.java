/*
 * Declares the typed holder for the dialog_add_to_contact layout. It keeps final references to two
 * buttons and two text views, plus two bindable inputs, a String mask and a
 * BaseConversationFragment, whose setters a subclass implements. The inflate overloads create the
 * view tree through ViewDataBinding.inflateInternal, and the bind overloads wrap a tree that
 * already exists. Each overload without a component forwards to its deprecated twin with
 * DataBindingUtil.getDefaultComponent().
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import io.evrilor.sms.R;
import io.evrilor.smsapp.ui.base.view.BaseConversationFragment;

public abstract class DialogAddToContactBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatButton addToExistingContact;

  @NonNull
  public final AppCompatButton addToNewContact;

  @NonNull
  public final AppCompatTextView heading;

  @NonNull
  public final AppCompatTextView message;

  /**
   * Null until setMask runs; getMask returns the last value set.
   */
  @Bindable
  protected String mMask;

  /**
   * Null until setBaseFragment runs; the getter hands back the same reference that was set.
   */
  @Bindable
  protected BaseConversationFragment mBaseFragment;

  /**
   * The subclass resolves each view before passing it in, and each one is stored as given.
   * _localFieldCount tells the base class how many observable fields that subclass watches.
   */
  protected DialogAddToContactBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatButton addToExistingContact, AppCompatButton addToNewContact,
      AppCompatTextView heading, AppCompatTextView message) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addToExistingContact = addToExistingContact;
    this.addToNewContact = addToNewContact;
    this.heading = heading;
    this.message = message;
  }

  public abstract void setMask(@Nullable String mask);

  @Nullable
  public String getMask() {
    return mMask;
  }

  public abstract void setBaseFragment(@Nullable BaseConversationFragment baseFragment);

  @Nullable
  public BaseConversationFragment getBaseFragment() {
    return mBaseFragment;
  }

  @NonNull
  public static DialogAddToContactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * A component argument lets a caller supply the object that provides binding adapters; the
   * overloads without one use the default.
   */
  @NonNull
  @Deprecated
  public static DialogAddToContactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogAddToContactBinding>inflateInternal(inflater, R.layout.dialog_add_to_contact, root, attachToRoot, component);
  }

  @NonNull
  public static DialogAddToContactBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogAddToContactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogAddToContactBinding>inflateInternal(inflater, R.layout.dialog_add_to_contact, null, false, component);
  }

  /**
   * Returns the binding for a view inflated from dialog_add_to_contact; the cast in the overload
   * below assumes that layout.
   */
  public static DialogAddToContactBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogAddToContactBinding bind(@NonNull View view, @Nullable Object component) {
    return (DialogAddToContactBinding)bind(component, view, R.layout.dialog_add_to_contact);
  }
}
