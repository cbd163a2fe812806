/*
 * Declares a typed holder for the add-to-contact reply dialog layout. It exposes the layout's two
 * buttons and two text views, and it stores the conversation and reply fragment that the layout's
 * expressions read. Every static inflate and bind overload resolves to the same layout resource
 * and casts the data binding library's result to this type, so the concrete subclass is the object
 * actually built. Setting either variable is left abstract, so the subclass can mark it dirty and
 * schedule a rebind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import io.evrilor.sms.R;
import io.evrilor.smsapp.database.entities.Conversation;
import io.evrilor.smsapp.ui.reply.view.ReplyFragment;

public abstract class AddToContactReplyBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatButton addToExistingContact;

  @NonNull
  public final AppCompatButton addToNewContact;

  @NonNull
  public final AppCompatTextView heading;

  @NonNull
  public final AppCompatTextView message;

  /**
   * Holds the last value passed to setConversationEntity. The subclass reads it only when a button
   * is clicked.
   */
  protected Conversation mConversationEntity;

  protected ReplyFragment mMessageReplyFragment;

  /**
   * The views arrive already cast from the subclass's mapped bindings array. _localFieldCount
   * sizes the base class's table of observed fields.
   */
  protected AddToContactReplyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatButton addToExistingContact, AppCompatButton addToNewContact,
      AppCompatTextView heading, AppCompatTextView message) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addToExistingContact = addToExistingContact;
    this.addToNewContact = addToNewContact;
    this.heading = heading;
    this.message = message;
  }

  public abstract void setConversationEntity(@Nullable Conversation conversationEntity);

  @Nullable
  public Conversation getConversationEntity() {
    return mConversationEntity;
  }

  public abstract void setMessageReplyFragment(@Nullable ReplyFragment messageReplyFragment);

  @Nullable
  public ReplyFragment getMessageReplyFragment() {
    return mMessageReplyFragment;
  }

  @NonNull
  public static AddToContactReplyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default binding component, so callers need not pass one. The four-argument
    // overload does the inflation.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static AddToContactReplyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AddToContactReplyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The cast holds only while this layout resource maps to this binding class, because
    // inflateInternal returns whatever binding the library associates with the layout.
    return (AddToContactReplyBinding)inflateInternal(inflater, R.layout.dialog_add_to_contact_reply_screen, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static AddToContactReplyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached, with a null parent and attachToRoot false, so the caller must add the
    // root view itself.
    return (AddToContactReplyBinding)inflateInternal(inflater, R.layout.dialog_add_to_contact_reply_screen, null, false, component);
  }

  @NonNull
  public static AddToContactReplyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AddToContactReplyBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps a view that was already inflated from this layout instead of inflating a new one.
    return (AddToContactReplyBinding)bind(component, view, R.layout.dialog_add_to_contact_reply_screen);
  }
}
