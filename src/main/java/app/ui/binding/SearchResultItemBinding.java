/*
 * Declares a typed holder for one search result row. It exposes the divider, the selected and
 * unselected icon containers, the item and left containers, the message text, time stamp, number
 * and profile image. It holds three variables the layout binds to: a base conversation fragment, a
 * message search view model and the search result itself. Every static inflate and bind overload
 * resolves to the same layout resource and casts the data binding library's result to this type.
 * The getters return the protected fields, which a concrete subclass fills through the abstract
 * setters.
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
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.search.viewmodel.MessageSearchViewModel;
import io.evrilor.sms.R;
import io.evrilor.smsapp.database.entities.SearchResult;
import io.evrilor.smsapp.ui.base.view.BaseConversationFragment;

public abstract class SearchResultItemBinding extends ViewDataBinding {
  @NonNull
  public final View divider;

  @NonNull
  public final RelativeLayout iconSelected;

  @NonNull
  public final RelativeLayout iconUnSelected;

  @NonNull
  public final RelativeLayout itemContainer;

  @NonNull
  public final RelativeLayout leftItemContainer;

  @NonNull
  public final AppCompatTextView messageText;

  @NonNull
  public final AppCompatTextView messageTimeStamp;

  @NonNull
  public final AppCompatTextView mobileNumber;

  @NonNull
  public final AppCompatImageView profilePic;

  /**
   * Backing field for getBaseFragment, left for a subclass's setBaseFragment to assign.
   */
  protected BaseConversationFragment mBaseFragment;

  /**
   * Backing field for getMessageSearchViewModel, assigned by a subclass's setter.
   */
  protected MessageSearchViewModel mMessageSearchViewModel;

  /**
   * Backing field for getSearchItem, the result this row shows.
   */
  protected SearchResult mSearchItem;

  /**
   * The views arrive already cast, in the same order as the parameters. _localFieldCount sizes the
   * base class's table of observed fields.
   */
  protected SearchResultItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View divider, RelativeLayout iconSelected, RelativeLayout iconUnSelected,
      RelativeLayout itemContainer, RelativeLayout leftItemContainer,
      AppCompatTextView messageText, AppCompatTextView messageTimeStamp,
      AppCompatTextView mobileNumber, AppCompatImageView profilePic) {
    super(_bindingComponent, _root, _localFieldCount);
    this.divider = divider;
    this.iconSelected = iconSelected;
    this.iconUnSelected = iconUnSelected;
    this.itemContainer = itemContainer;
    this.leftItemContainer = leftItemContainer;
    this.messageText = messageText;
    this.messageTimeStamp = messageTimeStamp;
    this.mobileNumber = mobileNumber;
    this.profilePic = profilePic;
  }

  /**
   * Abstract so that a subclass can pair storing the value with marking it dirty and requesting a
   * rebind.
   */
  public abstract void setBaseFragment(@Nullable BaseConversationFragment baseFragment);

  @Nullable
  public BaseConversationFragment getBaseFragment() {
    return mBaseFragment;
  }

  public abstract void setMessageSearchViewModel(
      @Nullable MessageSearchViewModel messageSearchViewModel);

  @Nullable
  public MessageSearchViewModel getMessageSearchViewModel() {
    return mMessageSearchViewModel;
  }

  public abstract void setSearchItem(@Nullable SearchResult searchItem);

  @Nullable
  public SearchResult getSearchItem() {
    return mSearchItem;
  }

  @NonNull
  public static SearchResultItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component and delegates to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static SearchResultItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SearchResultItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The cast holds only while this layout resource maps to this binding class.
    return (SearchResultItemBinding)inflateInternal(inflater, R.layout.adapter_search_result_item, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static SearchResultItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and attachToRoot false, so the caller must attach the root view.
    return (SearchResultItemBinding)inflateInternal(inflater, R.layout.adapter_search_result_item, null, false, component);
  }

  @NonNull
  public static SearchResultItemBinding bind(@NonNull View view) {
    // Uses the default component to wrap an existing view.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SearchResultItemBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view that was already inflated from this layout instead of inflating a new one.
    return (SearchResultItemBinding)bind(component, view, R.layout.adapter_search_result_item);
  }
}
