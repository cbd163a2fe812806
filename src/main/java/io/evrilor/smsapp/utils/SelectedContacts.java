/*
 * A process-wide holder for two independent contact selections, one general and one for sharing,
 * each a LinkedHashMap keyed by phone number. The add and get methods create the maps lazily. The
 * getters return the live maps, so a change made through one caller is seen by every other user of
 * the singleton.
 */
package io.evrilor.smsapp.utils;

import java.util.LinkedHashMap;
import java.util.Map;

import app.contact.model.ContactEntry;

public class SelectedContacts {
    private static SelectedContacts INSTANCE = null;
    private Map<String, ContactEntry> mSelectedContactList;
    private Map<String, ContactEntry> mShareSelectedContactList;
    // Private constructor prevents instantiation from other classes
    private SelectedContacts() {
    }

    /**
     * Creates the single instance on the first call and returns that same one afterwards.
     */
    public static SelectedContacts getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new SelectedContacts();
        }
        return INSTANCE;
    }

    public void addContact(ContactEntry contactEntry) {
        if (mSelectedContactList == null) {
            mSelectedContactList = new LinkedHashMap<>();
        }
        // Keying by phone number means a second entry with the same number replaces the first,
        // while the key keeps its original place in insertion order.
        mSelectedContactList.put(contactEntry.getContactPhoneNumber(), contactEntry);
    }

    public void addShareContact(ContactEntry contact) {
        if (mShareSelectedContactList == null) {
            mShareSelectedContactList = new LinkedHashMap<>();
        }
        mShareSelectedContactList.put(contact.getContactPhoneNumber(), contact);
    }
    public Map<String, ContactEntry> getSelectedContacts() {
        if (mSelectedContactList == null) {
            mSelectedContactList = new LinkedHashMap<>();
        }
        return mSelectedContactList;
    }

    public Map<String, ContactEntry> getSelectedSharedContacts() {
        if (mShareSelectedContactList == null) {
            mShareSelectedContactList = new LinkedHashMap<>();
        }
        return mShareSelectedContactList;
    }

    public void removeSelectedContact(ContactEntry contactEntry) {
        // Removal does nothing when the map was never created or is empty.
        if (mSelectedContactList != null && mSelectedContactList.size() > 0){
            mSelectedContactList.remove(contactEntry.getContactPhoneNumber());
        }

    }

    /**
     * Clears the entries but keeps the map, so a map already returned by getSelectedContacts stays
     * valid and is now empty.
     */
    public void removeSelectedContacts() {
        if(mSelectedContactList != null) {
            mSelectedContactList.clear();
        }
    }

    public void removeSelectedSharedContact(ContactEntry contactEntry) {
        if (mShareSelectedContactList != null && mShareSelectedContactList.size() > 0){
            mShareSelectedContactList.remove(contactEntry.getContactPhoneNumber());
        }

    }
    public void removeSelectedSharedContacts() {
        if(mShareSelectedContactList != null) {
            mShareSelectedContactList.clear();
        }
    }
}
