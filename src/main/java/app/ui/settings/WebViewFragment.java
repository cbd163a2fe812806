/*
 * Shows a single web page in the bound WebView, taking its address from the "web_url" fragment
 * argument. A progress flag in the view model is switched on when a page starts loading and off
 * when it finishes. onCreate reads the argument, and onViewCreated attaches the client before
 * loading, so the first load's start event reaches the client.
 */
package app.ui.settings;

import android.annotation.TargetApi;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;

import app.ui.binding.WebViewFragmentBinding;
import app.settings.viewmodel.WebViewModel;

import io.evrilor.sms.R;
import io.evrilor.smsapp.app.MainApplication;
import io.evrilor.smsapp.ui.base.view.BaseConversationFragment;

public class WebViewFragment extends BaseConversationFragment<WebViewFragmentBinding, WebViewModel> {

    /**
     * Stays null when the "web_url" argument is absent, in which case nothing is loaded.
     */
    private String webURL;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Menu callbacks are enabled only so that onCreateOptionsMenu can clear the menu.
        setHasOptionsMenu(true);
        Bundle data = getArguments();
        if (data != null && data.containsKey("web_url")) {
            webURL = data.getString("web_url");
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        menu.clear();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
        loadWebURL(webURL);

    }

    /**
     * Must run before loadWebURL; a client attached later would miss the progress events of the
     * first load.
     */
    private void initView() {
        mBinding.webView.setWebViewClient(new ProgressWebViewClient());
    }

    /**
     * Only page start and finish change state, setting the progress flag on and then off. The
     * error and URL-override callbacks just forward to the base class.
     */
    private class ProgressWebViewClient extends WebViewClient {

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            getCurrentViewModel().showProgressBar.set(false);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            getCurrentViewModel().showProgressBar.set(true);
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            return super.shouldOverrideUrlLoading(view, url);
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
        }

        @TargetApi(Build.VERSION_CODES.LOLLIPOP)
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            return super.shouldOverrideUrlLoading(view, request);
        }
    }


    @Override
    public WebViewModel getViewModel() {
        // Unlike the settings screen, the model is obtained through a provider scoped to this
        // fragment, so repeated calls return the same instance.
        return ViewModelProviders.of(this, ViewModelProvider.AndroidViewModelFactory.getInstance(MainApplication.getInstance())).get(WebViewModel.class);
    }

    @Override
    public int getBindingVariable() {
        return 52;
    }

    @Override
    public int getLayoutId() {
        return R.layout.web_view_fragment;
    }


    /**
     * A null or empty address is skipped, leaving the WebView blank and the progress flag
     * unchanged.
     */
    private void loadWebURL(String webURL) {
        if (!TextUtils.isEmpty(webURL)) {
            mBinding.webView.loadUrl(webURL);
        }
    }
}
