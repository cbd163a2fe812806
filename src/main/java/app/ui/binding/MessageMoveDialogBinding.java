/*
 * Declares the view handles and variables for the move-to-folder dialog, plus static factories
 * that either bind an existing view or inflate dialog_message_move_reply into a binding. The seven
 * public views are fixed at construction. The three protected variables are only read here; the
 * concrete subclass assigns them in its setters and schedules a rebind. Each overload without a
 * component argument delegates to its deprecated twin, passing
 * DataBindingUtil.getDefaultComponent().
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.ui.message.MessageReplyViewModel;
import io.evrilor.sms.R;
import io.evrilor.smsapp.database.entities.Conversation;
import io.evrilor.smsapp.ui.reply.view.ReplyFragment;

public abstract class MessageMoveDialogBinding extends ViewDataBinding {
  public final View separator;

  public final AppCompatTextView tvHeading;

  public final AppCompatTextView typeArchive;

  public final AppCompatTextView typeBlock;

  public final AppCompatTextView typePersonal;

  public final AppCompatTextView typePromotional;

  public final AppCompatTextView typeTransactional;

  /**
   * Assigned by the concrete binding's setters, which also raise a dirty bit; here it is only
   * exposed through the getter.
   */
  protected Conversation mConversationEntity;

  protected ReplyFragment mReplyActivity;

  protected MessageReplyViewModel mReplyViewModel;

  /**
   * _localFieldCount is the number of observable slots the subclass tracks. The view arguments are
   * taken from the subclass's mapped view array.
   */
  protected MessageMoveDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View separator, AppCompatTextView tvHeading, AppCompatTextView typeArchive,
      AppCompatTextView typeBlock, AppCompatTextView typePersonal,
      AppCompatTextView typePromotional, AppCompatTextView typeTransactional) {
    super(_bindingComponent, _root, _localFieldCount);
    this.separator = separator;
    this.tvHeading = tvHeading;
    this.typeArchive = typeArchive;
    this.typeBlock = typeBlock;
    this.typePersonal = typePersonal;
    this.typePromotional = typePromotional;
    this.typeTransactional = typeTransactional;
  }

  public abstract void setConversationEntity(Conversation conversationEntity);

  public Conversation getConversationEntity() {
    return this.mConversationEntity;
  }

  public abstract void setReplyActivity(ReplyFragment replyActivity);

  public ReplyFragment getReplyActivity() {
    return this.mReplyActivity;
  }

  public abstract void setReplyViewModel(MessageReplyViewModel replyViewModel);

  public MessageReplyViewModel getReplyViewModel() {
    return this.mReplyViewModel;
  }

  @Deprecated
  public static MessageMoveDialogBinding bind(View root, Object bindingComponent) {
    // Wraps a view that is already inflated from dialog_message_move_reply instead of inflating a
    // new one.
    return (MessageMoveDialogBinding)bind(bindingComponent, root, R.layout.dialog_message_move_reply);
  }

  public static MessageMoveDialogBinding bind(View root) {
    return bind(root, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MessageMoveDialogBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object bindingComponent) {
    // With attachToRoot true the inflated root is added to root; with false, root only supplies
    // layout parameters and the caller adds the view.
    return (MessageMoveDialogBinding)inflateInternal(inflater, R.layout.dialog_message_move_reply, root, attachToRoot, bindingComponent);
  }

  public static MessageMoveDialogBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MessageMoveDialogBinding inflate(LayoutInflater inflater,
      Object bindingComponent) {
    // No parent and attachToRoot false, so the caller must add the returned root to a hierarchy
    // itself.
    return (MessageMoveDialogBinding)inflateInternal(inflater, R.layout.dialog_message_move_reply, null, false, bindingComponent);
  }

  public static MessageMoveDialogBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
}
