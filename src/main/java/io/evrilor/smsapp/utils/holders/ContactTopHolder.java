/*
 * Mutable pair that carries a list of contact entries and an Android Cursor as one value.
 */
package io.evrilor.smsapp.utils.holders;

import android.database.Cursor;

import app.contact.model.ContactEntry;

import java.util.List;

public class ContactTopHolder {
    private List<ContactEntry> contactTopList;
    /**
     * Stored as given; nothing here closes it, so whoever calls getCursor owns closing it.
     */
    private Cursor cursor;

    public List<ContactEntry> getContactTopList() {
        return contactTopList;
    }

    public Cursor getCursor() {
        return cursor;
    }

    public void setContactTopList(List<ContactEntry> contactTopList) {
        this.contactTopList = contactTopList;
    }

    public void setCursor(Cursor cursor) {
        this.cursor = cursor;
    }
}
