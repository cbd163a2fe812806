/*
 * Holds typed references to the compose_sms_activity layout's views: the toolbar, the app bar, the
 * profile image, the title text and the container for a compose fragment. It also carries two
 * binding variables, a ContactIntentParser and a ViewClickListener. A subclass supplies the
 * resolved views through the constructor and implements the two abstract setters, and the getters
 * return the protected fields those setters write. Inflate and bind forms without a component
 * argument use DataBindingUtil's default component and forward to the deprecated forms, which pass
 * R.layout.compose_sms_activity to ViewDataBinding.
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

import com.google.android.material.appbar.AppBarLayout;

import app.contacts.ContactIntentParser;
import io.evrilor.sms.R;
import io.evrilor.smsapp.ui.base.common.ViewClickListener;

public abstract class ComposeSmsActivityBinding extends ViewDataBinding {
  public final Toolbar commonToolbar;

  public final FrameLayout composeFragmentContainer;

  public final AppCompatImageView profileImage;

  public final AppCompatTextView tbTitle;

  public final AppBarLayout toolbarLayout;

  /**
   * Null until setComposeViewModel is called; getComposeViewModel returns it unchanged.
   */
  protected ContactIntentParser mComposeViewModel;

  protected ViewClickListener mHandlers;

  /**
   * Arguments must arrive in exactly this parameter order. The casts happen in the subclass, so a
   * misplaced array index there fails only at run time, with a ClassCastException, when the types
   * differ.
   */
  protected ComposeSmsActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Toolbar commonToolbar, FrameLayout composeFragmentContainer,
      AppCompatImageView profileImage, AppCompatTextView tbTitle, AppBarLayout toolbarLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.commonToolbar = commonToolbar;
    this.composeFragmentContainer = composeFragmentContainer;
    this.profileImage = profileImage;
    this.tbTitle = tbTitle;
    this.toolbarLayout = toolbarLayout;
  }

  public abstract void setComposeViewModel(ContactIntentParser composeViewModel);

  public ContactIntentParser getComposeViewModel() {
    return mComposeViewModel;
  }

  public abstract void setHandlers(ViewClickListener handlers);

  public ViewClickListener getHandlers() {
    return mHandlers;
  }

  public static ComposeSmsActivityBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static ComposeSmsActivityBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ComposeSmsActivityBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    return ViewDataBinding.<ComposeSmsActivityBinding>inflateInternal(inflater, R.layout.compose_sms_activity, root, attachToRoot, component);
  }

  @Deprecated
  public static ComposeSmsActivityBinding inflate(LayoutInflater inflater,
      Object component) {
    return ViewDataBinding.<ComposeSmsActivityBinding>inflateInternal(inflater, R.layout.compose_sms_activity, null, false, component);
  }

  public static ComposeSmsActivityBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ComposeSmsActivityBinding bind(View view, Object component) {
    return (ComposeSmsActivityBinding)bind(component, view, R.layout.compose_sms_activity);
  }
}
