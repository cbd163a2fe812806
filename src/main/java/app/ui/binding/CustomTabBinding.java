/*
 * Binds the tab layout layout_custom_tab to a TabInfo and a TabItemViewModel, and exposes its
 * image and text views as final fields. The static inflate and bind methods create the binding or
 * attach it to existing views, and each ends in a ViewDataBinding call with the layout id. The
 * variable setters are abstract, so a concrete subclass applies values to the views, and the
 * getters here return whatever that subclass stored.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.model.TabInfo;
import ui.viewmodel.TabItemViewModel;
import io.evrilor.sms.R;

public abstract class CustomTabBinding extends ViewDataBinding {

    public final ImageView tabImage;
    public final TextView tabText;
    @Bindable
    protected TabInfo mTabItem;
    @Bindable
    protected TabItemViewModel mCustomViewModel;

    protected CustomTabBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView tabImage
        , TextView tabText
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tabImage = tabImage;
        this.tabText = tabText;
    }
    public abstract void setTabItem(@Nullable TabInfo TabItem);
    @Nullable
    public TabInfo getTabItem() {
        return mTabItem;
    }

    public abstract void setCustomViewModel(@Nullable TabItemViewModel CustomViewModel);
    @Nullable
    public TabItemViewModel getCustomViewModel() {
        return mCustomViewModel;
    }

    /**
     * The overloads without a component argument pass DataBindingUtil's default component. The
     * overloads that take one are marked deprecated.
     */
    @NonNull
    public static CustomTabBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static CustomTabBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static CustomTabBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates layout_custom_tab into root, attaches it only when attachToRoot
        // is true, and returns the binding for it. The cast relies on that layout mapping to this
        // class.
        return (CustomTabBinding)ViewDataBinding.inflateInternal(inflater, R.layout.layout_custom_tab, root, attachToRoot, component);
    }
    @Deprecated
    @NonNull
    public static CustomTabBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (CustomTabBinding)ViewDataBinding.inflateInternal(inflater, R.layout.layout_custom_tab, null, false, component);
    }
    /**
     * Attaches to a view already inflated from layout_custom_tab instead of inflating a new one.
     */
    public static CustomTabBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static CustomTabBinding bind(@NonNull View view, @Nullable Object component) {
        return (CustomTabBinding)ViewDataBinding.bind(component, view, R.layout.layout_custom_tab);
    }
}
