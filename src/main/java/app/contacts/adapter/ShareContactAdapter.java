/*
 * Binds a cursor of phone-number rows to a RecyclerView for choosing contacts to share. Each row
 * becomes a ContactEntry whose selected state comes from a local copy of the SelectedContacts
 * singleton's shared-contact map. That copy must be refreshed through notifySelectedContactList or
 * updateSingletonLocalContactList whenever the singleton changes. While binding, the adapter also
 * reads the previous cursor row to decide whether to show an alphabetical letter header and
 * whether the row is a further number of the same contact. All rows use one view type.
 */
package app.contacts.adapter;

import android.content.Context;
import android.database.Cursor;
import android.provider.ContactsContract;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.evrilor.registration.utils.SimUtils;

import app.contact.model.ContactEntry;
import app.ui.binding.AdapterShareContactItemBinding;
import app.contacts.ContactItemViewModel;
import app.ui.adapter.ItemListAdapter;

import io.evrilor.sms.R;
import io.evrilor.smsapp.ui.base.view.ViewType;
import io.evrilor.smsapp.utils.Logger;
import io.evrilor.smsapp.utils.SelectedContacts;

import java.util.ArrayList;

/**
 * <p>A cursor backed adapter which shows the phone contacts that can be selected for sharing.</p>
 */
public class ShareContactAdapter extends CursorBaseAdapter {

    /**
     * Snapshot of the selected shared contacts. contains() on it compares entries with
     * ContactEntry.equals, so selection depends on how that method matches a freshly built entry.
     */
    private ArrayList<ContactEntry> contactList = new ArrayList<>();

    public ShareContactAdapter(Context context, Cursor cursor) {
        super(context, cursor);
        // Filled once here. Later changes to the singleton are not seen until one of the refresh
        // methods runs.
        contactList.addAll(SelectedContacts.getInstance().getSelectedSharedContacts().values());
    }

    @Override
    public int getItemViewType(int position) {
        // A single view type is used. Letter headers are toggled inside each item rather than
        // added as separate rows.
        return 0;
    }

    @Override
    public int getItemCount() {
        return super.getItemCount();
    }

    /**
     * Refreshes the snapshot, then rebinds only the row at the contact's stored cursor position,
     * passing the contact as payload. Other rows keep their shown selection until they are
     * rebound.
     */
    public void notifySelectedContactList(ContactEntry contact) {
        contactList.clear();
        contactList.addAll(SelectedContacts.getInstance().getSelectedSharedContacts().values());
        notifyItemChanged(contact.getmItemPosition(), contact);
    }

