/*
 * Displays the device's phone contacts in a vertical list and the most frequent contacts in a
 * grid, with a horizontal strip of chips above them for the recipients held in the
 * SelectedContacts singleton. onCreateView binds the views and subscribes to integer-keyed
 * EventBus events. onActivityCreated then starts ContactFetchTask, which loads the contacts cursor
 * and the top contacts off the main thread and passes both back through a listener that installs
 * the two adapters. Search, chip removal, strip refresh, scroll mode and adapter refresh all
 * arrive as events, and the fragment publishes its own events when the selection empties, when the
 * first number is typed in, or when the navigate menu item is tapped. Typed numbers are added
 * through the IME action or the plus image, and DEL on an empty field drops the last chip.
 */
package io.evrilor.smsapp.ui.compose.view;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Rect;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.text.InputType;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.evrilor.registration.utils.AppLogger;

import app.ui.binding.ContactFragBinding;
import app.contact.model.ContactEntry;
import app.event.bus.EventBus;
import app.messaging.MessageUtils;
import app.conversation.ConversationRepository;
import app.sms.data.SmsService;
import app.contacts.adapter.ContactCursorAdapter;
import app.contacts.adapter.GridContactAdapter;
import app.contacts.ContactListViewModel;
import io.evrilor.sms.R;
import io.evrilor.smsapp.app.MainApplication;
import io.evrilor.smsapp.database.entities.ContactEntity;
import io.evrilor.smsapp.ui.base.common.ViewClickListener;
import io.evrilor.smsapp.ui.base.view.ViewType;
import io.evrilor.smsapp.utils.DialogUtils;
import io.evrilor.smsapp.utils.Logger;
import io.evrilor.smsapp.utils.SelectedContacts;
import io.evrilor.smsapp.utils.SmsAppUtils;
import io.evrilor.smsapp.utils.holders.ContactTopHolder;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Receives clicks from the layout through the binding handlers, which onCreateView sets to this
 * fragment.
 */
public class ConversationContactFragment extends Fragment implements ViewClickListener {
    private static final String TAG = "CONVERSATIONCONTACTFRAGMENT";
    private ContactCursorAdapter mAdapter;
    private ArrayList<ContactEntry> mTopContactsList;
    private GridContactAdapter mGridAdapter;
    /**
     * Used by both the full contacts load and the search query, so the cursor adapter gets the
     * same columns either way.
     */
    String[] projection = new String[]{ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
            ContactsContract.CommonDataKinds.Phone.NUMBER,
            ContactsContract.CommonDataKinds.Phone.NORMALIZED_NUMBER,
            ContactsContract.CommonDataKinds.Phone.PHOTO_THUMBNAIL_URI,
            ContactsContract.CommonDataKinds.Phone.CONTACT_ID,
            ContactsContract.CommonDataKinds.Phone.NUMBER
    };
    /**
     * Column count for the top-contacts GridLayoutManager.
     */
    private static final int CONTACT_GRID_COUNT = 3;
    /**
     * The unfiltered contacts cursor from ContactFetchTask. It is kept so that clearing the search
     * can restore it, and it is closed in onDestroyView.
     */
    Cursor mCursor = null;
    private RecyclerView mRecyclerGrid;
    private ContactFragBinding mBinding;
    private Menu mMenu;
    private RecyclerView mRecyclerView;
    private LinearLayout mContainerLinearLyt;
    private EditText mEditText;
    /**
     * Written by the global layout listener on every layout pass and read by showSoftKeyboard to
     * decide whether to toggle the keyboard.
     */
    private boolean isKeyboardVisible;
    private HorizontalScrollView mHorizontalScrollView;
    private ContactListViewModel mViewModel;

