/*
 * Gives typed access to four views from the fragment_well_come_screen layout: a container, a
 * circle page indicator, a next button and a ViewPager. It also holds one bindable
 * ViewClickListener that a concrete subclass applies to those views. Instances come from the
 * static inflate and bind methods, and setHandlers is abstract so the subclass can flag the change
 * and schedule a rebind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import io.evrilor.sms.R;
import io.evrilor.smsapp.ui.base.common.ViewClickListener;
import io.evrilor.smsapp.utils.CirclePageIndicator;

public abstract class WelcomeScreenBinding extends ViewDataBinding {

    @NonNull
    public final LinearLayout container;
    @NonNull
    public final CirclePageIndicator pagerIndicator;
    @NonNull
    public final AppCompatButton splashNextBtn;
    @NonNull
    public final ViewPager tourPager;
    /**
     * Nullable, and written only through the subclass's setHandlers.
     */
    @Bindable
    protected ViewClickListener mHandlers;

    /**
     * Views are passed by position in the field order; reordering the parameters breaks the
     * subclass call.
     */
    protected WelcomeScreenBinding(Object _bindingComponent, View _root, int _localFieldCount,
        LinearLayout container, CirclePageIndicator pagerIndicator,
        AppCompatButton splashNextBtn, ViewPager tourPager) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
        this.pagerIndicator = pagerIndicator;
        this.splashNextBtn = splashNextBtn;
        this.tourPager = tourPager;
    }

    /**
     * Implementations are expected to store the value in mHandlers; null is allowed.
     */
    public abstract void setHandlers(@Nullable ViewClickListener handlers);

    @Nullable
    public ViewClickListener getHandlers() {
        return mHandlers;
    }

    @NonNull
    public static WelcomeScreenBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates to the four-argument overload using the default binding component from
        // DataBindingUtil.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static WelcomeScreenBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static WelcomeScreenBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object bindingComponent) {
        // Inflates without a parent, so the caller must add the returned root view to a container.
        return ViewDataBinding.<WelcomeScreenBinding>inflateInternal(inflater, R.layout.fragment_well_come_screen, null, false, bindingComponent);
    }
    @NonNull
    @Deprecated
    public static WelcomeScreenBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // The view is attached to root only when root is non-null and attachToRoot is true.
        return ViewDataBinding.<WelcomeScreenBinding>inflateInternal(inflater, R.layout.fragment_well_come_screen, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static WelcomeScreenBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static WelcomeScreenBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // view should be the root of a fragment_well_come_screen inflation for this cast to hold.
        return (WelcomeScreenBinding)bind(bindingComponent, view, R.layout.fragment_well_come_screen);
    }
}
