/*
 * Holds final references to the views of the message_reply_fragment layout. These include the
 * reply list, the message edit text and send view, views for a first and second SIM, counter and
 * arrow containers, and two floating action buttons. It also holds two binding variables, a
 * ViewClickListener and a MessageReplyViewModel. A subclass resolves the views and passes them to
 * the constructor, and implements the abstract setters that write the protected variable fields
 * read back by the getters. The static inflate and bind overloads route through DataBindingUtil's
 * default component to deprecated forms that give R.layout.message_reply_fragment to
 * ViewDataBinding.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import app.ui.message.MessageReplyViewModel;
import io.evrilor.sms.R;
import io.evrilor.smsapp.ui.base.common.ViewClickListener;

public abstract class MessageReplyFragmentBinding extends ViewDataBinding {
  public final AppCompatImageView botIcon;

  public final LinearLayout botItemContainer;

  public final AppCompatTextView botRelatedText;

  public final FrameLayout bottomDummyContainer;

  public final AppCompatTextView charecterCount;

  public final LinearLayout charecterCountContainer;

  public final RelativeLayout conversationContainer;

  public final AppCompatTextView countAt;

  public final LinearLayout countDecreaseArrow;

  public final LinearLayout countIncreaseArrow;

  public final RelativeLayout editTextContainer;

  public final FloatingActionButton fabNotification;

  public final RelativeLayout firstSimLyt;

  public final AppCompatTextView firstSimNumber;

  public final AppCompatTextView fistSim;

  public final FloatingActionButton floatingButtonContainer;

  public final RecyclerView replyRecycler;

  public final AppCompatTextView resultsFound;

  public final AppCompatTextView secondSim;

  public final RelativeLayout secondSimLyt;

  public final AppCompatTextView secondSimNumber;

  public final AppCompatEditText sendEditTxt;

  public final AppCompatImageView sendView;

  public final FrameLayout sendViewContainer;

  public final RelativeLayout serchTextCountContainer;

  public final AppCompatTextView simNumberImg;

  public final RelativeLayout simOverlay;

  public final AppCompatTextView slantDevider;

  public final AppCompatTextView textCount;

  public final AppCompatTextView totalCount;

  /**
   * Null until setHandler is called on the subclass; getHandler returns whatever reference was
   * last stored.
   */
  protected ViewClickListener mHandler;

  /**
   * Written by the subclass's setMessageRepViewModel and returned as is by getMessageRepViewModel.
   */
  protected MessageReplyViewModel mMessageRepViewModel;

  /**
   * The thirty view parameters follow the alphabetical order of the field names, and the subclass
   * must pass them in exactly that order. Many neighbouring parameters share a type; for example,
   * countAt, firstSimNumber and fistSim are all AppCompatTextView. A misordered argument therefore
   * still compiles but leaves a field pointing at the wrong view.
   */
  protected MessageReplyFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView botIcon, LinearLayout botItemContainer, AppCompatTextView botRelatedText,
      FrameLayout bottomDummyContainer, AppCompatTextView charecterCount,
      LinearLayout charecterCountContainer, RelativeLayout conversationContainer,
      AppCompatTextView countAt, LinearLayout countDecreaseArrow, LinearLayout countIncreaseArrow,
      RelativeLayout editTextContainer, FloatingActionButton fabNotification,
      RelativeLayout firstSimLyt, AppCompatTextView firstSimNumber, AppCompatTextView fistSim,
      FloatingActionButton floatingButtonContainer, RecyclerView replyRecycler,
      AppCompatTextView resultsFound, AppCompatTextView secondSim, RelativeLayout secondSimLyt,
      AppCompatTextView secondSimNumber, AppCompatEditText sendEditTxt, AppCompatImageView sendView,
      FrameLayout sendViewContainer, RelativeLayout serchTextCountContainer,
      AppCompatTextView simNumberImg, RelativeLayout simOverlay, AppCompatTextView slantDevider,
      AppCompatTextView textCount, AppCompatTextView totalCount) {
    super(_bindingComponent, _root, _localFieldCount);
    this.botIcon = botIcon;
    this.botItemContainer = botItemContainer;
    this.botRelatedText = botRelatedText;
    this.bottomDummyContainer = bottomDummyContainer;
    this.charecterCount = charecterCount;
    this.charecterCountContainer = charecterCountContainer;
    this.conversationContainer = conversationContainer;
    this.countAt = countAt;
    this.countDecreaseArrow = countDecreaseArrow;
    this.countIncreaseArrow = countIncreaseArrow;
    this.editTextContainer = editTextContainer;
    this.fabNotification = fabNotification;
    this.firstSimLyt = firstSimLyt;
    this.firstSimNumber = firstSimNumber;
    this.fistSim = fistSim;
    this.floatingButtonContainer = floatingButtonContainer;
    this.replyRecycler = replyRecycler;
    this.resultsFound = resultsFound;
    this.secondSim = secondSim;
    this.secondSimLyt = secondSimLyt;
    this.secondSimNumber = secondSimNumber;
    this.sendEditTxt = sendEditTxt;
    this.sendView = sendView;
    this.sendViewContainer = sendViewContainer;
    this.serchTextCountContainer = serchTextCountContainer;
    this.simNumberImg = simNumberImg;
    this.simOverlay = simOverlay;
    this.slantDevider = slantDevider;
    this.textCount = textCount;
    this.totalCount = totalCount;
  }

  /**
   * The subclass decides what storing a handler does. The getter below reads mHandler, so an
   * implementation that does not assign it leaves getHandler returning null.
   */
  public abstract void setHandler(ViewClickListener handler);

  public ViewClickListener getHandler() {
    return mHandler;
  }

  public abstract void setMessageRepViewModel(MessageReplyViewModel messageRepViewModel);

  public MessageReplyViewModel getMessageRepViewModel() {
    return mMessageRepViewModel;
  }

  public static MessageReplyFragmentBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // Goes through the deprecated four-argument overload with DataBindingUtil's default component,
    // so a component set as the default applies here.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static MessageReplyFragmentBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MessageReplyFragmentBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    return ViewDataBinding.<MessageReplyFragmentBinding>inflateInternal(inflater, R.layout.message_reply_fragment, root, attachToRoot, component);
  }

  @Deprecated
  public static MessageReplyFragmentBinding inflate(LayoutInflater inflater,
      Object component) {
    // Inflates detached: with a null parent and attachToRoot false, the caller must attach the
    // returned root view itself.
    return ViewDataBinding.<MessageReplyFragmentBinding>inflateInternal(inflater, R.layout.message_reply_fragment, null, false, component);
  }

  public static MessageReplyFragmentBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MessageReplyFragmentBinding bind(View view, Object component) {
    // Attaches to a view already inflated from message_reply_fragment instead of inflating a new
    // one, and casts the result to this type.
    return (MessageReplyFragmentBinding)bind(component, view, R.layout.message_reply_fragment);
  }
}
