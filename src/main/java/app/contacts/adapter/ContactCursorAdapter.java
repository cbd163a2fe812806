/*
 * Binds rows of a phone-contacts cursor to data-bound list items, giving each row a section header
 * letter and a selection mark. The adapter keeps a local snapshot of the entries held by the
 * SelectedContacts singleton. The constructor, notifySelectedContactList and
 * updateSingletonLocalContactList refill that snapshot, and onBindViewHolder checks each freshly
 * built entry against it. The snapshot is not refreshed on its own, so code that changes the
 * singleton must call one of the refill methods before rows rebind, or the marks go stale. Header
 * letters are worked out by stepping the shared cursor back one row and then returning it to the
 * row being bound.
 */
package app.contacts.adapter;

import android.content.Context;
import android.database.Cursor;
import android.provider.ContactsContract;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import app.contact.model.ContactEntry;
import app.contacts.ContactItemViewModel;
import app.ui.adapter.ItemListAdapter;
import app.ui.binding.ContactRecyclerItemBinding;

import io.evrilor.sms.R;

import io.evrilor.smsapp.ui.base.view.ViewType;
import io.evrilor.smsapp.utils.SelectedContacts;
import io.evrilor.smsapp.utils.SmsAppUtils;

import java.util.ArrayList;

public class ContactCursorAdapter extends CursorBaseAdapter {

    /**
     * Snapshot of the selected contacts. Membership checks on it rely on ContactEntry equality,
     * because each bind builds a new entry rather than reusing a stored one.
     */
    private ArrayList<ContactEntry> contactList;

    public ContactCursorAdapter(Context context, Cursor currentCursor) {
        super(context, currentCursor);
        contactList = new ArrayList<>();
        contactList.addAll(SelectedContacts.getInstance().getSelectedContacts().values());
    }

    @Override
    public int getItemViewType(int position) {
        // Every row reports view type 0, so onCreateViewHolder inflates the same layout for any
        // row.
        return 0;
    }

    @Override
    public int getItemCount() {
        return super.getItemCount();
    }

