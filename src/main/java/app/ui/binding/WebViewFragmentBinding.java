/*
 * Gives typed access to the progress bar and web view of the web_view_fragment layout and holds
 * one bindable WebViewModel. A subclass implements setWebViewModel; getWebViewModel returns the
 * stored value, which is null until set. The static inflate and bind methods create or wrap the
 * layout's view tree, each passing the layout id so the ViewDataBinding base returns this type.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.settings.viewmodel.WebViewModel;
import io.evrilor.sms.R;

public abstract class WebViewFragmentBinding extends ViewDataBinding {
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final WebView webView;
    /**
     * Starts out null and is read back through getWebViewModel.
     */
    @Bindable
    protected WebViewModel mWebViewModel;

    /**
     * The two views must be the ones found in the web_view_fragment tree; they stay fixed for the
     * life of the binding.
     */
    protected WebViewFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount, ProgressBar progressBar, WebView webView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.progressBar = progressBar;
        this.webView = webView;
    }

    public abstract void setWebViewModel(@Nullable WebViewModel webViewModel);

    @Nullable
    public WebViewModel getWebViewModel() {
        return mWebViewModel;
    }

    @NonNull
    public static WebViewFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates with the default component. When attachToRoot is true, the inflated root is
        // added to root.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static WebViewFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (WebViewFragmentBinding)ViewDataBinding.inflateInternal(inflater, R.layout.web_view_fragment, root, attachToRoot, component);
    }

    @NonNull
    public static WebViewFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static WebViewFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With no parent and no attach, the caller must add the returned root to a container.
        return (WebViewFragmentBinding)ViewDataBinding.<WebViewFragmentBinding>inflateInternal(inflater, R.layout.web_view_fragment, null, false, component);
    }

    public static WebViewFragmentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static WebViewFragmentBinding bind(@NonNull View view, @Nullable Object component) {
        // Expects a view inflated from web_view_fragment; the cast relies on the base class
        // returning this layout's binding.
        return (WebViewFragmentBinding)bind(component, view, R.layout.web_view_fragment);
    }
}
