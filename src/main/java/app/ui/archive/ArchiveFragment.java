/*
 * Shows archived conversations in a paged RecyclerView and handles selection, a contextual action
 * mode and swipes on them. The adapter holds the selection. Tapping or long-pressing a row toggles
 * it through enableActionMode, and toggleSelection mirrors the new count in the action mode's
 * title and menu. Swipes are disabled while anything is selected and re-enabled when the mode
 * ends. Menu actions go to updateConversation in the base fragment. A left swipe toggles a
 * conversation between read and unread, and a right swipe unarchives it. Selection changes and
 * fragment creation are also announced on the EventBus with numeric event codes.
 */
package app.ui.archive;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.HapticFeedbackConstants;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.view.ActionMode;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.paging.PagedList;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.FragmentMessageListingBinding;
import app.event.bus.EventBus;
import app.messaging.MessageUtils;
import app.conversation.ConversationRepository;
import app.sms.data.SmsService;
import app.messaging.model.ConversationAction;
import app.messaging.model.MessageBox;
import app.messaging.model.SmsCategory;
import app.contacts.adapter.ConversationListAdapter;
import ui.viewmodel.MessagesViewModel;

import io.evrilor.sms.R;
import io.evrilor.smsapp.app.MainApplication;
import io.evrilor.smsapp.database.entities.Conversation;
import io.evrilor.smsapp.ui.base.view.BaseConversationFragment;
import io.evrilor.smsapp.utils.ConversationTypeCallback;
import io.evrilor.smsapp.utils.Logger;
import io.evrilor.smsapp.utils.SmsAppUtils;
import io.evrilor.smsapp.utils.SwipeActionCallback;
import io.evrilor.smsapp.utils.TimeUtils;

import java.util.List;

