/*
 * View model for picking contacts while composing. It reacts to typed text by toggling the contact
 * grid and the plus control, and it publishes codes 116 and 117 with each change.
 */
package io.evrilor.smsapp.ui.compose.viewmodel;

import android.app.Application;
import android.arch.b.h;
import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.n;
import android.databinding.i;

import io.evrilor.smsapp.app.MainApplication;
import io.evrilor.smsapp.ui.base.viewmodel.BaseFragmentViewModel;
import io.evrilor.smsapp.utils.m;

import java.util.ArrayList;

public class ConversationContactFragViewmodel extends BaseFragmentViewModel {

    public i showHideGrid = new i(true);
    public i mPlusShow = new i(false);
    private ArrayList<io.evrilor.smsapp.b.a.a.a_2> mContactList;
    private LiveData<h<io.evrilor.smsapp.database.d.b_2>> mPersonalContact = new n<>();
    public i numericKeyborad = new i(true);

    public ConversationContactFragViewmodel(Application application) {
        super(application);
        MainApplication.getInstance().getAppComponent().inject(this);
    }

    public i getShowHideGrid() {
        return showHideGrid;
    }

    /**
     * Non-empty text gives showHideGrid false and publishes 116 with false. It gives mPlusShow
     * true only when the text is a valid phone number. Empty text restores the grid, gives
     * mPlusShow false and publishes 116 with true. Code 117 always gets the text, so typing "98"
     * yields one 116 and one 117 publish.
     */
    public void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        m.d("tag", "onTextChanged " + text);

        if (text.length() > 0) {
            io.evrilor.smsapp.h.b_2.publish(116, false);
            if (io.evrilor.smsapp.i.a_2.isValidPhoneNumber(text.toString())) {
                mPlusShow.a(true);
            } else {
                mPlusShow.a(false);
            }
            showHideGrid.a(false);
        } else {
            io.evrilor.smsapp.h.b_2.publish(116, true);
            showHideGrid.a(true);
            mPlusShow.a(false);
        }
        io.evrilor.smsapp.h.b_2.publish(117, text.toString());
    }
}
