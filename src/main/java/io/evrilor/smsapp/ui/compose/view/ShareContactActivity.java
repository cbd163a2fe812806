/*
 * Shows a phone-contacts list from the contacts provider in a RecyclerView and lets the user pick
 * several entries. Picked entries are kept in the SelectedContacts shared selection. A search
 * event re-queries by name or number and swaps the adapter's cursor; an empty query restores the
 * full list. A selection event refreshes the adapter and the toolbar count. Pressing the fab
 * builds one text block from the selection, publishes it on event 128 and leaves through
 * onBackPressed, which clears the shared selection.
 */
package io.evrilor.smsapp.ui.compose.view;

import android.database.Cursor;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.text.TextUtils;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evrilor.registration.utils.AppLogger;

import app.ui.binding.ShareContactActivityBinding;
import app.share.model.ShareContact;
import app.contacts.adapter.ShareContactAdapter;
import app.contacts.ShareViewModel;
import app.event.bus.EventBus;

import io.evrilor.sms.R;
import io.evrilor.smsapp.app.MainApplication;
import io.evrilor.smsapp.ui.base.common.ViewClickListener;
import io.evrilor.smsapp.ui.base.view.BaseActivity;
import io.evrilor.smsapp.utils.Logger;
import io.evrilor.smsapp.utils.SelectedContacts;
import app.contact.model.ContactEntry;

import java.util.Map;

public class ShareContactActivity extends BaseActivity implements ViewClickListener {

    private static final String TAG = "SHARECONTACTACTIVITY";

    /**
     * Column set shared by the full-list query in onStart and the search query.
     */
    String[] projection = {ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME, ContactsContract.CommonDataKinds.Phone.NUMBER, ContactsContract.CommonDataKinds.Phone.NORMALIZED_NUMBER,
            ContactsContract.CommonDataKinds.Phone.PHOTO_THUMBNAIL_URI, ContactsContract.CommonDataKinds.Phone.CONTACT_ID,
            ContactsContract.CommonDataKinds.Phone.NUMBER, ContactsContract.CommonDataKinds.Phone.TYPE};

    /**
     * Cursor over the whole list. It is kept so an empty search can restore it, replaced in
     * onStart and closed in onDestroy.
     */
    Cursor mCursor = null;

    private RecyclerView mShareContactRecycler;
    private ShareViewModel shareContactViewModel;
    private ShareContactAdapter mAdapter;
    private ShareContactActivityBinding mShareBinding;

    /**
     * Entries appear in the map's iteration order. With more than one entry each is followed by a
     * blank line, and the final trim drops the trailing one: two contacts give "A\n\nB".
     */
    private String constructShareContact() {
        StringBuilder shareContact = new StringBuilder();
        Map<String, ContactEntry> selectedContacts = SelectedContacts.getInstance().getSelectedSharedContacts();
        for (Map.Entry<String, ContactEntry> selectedContactMap : selectedContacts.entrySet()) {
            ContactEntry selectedContact = selectedContactMap.getValue();
            if (selectedContact != null) {
                shareContact.append(getString(R.string.share_format, selectedContact.getContactName().trim(), selectedContact.getContactPhoneNumber().trim()));
                if (selectedContacts.size() > 1) {
                    shareContact.append("\n\n");
                }
            }
        }

        return shareContact.toString().trim();
    }

    private void notifyAdapter(ContactEntry selectedContact) {
        mAdapter.updateSingletonLocalContactList();
    }