    /**
     * Rebuilds the chip strip from scratch out of the current selection map. Chips therefore
     * follow the map's value iteration order, and calling this more often only redraws. Any text
     * being typed is cleared.
     */
    public void addContactToContainer() {
        if (mEditText.getText().length() > 0) {
            mEditText.setText("");
        }

        // Dropping every child first keeps repeated calls from stacking duplicate chips.
        mContainerLinearLyt.removeAllViews();
        // Copies the map's values into a list so the loop indexes a fixed snapshot.
        List<ContactEntry> results = new ArrayList<>(SelectedContacts.getInstance().getSelectedContacts().values());
        View v;
        if (results.size() > 0) {
            handleNavigation(true);
            for (int i = 0; i < results.size(); i++) {
                ContactEntry contactEntry = results.get(i);
                if (contactEntry != null) {
                    // Both branches build the same view. TextUtils.isEmpty treats null as empty,
                    // so together they make a chip for every entry with a non-empty phone number
                    // and skip the rest.
                    if (contactEntry.getContactName() != null && !TextUtils.isEmpty(contactEntry.getContactPhoneNumber())) {
                        v = SmsAppUtils.createContactTextView(contactEntry, getActivity(), mContainerLinearLyt);
                    } else if (contactEntry.getContactPhoneNumber() != null && !TextUtils.isEmpty(contactEntry.getContactPhoneNumber())) {
                        v = SmsAppUtils.createContactTextView(contactEntry, getActivity(), mContainerLinearLyt);
                    } else {
                        v = null;
                    }
                    if (v != null) {
                        mContainerLinearLyt.addView(v);
                    }
                }
            }
        } else {
            // When the selection is empty, the event is published and the navigate item is hidden.
            // When there is at least one entry, the item is shown by the branch above.
            if (SelectedContacts.getInstance().getSelectedContacts().size() == 0) {
                EventBus.publish(114, "");
                handleNavigation(false);
            }
        }
    }

    /**
     * Turns the typed text into a selected recipient if MessageUtils accepts it as a phone number,
     * using the text as both name and number. Rejected text stays in the field unchanged.
     */
    private void addmanuallyEnteredContact() {
        String enteredText = mEditText.getText().toString();
        //Add to container
        if (MessageUtils.isValidPhoneNumber(enteredText)) {
            ContactEntry contactEntry = new ContactEntry();
            contactEntry.setmContactName(enteredText);
            contactEntry.setmContactPhoneNumber(enteredText);
            contactEntry.setViewType(ViewType.ITEM);
            Logger.d(TAG, "-- Contact Clicked -------- " + contactEntry.getContactName());
            contactEntry.setFromPlus(true);
            SelectedContacts.getInstance().addContact(contactEntry);
            // Rebuilding the strip also empties the edit text, so a successful add clears the
            // field.
            addContactToContainer();
            // Publishes only when this entry made the selection size exactly one, that is, when it
            // is the first recipient.
            if (SelectedContacts.getInstance().getSelectedContacts().size() == 1)
                EventBus.publish(113, contactEntry);
        }
    }

    /**
     * Removes the entry that comes last in the selected map's iteration order, looking it up by
     * its phone number as the key. Runs on a DEL key-down from the edit text while the
     * text is empty; an empty selection does nothing.
     */
    private void deleteContact() {
        Map<String, ContactEntry> selectedContactMap = SelectedContacts.getInstance().getSelectedContacts();
        ContactEntry contactEntry = null;

        if (selectedContactMap.size() > 0) {
            // Each pass overwrites contactEntry, so after the loop it holds the last value in
            // iteration order.
            for (Map.Entry<String, ContactEntry> entry : selectedContactMap.entrySet()) {
                contactEntry = entry.getValue();
            }
            if (contactEntry != null) {
                selectedContactMap.remove(contactEntry.getContactPhoneNumber());
                // The strip is rebuilt and both adapters are told which entry changed, so their
                // selection marks match the map.
                addContactToContainer();
                updateAdapter(contactEntry);
            }

        }
    }

