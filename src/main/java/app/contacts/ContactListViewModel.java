/*
 * Reacts to edits of a search text field. Each change updates the grid and plus-button visibility
 * flags and publishes the emptiness state and the text itself on the event bus.
 */
package app.contacts;

import android.app.Application;

import androidx.databinding.ObservableBoolean;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.paging.PagedList;

import app.contact.model.ContactEntry;
import app.event.bus.EventBus;
import app.messaging.MessageUtils;
import app.ui.viewmodel.LoadingViewModel;

import io.evrilor.smsapp.app.MainApplication;
import io.evrilor.smsapp.database.entities.ContactEntity;
import io.evrilor.smsapp.utils.Logger;

import java.util.ArrayList;

public class ContactListViewModel extends LoadingViewModel {

    public ObservableBoolean showHideGrid = new ObservableBoolean(true);
    public ObservableBoolean mPlusShow = new ObservableBoolean(false);
    private LiveData<PagedList<ContactEntity>> mPersonalContact;
    public ObservableBoolean numericKeyborad = new ObservableBoolean(true);
    private ArrayList<ContactEntry> mContactList;

    public ContactListViewModel(Application application) {
        super(application);
        mPersonalContact = new MutableLiveData<>();
        MainApplication.getInstance().getAppComponent().inject(this);

    }

    public ObservableBoolean getShowHideGrid() {
        return showHideGrid;
    }

    /**
     * Only s is read, and the other parameters are unused.
     */
    public void onTextChanged(CharSequence s, int start, int before, int count) {

        Logger.d("tag", "onTextChanged " + s);
        // Non-empty text publishes 116 with false and hides the grid, and it shows the plus flag
        // only when MessageUtils accepts the text as a phone number. Empty text publishes 116 with
        // true, shows the grid and clears the flag.
        if(s.length() > 0 ) {
            EventBus.publish(116, false);

            if(MessageUtils.isValidPhoneNumber(s.toString())) {
                mPlusShow.set(true);
            } else {
                mPlusShow.set(false);
            }
            showHideGrid.set(false);

        } else {

            EventBus.publish(116, true);
            showHideGrid.set(true);
            mPlusShow.set(false);
        }

        // The full current text is published as 117 after the visibility updates, on every call,
        // including when the text is empty.
        EventBus.publish(117, s.toString());
    }
}
