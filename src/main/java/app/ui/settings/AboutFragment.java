package app.ui.settings;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;

import app.settings.viewmodel.AboutViewModel;
import app.ui.binding.AboutBinding;

import com.evrilor.registration.utils.SimUtils;

import io.evrilor.sms.R;
import io.evrilor.smsapp.app.MainApplication;
import io.evrilor.smsapp.ui.base.view.BaseConversationFragment;

/**
 * About (event 133): the app's version and the terms, privacy and licence links, each of which
 * the view model publishes as event 135.
 */
public class AboutFragment extends BaseConversationFragment<AboutBinding, AboutViewModel> {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        menu.clear();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mBinding.tvAppVersion.setText(getString(R.string.app_version) + " " + SimUtils.getAppVersionName(getContext()));
    }

    @Override
    public AboutViewModel getViewModel() {
        return ViewModelProviders.of(this, ViewModelProvider.AndroidViewModelFactory.getInstance(MainApplication.getInstance())).get(AboutViewModel.class);
    }

    @Override
    public int getBindingVariable() {
        return 1;
    }

    @Override
    public int getLayoutId() {
        return R.layout.about_fragment;
    }
}
