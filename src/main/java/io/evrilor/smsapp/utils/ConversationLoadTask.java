/*
 * Loads conversations or messages into the shared ConversationStore on a background thread, then
 * updates the calling fragment on the main thread. The query depends on the runtime type of the
 * fragment passed in: ConversationListFragment gets conversations of one category, ArchiveFragment
 * gets archived conversations, and ReplyFragment gets the messages for mMask. Any other fragment
 * type loads nothing. Once loading finishes, onPostExecute dismisses that fragment's progress
 * dialog and triggers its select-all step. The fragment is held weakly, so if it has been
 * collected or detached, the UI step is skipped, although the store has already been overwritten.
 */
package io.evrilor.smsapp.utils;

import android.os.AsyncTask;

import app.conversation.ConversationRepository;
import app.sms.data.SmsService;
import app.messaging.model.SmsCategory;
import app.ui.archive.ArchiveFragment;
import io.evrilor.smsapp.database.entities.Conversation;
import io.evrilor.smsapp.database.entities.Message;
import io.evrilor.smsapp.ui.base.view.BaseConversationFragment;
import io.evrilor.smsapp.ui.home.view.ConversationListFragment;
import io.evrilor.smsapp.ui.reply.view.ReplyFragment;

import java.lang.ref.WeakReference;
import java.util.List;

public class ConversationLoadTask extends AsyncTask<Void, Void, Void> {

    /**
     * A weak reference lets a closed fragment be collected while the task is still running. get()
     * returns null in that case, and every instanceof check below then fails.
     */
    private final WeakReference<BaseConversationFragment> fragmentWeakReference;
    /**
     * The category filter for the conversation list. For the reply fragment its enum constant name
     * is passed as a string instead. The archive path ignores it.
     */
    private SmsCategory type;
    /**
     * Used only on the ReplyFragment path, as the first argument of getAllMessages.
     */
    private String mMask;

    public ConversationLoadTask(BaseConversationFragment context, SmsCategory type, String mMask) {
        this.fragmentWeakReference = new WeakReference<>(context);
        this.type = type;
        this.mMask = mMask;
    }

    @Override
    protected Void doInBackground (Void...params){
        // Each branch calls get() again, so the fragment type is checked in this fixed order. If
        // the reference is cleared between checks, later branches simply fail too.
        if (fragmentWeakReference.get() instanceof ConversationListFragment) {
            addConversationToList(ConversationRepository.getInstance(SmsService.class).getAllConversation(type));
        } else if (fragmentWeakReference.get() instanceof ArchiveFragment) {
            addConversationToList(ConversationRepository.getInstance(SmsService.class).getAllArchivedConversations());
        } else if (fragmentWeakReference.get() instanceof ReplyFragment) {
            addToMessageList(ConversationRepository.getInstance(SmsService.class).getAllMessages(mMask, type.name()));
        }
        return null;

    }

    /**
     * The store replaces its whole list rather than appending, so each run discards the previous
     * result.
     */
    private void addConversationToList(List<Conversation> conversationList) {
        ConversationStore.getInstance().addConversationList(conversationList);
    }

    private void addToMessageList(List<Message> messageList) {
        ConversationStore.getInstance().addMessageList(messageList);
    }


    @Override
    protected void onPostExecute(Void aVoid) {

        // This runs on the main thread after doInBackground. The reference is read again because
        // the fragment may have gone away while the load was running.
        if (fragmentWeakReference.get() instanceof ConversationListFragment) {
            ConversationListFragment activity = (ConversationListFragment) fragmentWeakReference.get();
            // isAdded guards against a fragment that still exists but is detached from its
            // activity, where touching the dialog or adapter would act on a dead UI.
            if (activity != null && activity.isAdded()) {
                activity.mProgressDlg.dismiss();
                activity.selectAllMessages(activity.mMessageListAdapter, activity.mActionMode, type);
            }
        } else if (fragmentWeakReference.get() instanceof ArchiveFragment) {
            ArchiveFragment activity = (ArchiveFragment) fragmentWeakReference.get();
            if (activity != null && activity.isAdded()) {
                activity.mProgressDlg.dismiss();
                // The archive passes a null category, since archived conversations were loaded
                // without one.
                activity.selectAllMessages(activity.mMessageListAdapter, activity.mActionMode, null);
            }
        } else if (fragmentWeakReference.get() instanceof ReplyFragment) {
            ReplyFragment activity = (ReplyFragment) fragmentWeakReference.get();
            if (activity != null && activity.isAdded()) {
                activity.mProgressDlg.dismiss();
                // The reply screen has its own select-all entry point, which takes no adapter or
                // category.
                activity.selectAllMessagesOnLoad();
            }
        }
        super.onPostExecute(aVoid);
    }
}
