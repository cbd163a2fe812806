package io.evrilor.smsapp.ui.home.viewmodel;

import android.app.Application;
import android.databinding.i;
import android.view.View;

import io.evrilor.smsapp.app.MainApplication;
import io.evrilor.smsapp.ui.base.viewmodel.BaseFragmentViewModel;
import io.evrilor.smsapp.utils.AppPreferences;

public class MainActivityViewModel extends BaseFragmentViewModel {

    public i mInstructionOverLayVisibility = new i();

    public MainActivityViewModel(Application application) {
        super(application);
        MainApplication.getInstance().getAppComponent().inject(this);
    }

    /**
     * Hides the instruction overlay and sets the home overlay flag in preferences, so the
     * dismissal outlives this view model.
     */
    public void onOverlayClick(View view){
        mInstructionOverLayVisibility.a(false);
        AppPreferences.getInstance(view.getContext()).setHomeOverlayShow(true);
    }
}
