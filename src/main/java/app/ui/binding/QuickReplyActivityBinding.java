/*
 * Declares the typed binding for the quick reply layout: one final field per bound view, plus a
 * click handler and a message reply view model as variables. Storing the two variables is left to
 * the abstract setters of a subclass; the getters just return the protected fields. Every static
 * inflate and bind factory resolves to the activity_quick_reply layout. The shorter overloads fill
 * in the default component from DataBindingUtil and forward to the deprecated ones.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.ui.message.MessageReplyViewModel;
import io.evrilor.sms.R;
import io.evrilor.smsapp.ui.base.common.ViewClickListener;

public abstract class QuickReplyActivityBinding extends ViewDataBinding {
  @NonNull public final AppCompatTextView contactNameOrNumber;

  @NonNull public final RelativeLayout firstSimLyt;

  @NonNull public final AppCompatTextView firstSimNumber;

  @NonNull public final AppCompatTextView fistSim;

  @NonNull public final AppCompatTextView openConversation;

  @NonNull public final AppCompatEditText replyEditBar;

  @NonNull public final AppCompatTextView secondSim;

  @NonNull public final RelativeLayout secondSimLyt;

  @NonNull public final AppCompatTextView secondSimNumber;

  @NonNull public final AppCompatImageButton sendView;

  @NonNull public final FrameLayout sendViewContainer;

  @NonNull public final AppCompatTextView simNumberImg;

  @NonNull public final RelativeLayout simOverlay;

  @NonNull public final FrameLayout simSelectionBtn;

  @NonNull public final Toolbar toolbar;

  /**
   * Never assigned in this class; its value depends on a subclass's setHandler.
   */
  protected ViewClickListener mHandler;

  protected MessageReplyViewModel mMessageRepViewModel;

  /**
   * Arguments must come in this order, since each view is stored in the field of the same name;
   * _localFieldCount goes to the base class unchanged.
   */
  protected QuickReplyActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView contactNameOrNumber, RelativeLayout firstSimLyt,
      AppCompatTextView firstSimNumber, AppCompatTextView fistSim,
      AppCompatTextView openConversation, AppCompatEditText replyEditBar,
      AppCompatTextView secondSim, RelativeLayout secondSimLyt, AppCompatTextView secondSimNumber,
      AppCompatImageButton sendView, FrameLayout sendViewContainer, AppCompatTextView simNumberImg,
      RelativeLayout simOverlay, FrameLayout simSelectionBtn, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contactNameOrNumber = contactNameOrNumber;
    this.firstSimLyt = firstSimLyt;
    this.firstSimNumber = firstSimNumber;
    this.fistSim = fistSim;
    this.openConversation = openConversation;
    this.replyEditBar = replyEditBar;
    this.secondSim = secondSim;
    this.secondSimLyt = secondSimLyt;
    this.secondSimNumber = secondSimNumber;
    this.sendView = sendView;
    this.sendViewContainer = sendViewContainer;
    this.simNumberImg = simNumberImg;
    this.simOverlay = simOverlay;
    this.simSelectionBtn = simSelectionBtn;
    this.toolbar = toolbar;
  }

  public abstract void setHandler(@Nullable ViewClickListener handler);

  @Nullable
  public ViewClickListener getHandler() {
    // Returned as held; it stays null unless a subclass assigns it.
    return mHandler;
  }

  public abstract void setMessageRepViewModel(@Nullable MessageReplyViewModel messageRepViewModel);

  @Nullable
  public MessageReplyViewModel getMessageRepViewModel() {
    return mMessageRepViewModel;
  }

  @NonNull
  public static QuickReplyActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated layout is added to root; only the default component is
    // filled in here.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static QuickReplyActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Forwards without a parent; the overload below then inflates with attachToRoot false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static QuickReplyActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Callers that choose the component explicitly land here; inflateInternal builds the binding
    // for activity_quick_reply.
    return ViewDataBinding.<QuickReplyActivityBinding>inflateInternal(inflater, R.layout.activity_quick_reply, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static QuickReplyActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent means no layout params from a parent are applied to the inflated root.
    return ViewDataBinding.<QuickReplyActivityBinding>inflateInternal(inflater, R.layout.activity_quick_reply, null, false, component);
  }

  public static QuickReplyActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static QuickReplyActivityBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind returns a general binding for this layout id, so it is cast to this type.
    return (QuickReplyActivityBinding)bind(component, view, R.layout.activity_quick_reply);
  }
}
