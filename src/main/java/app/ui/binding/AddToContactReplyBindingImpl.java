/*
 * Binds the add-to-contact reply dialog by giving both buttons click listeners that report back
 * with a source id. Each click is routed to the reply fragment together with the current
 * conversation. State lives in mDirtyFlags: bit 0x1 marks the conversation as changed, 0x2 the
 * fragment, and 0x4 a full invalidation. Setters OR in their bit and request a rebind, and
 * executeBindings later clears the flags. Only the 0x4 bit makes it touch the views, so setting
 * the variables alone never rewires the buttons.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.view.click.PositionClickListener;
import io.evrilor.sms.R;
import io.evrilor.smsapp.database.entities.Conversation;
import io.evrilor.smsapp.ui.reply.view.ReplyFragment;

public class AddToContactReplyBindingImpl extends AddToContactReplyBinding implements PositionClickListener.ClickCallback {
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // Views that have ids but no expressions get fixed slots after the root and the two buttons:
    // heading at index 3 and message at index 4.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.heading, 3);
    sViewsWithIds.put(R.id.message, 4);
  }

  // views
  @NonNull
  private final RelativeLayout mboundView0;
  @Nullable
  private final View.OnClickListener mCallback1;
  @Nullable
  private final View.OnClickListener mCallback2;

  /**
   * Starts with every bit set, and the constructor's call to invalidateAll then overwrites it.
   */
  private long mDirtyFlags = -1L;

  public AddToContactReplyBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // mapBindings walks the root and fills a five-slot array (root, two buttons, heading,
    // message), which the private constructor unpacks.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  private AddToContactReplyBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (androidx.appcompat.widget.AppCompatButton) bindings[1]
        , (androidx.appcompat.widget.AppCompatButton) bindings[2]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
        );
    // Clears the tags that mapBindings used to find these views.
    this.addToExistingContact.setTag(null);
    this.addToNewContact.setTag(null);
    this.mboundView0 = (RelativeLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    // listeners
    mCallback1 = new PositionClickListener(this, 1);
    mCallback2 = new PositionClickListener(this, 2);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Assigns rather than ORs, so any pending per-variable bits are dropped. The 0x4 bit alone
        // is what makes executeBindings attach the listeners.
        mDirtyFlags = 0x4L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Returns false for an unknown id, so the caller can tell that the variable does not belong to
    // this layout. A value of the wrong type throws ClassCastException at the cast.
    if (12 == variableId) {
      setConversationEntity((Conversation) variable);
    }
    else if (30 == variableId) {
      setMessageReplyFragment((ReplyFragment) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setConversationEntity(@Nullable Conversation ConversationEntity) {
    this.mConversationEntity = ConversationEntity;
    synchronized(this) {
      // executeBindings does not act on this bit, because the conversation is read only at click
      // time.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(12);
    super.requestRebind();
  }

  @Override
  public void setMessageReplyFragment(@Nullable ReplyFragment MessageReplyFragment) {
    this.mMessageReplyFragment = MessageReplyFragment;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(30);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // The flags are copied and cleared under the lock, so a setter that runs during this pass sets
    // fresh bits for the next rebind instead of being lost.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // Example: after only setConversationEntity the flags are 0x1, and 0x1 & 0x4 is 0, so nothing
    // is reapplied.
    if ((dirtyFlags & 0x4L) != 0) {
      this.addToExistingContact.setOnClickListener(mCallback1);
      this.addToNewContact.setOnClickListener(mCallback2);
    }
  }

  // callback impls
  @Override
  public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
    // Both variables are read when the click happens, so a click sees the latest values set. With
    // no fragment the click is ignored, while a null conversation is still passed along.
    ReplyFragment messageReplyFragment = mMessageReplyFragment;
    // messageReplyFragment != null
    boolean messageReplyFragmentJavaLangObjectNull = false;
    messageReplyFragmentJavaLangObjectNull = (messageReplyFragment) != (null);
    Conversation conversationEntity = mConversationEntity;



    // Both ids call the same fragment method, so the two buttons are told apart only by the view
    // passed as callbackArg_0.
    switch(sourceId) {
      case 1: {
        if (messageReplyFragmentJavaLangObjectNull) {


          messageReplyFragment.addToContactClicked(callbackArg_0, conversationEntity);
        }
        break;
      }
      case 2: {
        if (messageReplyFragmentJavaLangObjectNull) {


          messageReplyFragment.addToContactClicked(callbackArg_0, conversationEntity);
        }
        break;
      }
      default: {
      }
    }
  }
}
