package io.evrilor.smsapp.ui.compose.view;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.app.role.RoleManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.TypedArray;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.provider.Telephony;
import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.view.ActionMode;
import androidx.appcompat.widget.SearchView;
import androidx.core.content.ContextCompat;
import androidx.core.util.Pair;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.paging.PagedList;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.evrilor.registration.utils.SimUtils;

import app.contact.model.ContactEntry;
import app.ui.binding.ConversationFragBinding;
import app.ui.binding.DialogAddToContactComposeBinding;
import app.ui.binding.DialogMessageDetailBinding;
import app.ui.binding.MsgForwardLytBinding;
import app.event.bus.EventBus;
import app.messaging.MessageUtils;
import app.conversation.ConversationRepository;
import app.sms.data.SmsService;
import app.messaging.model.Channel;
import app.messaging.model.ConversationAction;
import app.messaging.model.ConversationOption;
import app.messaging.model.DeliveryStatus;
import app.messaging.model.Direction;
import app.messaging.model.MessageBox;
import app.messaging.model.SmsCategory;
import app.share.model.ForwardMessageEvent;
import app.share.model.ShareContact;
import app.contacts.adapter.ForwardContactAdapter;
import app.contacts.adapter.ReplyMessageAdapter;
import app.ui.adapter.BasePagedAdapter;
import app.contacts.ConversationViewModel;
import app.ui.message.ForwardMessageViewModel;
import app.sim.SimState;

import io.evrilor.sms.R;
import io.evrilor.smsapp.app.MainApplication;
import io.evrilor.smsapp.database.AppDatabase;
import io.evrilor.smsapp.database.dao.SearchDao;
import io.evrilor.smsapp.database.entities.Conversation;
import io.evrilor.smsapp.database.entities.Message;
import io.evrilor.smsapp.ui.base.common.ViewClickListener;
import io.evrilor.smsapp.utils.ConversationStore;
import io.evrilor.smsapp.utils.ConversationTypeCallback;
import io.evrilor.smsapp.utils.DialogUtils;
import io.evrilor.smsapp.utils.Logger;
import io.evrilor.smsapp.utils.Preferences;
import io.evrilor.smsapp.utils.SelectedContacts;
import io.evrilor.smsapp.utils.SmsAppUtils;
import io.evrilor.smsapp.utils.SmsUtils;
import io.evrilor.smsapp.utils.TimeUtils;
import io.evrilor.smsapp.utils.ViewUtils;
import io.evrilor.smsapp.utils.callbacks.ConversationFetchListener;
import io.evrilor.soip.sdk.message.EvrilorTextMessage;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * This is the Fragment for all the types of operations in a Conversation.
 */
