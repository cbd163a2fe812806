/*
 * Builds a contact entry from an sms or smsto intent. The number comes from the intent's data URI,
 * and its display name is looked up in the system contacts provider. A match gives the entry that
 * name, the number and the item view type, while no match gives the number as the name. Any other
 * scheme, or a number that is empty or a single space, returns null.
 */
package app.contacts;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;

import app.contact.model.ContactEntry;

import io.evrilor.smsapp.ui.base.view.ViewType;
import io.evrilor.smsapp.utils.Logger;

public class ContactIntentParser {

    /**
     * Create a new {@link ContactEntry} for the specified received contact intent.
     * @param intent the intent from which the name and number is parsed.
     */
    public ContactEntry getIntentContact(Intent intent, Context context) {
        ContactEntry item = null;
        // The intent must carry a data URI, since its scheme is read without a null check.
        String intentUriScheme = intent.getData().getScheme();
        String phoneNumber = null;

        if ("smsto".equals(intentUriScheme) || "sms".equals(intentUriScheme)) {
            // parse phone number only if given intent is for sms.
            phoneNumber = intent.getData().getSchemeSpecificPart();

        }
        if (phoneNumber != null && !phoneNumber.equals("") && !phoneNumber.equals(" ")) {
            // URI-encoding keeps characters such as '+' or spaces inside the single filter path
            // segment.
            Uri phoneUri = Uri.withAppendedPath(
                    ContactsContract.PhoneLookup.CONTENT_FILTER_URI,
                    Uri.encode(phoneNumber));
            String[]
                    projection =
                    new String[]{ContactsContract.Contacts.DISPLAY_NAME};
            Cursor contactCursor = null;
            try {
                contactCursor = context.getContentResolver().query(
                        phoneUri,
                        projection,
                        null,
                        null,
                        null
                );
            } catch (Exception e) {
                // A query that throws logs the trace and returns null, so the number-only fallback
                // below is skipped.
                Logger.printStackTrace(e);
                return null;
            }
            if(contactCursor != null) {
                if (contactCursor.moveToFirst()) {
                    item = new ContactEntry();
                    // Only the first matching row is used, and column 0 is DISPLAY_NAME, the sole
                    // projected column.
                    item.setmContactName(contactCursor.getString(0));
                    item.setmContactPhoneNumber(phoneNumber);
                    item.setViewType(ViewType.ITEM);
                }
                contactCursor.close();
            }
            if (item == null) {

                item = new ContactEntry();
                item.setmContactName(phoneNumber);
                item.setmContactPhoneNumber(phoneNumber);
            }
        }
        return item;
    }
}
