package io.evrilor.smsapp.ui.reply.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.Telephony;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.view.ActionMode;
import androidx.appcompat.widget.SearchView;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;
import androidx.paging.PagedList;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evrilor.registration.utils.SimUtils;

import app.contacts.adapter.ForwardContactAdapter;
import app.contacts.adapter.ReplyMessageAdapter;
import app.conversation.ConversationRepository;
import app.event.bus.EventBus;
import app.messaging.MessageUtils;
import app.messaging.model.ConversationAction;
import app.messaging.model.ConversationOption;
import app.messaging.model.DeliveryStatus;
import app.messaging.model.Direction;
import app.messaging.model.MessageBox;
import app.messaging.model.SmsCategory;
import app.model.ComposeState;
import app.model.ConversationParams;
import app.share.model.ShareContact;
import app.sim.SimState;
import app.sms.data.SmsService;
import app.ui.binding.AddToContactReplyBinding;
import app.ui.binding.DialogMessageDetailBinding;
import app.ui.binding.MessageMoveDialogBinding;
import app.ui.binding.MessageReplyFragmentBinding;
import app.ui.binding.MsgForwardLytBinding;
import app.ui.message.ForwardMessageViewModel;
import app.ui.message.MessageReplyViewModel;

import io.evrilor.sms.BR;
import io.evrilor.sms.R;
import io.evrilor.smsapp.app.MainApplication;
import io.evrilor.smsapp.database.dao.SearchDao;
import io.evrilor.smsapp.database.entities.Conversation;
import io.evrilor.smsapp.database.entities.Message;
import io.evrilor.smsapp.ui.base.view.BaseConversationFragment;
import io.evrilor.smsapp.ui.compose.view.ShareContactActivity;
import io.evrilor.smsapp.utils.ConversationLoadTask;
import io.evrilor.smsapp.utils.ConversationStore;
import io.evrilor.smsapp.utils.DialogUtils;
import io.evrilor.smsapp.utils.SmsAppUtils;
import io.evrilor.smsapp.utils.TimeUtils;
import io.evrilor.smsapp.utils.ViewUtils;
import io.evrilor.smsapp.utils.callbacks.ConversationFetchListener;
import io.evrilor.smsapp.utils.callbacks.DeleteCompletedListener;
import io.evrilor.smsapp.utils.tasks.ConversationFetchTask;
import io.evrilor.smsapp.utils.tasks.DeleteMessageTask;
import io.evrilor.soip.sdk.message.EvrilorTextMessage;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * One conversation of the reply screen: its messages, the reply bar with the SIM choice and the
 * draft, the search within the thread, and the actions on messages and on the conversation. It is
 * a page of MessageReplyPagerFragment, or the whole screen when a message is forwarded into it.
 */
