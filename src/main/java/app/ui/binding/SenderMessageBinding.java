/*
 * Binds a message entity, a MessageSender and the search and highlight inputs to the views of a
 * sent-message reply row, including a nested SIM number layout. Setters store a value, set one bit
 * in mDirtyFlags and request a rebind, and the sender's observables report changes through
 * onFieldChange, which sets their own bits. executeBindings takes and clears the flags under the
 * lock and recomputes only the view properties whose mask overlaps them. The nested binding shares
 * this binding's lifecycle owner, invalidation and pending state, and is executed after this
 * binding has pushed its values into it.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;

import app.messaging.model.DeliveryStatus;
import app.messaging.model.Direction;
import app.ui.message.MessageSender;
import io.evrilor.crypto.common.message.EvrilorMessage;
import io.evrilor.smsapp.database.entities.Message;
import io.evrilor.smsapp.utils.MessageViewBindings;
import io.evrilor.sms.R;

/**
 * Sender Message ReplyView binding class
 */
public class SenderMessageBinding extends ReplySenderItemBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // Nine view slots in all; the root in slot 0 includes layout_sim_number, whose binding lands
    // in slot 7.
    sIncludes = new ViewDataBinding.IncludedLayouts(9);
    sIncludes.setIncludes(0, new String[]{"layout_sim_number"}, new int[]{7}, new int[]{R.layout.layout_sim_number});
    sViewsWithIds = new SparseIntArray();
    // Slot 8 is a view reached only by id with nothing bound to it, and it becomes the CardView
    // handed to the superclass.
    sViewsWithIds.put(R.id.sender_detail_container, 8);
  }

  @NonNull
  private final RelativeLayout mboundView0;

  @NonNull
  private final LinearLayout mboundView3;

  /**
   * One bit per input: 0x1 nested SIM binding, 0x2 itemBg, 0x4 headerVal, 0x8 headerVisibility,
   * 0x10 highLight, 0x20 message entity, 0x40 sender, 0x100 search query and 0x200 full rebind.
   * Every read and write is done under synchronized(this).
   */
  private long mDirtyFlags = -1L;

  public SenderMessageBinding(DataBindingComponent bindingComponent, @NonNull View root) {
    // mapBindings walks the inflated root and fills the nine slots that the private constructor
    // casts below.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }

  private SenderMessageBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The 4 is the number of local field ids, 0 to 3, that onFieldChange dispatches on.
    super(bindingComponent, root, 4
        , (AppCompatTextView) bindings[4]
        , (AppCompatTextView) bindings[5]
        , (AppCompatTextView) bindings[6]
        , (LinearLayout) bindings[2]
        , (CardView) bindings[8]
        , (AppCompatTextView) bindings[1]
        , (LayoutSimNumberBinding) bindings[7]
        );
    this.mboundView0 = (RelativeLayout) bindings[0];
    // Bound views have their tags cleared after mapping, and setRootTag links the root back to
    // this binding.
    this.mboundView0.setTag(null);
    this.mboundView3 = (LinearLayout) bindings[3];
    this.mboundView3.setTag(null);
    this.msg.setTag(null);
    this.msgStatus.setTag(null);
    this.msgTime.setTag(null);
    this.replySenderOuter.setTag(null);
    this.sentDay.setTag(null);
    setRootTag(root);
    // Marks everything dirty so the first pass fills every view.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // This is an assignment rather than an OR, because 0x200 is part of every mask in
        // executeBindings and so on its own forces every branch to run.
        mDirtyFlags = 0x200L;
    }
    simNumberContainer.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    // The nested SIM layout counts as well, so a row with changes still waiting in its include
    // reports pending bindings.
    if (simNumberContainer.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // These ids match the ones passed to notifyPropertyChanged in the setters. An unknown id
    // returns false and stores nothing, and a value of the wrong type makes the cast throw
    // ClassCastException.
    if (21 == variableId) {
        setHighLight((Boolean) variable);
    }
    else if (26 == variableId) {
        setMessageEntItem((Message) variable);
    }
    else if (32 == variableId) {
        setMessageSender((MessageSender) variable);
    }
    else if (38 == variableId) {
        setPos((Integer) variable);
    }
    else if (45 == variableId) {
        setSearchQuerry((String) variable);
    }
    else {
        variableSet = false;
    }
      return variableSet;
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    simNumberContainer.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Ids 1 to 3 are registered in executeBindings against the current sender's observables. Each
    // handler reacts only to fieldId 0 and sets its bit, so the next pass refreshes the views that
    // depend on it.
    switch (localFieldId) {
      case 0 :
        return onChangeSimNumberContainer((LayoutSimNumberBinding) object, fieldId);
      case 1 :
        return onChangeMessageSenderItemBg((ObservableBoolean) object, fieldId);
      case 2 :
        return onChangeMessageSenderHeaderVal((ObservableField<String>) object, fieldId);
      case 3 :
        return onChangeMessageSenderHeaderVisibility((ObservableBoolean) object, fieldId);
    }
    return false;
  }
  private boolean onChangeSimNumberContainer(LayoutSimNumberBinding SimNumberContainer, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
              mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeMessageSenderItemBg(ObservableBoolean MessageSenderItemBg, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
              mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeMessageSenderHeaderVal(ObservableField<String> MessageSenderHeaderVal, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
              mDirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeMessageSenderHeaderVisibility(ObservableBoolean MessageSenderHeaderVisibility, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
              mDirtyFlags |= 0x8L;
      }
      return true;
    }
    return false;
  }

  @Override
  public void setHighLight(@Nullable Boolean HighLight) {
    this.mHighLight = HighLight;
    synchronized(this) {
        mDirtyFlags |= 0x10L;
    }
    notifyPropertyChanged(21);
    super.requestRebind();
  }
  @Override
  public void setMessageEntItem(@Nullable Message MessageEntItem) {
    this.mMessageEntItem = MessageEntItem;
    synchronized(this) {
        mDirtyFlags |= 0x20L;
    }
    notifyPropertyChanged(26);
    super.requestRebind();
  }
  @Override
  public void setMessageSender(@Nullable MessageSender MessageSender) {
    this.mMessageSender = MessageSender;
    synchronized(this) {
        mDirtyFlags |= 0x40L;
    }
    notifyPropertyChanged(32);
    super.requestRebind();
  }
  @Override
  public void setPos(@Nullable Integer Pos) {
    this.mPos = Pos;
  }
  @Override
  public void setSearchQuerry(@Nullable String SearchQuerry) {
    this.mSearchQuerry = SearchQuerry;
    synchronized(this) {
        mDirtyFlags |= 0x100L;
    }
    notifyPropertyChanged(45);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    // The flags are copied and cleared together under the lock, so a change that arrives during
    // this pass sets fresh bits for the next one.
    long dirtyFlags = 0;
    synchronized(this) {
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
    Boolean highLight = mHighLight;
    Message messageEntItem = mMessageEntItem;
    MessageSender messageSender = mMessageSender;
    String searchQuerry = mSearchQuerry;
    EvrilorMessage messageEntItemContent = null;
    DeliveryStatus messageEntItemMessageStatus = null;
    Direction messageEntItemDirection = null;
    long messageEntItemMessageTimestamp = 0;
    boolean messageSenderItemBgSelected = false;
    int msgTextColor = 0;
    int mboundView3BackgroundColor = 0;
    String messageSenderHeaderValText = null;
    boolean messageSenderHeaderVisible = false;
    int sentDayVisibility = 0;

    boolean highLightRes = false;
    // For example, after only setSearchQuerry, dirtyFlags is 0x100. Then 0x100 & 0x330 is
    // non-zero, so the message text is rebuilt, while 0x100 & 0x262 is zero, so the status view is
    // left alone.
    if ((dirtyFlags & 0x330L) != 0) {
        highLightRes = ViewDataBinding.safeUnbox(highLight);
    }
    if ((dirtyFlags & 0x372L) != 0) {
        // With a null message, the content, status, direction and timestamp keep their defaults of
        // null or 0 and are still pushed to the views.
        if ((dirtyFlags & 0x330L) != 0 && messageEntItem != null) {
            messageEntItemContent = messageEntItem.getContent();
        }
        if ((dirtyFlags & 0x262L) != 0 && messageEntItem != null) {
            messageEntItemMessageStatus = messageEntItem.getMessageStatus();
            messageEntItemDirection = messageEntItem.getDirection();
        }
        if ((dirtyFlags & 0x220L) != 0 && messageEntItem != null) {
            messageEntItemMessageTimestamp = messageEntItem.getMessageTimestamp();
        }
    }
    if ((dirtyFlags & 0x26eL) != 0) {
        if ((dirtyFlags & 0x262L) != 0) {
            // Registering again on each pass moves the listener to the current sender's itemBg.
            // With a null sender the observable is null and the selected state stays false.
            ObservableBoolean messageSenderItemBg = (messageSender != null) ? messageSender.itemBg : null;
            updateRegistration(1, messageSenderItemBg);
            if (messageSenderItemBg != null) {
                messageSenderItemBgSelected = messageSenderItemBg.get();
            }
            if ((dirtyFlags & 0x242L) != 0) {
                if (messageSenderItemBgSelected) {
                        dirtyFlags |= 0x800L;
                        dirtyFlags |= 0x2000L;
                }
                else {
                        dirtyFlags |= 0x400L;
                        dirtyFlags |= 0x1000L;
                }
            }
            if ((dirtyFlags & 0x242L) != 0) {
                // A selected row gets pure_white text on selected_card_color, and any other row
                // gets white text on sender_card_bg.
                msgTextColor = (messageSenderItemBgSelected) ? getColorFromResource(msg, R.color.pure_white) : getColorFromResource(msg, R.color.white);
                mboundView3BackgroundColor = (messageSenderItemBgSelected) ? getColorFromResource(mboundView3, R.color.selected_card_color) : getColorFromResource(mboundView3, R.color.sender_card_bg);
            }
        }
        if ((dirtyFlags & 0x244L) != 0) {
            ObservableField<String> messageSenderHeaderVal = (messageSender != null) ? messageSender.headerVal : null;
            updateRegistration(2, messageSenderHeaderVal);
            if (messageSenderHeaderVal != null) {
                messageSenderHeaderValText = messageSenderHeaderVal.get();
            }
        }
        if ((dirtyFlags & 0x248L) != 0) {
            ObservableBoolean messageSenderHeaderVisibility = (messageSender != null) ? messageSender.headerVisibility : null;
            updateRegistration(3, messageSenderHeaderVisibility);
            if (messageSenderHeaderVisibility != null) {
                messageSenderHeaderVisible = messageSenderHeaderVisibility.get();
            }
            if ((dirtyFlags & 0x248L) != 0) {
                dirtyFlags |= messageSenderHeaderVisible ? 0x8000L : 0x4000L;
            }
            // GONE rather than INVISIBLE, so a hidden day label takes up no space.
            sentDayVisibility = messageSenderHeaderVisible ? View.VISIBLE : View.GONE;
        }
    }

    if ((dirtyFlags & 0x242L) != 0) {
            // The same color goes to the text, its highlight and its links, so a change in
            // selection recolors all three.
            ViewBindingAdapter.setBackground(this.mboundView3, Converters.convertColorToDrawable(mboundView3BackgroundColor));
            this.msg.setTextColor(msgTextColor);
            this.msg.setHighlightColor(msgTextColor);
            this.msg.setLinkTextColor(msgTextColor);
    }
    if ((dirtyFlags & 0x330L) != 0) {
            MessageViewBindings.setReplyMessageText(this.msg, messageEntItemContent, searchQuerry, highLightRes);
    }
    if ((dirtyFlags & 0x262L) != 0) {
            // The status depends on the selected flag as well as the message, which is why its
            // mask 0x262 includes itemBg (0x2) and sender (0x40).
            MessageViewBindings.setMessageWithStatus(this.msgStatus, messageSenderItemBgSelected, messageEntItemMessageStatus, messageEntItemDirection, messageEntItem);
    }
    if ((dirtyFlags & 0x220L) != 0) {
            MessageViewBindings.setMessageReceiveTime(this.msgTime, messageEntItemMessageTimestamp);
            // The nested SIM layout gets the same message only when the message changed or a full
            // rebind is pending.
            this.simNumberContainer.setMessageEntItem(messageEntItem);
    }
    if ((dirtyFlags & 0x248L) != 0) {
            // The top margin and the day label's visibility follow the same header flag, so the
            // spacing changes along with the header.
            MessageViewBindings.setTopMargin(this.replySenderOuter, messageSenderHeaderVisible);
            this.sentDay.setVisibility(sentDayVisibility);
    }
    if ((dirtyFlags & 0x244L) != 0) {
            TextViewBindingAdapter.setText(this.sentDay, messageSenderHeaderValText);
    }
    // Runs the nested binding's pending work last, after this pass has handed it the message.
    executeBindingsOn(simNumberContainer);
  }

}