    /**
     * Infers whether the soft keyboard is open from how much of the root view's height the visible
     * window frame leaves uncovered.
     */
    private void detectKeyboardVisibility(final View rootView) {

        rootView.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {

                    @Override
                    public void onGlobalLayout() {
                        Rect r = new Rect();
                        rootView.getWindowVisibleDisplayFrame(r);
                        int screenHeight = rootView.getRootView().getHeight();
                        int keypadHeight = screenHeight - r.bottom;

                        // The 15% threshold keeps small gaps from counting. With a 2000 px screen
                        // the cutoff is 300 px: a frame bottom of 1200 gives 800 (visible), while
                        // a bottom of 1950 gives 50 (hidden).
                        isKeyboardVisible = keypadHeight > screenHeight * 0.15;
                    }
                });

    }

    /**
     * Rebuilds the top-contacts list from the repository on the calling thread, naming each entry
     * by its display value or, if that is null, its mask. It then installs the grid and a fresh
     * cursor adapter over mCursor on the UI thread. Nothing changes when the repository returns
     * null or an empty list.
     */
    private void getContactFromPhone() {
        Logger.i("ContactsDebug", "getContactFromPhone");
        List<ContactEntity> contactEntityList = ConversationRepository.getInstance(SmsService.class).getTopContactsNew(null);

        if (contactEntityList != null && contactEntityList.size() > 0) {
            mTopContactsList.clear();
            for (ContactEntity singleContactEntity : contactEntityList) {
                ContactEntry contactEntry = new ContactEntry();
                contactEntry.setmContactPhoneNumber(singleContactEntity.getOriginalPhoneNumber());
                contactEntry.setmContactThumbNail(singleContactEntity.getImage());
                contactEntry.setViewType(ViewType.ITEM);
                contactEntry.setmContactName(singleContactEntity.getDisplay() == null ? singleContactEntity.getMask() : singleContactEntity.getDisplay());
                mTopContactsList.add(contactEntry);

            }

            // Adapter changes go through runOnUiThread because RecyclerView must be updated on the
            // main thread.
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (mGridAdapter == null) {
                        mGridAdapter = new GridContactAdapter(mTopContactsList);
                        mRecyclerGrid.setAdapter(mGridAdapter);
                    } else {
                        mGridAdapter.updateGridData(mTopContactsList);
                    }
                    mAdapter = new ContactCursorAdapter(getActivity(), mCursor);
                    mRecyclerView.setAdapter(mAdapter);
                }
            });

        }
    }

    /**
     * mMenu is null until onCreateOptionsMenu runs, so earlier calls do nothing.
     * onCreateOptionsMenu re-applies the state by calling addContactToContainer.
     */
    private void handleNavigation(boolean isVisible) {
        if (mMenu != null)
            mMenu.findItem(R.id.action_navigate).setVisible(isVisible);
    }

    /**
     * Needs mBinding to be set already. mRecyclerView is assigned before setScrollingBehaviour
     * because that method reads its layout params.
     */
    private void initializeComponentViews() {
        mRecyclerView = mBinding.contactVerticalRecycler;
        setScrollingBehaviour(true);
        mRecyclerGrid = mBinding.gridRecycler;
        mContainerLinearLyt = mBinding.contactContainer;
        mEditText = mBinding.contactEditText;
        mHorizontalScrollView = mBinding.horizontalScrollView;
        // Delayed by 100 ms so the scroll runs after the chips are laid out and the end of the
        // strip is in view.
        mHorizontalScrollView.postDelayed(new Runnable() {
            @Override
            public void run() {
                mHorizontalScrollView.fullScroll(HorizontalScrollView.FOCUS_RIGHT);
            }
        }, 100L);
        if (getActivity() != null) {
            LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
            mRecyclerView.setLayoutManager(layoutManager);

            GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), CONTACT_GRID_COUNT);
            mRecyclerGrid.setLayoutManager(gridLayoutManager);
        }

        // Only key-down events are acted on, so one DEL press fires deleteContact once rather than
        // on both down and up.
        mEditText.setOnKeyListener(new View.OnKeyListener() {
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    switch (keyCode) {
                        case KeyEvent.KEYCODE_DEL:
                            if (mEditText.getText().length() == 0)
                                deleteContact();
                            break;
                    }
                }
                // Returning false lets the key event go on to the EditText, so DEL still erases a
                // typed character when there is one.
                return false;
            }
        });
        mEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // An actionId of 0, which is what a hardware Enter sends, is skipped. Any IME
                // action such as Done (6, and 6 & 0xff is 6) adds the typed number.
                if ((actionId & EditorInfo.IME_MASK_ACTION) != 0) {
                    Logger.d("ENTER", "---- ACTION DONE ----");
                    addmanuallyEnteredContact();
                }
                // Returning false lets the TextView's own handling of the action run as well.
                return false;
            }
        });

    }

    /**
     * Refreshes the adapters after an entry changed in one of them, chosen by getClickedFrom. For
     * 1, the list adapter is notified and the grid refreshes its local selection copy. For 2, the
     * roles are reversed. Any other value, or a missing adapter for that branch, does nothing.
     */
    private void notifyAdapter(ContactEntry contactEntry) {
        if (contactEntry.getClickedFrom() == 1) {
            if (mAdapter != null) {
                if (mGridAdapter != null)
                    mGridAdapter.updateGridSingletonLocalContactList();
                mAdapter.notifySelectedContactList(contactEntry);
            }
        } else if (contactEntry.getClickedFrom() == 2) {
            if (mGridAdapter != null) {
                if (mAdapter != null)
                    mAdapter.updateSingletonLocalContactList();
                mGridAdapter.notifySelectedContactList(contactEntry);
            }
        }
    }

    /**
     * On event 118, removes every selected entry whose phone number matches the payload's number,
     * ignoring case. The strip and both adapters are then updated with the payload entry. A null
     * payload is ignored.
     */
    private void observeContactDeleteEvent() {
        EventBus.subscribe(118, this, new Observer<Object>() {
            @Override
            public void onChanged(Object contact) {
                ContactEntry contactEntry = (ContactEntry) contact;
                Map<String, ContactEntry> selectedContactMap = SelectedContacts.getInstance().getSelectedContacts();
                if (contactEntry != null) {

                    // Removal goes through the iterator because removing from the map directly
                    // during entrySet iteration would throw ConcurrentModificationException.
                    for (Iterator<Map.Entry<String, ContactEntry>> it = selectedContactMap.entrySet().iterator(); it.hasNext(); ) {
                        Map.Entry<String, ContactEntry> entry = it.next();

                        ContactEntry selectedEntry = entry.getValue();
                        if (selectedEntry != null && (contactEntry.getContactPhoneNumber() != null && contactEntry.getContactPhoneNumber().toLowerCase().equalsIgnoreCase(selectedEntry.getContactPhoneNumber()))
                        )
                            it.remove();
                    }

                    addContactToContainer();
                    updateAdapter(contactEntry);
                }
            }
        });
    }

    /**
     * On event 116, the payload turns the contact list's scrolling behavior on or off.
     */
    private void observeContactGridBehaviourEvent() {
        EventBus.subscribe(116, this, new Observer<Object>() {
            @Override
            public void onChanged(Object isVisible) {
                boolean result = (boolean) isVisible;
                setScrollingBehaviour(result);
            }
        });
    }

    /**
     * On event 117, filters the contact list by searching names and normalized numbers with the
     * query anywhere inside them. An empty query restores the full cursor. Nothing happens before
     * the cursor adapter exists.
     */
    private void observeContactSearchFilterEvent() {
        EventBus.subscribe(117, this, new Observer<Object>() {
            @Override
            public void onChanged(Object query) {
                String searchQuery = (String) query;
                if (mAdapter != null) {
                    if (!TextUtils.isEmpty(searchQuery)) {
                        // Wraps the query for a substring match, so "ann" becomes "%ann%" and
                        // matches "Joanna".
                        String search = "%" + searchQuery + "%";
                        Cursor cursor = null;
                        try {
                            cursor = getActivity().getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, projection,
                                    ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME + " LIKE ? OR " +
                                    ContactsContract.CommonDataKinds.Phone.NORMALIZED_NUMBER + " LIKE ?", new String[]{search, search}, ContactsContract.Contacts.DISPLAY_NAME + " COLLATE NOCASE ASC");
                        } catch (SecurityException exception) {
                            // If the contacts permission is missing, the exception is logged and
                            // the adapter receives a null cursor.
                            AppLogger.logException(exception);
                        }
                        mAdapter.updateCursor(cursor);
                    } else
                        mAdapter.updateCursor(mCursor);
                }
            }
        });
    }

    /**
     * On event 120, rebuilds the chip strip from the selection map.
     */
    private void observeContactTopBar() {
        EventBus.subscribe(120, this, new Observer<Object>() {
            @Override
            public void onChanged(Object o) {
                addContactToContainer();
            }
        });
    }

    /**
     * Registers all five subscriptions with this fragment as the owner. It is called from
     * onCreateView before the views are bound.
     */
    private void observeDataChange() {
        observeContactGridBehaviourEvent();
        observeContactSearchFilterEvent();
        observeContactDeleteEvent();
        observeContactTopBar();
        observeNotifyAdapterEvent();
    }

    private void observeNotifyAdapterEvent() {
        EventBus.subscribe(121, this, new Observer<Object>() {
            @Override
            public void onChanged(Object o) {
                ContactEntry contactEntry = (ContactEntry) o;
                if (contactEntry != null) {
                    notifyAdapter(contactEntry);
                }
            }
        });
    }

    /**
     * Opens the keyboard only if the layout listener has not seen it open. Each call also flips
     * the field between text and phone input, setting numericKeyborad to true while the field is
     * in text mode.
     */
    private void showSoftKeyboard() {
        if (getActivity() != null) {
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (!isKeyboardVisible)
                imm.toggleSoftInputFromWindow(mBinding.contactEditText.getApplicationWindowToken(), InputMethodManager.SHOW_FORCED, 0);

            // Compares for exact equality, so any input type other than plain TYPE_CLASS_TEXT
            // takes the else branch. For example, a first tap on a text field switches it to
            // phone, and the next tap switches it back to text.
            if (mEditText.getInputType() == InputType.TYPE_CLASS_TEXT) {
                mViewModel.numericKeyborad.set(false);
                mEditText.setInputType(InputType.TYPE_CLASS_PHONE);
            } else {
                mViewModel.numericKeyborad.set(true);
                mEditText.setInputType(InputType.TYPE_CLASS_TEXT);
            }

        }
    }

    /**
     * Tells both adapters about the entry, skipping any that has not been created yet.
     */
    private void updateAdapter(ContactEntry contactEntry) {
        if (mAdapter != null) {
            mAdapter.notifySelectedContactList(contactEntry);
        }
        if (mGridAdapter != null)
            mGridAdapter.notifySelectedContactList(contactEntry);

    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs on THREAD_POOL_EXECUTOR so the load does not wait behind other AsyncTasks on the
        // default serial executor. The lambda runs on the main thread from onPostExecute.
        new ContactFetchTask(contactTopHolder -> {
            // An empty or missing top list leaves the grid as it is.
            if (contactTopHolder.getContactTopList() != null && contactTopHolder.getContactTopList().size() > 0) {
                mTopContactsList.clear();
                mTopContactsList.addAll(contactTopHolder.getContactTopList());
                if (mGridAdapter == null) {
                    mGridAdapter = new GridContactAdapter(mTopContactsList);
                    mRecyclerGrid.setAdapter(mGridAdapter);
                } else {
                    mGridAdapter.updateGridData(mTopContactsList);
                }
            }
            // The cursor adapter is always replaced. The cursor is null if the activity was gone
            // or the permission was denied.
            mCursor = contactTopHolder.getCursor();
            mAdapter = new ContactCursorAdapter(getActivity(), mCursor);
            mRecyclerView.setAdapter(mAdapter);
        }, getActivity(), projection).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this, onCreateOptionsMenu would not be called for this fragment.
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Clearing first leaves only this fragment's compose menu.
        menu.clear();
        inflater.inflate(R.menu.menu_compose, menu);
        mMenu = menu;
        // Run now that mMenu exists, so the navigate item reflects the current selection.
        addContactToContainer();
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Injection happens before anything else in the fragment's view setup.
        MainApplication.getInstance().getAppComponent().inject(this);
        mBinding = DataBindingUtil.inflate(inflater, R.layout.conversation_contact_frag, container, false);
        observeDataChange();
        mBinding.setHandlers(this);
        mViewModel = new ContactListViewModel(MainApplication.getInstance());
        mBinding.setContactFragViewModel(mViewModel);
        // Created here because the fetch callback in onActivityCreated, which runs after
        // onCreateView, clears and fills it.
        mTopContactsList = new ArrayList<>();
        initializeComponentViews();
        Logger.d(TAG, "------ Contact Fragment ------");
        detectKeyboardVisibility(mBinding.getRoot());

        return mBinding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mCursor != null) {
            // Closing and nulling the cursor here ties it to the view's lifetime.
            mCursor.close();
            mCursor = null;
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_navigate) {
            // The base result is still returned, so the event does not consume the item.
            EventBus.publish(115, "");
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onViewClick(View v) {
        switch (v.getId()) {
            // Focuses the field first so that the keyboard, once shown, types into it.
            case R.id.key_board_image:
                mBinding.contactEditText.requestFocus();
                showSoftKeyboard();

                break;
            case R.id.plus_image:
                // Hides the keyboard, then tries to add whatever number was typed.
                DialogUtils.dismissKeyboard(getActivity(), mBinding.contactEditText);
                addmanuallyEnteredContact();
                break;
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * The cast requires the list's parent to be a CoordinatorLayout. ScrollingViewBehavior places
     * the list below the AppBarLayout and scrolls it with the bar. Called from
     * initializeComponentViews with true and from event 116.
     */
    public void setScrollingBehaviour(boolean setScrolling) {
        // Turn scrolling on or off by setting a Behavior on the contact list, or null
        CoordinatorLayout.LayoutParams layoutParams =
                (CoordinatorLayout.LayoutParams) mRecyclerView.getLayoutParams();
        if (setScrolling) {
            layoutParams.setBehavior(new AppBarLayout.ScrollingViewBehavior());
        } else {
            layoutParams.setBehavior(null);
        }
        // Update layout to reflect change
        mRecyclerView.requestLayout();
    }

    /**
     * Callback through which ContactFetchTask hands its result to the fragment. It is invoked on
     * the main thread.
     */
    interface ContactFetchListener {
        void onContactFetchCompleted(ContactTopHolder contactTopHolder);
    }

    // Loads the phone contacts cursor and the top contacts off the main thread
    private static class ContactFetchTask extends AsyncTask<Void, Void, ContactTopHolder> {

        /**
         * The lambda from onActivityCreated, called once from onPostExecute.
         */
        private ContactFetchListener listener;
        private String[] projection;
        /**
         * Held weakly, so the task itself does not keep the activity reachable while it runs.
         */
        private WeakReference<FragmentActivity> activity;

        private ContactFetchTask(ContactFetchListener listener, FragmentActivity activity, String[] projection) {
            this.listener = listener;
            this.activity = new WeakReference<>(activity);
            this.projection = projection;
        }

        @Override
        protected ContactTopHolder doInBackground(Void... voids) {
            ContactTopHolder contactTopHolder = new ContactTopHolder();
            Cursor cursor = null;
            try {
                FragmentActivity fragmentActivity = activity.get();
                if (fragmentActivity == null) {
                    // If the activity is already gone, a holder with nothing set is returned.
                    return contactTopHolder;
                }
                cursor = fragmentActivity.getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, projection, null, null, ContactsContract.CommonDataKinds.Phone.SORT_KEY_PRIMARY + " ASC");
                Logger.i("ContactsDebug", "getContactFromPhone");
                ArrayList<ContactEntry> filteredContactList = new ArrayList<>();
                List<ContactEntity> contactEntityList = ConversationRepository.getInstance(SmsService.class).getTopContactsNew(activity);
                if (contactEntityList != null && contactEntityList.size() > 0) {
                    filteredContactList.clear();
                    for (ContactEntity singleContactEntity : contactEntityList) {
                        ContactEntry contactEntry = new ContactEntry();
                        contactEntry.setmContactPhoneNumber(singleContactEntity.getOriginalPhoneNumber());
                        contactEntry.setmContactThumbNail(singleContactEntity.getImage());
                        contactEntry.setViewType(ViewType.ITEM);
                        contactEntry.setmContactName(singleContactEntity.getDisplay() == null ? singleContactEntity.getMask() : singleContactEntity.getDisplay());
                        filteredContactList.add(contactEntry);
                    }

                }
                // Set even when empty, so the callback's size check decides whether the grid
                // changes.
                contactTopHolder.setContactTopList(filteredContactList);
                contactTopHolder.setCursor(cursor);
            } catch (SecurityException exception) {
                // Because both setters come after the query, a permission failure returns a holder
                // with neither list nor cursor set.
                Logger.printStackTrace(exception);
            }

            return contactTopHolder;
        }

        @Override
        protected void onPostExecute(ContactTopHolder contactTopHolder) {
            super.onPostExecute(contactTopHolder);
            // onPostExecute runs on the main thread, so the listener can touch the views directly.
            listener.onContactFetchCompleted(contactTopHolder);
        }
    }
}
