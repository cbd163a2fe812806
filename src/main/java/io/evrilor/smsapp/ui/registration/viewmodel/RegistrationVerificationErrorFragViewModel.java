package io.evrilor.smsapp.ui.registration.viewmodel;

import android.app.Application;
import android.view.View;

import com.evrilor.registration.d.o;
import com.evrilor.registration.utils.a_2;
import com.evrilor.registration.utils.f;

import io.evrilor.smsapp.app.MainApplication;
import io.evrilor.smsapp.h.EventPublisher;
import io.evrilor.smsapp.ui.base.viewmodel.BaseFragmentViewModel;
import io.evrilor.smsapp.ui.home.view.MainActivity;

public class RegistrationVerificationErrorFragViewModel extends BaseFragmentViewModel {

    private static final String TAG = RegistrationVerificationErrorFragViewModel.class.getSimpleName();

    public RegistrationVerificationErrorFragViewModel(Application application) {
        super(application);
        MainApplication.getInstance().getAppComponent().inject(this);
    }

    /**
     * Each SIM record that is not null is passed to a_2.a. A null record is skipped, so skipping
     * still works with one SIM or none.
     */
    public void skipClicked(View view){
        f.a(TAG, "--- Error Skip called ------");
        o simOne = a_2.f(view.getContext());
        o simTwo = a_2.h(view.getContext());
        if (simOne != null){
            a_2.a(view.getContext(), simOne);
        }
        if (simTwo != null){
            a_2.a(view.getContext(), simTwo);
        }
        // The flag is set before event 104 is published, so anything that handles that event
        // already sees the new value.
        MainActivity.disregardSimChange = true;
        EventPublisher.publish(104, "");
    }

    public void retryClicked(View view){
        f.a(TAG, "--- Error Retry called ------");
        EventPublisher.publish(110, "");
    }
}
