/*
 * Declares the typed holder for the grid_item_lyt layout. It keeps a name text view, a tile image
 * and three RelativeLayouts, plus two bindable inputs: the ContactEntry shown and a
 * ContactItemViewModel. A subclass implements the setters. The static inflate overloads build a
 * new tree, and the bind overloads wrap one that already exists. The overloads without a component
 * pass DataBindingUtil.getDefaultComponent() to their deprecated twins.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import io.evrilor.sms.R;
import app.contact.model.ContactEntry;
import app.contacts.ContactItemViewModel;

public abstract class GridItemBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView contactName;

  @NonNull
  public final RelativeLayout iconSelected;

  @NonNull
  public final RelativeLayout iconUnSelected;

  @NonNull
  public final RelativeLayout leftItemContainer;

  @NonNull
  public final AppCompatImageView tileImage;

  /**
   * Both bindable inputs start null; the getters return the last values given to the setters.
   */
  @Bindable
  protected ContactEntry mContactItem;

  @Bindable
  protected ContactItemViewModel mContactViewModel;

  /**
   * The views arrive already resolved by the subclass and are kept as final references, so they
   * cannot be swapped after construction.
   */
  protected GridItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView contactName, RelativeLayout iconSelected, RelativeLayout iconUnSelected,
      RelativeLayout leftItemContainer, AppCompatImageView tileImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contactName = contactName;
    this.iconSelected = iconSelected;
    this.iconUnSelected = iconUnSelected;
    this.leftItemContainer = leftItemContainer;
    this.tileImage = tileImage;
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

  /**
   * A parent with attachToRoot false gives the cell the parent's layout params without adding it,
   * and the caller adds it later.
   */
  @NonNull
  public static GridItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static GridItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<GridItemBinding>inflateInternal(inflater, R.layout.grid_item_lyt, root, attachToRoot, component);
  }

  /**
   * With no parent, layout_ attributes on the root of grid_item_lyt are ignored by LayoutInflater
   * until the view is added to a container.
   */
  @NonNull
  public static GridItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static GridItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<GridItemBinding>inflateInternal(inflater, R.layout.grid_item_lyt, null, false, component);
  }

  /**
   * Wraps an existing grid_item_lyt tree; the cast in the overload below assumes the view came
   * from that layout.
   */
  public static GridItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static GridItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (GridItemBinding)bind(component, view, R.layout.grid_item_lyt);
  }
}
