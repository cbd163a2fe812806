/*
 * Declares the four view handles of the reply screen: a toolbar with a profile image and title,
 * and a container for a fragment. It also provides factories that bind or inflate
 * message_reply_activity_new. The layout has no variables, so callers use the binding only as
 * typed access to its views. Each overload without a component delegates to its deprecated twin,
 * passing DataBindingUtil.getDefaultComponent().
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import io.evrilor.sms.R;

public abstract class ReplyActivityBinding extends ViewDataBinding {
  public final Toolbar commonToolbar;

  public final FrameLayout fragmentContainer;

  public final AppCompatImageView profileImage;

  public final AppCompatTextView tbTitle;

  /**
   * The subclass supplies the views from its mapped array and passes 0 for _localFieldCount, since
   * nothing is observed.
   */
  protected ReplyActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Toolbar commonToolbar, FrameLayout fragmentContainer, AppCompatImageView profileImage,
      AppCompatTextView tbTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.commonToolbar = commonToolbar;
    this.fragmentContainer = fragmentContainer;
    this.profileImage = profileImage;
    this.tbTitle = tbTitle;
  }

  @Deprecated
  public static ReplyActivityBinding bind(View root, Object bindingComponent) {
    // Wraps a view that is already inflated from message_reply_activity_new instead of inflating a
    // new one.
    return (ReplyActivityBinding)bind(bindingComponent, root, R.layout.message_reply_activity_new);
  }

  public static ReplyActivityBinding bind(View root) {
    return bind(root, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ReplyActivityBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object bindingComponent) {
    // With attachToRoot true the result is added to root; with false, root only supplies layout
    // parameters.
    return (ReplyActivityBinding)inflateInternal(inflater, R.layout.message_reply_activity_new, root, attachToRoot, bindingComponent);
  }

  public static ReplyActivityBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ReplyActivityBinding inflate(LayoutInflater inflater,
      Object bindingComponent) {
    // No parent and attachToRoot false, so the caller must attach the returned root itself.
    return (ReplyActivityBinding)inflateInternal(inflater, R.layout.message_reply_activity_new, null, false, bindingComponent);
  }

  public static ReplyActivityBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
}
