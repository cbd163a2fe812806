/*
 * Provides a base for conversation-list screens: it inflates a data-binding layout from the
 * subclass's layout id, binds the subclass's view model into it, and handles bulk actions on
 * selected conversations. Selection actions go through updateConversation, which first edits each
 * Conversation's type, subtype or notification flags and then either writes the array through
 * ConversationRepository or branches to the move dialog, the delete confirmation, contact adding
 * or mark-as-read. Delete takes two steps: updateConversation stores the array in
 * mDeletableconversation and shows a confirm popup, and onButtonClicked later reads that field on
 * a background task. Action-mode menus are set from selection counts and the shared
 * mSelectAllClicked and mUnreadMessageCount state. The host activity must implement
 * PermissionCallBack, and subclasses supply the layout, the binding variable and the view model.
 */
package io.evrilor.smsapp.ui.base.view;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.app.role.RoleManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Telephony;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.appcompat.view.ActionMode;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import app.ui.binding.DialogAddToContactBinding;
import app.ui.binding.DialogMessageMoveBinding;

import app.messaging.model.MessageBox;
import app.messaging.model.SmsCategory;
import app.messaging.model.ConversationAction;
import app.messaging.MessageUtils;
import app.conversation.ConversationRepository;
import app.sms.data.SmsService;
import app.contacts.adapter.ConversationListAdapter;
import app.ui.archive.ArchiveFragment;
import app.ui.adapter.BasePagedAdapter;
import app.ui.viewmodel.LoadingViewModel;
import ui.viewmodel.MessagesViewModel;
import registration.api.RegistrationApi;

import io.evrilor.sms.R;
import io.evrilor.smsapp.app.MainApplication;
import io.evrilor.smsapp.database.AppDatabase;
import io.evrilor.smsapp.database.dao.MessageDao;
import io.evrilor.smsapp.database.entities.Conversation;
import io.evrilor.smsapp.database.entities.Message;
import io.evrilor.smsapp.database.contact.OriginalNumberRecord;
import io.evrilor.smsapp.ui.base.common.ViewClickListener;
import io.evrilor.smsapp.ui.reply.view.MessageReplyActivity;
import io.evrilor.smsapp.utils.ViewUtils;
import io.evrilor.smsapp.utils.TimeUtils;
import io.evrilor.smsapp.utils.DialogUtils;
import io.evrilor.smsapp.utils.FragmentPermissionUtils;
import io.evrilor.smsapp.utils.Logger;
import io.evrilor.smsapp.utils.SmsUtils;
import io.evrilor.smsapp.utils.ConversationLoadTask;
import io.evrilor.smsapp.utils.ConversationStore;
import io.evrilor.smsapp.utils.SwipeActionCallback;
import io.evrilor.smsapp.utils.tasks.UnreadCountTask;
import io.evrilor.smsapp.utils.callbacks.UnreadCountListener;

import java.util.ArrayList;
import java.util.List;

/**
 * T is the generated binding class for the layout returned by getLayoutId, and V is the view model
 * set into it. Hooks such as clearSelectionAndActionMode, notifySelectionClear and
 * onSelectAllAndScroll have empty bodies here, so they take effect only where a subclass overrides
 * them.
 */
public abstract class BaseConversationFragment<T extends ViewDataBinding, V extends LoadingViewModel> extends Fragment implements ViewClickListener, BasePagedAdapter.ItemClickListener, DialogUtils.ButtonClickListener {
    /**
     * Passed to startActivityForResult by both the RoleManager path and the pre-Q change-default
     * path in showDefaultSmsDialog, so one result check covers either path.
     */
    public static final int DEFAULT_SMS_REQUEST_CODE = 101;
    public ProgressDialog mProgressDlg;
    /**
     * Running count of selected conversations that have unread messages. enableMenuItemVisibility
     * adjusts it, and handleActionMenuForMultiItem reads it to show or hide mark-as-read.
     */
    protected int mUnreadMessageCount = 0;
    protected MessageBox mConversationSubType;
    protected Menu mMenu;
    /**
     * Tab on which select-all was pressed; set in selectAllMessages and handed to UnreadCountTask
     * in actionModeSetup.
     */
    protected SmsCategory mConversationType;
    protected ActionBarHost mActionBar;
    public Dialog mAddToContactDialog;
    public Dialog mMessageSwitchDialog;
    protected SwipeActionCallback swipeCallback;
    /**
     * True after select-all and reset by deselectAllMessages. While it is true, add-to-contact
     * stays hidden and the per-item unread counting in handleActionMenuForMultiItem is skipped.
     */
    protected boolean mSelectAllClicked;
    /**
     * Holds the conversations waiting for delete confirmation, from updateConversation(DELETE)
     * until the positive button is handled in onButtonClicked.
     */
    private Conversation[] mDeletableconversation;

