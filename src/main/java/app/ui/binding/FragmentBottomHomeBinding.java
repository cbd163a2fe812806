/*
 * Defines the typed handle for the fragment_bottom_home layout. It holds final references to a
 * container, a floating action button, a bottom navigation view and a shadow view, plus two bound
 * variables: a click handler and an unread-count view model. Every static inflate and bind
 * overload ends in ViewDataBinding.inflateInternal or bind with the layout id, using the default
 * binding component when none is passed. The concrete subclass supplies the setters.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import ui.viewmodel.UnreadCountViewModel;
import io.evrilor.sms.R;
import io.evrilor.smsapp.ui.base.common.ViewClickListener;

/**
 * The protected variable fields are written by the subclass setters and read back by the getters
 * here.
 */
public abstract class FragmentBottomHomeBinding extends ViewDataBinding {

    public final FrameLayout container;

    public final FloatingActionButton fab;

    public final BottomNavigationView navigation;

    public final View shadowView;

    protected ViewClickListener mHandlers;

    protected UnreadCountViewModel mHomeViewModel;

    /**
     * _localFieldCount is the number of observable slots the base class reserves; the subclass
     * passes 0 because it observes nothing.
     */
    protected FragmentBottomHomeBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                        FrameLayout container, FloatingActionButton fab,
                                        BottomNavigationView navigation, View shadowView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
        this.fab = fab;
        this.navigation = navigation;
        this.shadowView = shadowView;
    }

    public abstract void setHandlers(ViewClickListener handlers);

    /**
     * Returns the last handler set, or null before any call.
     */
    public ViewClickListener getHandlers() {
        return mHandlers;
    }

    public abstract void setHomeViewModel(UnreadCountViewModel homeViewModel);

    public UnreadCountViewModel getHomeViewModel() {
        return mHomeViewModel;
    }

    /**
     * When attachToParent is true the inflated root is added to root; when it is false, root only
     * supplies layout parameters.
     */
    public static FragmentBottomHomeBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToParent) {
        return inflate(inflater, root, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentBottomHomeBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Receives the DataBindingComponent instance as type Object instead of
     * type DataBindingComponent.
     */
    @Deprecated
    public static FragmentBottomHomeBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToParent, Object component) {
        return ViewDataBinding.<FragmentBottomHomeBinding>inflateInternal(
                inflater,
                R.layout.fragment_bottom_home,
                root,
                attachToParent,
                component);
    }

    /**
     * Receives the DataBindingComponent instance as type Object instead of
     * type DataBindingComponent.
     */
    @Deprecated
    public static FragmentBottomHomeBinding inflate(LayoutInflater inflater, Object component) {
        return ViewDataBinding.<FragmentBottomHomeBinding>inflateInternal(
                inflater,
                R.layout.fragment_bottom_home,
                null,
                false,
                component);
    }

    /**
     * Binds an existing view inflated from this layout rather than inflating a new one.
     */
    public static FragmentBottomHomeBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Receives the DataBindingComponent instance as type Object instead of
     * type DataBindingComponent.
     */
    @Deprecated
    public static FragmentBottomHomeBinding bind(View view, Object component) {
        return (FragmentBottomHomeBinding)bind(component, view, R.layout.fragment_bottom_home);
    }
}