public class ReplyFragment extends BaseConversationFragment<MessageReplyFragmentBinding, MessageReplyViewModel>
        implements ReplyMessageAdapter.MessageClickListener, ActionMode.Callback, SearchView.OnQueryTextListener,
        ConversationFetchListener, DeleteCompletedListener {

    private ReplyMessageAdapter adapter;
    private LinearLayoutManager mLayoutManager;
    private ActionMode mActionMode;
    private String mMask;
    private String mContactName;
    private String mThumb;
    private String mForwardMessage;
    private String mDraftMessage;
    private boolean mIsBot;
    private boolean mIsSendClicked;
    /**
     * Slot 0 is SIM one. It is replaced by the SIM of the last message once the conversation is
     * loaded, and by the SIM the user picks.
     */
    private int mSelectedSimSlot = 0;
    private int mNotificationCount = 0;
    private List<SimState> mSimList;
    /**
     * The stored conversation of mMask, null until ConversationFetchTask reports it.
     */
    private Conversation mConversation;
    /**
     * Set while a delete of selected messages waits for confirmation. Null means the confirmation
     * is for the whole conversation, which the base class deletes.
     */
    private Message[] mDeletableMessages;
    private Dialog forwardDialog;
    /**
     * Matches of the current search, newest first. Search position n (1-based) is entry n - 1.
     */
    private List<SearchDao.SearchMessageResult> mSearchResults = new ArrayList<>();
    /**
     * The text of the search result that opened the thread, searched for once its messages are in.
     */
    private String mSearchQuery;

    public ReplyFragment() {
    }

    @Override
    public int getBindingVariable() {
        return BR.messageRepViewModel;
    }

    @Override
    public int getLayoutId() {
        return R.layout.message_reply_fragment;
    }

    @Override
    public MessageReplyViewModel getViewModel() {
        return ViewModelProviders.of(this, ViewModelProvider.AndroidViewModelFactory.getInstance(MainApplication.getInstance())).get(MessageReplyViewModel.class);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MainApplication.getInstance().getAppComponent().inject(this);
        setHasOptionsMenu(true);
        getBundleData();
        // Inside the pager, MessageReplyPagerFragment passes these events on to the visible page.
        // Opened directly for a forward, this page is the only one and listens itself.
        if (!(getParentFragment() instanceof MessageReplyPagerFragment)) {
            observeHostEvents();
        }
    }

    private void getBundleData() {
        Bundle bundle = getArguments();
        if (bundle == null) {
            return;
        }
        mMask = bundle.getString("mask");
        ConversationParams params = bundle.getParcelable("parcel");
        if (params != null) {
            mConversationType = params.conversationType;
            mConversationSubType = params.conversationSubType;
            mSearchQuery = params.searchQuery;
        }
        mContactName = bundle.getString("contact_name");
        mThumb = bundle.containsKey("thumb") ? bundle.getString("thumb") : bundle.getString("recepient_thumb_nail");
        mIsBot = bundle.getBoolean("is_bot", false);
        mForwardMessage = bundle.getString("forward_message");
    }

    private void observeHostEvents() {
        EventBus.subscribe(125, this, o -> showHideSimLayout());
        EventBus.subscribe(126, this, o -> handleBackPress());
        EventBus.subscribe(127, this, o -> cancelForwardDialog());
        EventBus.subscribe(128, this, o -> setSharedContact(((ShareContact) o).getFormatedShareContact()));
        EventBus.subscribe(129, this, o -> actionModeSetup());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mBinding.setHandler(this);
        getCurrentViewModel().isBot.set(mIsBot);
        getCurrentViewModel().mTypeAreaVisibility.set(true);
        setSelectedSimData();

        // Newest message at position 0, drawn at the bottom.
        mLayoutManager = new LinearLayoutManager(getActivity());
        mLayoutManager.setReverseLayout(true);
        mBinding.replyRecycler.setLayoutManager(mLayoutManager);
        adapter = new ReplyMessageAdapter(mThumb, this, this, SmsAppUtils.getDisplayName(mContactName, mMask), getActivity(), mIsBot);
        mBinding.replyRecycler.setAdapter(adapter);
        mBinding.replyRecycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                // Back at the newest message, the new-message badge goes away.
                if (mLayoutManager.findFirstVisibleItemPosition() == 0) {
                    mNotificationCount = 0;
                    getCurrentViewModel().setmNotificationCount(mNotificationCount);
                    getCurrentViewModel().setmNotificationVisible(false);
                }
            }
        });

        getCurrentViewModel().getMessageForSelectedContact(mMask, mConversationType);
        getCurrentViewModel().observeData().observe(getViewLifecycleOwner(), this::onMessagesChanged);
        new ConversationFetchTask(this, mMask, mConversationType, ConversationOption.DEFAULT).execute();
    }

    /**
     * New messages scroll the list to the newest one when it is shown already or the newest is
     * the user's own; otherwise they are counted on the badge. A page the user sees marks the
     * conversation read.
     */
    private void onMessagesChanged(PagedList<Message> messages) {
        if (!isAdded()) {
            return;
        }
        int newMessages = messages.size() - adapter.getItemCount();
        boolean atNewest = mLayoutManager.findFirstVisibleItemPosition() <= 0;
        adapter.submitList(messages);
        if (messages.isEmpty()) {
            return;
        }
        Message newest = messages.get(0);
        if (atNewest || (newest != null && newest.getDirection() == Direction.OUTGOING)) {
            mBinding.replyRecycler.scrollToPosition(0);
        } else if (newMessages > 0) {
            mNotificationCount += newMessages;
            getCurrentViewModel().setmNotificationCount(mNotificationCount);
            getCurrentViewModel().setmNotificationVisible(true);
        }
        if (!TextUtils.isEmpty(mSearchQuery)) {
            searchInThread(mSearchQuery);
            mSearchQuery = null;
        }
        if (getUserVisibleHint()) {
            markConversationRead();
        }
    }

    /**
     * The pager creates the neighbouring pages in advance; a conversation is marked read only once
     * its page is the one shown.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && isResumed()) {
            markConversationRead();
        }
    }

    private void markConversationRead() {
        if (!TextUtils.isEmpty(mMask)) {
            ConversationRepository.getInstance(SmsService.class).readConversation(mMask, TimeUtils.currentTimestamp());
        }
    }

    /**
     * The conversation gives the SIM of its last message, its draft and the state of the menu. A
     * forwarded text takes the place of the draft in the reply bar.
     */
    @Override
    public void onConversationFetchCompleted(List<Conversation> conversationList, ConversationOption conversationOption) {
        if (!isAdded() || conversationList == null || conversationList.isEmpty()) {
            return;
        }
        mConversation = conversationList.get(0);
        Message lastMessage = mConversation.getLastMessageData();
        if (lastMessage != null) {
            mSelectedSimSlot = lastMessage.getIncomingSIMID();
            setSelectedSimData();
        }
        mDraftMessage = mConversation.getDraftMessage();
        String text = !TextUtils.isEmpty(mForwardMessage) ? mForwardMessage.trim() : mDraftMessage;
        if (!TextUtils.isEmpty(text)) {
            mBinding.sendEditTxt.setText(text);
            mBinding.sendEditTxt.setSelection(text.length());
        }
        updateMenu();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Checked on every resume: without a SIM nothing can be sent.
        boolean isSimPresent = SimUtils.isSimAvailable(getActivity());
        getCurrentViewModel().mSendViewClickable.set(isSimPresent);
        if (isSimPresent) {
            mSimList = SimUtils.getSimInfoList(getActivity());
            getCurrentViewModel().setColor(mSimList, getActivity());
        }
    }

    private void setSelectedSimData() {
        getCurrentViewModel().mSimSlotNo.set(getString(mSelectedSimSlot == 0 ? R.string.sim_slot_one : R.string.sim_slot_two));
        getCurrentViewModel().mIsFirstSim.set(mSelectedSimSlot == 0);
    }

    private void selectSim(int index) {
        hideSimLayout();
        if (mSimList != null && mSimList.size() > index) {
            mSelectedSimSlot = mSimList.get(index).getSlotIndex();
            setSelectedSimData();
        }
    }

    private void hideSimLayout() {
        getCurrentViewModel().handleSimLayoutVisibility();
        // MessageReplyActivity reads this flag to decide whether Back closes the SIM list.
        getCurrentViewModel().setSimVisibilityInPreference(getContext(), false);
    }

    /**
     * Back while the SIM list is open (event 125) closes the list.
     */
    public void showHideSimLayout() {
        hideSimLayout();
    }

    @Override
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.send_view:
            case R.id.send_view_container:
                // Sending waits until this app is the default SMS app; onActivityResult resumes it.
                if (!SimUtils.isDefaultSmsPackage(getActivity(), getActivity().getPackageName())) {
                    mIsSendClicked = true;
                    showDefaultSmsDialog();
                    return;
                }
                sendMessage();
                break;
            case R.id.sim_number_img:
                DialogUtils.hideKeyboard(getActivity());
                getCurrentViewModel().showSimListLayout(SimUtils.getSimInfoList(getActivity()), getActivity());
                break;
            case R.id.sim_overlay:
                hideSimLayout();
                break;
            case R.id.first_sim_lyt:
                selectSim(0);
                break;
            case R.id.second_sim_lyt:
                selectSim(1);
                break;
            case R.id.count_increase_arrow:
                moveSearchPosition(true);
                break;
            case R.id.count_decrease_arrow:
                moveSearchPosition(false);
                break;
            case R.id.fab_notification:
                mBinding.replyRecycler.smoothScrollToPosition(0);
                break;
            case R.id.floating_button_container:
                startActivity(new Intent(getActivity(), ShareContactActivity.class));
                break;
            default:
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == DEFAULT_SMS_REQUEST_CODE && resultCode == Activity.RESULT_OK && mIsSendClicked) {
            mIsSendClicked = false;
            sendMessage();
        }
    }

    /**
     * Sends the typed text to this conversation from the chosen SIM, and clears a stored draft.
     */
    private void sendMessage() {
        String message = mBinding.sendEditTxt.getText().toString().trim();
        if (TextUtils.isEmpty(message)) {
            return;
        }
        ComposeState composeState = new ComposeState();
        composeState.setContext(getActivity());
        composeState.setEvrilorMessage(new EvrilorTextMessage(message));
        composeState.setPhoneNumber(mMask);
        composeState.setSimSlot(mSelectedSimSlot);
        composeState.setDraftMessageCreationTime(-1L);
        composeState.setFresh(false);
        MessageUtils.trySendingDataMessage(composeState);

        mBinding.sendEditTxt.setText("");
        mForwardMessage = null;
        saveDraft("");
    }

    /**
     * Stores text as the conversation's draft when it differs from the stored one; "" clears it.
     */
    private void saveDraft(String text) {
        String storedDraft = mDraftMessage == null ? "" : mDraftMessage;
        if (TextUtils.isEmpty(mMask) || storedDraft.equals(text)) {
            return;
        }
        getCurrentViewModel().insertOrUpdateDraft(mMask, text, TimeUtils.currentTimestamp(),
                mConversationType != null ? mConversationType : SmsCategory.DEFAULT);
        mDraftMessage = text;
    }

    /**
     * Leaving the conversation (event 126) keeps the unsent text as its draft.
     */
    public void handleBackPress() {
        if (mBinding != null) {
            saveDraft(mBinding.sendEditTxt.getText().toString().trim());
        }
    }

    /**
     * Adds the contact picked in ShareContactActivity (event 128) to the typed text.
     */
    public void setSharedContact(String sharedContact) {
        String text = SmsAppUtils.getFormattedShareContact(mBinding.sendEditTxt.getText().toString(), sharedContact);
        mBinding.sendEditTxt.setText(text);
        mBinding.sendEditTxt.setSelection(text.length());
    }

    // ---- search within the thread

    @Override
    public boolean onQueryTextSubmit(String query) {
        return false;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        searchInThread(newText);
        return true;
    }

    /**
     * Looks up the messages containing query and shows the newest match first.
     */
    @SuppressLint("StaticFieldLeak")
    private void searchInThread(String query) {
        final String text = query == null ? "" : query.trim();
        new AsyncTask<Void, Void, List<SearchDao.SearchMessageResult>>() {
            @Override
            protected List<SearchDao.SearchMessageResult> doInBackground(Void... voids) {
                if (TextUtils.isEmpty(text)) {
                    return new ArrayList<>();
                }
                return ConversationRepository.getInstance(SmsService.class).searchWithinThread(mMask, text);
            }

            @Override
            protected void onPostExecute(List<SearchDao.SearchMessageResult> results) {
                if (!isAdded() || adapter == null) {
                    return;
                }
                mSearchResults = results;
                getCurrentViewModel().handleSearchCountVisibility(text, results.size());
                getCurrentViewModel().setTotalMatchCount(results.size());
                int firstMatch = results.isEmpty() ? -1 : results.get(0).getPosition();
                adapter.updateWithQueryText(text, firstMatch);
                if (firstMatch >= 0) {
                    mBinding.replyRecycler.smoothScrollToPosition(firstMatch);
                }
            }
        }.execute();
    }

    /**
     * The up arrow goes to the next older match, the down arrow back to the newer one.
     */
    private void moveSearchPosition(boolean older) {
        DialogUtils.hideKeyboard(getActivity());
        if (mSearchResults.size() < 2) {
            return;
        }
        int previous = mSearchResults.get(getCurrentViewModel().getCurrentPosition() - 1).getPosition();
        if (older) {
            getCurrentViewModel().increaseSearchCount();
        } else {
            getCurrentViewModel().decreaseSearchCount();
        }
        int current = mSearchResults.get(getCurrentViewModel().getCurrentPosition() - 1).getPosition();
        adapter.updateSearchItem(current, previous);
        mBinding.replyRecycler.smoothScrollToPosition(current);
    }

    // ---- conversation menu

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_reply_conversation, menu);
        mMenu = menu;
        SearchView searchView = (SearchView) menu.findItem(R.id.conversation_action_search).getActionView();
        searchView.setOnQueryTextListener(this);
        searchView.setQueryHint(getString(R.string.message_search_hint));
        updateMenu();
        super.onCreateOptionsMenu(menu, inflater);
    }

    /**
     * Shows the actions that apply to the conversation as it is now.
     */
    private void updateMenu() {
        if (mMenu == null || mConversation == null) {
            return;
        }
        boolean isBlocked = mConversation.getType() == SmsCategory.BLOCKED;
        boolean isArchived = mConversation.getSubType() == MessageBox.ARCHIVE;
        mMenu.findItem(R.id.call_action).setVisible(mConversation.getType() != SmsCategory.PROMOTIONAL);
        mMenu.findItem(R.id.action_add_contact).setVisible(mConversation.getType() == SmsCategory.PERSONAL && canAddToContact(mMask) < 0);
        mMenu.findItem(R.id.action_block).setVisible(!isBlocked);
        mMenu.findItem(R.id.action_un_block).setVisible(isBlocked);
        mMenu.findItem(R.id.action_archive).setVisible(true);
        mMenu.findItem(R.id.action_archive).setTitle(getString(isArchived ? R.string.action_un_archive : R.string.archive));
        mMenu.findItem(R.id.action_move).setVisible(!isArchived);
        mMenu.findItem(R.id.action_delete).setVisible(true);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.call_action) {
            SmsAppUtils.callToPhone(mMask, getActivity());
            return true;
        }
        if (mConversation == null) {
            return super.onOptionsItemSelected(item);
        }
        // The actions write the whole row back, so they start from the conversation as stored
        // now: a reply or a read since the view was made must not be undone.
        List<Conversation> stored = ConversationRepository.getInstance(SmsService.class).getConversationByMask(mMask);
        if (!stored.isEmpty()) {
            mConversation = stored.get(0);
        }
        List<Conversation> conversation = Collections.singletonList(mConversation);
        switch (item.getItemId()) {
            case R.id.action_add_contact:
                showAddToContactDialog();
                return true;
            case R.id.action_move:
                showMoveDialog();
                return true;
            case R.id.action_block:
                updateConversation(ConversationAction.BLOCKED, conversation);
                break;
            case R.id.action_un_block:
                updateConversation(ConversationAction.UN_BLOCK, conversation);
                break;
            case R.id.action_archive:
                if (mConversation.getSubType() == MessageBox.ARCHIVE) {
                    unArchive(mConversation);
                } else {
                    updateConversation(ConversationAction.ARCHIVE, conversation);
                }
                break;
            case R.id.action_mute:
                updateConversation(ConversationAction.MUTE, conversation);
                break;
            case R.id.action_delete:
                deleteConversation();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
        updateMenu();
        return true;
    }

    private void unArchive(Conversation conversation) {
        ConversationRepository.getInstance(SmsService.class).unArchiveMessage(conversation);
        ViewUtils.showToast(getActivity(), getString(R.string.un_archived_message));
    }

    /**
     * Asks for confirmation; the base class deletes the conversation in onButtonClicked.
     */
    private void deleteConversation() {
        mDeletableMessages = null;
        updateConversation(ConversationAction.DELETE, Collections.singletonList(mConversation));
    }

    private void showAddToContactDialog() {
        AddToContactReplyBinding dialogBinding = DataBindingUtil.inflate(LayoutInflater.from(getActivity()), R.layout.dialog_add_to_contact_reply_screen, null, false);
        mAddToContactDialog = DialogUtils.getCustomDialog(getActivity(), dialogBinding.getRoot());
        ViewUtils.setTransparentBackgroundToAlert(mAddToContactDialog);
        dialogBinding.setMessageReplyFragment(this);
        dialogBinding.setConversationEntity(mConversation);
        mAddToContactDialog.setCanceledOnTouchOutside(true);
        mAddToContactDialog.show();
    }

    /**
     * The buttons of dialog_add_to_contact_reply_screen.
     */
    public void addToContactClicked(View view, Conversation conversationEntity) {
        addToContactClicked(view, conversationEntity.getMask());
    }

    /**
     * The move dialog of the reply screen offers the folders the conversation is not in.
     */
    private void showMoveDialog() {
        MessageReplyViewModel viewModel = getCurrentViewModel();
        SmsCategory type = mConversation.getType();
        viewModel.showPersonalFolder.set(type != SmsCategory.PERSONAL);
        viewModel.showTransactionalFolder.set(type != SmsCategory.TRANSACTIONAL);
        viewModel.showPromoFolder.set(type != SmsCategory.PROMOTIONAL);
        viewModel.archiveText.set(getString(mConversation.getSubType() == MessageBox.ARCHIVE ? R.string.action_un_archive : R.string.archive));
        viewModel.blocText.set(getString(type == SmsCategory.BLOCKED ? R.string.unblock : R.string.block));
        MessageMoveDialogBinding dialogBinding = DataBindingUtil.inflate(LayoutInflater.from(getActivity()), R.layout.dialog_message_move_reply, null, false);
        mMessageSwitchDialog = DialogUtils.getCustomDialog(getActivity(), dialogBinding.getRoot());
        ViewUtils.setTransparentBackgroundToAlert(mMessageSwitchDialog);
        dialogBinding.setReplyActivity(this);
        dialogBinding.setConversationEntity(mConversation);
        dialogBinding.setReplyViewModel(viewModel);
        mMessageSwitchDialog.setCanceledOnTouchOutside(true);
        mMessageSwitchDialog.show();
    }

    /**
     * The options of dialog_message_move_reply. Archive and block undo themselves on a conversation
     * that is archived or blocked already; the rest move it as on the conversation lists.
     */
    public void onMoveToItemClicked(View view, Conversation conversationEntity) {
        List<Conversation> conversation = Collections.singletonList(conversationEntity);
        if (view.getId() == R.id.type_archive && conversationEntity.getSubType() == MessageBox.ARCHIVE) {
            unArchive(conversationEntity);
        } else if (view.getId() == R.id.type_block && conversationEntity.getType() == SmsCategory.BLOCKED) {
            updateConversation(ConversationAction.UN_BLOCK, conversation);
        } else {
            onMoveToItemClicked(view, conversation);
        }
        if (mMessageSwitchDialog != null && mMessageSwitchDialog.isShowing()) {
            mMessageSwitchDialog.dismiss();
        }
        updateMenu();
    }

    @Override
    protected void clearSelectionAndActionMode() {
        if (mActionMode != null) {
            mActionMode.finish();
        }
    }

    @Override
    public void onButtonClicked(DialogInterface dialogInterface, int i) {
        if (mDeletableMessages == null) {
            super.onButtonClicked(dialogInterface, i);
            if (i == DialogInterface.BUTTON_POSITIVE) {
                closeConversationAfterDelete();
            }
            return;
        }
        if (i == DialogInterface.BUTTON_POSITIVE) {
            final Message[] messages = mDeletableMessages;
            final Context context = getActivity().getApplicationContext();
            new DeleteMessageTask(this, adapter.getSelectedMessageIds()).execute(messages);
            AsyncTask.THREAD_POOL_EXECUTOR.execute(() -> SmsAppUtils.deleteSMSFromDefaultDB(context, Telephony.Sms.CONTENT_URI, messages));
        }
        mDeletableMessages = null;
        dialogInterface.dismiss();
    }

    @Override
    public void onDeleteCompleted() {
        if (adapter != null) {
            adapter.removeMessageEntityFromList();
        }
        clearSelectionAndActionMode();
    }

    /**
     * The base class deletes the conversation on AsyncTask's serial executor and needs this page
     * attached meanwhile, so the page leaves only after that task: it leaves the pager, or the
     * screen closes.
     */
    @SuppressLint("StaticFieldLeak")
    private void closeConversationAfterDelete() {
        new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... voids) {
                return null;
            }

            @Override
            protected void onPostExecute(Void result) {
                if (isAdded()) {
                    closeConversation();
                }
            }
        }.execute();
    }

    private void closeConversation() {
        if (getParentFragment() instanceof MessageReplyPagerFragment) {
            ((MessageReplyPagerFragment) getParentFragment()).updatePagerPosition();
        } else if (getActivity() != null) {
            getActivity().finish();
        }
    }

    // ---- selection of messages

    @Override
    public void onItemLongClick(View view, int position) {
        toggleSelection(position, (Message) view.getTag());
    }

    @Override
    public void onItemMessageClickReciepient(View v, int position, Message message) {
        if (adapter.getSelectedItemCount() > 0) {
            toggleSelection(position, message);
        }
    }

    /**
     * A tap on a failed message sends it again by SMS, unless messages are being selected.
     */
    @Override
    public void onItemMessageClickSender(View v, int position, Message message) {
        if (adapter.getSelectedItemCount() > 0) {
            toggleSelection(position, message);
        } else if (message != null && message.getMessageStatus() == DeliveryStatus.FAILED) {
            MessageUtils.sendSMS(Collections.singletonList(message), message.getIncomingSIMID(), getActivity());
        }
    }

    private void toggleSelection(int position, Message message) {
        if (mActionMode == null) {
            mActionMode = ((AppCompatActivity) getActivity()).startSupportActionMode(this);
        }
        adapter.setBackgroundForSelection(position, message);
        actionModeSetup();
    }

    /**
     * Updates the selection actions to the selected messages (also on event 129, while select all
     * adds rows). Copy, share, forward and details act on one message only.
     */
    public void actionModeSetup() {
        if (mActionMode == null || adapter == null) {
            return;
        }
        int count = adapter.getSelectedItemCount();
        if (count == 0) {
            mActionMode.finish();
            return;
        }
        Menu menu = mActionMode.getMenu();
        menu.findItem(R.id.action_copy).setVisible(count == 1);
        menu.findItem(R.id.action_share).setVisible(count == 1);
        menu.findItem(R.id.action_forward).setVisible(count == 1);
        menu.findItem(R.id.action_info).setVisible(count == 1);
        menu.findItem(R.id.action_send_via_sms).setVisible(SmsAppUtils.getVisibilityStatus(adapter.getSelectedMessages()));
        actionModeSetup(count, mActionMode, adapter.getItemCount());
    }

    @Override
    public boolean onCreateActionMode(ActionMode mode, Menu menu) {
        mode.getMenuInflater().inflate(R.menu.menu_message_actions, menu);
        setPagerSwipeable(false);
        return true;
    }

    @Override
    public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
        return false;
    }

    @Override
    public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
        List<Message> selectedMessages = adapter.getSelectedMessages();
        Message message = selectedMessages.isEmpty() ? null : selectedMessages.get(0);
        switch (item.getItemId()) {
            case R.id.action_delete:
                // Every message selected: the conversation goes as a whole.
                if (selectedMessages.size() >= adapter.getItemCount() && mConversation != null) {
                    deleteConversation();
                } else {
                    mDeletableMessages = selectedMessages.toArray(new Message[0]);
                    DialogUtils.showConfirmPopUp(getActivity(),
                            getResources().getQuantityString(R.plurals.message_delete_confirmation, mDeletableMessages.length, mDeletableMessages.length),
                            getString(R.string.delete_dialog_title), getString(R.string.confirm), getString(R.string.cancel_btn), this);
                }
                return true;
            case R.id.action_copy:
                MessageUtils.copyToClipBoard(getActivity(), ((EvrilorTextMessage) message.getContent()).getText());
                break;
            case R.id.action_share:
                MessageUtils.shareMessage(getActivity(), ((EvrilorTextMessage) message.getContent()).getText());
                break;
            case R.id.action_forward:
                showForwardDialog(message);
                break;
            case R.id.action_info:
                showMessageDetail(message);
                break;
            case R.id.action_send_via_sms:
                MessageUtils.sendSMS(new ArrayList<>(selectedMessages), mSelectedSimSlot, getActivity());
                break;
            case R.id.action_select_all:
                selectAllMessages();
                return true;
            case R.id.action_deselect_all:
                adapter.removeMessageEntityFromList();
                actionModeSetup();
                return true;
            default:
                return false;
        }
        mode.finish();
        return true;
    }

    @Override
    public void onDestroyActionMode(ActionMode mode) {
        mActionMode = null;
        if (adapter != null) {
            adapter.notifySelectionClear();
        }
        setPagerSwipeable(true);
    }

    /**
     * No swiping to the next conversation while messages are selected.
     */
    private void setPagerSwipeable(boolean swipeable) {
        if (getParentFragment() instanceof MessageReplyPagerFragment) {
            ((MessageReplyPagerFragment) getParentFragment()).setViewPagerSwipeAble(swipeable);
        }
    }

    /**
     * All messages of the conversation are loaded by ConversationLoadTask, which then calls
     * selectAllMessagesOnLoad.
     */
    private void selectAllMessages() {
        mProgressDlg = new ProgressDialog(getActivity());
        mProgressDlg.setMessage(getString(R.string.selecting_messages_hint));
        mProgressDlg.setCancelable(false);
        mProgressDlg.show();
        new ConversationLoadTask(this, mConversationType != null ? mConversationType : SmsCategory.DEFAULT, mMask)
                .executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    public void selectAllMessagesOnLoad() {
        adapter.addMessageEntityList(ConversationStore.getInstance().getMessageList());
        actionModeSetup();
    }

    // ---- dialogs for one message

    private void showMessageDetail(Message message) {
        DialogMessageDetailBinding dialogBinding = DataBindingUtil.inflate(LayoutInflater.from(getActivity()), R.layout.dialog_message_detail, null, false);
        dialogBinding.setMessageEntity(message);
        // The delivery status is shown for sent messages only.
        dialogBinding.status.setVisibility(message.getDirection() == Direction.OUTGOING ? View.VISIBLE : View.GONE);
        Dialog dialog = DialogUtils.getCustomDialog(getActivity(), dialogBinding.getRoot());
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }

    /**
     * Lists the personal contacts. Picking one publishes 122 (MessageReplyActivity opens that
     * conversation with the text), "new conversation" publishes 123, and both close the dialog
     * through 127.
     */
    private void showForwardDialog(Message message) {
        MsgForwardLytBinding forwardBinding = DataBindingUtil.inflate(LayoutInflater.from(getActivity()), R.layout.msg_forward_lyt, null, false);
        forwardBinding.setSelectedMessageEntity(message);
        forwardBinding.setForwardMessageViewModel(new ForwardMessageViewModel(MainApplication.getInstance()));
        ForwardContactAdapter forwardAdapter = new ForwardContactAdapter(message);
        forwardBinding.forwardContactRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        forwardBinding.forwardContactRecycler.setAdapter(forwardAdapter);
        getCurrentViewModel().callPersonalList();
        getCurrentViewModel().observeContact().observe(getViewLifecycleOwner(), forwardAdapter::submitList);
        forwardDialog = DialogUtils.getCustomDialog(getActivity(), forwardBinding.getRoot());
        ViewUtils.setTransparentBackgroundToAlert(forwardDialog);
        forwardDialog.setCanceledOnTouchOutside(false);
        forwardDialog.show();
    }

    public void cancelForwardDialog() {
        if (forwardDialog != null) {
            forwardDialog.dismiss();
            forwardDialog = null;
        }
    }
}