    private void observeContactSearchFilterEvent() {
        EventBus.subscribe(117, this, new Observer<Object>() {
            @Override
            public void onChanged(@androidx.annotation.Nullable Object object) {
                String contactSearchQuery = (String) object;
                // Events arriving before onStart has built the adapter are ignored.
                if (mAdapter != null) {
                    if (!TextUtils.isEmpty(contactSearchQuery)) {
                        Cursor mc = null;
                        try {
                            // The query is wrapped in % and matched against both name and number.
                            // For "an", any name or number containing "an" matches, sorted by name
                            // ignoring case.
                            String queryStr = "%" + contactSearchQuery + "%";
                            String[] mSelectionClause = {queryStr, queryStr};
                            String mSelArgs = ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME + " LIKE ? OR " + ContactsContract.CommonDataKinds.Phone.NUMBER + " LIKE ?";
                            mc = getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, projection, mSelArgs, mSelectionClause, ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME + " COLLATE NOCASE ASC");

                        } catch (SecurityException ex) {
                            AppLogger.logException(ex);
                        }
                        // When the query throws SecurityException, mc stays null and the adapter
                        // is given null.
                        mAdapter.updateCursor(mc);
                    } else {
                        // An empty query hands back the retained full-list cursor.
                        mAdapter.updateCursor(mCursor);
                    }
                }

            }
        });
    }


    private void observeDataChange() {
        observeNotifyAdapterEvent();
        observeContactSearchFilterEvent();
    }

    private void observeNotifyAdapterEvent() {
        EventBus.subscribe(121, this, new Observer<Object>() {
            @Override
            public void onChanged(@androidx.annotation.Nullable Object object) {
                // A null payload neither refreshes the list nor changes the title.
                ContactEntry contactEntry = (ContactEntry) object;
                if (contactEntry != null) {
                    notifyAdapter(contactEntry);
                    updateToolBarTitle();
                }
            }
        });
    }

    private void setToolBar() {
        setSupportActionBar(mShareBinding.toolbarLayout.commonToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setToolBarTitle(getString(R.string.choose_contacts));
    }

    private void setToolBarTitle(String title) {
        getSupportActionBar().setTitle(title);
    }


    /**
     * A non-empty selection shows the done button and a title with the count; an empty one hides
     * it and restores the default title.
     */
    private void updateToolBarTitle() {
        if (SelectedContacts.getInstance().getSelectedSharedContacts() != null) {
            int selectedCount = SelectedContacts.getInstance().getSelectedSharedContacts().values().size();
            if (selectedCount > 0) {
                shareContactViewModel.showShareDoneButton.set(true);
                setToolBarTitle(getString(R.string.share_selected, selectedCount));
            } else {
                shareContactViewModel.showShareDoneButton.set(false);
                setToolBarTitle(getString(R.string.choose_contacts));
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Clears the shared selection on every exit, including the one after the fab publishes.
        SelectedContacts.getInstance().removeSelectedSharedContacts();
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MainApplication.getInstance().getAppComponent().inject(ShareContactActivity.this);
        mShareBinding = DataBindingUtil.setContentView(this, R.layout.layout_share_contact_activity);
        shareContactViewModel = new ShareViewModel(MainApplication.getInstance());
        mShareBinding.setShareContactViewModel(shareContactViewModel);
        mShareBinding.setHandlers(ShareContactActivity.this);
        observeDataChange();
        // Only the view reference is captured here; the adapter is attached in onStart.
        mShareContactRecycler = mShareBinding.shareRecycler;
        setToolBar();
    }

    @Override
    protected void onDestroy() {
        if (mCursor != null) {
            mCursor.close();
        }
        super.onDestroy();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Each start queries the contacts again and builds a new adapter over the result.
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(ShareContactActivity.this);
        Cursor oldCursor = mCursor;
        try {
            mCursor = getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, projection, null, null, ContactsContract.CommonDataKinds.Phone.SORT_KEY_PRIMARY + " ASC");
        } catch (SecurityException ex) {
            Logger.printStackTrace(ex);
        }
        mAdapter = new ShareContactAdapter(ShareContactActivity.this, mCursor);
        mShareContactRecycler.setLayoutManager(mLayoutManager);
        mShareContactRecycler.setAdapter(mAdapter);
        // The old cursor is closed only after the new adapter replaces the one using it, and only
        // when a different cursor was obtained.
        if (oldCursor != null && oldCursor != mCursor) {
            oldCursor.close();
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return super.onSupportNavigateUp();
    }

    @Override
    public void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.fab:
                // The text is built before onBackPressed, which clears the selection it reads.
                String shareContact = constructShareContact();
                EventBus.publish(128, new ShareContact(shareContact));
                onBackPressed();
                break;
        }


    }


}
