/*
 * View model for the share-contact screen. It holds the done-button flag and publishes typed text
 * under code 117.
 */
package io.evrilor.smsapp.ui.compose.viewmodel;

import android.app.Application;
import android.arch.lifecycle.AndroidViewModel;
import android.databinding.i;

import io.evrilor.smsapp.app.MainApplication;
import io.evrilor.smsapp.utils.m;

public class ShareContactViewModel extends AndroidViewModel {
    public i showShareDoneButton = new i(false);

    public ShareContactViewModel(Application application) {
        super(application);
        MainApplication.getInstance().getAppComponent().inject(this);
    }

    /**
     * Unlike the compose picker, it only publishes the text and leaves showShareDoneButton
     * unchanged.
     */
    public void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        m.d("tag", "onTextChanged " + text);
        io.evrilor.smsapp.h.b_2.publish(117, text.toString());
    }
}
