/*
 * Base type for the recent-message row layout. It holds final references to the layout's fifteen
 * views and the three bindable variables. Subclasses supply the setters, which decide which dirty
 * bit each one sets and whether it causes a rebind. The static inflate and bind overloads all end
 * in calls keyed by R.layout.adapter_recent_message_item. The data binding library then resolves
 * those calls to a concrete subclass, such as MessageItemBinding. Callers pass variables in
 * through the setters and read them back through the plain getters.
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
import io.evrilor.smsapp.ui.base.view.BaseConversationFragment;
import io.evrilor.smsapp.database.entities.Conversation;
import ui.viewmodel.MessagesViewModel;

public abstract class RecentMessageItemBinding extends ViewDataBinding {
  @NonNull
  public final View divider;

  @NonNull
  public final AppCompatTextView draftMessageText;

  @NonNull
  public final RelativeLayout draftTimeContainer;

  @NonNull
  public final RelativeLayout iconSelected;

  @NonNull
  public final RelativeLayout iconUnSelected;

  @NonNull
  public final RelativeLayout itemContainer;

  @NonNull
  public final RelativeLayout leftItemContainer;

  @NonNull
  public final AppCompatTextView messageCount;

  @NonNull
  public final AppCompatTextView messageText;

  @NonNull
  public final AppCompatTextView messageTimeStamp;

  @NonNull
  public final AppCompatTextView mobileNumber;

  @NonNull
  public final AppCompatTextView moveToText;

  @NonNull
  public final AppCompatImageView profilePic;

  @NonNull
  public final AppCompatTextView readUnreadText;

  @NonNull
  public final RelativeLayout viewMoveToBackground;

  /**
   * Protected, so subclass setters can write it directly. The getter below only returns whatever
   * was stored last.
   */
  @Bindable
  protected BaseConversationFragment mBaseFragment;

  /**
   * The conversation shown in the row. It may be null, and the subclass handles that by passing
   * defaults to its binders.
   */
  @Bindable
  protected Conversation mMessageItem;

  /**
   * The view model whose observable fields supply the display name, mask details and picture.
   */
  @Bindable
  protected MessagesViewModel mPersonalViewModel;

  /**
   * The parameter order must match the casts in the subclass's super call. _localFieldCount sizes
   * the base class's table of observed fields.
   */
  protected RecentMessageItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View divider, AppCompatTextView draftMessageText, RelativeLayout draftTimeContainer,
      RelativeLayout iconSelected, RelativeLayout iconUnSelected, RelativeLayout itemContainer,
      RelativeLayout leftItemContainer, AppCompatTextView messageCount,
      AppCompatTextView messageText, AppCompatTextView messageTimeStamp,
      AppCompatTextView mobileNumber, AppCompatTextView moveToText,
      AppCompatImageView profilePic, AppCompatTextView readUnreadText,
      RelativeLayout viewMoveToBackground) {
    super( _bindingComponent, _root, _localFieldCount);
    this.divider = divider;
    this.draftMessageText = draftMessageText;
    this.draftTimeContainer = draftTimeContainer;
    this.iconSelected = iconSelected;
    this.iconUnSelected = iconUnSelected;
    this.itemContainer = itemContainer;
    this.leftItemContainer = leftItemContainer;
    this.messageCount = messageCount;
    this.messageText = messageText;
    this.messageTimeStamp = messageTimeStamp;
    this.mobileNumber = mobileNumber;
    this.moveToText = moveToText;
    this.profilePic = profilePic;
    this.readUnreadText = readUnreadText;
    this.viewMoveToBackground = viewMoveToBackground;
  }

  /**
   * Abstract, so each layout variant chooses its own dirty bit. MessageItemBinding's version only
   * stores the value and causes no rebind.
   */
  public abstract void setBaseFragment( @Nullable BaseConversationFragment baseFragment);

  @Nullable
  public BaseConversationFragment getBaseFragment() {
    return mBaseFragment;
  }

  public abstract void setMessageItem( @Nullable Conversation messageItem);

  @Nullable
  public Conversation getMessageItem() {
    return mMessageItem;
  }

  public abstract void setPersonalViewModel( @Nullable MessagesViewModel personalViewModel);

  @Nullable
  public MessagesViewModel getPersonalViewModel() {
    return mPersonalViewModel;
  }

  @NonNull
  public static RecentMessageItemBinding inflate( @NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The overloads without a component pass DataBindingUtil's default component to the deprecated
    // overloads below.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static RecentMessageItemBinding inflate( @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static RecentMessageItemBinding bind( @NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static RecentMessageItemBinding inflate( @NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the row layout and returns its binding. root and attachToRoot have the same meaning
    // as in LayoutInflater.inflate.
    return ViewDataBinding.<RecentMessageItemBinding>inflateInternal(inflater, R.layout.adapter_recent_message_item, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static RecentMessageItemBinding inflate( @NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller adds the root view itself.
    return ViewDataBinding.<RecentMessageItemBinding>inflateInternal(inflater, R.layout.adapter_recent_message_item, null, false, component);
  }

  @Deprecated
  @NonNull
  public static RecentMessageItemBinding bind( @NonNull View view, @Nullable Object component) {
    // Binds a view that was already inflated from this layout. The lookup is keyed by the layout
    // id, and the result is cast to this type.
    return (RecentMessageItemBinding)bind(component, view, R.layout.adapter_recent_message_item);
  }
}
