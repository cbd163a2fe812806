/*
 * Connects the layout fragment_message_listing to a single MessagesViewModel variable. It exposes
 * the empty-state text, a loading placeholder view, the list and the initial-loading container as
 * final fields. Each inflate and bind overload routes to the library's inflateInternal or bind
 * with this layout id, and the default-component overloads delegate to the deprecated ones. The
 * only variable setter is abstract and is implemented by a subclass.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import io.evrilor.sms.R;
import ui.viewmodel.MessagesViewModel;

public abstract class FragmentMessageListingBinding extends ViewDataBinding {
    /**
     * The four view fields are assigned once in the constructor from views the library found in
     * the layout.
     */
    @NonNull
    public final AppCompatTextView emptyView;
    /**
     * Typed as a plain View, so a caller needing a more specific type must cast it.
     */
    @NonNull
    public final View initialLoadShimmer;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final RelativeLayout rlInitialLoading;
    /**
     * Null until a subclass sets it, so getPersonalMessageViewModel may return null.
     */
    @Bindable
    protected MessagesViewModel mPersonalMessageViewModel;

    protected FragmentMessageListingBinding(Object _bindingComponent, View _root, int _localFieldCount
        , AppCompatTextView emptyView
        , View initialLoadShimmer
        , RecyclerView recyclerView
        , RelativeLayout rlInitialLoading
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.emptyView = emptyView;
        this.initialLoadShimmer = initialLoadShimmer;
        this.recyclerView = recyclerView;
        this.rlInitialLoading = rlInitialLoading;
    }

    /**
     * Passes the library's default component to the four-argument overload.
     */
    public static FragmentMessageListingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentMessageListingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (FragmentMessageListingBinding)ViewDataBinding.<FragmentMessageListingBinding>inflateInternal(inflater, R.layout.fragment_message_listing, root, attachToRoot, component);
    }

    public static FragmentMessageListingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentMessageListingBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Uses a null root and attachToRoot false, so the returned root view is detached and its
        // parent layout params are not applied.
        return (FragmentMessageListingBinding)ViewDataBinding.<FragmentMessageListingBinding>inflateInternal(inflater, R.layout.fragment_message_listing, null, false, component);
    }

    /**
     * Binds to an existing view inflated from fragment_message_listing rather than creating one.
     */
    public static FragmentMessageListingBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentMessageListingBinding bind(@NonNull View view, @Nullable Object component) {
        return (FragmentMessageListingBinding)ViewDataBinding.<FragmentMessageListingBinding>bind(component, view, R.layout.fragment_message_listing);
    }

    public MessagesViewModel getPersonalMessageViewModel() {
        return mPersonalMessageViewModel;
    }

    /**
     * The subclass decides how a new view model is pushed into the bound views.
     */
    public abstract void setPersonalMessageViewModel(MessagesViewModel personalMessageViewModel);
}
