package io.evrilor.smsapp.ui.home.view;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.SearchView;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;

import app.event.bus.EventBus;
import app.registration.skip.RegistrationSkipFragment;
import app.share.model.WebLinkEvent;
import app.ui.binding.ActivityMainBinding;
import app.ui.registration.sim.RegistrationVerificationErrorFragment;
import app.ui.search.MessageSearchResultFragment;
import app.ui.settings.AboutFragment;
import app.ui.settings.NotificationFragment;
import app.ui.settings.WebViewFragment;
import ui.viewmodel.OptOutViewModel;

import io.evrilor.sms.R;
import io.evrilor.smsapp.app.MainApplication;
import io.evrilor.smsapp.ui.base.common.ViewClickListener;
import io.evrilor.smsapp.ui.base.view.BaseActivity;
import io.evrilor.smsapp.ui.reply.view.MessageReplyActivity;
import io.evrilor.smsapp.utils.DialogUtils;
import io.evrilor.smsapp.utils.FragmentUtils;
import io.evrilor.smsapp.utils.PermissionConstants;
import io.evrilor.smsapp.utils.SmsAppUtils;

import java.util.Arrays;

/**
 * Launcher screen. Shows the welcome tour until the app is the default SMS app with its SMS
 * permissions, then the home screen; hosts the screens the app's events open, and opens the
 * conversation a notification points at.
 */
public class MainActivity extends BaseActivity implements ViewClickListener {

    /**
     * Set when the user skips or finishes SIM registration, so a SIM change is not reported again.
     */
    public static boolean disregardSimChange;
    public static AsyncTask<Void, Void, Void> contactSyncAsyncTask;

    private ActivityMainBinding mBinding;
    private OptOutViewModel mViewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MainApplication.getInstance().getAppComponent().inject(this);
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_main);
        mViewModel = new OptOutViewModel(getApplication());
        mBinding.setMainActivityViewModel(mViewModel);
        mBinding.setHandlers(this);
        setSupportActionBar(mBinding.toolbar);
        observeEvents();
        registerContactChangeObserver();
        if (savedInstanceState == null) {
            boolean isReady = SmsAppUtils.isDefaultSmsApp(this)
                    && DialogUtils.checkPermissions(Arrays.asList(PermissionConstants.SMS_PERMISSION_REQUEST), this).isEmpty();
            FragmentUtils.replaceFragment(this, isReady ? new HomeFragment() : new WelcomeScreenFragment(), R.id.fragment_container);
            openConversation(getIntent());
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        openConversation(intent);
    }

    @Override
    protected void onDestroy() {
        unRegisterContactChangeObserver();
        super.onDestroy();
    }

    /**
     * Notifications and quick reply start this screen with the conversation's number in
     * "mobile_number"; the conversation screen takes it as "mask".
     */
    private void openConversation(Intent intent) {
        if (intent == null || intent.getExtras() == null || !intent.hasExtra("mobile_number")) {
            return;
        }
        Intent replyIntent = new Intent(this, MessageReplyActivity.class);
        replyIntent.putExtras(intent.getExtras());
        replyIntent.putExtra("mask", intent.getStringExtra("mobile_number"));
        startActivity(replyIntent);
    }

    private void observeEvents() {
        // 104: go home.
        EventBus.subscribe(104, this, new Observer<Object>() {
            @Override
            public void onChanged(Object o) {
                FragmentUtils.replaceFragment(MainActivity.this, new HomeFragment(), R.id.fragment_container);
            }
        });
        // 109: mobile-terminated SIM registration.
        EventBus.subscribe(109, this, new Observer<Object>() {
            @Override
            public void onChanged(Object o) {
                FragmentUtils.replaceFragment(MainActivity.this, new RegistrationSkipFragment(), R.id.fragment_container);
            }
        });
        // 110: retry SIM registration after a failed verification.
        EventBus.subscribe(110, this, new Observer<Object>() {
            @Override
            public void onChanged(Object o) {
                FragmentUtils.replaceFragment(MainActivity.this, new RegistrationSkipFragment(), R.id.fragment_container);
            }
        });
        // 111: a SIM's verification failed.
        EventBus.subscribe(111, this, new Observer<Object>() {
            @Override
            public void onChanged(Object o) {
                FragmentUtils.replaceFragment(MainActivity.this, new RegistrationVerificationErrorFragment(), R.id.fragment_container);
            }
        });
        // 105: search all conversations.
        EventBus.subscribe(105, this, new Observer<Object>() {
            @Override
            public void onChanged(Object o) {
                showSearch();
            }
        });
        // 133: about.
        EventBus.subscribe(133, this, new Observer<Object>() {
            @Override
            public void onChanged(Object o) {
                FragmentUtils.replaceAndAddFragment(MainActivity.this, new AboutFragment(), R.id.fragment_container);
            }
        });
        // 134: notification settings.
        EventBus.subscribe(134, this, new Observer<Object>() {
            @Override
            public void onChanged(Object o) {
                FragmentUtils.replaceAndAddFragment(MainActivity.this, new NotificationFragment(), R.id.fragment_container);
            }
        });
        // 135: a web page, with its title.
        EventBus.subscribe(135, this, new Observer<Object>() {
            @Override
            public void onChanged(Object o) {
                WebLinkEvent webLink = (WebLinkEvent) o;
                Bundle args = new Bundle();
                args.putString("web_url", webLink.getUrl());
                WebViewFragment fragment = new WebViewFragment();
                fragment.setArguments(args);
                setTitle(webLink.getTitle());
                FragmentUtils.replaceAndAddFragment(MainActivity.this, fragment, R.id.fragment_container);
            }
        });
        // 138: the app bar's elevation (20 while a list is scrolled, else 0).
        EventBus.subscribe(138, this, new Observer<Object>() {
            @Override
            public void onChanged(Object elevation) {
                mBinding.toolbarContainer.setElevation((Integer) elevation);
            }
        });
    }

    /**
     * The search toolbar with its query field replaces the toolbar while the results are shown.
     */
    private void showSearch() {
        final MessageSearchResultFragment searchFragment = new MessageSearchResultFragment();
        FragmentUtils.replaceAndAddFragment(this, searchFragment, R.id.fragment_container);
        SearchView searchView = new SearchView(this);
        searchView.setQueryHint(getString(R.string.message_search_hint));
        searchView.setIconified(false);
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                searchFragment.searchMessages(query);
                return true;
            }

            @Override
            public boolean onQueryTextChange(String query) {
                searchFragment.searchMessages(query);
                return true;
            }
        });
        mBinding.searchToolbar.removeAllViews();
        mBinding.searchToolbar.addView(searchView);
        mBinding.toolbar.setVisibility(View.GONE);
        mBinding.searchToolbar.setVisibility(View.VISIBLE);
    }

    @Override
    public void onBackPressed() {
        if (mBinding.searchToolbar.getVisibility() == View.VISIBLE) {
            mBinding.searchToolbar.setVisibility(View.GONE);
            mBinding.toolbar.setVisibility(View.VISIBLE);
        }
        setTitle(R.string.app_name);
        super.onBackPressed();
    }

    /**
     * Skip and agree on the registration instruction sheet both close the sheet.
     */
    @Override
    public void onViewClick(View view) {
        if (view.getId() == R.id.tv_skip || view.getId() == R.id.btn_agree) {
            mViewModel.isRegistrationInstructionVisible.set(false);
        }
    }
}
