/*
 * Backs one row of a contact picker. A click toggles the tapped contact in the shared
 * SelectedContacts singleton, mirrors that state in the contact and the row's icon flag, and
 * publishes events on the event bus. There are two selection sets, one for the main list and one
 * for sharing. The header and sender-profile observables are not written in this class.
 */
package app.contacts;

import android.view.View;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

import app.contact.model.ContactEntry;
import app.event.bus.EventBus;
import app.mask.SenderProfile;

import io.evrilor.smsapp.app.MainApplication;
import io.evrilor.smsapp.utils.Logger;
import io.evrilor.smsapp.utils.SelectedContacts;

public class ContactItemViewModel {

    private static final String TAG = "CONTACTVIEWMODEL";
    public ObservableBoolean isIconSelected = new ObservableBoolean(false);
    public ObservableBoolean headerLayoutVisibility = new ObservableBoolean(false);
    public ObservableField<String> contactHeaderLetter = new ObservableField<>();

    public ObservableBoolean isMultiple = new ObservableBoolean();
    public ObservableField<String> mContactType = new ObservableField<>();
    public ObservableField<SenderProfile> maskDetailsObservableField = new ObservableField<>();

    public ContactItemViewModel() {
        MainApplication.getInstance().getAppComponent().inject(this);
    }

    public void onItemClick(View view, int position){
        // The row view's tag must hold the ContactEntry it shows, and a null or untagged view is
        // ignored.
        if (view != null && view.getTag() != null) {
            ContactEntry contact = (ContactEntry)view.getTag();
            Logger.d(TAG,"-- Contact Clicked -------- "+contact.getContactName());

            // The size before the toggle lets the code below tell the first selection from later
            // ones.
            int count = SelectedContacts.getInstance().getSelectedContacts().size();
            if (!contact.isSelected()) {
                SelectedContacts.getInstance().addContact(contact);
                contact.setSelected(true);
                isIconSelected.set(true);
            } else {
                SelectedContacts.getInstance().removeSelectedContact(contact);
                contact.setSelected(false);
                isIconSelected.set(false);
            }
            // The click position is stored on the contact before event 121 carries it.
            contact.setClickedFrom(position);
            EventBus.publish(121, contact);

            // Going from zero to one selected contact publishes 113 with the contact. Every other
            // click publishes 120, for example selecting a second contact (count 1, size 2) or
            // removing the only one (count 1, size 0).
            if (SelectedContacts.getInstance().getSelectedContacts().size() == 1 && count == 0){
                EventBus.publish(113, contact);
            }else{
                EventBus.publish(120, "");
            }

            // Emptying the selection also publishes 114, after 120 has already gone out.
            if (SelectedContacts.getInstance().getSelectedContacts().size() == 0) {
                EventBus.publish(114, "");
            }
        }
    }

    /**
     * The share variant toggles the contact in the shared-contacts set and publishes only 121,
     * with no position and no first or last selection events.
     */
    public void onShareItemClick(View view){
        if (view != null && view.getTag() != null) {
            ContactEntry contact = (ContactEntry) view.getTag();
            Logger.d(TAG, "-- Contact Clicked -------- " + contact.getContactName());

            int count = SelectedContacts.getInstance().getSelectedSharedContacts().size();
            if (!contact.isSelected()) {
                SelectedContacts.getInstance().addShareContact(contact);
                contact.setSelected(true);
                isIconSelected.set(true);
            } else {
                SelectedContacts.getInstance().removeSelectedSharedContact(contact);
                contact.setSelected(false);
                isIconSelected.set(false);
            }

            EventBus.publish(121, contact);
        }
    }
}
