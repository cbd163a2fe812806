/*
 * Shows one category of SMS conversations as a paged, swipeable list with multi-select batch
 * actions. onViewCreated observes the view model's paged list, feeds it to the adapter, hides the
 * loading and empty views as data or the import finishes, and attaches swipe and scroll handling.
 * A long press, or a tap while rows are selected, starts a support ActionMode whose menu items
 * send the selected conversations to updateConversation. Swiping left toggles read state, and
 * swiping right either unblocks the row or opens its detail. Event-bus codes 106 and 138 carry the
 * fragment's UI signals, and the unread-conversation observer drives the options-menu mark-as-read
 * item.
 */
package io.evrilor.smsapp.ui.home.view;

import androidx.paging.PagedList;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.view.HapticFeedbackConstants;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.view.ActionMode;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.FragmentMessageListingBinding;
import app.messaging.model.ConversationAction;
import app.messaging.model.SmsCategory;
import app.event.bus.EventBus;
import app.messaging.MessageUtils;
import app.conversation.ConversationRepository;
import app.sms.data.SmsService;
import app.contacts.adapter.ConversationListAdapter;
import app.mms.ImportSmsManager;
import ui.viewmodel.MessagesViewModel;

import io.evrilor.sms.R;
import io.evrilor.smsapp.app.MainApplication;
import io.evrilor.smsapp.database.AppDatabase;
import io.evrilor.smsapp.database.entities.Conversation;
import io.evrilor.smsapp.ui.base.view.BaseConversationFragment;
import io.evrilor.smsapp.utils.ConversationTypeCallback;
import io.evrilor.smsapp.utils.Logger;
import io.evrilor.smsapp.utils.SmsAppUtils;
import io.evrilor.smsapp.utils.SwipeActionCallback;
import io.evrilor.smsapp.utils.TimeUtils;
import io.evrilor.smsapp.utils.ViewUtils;

import java.util.ArrayList;
import java.util.List;

