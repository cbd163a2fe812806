/*
 * Gives typed access to the home pager layout: a floating action button, a CustomViewPager, a
 * progress bar and a TabLayout. It also holds two bindable variables, a LoadingViewModel and a
 * ViewClickListener. Subclasses implement the two setters, and the getters only return the
 * protected fields. The public inflate and bind factories pass DataBindingUtil's default component
 * to the deprecated overloads, which inflate or bind R.layout.fragment_home_pager through
 * ViewDataBinding.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;

import app.ui.viewmodel.LoadingViewModel;
import io.evrilor.sms.R;
import io.evrilor.smsapp.ui.base.common.ViewClickListener;
import io.evrilor.smsapp.ui.base.view.CustomViewPager;

public abstract class HomeFragmentPagerBinding extends ViewDataBinding {
  @NonNull
  public final FloatingActionButton fab;

  @NonNull
  public final CustomViewPager fragmentPager;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TabLayout tabLayout;

  /**
   * HomeFragmentPagerBindingImpl reads this model's showProgressBar to decide the progress bar's
   * visibility; null is accepted and hides the bar there.
   */
  @Bindable
  protected LoadingViewModel mHomeViewModel;

  /**
   * HomeFragmentPagerBindingImpl wraps this listener's onViewClick as the fab's click listener;
   * setting null removes that listener.
   */
  @Bindable
  protected ViewClickListener mHandlers;

  /**
   * _localFieldCount is the number of observable slots a subclass may register;
   * HomeFragmentPagerBindingImpl passes 1.
   */
  protected HomeFragmentPagerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FloatingActionButton fab, CustomViewPager fragmentPager, ProgressBar progressBar,
      TabLayout tabLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fab = fab;
    this.fragmentPager = fragmentPager;
    this.progressBar = progressBar;
    this.tabLayout = tabLayout;
  }

  public abstract void setHomeViewModel(@Nullable LoadingViewModel homeViewModel);

  @Nullable
  public LoadingViewModel getHomeViewModel() {
    return mHomeViewModel;
  }

  public abstract void setHandlers(@Nullable ViewClickListener handlers);

  @Nullable
  public ViewClickListener getHandlers() {
    return mHandlers;
  }

  @NonNull
  public static HomeFragmentPagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root may be null; attachToRoot decides whether the inflated view is added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static HomeFragmentPagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static HomeFragmentPagerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HomeFragmentPagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<HomeFragmentPagerBinding>inflateInternal(inflater, R.layout.fragment_home_pager, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static HomeFragmentPagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null parent and attachToRoot false, so the view is returned without being attached.
    return ViewDataBinding.<HomeFragmentPagerBinding>inflateInternal(inflater, R.layout.fragment_home_pager, null, false, component);
  }

  @NonNull
  @Deprecated
  public static HomeFragmentPagerBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when view is the root of fragment_home_pager.
    return (HomeFragmentPagerBinding)bind(component, view, R.layout.fragment_home_pager);
  }
}
