/*
 * Exposes the text views of the dialog_message_detail layout, which show channel, creation,
 * sender, received, sent and status text, and holds the Message entity the layout binds. Instances
 * come from bind on an existing view or from inflate. Both go to ViewDataBinding with this layout
 * id and either the default component or one that is passed in. A subclass implements
 * setMessageEntity.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import io.evrilor.sms.R;
import io.evrilor.smsapp.database.entities.Message;

public abstract class DialogMessageDetailBinding extends ViewDataBinding {
  public final AppCompatTextView chanelText;

  public final AppCompatTextView creationText;

  public final AppCompatTextView fromText;

  public final AppCompatTextView receivedText;

  public final AppCompatTextView sentText;

  public final AppCompatTextView status;

  protected Message mMessageEntity;

  protected DialogMessageDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView chanelText, AppCompatTextView creationText, AppCompatTextView fromText,
      AppCompatTextView receivedText, AppCompatTextView sentText, AppCompatTextView status) {
    // _localFieldCount sizes the base class's table of observed fields; this layout has no
    // included bindings, so no setContainedBinding call follows.
    super(_bindingComponent, _root, _localFieldCount);
    this.chanelText = chanelText;
    this.creationText = creationText;
    this.fromText = fromText;
    this.receivedText = receivedText;
    this.sentText = sentText;
    this.status = status;
  }

  public static DialogMessageDetailBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static DialogMessageDetailBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public abstract void setMessageEntity(Message messageEntity);

  public Message getMessageEntity() {
    // Returns the stored entity, which stays null until a message has been set.
    return mMessageEntity;
  }

  @Deprecated
  public static DialogMessageDetailBinding bind(View view, Object component) {
    return (DialogMessageDetailBinding)bind(component, view, R.layout.dialog_message_detail);
  }

  @Deprecated
  public static DialogMessageDetailBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // With attachToRoot true the new view is added to root; with false, root only supplies the
    // layout params.
    return (DialogMessageDetailBinding)inflateInternal(inflater, R.layout.dialog_message_detail, root, attachToRoot, component);
  }

  public static DialogMessageDetailBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogMessageDetailBinding inflate(LayoutInflater inflater,
      Object component) {
    return (DialogMessageDetailBinding)inflateInternal(inflater, R.layout.dialog_message_detail, null, false, component);
  }
}