    /**
     * Refreshes the snapshot, then redraws only the row at the entry's stored item position,
     * passing the entry as the change payload. That position is the cursor position recorded when
     * the row was last bound.
     */
    public void notifySelectedContactList(ContactEntry contactEntry) {
        contactList.clear();
        contactList.addAll(SelectedContacts.getInstance().getSelectedContacts().values());
        notifyItemChanged(contactEntry.getmItemPosition(), contactEntry);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, Cursor cursor) {

        // Stays null when the row is first (position 0) or the move back fails; the header logic
        // below treats null as "always show a header".
        String previousContactName = null;
        int currentPos = cursor.getPosition();

        if (currentPos >= 1) {
            if (cursor.moveToPosition(cursor.getPosition() - 1)) {
                String previousString = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME));
                // A blank previous name falls into the "#" group. For a previous name "bob" the
                // letter is "b".
                if (previousString == null || previousString.isEmpty()) previousString = "#";
                previousContactName = String.valueOf(previousString.charAt(0));
                if (!SmsAppUtils.isEnglishLetterOrDigit(previousContactName.charAt(0)))
                    previousContactName = "#";
            }
        }
        // Puts the cursor back on the row being bound; without this, every read below would take
        // the previous row's values.
        cursor.moveToPosition(currentPos);
        ContactViewHolder contactViewHolder = (ContactViewHolder) holder;
        ContactItemViewModel contactViewModel = new ContactItemViewModel();
        int nameColumn = cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME);
        int numberColumn = cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DATA1);
        int thumbnailColumn = cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.PHOTO_THUMBNAIL_URI);

        String contactName = cursor.getString(nameColumn);
        String contactPhone = cursor.getString(numberColumn);
        String thumbNailUri = cursor.getString(thumbnailColumn);
        ContactEntry contactEntry = new ContactEntry();
        contactEntry.setmContactName(contactName);
        contactEntry.setmContactPhoneNumber(contactPhone);
        contactEntry.setmContactThumbNail(thumbNailUri);
        // Recorded so that notifySelectedContactList can later redraw this exact row.
        contactEntry.setmItemPosition(cursor.getPosition());
        contactEntry.setViewType(ViewType.ITEM);

        // Header used for names that are null, empty, or whose first character fails the English
        // letter-or-digit check.
        String currentContactName = "#";

        // A header letter is shown only when it differs from the previous row's
        if (contactName != null && !contactName.isEmpty() && SmsAppUtils.isEnglishLetterOrDigit(contactName.charAt(0))) {
            if (previousContactName == null) {
                currentContactName = String.valueOf(contactName.charAt(0));
                contactViewModel.headerLayoutVisibility.set(true);
            } else {
                currentContactName = String.valueOf(contactName.charAt(0));
                // Compared case-insensitively: a previous "a" and a current "Adam" hide the header
                // and keep "a", which is uppercased to "A" below. A current "Bob" shows the header
                // "B".
                if (!previousContactName.equalsIgnoreCase(currentContactName)) {
                    contactViewModel.headerLayoutVisibility.set(true);
                } else {
                    contactViewModel.headerLayoutVisibility.set(false);
                    currentContactName = previousContactName;
                }
            }
        } else {
            // A name in the "#" group shows a header unless the previous row was also in the "#"
            // group, so consecutive symbol-led names share one "#" header.
            if (previousContactName == null) {
                contactViewModel.headerLayoutVisibility.set(true);
            } else if (!previousContactName.equalsIgnoreCase("#")) {
                contactViewModel.headerLayoutVisibility.set(true);
            } else {
                contactViewModel.headerLayoutVisibility.set(false);
                currentContactName = previousContactName;
            }
        }

        contactViewModel.contactHeaderLetter.set(currentContactName.toUpperCase());

        // Selection comes from the snapshot, not the cursor. The flag is also written onto the new
        // entry, so the item binding and the container tag carry it.
        if (contactList.contains(contactEntry)) {
            contactViewModel.isIconSelected.set(true);
            contactEntry.setSelected(true);
        } else {
            contactViewModel.isIconSelected.set(false);
            contactEntry.setSelected(false);
        }
        // A name equal to the number, ignoring case, is treated as having no display name. If
        // either value is null, the flag is cleared on this bind.
        if (contactEntry.getContactName() != null && contactEntry.getContactPhoneNumber() != null) {
            if (contactEntry.getContactName().equalsIgnoreCase(contactEntry.getContactPhoneNumber())) {
                ((ContactRecyclerItemBinding) contactViewHolder.getBinding()).setIsDisplayNameEmpty(true);
            } else {
                ((ContactRecyclerItemBinding) contactViewHolder.getBinding()).setIsDisplayNameEmpty(false);
            }
        } else {
            ((ContactRecyclerItemBinding) contactViewHolder.getBinding()).setIsDisplayNameEmpty(false);
        }
        ((ContactRecyclerItemBinding) contactViewHolder.getBinding()).setContactItem(contactEntry);
        ((ContactRecyclerItemBinding) contactViewHolder.getBinding()).setContactViewModel(contactViewModel);
        ((ContactRecyclerItemBinding) contactViewHolder.getBinding()).outerContainer.setTag(contactEntry);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        ContactRecyclerItemBinding contactRecyclerItemBinding = DataBindingUtil.inflate(inflater, R.layout.contact_recycler_item, parent, false);
        return new ContactViewHolder(contactRecyclerItemBinding);
    }

    @Override
    public void updateCursor(Cursor cursor) {
        // Replacing the cursor goes through the base swapCursor; the selection snapshot is left as
        // it is.
        swapCursor(cursor);
    }

    /**
     * Refreshes the snapshot without notifying, so visible rows keep their old marks until they
     * are next bound.
     */
    public void updateSingletonLocalContactList() {
        contactList.clear();
        contactList.addAll(SelectedContacts.getInstance().getSelectedContacts().values());
    }

    public class ContactViewHolder extends ItemListAdapter.BindingViewHolder {

        public ContactViewHolder(final ContactRecyclerItemBinding contactRecyclerItemBinding) {
            super(contactRecyclerItemBinding);
            // The selected icon starts hidden when the holder is created; onBindViewHolder never
            // sets its visibility directly.
            contactRecyclerItemBinding.iconSelectedRelLyt.setVisibility(View.GONE);
        }
    }
}