public class ArchiveFragment extends BaseConversationFragment<FragmentMessageListingBinding, MessagesViewModel>
        implements ActionMode.Callback, SwipeActionCallback.OnItemSwipeListener {

    private static final String TAG = ArchiveFragment.class.getSimpleName();
    /**
     * Non-null only while the contextual mode is open. onDestroyActionMode sets it back to null,
     * so the next selection starts a new mode.
     */
    public ActionMode mActionMode;
    public ConversationListAdapter mMessageListAdapter;
    /**
     * Set when an action item handles the selection. When set, onDestroyActionMode skips the
     * adapter's notifySelectionClear. It is reset after every destroy.
     */
    private boolean mActionItemClicked;
    /**
     * Kept so it can be detached and reattached after each swipe.
     */
    private ItemTouchHelper mItemTouchHelper;


    /**
     * The first call opens the mode, which runs onCreateActionMode. If no mode exists and the
     * fragment has no activity, the click is dropped without toggling.
     */
    private void enableActionMode(int position, Conversation conversation) {
        if (mActionMode == null) {
            if (getActivity() != null) {
                mActionMode = ((AppCompatActivity) getActivity()).startSupportActionMode(this);
            } else return;
        }
        toggleSelection(position, conversation);
    }

    /**
     * The adapter is toggled first, so the count and isSelected read next reflect the new state.
     */
    private void toggleSelection(int position, Conversation conversation) {

        mMessageListAdapter.toggleSelection(position, conversation);
        int count = mMessageListAdapter.getSelectedItemCount();
        boolean isSelected = mMessageListAdapter.getSelectedItems().contains(conversation);
        Menu menu = mActionMode.getMenu();
        // The archived list has no blank row, so its full size is passed in; the list value must
        // already be loaded.
        actionModeSetup(count, mActionMode, getCurrentViewModel().archivedMessageList.getValue().size());

        // Deselecting the last item finishes the mode. finish runs onDestroyActionMode, which
        // repeats these resets.
        if (count == 0) {
            mUnreadMessageCount = 0;
            mActionMode.finish();
            swipeCallback.setSwipeEnabled(true);
            EventBus.publish(106, 0);
        } else {
            EventBus.publish(106, View.GONE);
            Conversation menuConversation = conversation;
            // With exactly one item left, the menu is built for that remaining item rather than
            // the one just toggled. For example, select A, select B, deselect B: the count is 1
            // and the menu is built for A.
            if (count == 1 && mMessageListAdapter.getSelectedItems().size() > 0) {
                menuConversation = mMessageListAdapter.getSelectedItems().get(0);
            }

            handleActionMenuForMultiItem(position, count, menu, MessageBox.ARCHIVE, menuConversation, isSelected);
            mActionMode.setTitle(String.valueOf(count));
            // Invalidating the mode refreshes its menu after the title change.
            mActionMode.invalidate();
        }

        // Swiping stays off for as long as any item is selected.
        if (count > 0) {
            swipeCallback.setSwipeEnabled(false);
        }
    }

    @Override
    public void clearSelectionAndActionMode() {
        // finish runs onDestroyActionMode, which clears the adapter selection and re-enables
        // swipes.
        if (mActionMode != null) {
            mActionMode.finish();
        }
    }

    @Override
    protected void notifySelectionClear() {
        super.notifySelectionClear();
        // The adapter only exists after onViewCreated, so this may run before it is built.
        if (mMessageListAdapter != null) {
            mMessageListAdapter.notifySelectionClear();
        }
        clearSelectionAndActionMode();
    }

    @Override
    public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
        // Set before dispatch. The move, delete and select-all cases clear it again, so the
        // adapter's notifySelectionClear still runs when the mode is later destroyed.
        mActionItemClicked = true;
        mActionMode = mode;
        List<Conversation> selectedItems = mMessageListAdapter.getSelectedItems();

        switch (item.getItemId()) {
            case R.id.action_archive:
                updateConversation(ConversationAction.ARCHIVE, selectedItems);
                return true;

            case R.id.action_move:
                // Before moving, all target folders and the block option are offered, and the
                // archive entry is relabelled as un-archive.
                getCurrentViewModel().showTransactionalFolder.set(true);
                getCurrentViewModel().showPromoFolder.set(true);
                getCurrentViewModel().showPersonalFolder.set(true);
                getCurrentViewModel().showBlockOption.set(true);
                getCurrentViewModel().archiveText.set(getString(R.string.action_un_archive));
                getCurrentViewModel().blocText.set(getString(R.string.block));

                updateConversation(ConversationAction.MOVE, selectedItems);
                mActionItemClicked = false;
                return true;

            case R.id.action_delete:
                mActionItemClicked = false;
                updateConversation(ConversationAction.DELETE, selectedItems);
                return true;

            case R.id.action_mark_as_read:
                updateConversation(ConversationAction.MARK_AS_READ, selectedItems);
                return true;

            case R.id.action_select_all:
                mActionItemClicked = false;
                mSelectAllClicked = true;
                selectAllConversation();
                return true;

            case R.id.action_deselect_all:
                mSelectAllClicked = false;
                deselectAllMessages();
                return true;

            case R.id.action_add_contact:
                updateConversation(ConversationAction.ADD_TO_CONTACT, selectedItems);
                // Only this action finishes the mode itself, right after passing the selection on.
                mode.finish();
                return true;

            case R.id.action_block:
                updateConversation(ConversationAction.BLOCKED, selectedItems);
                return true;

            case R.id.action_un_block:
                updateConversation(ConversationAction.UN_BLOCK, selectedItems);
                return true;

            case R.id.action_un_archive:
                updateConversation(ConversationAction.UN_ARCHIVE, selectedItems);
                return true;

            case R.id.action_mute:
                updateConversation(ConversationAction.MUTE, selectedItems);
                return true;

            case R.id.action_un_mute:
                updateConversation(ConversationAction.UN_MUTE, selectedItems);
                return true;


            default:
                // Unknown items return false so they are left unhandled.
                return false;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The whole list is rebound when request 5001 returns RESULT_OK.
        if (requestCode == 5001 &&
                resultCode == Activity.RESULT_OK) {
            if (mMessageListAdapter != null) {
                mMessageListAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MainApplication.getInstance().getAppComponent().inject(this);
        setHasOptionsMenu(true);
        // Event 138 with value 20 is published on every creation of this fragment.
        EventBus.publish(138, 20);
    }

    @Override
    public boolean onCreateActionMode(ActionMode mode, Menu menu) {
        MenuInflater inflater = mode.getMenuInflater();
        inflater.inflate(R.menu.menu_action_mode, menu);
        // Move, block and unblock are hidden when the mode is created.
        menu.findItem(R.id.action_move).setVisible(false);
        menu.findItem(R.id.action_block).setVisible(false);
        menu.findItem(R.id.action_un_block).setVisible(false);
        return true;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // The fragment adds no options items and clears any already in the menu.
        menu.clear();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Closing the mode here and in onDetach keeps it from outliving the fragment.
        clearSelectionAndActionMode();
    }

    @Override
    public void onDestroyActionMode(ActionMode mode) {
        // Resets flags, clears the adapter selection, drops the mode reference, re-enables swipes
        // and publishes event 106 with 0, in that order.
        mSelectAllClicked = false;
        mUnreadMessageCount = 0;
        if (!mActionItemClicked) {
            mMessageListAdapter.notifySelectionClear();
        }
        mActionItemClicked = false;
        mMessageListAdapter.clearSelections();
        mActionMode = null;
        swipeCallback.setSwipeEnabled(true);
        EventBus.publish(106, 0);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        clearSelectionAndActionMode();
    }

    @Override
    public void onItemClick(View view, int position) {

        // The count is read before any toggle. While items are selected, a tap on a row or its
        // icon changes the selection instead of opening the item.
        int count = mMessageListAdapter.getSelectedItemCount();
        Conversation item = (Conversation) view.getTag();
        switch (view.getId()) {
            case R.id.item_container:
                if (count > 0) {
                    enableActionMode(position, item);
                } else {
                    Logger.d(TAG, "---- Item Clicked ---------");
                    SmsAppUtils.launchMessageReplyActivity(view.getContext(), item, position, false);
                    getActivity().overridePendingTransition(R.anim.enter_anim_right_to_left, R.anim.exit_anim_left_to_right);
                }
                break;
            case R.id.icon_un_selected:
                if (count > 0) {
                    enableActionMode(position, item);
                } else {
                    // With nothing selected, tapping the icon asks for the category
                    // asynchronously. Only PERSONAL conversations react: a negative
                    // canAddToContact result shows the add dialog, otherwise the contact detail
                    // opens with that result.
                    MessageUtils.getConversationTypeFromAISDKAsync(item.getMask(), MessageUtils.getLastMessageInConversation(item), new ConversationTypeCallback() {
                        @Override
                        public void conversationType(SmsCategory category) {
                            if (category == SmsCategory.PERSONAL) {
                                int result = canAddToContact(item.getMask());
                                if (result < 0) {
                                    showAddToContactDialog(item.getMask());
                                } else if (category == SmsCategory.PERSONAL) {
                                    MessageUtils.showContactDetail(getActivity(), item.getMask(), result);
                                }
                            }
                        }
                    });
                }
                break;
        }

        // The base handler runs after the local handling for every click id.
        super.onItemClick(view, position);
    }

    @Override
    public void onItemLongClick(View view, int position) {
        super.onItemLongClick(view, position);
        Conversation item = (Conversation) view.getTag();

        // Rows without a Conversation tag are ignored.
        if (item != null) {
            enableActionMode(position, item);
            view.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS);
        }

    }

    @Override
    public void onItemSwipedLeft(int position) {
        if (mMessageListAdapter != null && mMessageListAdapter.getCurrentList() != null) {

            // The swipe position indexes the adapter's current paged list. Null entries skip the
            // update, but the helper is still reattached.
            Conversation conversationEntity = mMessageListAdapter.getCurrentList().get(position);
            if (conversationEntity != null) {
                // Unread conversations are marked read with the current timestamp on the calling
                // thread. Read ones are marked unread on a background task.
                if (conversationEntity.isUnread()) {
                    ConversationRepository.getInstance(SmsService.class).readConversation(conversationEntity.getMask(), TimeUtils.currentTimestamp());

                } else {
                    new AsyncTask<Void, Void, Void>() {
                        @Override
                        protected Void doInBackground(Void... voids) {
                            ConversationRepository.getInstance(SmsService.class).markConversationAsUnread(conversationEntity.getMask(), conversationEntity.getType());

                            try {
                                // Also marks the conversation unread in the default SMS database.
                                // An exception here is ignored and the repository update above
                                // stands.
                                SmsAppUtils.updateConversationAsUnreadInDefaultSMSDb(MainApplication.getContext(), new Conversation[]{conversationEntity});
                            } catch (Exception ex) {

                            }
                            return null;
                        }
                    }.execute();

                }
            }
            // Detaching and reattaching the helper resets its state for the swiped row, so the row
            // is drawn back in place.
            mItemTouchHelper.attachToRecyclerView(null);
            mItemTouchHelper.attachToRecyclerView(mBinding.recyclerView);
        }

    }

    @Override
    public void onItemSwipedRight(int position) {
        if (mMessageListAdapter != null && mMessageListAdapter.getCurrentList() != null) {
            Conversation conversationEntity = mMessageListAdapter.getCurrentList().get(position);
            if (conversationEntity != null) {
                // A right swipe unarchives the conversation at that position.
                ConversationRepository.getInstance(SmsService.class).unArchiveMessage(conversationEntity);
            }
            mItemTouchHelper.attachToRecyclerView(null);
            mItemTouchHelper.attachToRecyclerView(mBinding.recyclerView);
        }
    }

    @Override
    public void onSelectAllAndScroll() {
        // Only acts while the contextual mode is open.
        if (mActionMode == null) {
            return;
        }
        int count = mMessageListAdapter.getSelectedItemCount();
        if (count > 0) {
            // The title is updated only for a nonzero count. invalidate then refreshes the menu in
            // every case.
            mActionMode.setTitle(String.valueOf(count));
        }

        mActionMode.invalidate();
        super.onSelectAllAndScroll();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mMessageListAdapter = new ConversationListAdapter(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
        // The observer is initialised before archivedMessageList is observed. toggleSelection
        // later reads this list's size.
        getCurrentViewModel().initArchivedMessageObserver();
        getCurrentViewModel().archivedMessageList.observe(getViewLifecycleOwner(), new Observer<PagedList<Conversation>>() {
            @Override
            public void onChanged(PagedList<Conversation> chats) {
                // An empty paged list shows the empty-archive message.
                getCurrentViewModel().showHideEmptyView(chats.size() <= 0, getString(R.string.archive_inbox_empty));
                mMessageListAdapter.submitList(chats);
            }
        });

        mBinding.recyclerView.setLayoutManager(layoutManager);
        // Stable ids must be set before setAdapter. RecyclerView throws IllegalStateException if
        // this changes once the adapter has observers.
        mMessageListAdapter.setHasStableIds(true);
        mBinding.recyclerView.setItemAnimator(new DefaultItemAnimator());
        mBinding.recyclerView.setAdapter(mMessageListAdapter);

        // add ItemTouchHelper

        swipeCallback = new SwipeActionCallback.Builder(0, ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT).setSwipeEnabled(true).onItemSwipeLeftListener(this).onItemSwipeRightListener(this).build();
        // The callback passed in allows no drag and swipes in both directions. It is built and
        // enabled just above and is toggled by toggleSelection and onDestroyActionMode.
        mItemTouchHelper = new ItemTouchHelper(swipeCallback);
        mItemTouchHelper.attachToRecyclerView(mBinding.recyclerView);


    }

    @Override
    public MessagesViewModel getViewModel() {
        // Calling create on the factory builds a new MessagesViewModel on each call, rather than
        // one kept in a ViewModelStore.
        return ViewModelProvider.AndroidViewModelFactory.getInstance(MainApplication.getInstance()).create(MessagesViewModel.class);
    }

    @Override
    public int getBindingVariable() {
        return 36;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_message_listing;
    }

    @Override
    public boolean getSwipeDirc(int position) {
        // Every position is reported as swipeable.
        return true;
    }

    @Override
    public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
        // Returning false reports the menu as unchanged. Menu contents are set in
        // onCreateActionMode and through handleActionMenuForMultiItem in toggleSelection.
        return false;
    }
}
