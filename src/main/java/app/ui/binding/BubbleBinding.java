/*
 * Defines the abstract binding for the buble_lyt layout, exposing its contactName text view and
 * two bindable variables: a ContactEntry and a ContactDeleteHandler. Every inflate overload ends
 * in ViewDataBinding.inflateInternal with that layout. The overloads without a component pass
 * DataBindingUtil's default component. The bind overloads map an already inflated view onto the
 * same layout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.contact.model.ContactEntry;
import app.contacts.ContactDeleteHandler;
import io.evrilor.sms.R;

public abstract class BubbleBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView contactName;

  /**
   * Only subclasses can assign this, because it is protected and setContact is abstract;
   * getContact returns whatever was stored here.
   */
  protected ContactEntry mContact;

  /**
   * Assigned the same way as mContact, through the abstract setViewModel, and read back by
   * getViewModel.
   */
  protected ContactDeleteHandler mViewModel;

  protected BubbleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView contactName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contactName = contactName;
  }

  public abstract void setContact(@Nullable ContactEntry contact);

  @Nullable
  public ContactEntry getContact() {
    return mContact;
  }

  public abstract void setViewModel(@Nullable ContactDeleteHandler viewModel);

  @Nullable
  public ContactDeleteHandler getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static BubbleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Passes the default component on, so all inflation is done by the deprecated overload below.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BubbleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, root only supplies layout parameters, so the caller adds the
    // returned root view itself.
    return ViewDataBinding.<BubbleBinding>inflateInternal(inflater, R.layout.buble_lyt, root, attachToRoot, component);
  }

  @NonNull
  public static BubbleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BubbleBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Has no parent and is never attached, so the caller must place the returned root view in a
    // hierarchy.
    return ViewDataBinding.<BubbleBinding>inflateInternal(inflater, R.layout.buble_lyt, null, false, component);
  }

  @NonNull
  public static BubbleBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Binds the given view of the bubble layout with the given binding component.
   */
  @Deprecated
  public static BubbleBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view having been inflated from buble_lyt.
    return (BubbleBinding)bind(component, view, R.layout.buble_lyt);
  }
}