    protected RegistrationApi mSoIPSDK;
    private V mViewModel;
    protected T mBinding;

    public interface ActionBarHost {

    }

    protected ArrayList<String> permissions = new ArrayList<>();
    protected FragmentPermissionUtils permissionUtils;
    protected PermissionCallBack mPermissionCallBack;

    public interface PermissionCallBack {
        void permissionDenied(int requestCode);

        void neverShowAgain(int requestCode);

        void partialGranted(int requestCode, ArrayList<String> permissionGranted);
    }

    /**
     * Falls back to PERSONAL only when the fragment has no arguments at all. If arguments exist
     * but lack "conversationtype", getSerializable yields null and so does this method, which is
     * why onMoveToItemClicked also checks for null.
     */
    public SmsCategory getConversationTypeFromBundle() {
        return (SmsCategory) (getArguments() != null ? getArguments().getSerializable("conversationtype") : SmsCategory.PERSONAL);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            // onAttach requires the host context to implement PermissionCallBack. The
            // ClassCastException is rethrown with the activity's class name so the crash names the
            // host that is missing the interface.
            mPermissionCallBack = (PermissionCallBack) context;
        } catch (ClassCastException cce) {
            throw new ClassCastException(getActivity().getLocalClassName() + " must implement PermissionCallBack");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The view model is fetched once in onCreate, before onCreateView runs, so onViewCreated
        // can bind it and getCurrentViewModel can return the cached instance.
        mSoIPSDK = MainApplication.getInstance().getSoIPSDK();
        mViewModel = getViewModel();
    }

    public abstract int getLayoutId();

