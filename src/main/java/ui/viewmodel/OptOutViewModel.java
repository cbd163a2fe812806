package ui.viewmodel;

import android.app.Application;
import androidx.databinding.ObservableBoolean;
import android.view.View;

import io.evrilor.smsapp.app.MainApplication;
import app.ui.viewmodel.LoadingViewModel;
import io.evrilor.smsapp.utils.Preferences;

public class OptOutViewModel extends LoadingViewModel {

    public ObservableBoolean isRegistrationInstructionVisible = new ObservableBoolean();

    public OptOutViewModel(Application application) {
        super(application);
        MainApplication.getInstance().getAppComponent().inject(this);
    }

    /**
     * Hides the instruction overlay and sets the home overlay flag in preferences, so the
     * dismissal outlives this view model.
     */
    public void onOverlayClick(View view){
        isRegistrationInstructionVisible.set(false);
        Preferences.getInstance(view.getContext()).setBoolean("home_overlay_show", true);
    }
}
