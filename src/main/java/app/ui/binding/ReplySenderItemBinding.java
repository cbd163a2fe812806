/*
 * Declares the typed holder for the reply_sender_item_lyt layout. It keeps four text views, a
 * LinearLayout, a CardView and a nested LayoutSimNumberBinding for an included layout. It also has
 * five bindable inputs: a MessageSender, a Message, a highlight flag, a position and a search
 * string. The setters are abstract and left to a subclass. The constructor links the nested
 * binding so that it rebinds together with this one. The inflate overloads build the tree, the
 * bind overloads wrap an existing one, and those without a component use
 * DataBindingUtil.getDefaultComponent().
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import io.evrilor.sms.R;
import io.evrilor.smsapp.database.entities.Message;
import app.ui.message.MessageSender;

public abstract class ReplySenderItemBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView msg;

  @NonNull
  public final AppCompatTextView msgStatus;

  @NonNull
  public final AppCompatTextView msgTime;

  @NonNull
  public final LinearLayout replySenderOuter;

  @NonNull
  public final CardView senderDetailContainer;

  @NonNull
  public final AppCompatTextView sentDay;

  @Bindable
  protected MessageSender mMessageSender;

  /**
   * Binding of the included layout; it is final and owned by this binding once setContainedBinding
   * has run.
   */
  @NonNull
  public final LayoutSimNumberBinding simNumberContainer;

  @Bindable
  protected Message mMessageEntItem;

  /**
   * Boxed so that null can mean not set, which is distinct from false.
   */
  @Bindable
  protected Boolean mHighLight;

  /**
   * Boxed like the highlight flag, so null is distinct from position 0.
   */
  @Bindable
  protected Integer mPos;

  /**
   * Null until setSearchQuerry runs; the getter returns the last value set.
   */
  @Bindable
  protected String mSearchQuerry;

  /**
   * The nested binding arrives already created by the subclass, together with the plain views.
   */
  protected ReplySenderItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView msg, AppCompatTextView msgStatus, AppCompatTextView msgTime,
      LinearLayout replySenderOuter, CardView senderDetailContainer, AppCompatTextView sentDay,
      LayoutSimNumberBinding simNumberContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.msg = msg;
    this.msgStatus = msgStatus;
    this.msgTime = msgTime;
    this.replySenderOuter = replySenderOuter;
    this.senderDetailContainer = senderDetailContainer;
    this.sentDay = sentDay;
    this.simNumberContainer = simNumberContainer;
    // Links the included binding to this one, so its rebind requests go through this binding. It
    // must follow the field assignment above, because it reads the field.
    setContainedBinding(this.simNumberContainer);
  }

  public abstract void setMessageSender(@Nullable MessageSender messageSender);

  @Nullable
  public MessageSender getMessageSender() {
    return mMessageSender;
  }

  public abstract void setMessageEntItem(@Nullable Message messageEntItem);

  @Nullable
  public Message getMessageEntItem() {
    return mMessageEntItem;
  }

  public abstract void setHighLight(@Nullable Boolean highLight);

  @Nullable
  public Boolean getHighLight() {
    return mHighLight;
  }

  public abstract void setPos(@Nullable Integer pos);

  @Nullable
  public Integer getPos() {
    return mPos;
  }

  /**
   * The spelling Querry is part of the setter and getter names, so callers must use it exactly as
   * written.
   */
  public abstract void setSearchQuerry(@Nullable String searchQuerry);

  @Nullable
  public String getSearchQuerry() {
    return mSearchQuerry;
  }

  /**
   * A parent with attachToRoot false gives the row the parent's layout params without adding it to
   * the parent.
   */
  @NonNull
  public static ReplySenderItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ReplySenderItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ReplySenderItemBinding>inflateInternal(inflater, R.layout.reply_sender_item_lyt, root, attachToRoot, component);
  }

  @NonNull
  public static ReplySenderItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ReplySenderItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ReplySenderItemBinding>inflateInternal(inflater, R.layout.reply_sender_item_lyt, null, false, component);
  }

  /**
   * Wraps an existing reply_sender_item_lyt tree; the cast in the overload below assumes that
   * layout.
   */
  public static ReplySenderItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ReplySenderItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (ReplySenderItemBinding)bind(component, view, R.layout.reply_sender_item_lyt);
  }
}