public class AddToContactFragment extends Fragment implements ViewClickListener, BasePagedAdapter.ItemClickListener
        , ReplyMessageAdapter.MessageClickListener, ActionMode.Callback, SearchView.OnQueryTextListener
        , DialogUtils.ButtonClickListener, ConversationFetchListener {
    private ConversationFragBinding mBinding;
    /**
     * Built in onCreateView with SNAP_TO_START and reused by smoothScroll for every programmatic
     * jump, so each scroll retargets the same scroller.
     */
    private RecyclerView.SmoothScroller smoothScroller;
    private RecyclerView mComposeRecyclerView;
    private LinearLayout mContainerLinearLyt;
    private ActionMode mActionMode;
    private ConversationViewModel mViewModel;
    private ReplyMessageAdapter adapter;
    private static final String TAG = AddToContactFragment.class.getName();
    /**
     * Conversation key for every repository call and fetch task; it is null until observeMaskData
     * emits a non-empty value, and it is replaced when the selected contacts change and the mask
     * is resolved again.
     */
    private String mMask;
    public Dialog mAddToContactDialog;
    public Dialog mMessageSwitchDialog;
    /**
     * Messages awaiting a delete confirmation. updateMessageEntity fills it and updateConversation
     * DELETE sets it to null, and DeleteMessagesTask uses null to choose between deleting these
     * messages and deleting the whole conversation.
     */
    private Message[] mDeletableMessage;
    /**
     * Conversation awaiting a delete confirmation; DeleteMessagesTask reads it only when
     * mDeletableMessage is null.
     */
    private Conversation mDeletableConversation;
    /**
     * Whether the conversation is in the archive box; it drives the archive title, the move item
     * and whether share, copy and forward are offered in the action mode.
     */
    private boolean isArchive;
    /**
     * Draft text last loaded from the stored conversation; the draft writers compare against it,
     * ignoring case, so an unchanged draft is not rewritten.
     */
    private String mDraftMessage;
    /**
     * Starts true and stays true until the message observer receives a non-empty list. While true,
     * sendMessage gets the contact numbers so a conversation can be created, and
     * saveDraftMessageToDB takes the new-conversation path.
     */
    private boolean mIsNewConversation = true;
    /**
     * Recipient numbers taken from the view model at send or draft time; sendMessageWithSubId
     * passes them on only for a new conversation.
     */
    private ArrayList<String> mContactNumber = new ArrayList<>();
    /**
     * Set by disableThreeDots; when true, postHideThreeButtons leaves the call and search items
     * alone because the SIM overlay is managing the toolbar.
     */
    private boolean IsFromSimLayout;
    private List<SimState> mSimList;
    /**
     * Subscription id used when sending; it is filled from the chosen SIM row, from
     * setCarrierInfo, or from setPreviouslySelectedSimData, and set to 0 when the looked-up id is
     * null.
     */
    private int mSubscriptionID;
    private String mCarierName;
    /**
     * SIM slot index for sending. setPreviouslySelectedSimData treats 0 as the first SIM and every
     * other value as the second.
     */
    private int mPrevSelectedSimSlot = 0;
    private Menu mMenu;
    /**
     * Request code for the default-SMS prompt; onActivityResult reacts only to this code.
     */
    private static int DEFAULT_SMS_REQUEST_CODE = 101;
    private static int SEND_SMS_REQUEST_CODE = 102;
    /**
     * Remembers a send tap that had to wait for the default-SMS role or the SEND_SMS permission,
     * so onActivityResult or onRequestPermissionsResult can send once it is granted.
     */
    private boolean mIsSendClicked;
    private String mDisplayName, mRecepientThumbNail;
    /**
     * Shown by selectAllMessages and dismissed by LoadAllMessagesTask once every message has been
     * loaded and selected.
     */
    public ProgressDialog mProgressDlg;
    /**
     * Forward-contact dialog; popupForwardDialog reuses it while it is non-null, and event 127
     * dismisses it and clears it.
     */
    private Dialog forwardDialog = null;
    private ForwardContactAdapter forwardAdapter;
    private LinearLayout mTileContainerLyt;
    private int mThemeColorFromTile;
    /**
     * Creation time of the loaded draft, passed to sendMessage; -1 means no draft, and it is reset
     * to -1 after a send clears the draft.
     */
    private long mDraftMessageCreationTime = -1;
    /**
     * isScrollNeed asks the message observer to scroll to the newest item; isLastOutgoingMessage
     * makes the scroll listener skip one event so an automatic scroll does not raise the
     * new-message badge; mSendTapped opens up the overflow items after the first send from this
     * screen.
     */
    private boolean isScrollNeed, isLastOutgoingMessage = false, mSendTapped;
    /**
     * mNotificationCount counts unseen incoming messages for the badge; firstScrollPosition is the
     * first visible adapter position, where 0 means the newest message is on screen.
     */
    private int mNotificationCount, firstScrollPosition = 0;
    private boolean isSimPresent, isBot = false;
    /**
     * Comma-joined recipient names or numbers built by addContactToContainer and published with
     * event 130 on send.
     */
    private String mTitleContactName;
    /**
     * Search hits in reverse repository order, so the last entry is the first hit the repository
     * returned; the arrow handlers index it with the view model's search position.
     */
    private List<SearchDao.SearchMessageResult> mMessagePositionList;
    /**
     * Requested visibility of the call, search and overflow items, kept between disableThreeDots
     * and the async postHideThreeButtons.
     */
    private boolean mIsShow;
    /**
     * Text passed in under key_forward_message; when non-blank it takes precedence over a stored
     * draft in the edit box.
     */
    private String mForwardMessage;
    /**
     * Category last given to observeDataChanges; later fetch tasks reuse it.
     */
    private SmsCategory mConversationType = SmsCategory.DEFAULT;

    /**
     * Handles single taps on the compose scroll view:
     * the composed text is saved and the contact layout event is published.
     */

    final private GestureDetector.OnGestureListener mDefaultOnGestureListener = new GestureDetector.OnGestureListener() {
        @Override
        public boolean onDown(MotionEvent event) {
            return false;
        }

        @Override
        public void onShowPress(MotionEvent event) {

        }

        // A single tap on the compose area saves the typed text to preferences before publishing
        // event 119, so the text can be restored by setComposedText. The return value does not
        // matter to the scroll view, because its touch listener always returns false.
        @Override
        public boolean onSingleTapUp(MotionEvent event) {
            addConversationToPref();
            EventBus.publish(119, "");
            return false;
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            return false;
        }

        @Override
        public void onLongPress(MotionEvent event) {

        }

        @Override
        public boolean onFling(MotionEvent event, MotionEvent event1, float velocityX, float velocityY) {
            return false;
        }
    };

    /**
     * Fed every touch event of the scroll view by the listener set in initializeComponentViews.
     */
    final GestureDetector detector = new GestureDetector(getActivity(), mDefaultOnGestureListener);

    /**
     * This is empty constructor for fragment. its mandatory
     */

    public AddToContactFragment() {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Required for onCreateOptionsMenu and onOptionsItemSelected to be called for this
        // fragment.
        setHasOptionsMenu(true);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mBinding = DataBindingUtil.inflate(inflater, R.layout.conversation_frag, container, false);
        // create() builds a new view model instance directly rather than fetching one kept in a
        // ViewModelStore, so each call to onCreateView gets fresh state.
        mViewModel = ViewModelProvider.AndroidViewModelFactory.getInstance(MainApplication.getInstance())
                .create(ConversationViewModel.class);
        mBinding.setConversationViewModel(mViewModel);
        MainApplication.getInstance().getAppComponent().inject(this);
        // Subscriptions are made before any data loads, so events published during loading are
        // already observed.
        observeDataChange();
        // Must run before getDataFromDB, because getConversationOnMask and setForwardOrDraft read
        // mForwardMessage.
        getBundleData();
        // Assigns mComposeRecyclerView and the containers; setUpNewMessageNotification and
        // addContactToContainer depend on these fields.
        initializeComponentViews();
        isSimPresent = SimUtils.isSimAvailable(getActivity());
        // Must run after the view model exists, since the color is picked from the view model's
        // contact name.
        setThemeColor();
        getDataFromDB();
        mBinding.setHandlers(this);
        // Restores text saved by addConversationToPref; the mask callbacks in
        // getConversationOnMask may overwrite it later with a forwarded message or a draft.
        setComposedText();
        Logger.d(TAG, "------ Conversation Fragment ------");
        // SNAP_TO_START aligns the target item with the start edge; because the list is reversed,
        // position 0 is the newest message at the bottom.
        smoothScroller = new LinearSmoothScroller(getActivity()) {
            @Override
            protected int getVerticalSnapPreference() {
                return LinearSmoothScroller.SNAP_TO_START;
            }
        };
        setUpNewMessageNotification();
        return mBinding.getRoot();
    }

    /**
     * Leaves mForwardMessage null when there are no arguments or the key is missing.
     */
    private void getBundleData() {
        if (getArguments() != null) {
            mForwardMessage = getArguments().getString("key_forward_message");
        }
    }

    /**
     * Shows or hides the new message notification depending on whether the newest message is visible.
     */

    private void setUpNewMessageNotification() {

        // Position 0 is the newest message because the layout is reversed, so seeing item 0 hides
        // the badge and resets the unseen count; any other first position shows the badge with the
        // current count.
        mComposeRecyclerView.setOnScrollChangeListener((view, scrollX, scrollY, oldScrollX, oldScrollY) -> {
            try {

                // When the observer has just set isLastOutgoingMessage, the next scroll event is
                // treated as the automatic scroll and only clears the flag, so sending a message
                // does not show the badge.
                if (mComposeRecyclerView.getLayoutManager() != null && !isLastOutgoingMessage) {

                    LinearLayoutManager layoutManager = ((LinearLayoutManager) mComposeRecyclerView.getLayoutManager());

                    firstScrollPosition = layoutManager.findFirstVisibleItemPosition();

                    if (firstScrollPosition == 0) {
                        Logger.d("position", "first item visible: " + firstScrollPosition);
                        mViewModel.setmNotificationVisible(false);
                        mNotificationCount = 0;
                        mViewModel.setmNotificationCount(mNotificationCount);
                    } else {
                        Logger.d("position", "first item gone: " + firstScrollPosition);
                        mViewModel.setmNotificationVisible(true);
                        mViewModel.setmNotificationCount(mNotificationCount);
                    }
                } else {
                    isLastOutgoingMessage = false;
                }
            } catch (Exception e) {
                Logger.printStackTrace(e);
            }
        });
    }

    /*
     * get the previously composed text from the preferences
     * */
    private void setComposedText() {
        // Reads the text stored under composed_text by addConversationToPref.
        String str = Preferences.getInstance(getActivity()).getString("composed_text");
        mViewModel.mEditText.set(str);
    }

    @SuppressLint("ClickableViewAccessibility")
    private void initializeComponentViews() {
        mContainerLinearLyt = mBinding.contactContainer;
        mComposeRecyclerView = mBinding.composeRecycler;
        mTileContainerLyt = mBinding.tileContainer;
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        ((SimpleItemAnimator) mComposeRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        // With reverse layout, adapter position 0 sits at the bottom, which is why every jump to
        // the newest message targets 0.
        layoutManager.setReverseLayout(true);

        mComposeRecyclerView.setLayoutManager(layoutManager);

        // Returning false hands the event on to the scroll view, so scrolling still works while
        // the detector watches for taps.
        mBinding.scrollView.setOnTouchListener((view, event) -> {
            detector.onTouchEvent(event);
            return false;
        });

    }

    /**
     * Rebuilds the recipient chips and letter tiles from the SelectedContacts map and derives the
     * title from them. A contact with a name gets a chip and a tile; a contact with only a number
     * gets a chip only; a contact with neither is skipped. For example, "Ann" plus a bare number
     * 555 yields the title "Ann, 555" and a single tile.
     */
    public void addContactToContainer() {
        // The containers are cleared first so that repeated calls from the contact-delete event do
        // not duplicate chips.
        mContainerLinearLyt.removeAllViews();
        mTileContainerLyt.removeAllViews();
        // here get contact map
        ArrayList<ContactEntry> selectedContact = new ArrayList<>(SelectedContacts.getInstance().getSelectedContacts().values());
        StringBuilder sb = new StringBuilder();

        // Returns after the containers have been cleared, so a detached fragment is left with
        // empty containers.
        if(getActivity()==null){
            return;
        }

        if (selectedContact.size() > 0) {
            for (int i = 0; i < selectedContact.size(); i++) {
                ContactEntry contactEntity = selectedContact.get(i);
                if (contactEntity != null) {
                    View textView = null;
                    // A name takes precedence over the number, so a named contact is never shown
                    // by its number.
                    if (contactEntity.getContactName() != null && !TextUtils.isEmpty(contactEntity.getContactName())) {
                        if(sb.toString().isEmpty()){
                            sb.append(contactEntity.getContactName());
                        }else{
                            sb.append(", ");
                            sb.append(contactEntity.getContactName());
                        }
                        textView = SmsAppUtils.createContactTextView(contactEntity, getActivity(), mContainerLinearLyt);
                        ImageView icon = SmsAppUtils.createTile(getActivity(), mTileContainerLyt, contactEntity.getContactName());
                        if (icon != null) {
                            mTileContainerLyt.addView(icon);
                        }
                    } else if (contactEntity.getContactPhoneNumber() != null && !TextUtils.isEmpty(contactEntity.getContactPhoneNumber())) {
                        if(sb.toString().isEmpty()){
                            sb.append(contactEntity.getContactPhoneNumber());
                        }else{
                            sb.append(", ");
                            sb.append(contactEntity.getContactPhoneNumber());
                        }
                        textView = SmsAppUtils.createContactTextView(contactEntity, getActivity(), mContainerLinearLyt);
                    }

                    // Called on each loop pass with the string so far; only the last call, with
                    // the full joined string, remains in effect.
                    mViewModel.constructConversationWith(sb.toString());
                    mTitleContactName = sb.toString();

                    if (textView != null) {
                        mContainerLinearLyt.addView(textView);
                    }
                }
            }
        } else {
            // An empty selection publishes event 119 instead of building any chips.
            EventBus.publish(119, "");
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the default-SMS request is handled. RESULT_OK sends a pending message,
        // RESULT_CANCELED publishes event 132, and other result codes are ignored.
        if (requestCode == DEFAULT_SMS_REQUEST_CODE) {
            switch (resultCode) {
                case Activity.RESULT_OK:
                    if (mIsSendClicked) {
                        callSendMessage();
                        mIsSendClicked = false;
                    }
                    break;
                case Activity.RESULT_CANCELED:
                    EventBus.publish(132, "");
                    break;
            }
        }
    }

    @Override
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.add_contact_img:
            case R.id.selected_innner_lyt:
            case R.id.selected_type_lyt:
                addConversationToPref();
                EventBus.publish(119, "");
                break;
            case R.id.send_view_container:
            case R.id.send_view:
                // Sending is gated in order: the default-SMS role is checked first, then the
                // SEND_SMS permission, and only then is the message sent. Both waiting branches
                // set mIsSendClicked so that the grant callback can send.
                if (getActivity() != null && !SimUtils.isDefaultSmsPackageOrUnset(getActivity(), getActivity().getPackageName())) {
                    mIsSendClicked = true;
                    showDefaultSmsDialog();
                } else if (getContext() != null && ContextCompat.checkSelfPermission(getContext(),
                        Manifest.permission.SEND_SMS) != PackageManager.PERMISSION_GRANTED) {
                    mIsSendClicked = true;
                    showSendSmsPermissionDialog();
                } else {
                    callSendMessage();
                }
                break;
            case R.id.sim_number_img:
                // The toolbar is disabled and the keyboard hidden before the SIM overlay appears,
                // so the overlay is not covered.
                handleToolbarOnOverlayShow(true);
                DialogUtils.hideKeyboard(getActivity());
                showSimSelectionLayout();
                break;
            case R.id.sim_overlay:
                // Tapping the overlay closes it only if it is open; toolbar items are re-enabled
                // only when the call item is currently visible.
                if (mViewModel.getSimLayoutVisibility()) {
                    mViewModel.mShowSimLayout.set(false);
                    if (mMenu != null) {
                        if (mMenu.findItem(R.id.call_action).isVisible()) {
                            handleToolbarOnOverlayShow(false);
                        }
                    }
                }
                break;
            case R.id.first_sim_lyt:
                handleToolbarOnOverlayShow(false);
                mViewModel.mShowSimLayout.set(false);
                // The first row maps to index 0 of mSimList. The subscription id and the ICC id
                // are stored in preferences as the default for later sends.
                if (mSimList != null && mSimList.size() > 0) {
                    mSubscriptionID = mSimList.get(0).getSubscriptionId();
                    mPrevSelectedSimSlot = mSimList.get(0).getSlotIndex();
                    mCarierName = mSimList.get(0).getIccId();
                    mPrevSelectedSimSlot = mSimList.get(0).getSlotIndex();
                    mViewModel.mSimSlotNo.set(getString(R.string.sim_slot_one));
                    mViewModel.mIsFirstSim.set(true);
                    Preferences.getInstance(getActivity()).setInt("subscription_key", mSubscriptionID);
                    Preferences.getInstance(getActivity()).setSelectedCarier(mCarierName, getString(R.string.sim_slot_one));
                }
                break;
            case R.id.second_sim_lyt:
                handleToolbarOnOverlayShow(false);
                mViewModel.mShowSimLayout.set(false);
                // The second row needs at least two SIMs; with one SIM the tap only closes the
                // overlay.
                if (mSimList != null && mSimList.size() > 1) {
                    mSubscriptionID = mSimList.get(1).getSubscriptionId();
                    mCarierName = mSimList.get(1).getIccId();
                    mPrevSelectedSimSlot = mSimList.get(1).getSlotIndex();
                    mPrevSelectedSimSlot = mSimList.get(1).getSlotIndex();
                    mViewModel.mSimSlotNo.set(getString(R.string.sim_slot_two));
                    mViewModel.mIsFirstSim.set(false);
                    Preferences.getInstance(getActivity())
                            .setInt("subscription_key", mSubscriptionID);
                    Preferences.getInstance(getActivity())
                            .setSelectedCarier(mCarierName, getString(R.string.sim_slot_two));
                }
                break;
            case R.id.count_increase_arrow:
                DialogUtils.hideKeyboard(getActivity());
                Logger.d("SEARCHCOUNT", "----------- INCREASE CLICKED ----------");
                // Navigation needs more than one hit. The list index is the total minus the view
                // model position; with 3 hits and position 2, currentPos is 1 and the neighbour
                // highlighted is index 2.
                int totalCount = mMessagePositionList.size();
                if (totalCount > 1) {
                    mViewModel.increaseSearchCount();
                    int currentPos = totalCount - mViewModel.getCurrentPosition();
                    setScrollPosition(currentPos, currentPos + 1);
                }
                break;
            case R.id.count_decrease_arrow:
                DialogUtils.hideKeyboard(getActivity());
                Logger.d("SEARCHCOUNT", "----------- DECREASE CLICKED ----------");
                // Mirror of the increase arrow; the neighbour is currentPos - 1, which becomes -1
                // at the first index and is handled in setScrollPosition.
                totalCount = mMessagePositionList.size();
                if (totalCount > 1) {
                    mViewModel.decreaseSearchCount();
                    int currentPos = totalCount - mViewModel.getCurrentPosition();
                    setScrollPosition(currentPos, currentPos - 1);
                }
                break;
            case R.id.fab_notification:
                if (mComposeRecyclerView != null) {
                    // Position 0 is the newest message in the reversed list.
                    smoothScroll(0);
                }
                break;
            case R.id.floating_button_container:
                startActivity(new Intent(getActivity(), ShareContactActivity.class));
                break;

        }
    }

    /*
     * Calls the search for search options
     * */
    @SuppressLint("StaticFieldLeak")
    private void callSearch(final String query) {
        // No search runs before getDBDataOnMask has created the adapter.
        if (adapter == null) {
            return;
        }
        // Non-empty queries are trimmed so that edge spaces do not change the matches; null or
        // empty queries pass through unchanged.
        final String finalQuery = !TextUtils.isEmpty(query) ? query.trim() : query;
        new AsyncTask<Void, Void, List<SearchDao.SearchMessageResult>>() {
            @Override
            protected List<SearchDao.SearchMessageResult> doInBackground(Void... voids) {
                // Runs on the background thread and assigns the field directly; onPostExecute then
                // reads the same list.
                mMessagePositionList = ConversationRepository.getInstance(SmsService.class)
                        .searchWithinThread(mMask, finalQuery);
                // After reversal, the last entry is the hit the repository returned first, which
                // is why onPostExecute scrolls to index childCount - 1.
                Collections.reverse(mMessagePositionList);
                return mMessagePositionList;
            }

            @Override
            protected void onPostExecute(List<SearchDao.SearchMessageResult> messagePositionList) {
                super.onPostExecute(messagePositionList);
                int childCount = 0;
                // A blank query skips scrolling and leaves childCount at 0, which hides the
                // counter through handleSearchCountVisibility.
                if (!TextUtils.isEmpty(finalQuery)) {
                    for (int i = 0; i < mMessagePositionList.size(); i++) {
                        Logger.d("MESSAGEPOS", "----------- " + mMessagePositionList.get(i).getPosition());
                    }
                    if (mMessagePositionList != null && mMessagePositionList.size() > 0) {
                        childCount = mMessagePositionList.size();
                        smoothScroll(mMessagePositionList.get(childCount - 1).getPosition());
                        // Starts the counter at 1 to match the jump to the first hit.
                        mViewModel.mSearchPosition.set(1);
                    }
                }
                mViewModel.handleSearchCountVisibility(finalQuery, childCount);
                mViewModel.setTotalMatchCount(childCount);
                if (mMessagePositionList != null && mMessagePositionList.size() > 0) {
                    // With a non-blank query the highlight targets the same hit the list scrolled
                    // to; with a blank query but a non-empty result, childCount is 0 and index 0
                    // is used.
                    if (childCount > 0) {
                        adapter.updateWithQueryText(finalQuery, mMessagePositionList.get(childCount - 1).getPosition());
                    } else {
                        adapter.updateWithQueryText(finalQuery, mMessagePositionList.get(childCount).getPosition());
                    }
                } else {
                    // -1 is passed as the position when there are no hits.
                    adapter.updateWithQueryText(finalQuery, -1);
                }
            }
        }.execute();
    }


    /*
     * scroll to the given position
     * */
    public void smoothScroll(int position) {
        smoothScroller.setTargetPosition(position);
        // Uses the layout manager set in initializeComponentViews, so it cannot be called before
        // onCreateView.
        mComposeRecyclerView.getLayoutManager().startSmoothScroll(smoothScroller);
    }

    private void setThemeColor() {
        mDisplayName = mViewModel.getContactName();
        getThemeColor(mDisplayName);
    }

    /**
     * pickColor maps the name onto the letter_tile_colors array; the result is shown through the
     * view model and also published with event 131.
     */
    private void getThemeColor(String colorCodeWith) {
        String color = colorCodeWith;
        TypedArray colors = getResources().obtainTypedArray(R.array.letter_tile_colors);
        int colorIndex = SmsAppUtils.pickColor(color, colors);
        // A TypedArray must be recycled after use; the picked value is already held in colorIndex.
        colors.recycle();
        mThemeColorFromTile = colorIndex;
        mViewModel.themeColor.set(mThemeColorFromTile);

        EventBus.publish(131, mThemeColorFromTile);
    }

    /*
     * Get data from the data base according to the selected contacts.
     * */

    private void getDataFromDB() {
        ArrayList<String> contacts = mViewModel.getContactNumber();
        // A recipient thumbnail is looked up only for exactly one contact; group sends keep the
        // current value.
        if (contacts != null && contacts.size() == 1) {
            mRecepientThumbNail = mViewModel.getRecepientThumbNail(getActivity(), contacts.get(0));
        }
        mViewModel.handleBroadcastTextVisibility();
        // The mask arrives asynchronously through observeMaskData rather than as a return value.
        mViewModel.getMaskByPhone(contacts);
        // Old observers are removed first, because this method runs again after each contact
        // deletion and would otherwise stack duplicate callbacks.
        mViewModel.observeMaskData().removeObservers(getViewLifecycleOwner());
        mViewModel.observeMaskData().observe(getViewLifecycleOwner(), new Observer<String>() {
            @Override
            public void onChanged(String mask) {
                // Null or empty masks are ignored, so nothing loads until the contacts resolve to
                // a conversation key.
                if (mask != null && !TextUtils.isEmpty(mask)) {
                    Logger.d("CONVMASK", "----- MASK --------" + mask);
                    mMask = mask;
                    // The two loaders run independently: this one builds the message list, and the
                    // next restores the draft and SIM.
                    getDBDataOnMask(mask);
                    getConversationOnMask(mask);
                    MainApplication.getInstance().setIsApplicationActive(true);
                }
            }
        });
    }


    /*
     * gets the data according to the mask
     * and then the data gets shown in UI
     * */

    public void getDBDataOnMask(String mask) {
        Logger.d("getDBDataOnMask"," getDBDataOnMask called");
        // The loading view stays up until the fetch callback finishes building the adapter.
        mViewModel.isLoadingViewVisible.set(true);
        MessageUtils.getConversationTypeFromAISDKAsync(mask, "", new ConversationTypeCallback() {
            @Override
            public void conversationType(SmsCategory type) {
                Logger.d("getDBDataOnMask"," conversationType received");
                new FetchConversationTask((result, taskType) -> {
                    Logger.d("getDBDataOnMask"," getDBDataOnMask FetchConversationTask");
                    // The callback can arrive after the fragment has detached; returning early
                    // avoids using a null activity.
                    if (getActivity() == null) {
                        return;
                    }

                    Conversation conversationEntity = null;

                    // This local shadows the isBot field, which keeps its initial false.
                    boolean isBot = false;

                        // When the mask has no stored conversation, the thumbnail from
                        // getDataFromDB and the bot flag false are used.
                        if (result != null && result.size() > 0) {
                            conversationEntity = result.get(0);
                        }

                        if(conversationEntity!=null) {
                             isBot = conversationEntity.isBot();
                            mRecepientThumbNail = conversationEntity.getImage();
                        }

                    // A new adapter replaces the old one on each mask emission; when there is no
                    // display name the mask is used as the conversation name.
                    adapter = new ReplyMessageAdapter(mRecepientThumbNail, AddToContactFragment.this, AddToContactFragment.this,
                                TextUtils.isEmpty(mDisplayName) ? mask : mDisplayName, getActivity(), isBot);
                        mComposeRecyclerView.setAdapter(adapter);
                        // Observes with SmsCategory.DEFAULT; the classified type goes only to
                        // FetchConversationTask.
                        observeDataChanges(mask, SmsCategory.DEFAULT);
                         // Chips are rebuilt only after the adapter is in place.
                         addContactToContainer();
                        mViewModel.isLoadingViewVisible.set(false);

                }, mask, type, ConversationOption.DEFAULT).execute();
            }
        });
    }

    /*
     * Observe the data base changes according to the mask
     *If change then that change should reflect in the UI
     * */

    private void observeDataChanges(String mask, SmsCategory type) {
        // Records the type so later fetch tasks and the conversation refresh use the same
        // category.
        mConversationType = type;
        // Drops any earlier message observer so only one LiveData feeds the adapter.
        mViewModel.removeObserver(this);
        mViewModel.getMessageForSelectedContact(mask, type.name());
        mViewModel.observeData().observe(this, messageEntities -> {
            // Emissions that arrive after detach are dropped before the adapter or views are
            // touched.
            if (!isAdded()) {
                return;
            }
            Logger.d("getDBDataOnMask", " observeDataChanges onChanged: " + messageEntities.size() + " adapter: " + adapter);
            if (messageEntities != null && messageEntities.size() > 0) {
                mIsNewConversation = false;
                adapter.submitList(messageEntities);
                mViewModel.mIsShowOldConv.set(true);
                mViewModel.mIsShowFreshConv.set(false);
                // oldMessageSize takes the adapter's current size when one exists. The unseen
                // count grows by the new size minus this value; for example, 12 new against 10
                // current adds 2 to mNotificationCount.
                int oldMessageSize = messageEntities.size();
                if (adapter.getCurrentList() != null) {
                    oldMessageSize = adapter.getCurrentList().size();
                }
                adapter.submitList(messageEntities);
                if (adapter.getCurrentList() != null && adapter.getCurrentList().size() > 0) {
                    // Precedence is (newest item outgoing) OR (user already at the bottom). Either
                    // case schedules an auto-scroll and suppresses the badge for the scroll event
                    // that follows.
                    if (adapter.getCurrentList().get(0) != null && adapter.getCurrentList().get(0).getDirection() == Direction.OUTGOING || firstScrollPosition == 0) {
                        isLastOutgoingMessage = true;
                        isScrollNeed = true;
                    } else {
                        isLastOutgoingMessage = false;
                        mNotificationCount = (messageEntities.size() - oldMessageSize) + mNotificationCount;
                    }
                    // Each non-empty emission while attached marks the conversation read at the
                    // current time.
                    if (isAdded())
                        ConversationRepository.getInstance(SmsService.class)
                                .readConversation(mMask, TimeUtils.currentTimestamp());
                }

                if (isScrollNeed) {
                    // The 300 ms delay gives the submitted list time to apply before scrolling to
                    // position 0.
                    mComposeRecyclerView.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            mComposeRecyclerView.smoothScrollToPosition(0);
                            isScrollNeed = false;
                        }
                    }, 300);
                    isScrollNeed = false;
                }
            } else {
                mIsNewConversation = true;
                mViewModel.mIsShowFreshConv.set(true);
            }
        });
    }

    /*
     * get the conversation on mMask
     * and then show the data in UI
     * */

    private void getConversationOnMask(String mask) {
        MessageUtils.getConversationTypeFromAISDKAsync(mask, "", new ConversationTypeCallback() {
            @Override
            public void conversationType(SmsCategory type) {

                List<ContactEntry> selectedContacts = new ArrayList<>(SelectedContacts.getInstance().getSelectedContacts().values());

                // Draft restoration and SIM choice from history apply only to a single recipient;
                // a group gets forwarded text or the saved composed text.
                if (selectedContacts.size() == 1) {

                    new FetchConversationTask((result, taskType) -> {

                        if (getActivity() == null) {
                            return;
                        }
                        Conversation conversationEntity = null;
                        if (result != null && result.size() > 0) {
                            conversationEntity = result.get(0);
                        }

                        // The SIM comes from the incoming SIM id of the last stored message;
                        // without a conversation or last message, the system default SMS slot is
                        // used.
                        if (conversationEntity != null && conversationEntity.getLastMessageId() != null) {
                            Message messageEntity = conversationEntity.getLastMessageData();
                            if (messageEntity != null) {
                                mPrevSelectedSimSlot = messageEntity.getIncomingSIMID();
                            } else {
                                mPrevSelectedSimSlot = SimUtils.getDefaultSmsSimSlot(getActivity());
                            }
                        } else {
                            mPrevSelectedSimSlot = SimUtils.getDefaultSmsSimSlot(getActivity());
                        }


                        // Runs on every single-recipient fetch, so a forwarded message or stored
                        // draft replaces text set earlier by setComposedText.
                        setForwardOrDraft(conversationEntity);
                        if (isSimPresent && isAdded() && getActivity() != null) {
                            setPreviouslySelectedSimData();
                        }
                    }, mask, type, ConversationOption.DEFAULT).execute();
                } else {
                    // A forwarded message wins; otherwise the box is emptied and then refilled
                    // from preferences.
                    if (!TextUtils.isEmpty(mForwardMessage)) {
                        mViewModel.mEditText.set(mForwardMessage.trim());
                    } else {
                        mViewModel.mEditText.set("");
                        setComposedText();
                    }
                }


                // Runs as soon as the type callback arrives; for a single recipient it runs again
                // inside the fetch callback once the slot from history is known.
                if (isSimPresent && isAdded() && getActivity() != null) {
                    setPreviouslySelectedSimData();
                }

            }
        });
    }

    /*
     *use to initialize the SIM List
     * */
    private void initPage() {
        // Called from onResume when a SIM is present; the list is also what showSimSelectionLayout
        // and the SIM rows read.
        mSimList = SimUtils.getSimInfoList(getActivity());
        // The SIM picker is shown only for two or more SIMs; each row takes its color from the
        // SIM's network type.
        if (mSimList != null && mSimList.size() > 1) {
            mViewModel.mSimVisibility.set(true);
            mViewModel.mFirstSimColor.set(mSimList.get(0).getNetworkType());
            mViewModel.mSecondSimColor.set(mSimList.get(1).getNetworkType());
        } else {
            mViewModel.mSimVisibility.set(false);
        }
    }


    @Override
    public void onItemLongClick(View view, int position) {
        // The Message is read from the view tag, so the adapter must tag each row with its
        // Message.
        enableActionMode(position, (Message) view.getTag());
    }

    @Override
    public void onItemClick(View view, int position) {

    }

    @Override
    public void onItemMessageClickReciepient(View view, int position, Message messageEntity) {
        // While any item is selected, a tap toggles selection; otherwise a failed outgoing message
        // is sent again with the current mSubscriptionID.
        if (adapter.getSelectedItemCount() > 0) {
            enableActionMode(position, messageEntity);
        } else if ((messageEntity.getMessageStatus() == DeliveryStatus.FAILED) && messageEntity.getDirection() == Direction.OUTGOING) {

            SmsUtils.sendSMS(getActivity(), mMask, ((EvrilorTextMessage) messageEntity.getContent()).getText(), messageEntity.getMessageId(), mSubscriptionID);
        }
    }


    /**
     * Resends a failed message, or selects the message while messages are being selected.
     */
    @Override
    public void onItemMessageClickSender(View view, int position, Message messageEntity) {
        // A failed message is resent only when nothing is selected. Its subscription is looked up
        // from the SIM it used, it is marked SENDING with a new timestamp and saved, and then it
        // is sent.
        int count = adapter.getSelectedItemCount();
        if (messageEntity.getMessageStatus() == DeliveryStatus.FAILED && count == 0) {
            Pair<String, Integer> info = SmsAppUtils.getSimSubscriptionInfo(getActivity(), messageEntity.getIncomingSIMID());
            String carrierName = "";
            int subscriptionId = 0;

            if (info != null) {
                carrierName = info.first;
                // The catch covers unboxing a null Integer in info.second, which falls back to
                // subscription 0.
                try {
                    subscriptionId = info.second;
                } catch (NullPointerException ignored) {
                    subscriptionId = 0;
                }
            }
            messageEntity.setCarierName(carrierName);
            messageEntity.setMessageStatus(DeliveryStatus.SENDING);
            messageEntity.setSentTimestamp(TimeUtils.currentTimestamp());
            ConversationRepository.getInstance(SmsService.class).updateMessageEntity(messageEntity);
            SmsUtils.sendSMS(getActivity(), mMask, ((EvrilorTextMessage) messageEntity.getContent()).getText(), messageEntity.getMessageId(), subscriptionId);
        } else {
            // A tap on an ordinary message does nothing unless selection mode is already active.
            if (count > 0) {
                enableActionMode(position, messageEntity);
            }
        }
    }

    @Override
    public boolean onCreateActionMode(ActionMode mode, Menu menu) {
        mode.getMenuInflater().inflate(R.menu.menu_message_actions, menu);
        // Share, copy and forward visibility depend on archive state, which arrives asynchronously
        // through onConversationFetchCompleted with CONVERSATION_SUB_TYPE.
        getSubTypeFromConversation();
        return true;
    }

    private void getSubTypeFromConversation() {
        new FetchConversationTask(this, mMask, mConversationType,
                ConversationOption.CONVERSATION_SUB_TYPE).execute();
    }

    private void enableActionMode(int position, Message messageEntity) {
        // Starts the action mode only once; later calls just toggle the item and refresh the title
        // and menu.
        if (mActionMode == null) {
            mActionMode = ((AppCompatActivity) getActivity()).startSupportActionMode(this);
        }
        if (adapter != null) {
            // Toggles the item's selection highlight before the count is read in actionModeSetup.
            adapter.setBackgroundForSelection(position, messageEntity);
        }
        actionModeSetup();
    }

    /**
     * Also runs on event 129. A selection count of 0, for example after the last item is
     * deselected, ends the mode; otherwise the title shows the count.
     */
    private void actionModeSetup() {
        if (mActionMode == null) {
            return;
        }
        Menu menu = mActionMode.getMenu();
        handleTopBarIconVisibility(menu);
        showSelectAction(menu);
        int count = adapter.getSelectedItemCount();
        if (count == 0) {
            mActionMode.finish();
        } else {
            mActionMode.setTitle(String.valueOf(count));
            mActionMode.invalidate();
        }
    }


    @Override
    public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
        // Returning false means no menu change here; visibility is set in actionModeSetup before
        // invalidate.
        return false;
    }

    @Override
    public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
        PagedList<Message> messageEntityList = mViewModel.observeData().getValue();
        List<Message> selectedMessage = adapter.getSelectedMessages();

        switch (item.getItemId()) {
            case R.id.action_delete:
                // When the list holds one message, or every message in it is selected, the whole
                // conversation is deleted instead of single messages.
                if (messageEntityList.size() == 1 || messageEntityList.size() == selectedMessage.size()) {
                    updateConversation(ConversationAction.DELETE, mMask);
                } else {
                    updateMessageEntity(ConversationAction.DELETE, messageEntityList, selectedMessage);
                }
                // The mode stays open while the confirm dialog shows; DeleteMessagesTask ends it
                // after the messages are deleted.
                return true;
            case R.id.action_copy:
                updateMessageEntity(ConversationAction.COPY, messageEntityList, selectedMessage);
                mode.finish();
                return true;
            case R.id.action_share:
                updateMessageEntity(ConversationAction.SHARE, messageEntityList, selectedMessage);
                mode.finish();
                return true;
            case R.id.action_forward:
                updateMessageEntity(ConversationAction.FORWARD, messageEntityList, selectedMessage);
                mode.finish();
                return true;
            case R.id.action_info:
                updateMessageEntity(ConversationAction.INFO, messageEntityList, selectedMessage);
                mode.finish();
                return true;
            case R.id.action_select_all:
                // Returning false keeps the mode open; selection completes asynchronously in
                // LoadAllMessagesTask.
                selectAllMessages();
                return false;
            case R.id.action_send_via_sms:
                if (adapter != null) {
                    final List<Message> selectedMessage1 = adapter.getSelectedMessages();
                    // isScrollNeed makes the observer scroll to the newest item once the resent
                    // messages appear.
                    isScrollNeed = true;
                    // The selected messages are sent as SMS through the slot in
                    // mPrevSelectedSimSlot.
                    MessageUtils.sendSMS(selectedMessage1, mPrevSelectedSimSlot, getActivity());
                }
                mode.finish();
                return true;
            case R.id.action_deselect_all:
                deselectAllMessages();
                return false;
            default:
                return false;

        }
    }

    @SuppressLint("StaticFieldLeak")
    private class DeleteMessagesTask extends AsyncTask<Void, Void, Void> {
        @Override
        protected Void doInBackground(Void... voids) {
            SmsCategory conType = SmsCategory.DEFAULT;
            // Message deletion removes the rows from the app database and from the system SMS
            // provider, then recomputes the conversation's last message id.
            if (mDeletableMessage != null) {
                if (mDeletableMessage.length > 0) {
                    conType = mDeletableMessage[0].getType();
                }
                ConversationRepository.getInstance(SmsService.class).deleteMessage(mDeletableMessage);
                SmsAppUtils.deleteSMSFromDefaultDB(getActivity(), Telephony.Sms.CONTENT_URI, mDeletableMessage);
                mViewModel.upDateLastMessageIdOnDelete(getActivity(), mMask);
            } else {
                // Reached only after updateConversation DELETE cleared mDeletableMessage.
                ConversationRepository.getInstance(SmsService.class).deleteConversation(mDeletableConversation);
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            // Message deletion keeps the screen open; conversation deletion also finishes the host
            // activity, since nothing remains to show.
            if (mDeletableMessage != null) {
                clearSelectedMessageEntities();
                if (mActionMode != null) {
                    mActionMode.finish();
                }
            } else {
                clearSelectedMessageEntities();
                getActivity().finish();
            }
        }
    }

    @Override
    public void onDestroyActionMode(ActionMode mode) {
        // Clearing the field lets the next long press start a new action mode.
        mActionMode = null;
        if (adapter != null) {
            adapter.notifySelectionClear();
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Clearing first avoids duplicate items if the host has already added entries.
        menu.clear();
        inflater.inflate(R.menu.menu_reply_conversation, menu);
        this.mMenu = menu;
        // Hides the call, search and overflow items until the async fetch decides what applies.
        disableThreeDots(false, false);
        final MenuItem searchItem = mMenu.findItem(R.id.conversation_action_search);
        final SearchView searchView = (SearchView) mMenu.findItem(R.id.conversation_action_search)
                .getActionView();
        searchView.setOnQueryTextListener(this);
        searchView.setQueryHint(getString(R.string.message_search_hint));
        // Expanding search hides the other items; collapsing asks for them to be shown again,
        // subject to the conversation checks.
        searchItem.setOnActionExpandListener(new MenuItem.OnActionExpandListener() {

            @Override
            public boolean onMenuItemActionExpand(MenuItem item) {
                disableThreeDots(false, false);
                return true;
            }

            @Override
            public boolean onMenuItemActionCollapse(MenuItem item) {
                disableThreeDots(true, false);
                return true;
            }
        });
        super.onCreateOptionsMenu(menu, inflater);
    }

    private void handleTopBarIconVisibility(Menu menu) {
        boolean listContainsReceiverData = false;
        // With more than one item selected, only delete remains; share, copy, info, forward and
        // send-as-SMS act on a single message.
        if (adapter != null && adapter.getLongItemCount() > 1) {
            menu.findItem(R.id.action_share).setVisible(false);
            menu.findItem(R.id.action_copy).setVisible(false);
            menu.findItem(R.id.action_info).setVisible(false);
            menu.findItem(R.id.action_forward).setVisible(false);
            menu.findItem(R.id.action_delete).setVisible(true);
            menu.findItem(R.id.action_send_via_sms).setVisible(listContainsReceiverData);
        } else {
            // With one message selected, share, copy and forward follow archive state, and
            // send-as-SMS follows SmsAppUtils.getVisibilityStatus.
            hideOrShowActionButtons(menu);
            menu.findItem(R.id.action_info).setVisible(true);
            menu.findItem(R.id.action_delete).setVisible(true);
            if (adapter != null) {
                final List<Message> selectedMessage = adapter.getSelectedMessages();
                listContainsReceiverData = SmsAppUtils.getVisibilityStatus(selectedMessage);
                menu.findItem(R.id.action_send_via_sms).setVisible(listContainsReceiverData);
            }
        }
    }

    // true when the first selected message is a sent data message
    private boolean getVisibilityStatus() {
        if (adapter != null) {
            List<Message> selectedMessages = adapter.getSelectedMessages();
            if (selectedMessages != null && selectedMessages.size() > 0) {
                Message messageEntity = selectedMessages.get(0);
                if (messageEntity != null && messageEntity.getChannel() == Channel.DATA
                        && messageEntity.getMessageStatus() == DeliveryStatus.SENT) {
                    return true;
                }
            }
        }
        return false;
    }

    private void hideOrShowActionButtons(Menu menu) {
        // Archived conversations offer no share, copy or forward.
        menu.findItem(R.id.action_share).setVisible(!isArchive);
        menu.findItem(R.id.action_copy).setVisible(!isArchive);
        menu.findItem(R.id.action_forward).setVisible(!isArchive);
    }

    public void showSelectAction(Menu menu) {
        if (adapter != null) {
            PagedList<Message> list = mViewModel.observeData().getValue();
            // When every loaded message is selected, deselect-all replaces select-all.
            if (adapter.getLongItemCount() == list.size()) {
                menu.findItem(R.id.action_select_all).setVisible(false);
                menu.findItem(R.id.action_deselect_all).setVisible(true);
            } else {
                menu.findItem(R.id.action_select_all).setVisible(true);
                menu.findItem(R.id.action_deselect_all).setVisible(false);
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                Logger.d(TAG, "------- OnBack Pressed inFragment ------");
                // Home is swallowed while the SIM overlay is open, so back does not leave the
                // screen.
                if (mViewModel.getSimLayoutVisibility()) {
                    return true;
                }
                getActivity().onBackPressed();
                return true;
            case R.id.action_move:
                updateConversation(ConversationAction.MOVE, mMask);
                break;
            case R.id.action_block:
                updateConversation(ConversationAction.BLOCKED, mMask);
                // Block and unblock swap their items at once, before the async update finishes.
                item.setVisible(false);
                mMenu.findItem(R.id.action_un_block).setVisible(true);
                break;
            case R.id.action_un_block:
                updateConversation(ConversationAction.UN_BLOCK, mMask);
                item.setVisible(false);
                mMenu.findItem(R.id.action_block).setVisible(true);
                break;
            case R.id.action_add_contact:
                updateConversation(ConversationAction.ADD_TO_CONTACT, mMask);
                break;
            case R.id.action_archive:
                // Archive toggles the local flag and title at once; the move item is hidden while
                // the conversation is archived.
                if (isArchive) {
                    updateConversation(ConversationAction.UN_ARCHIVE, mMask);
                    isArchive = false;
                    mMenu.findItem(R.id.action_archive).setTitle(getString(R.string.archive));
                    mMenu.findItem(R.id.action_move).setVisible(true);
                } else {
                    updateConversation(ConversationAction.ARCHIVE, mMask);
                    isArchive = true;
                    mMenu.findItem(R.id.action_archive).setTitle(getString(R.string.action_un_archive));
                    mMenu.findItem(R.id.action_move).setVisible(false);
                }
                break;

            case R.id.action_mute:
                updateConversation(ConversationAction.MUTE, mMask);
                break;

            case R.id.action_delete:
                updateConversation(ConversationAction.DELETE, mMask);
                break;

            case R.id.call_action:
                SmsAppUtils.callToPhone(mMask, getActivity());
                break;
            default:
                break;
        }
        // Every case except home also goes through the superclass handler.
        return super.onOptionsItemSelected(item);
    }

    protected void updateConversation(ConversationAction type, String mask) {
        // Loads the conversation for the mask on a background thread and applies the action in
        // onPostExecute on the main thread. If no conversation is found, nothing happens and no
        // toast is shown.
        new FetchConversationTask((result, taskType) -> {
            String msg = "";

            if (result != null && result.size() > 0) {
                Conversation entity = result.get(0);

                if (entity != null) {

                    switch (type) {
                        case MUTE:
                            // Mute turns off all four notification flags together; unmute turns
                            // all four back on.
                            entity.setSendNotifications(false);
                            entity.setNotificationsSound(false);
                            entity.setNotificationsLight(false);
                            entity.setNotificationsPopup(false);
                            ConversationRepository.getInstance(SmsService.class).updateConversation(entity);
                            break;
                        case UN_MUTE:
                            entity.setSendNotifications(true);
                            entity.setNotificationsSound(true);
                            entity.setNotificationsLight(true);
                            entity.setNotificationsPopup(true);
                            ConversationRepository.getInstance(SmsService.class).updateConversation(entity);
                            break;
                        case ARCHIVE:
                            entity.setSubType(MessageBox.ARCHIVE);
                            ConversationRepository.getInstance(SmsService.class).updateConversation(entity);
                            msg = getString(R.string.moved_to_tab, getString(R.string.archive_block));
                            break;
                        case UN_ARCHIVE:
                            // A null sub type takes the conversation out of the archive box.
                            entity.setSubType(null);
                            ConversationRepository.getInstance(SmsService.class).updateConversation(entity);
                            msg = getString(R.string.un_archived_message);
                            break;
                        case DELETE:
                            // Clearing mDeletableMessage makes DeleteMessagesTask delete the whole
                            // conversation once confirmed in onButtonClicked.
                            mDeletableMessage = null;
                            mDeletableConversation = entity;
                            String message = getResources().getQuantityString(R.plurals.thread_delete_confirmation, 1, 1);
                            DialogUtils.showConfirmPopUp(getActivity(), message, getString(R.string.delete_dialog_title),
                                    getString(R.string.confirm), getString(R.string.cancel_btn), this);
                            break;
                        case BLOCKED:
                            // The previous category is saved so UN_BLOCK can restore it.
                            entity.setLastConversationType(entity.getType());
                            entity.setType(SmsCategory.BLOCKED);
                            ConversationRepository.getInstance(SmsService.class).updateConversation(entity);
                            msg = getString(R.string.moved_to_tab, getString(R.string.block_tab));
                            break;
                        case UN_BLOCK:
                            if (entity == null) {
                                return;
                            }
                            // Falls back to classifying the mask and last message when no previous
                            // category was saved.
                            if (entity.getLastConversationType() != null) {
                                entity.setType(entity.getLastConversationType());
                            } else {
                                SmsCategory category = MessageUtils.getConversationType(entity.getMask(), MessageUtils.getLastMessageInConversation(entity));
                                entity.setType(category);
                            }

                            ConversationRepository.getInstance(SmsService.class).updateConversation(entity);
                            msg = getString(R.string.unblocked_successfully);
                            break;
                        case ADD_TO_CONTACT:
                            // Adding to contacts is offered only for PERSONAL conversations whose
                            // number has no contact id.
                            if (MessageUtils.getConversationType(entity.getMask(), MessageUtils.getLastMessageInConversation(entity)) == SmsCategory.PERSONAL) {
                                if (canAddToContact(entity) < 0) {
                                    showAddToContactDialog(entity);
                                }
                            }
                            break;

                    }
                }
            }
            // Mute, unmute, delete and add-to-contact leave msg empty, so no toast is shown for
            // them.
            if (!TextUtils.isEmpty(msg)) {
                ViewUtils.showToast(getActivity(), msg);
            }
        }, mask, mConversationType, ConversationOption.DEFAULT).execute();
    }


    protected int canAddToContact(Conversation conversationEntity) {
        if (conversationEntity != null) {
            // Returns the contact id for the mask's number; a negative value, as for a null
            // entity, is treated by updateConversation as not yet a contact.
            return SmsUtils.getContactIDFromNumber(conversationEntity.getMask(), getActivity());
        } else {
            return -1;
        }
    }

    protected void updateMessageEntity(ConversationAction type, PagedList<Message> messageEntityList, List<Message> selectedMessage) {
        // The selection is copied into mDeletableMessage for every action type, not only delete;
        // DeleteMessagesTask reads it after confirmation.
        mDeletableMessage = new Message[selectedMessage.size()];
        mDeletableMessage = selectedMessage.toArray(mDeletableMessage);
        switch (type) {
            case DELETE:
                // The plural form and the count come from the number of selected messages, e.g. 3
                // selects the plural form with "3".
                String message = getResources().getQuantityString(R.plurals.message_delete_confirmation, mDeletableMessage.length, mDeletableMessage.length);
                DialogUtils.showConfirmPopUp(getActivity(), message, getString(R.string.delete_dialog_title),
                        getString(R.string.confirm), getString(R.string.cancel_btn), this);
                break;
            case SHARE:
                // Share, info, copy and forward use only the first selected message, which matches
                // the menu that offers them for a single selection.
                Message msg = selectedMessage.get(0);
                if (msg != null) {
                    EvrilorTextMessage textMessage = (EvrilorTextMessage) msg.getContent();
                    MessageUtils.shareMessage(getActivity(), textMessage.getText());
                }
                break;
            case INFO:
                msg = selectedMessage.get(0);
                if (msg != null) {
                    if (msg.getDirection() == Direction.OUTGOING) {
                        showMessageDetailForSender(msg);
                    } else {
                        showMessageDetailForRecipient(msg);
                    }
                }

                break;
            case COPY:
                msg = selectedMessage.get(0);
                if (msg != null) {
                    EvrilorTextMessage textMessage = (EvrilorTextMessage) msg.getContent();
                    MessageUtils.copyToClipBoard(getActivity(), textMessage.getText());
                }
                break;
            case FORWARD:
                msg = selectedMessage.get(0);
                // Non-text content forwards as an empty string; event 123 reaches this fragment's
                // own subscriber, which opens a new compose screen.
                EventBus.publish(123, msg.getContent() instanceof EvrilorTextMessage ? ((EvrilorTextMessage) msg.getContent()).getText() : "");
                break;

        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == SEND_SMS_REQUEST_CODE) {
            // Sending resumes only when SEND_SMS is granted; on denial mIsSendClicked stays true.
            if (permissions.length > 0 && permissions[0].equalsIgnoreCase(Manifest.permission.SEND_SMS)) {
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    if (mIsSendClicked) {
                        callSendMessage();
                        mIsSendClicked = false;
                    }
                }
            }
        }
    }


    /**
     * This method is to show the sim selection layout
     */

    private void showSimSelectionLayout() {
        // mSimList is filled by initPage in onResume, so it is null if no SIM was present.
        mViewModel.showSimListLayout(mSimList, getActivity());
    }

    /*
     * updates the "three dots", call and search menu items for the current conversation
     * */
    public void disableThreeDots(boolean visiblity, boolean isFromSimLayout) {
        // The flags are stored before the async fetch, because hideThreeDot and
        // postHideThreeButtons read them when the result arrives.
        mIsShow = visiblity;
        IsFromSimLayout = isFromSimLayout;
        new FetchConversationTask(this, mMask, mConversationType, ConversationOption.DISABLE_THREE_DOT).execute();
    }

    /* updates the three dots menu items according to the conversation type */
    private void hideThreeDot(List<Conversation> result) {
        // The type is classified from the mask and last message before menu visibility is applied;
        // without a conversation, the items are forced hidden with no type.
        if (result != null && result.size() > 0) {
            MessageUtils.getConversationTypeFromAISDKAsync(mMask, MessageUtils.getLastMessageInConversation(result.get(0)), new ConversationTypeCallback() {
                @Override
                public void conversationType(SmsCategory type) {
                    postHideThreeButtons(result, type);
                }
            });
        } else {
            mIsShow = false;
            postHideThreeButtons(result, null);
        }
    }

    /*
     * hide the menu items(call and search) from toolbar
     * which are in overlay
     * */
    public void handleToolbarOnOverlayShow(boolean isVisible) {
        if (mMenu == null) {
            return;
        }
        // Passing isFromSimLayout true keeps postHideThreeButtons from toggling call and search;
        // they are only disabled while the overlay shows.
        disableThreeDots(!isVisible, true);
        mMenu.findItem(R.id.call_action).setEnabled(!isVisible);
        mMenu.findItem(R.id.conversation_action_search).setEnabled(!isVisible);
    }

    /*
     * disable Menu items like three dots, call & search on toolbar
     * */
    private void postHideThreeButtons(List<Conversation> result, SmsCategory conType) {

        // The call item is shown only for a known type other than PROMOTIONAL, and search follows
        // mIsShow.
        if (!IsFromSimLayout) {
            if (conType != null && !conType.name().equalsIgnoreCase(SmsCategory.PROMOTIONAL.name())) {
                mMenu.findItem(R.id.call_action).setVisible(mIsShow);
            } else {
                mMenu.findItem(R.id.call_action).setVisible(false); // Hide the Call action
            }
            mMenu.findItem(R.id.conversation_action_search).setVisible(mIsShow);
        }

        // Overflow items appear only after a send from this screen. When hideThreeDot found no
        // conversation it forced mIsShow false, so the result.get(0) calls below run only with a
        // non-empty result.
        if (mIsShow && mSendTapped) {
            // Add-to-contact is offered when the conversation has no display name and is PERSONAL.
            if (TextUtils.isEmpty(result.get(0).getDisplay()) && conType == SmsCategory.PERSONAL) {
                mMenu.findItem(R.id.action_add_contact).setVisible(true);
            } else {
                mMenu.findItem(R.id.action_add_contact).setVisible(false);
            }
            if (result.get(0).getType() == SmsCategory.BLOCKED) {
                mMenu.findItem(R.id.action_block).setVisible(false);
                mMenu.findItem(R.id.action_un_block).setVisible(true);
            } else {
                mMenu.findItem(R.id.action_block).setVisible(true);
                mMenu.findItem(R.id.action_un_block).setVisible(false);
            }
            if (result.get(0).getSubType() == MessageBox.ARCHIVE) {
                isArchive = true;
                mMenu.findItem(R.id.action_move).setVisible(false);
                mMenu.findItem(R.id.action_archive).setTitle(getString(R.string.action_un_archive));
            } else {
                isArchive = false;
                mMenu.findItem(R.id.action_move).setVisible(true);
                mMenu.findItem(R.id.action_archive).setTitle(getString(R.string.archive));
            }
            mMenu.findItem(R.id.action_archive).setVisible(mIsShow);
            mMenu.findItem(R.id.action_delete).setVisible(mIsShow);
        } else {
            mMenu.findItem(R.id.action_block).setVisible(false);
            mMenu.findItem(R.id.action_un_block).setVisible(false);
            mMenu.findItem(R.id.action_add_contact).setVisible(false);
            mMenu.findItem(R.id.action_archive).setVisible(false);
            mMenu.findItem(R.id.action_delete).setVisible(false);
            mMenu.findItem(R.id.action_move).setVisible(false);
        }

    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        return false;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        // Every keystroke starts a new background search; submit keeps the default handling by
        // returning false.
        callSearch(newText);
        return true;
    }

    /*
    * creates a new conversation with the draft
    * when the draft text has changed
    * */
    private void handlingDraft(String mask, String text) {
        // Writes only when the text differs from the stored draft, ignoring case, or when there is
        // new non-empty text and no stored draft; for example, a draft "Hi" and text "hi" cause no
        // write.
        if ((mDraftMessage != null && (text != null && !mDraftMessage.equalsIgnoreCase(text)))
                || (mDraftMessage == null && !TextUtils.isEmpty(text))) {
            mViewModel.createNewConversationAndUpdateDraft(mask, mContactNumber, Channel.SMS, text);
        }
    }

    private void addConversationToPref() {
        // The old value is removed before the trimmed text is stored under composed_text.
        Preferences.getInstance(getActivity()).removeCoposedText();
        String str = mBinding.editTxt.getText().toString().trim();
        Preferences.getInstance(getActivity()).setString("composed_text", str);
    }

    private void showDefaultSmsDialog() {
        if (getActivity() != null) {
            String packageName = getActivity().getPackageName();
            Intent intent = new Intent(Telephony.Sms.Intents.ACTION_CHANGE_DEFAULT);
            intent.putExtra(Telephony.Sms.Intents.EXTRA_PACKAGE_NAME, packageName);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                // From Android Q ACTION_CHANGE_DEFAULT no longer asks; the SMS role is requested
                // instead, as BaseConversationFragment does.
                intent = getActivity().getSystemService(RoleManager.class).createRequestRoleIntent(RoleManager.ROLE_SMS);
            }
            // Either intent returns through onActivityResult with DEFAULT_SMS_REQUEST_CODE.
            startActivityForResult(intent, DEFAULT_SMS_REQUEST_CODE);
        }
    }

    private void showSendSmsPermissionDialog() {
        // The answer arrives in onRequestPermissionsResult with SEND_SMS_REQUEST_CODE.
        requestPermissions(new String[]{Manifest.permission.SEND_SMS}, SEND_SMS_REQUEST_CODE);
    }

    /**
     * Subscribes to the event bus events used by this screen.
     */
    private void observeDataChange() {
        observeContactDeleteEvent();
        observeForwardMessageEvent();
        observeNewMessageClickEvent();
        observeForwardDialogCancelEvent();
        observeShareContactEvent();
        observeActionModeCountUpdate();
    }

    private void observeActionModeCountUpdate() {
        // Event 129 refreshes the action-mode title and menu from the adapter's selection.
        EventBus.subscribe(129, this, new Observer<Object>() {
            @Override
            public void onChanged(@Nullable Object o) {
                actionModeSetup();
            }
        });
    }

    private void observeShareContactEvent() {
        EventBus.subscribe(128, this, new Observer<Object>() {
            @Override
            public void onChanged(@Nullable Object o) {
                // The shared contact is merged into the current text, and the cursor moves to the
                // end so typing continues after it.
                ShareContact shareContact = ((ShareContact) o);
                if (shareContact == null) {
                    return;
                }
                String selectedContact = shareContact.getFormatedShareContact();
                String editTextStr = SmsAppUtils.getFormattedShareContact(mBinding.editTxt.getText().toString(), selectedContact);
                Logger.d(TAG, "onChanged EVENT_SHARE_CONTACT_CLICK: " + editTextStr);
                mBinding.editTxt.setText(editTextStr);
                mBinding.editTxt.setSelection(mBinding.editTxt.getText().length());
            }
        });
    }


    /**
     * This is the observer method for the listeners that are comming from the FragmentDialog for forward messge
     */
    private void observeForwardMessageEvent() {
        EventBus.subscribe(122, this, new Observer<Object>() {
            @Override
            public void onChanged(@Nullable Object o) {
                // Forwarding happens only with both a message and a non-empty target mask.
                ForwardMessageEvent event = (ForwardMessageEvent) o;
                Message message = event.getMessageEntity();
                String mask = event.getMask();

                if (message != null && !TextUtils.isEmpty(mask)) {
                    launchActivityForForward(message, mask);
                }
            }
        });
    }

    /**
     * This is the observer method for the new message event, which launches a new compose screen with the given text.
     */
    private void observeNewMessageClickEvent() {
        // Receives the text published by the FORWARD action and opens a new compose screen with
        // it.
        EventBus.subscribe(123, this, new Observer<Object>() {
            @Override
            public void onChanged(@Nullable Object o) {
                String message = (String) o;
                launchComposeActivity(message);
            }
        });
    }

    private void observeForwardDialogCancelEvent() {
        EventBus.subscribe(127, this, new Observer<Object>() {
            @Override
            public void onChanged(@Nullable Object o) {
                // Nulling the field makes popupForwardDialog build a new dialog next time.
                if (forwardDialog != null) {
                    forwardDialog.dismiss();
                    forwardDialog = null;
                }
            }
        });
    }

    private void observeContactDeleteEvent() {
        // Removes every selected entry whose phone number matches the deleted one, ignoring case,
        // then rebuilds the chips and resolves the mask again for the remaining contacts.
        EventBus.subscribe(118, this, new Observer<Object>() {
            @Override
            public void onChanged(@Nullable Object o) {
                ContactEntry contactEntityToDelete = (ContactEntry) o;

                Map<String, ContactEntry> arrayList = SelectedContacts.getInstance().getSelectedContacts();
                if (contactEntityToDelete != null) {

                    // Removal goes through the iterator so the map can change during the loop
                    // without a ConcurrentModificationException.
                    Iterator<Map.Entry<String, ContactEntry>> iterator=arrayList.entrySet().iterator();
                    while(iterator.hasNext()){
                        ContactEntry entity=iterator.next().getValue();
                        if (entity != null && contactEntityToDelete.getContactPhoneNumber() != null && contactEntityToDelete.getContactPhoneNumber().toLowerCase().equalsIgnoreCase(entity.getContactPhoneNumber())) {
                            iterator.remove();
                        }
                    }

                    mViewModel.handleBroadcastTextVisibility();
                    addContactToContainer();
                    getDataFromDB();
                }
            }
        });
    }

    /**
     * This launches the "ComposeActivity" for a new Message
     */
    private void launchComposeActivity(String message) {
        Intent intent = new Intent(getActivity(), ComposeSmsActivity.class);
        // The text goes under the same key that getBundleData reads, so the new screen starts with
        // it in the edit box.
        intent.putExtra("key_forward_message", message);
        startActivity(intent);
        getActivity().overridePendingTransition(R.anim.enter_anim_right_to_left, R.anim.exit_anim_left_to_right);
        // The host finishes and both observers are dropped, so the closing screen does not react
        // to later events.
        getActivity().finish();
        EventBus.removeObserver(113, getActivity());
        EventBus.removeObserver(123, this);
    }

    /**
     * This launches the new Conversation Activity from which we forward Message to a new Conversation
     */
    private void launchActivityForForward(Message message, String mask) {
        // Looks up the target conversation by mask and the message's type; the forward screen
        // opens only when that conversation exists.
        new FetchConversationTask((result, taskType) -> {
            Conversation conversationEntity = null;
            if (result != null && result.size() > 0) {
                conversationEntity = result.get(0);
            }
            if (conversationEntity != null) {
                SmsAppUtils.launchMessageActivityForForward(getActivity(), conversationEntity, message);
                getActivity().overridePendingTransition(R.anim.enter_anim_right_to_left, R.anim.exit_anim_left_to_right);
                getActivity().finish();
            }
        }, mask, message.getType(), ConversationOption.DEFAULT).execute();
    }

    // shows the dialog to pick the contact to forward the message to
    private void popupForwardDialog(Message messageEntity) {
        MsgForwardLytBinding forwardBinding = DataBindingUtil.inflate(LayoutInflater.from(getActivity()), R.layout.msg_forward_lyt, null, false);
        forwardBinding.setSelectedMessageEntity(messageEntity);
        forwardBinding.setForwardMessageViewModel(new ForwardMessageViewModel(MainApplication.getInstance()));
        RecyclerView forwardContactRecycler = forwardBinding.forwardContactRecycler;
        forwardContactRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The personal contact list loads asynchronously and is pushed into the adapter by the
        // observer.
        mViewModel.callPersonalList();
        forwardAdapter = new ForwardContactAdapter(messageEntity);
        mViewModel.observeContact().observe(this, contacts -> forwardAdapter.submitList(contacts));
        forwardContactRecycler.setAdapter(forwardAdapter);
        // An existing dialog is reused while forwardDialog is non-null.
        if (forwardDialog == null) {
            forwardDialog = DialogUtils.getCustomDialog(getActivity(), forwardBinding.getRoot());
        }
        forwardDialog.setCancelable(true);
        forwardDialog.setCanceledOnTouchOutside(false);
        ViewUtils.setTransparentBackgroundToAlert(forwardDialog);
        forwardDialog.show();
    }

    public void showAddToContactDialog(final Conversation entity) {
        DialogAddToContactComposeBinding dialogBinding = DataBindingUtil.inflate(LayoutInflater.from(getActivity()), R.layout.dialog_add_to_contact_compose, null, false);
        mAddToContactDialog = DialogUtils.getCustomDialog(getActivity(), dialogBinding.getRoot());
        // The layout calls addToContactClicked through this binding.
        dialogBinding.setConversationAddToContactFrag(this);
        dialogBinding.setConversationEntity(entity);
        mAddToContactDialog.setCancelable(true);
        mAddToContactDialog.setCanceledOnTouchOutside(true);
        mAddToContactDialog.show();

    }

    public void addToContactClicked(View view, Conversation conversationEntity) {
        switch (view.getId()) {
            case R.id.add_to_existing_contact:
                // The boolean chooses between adding the number to an existing contact (true) and
                // creating a new contact (false).
                MessageUtils.addNewContact(getActivity(), conversationEntity.getMask(), null, true);
                break;
            case R.id.add_to_new_contact:
                MessageUtils.addNewContact(getActivity(), conversationEntity.getMask(), null, false);
                break;
        }
        if (mAddToContactDialog != null) {
            mAddToContactDialog.dismiss();
        }
    }

    // On ShowMessage Detail For Recipient
    public void showMessageDetailForRecipient(Message messageEntity) {
        DialogMessageDetailBinding mDialogBinding = DataBindingUtil.inflate(LayoutInflater.from(getActivity()), R.layout.dialog_message_detail, null, false);
        mDialogBinding.setMessageEntity(messageEntity);
        // The delivery status row is hidden for received messages and shown for sent ones in
        // showMessageDetailForSender.
        mDialogBinding.status.setVisibility(View.GONE);
        Dialog dialog = DialogUtils.getCustomDialog(getActivity(), mDialogBinding.getRoot());
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }

    // On ShowMessage Detail For Sender
    public void showMessageDetailForSender(Message messageEntity) {
        DialogMessageDetailBinding mDialogBinding = DataBindingUtil.inflate(LayoutInflater.from(getActivity()), R.layout.dialog_message_detail, null, false);
        mDialogBinding.setMessageEntity(messageEntity);
        mDialogBinding.status.setVisibility(View.VISIBLE);
        Dialog dialog = DialogUtils.getCustomDialog(getActivity(), mDialogBinding.getRoot());
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }

    public void onSelectAllAndScroll() {
    }

    //Menu Action DeSelect All
    private void deselectAllMessages() {
        // After clearing, actionModeSetup sees a count of 0 and ends the mode.
        adapter.removeMessageEntityFromList();
        actionModeSetup();
    }

    // clear selected messages
    public void clearSelectedMessageEntities() {
        if (adapter != null) {
            adapter.removeMessageEntityFromList();
        }
    }

    public boolean handleSimlytVisible() {
        // Returns false when it used the back press to close the SIM overlay, and true when the
        // caller may continue with normal back handling.
        if (mViewModel.getSimLayoutVisibility()) {
            mViewModel.handleSimLayoutVisibility();
            handleToolbarOnOverlayShow(false);
            return false;
        }
        return true;
    }

    @Override
    public void onResume() {
        // Without a SIM the send button cannot be tapped and the SIM list is not refreshed.
        if (isSimPresent) {
            mViewModel.mSendViewClickable.set(true);
            initPage();
        } else {
            mViewModel.mSendViewClickable.set(false);
        }
        // Turning focus off and then on in touch mode keeps the keyboard from opening on resume
        // while a tap still focuses the box.
        mBinding.editTxt.setFocusable(false);
        mBinding.editTxt.setFocusableInTouchMode(true);
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dialogs still showing are dismissed so they do not outlive the fragment's window.
        if (mAddToContactDialog != null && mAddToContactDialog.isShowing()) {
            mAddToContactDialog.dismiss();
        }
        if (mMessageSwitchDialog != null && mMessageSwitchDialog.isShowing()) {
            mMessageSwitchDialog.dismiss();
        }
    }

    /*
     * this method is used to set the correct position
     * when user taps on "down/up" arrow .
     * according to tapping the total count will be change
     * and correct total count of text in #/total
     * */

    private void setScrollPosition(int currentPos, int position) {
        if (mMessagePositionList != null && mMessagePositionList.size() > 0) {
            // Highlights the current hit and its neighbour, then scrolls to the current hit.
            int index = mMessagePositionList.get(currentPos).getPosition();
            int nextIndex = -1;
            // A negative neighbour index gives -1 instead of a lookup.
            if (position >= 0) {
                nextIndex = mMessagePositionList.get(position).getPosition();
            }
            adapter.updateSearchItem(index, nextIndex);
            smoothScroll(index);
        }
    }


    /*
     * this method used to send the message
     * */
    private void callSendMessage() {
        // Set before validation, so the overflow items can appear after any send tap.
        mSendTapped = true;
            String messageText = mBinding.editTxt.getText().toString().trim();
        if (!TextUtils.isEmpty(messageText)) {
            boolean dataValid = true;
            mContactNumber = mViewModel.getContactsNumbersToSend();
            // Only a single recipient is checked for a valid number; group sends are not checked
            // here.
            if (mContactNumber.size() == 1 && !MessageUtils.isValidPhoneNumber(mContactNumber.get(0))) {
                dataValid = false;
            }
            if (dataValid) {
                if (!TextUtils.isEmpty(messageText)) {
                    isScrollNeed = true;
                }
                // The subscription is resolved from the slot just before sending, overriding any
                // earlier value.
                setCarrierInfo();

                sendMessageWithSubId(mSubscriptionID, mDraftMessageCreationTime);

                mViewModel.mConversationStarted.set(true);
                EventBus.publish(130, mTitleContactName);

                // The menu is refreshed only for one recipient, since the overflow items describe
                // a single conversation.
                if (mContactNumber != null && mContactNumber.size() == 1) {
                    disableThreeDots(true, false);
                }

            } else {
                DialogUtils.showAlertDialog(getActivity(), getString(R.string.no_valid_recipient),
                        getString(R.string.unable_to_send_title), getString(R.string.ok_btn), null);
            }
        }
        // A stored draft is cleared after any send tap, even when the text was empty and nothing
        // was sent.
        if (!TextUtils.isEmpty(mDraftMessage)) {
            final SmsCategory conType = MessageUtils.getConversationType(mMask, mDraftMessage);
            mViewModel.insertOrUpdateDraft(mMask, "", conType.name());
            mDraftMessage = "";
            mDraftMessageCreationTime = -1;
        }
    }

    private void setCarrierInfo() {
        // getChanelName maps the slot to a carrier name and a subscription id; a null Integer
        // unboxes into the catch and gives 0.
        Pair<String, Integer> info = SmsAppUtils.getChanelName(getActivity(), mPrevSelectedSimSlot);
        if (info != null) {
            mCarierName = info.first;
            try {
                mSubscriptionID = info.second;
            } catch (NullPointerException ignored) {
                mSubscriptionID = 0;
            }
        }
    }

    private void sendMessageWithSubId(int subscriptionId, long draftCreationTime) {
        // The text is read before the box is cleared, because clearing first would send an empty
        // string.
        String messageText = mBinding.editTxt.getText().toString().trim();
        mBinding.editTxt.setText("");
        if (mViewModel != null) {
            // The observer is replaced by one using the category the classifier gives this text,
            // so the list follows the conversation the message lands in.
            mViewModel.removeObserver(this);
            MessageUtils.getConversationTypeFromAISDKAsync(mMask, messageText, new ConversationTypeCallback() {
                @Override
                public void conversationType(SmsCategory type) {
                    observeDataChanges(mMask, type);
                }
            });
            // Contact numbers are passed only for a new conversation; for an existing one the view
            // model works from the mask alone.
            if (mIsNewConversation) {
                mViewModel.sendMessage(getActivity(), mMask, mContactNumber, messageText, mIsNewConversation, subscriptionId, mPrevSelectedSimSlot, draftCreationTime);
            } else {
                mViewModel.sendMessage(getActivity(), mMask, null, messageText, mIsNewConversation, subscriptionId, mPrevSelectedSimSlot, draftCreationTime);
            }
            if (mIsNewConversation) {
                mViewModel.mIsShowOldConv.set(true);
                mViewModel.mIsShowFreshConv.set(false);
            }
        }
    }

    /*
     * applies the previously selected sim slot:
     * slot label, carrier name and subscriptionId
     * */

    private void setPreviouslySelectedSimData() {
        try {
            // Slot 0 is labelled as the first SIM and every other slot as the second; the carrier
            // and subscription then come from that slot.
            if (mPrevSelectedSimSlot == 0) {
                mViewModel.mSimSlotNo.set(getActivity().getString(R.string.sim_slot_one));
                mViewModel.mIsFirstSim.set(true);
            } else {
                mViewModel.mSimSlotNo.set(getActivity().getString(R.string.sim_slot_two));
                mViewModel.mIsFirstSim.set(false);
            }
            Pair<String, Integer> info = SmsAppUtils.getSimSubscriptionInfo(getActivity(), mPrevSelectedSimSlot);
            if (info != null) {
                mCarierName = info.first;
                try {
                    mSubscriptionID = info.second;
                } catch (NullPointerException ignored) {
                    mSubscriptionID = 0;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onButtonClicked(DialogInterface dialog, int which) {
        switch (which) {
            case DialogInterface.BUTTON_POSITIVE:
                // Runs the delete that updateConversation or updateMessageEntity prepared; the
                // task decides what to delete from which of the two fields is set.
                new DeleteMessagesTask().execute();
                dialog.dismiss();
                break;
            case DialogInterface.BUTTON_NEGATIVE:
            case DialogInterface.BUTTON_NEUTRAL:
                dialog.dismiss();
                break;
        }
    }

    private void setForwardOrDraft(Conversation conversationEntity) {

        // This local shadows the field and counts any listed SIM.
        boolean isSimPresent = SimUtils.getSimInfoList(getActivity()).size() > 0;
        // A stored draft is always recorded for later comparison, but a non-blank forwarded
        // message is what goes into the edit box.
        if (conversationEntity != null && !TextUtils.isEmpty(conversationEntity.getDraftMessage())) {
            mDraftMessage = conversationEntity.getDraftMessage();
            mDraftMessageCreationTime = conversationEntity.getDraftCreationTime();
            if (!TextUtils.isEmpty(mForwardMessage) && mForwardMessage.trim().length() > 0) {
                mViewModel.mEditText.set(mForwardMessage.trim());
                mViewModel.mShowSendImage.set(isSimPresent);
            } else if (!TextUtils.isEmpty(mDraftMessage)) {
                mViewModel.mEditText.set(mDraftMessage);
                mViewModel.mShowSendImage.set(isSimPresent);
            }
        } else if (!TextUtils.isEmpty(mForwardMessage) && mForwardMessage.trim().length() > 0) {
            mViewModel.mEditText.set(mForwardMessage.trim());
            mViewModel.mShowSendImage.set(isSimPresent);
        }
    }

    public void onMoveToItemClicked(View view, Conversation conversationEntity) {
        AppDatabase.getInstance(view.getContext()).conversationDAO();
        String msg = "";
        // With a null conversation nothing changes except closing the dialog.
        if (conversationEntity != null) {
            switch (view.getId()) {
                case R.id.type_personal:
                    conversationEntity.setType(SmsCategory.PERSONAL);
                    msg = getString(R.string.moved_to_tab, getString(R.string.personal_tab));
                    break;
                case R.id.type_promotional:
                    conversationEntity.setType(SmsCategory.PROMOTIONAL);
                    msg = getString(R.string.moved_to_tab, getString(R.string.promo_tab));
                    break;
                case R.id.type_transactional:
                    conversationEntity.setType(SmsCategory.TRANSACTIONAL);
                    msg = getString(R.string.moved_to_tab, getString(R.string.trans_tab));
                    break;
                case R.id.type_archive:
                    msg = markAsArchiveOrUnArchive(conversationEntity);
                    break;
                case R.id.type_block:
                    msg = markAsBlockOrUnBlock(conversationEntity);
                    break;
            }
            // The conversation is saved even when the tapped id matches no case, in which case it
            // is unchanged.
            ConversationRepository.getInstance(SmsService.class).updateConversation(conversationEntity);
        }


        if (mMessageSwitchDialog != null && mMessageSwitchDialog.isShowing()) {
            mMessageSwitchDialog.dismiss();
        }
        if (!TextUtils.isEmpty(msg)) {
            ViewUtils.showToast(getActivity(), msg);
        }
    }

    private void blockUnblockMenuHandle(SmsCategory type) {
        if (mMenu != null) {
            // Shows unblock for a blocked category and block for any other.
            if (SmsCategory.BLOCKED == type) {
                mMenu.findItem(R.id.action_block).setVisible(false);
                mMenu.findItem(R.id.action_un_block).setVisible(true);
            } else {
                mMenu.findItem(R.id.action_block).setVisible(true);
                mMenu.findItem(R.id.action_un_block).setVisible(false);
            }
        }
    }

    private String markAsBlockOrUnBlock(Conversation conversationEntity) {
        String msg;
        // Unblocking here reclassifies from the last message instead of restoring a saved previous
        // category.
        if (SmsCategory.BLOCKED == conversationEntity.getType()) {
            SmsCategory category = MessageUtils.getConversationType(conversationEntity.getMask(), MessageUtils.getLastMessageInConversation(conversationEntity));
            conversationEntity.setType(category);
            msg = getString(R.string.unblocked_successfully);
            blockUnblockMenuHandle(category);
        } else {
            conversationEntity.setType(SmsCategory.BLOCKED);
            msg = getString(R.string.moved_to_tab, getString(R.string.block_tab));
            blockUnblockMenuHandle(SmsCategory.BLOCKED);
        }
        return msg;
    }

    @Override
    public void onConversationFetchCompleted(List<Conversation> result, ConversationOption taskType) {
        // Skips results that arrive after detach. Only tasks created with this fragment as
        // listener arrive here; the lambda-based fetches handle their own results.
        if (!isAdded()) {
            return;
        }
        switch (taskType) {
            case DISABLE_THREE_DOT:
                hideThreeDot(result);
                break;
            case CONVERSATION_SUB_TYPE:
                if (result != null && result.size() > 0) {
                    // Recomputes archive state so the action-mode buttons can be updated through
                    // hideOrShowActionButtons.
                    isArchive = result.get(0).getSubType() == MessageBox.ARCHIVE;
                }
                if (mActionMode != null) {
                    hideOrShowActionButtons(mActionMode.getMenu());
                }
                break;
            default:
                break;
        }
    }


    private String setMoveToMessage(Context context, int count, String conversationType) {
        // count chooses the plural form, and conversationType fills the format argument.
        return context.getResources().getQuantityString(R.plurals.move_to_tab_msgs, count, conversationType);
    }

    private String markAsArchiveOrUnArchive(Conversation conversationEntity) {
        String msg;
        // Toggles the archive box; the isArchive flag and the title change only when the menu
        // exists.
        if (MessageBox.ARCHIVE == conversationEntity.getSubType()) {
            conversationEntity.setSubType(null);
            msg = getString(R.string.un_archived_message);
            if (mMenu != null) {
                isArchive = false;
                mMenu.findItem(R.id.action_archive).setTitle(getString(R.string.archive));
            }
        } else {
            conversationEntity.setSubType(MessageBox.ARCHIVE);
            msg = getString(R.string.moved_to_tab, getString(R.string.archive_block));
            if (mMenu != null) {
                isArchive = true;
                mMenu.findItem(R.id.action_archive).setTitle(getString(R.string.action_un_archive));
            }
        }
        return msg;
    }

    @SuppressLint("StaticFieldLeak")
    public static class LoadAllMessagesTask extends AsyncTask<Void, Void, Void> {
        /**
         * A weak reference lets the fragment be collected while the load runs; the instanceof
         * checks also reject a cleared reference.
         */
        private final WeakReference<AddToContactFragment> fragmentWeakReference;
        private String mMask;

        public LoadAllMessagesTask(AddToContactFragment singleConversation, String mask) {
            fragmentWeakReference = new WeakReference<>(singleConversation);
            mMask = mask;
        }

        private void addToMessageList(List<Message> messageEntities) {
            ConversationStore.getInstance().addMessageList(messageEntities);
        }

        @Override
        protected Void doInBackground(Void... voids) {

            if (fragmentWeakReference.get() instanceof AddToContactFragment) {
                // Loads every DEFAULT message for the mask into ConversationStore, so selection
                // covers messages not yet paged in.
                addToMessageList(ConversationRepository.getInstance(SmsService.class)
                        .getAllMessages(mMask, SmsCategory.DEFAULT.name()));
            }

            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            if (fragmentWeakReference.get() instanceof AddToContactFragment) {
                AddToContactFragment singleConversation = fragmentWeakReference.get();

                if (singleConversation != null && singleConversation.isAdded()) {
                    // Dismisses the progress dialog before selecting, and only while the fragment
                    // is still added.
                    singleConversation.mProgressDlg.dismiss();
                    singleConversation.selectAllMessagesOnLoad();
                }
            }
            super.onPostExecute(aVoid);
        }
    }

    public void selectAllMessagesOnLoad() {
        List<Message> msgList = ConversationStore.getInstance().getMessageList();
        // Adds the stored messages to the adapter's selection, and actionModeSetup then updates
        // the count and menu.
        adapter.addMessageEntityList(msgList);
        actionModeSetup();
    }

    private void selectAllMessages() {
        // A non-cancelable progress dialog blocks input until LoadAllMessagesTask dismisses it.
        mProgressDlg = new ProgressDialog(getActivity());
        mProgressDlg.setMessage(getString(R.string.selecting_messages_hint));
        mProgressDlg.setCancelable(false);
        mProgressDlg.show();
        // The thread pool executor lets this load run alongside other AsyncTasks instead of
        // waiting in the default serial queue.
        new LoadAllMessagesTask(this, mMask).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * Looks up conversations by mask on a background thread and hands them, with the task type, to
     * the listener on the main thread; the query uses only the mask, and the type lets a shared
     * listener tell requests apart.
     */
    private static class FetchConversationTask extends AsyncTask<Void, Void, List<Conversation>> {

        private String mask;
        private SmsCategory conversationType;
        private ConversationOption taskType;
        private ConversationFetchListener listener;

        FetchConversationTask(ConversationFetchListener listener, String mask, SmsCategory conversationType, ConversationOption taskType) {
            this.listener = listener;
            this.mask = mask;
            this.conversationType = conversationType;
            this.taskType = taskType;
        }

        @Override
        protected List<Conversation> doInBackground(Void... voids) {
            // An empty or null result reaches the listener unchanged, and every caller checks the
            // size before using index 0.
            return ConversationRepository.getInstance(SmsService.class).getConversationByMask(mask);
        }

        @Override
        protected void onPostExecute(List<Conversation> conversationEntities) {
            super.onPostExecute(conversationEntities);
            listener.onConversationFetchCompleted(conversationEntities, taskType);
        }
    }

    public void saveDraftMessageToDB() {
        ArrayList<ContactEntry> dropDownContacts = new ArrayList<>();
        dropDownContacts.addAll(SelectedContacts.getInstance().getSelectedContacts().values());

        // A new conversation writes its draft under a mask derived from the recipient numbers; an
        // existing one with a single recipient writes under mMask; an existing group conversation
        // stores no draft.
        if (mIsNewConversation) {

            String composeLayoutMessageText = mBinding.editTxt.getText().toString().trim();
            ArrayList<String> numbers = mContactNumber = mViewModel.getContactsNumbersToSend();
            String mask = mViewModel.getMaskForDraft(numbers);
            // Nothing is written without a mask, or when both the stored draft and the current
            // text are empty.
            if (!TextUtils.isEmpty(mask) && (!TextUtils.isEmpty(mDraftMessage) || !TextUtils.isEmpty(composeLayoutMessageText))) {
                handlingDraft(mask, composeLayoutMessageText);
            }
        } else if (dropDownContacts.size() == 1) {
            String composeLayoutMessageText = mBinding.editTxt.getText().toString().trim();
            if (!TextUtils.isEmpty(mDraftMessage) || !TextUtils.isEmpty(composeLayoutMessageText)) {
                insertOrUpdateDraftMessages(composeLayoutMessageText);
            }
        }
    }

    private void insertOrUpdateDraftMessages(String composeLayoutMessageText) {
        // Same comparison as handlingDraft. The category is classified from the new text, and the
        // draft is stored under that category.
        if ((mDraftMessage != null && (composeLayoutMessageText != null && !mDraftMessage.equalsIgnoreCase(composeLayoutMessageText)))
                || (mDraftMessage == null && !TextUtils.isEmpty(composeLayoutMessageText))) {
            final SmsCategory conType = MessageUtils.getConversationType(mMask, composeLayoutMessageText);
            mViewModel.insertOrUpdateDraft(mMask, composeLayoutMessageText, conType.name());
        }
    }

}
