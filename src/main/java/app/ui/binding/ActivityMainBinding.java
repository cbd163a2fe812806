/*
 * Declares the typed view holder for the activity_main layout. It keeps final references to eleven
 * views from that layout and two bindable inputs, a view model and a click handler, whose setters
 * a subclass implements. The static inflate overloads build the tree through
 * ViewDataBinding.inflateInternal, and the bind overloads wrap a view that was already inflated.
 * Each overload without a component argument forwards to its deprecated twin with
 * DataBindingUtil.getDefaultComponent(). After inflating, callers pass the model and handler to
 * the setters, and the subclass turns each call into a scheduled rebind of the views.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;

import io.evrilor.sms.R;
import io.evrilor.smsapp.ui.base.common.ViewClickListener;
import ui.viewmodel.OptOutViewModel;

public abstract class ActivityMainBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatButton btnAgree;

  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final AppCompatImageView ivGif;

  @NonNull
  public final ConstraintLayout regBottomSheet;

  @NonNull
  public final Toolbar searchToolbar;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final AppBarLayout toolbarContainer;

  @NonNull
  public final AppCompatTextView tvHeading;

  @NonNull
  public final AppCompatTextView tvInstruction;

  @NonNull
  public final AppCompatTextView tvSecondaryHeading;

  @NonNull
  public final AppCompatTextView tvSkip;

  /**
   * Null until setMainActivityViewModel runs; the getter returns whatever was last stored here.
   */
  @Bindable
  protected OptOutViewModel mMainActivityViewModel;

  @Bindable
  protected ViewClickListener mHandlers;

  /**
   * The subclass resolves each view from its bindings array and casts it before passing it in, and
   * each one is stored unchanged. _localFieldCount tells the base class how many observable fields
   * that subclass registers.
   */
  protected ActivityMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatButton btnAgree, FrameLayout fragmentContainer, AppCompatImageView ivGif,
      ConstraintLayout regBottomSheet, Toolbar searchToolbar, Toolbar toolbar,
      AppBarLayout toolbarContainer, AppCompatTextView tvHeading, AppCompatTextView tvInstruction,
      AppCompatTextView tvSecondaryHeading, AppCompatTextView tvSkip) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnAgree = btnAgree;
    this.fragmentContainer = fragmentContainer;
    this.ivGif = ivGif;
    this.regBottomSheet = regBottomSheet;
    this.searchToolbar = searchToolbar;
    this.toolbar = toolbar;
    this.toolbarContainer = toolbarContainer;
    this.tvHeading = tvHeading;
    this.tvInstruction = tvInstruction;
    this.tvSecondaryHeading = tvSecondaryHeading;
    this.tvSkip = tvSkip;
  }

  /**
   * Accepts null, which leaves the bound views with no model to read from.
   */
  public abstract void setMainActivityViewModel(@Nullable OptOutViewModel mainActivityViewModel);

  @Nullable
  public OptOutViewModel getMainActivityViewModel() {
    return mMainActivityViewModel;
  }

  public abstract void setHandlers(@Nullable ViewClickListener handlers);

  @Nullable
  public ViewClickListener getHandlers() {
    return mHandlers;
  }

  /**
   * root and attachToRoot follow LayoutInflater rules: root supplies layout params, and when
   * attachToRoot is true it also receives the inflated tree.
   */
  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityMainBinding>inflateInternal(inflater, R.layout.activity_main, root, attachToRoot, component);
  }

  /**
   * With no parent, the root view is neither attached nor given parent layout params, so the
   * caller must add it to a window or container itself.
   */
  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityMainBinding>inflateInternal(inflater, R.layout.activity_main, null, false, component);
  }

  /**
   * Wraps a view that already holds the activity_main tree instead of inflating a new one; the
   * cast in the overload below assumes the view came from that layout.
   */
  public static ActivityMainBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMainBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityMainBinding)bind(component, view, R.layout.activity_main);
  }
}