public class ConversationListFragment extends BaseConversationFragment<FragmentMessageListingBinding, MessagesViewModel>
        implements ActionMode.Callback, SwipeActionCallback.OnItemSwipeListener {

    private static final String TAG = ConversationListFragment.class.getSimpleName();
    /**
     * Allows an automatic scroll to the top when the list grows; it is set only after the user
     * scrolls down and back to the first row, and is cleared on item taps.
     */
    protected boolean mIsScrollNeeded = false;
    /**
     * Adapter backing the conversation list.
     */
    public ConversationListAdapter mMessageListAdapter;
    public ActionMode mActionMode;
    /**
     * Unread conversations of this category, replaced by the observer in onActivityCreated and
     * walked by the options-menu mark-as-read action; stays empty until that observer fires.
     */
    protected List<Conversation> mConversationEntities = new ArrayList<>();
    /**
     * Size of the last list submitted, compared with the next one to detect growth.
     */
    int previousCount = 0;

    private ItemTouchHelper mItemTouchHelper;
    /**
     * Tells onDestroyActionMode whether a menu action ended the mode; when it stays false, the
     * adapter is told to clear its selection display.
     */
    private boolean mActionItemClicked;
    /**
     * True while the first visible row is past position 0; read by checkElevation to choose which
     * value to publish.
     */
    private boolean isElevationNeeded = false;
    /**
     * Whether any unread conversation exists, used when the options menu is inflated.
     */
    private boolean mShowMarkAsRead;

    /**
     * This method checks whether the list is empty and shows/hides the empty view.
     *
     * @param messages : It is the list of conversations.
     */
    private void checkForEmptyView(PagedList<Conversation> messages) {
        // A list of one entry counts as empty, so a list holding a single row still shows the
        // empty view. A null list falls into the else branch and hides both views.
        if (messages != null && messages.size() <= 1) {

            Logger.d("as", "Type: " + getConversationTypeFromBundle() + " size: " + (messages.size() <= 1));
            getCurrentViewModel().showHideEmptyView(true, getCurrentViewModel().getNoThreadTextByConversationType(getContext(), getConversationTypeFromBundle()));
        } else {
            getCurrentViewModel().showInitialLoadingView(false, "");
            getCurrentViewModel().showHideEmptyView(false, getCurrentViewModel().getNoThreadTextByConversationType(getContext(), getConversationTypeFromBundle()));
        }
    }

    /**
     * Starts the ActionMode only on the first selection; later calls just toggle the row. Returns
     * quietly when detached from an activity.
     */
    private void enableActionMode(int position, Conversation messageEntity) {
        if (mActionMode == null) {
            if (getActivity() == null) {
                return;
            }
            mActionMode = ((AppCompatActivity) getActivity()).startSupportActionMode(ConversationListFragment.this);
        }
        toggleSelection(position, messageEntity);
    }

    /**
     * Sets view-model flags so the move dialog hides the folder of the current category; for
     * example, in the promotional tab only the transactional and personal folders are offered. The
     * block text reads "unblock" in the blocked tab.
     */
    private void showMoveDialogBasedOnConversationType() {
        SmsCategory type = getConversationTypeFromBundle();
        getCurrentViewModel().showTransactionalFolder.set(type != SmsCategory.TRANSACTIONAL);
        getCurrentViewModel().showPromoFolder.set(type != SmsCategory.PROMOTIONAL);
        getCurrentViewModel().showPersonalFolder.set(type != SmsCategory.PERSONAL);
        getCurrentViewModel().archiveText.set(getString(R.string.archive));
        if (type == SmsCategory.BLOCKED)
            getCurrentViewModel().blocText.set(getString(R.string.unblock));
        else
            getCurrentViewModel().blocText.set(getString(R.string.block));
    }

    /**
     * Toggles one row, then brings the action mode in line with the new selection count.
     */
    private void toggleSelection(int position, Conversation messageEntity) {
        mMessageListAdapter.toggleSelection(position, messageEntity);
        int count = mMessageListAdapter.getSelectedItemCount();
        // Read after toggling, so it tells whether this row was just selected rather than
        // deselected.
        boolean addtoCont = mMessageListAdapter.getSelectedItems().contains(messageEntity);
        Menu menu = mActionMode.getMenu();
        // The last argument is the list size minus one, so a list of 8 entries passes 7.
        actionModeSetup(count, mActionMode, getCurrentViewModel().messagesList.getValue().size() - 1);
        // Deselecting the last row finishes the mode, re-enables swiping and publishes VISIBLE
        // under code 106; otherwise GONE is published and the menu and title are refreshed.
        if (count == 0) {
            mUnreadMessageCount = 0;
            mActionMode.finish();
            swipeCallback.setSwipeEnabled(true);
            EventBus.publish(106, View.VISIBLE);
        } else {
            EventBus.publish(106, View.GONE);
            handleActionMenuForMultiItem(position, count, menu, null,
                    (count == 1 && mMessageListAdapter.getSelectedItems().size() > 0) ? mMessageListAdapter.getSelectedItems().get(0) : messageEntity, addtoCont);
            mActionMode.setTitle(String.valueOf(count));
            mActionMode.invalidate();
        }
        // Swiping stays off while any row is selected, so a swipe cannot act on a single row
        // during a batch selection.
        if (count > 0) {
            swipeCallback.setSwipeEnabled(false);
        }
    }

    private void updateUIOnImportInitMessagesFinished() {
        // Subscribes under code 136 with this fragment as owner; each event hides the loading view
        // and rechecks emptiness against the current list.
        EventBus.subscribe(136, this, new Observer<Object>() {
            @Override
            public void onChanged(Object o) {
                Logger.d("auto", "Initial import has finished.." + getConversationTypeFromBundle());
                getCurrentViewModel().showInitialLoadingView(false, "");
                checkForEmptyView(getCurrentViewModel().messagesList.getValue());
            }
        });
    }

    /**
     * Republishes the current elevation state under code 138 after 50 ms on the calling thread's
     * Looper: 20 when scrolled past the first row, 0 otherwise.
     */
    public void checkElevation() {
        Handler h = new Handler();
        h.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (isElevationNeeded) {
                    EventBus.publish(138, 20);
                } else {
                    EventBus.publish(138, 0);
                }
            }
        }, 50);
    }

    /**
     * Publishes 20 under code 138 on every scroll while the first visible row is above 0, and
     * publishes 0 only once when returning to row 0. That return also sets mIsScrollNeeded, so new
     * conversations arriving while at the top pull the list up.
     */
    public void checkForElevation() {
        mBinding.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                int scrolledPosition = ((LinearLayoutManager) mBinding.recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
                if (scrolledPosition > 0) {
                    EventBus.publish(138, 20);
                    Logger.d("elevation", "checkForElevation: " + getConversationTypeFromBundle() + scrolledPosition);
                    mIsScrollNeeded = false;
                    isElevationNeeded = true;
                } else {
                    if (isElevationNeeded) {
                        Logger.d("elevation", "checkForElevation: " + getConversationTypeFromBundle() + scrolledPosition);
                        EventBus.publish(138, 0);
                        mIsScrollNeeded = true;
                        isElevationNeeded = false;
                    }
                }
            }
        });
    }

    @Override
    public void clearSelectionAndActionMode() {
        if (mActionMode != null) {
            mActionMode.finish();
        }
    }

    /**
     * Returns false only for the last row of the adapter's list; with 5 rows, position 4 cannot be
     * swiped.
     */
    @Override
    public boolean getSwipeDirc(int position) {
        return position != (mMessageListAdapter.getCurrentList().size() - 1);
    }

    /**
     * Clears the adapter's selection state before finishing the mode, so onDestroyActionMode runs
     * against an already cleared adapter.
     */
    @Override
    protected void notifySelectionClear() {
        super.notifySelectionClear();
        if (mMessageListAdapter != null) {
            mMessageListAdapter.notifySelectionClear();
        }
        clearSelectionAndActionMode();
    }

    @Override
    public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
        mActionItemClicked = true;
        mActionMode = mode;
        List<Conversation> selectedContactList = mMessageListAdapter.getSelectedItems();
        switch (item.getItemId()) {
            case R.id.action_archive:
                updateConversation(ConversationAction.ARCHIVE, selectedContactList);
                return true;
            case R.id.action_deselect_all:
                mSelectAllClicked = false;
                deselectAllMessages();
                return true;
            case R.id.action_delete:
                mActionItemClicked = false;
                updateConversation(ConversationAction.DELETE, selectedContactList);
                return true;

            case R.id.action_block:
                updateConversation(ConversationAction.BLOCKED, selectedContactList);
                return true;
            case R.id.action_mark_as_read:
                updateConversation(ConversationAction.MARK_AS_READ, selectedContactList);
                return true;
            case R.id.action_move:
                // Folder flags are set before updateConversation so the move dialog reflects the
                // current category.
                showMoveDialogBasedOnConversationType();
                updateConversation(ConversationAction.MOVE, selectedContactList);
                mActionItemClicked = false;
                return true;

            case R.id.action_mute:
                updateConversation(ConversationAction.MUTE, selectedContactList);
                return true;
            case R.id.action_un_mute:
                updateConversation(ConversationAction.UN_MUTE, selectedContactList);
                return true;

            case R.id.action_select_all:
                mActionItemClicked = false;
                mSelectAllClicked = true;
                selectAllConversation();
                return true;
            case R.id.action_un_block:
                updateConversation(ConversationAction.UN_BLOCK, selectedContactList);
                return true;
            case R.id.action_add_contact:
                updateConversation(ConversationAction.ADD_TO_CONTACT, selectedContactList);
                // Adding to contacts ends the mode immediately, which runs onDestroyActionMode
                // with the flag still true.
                mode.finish();
                return true;

            default:
                return false;
        }
    }

    /**
     * Observes unread conversations for this category on the view lifecycle, so the mark-as-read
     * item follows the data.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        AppDatabase.getInstance(getActivity()).conversationDAO().getUnreadMessages(getConversationTypeFromBundle()).observe(getViewLifecycleOwner(), new Observer<List<Conversation>>() {
            @SuppressLint("RestrictedApi")
            @Override
            public void onChanged(List<Conversation> messageEntities) {
                mConversationEntities = messageEntities;
                mShowMarkAsRead = messageEntities != null && messageEntities.size() > 0;
                setMarkAsReadVisible();
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 5001 with RESULT_OK redraws every row; other results are ignored here.
        if (requestCode == 5001 && resultCode == Activity.RESULT_OK) {
            if (mMessageListAdapter != null)
                mMessageListAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Dependencies are injected before any view or view-model work; setHasOptionsMenu makes
        // the host call onCreateOptionsMenu.
        super.onCreate(savedInstanceState);
        MainApplication.getInstance().getAppComponent().inject(this);
        setHasOptionsMenu(true);
    }

    @Override
    public boolean onCreateActionMode(ActionMode mode, Menu menu) {
        mode.getMenuInflater().inflate(R.menu.menu_action_mode, menu);
        // The blocked tab shows unblock instead of block; every other category shows block.
        if (getConversationTypeFromBundle() == SmsCategory.BLOCKED) {
            menu.findItem(R.id.action_block).setVisible(false);
            menu.findItem(R.id.action_un_block).setVisible(true);
        } else {
            menu.findItem(R.id.action_block).setVisible(true);
            menu.findItem(R.id.action_un_block).setVisible(false);
        }
        return true;
    }

    /**
     * Returning false reports that the menu was not changed.
     */
    @Override
    public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
        return false;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Clearing first replaces any menu items already present before menu_base is inflated, and
        // the mark-as-read item takes the last known unread state.
        menu.clear();
        inflater.inflate(R.menu.menu_base, menu);
        mMenu = menu;
        mMenu.findItem(R.id.action_mark_as_read).setVisible(mShowMarkAsRead);
        super.onCreateOptionsMenu(mMenu, inflater);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    /**
     * Runs however the mode ends. It resets select-all and unread counters, drops all selections,
     * re-enables swiping and publishes VISIBLE under code 106.
     */
    @Override
    public void onDestroyActionMode(ActionMode mode) {
        mSelectAllClicked = false;
        mUnreadMessageCount = 0;
        if (!mActionItemClicked) {
            mMessageListAdapter.notifySelectionClear();
        }
        mActionItemClicked = false;
        mMessageListAdapter.clearSelections();
        mActionMode = null;
        swipeCallback.setSwipeEnabled(true);
        EventBus.publish(106, View.VISIBLE);
    }

    /**
     * The selection count is read before any toggle, so a tap counts as a selection gesture only
     * while at least one row is already selected.
     */
    @Override
    public void onItemClick(View view, int position) {
        int count = mMessageListAdapter.getSelectedItemCount();
        Conversation messageEntity = (Conversation) view.getTag();
        switch (view.getId()) {
            case R.id.item_container:
                if (count > 0) {
                    enableActionMode(position, messageEntity);
                } else {
                    mIsScrollNeeded = false;
                    Logger.d(TAG, "---- Item Clicked ---------");
                    SmsAppUtils.launchMessageReplyActivity(view.getContext(), messageEntity, position, SmsCategory.BLOCKED == messageEntity.getType());
                }
                break;
            case R.id.icon_un_selected:
                if (count > 0) {
                    enableActionMode(position, messageEntity);
                } else {
                    mIsScrollNeeded = false;
                    // Classifies the conversation asynchronously; only a personal result acts. A
                    // negative id from canAddToContact opens the add-contact dialog, and any other
                    // id opens that contact's details.
                    MessageUtils.getConversationTypeFromAISDKAsync(messageEntity.getMask(), MessageUtils.getLastMessageInConversation(messageEntity), new ConversationTypeCallback() {
                        @Override
                        public void conversationType(SmsCategory type) {
                            if (type == SmsCategory.PERSONAL) {
                                int contactId = canAddToContact(messageEntity.getMask());
                                if (contactId < 0) {
                                    showAddToContactDialog(messageEntity.getMask());
                                } else {
                                    if (type == SmsCategory.PERSONAL) {
                                        MessageUtils.showContactDetail(getActivity(), messageEntity.getMask(), contactId);
                                    }
                                }
                            }
                        }
                    });
                }
                break;

        }


        // The base handler runs after every click, whichever branch was taken.
        super.onItemClick(view, position);
    }

    @Override
    public void onItemLongClick(View view, int position) {
        super.onItemLongClick(view, position);
        Conversation messageEntity = (Conversation) view.getTag();
        // Rows without a Conversation tag are ignored, so no action mode starts for them.
        if (messageEntity != null) {
            enableActionMode(position, messageEntity);
            view.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS);
        }
    }

    /**
     * Toggles read state. An unread row is marked read on the calling thread, with failures only
     * logged. A read row is marked unread in the background, together with the default SMS
     * database, whose failures are swallowed.
     */
    @Override
    public void onItemSwipedLeft(int position) {
        if (mMessageListAdapter == null || mMessageListAdapter.getCurrentList() == null) {
            return;
        }
        // The adapter's current list is indexed directly by the swiped position; a null entry
        // skips the state change but still resets the row.
        final Conversation conversationEntity = mMessageListAdapter.getCurrentList().get(position);
        if (conversationEntity != null) {
            if (conversationEntity.isUnread()) {
                try {
                    ConversationRepository.getInstance(SmsService.class).readConversation(conversationEntity.getMask(), TimeUtils.currentTimestamp());
                } catch (Exception e) {
                    Logger.printStackTrace(e);
                }
            } else {
                new AsyncTask<Void, Void, Void>() {
                    @Override
                    protected Void doInBackground(Void... voids) {
                        ConversationRepository.getInstance(SmsService.class).markConversationAsUnread(conversationEntity.getMask(), conversationEntity.getType());
                        try {
                            SmsAppUtils.updateConversationAsUnreadInDefaultSMSDb(MainApplication.getContext(), conversationEntity);
                        } catch (Exception e) { }
                        return null;
                    }
                }.execute();
            }
        }

        // Re-attach to reset the swiped row back into place
        mItemTouchHelper.attachToRecyclerView(null);
        // Detaching and reattaching makes the helper drop the swiped view's state, so the row is
        // drawn back in place.
        mItemTouchHelper.attachToRecyclerView(mBinding.recyclerView);

    }

    @Override
    public void onItemSwipedRight(int position) {
        if (mMessageListAdapter == null || mMessageListAdapter.getCurrentList() == null) {
            return;
        }
        List<Conversation> selectedContactList = new ArrayList<>();
        Conversation messageEntity = mMessageListAdapter.getCurrentList().get(position);
        // In the blocked tab a right swipe unblocks straight away and shows a toast; in other tabs
        // it prepares the move flags and opens the detail for that single conversation.
        if (getConversationTypeFromBundle() == SmsCategory.BLOCKED) {
            ConversationRepository.getInstance(SmsService.class).unBlockMessage(messageEntity);
            ViewUtils.showToast(getActivity(), getString(R.string.unblocked_successfully));
        } else {
            showMoveDialogBasedOnConversationType();

            selectedContactList.add(messageEntity);
            showMessageDetail(selectedContactList);
        }
        mItemTouchHelper.attachToRecyclerView(null);
        mItemTouchHelper.attachToRecyclerView(mBinding.recyclerView);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_search:
                EventBus.publish(105, 0);
                return true;
            case R.id.action_mark_as_read:
                // Uses the list held from the unread observer; each entry is marked read with the
                // same current timestamp source as a left swipe.
                for (Conversation conversation : mConversationEntities) {
                    ConversationRepository.getInstance(SmsService.class).readConversation(conversation.getMask(), TimeUtils.currentTimestamp());
                }

                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
	public void onSelectAllAndScroll() {
		if (mActionMode == null) {
			return;
		}
		int count = mMessageListAdapter.getSelectedItemCount();
		if (count > 0) {
			mActionMode.setTitle(String.valueOf(count));
		}
		mActionMode.invalidate();
		super.onSelectAllAndScroll();
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// The observer must be set up before messagesList is observed below, and the loading view
		// is shown until data or the import-finished event hides it.
		getCurrentViewModel().initMessageObserver(getActivity(), getConversationTypeFromBundle());
		// A new adapter is built for each view creation, so selection and extra-item state start
		// over with the view.
		mMessageListAdapter = new ConversationListAdapter(this);
		mMessageListAdapter.setHasStableIds(true);
		final LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(),LinearLayoutManager.VERTICAL,false);
		getCurrentViewModel().showInitialLoadingView(true, getString(R.string.loading_conversations));
		updateUIOnImportInitMessagesFinished();
		getCurrentViewModel().messagesList.observe(getViewLifecycleOwner(), new Observer<PagedList<Conversation>>() {
			@Override
			public void onChanged(PagedList<Conversation> messages) {

				Logger.d("auto", "onChanged of messageList Observe called with size  : " + messages.size()
						+ " " + getConversationTypeFromBundle() + " previous count:"
						+ previousCount + " " + mIsScrollNeeded);
				if (messages.size() == 1 && messages.get(0).getConversationId() == -1) {
					Logger.d("auto", "onChanged of messageList : " +
							"For size 1 the conversation is :" + messages.get(0).getOriginalPhoneNumber() + " " + messages.get(0).getMask());
				}
				// An empty list, or one holding only a row with conversation id -1, keeps the
				// loading view while an ImportSmsManager instance reports it is running. The event
				// subscription above then hides it once the import finishes.
				if (messages.size() == 0 || (messages.size() == 1 && messages.get(0).getConversationId() == -1)) {
					if (ImportSmsManager.getInstance(getContext()) == null || (ImportSmsManager.getInstance(getContext()) != null && !ImportSmsManager.getInstance(getContext()).isRunning()))
						getCurrentViewModel().showInitialLoadingView(false, "");
					Logger.d("auto", "Not Removing Initial Loading...");
				} else {
					getCurrentViewModel().showInitialLoadingView(false, "");
				}
				checkForEmptyView(messages);
				mMessageListAdapter.submitList(messages);
				// Scrolls up only on growth while scrolling is allowed; for example, 10 rows
				// becoming 11 at the top scrolls to row 0, but a shrink or an equal size does not.
				if (previousCount < messages.size() && mIsScrollNeeded) {
					mBinding.recyclerView.smoothScrollToPosition(0);
				}
				previousCount = messages.size();
				// The adapter flag makes the blank item go to the database only once per adapter,
				// on the first list delivered.
				if (!mMessageListAdapter.isExtraItemAdded()) {
					getCurrentViewModel().addExtraBlankItemToDB(getContext());
					mMessageListAdapter.setExtraItemAdded(true);
				}
			}
		});
		mBinding.recyclerView.setLayoutManager(layoutManager);
		mMessageListAdapter.setHasStableIds(true);
		mBinding.recyclerView.setItemAnimator(new DefaultItemAnimator());
		mBinding.recyclerView.setAdapter(mMessageListAdapter);
		ViewUtils.runLayoutAnimation(mBinding.recyclerView);
		// Allows left and right swipes with no drag directions; this fragment receives both swipe
		// callbacks, and swipeCallback is the same instance toggleSelection enables and disables.
		swipeCallback = new SwipeActionCallback.Builder(0, ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT)
				.setSwipeEnabled(true)
                .onItemSwipeLeftListener(this)
				.onItemSwipeRightListener(this)
                .build();
		mItemTouchHelper = new ItemTouchHelper(swipeCallback);
		mItemTouchHelper.attachToRecyclerView(mBinding.recyclerView);
		checkForElevation();
	}

	@Override
	public int getBindingVariable() {
		// Returns the data-binding variable id that the base fragment binds the view model to.
		return 36;
	}

	@Override
	public int getLayoutId() {
		return R.layout.fragment_message_listing;
	}

	@Override
	public MessagesViewModel getViewModel() {
		return ViewModelProvider.AndroidViewModelFactory.getInstance(MainApplication.getInstance()).create(MessagesViewModel.class);
	}

}
