package app.ui.registration.sim;

import android.app.Application;
import android.view.View;

import app.event.bus.EventBus;
import app.ui.viewmodel.LoadingViewModel;

import com.evrilor.registration.utils.AppLogger;
import com.evrilor.registration.utils.SimUtils;

import io.evrilor.smsapp.app.MainApplication;
import io.evrilor.smsapp.ui.home.view.MainActivity;
import registration.model.RegistrationInfo;

public class SimErrorViewModel extends LoadingViewModel {
    private static final String TAG = "c";

    public SimErrorViewModel(Application application) {
        super(application);

        MainApplication.getInstance().getAppComponent().inject(this);
    }

    /**
     * Retry only publishes 110; nothing is saved.
     */
    public void retryClicked(View view) {

        AppLogger.logInfo(TAG, "--- Error Retry called ------");
        EventBus.publish(110, "");
    }

    public void skipClicked(View view) {
        AppLogger.logInfo(TAG, "--- Error Skip called ------");
        // Each SIM's info is saved only when present; with neither, the flag and event below still
        // follow.
        RegistrationInfo simOneInfo = SimUtils.getSimOneInfo(view.getContext());
        RegistrationInfo simTwoInfo = SimUtils.getSimTwoInfo(view.getContext());
        if(simOneInfo != null){
            SimUtils.saveSimRegistration(view.getContext(), simOneInfo);
        }
        if(simTwoInfo != null) {
            SimUtils.saveSimRegistration(view.getContext(), simTwoInfo);
        }
        // Set before 104 is published.
        MainActivity.disregardSimChange = true;
        EventBus.publish(104, "");

    }
}
