/*
 * Turns a delete click into event 118 on the event bus, carrying the contact. A null contact is
 * ignored, and construction asks the app component to inject this instance.
 */
package app.contacts;

import android.view.View;

import app.contact.model.ContactEntry;
import app.event.bus.EventBus;

import io.evrilor.smsapp.app.MainApplication;
import io.evrilor.smsapp.utils.Logger;

public class ContactDeleteHandler {


    public ContactDeleteHandler() {
        MainApplication.getInstance().getAppComponent().inject(this);
    }

    public void onDeleteClick(View view, ContactEntry contact){

        if (contact != null) {
            Logger.d("Delete","--- Contact Deleted --------");
            EventBus.publish(118, contact);
        }
    }
}
