/*
 * Holds a flag for a share done button and forwards every text change from the bound input to the
 * event bus as event 117, carrying the current text.
 */
package app.contacts;

import android.app.Application;

import androidx.databinding.ObservableBoolean;
import androidx.lifecycle.AndroidViewModel;

import app.event.bus.EventBus;

import io.evrilor.smsapp.app.MainApplication;
import io.evrilor.smsapp.utils.Logger;

public class ShareViewModel extends AndroidViewModel {
    public ObservableBoolean showShareDoneButton = new ObservableBoolean(false);


    public ShareViewModel(Application application) {
        super(application);
        MainApplication.getInstance().getAppComponent().inject(this);
    }

    public void onTextChanged(CharSequence s, int start, int before, int count) {
        Logger.d("tag","onTextChanged "+s);
        EventBus.publish(117,s.toString());

    }
}
