/*
 * Gives typed access to the pager and progress bar of the message_reply_pager_frag_new layout and
 * carries one binding variable, a ConversationListViewModel named replyPagerFrag. A subclass
 * resolves both views for the constructor and implements setReplyPagerFrag, whose stored value
 * getReplyPagerFrag returns. Static inflate and bind overloads without a component argument use
 * DataBindingUtil's default component. They forward to deprecated overloads that hand the layout
 * id to ViewDataBinding.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import io.evrilor.sms.R;
import io.evrilor.smsapp.ui.base.view.CustomViewPager;
import app.ui.message.ConversationListViewModel;

public abstract class MessageReplyPagerFragBinding extends ViewDataBinding {
  public final CustomViewPager fragmentPager;

  public final ProgressBar progressBar;

  /**
   * Null until a subclass's setReplyPagerFrag assigns it; getReplyPagerFrag returns the field
   * unchanged.
   */
  protected ConversationListViewModel mReplyPagerFrag;

  protected MessageReplyPagerFragBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CustomViewPager fragmentPager, ProgressBar progressBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fragmentPager = fragmentPager;
    this.progressBar = progressBar;
  }

  public abstract void setReplyPagerFrag(ConversationListViewModel replyPagerFrag);

  public ConversationListViewModel getReplyPagerFrag() {
    return mReplyPagerFrag;
  }

  public static MessageReplyPagerFragBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static MessageReplyPagerFragBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MessageReplyPagerFragBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    return ViewDataBinding.<MessageReplyPagerFragBinding>inflateInternal(inflater, R.layout.message_reply_pager_frag_new, root, attachToRoot, component);
  }

  @Deprecated
  public static MessageReplyPagerFragBinding inflate(LayoutInflater inflater,
      Object component) {
    return ViewDataBinding.<MessageReplyPagerFragBinding>inflateInternal(inflater, R.layout.message_reply_pager_frag_new, null, false, component);
  }

  public static MessageReplyPagerFragBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MessageReplyPagerFragBinding bind(View view, Object component) {
    // The layout id passed here is message_reply_pager_frag_new, so the view given to bind must
    // come from that layout.
    return (MessageReplyPagerFragBinding)bind(component, view, R.layout.message_reply_pager_frag_new);
  }
}
