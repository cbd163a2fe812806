/*
 * Gives typed access to the contact header layout, which holds the headerLetter text view and a
 * bindable ContactEntry. The public inflate and bind factories pass DataBindingUtil's default
 * component to the deprecated overloads. Those overloads inflate or bind
 * R.layout.contact_header_item_letter through ViewDataBinding, so every path uses the same layout
 * id. Subclasses supply setHeaderItem, and getHeaderItem only returns the stored field.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.contact.model.ContactEntry;
import io.evrilor.sms.R;

public abstract class ContactHeaderItemLetterBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView headerLetter;

  /**
   * Written by a subclass's setHeaderItem; null is accepted and getHeaderItem returns whatever was
   * last stored.
   */
  @Bindable
  protected ContactEntry mHeaderItem;

  protected ContactHeaderItemLetterBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView headerLetter) {
    super(_bindingComponent, _root, _localFieldCount);
    this.headerLetter = headerLetter;
  }

  public abstract void setHeaderItem(@Nullable ContactEntry headerItem);

  @Nullable
  public ContactEntry getHeaderItem() {
    return mHeaderItem;
  }

  @NonNull
  public static ContactHeaderItemLetterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root may be null; attachToRoot decides whether the inflated view is added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ContactHeaderItemLetterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ContactHeaderItemLetterBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ContactHeaderItemLetterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ContactHeaderItemLetterBinding>inflateInternal(inflater, R.layout.contact_header_item_letter, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ContactHeaderItemLetterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and attachToRoot false, so the returned view is not attached to
    // anything.
    return ViewDataBinding.<ContactHeaderItemLetterBinding>inflateInternal(inflater, R.layout.contact_header_item_letter, null, false, component);
  }

  @NonNull
  @Deprecated
  public static ContactHeaderItemLetterBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when view is the root of contact_header_item_letter.
    return (ContactHeaderItemLetterBinding)bind(component, view, R.layout.contact_header_item_letter);
  }
}