    public abstract int getBindingVariable();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned root view to the
        // container itself.
        mBinding = DataBindingUtil.inflate(inflater, getLayoutId(), container, false);
        return mBinding.getRoot();
    }

    public abstract V getViewModel();

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mBinding.setVariable(getBindingVariable(), mViewModel);
        // Applies the bound view model right away instead of waiting for the next frame, so the
        // first layout pass already shows its data.
        mBinding.executePendingBindings();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
    }

    public void checkRunTimePermission() {
        // Checks the protected permissions list, which subclasses fill before calling this. It
        // passes 1001 as the request code, and the PermissionCallBack methods receive request
        // codes.
        permissionUtils = new FragmentPermissionUtils(BaseConversationFragment.this);
        permissionUtils.checkPermission(permissions, getString(R.string.permission_explanation_message), 1001);
    }

    @Override
    public void onViewClick(View view) {
    }

    @Override
    public void onItemClick(View view, int position) {
        final int id = view.getId();
    }

    @Override
    public void onItemLongClick(View view, int position) {

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        final int itemId = item.getItemId();
        return super.onOptionsItemSelected(item);
    }

    public V getCurrentViewModel() {

        return mViewModel;
    }

    public void showAddToContactDialog(String theMask) {
        // Builds the add-to-contact dialog. The binding receives this fragment and the mask, so
        // clicks in the layout can call addToContactClicked with the same mask. The dialog is kept
        // in a field so that method and onDestroy can dismiss it.
        DialogAddToContactBinding mAddToContactDialogBinding = DataBindingUtil.inflate(LayoutInflater.from(getActivity()), R.layout.dialog_add_to_contact, null, false);
        mAddToContactDialog = DialogUtils.getCustomDialog(getActivity(), mAddToContactDialogBinding.getRoot());
        ViewUtils.setTransparentBackgroundToAlert(mAddToContactDialog);
        mAddToContactDialogBinding.setBaseFragment(this);
        mAddToContactDialogBinding.setMask(theMask);
        mAddToContactDialog.setCancelable(true);
        mAddToContactDialog.setCanceledOnTouchOutside(true);
        mAddToContactDialog.show();
    }

    public void addToContactClicked(View view, String mask) {
        // Maps the tapped view to the last argument of MessageUtils.addNewContact: true for an
        // existing contact, false for a new one. The dialog is dismissed afterwards for any id,
        // including ids that match no case.
        switch (view.getId()) {
            case R.id.add_to_existing_contact:
                MessageUtils.addNewContact(getActivity(), mask, this, true);
                break;
            case R.id.add_to_new_contact:
                MessageUtils.addNewContact(getActivity(), mask, this, false);
                break;
            default:
                // Do nothing
        }
        if (mAddToContactDialog != null) {
            mAddToContactDialog.dismiss();
        }

    }

    public void showMessageDetail(final List<Conversation> conversationList) {
        // Builds the move dialog for the selected conversations. In ArchiveFragment the archive
        // option shows the unarchive icon. On the blocked tab the block option shows the unblock
        // icon and the archive option is hidden. The view model is passed only when it is a
        // MessagesViewModel, otherwise null.
        DialogMessageMoveBinding mAddToContactDialogBinding = DataBindingUtil.inflate(LayoutInflater.from(getActivity()), R.layout.dialog_message_move, null, false);
        mMessageSwitchDialog = DialogUtils.getCustomDialog(getActivity(), mAddToContactDialogBinding.getRoot());
        ViewUtils.setTransparentBackgroundToAlert(mMessageSwitchDialog);
        if (this instanceof ArchiveFragment) {
            mAddToContactDialogBinding.typeArchive.setCompoundDrawablesWithIntrinsicBounds(null, ContextCompat.getDrawable(getContext(), R.drawable.icn_move_unarchive), null, null);
        }
        if (getConversationTypeFromBundle() == SmsCategory.BLOCKED) {
            mAddToContactDialogBinding.typeBlock.setCompoundDrawablesWithIntrinsicBounds(null, ContextCompat.getDrawable(getContext(), R.drawable.action_unblock_dark), null, null);
            mAddToContactDialogBinding.typeArchive.setVisibility(View.GONE);
        }
        mAddToContactDialogBinding.setBaseFragment(this);
        mAddToContactDialogBinding.setConversationList(conversationList);
        mAddToContactDialogBinding.setMessageViewModel(getCurrentViewModel() instanceof MessagesViewModel ? (MessagesViewModel) getCurrentViewModel() : null);
        mMessageSwitchDialog.setCancelable(true);
        mMessageSwitchDialog.setCanceledOnTouchOutside(true);
        mMessageSwitchDialog.show();

    }

    /**
     * On click of move to dialog.
     */
    public void onMoveToItemClicked(View view, List<Conversation> mConversationList) {
        // Applies the target chosen in the move dialog to each non-null conversation, collects
        // them, and writes them all in one updateConversation call. The toast quantity comes from
        // the size of the incoming list: with three entries, one of them null, the plural form is
        // chosen for 3 while two conversations are written.
        int itemIndex = 0;
        boolean submissionCompleted = false;
        List<Conversation> conversationList = new ArrayList<>();
        String toastMessage = "";

        while (!submissionCompleted) {
            // The loop ends through this index check.
            if (itemIndex >= mConversationList.size()) break;
            final Conversation conversation = mConversationList.get(itemIndex);
            if (conversation == null) {
                itemIndex++;
                continue;
            }

            if (this instanceof ArchiveFragment) {
                // Inside ArchiveFragment every conversation first loses its archive subtype, so
                // any move made from there also unarchives it.
                conversation.setSubType(null);
            }

            switch (view.getId()) {
                case R.id.type_personal:
                    conversation.setType(SmsCategory.PERSONAL);
                    toastMessage = setMoveToMessage(getActivity(), mConversationList.size(), getString(R.string.personal_tab));
                    break;
                case R.id.type_promotional:
                    conversation.setType(SmsCategory.PROMOTIONAL);
                    toastMessage = setMoveToMessage(getActivity(), mConversationList.size(), getString(R.string.promo_tab));
                    break;
                case R.id.type_transactional:
                    conversation.setType(SmsCategory.TRANSACTIONAL);
                    toastMessage = setMoveToMessage(getActivity(), mConversationList.size(), getString(R.string.trans_tab));
                    break;
                case R.id.type_block:
                    final SmsCategory conversationType = getConversationTypeFromBundle();
                    // Because && binds tighter than ||, this reads as (not ArchiveFragment and tab
                    // not BLOCKED) or conversation not BLOCKED. A conversation that is not yet
                    // BLOCKED is always blocked. One that is already BLOCKED is unblocked only on
                    // the blocked tab or in ArchiveFragment. The previous type is saved so that
                    // unblocking can restore it.
                    if (!(this instanceof ArchiveFragment) && (conversationType == null || conversationType != SmsCategory.BLOCKED) || conversation.getType() != SmsCategory.BLOCKED) {
                        conversation.setLastConversationType(conversation.getType());
                        conversation.setType(SmsCategory.BLOCKED);
                        toastMessage = setMoveToMessage(getActivity(), mConversationList.size(), getString(R.string.block_tab));
                    } else {
                        //Unblock the messages.
                        ConversationRepository.getInstance(SmsService.class).unBlockMessage(conversation);
                        // The unblock path calls the repository immediately for this conversation,
                        // and the conversation is still added to the batch update below.
                        toastMessage = getString(R.string.unblocked_successfully);
                    }

                    break;
                case R.id.type_archive:
                    if (this instanceof ArchiveFragment) {
                        // Only the toast is set here, because in ArchiveFragment the subtype was
                        // already cleared at the top of the loop.
                        toastMessage = getString(R.string.un_archived_message);
                    } else {
                        conversation.setSubType(MessageBox.ARCHIVE);
                        toastMessage = setMoveToMessage(getActivity(), mConversationList.size(), getString(R.string.archive_block));
                    }
                    break;
            }
            // Every non-null conversation is collected, even when the view id matches no case. In
            // that case it is written back unchanged, apart from the archive subtype cleared in
            // ArchiveFragment.
            conversationList.add(conversation);
            itemIndex++;
        }
        final Conversation[] conversationArray = conversationList.toArray(new Conversation[conversationList.size()]);
        ConversationRepository.getInstance(SmsService.class).updateConversation(conversationArray);

        clearSelectionAndActionMode();
        if (mMessageSwitchDialog != null && mMessageSwitchDialog.isShowing()) {
            mMessageSwitchDialog.dismiss();
        }
        // A toast appears only when some case set a message. An empty list or an unknown view id
        // leaves it empty.
        if (!TextUtils.isEmpty(toastMessage)) {
            ViewUtils.showToast(getActivity(), toastMessage);
        }
    }

    private String setMoveToMessage(Context context, int count, String conversationType) {
        // The plural form is chosen by count, and the tab name is passed as the format argument.
        return context.getResources().getQuantityString(R.plurals.move_to_tab_msgs, count, conversationType);
    }

    protected void clearSelectionAndActionMode() {

    }

    protected String[] retrieveMessageIdsForConversations(Conversation[] deletableconversation) {
        // Builds one OriginalNumberRecord per conversation from its mask and type, then gathers
        // the message ids for each mask from the local DAO. Only the mask is used in the lookup,
        // and duplicate masks yield duplicate ids. The queries run on the caller's thread, which
        // is why onButtonClicked calls this from doInBackground.
        final List<OriginalNumberRecord> mConversationNumberList = new ArrayList<>(deletableconversation.length);
        final MessageDao dao = AppDatabase.getInstance(getContext()).messageDAO();
        final List<String> messageIds = new ArrayList<>();
        for (int i = 0; i < deletableconversation.length; i++) {
            OriginalNumberRecord mNum = new OriginalNumberRecord();
            mNum.setOriginalPhoneNumber(deletableconversation[i].getMask());
            mNum.setType(deletableconversation[i].getType());
            mConversationNumberList.add(mNum);
        }
        for (OriginalNumberRecord mNum : mConversationNumberList) {
            messageIds.addAll(dao.getMessageIdsForMask(mNum.getOriginalPhoneNumber()));
        }
        return messageIds.toArray(new String[messageIds.size()]);
    }


    private void enableMenuItemVisibility(Conversation conversation, boolean isSelected, int mSelectedCount) {
        // Tracks the unread count across selection changes. A read conversation resets the count
        // to 0 only when it is the single selected item. An unread one adds 1 when selected and
        // subtracts 1 when deselected, never going below 0, and the count is forced to 1 whenever
        // exactly one item is selected. Example: select an unread item (1), then a second unread
        // item (2), then deselect one, which gives 1 and is then forced to 1.
        if (conversation.getNoOfUnreadMessages() < 1 && !conversation.isUnread()) {
            if (mSelectedCount == 1) {
                mUnreadMessageCount = 0;
            }
        } else {
            if (isSelected) {
                mUnreadMessageCount++;
            } else if (mUnreadMessageCount > 0) {
                mUnreadMessageCount--;
            }
            if (mSelectedCount == 1) {
                mUnreadMessageCount = mSelectedCount;
            }
        }
    }

    /**
     * To delete conversation.
     */
    private void deleteConversationFromDefaultSMSDb(Conversation[] mOriginalNumberList) {
        // The labeled block lets the inner break leave the whole routine once every mask is
        // processed. Element 0 is read for the log line, so callers must pass at least one
        // conversation.
        whileLoop:
        {
            final MessageDao mDao = AppDatabase.getInstance(getContext()).messageDAO();
            boolean complete = false;
            String[] mMaskArray = new String[mOriginalNumberList.length];
            for (int j = 0; j < mOriginalNumberList.length; j++) {
                mMaskArray[j] = mOriginalNumberList[j].getMask();
            }
            final int size = mMaskArray.length;
            final String mMask = mMaskArray[0];
            Logger.d("delete", "The mask size is " + size + " mask contents :" + mMask);
            int i = 0;
            while (!complete) {
                if (i >= size) break whileLoop;
                final String mTheMask = mMaskArray[i];
                // For each mask, the messages stored locally for it are loaded and removed from
                // the system SMS provider through MessageReplyActivity.deleteSMSFromDefaultDB.
                final List<Message> mMessageList = mDao.getMessagesForMask(mTheMask);
                Logger.d("delete", "The messages for mask " + mTheMask + " has nos. " + mMessageList.size());
                Message[] mMessageArray = mMessageList.toArray(new Message[mMessageList.size()]);
                MessageReplyActivity.deleteSMSFromDefaultDB(getContext(), Telephony.Sms.CONTENT_URI, mMessageArray);
                i++;
            }
        }
    }

    /**
     * This method will be used to notify the adapter select all and select none feature.
     */
    protected void notifySelectionClear() {

    }

    public void onSelectAllAndScroll() {

    }

    public void selectAllMessages(final ConversationListAdapter mAdapter, ActionMode actionMode, SmsCategory theTabType) {
        // The full list comes from the ConversationStore singleton rather than from the adapter.
        // The adapter's selected count is then compared with that list's size, so showSelectAction
        // can swap select-all for deselect-all once they match.
        final List<Conversation> itemList = ConversationStore.getInstance().getConversationList();
        // This is just to confirm from which Tab select all is clicked.
        mConversationType = theTabType;
        // This is to update the save the instance that select all is clicked.
        mSelectAllClicked = true;
        // Now send the whole list for adding it to the adapter
        mAdapter.addConversationToList(itemList);
        actionModeSetup(mAdapter.getSelectedItemCount(), actionMode, itemList.size());
    }

    public void showSelectAction(Menu menu, int mSelectedItemCount, int mEventArrayListSize) {
        // Lists of one item or none hide both options. For longer lists, a full selection shows
        // deselect-all, and a partial selection shows select-all. With zero selected, both items
        // keep their earlier visibility. Example: 5 items with 5 selected shows only deselect-all.
        if (mEventArrayListSize > 1) {
            if (mSelectedItemCount == mEventArrayListSize) {
                menu.findItem(R.id.action_select_all).setVisible(false);
                menu.findItem(R.id.action_deselect_all).setVisible(true);
            } else if (mSelectedItemCount > 0) {
                menu.findItem(R.id.action_select_all).setVisible(true);
                menu.findItem(R.id.action_deselect_all).setVisible(false);
            }
        } else {
            menu.findItem(R.id.action_select_all).setVisible(false);
            menu.findItem(R.id.action_deselect_all).setVisible(false);
        }
    }

    /**
     * Change the action mode for the fragment.
     *
     * @param theSelectedItemCount - The count of the selected item.
     * @param actionMode           - ActionMode for this fragment
     * @param theArrayListSize     - The original size of the list
     */
    protected void actionModeSetup(final int theSelectedItemCount, ActionMode actionMode, final int theArrayListSize) {

        // Without an active action mode there is no menu to update.
        if (actionMode == null)
            return;

        final Menu menu = actionMode.getMenu();
        // Here we are trying to hide the "Add to Contacts" menu if "Select All" is clicked,
        // We do not need to check the case where the number of users are 1, since we anyhow
        // will be hiding this menu
        if (mSelectAllClicked) {
            // hide add to contact action
            if (menu.findItem(R.id.action_add_contact) != null) {
                menu.findItem(R.id.action_add_contact).setVisible(false);
            }

            if (mConversationType != null) {
                // After select-all, mark-as-read visibility depends on the tab-wide unread count
                // computed by UnreadCountTask on the thread pool. Its callback sets the menu item
                // directly and may arrive after the invalidate below.
                new UnreadCountTask(new UnreadCountListener() {
                    @Override
                    public void getUnreadCount(int unreadCount) {
                        if (menu.findItem(R.id.action_mark_as_read) != null) {
                            if (unreadCount > 0) {
                                menu.findItem(R.id.action_mark_as_read).setVisible(true);
                            } else {
                                menu.findItem(R.id.action_mark_as_read).setVisible(false);
                            }
                        }
                    }
                }, mConversationType).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            }
        }
        showSelectAction(menu, theSelectedItemCount, theArrayListSize);

        // The title is set only for positive counts, so a selection of zero keeps the previous
        // title.
        if (theSelectedItemCount > 0) {
            actionMode.setTitle(String.valueOf(theSelectedItemCount));
        }
        actionMode.invalidate();
    }


    protected int canAddToContact(String mask) {
        // A null mask gives -1. handleActionMenuForMultiItem reads any negative result as the
        // number not yet being a saved contact.
        return mask != null ? SmsUtils.getContactIDFromNumber(mask, getActivity()) : -1;
    }

    @SuppressLint("RestrictedApi")
    protected void setMarkAsReadVisible() {
        if (getActivity() != null) {
            // Rebuilds the options menu through the activity; nothing happens while the fragment
            // is detached.
            getActivity().invalidateOptionsMenu();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dialogs are dismissed and their references dropped with the fragment.
        if (mAddToContactDialog != null && mAddToContactDialog.isShowing()) {
            mAddToContactDialog.dismiss();
        }
        if (mMessageSwitchDialog != null && mMessageSwitchDialog.isShowing()) {
            mMessageSwitchDialog.dismiss();
        }
        mAddToContactDialog = null;
        mMessageSwitchDialog = null;
    }

    private void closeNotification() {
        getActivity();
    }

    @Override
    public void onDetach() {
        // The action bar host reference is cleared before detaching, so the fragment keeps no link
        // to the activity it leaves.
        mActionBar = null;
        super.onDetach();
    }

    protected void handleActionMenuForMultiItem(int totalSize, int selectedSize, Menu mMenu, MessageBox conversationSubType, Conversation conversation, boolean multiSelection) {
        // With select-all active, only add-to-contact is hidden. Otherwise add-to-contact is shown
        // when exactly one item is selected, its mask has no contact id, and its last conversation
        // type is PERSONAL. Mark-as-read follows mUnreadMessageCount after
        // enableMenuItemVisibility updates it. The mark-as-read item is not null-checked, so the
        // menu must contain it.
        if (mSelectAllClicked) {
            if (mMenu.findItem(R.id.action_add_contact) != null) {
                mMenu.findItem(R.id.action_add_contact).setVisible(false);
            }
        } else {
            boolean showAddToContact = canAddToContact(conversation.getMask()) < 0 && conversation.getLastConversationType() == SmsCategory.PERSONAL;
            enableMenuItemVisibility(conversation, multiSelection, selectedSize);
            if (mMenu.findItem(R.id.action_add_contact) != null) {
                if (selectedSize == 1 && showAddToContact) {
                    mMenu.findItem(R.id.action_add_contact).setVisible(true);
                } else {
                    mMenu.findItem(R.id.action_add_contact).setVisible(false);
                }
            }


            if (mUnreadMessageCount > 0) {
                mMenu.findItem(R.id.action_mark_as_read).setVisible(true);
                mMenu.findItem(R.id.action_mark_as_read).setTitle(getString(R.string.action_mark_as_read));
            } else {
                mMenu.findItem(R.id.action_mark_as_read).setVisible(false);
            }
        }
        // In the archive subtype, archive is swapped for unarchive whether or not select-all is
        // active. This method never sets the two items back.
        if (MessageBox.ARCHIVE == conversationSubType) {
            mMenu.findItem(R.id.action_archive).setVisible(false);
            mMenu.findItem(R.id.action_un_archive).setVisible(true);
        }
    }

    protected void updateConversation(final ConversationAction action, final List<Conversation> mConversationList) {
        // Runs in two passes: the first edits each non-null conversation for the action, and the
        // second persists the result or hands it on. MOVE, DELETE, ADD_TO_CONTACT and MARK_AS_READ
        // change no fields in the first pass and only collect the conversations.
        List<Conversation> conversationList = new ArrayList<>();
        String toastMessage = "";
        for (final Conversation conversation : mConversationList) {
            if (conversation == null) continue;
            switch (action) {
                case MUTE:
                    conversation.setSendNotifications(false);
                    conversation.setNotificationsSound(false);
                    conversation.setNotificationsLight(false);
                    conversation.setNotificationsPopup(false);
                    break;
                case UN_MUTE:
                    conversation.setSendNotifications(true);
                    conversation.setNotificationsSound(true);
                    conversation.setNotificationsLight(true);
                    conversation.setNotificationsPopup(true);
                    break;
                case UN_ARCHIVE:
                    conversation.setSubType(null);
                    break;
                case ARCHIVE:
                    conversation.setSubType(MessageBox.ARCHIVE);
                    break;
                case UN_BLOCK:
                    if (conversation == null) return;
                    // Unblocking prefers the type saved when the conversation was blocked. Without
                    // one, the type is recomputed by MessageUtils from the mask and the last
                    // message text.
                    if (conversation.getLastConversationType() != null) {
                        conversation.setType(conversation.getLastConversationType());
                    } else {
                        final String lastMessage = MessageUtils.getLastMessageInConversation(conversation);
                        conversation.setType(MessageUtils.getConversationType(conversation.getMask(), lastMessage));
                    }
                    break;
                case BLOCKED:
                    conversation.setLastConversationType(conversation.getType());
                    conversation.setType(SmsCategory.BLOCKED);
                    break;
                default:
                    break;
            }
            conversationList.add(conversation);
        }
        final Conversation[] conversationArray = conversationList.toArray(new Conversation[conversationList.size()]);
        switch (action) {
            case MUTE:
                ConversationRepository.getInstance(SmsService.class).updateConversation(conversationArray);
                notifySelectionClear();
                break;
            case UN_MUTE:
                ConversationRepository.getInstance(SmsService.class).updateConversation(conversationArray);
                notifySelectionClear();
                break;
            case UN_ARCHIVE:
            case ARCHIVE:
                // ARCHIVE and UN_ARCHIVE share this branch, so the toast text depends on the
                // fragment rather than the action.
                if (this instanceof ArchiveFragment) {
                    toastMessage = getString(R.string.un_archived_message);
                } else {
                    toastMessage = setMoveToMessage(getActivity(), conversationList.size(), getString(R.string.archive_block));
                }
                ConversationRepository.getInstance(SmsService.class).updateConversation(conversationArray);
                notifySelectionClear();
                break;
            case BLOCKED:
                ConversationRepository.getInstance(SmsService.class).updateConversation(conversationArray);
                // In ArchiveFragment only the selection is cleared; elsewhere the action mode is
                // closed as well, through whichever hook the subclass overrides.
                if (this instanceof ArchiveFragment) {
                    notifySelectionClear();
                } else {
                    clearSelectionAndActionMode();
                }
                toastMessage = setMoveToMessage(getActivity(), conversationList.size(), getString(R.string.block_tab));
                break;
            case UN_BLOCK:
                ConversationRepository.getInstance(SmsService.class).updateConversation(conversationArray);
                if (this instanceof ArchiveFragment) {
                    notifySelectionClear();
                } else {
                    clearSelectionAndActionMode();
                }
                toastMessage = getString(R.string.unblocked_successfully);
                break;
            case MOVE:
                // The write is left to the move dialog, whose choice reaches onMoveToItemClicked
                // with this list.
                showMessageDetail(conversationList);
                return;
            case DELETE:
                // The array is stored for onButtonClicked, which this fragment receives as the
                // popup's listener. The count is both the plural quantity and the format argument,
                // so 3 selected conversations give the plural message for 3.
                mDeletableconversation = conversationArray;
                toastMessage = getResources().getQuantityString(R.plurals.thread_delete_confirmation,
                        mDeletableconversation.length, mDeletableconversation.length);
                DialogUtils.showConfirmPopUp(getActivity(), toastMessage, getString(R.string.delete_dialog_title),
                        getString(R.string.confirm), getString(R.string.cancel_btn), this);
                return;
            case ADD_TO_CONTACT:
                // Only the first conversation's mask is used, so the list must hold at least one
                // non-null conversation. The menu offers this action only when a single item is
                // selected.
                MessageUtils.addNewContact(getActivity(), conversationArray[0].getMask(), this, false);
                notifySelectionClear();
                return;
            case MARK_AS_READ:
                for (final Conversation conversation : conversationArray) {
                    // Only conversations with an unread count or the unread flag are marked read,
                    // stamped with the current time.
                    if (conversation.getNoOfUnreadMessages() > 0 || conversation.isUnread()) {
                        ConversationRepository.getInstance(SmsService.class).readConversation(conversation.getMask(), TimeUtils.currentTimestamp());
                    }
                }
                notifySelectionClear();
                return;
        }
        // Archive, block and unblock produce a toast; MUTE and UN_MUTE leave the message empty.
        if (!TextUtils.isEmpty(toastMessage)) {
            ViewUtils.showToast(getActivity(), toastMessage);
        }
    }


    @Override
    public void onButtonClicked(DialogInterface dialogInterface, int i) {
        // The positive button clears the selection and runs the stored delete on a background
        // AsyncTask. The neutral and negative buttons only dismiss the dialog.
        switch (i) {
            case DialogInterface.BUTTON_POSITIVE:
                clearSelectionAndActionMode();
                closeNotification();
                try {
                    new AsyncTask<Void, Void, Void>() {
                        String[] messageIds;

                        @Override
                        protected Void doInBackground(Void... params) {
                            try {
                                // With more than 123 conversations, the task throws before
                                // touching the repository, and nothing is deleted. Exceptions
                                // thrown by the repository calls also land in this catch and
                                // produce the same toast.
                                if (mDeletableconversation.length > 123) {
                                    throw new Exception("More than 123 conversations selected for delete");
                                }
                                // Message ids are collected first because the call after the
                                // conversation delete (which takes the messages and SMS with it)
                                // consumes them.
                                messageIds = retrieveMessageIdsForConversations(mDeletableconversation);
                                ConversationRepository.getInstance(SmsService.class).deleteConversation(mDeletableconversation);
                                ConversationRepository.getInstance(SmsService.class).deleteMessageMapEntries(messageIds);
                            } catch (Exception e) {
                                // The toast must be shown on the main thread, so it is posted to
                                // the main looper rather than shown from doInBackground.
                                new Handler(getContext().getMainLooper()).post(new Runnable() {
                                    @Override
                                    public void run() {
                                        Toast.makeText(getContext(), "Please select fewer conversations", Toast.LENGTH_SHORT).show();
                                    }
                                });
                            }
                            return null;
                        }

                        @Override
                        protected void onPostExecute(Void aVoid) {
                            super.onPostExecute(aVoid);

                        }
                    }.execute();

                } catch (Exception e) {
                    // This outer catch covers failures in creating or starting the task; errors
                    // inside doInBackground are handled by the inner catch.
                    Logger.printStackTrace(e);
                    FirebaseCrashlytics.getInstance().recordException(e);
                }
                dialogInterface.dismiss();
                break;
            case DialogInterface.BUTTON_NEUTRAL:
            case DialogInterface.BUTTON_NEGATIVE:
                closeNotification();
                dialogInterface.dismiss();
                break;
        }
    }

    protected void deselectAllMessages() {
        // Clearing the flag lets handleActionMenuForMultiItem return to per-item menu decisions.
        mSelectAllClicked = false;
        notifySelectionClear();
    }

    protected void selectAllConversation() {
        // Shows a progress dialog that cannot be cancelled while ConversationLoadTask loads the
        // tab's conversations with this fragment passed to it. The dialog is kept in the public
        // mProgressDlg field, which is reachable from outside the fragment.
        mProgressDlg = new ProgressDialog(getActivity());
        mProgressDlg.setMessage(getString(R.string.select_conversation_hint));
        mProgressDlg.setCancelable(false);
        mProgressDlg.show();
        final ConversationLoadTask task = new ConversationLoadTask(this, getConversationTypeFromBundle(), null);
        task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * Showing Managing default SMS dialog.
     */

    protected void showDisclaimerDialog(final boolean isReply) {
        // Any button on the disclaimer dismisses it and moves on to the default-SMS request.
        DialogUtils.showPermissionDisclaimerDialog(isReply, getActivity(), new DialogUtils.ButtonClickListener() {
            @Override
            public void onButtonClicked(DialogInterface dialog, int which) {
                dialog.dismiss();
                showDefaultSmsDialog();
            }
        });
    }

    protected void showDefaultSmsDialog() {
        // On Q and later the SMS role is requested through RoleManager. If the role is already
        // held, the code only logs. If the role is unavailable, nothing happens. Earlier versions
        // send the change-default intent with this package name as the "package" extra. Both
        // results return with DEFAULT_SMS_REQUEST_CODE.
        if (getActivity() != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                RoleManager mRoleManager = getActivity().getSystemService(RoleManager.class);
                if (mRoleManager.isRoleAvailable(RoleManager.ROLE_SMS)) {
                    if (mRoleManager.isRoleHeld(RoleManager.ROLE_SMS)) {
                        Logger.d("role", "ROLE_SMS Held for this app");
                    } else {
                        final Intent roleRequestIntent = mRoleManager.createRequestRoleIntent(RoleManager.ROLE_SMS);
                        startActivityForResult(roleRequestIntent, DEFAULT_SMS_REQUEST_CODE);
                    }

                }
            } else {
                final String mThePackage = getActivity().getPackageName();
                final Intent intent = new Intent("android.provider.Telephony.ACTION_CHANGE_DEFAULT");
                intent.putExtra("package", mThePackage);
                startActivityForResult(intent, DEFAULT_SMS_REQUEST_CODE);
            }
        }
    }
}