    /**
     * Maps Phone.TYPE values to labels. Any type other than home, mobile or work, including custom
     * types, is shown as "other".
     */
    private String getPhoneContactType(int type, Context context) {
        switch (type) {
            case ContactsContract.CommonDataKinds.Phone.TYPE_HOME:
                return context.getString(R.string.type_home);

            case ContactsContract.CommonDataKinds.Phone.TYPE_MOBILE:
                return context.getString(R.string.type_mobile);

            case ContactsContract.CommonDataKinds.Phone.TYPE_WORK:
                return context.getString(R.string.type_work);

            default:
                return context.getString(R.string.type_other);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        AdapterShareContactItemBinding contactItemBinding = DataBindingUtil.inflate(
                LayoutInflater.from(parent.getContext()),
                R.layout.adapter_share_contact_item,
                parent,
                false);

        return new ContactViewHolder(contactItemBinding);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, Cursor data) {

        String displayName;
        String headerLetter = "#";
        String thumbnailUris;
        String mobileNumber;
        String contactId;
        int phoneNumberType;
        String previousLetter = null;
        String prevContactID = null;
        // The cursor position is saved because the peek below moves the cursor. The restore after
        // it is needed for every read that follows.
        int prevCursorPostion = data.getPosition();
        int currentPosition = data.getPosition();

        // Peek at the previous row to decide whether a new letter header is needed
        if (currentPosition >= 1) {
            // Row 0 has no previous row. previousLetter and prevContactID then stay null, which
            // later forces a header and rules out the multiple-number case.
            if (data.moveToPosition(data.getPosition() - 1)) {

                int columnIndexDisplayName = data.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME);
                displayName = data.getString(columnIndexDisplayName);
                // A null or empty name is grouped under "#", as below.
                if (displayName == null || displayName.isEmpty()) displayName = "#";
                previousLetter = String.valueOf(displayName.charAt(0));
                int columnIndexContactId = data.getColumnIndex(ContactsContract.CommonDataKinds.Phone.CONTACT_ID);
                // String.valueOf on a null id yields the text "null", so a missing previous id
                // becomes a non-null string.
                prevContactID = String.valueOf(data.getString(columnIndexContactId));

                // A previous name starting with anything but an ASCII letter counts as the "#"
                // group, e.g. "9 Lives" gives "#".
                if (!SimUtils.isAsciiLetter(previousLetter.charAt(0))) {
                    previousLetter = "#";
                }
            }
        }
        // Puts the cursor back on the row being bound. Without this, every column read below would
        // take the previous row.
        data.moveToPosition(prevCursorPostion);

        ContactViewHolder userHolder = (ContactViewHolder) holder;
        ContactItemViewModel viewModel = new ContactItemViewModel();

        int columnIndexType = data.getColumnIndex(ContactsContract.CommonDataKinds.Phone.TYPE);
        int columnIndexDisplayName = data.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME);
        int columnIndexNumber = data.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER);
        int columnIndexThumbnailUris = data.getColumnIndex(ContactsContract.CommonDataKinds.Phone.PHOTO_THUMBNAIL_URI);
        int columnIndexContactId = data.getColumnIndex(ContactsContract.CommonDataKinds.Phone.CONTACT_ID);

        displayName = data.getString(columnIndexDisplayName);
        mobileNumber = data.getString(columnIndexNumber);
        thumbnailUris = data.getString(columnIndexThumbnailUris);
        contactId = data.getString(columnIndexContactId);
        phoneNumberType = data.getInt(columnIndexType);
        viewModel.mContactType.set(getPhoneContactType(phoneNumberType, userHolder.itemView.getContext()));
        Logger.d("CONTACTID", "---------------  Contact  = " + displayName + " , Contact Number = " + mobileNumber + "   , ContactID =  ------------" + contactId);


        ContactEntry contactEntryObj = new ContactEntry();
        contactEntryObj.setmContactName(displayName);
        contactEntryObj.setmContactPhoneNumber(mobileNumber);
        contactEntryObj.setmContactThumbNail(thumbnailUris);
        // The cursor position is stored on the entry. notifySelectedContactList later uses it to
        // rebind this exact row.
        contactEntryObj.setmItemPosition(data.getPosition());
        contactEntryObj.setViewType(ViewType.ITEM);
        contactEntryObj.setContactID(contactId);

        // Letter names. With previous "anna" and current "Bob", "a" and "B" differ, so a B header
        // is shown. With previous "anna" and current "Alex", the letters match ignoring case, so
        // the header is hidden and the previous letter is kept.
        if (displayName != null && !displayName.isEmpty() && SimUtils.isAsciiLetter(displayName.charAt(0))) {
            if (previousLetter == null) {
                headerLetter = String.valueOf(displayName.charAt(0));
                viewModel.headerLayoutVisibility.set(true);
            } else {
                headerLetter = String.valueOf(displayName.charAt(0));
                if (!previousLetter.equalsIgnoreCase(headerLetter)) {
                    viewModel.headerLayoutVisibility.set(true);
                } else {
                    headerLetter = previousLetter;
                    viewModel.headerLayoutVisibility.set(false);
                }
            }
        } else {

            // Null, empty or non-letter names fall under "#". A header is shown unless the
            // previous row was also in the "#" group.
            if (previousLetter == null) {
                viewModel.headerLayoutVisibility.set(true);
            } else if (!previousLetter.equalsIgnoreCase("#")) {
                viewModel.headerLayoutVisibility.set(true);

            } else {
                headerLetter = previousLetter;
                viewModel.headerLayoutVisibility.set(false);
            }
        }

        // Upper-casing makes a lowercase first letter such as "a" display as "A".
        viewModel.contactHeaderLetter.set(headerLetter.toUpperCase());


        // Selection is taken only from the snapshot, so a row rebinds as selected exactly when an
        // equal entry is in the selected map.
        if (contactList.contains(contactEntryObj)) {
            viewModel.isIconSelected.set(true);
            contactEntryObj.setSelected(true);
        } else {
            viewModel.isIconSelected.set(false);
            contactEntryObj.setSelected(false);
        }

        // A name equal to the number, ignoring case, sets the same flag as an empty display name.
        // If either value is null, the flag keeps whatever an earlier bind set on this binding.
        if (contactEntryObj.getContactName() != null && contactEntryObj.getContactPhoneNumber() != null) {
            if (contactEntryObj.getContactName().equalsIgnoreCase(contactEntryObj.getContactPhoneNumber()))
                ((AdapterShareContactItemBinding) userHolder.getBinding()).setIsDisplayNameEmpty(true);
            else
                ((AdapterShareContactItemBinding) userHolder.getBinding()).setIsDisplayNameEmpty(false);
        }

        // Consecutive rows with the same CONTACT_ID are further numbers of one contact. For the
        // first row prevContactID is null, so this test is false. A further number hides the
        // name; other rows keep the display-name flag set just above.
        if (contactEntryObj.getContactID().equalsIgnoreCase(prevContactID)) {
            // Marks the row as a further number of the previous contact.
            viewModel.isMultiple.set(true);
            ((AdapterShareContactItemBinding) userHolder.getBinding()).setIsDisplayNameEmpty(true);
        } else {
            viewModel.isMultiple.set(false);
        }

        ((AdapterShareContactItemBinding) userHolder.getBinding()).setContactItem(contactEntryObj);
        ((AdapterShareContactItemBinding) userHolder.getBinding()).setContactViewModel(viewModel);
        ((AdapterShareContactItemBinding) userHolder.getBinding()).outerContainer.setTag(contactEntryObj);

    }

    @Override
    public void updateCursor(Cursor cursor) {
        // A new cursor replaces the old one through swapCursor.
        swapCursor(cursor);
    }

    /**
     * Holder around the item binding. It uses ItemListAdapter's binding holder so onBindViewHolder
     * can reach the binding through getBinding.
     */
    public class ContactViewHolder extends ItemListAdapter.BindingViewHolder {

        public ContactViewHolder(final AdapterShareContactItemBinding binding) {
            super(binding);
            // The selected-icon layout is hidden once, when the holder is created, before any
            // bind.
            binding.iconSelectedRelLyt.setVisibility(View.GONE);
        }

    }

    /**
     * Refreshes the snapshot without notifying the list. Rows show the new state only once they
     * are rebound.
     */
    public void updateSingletonLocalContactList() {
        contactList.clear();
        contactList.addAll(SelectedContacts.getInstance().getSelectedSharedContacts().values());
    }
}
