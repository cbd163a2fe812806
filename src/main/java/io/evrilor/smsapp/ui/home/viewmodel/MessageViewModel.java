package io.evrilor.smsapp.ui.home.viewmodel;

import android.app.Application;
import android.arch.b.d_2;
import android.arch.b.f;
import android.arch.b.h;
import android.arch.lifecycle.LiveData;
import android.content.Context;
import android.databinding.i;
import android.databinding.j;
import android.os.AsyncTask;

import io.evrilor.a.MaskDetails;
import io.evrilor.sms.R;
import io.evrilor.smsapp.app.MainApplication;
import io.evrilor.smsapp.d.ConversationType;
import io.evrilor.smsapp.d.TypeSetBy;
import io.evrilor.smsapp.database.AppDatabase;
import io.evrilor.smsapp.database.b.ConversationDao;
import io.evrilor.smsapp.database.d.Conversation;
import io.evrilor.smsapp.i.a.ServiceProvider;
import io.evrilor.smsapp.i.a.a.ApiService;
import io.evrilor.smsapp.ui.base.viewmodel.BaseFragmentViewModel;
import io.evrilor.smsapp.utils.AppExecutors;
import io.evrilor.smsapp.utils.a.ConversationActionTask;

import java.util.ArrayList;

public class MessageViewModel extends BaseFragmentViewModel {

    private static final String TAG = "MessageViewModel";
    public j<String> mask = new j<>();
    public j<String> category = new j<>();
    public j<String> displayName = new j<>();
    public j<String> displayPic = new j<>();
    public i showPersonalFolder = new i(false);
    public i showTransactionalFolder = new i(false);
    public i showPromoFolder = new i(false);
    public i showBlockOption = new i(true);
    public j<String> archiveText = new j<>();
    public j<String> blocText = new j<>();
    public j<MaskDetails> maskDetailsObservableField = new j<>();

    public LiveData<h<Conversation>> messagesList;
    public LiveData<h<Conversation>> archivedMessageList;

    public MessageViewModel(Application application) {
        super(application);
        MainApplication.getInstance().getAppComponent().inject(this);
    }

    /**
     * Must be called before messagesList is observed, because the field stays null until then.
     * Each call also starts a new background status update task.
     */
    public void initMessageObserver(Context context, ConversationType conversationType) {
        ConversationDao conversationDao = AppDatabase.getInstance(context).conversationDAO();

        new UpdatePnStatusTask().execute();

        h.d_2 config = new h.d_2.a_2()
                .c(30)
                .b(20)
                .a(true)
                .a(10)
                .a();

        // DEFAULT is passed along with the requested type, the same type the placeholder row from
        // addExtraBlankItemToDB is given.
        d_2.a_2 allUnarchivedConversations = conversationDao.getAllUnarchivedConversations(conversationType, ConversationType.DEFAULT);

        messagesList = new f<Conversation>(allUnarchivedConversations, config)
                .a(AppExecutors.getInstance().diskIO()).a();
    }

    /**
     * Unlike the main list, archived conversations are taken from ApiService. archivedMessageList
     * stays null until this method is called.
     */
    public void initArchivedMessageObserver(){
        h.d_2 config = new h.d_2.a_2()
                .a(false)
                .c(30)
                .b(20)
                .a(10)
                .a();
        d_2.a_2 allArchivedConversations =
                ServiceProvider.getInstance(ApiService.class).getArchivedConversations();

        archivedMessageList = new f<Conversation>(allArchivedConversations, config).a(AppExecutors.getInstance().diskIO()).a();
    }

    // Inserts a blank placeholder conversation
    public void addExtraBlankItemToDB(Context context){
        Conversation conversation = new Conversation();
        conversation.setChannels(new ArrayList<>());
        conversation.setOriginalPhoneNumber("");
        // An id of -1 and a timestamp of -10 set this row apart from real conversations.
        conversation.setConversationId((long) -1);
        conversation.setType(ConversationType.DEFAULT);
        conversation.setMask("");
        conversation.setTypeSetBy(TypeSetBy.APP);
        conversation.setLastMessageTimestamp((long) -10);
        conversation.setUnread(false);

        new ConversationActionTask(null, context).execute(conversation);
        // The insert runs in an AsyncTask so the database write does not happen on the main
        // thread.
        new InsertConversationTask(context).execute(conversation);
    }

    /**
     * DEFAULT, any unlisted type and null all fall back to the promotional empty text. A null type
     * is safe here because equals is called on the constant.
     */
    public String getNoThreadTextByConversationType(Context context, ConversationType conversationType){
        if (ConversationType.PERSONAL.equals(conversationType)){
            return context.getString(R.string.personal_inbox_empty);
        } else if (ConversationType.TRANSACTIONAL.equals(conversationType)){
            return context.getString(R.string.transactional_inbox_empty);
        } else if (ConversationType.PROMOTIONAL.equals(conversationType)){
            return context.getString(R.string.promo_inbox_empty);
        } else if (ConversationType.BLOCKED.equals(conversationType)){
            return context.getString(R.string.blocked_inbox_empty);
        } else {
            return context.getString(R.string.promo_inbox_empty);
        }
    }

    /**
     * Static, so the task keeps no reference to the view model while it runs. The row ids it
     * returns are not used afterwards.
     */
    private static class InsertConversationTask extends AsyncTask<Conversation, Void, long[]> {

        private io.evrilor.smsapp.database.b.ConversationDao conversationDAO;

        InsertConversationTask(Context context) {
            conversationDAO = AppDatabase.getInstance(context).conversationDAO();
        }

        @Override
        protected long[] doInBackground(Conversation... conversations) {
            return conversationDAO.insert(conversations);
        }

        @Override
        protected void onPostExecute(long[] aLong) {
            super.onPostExecute(aLong);
        }
    }

    /**
     * Static task that calls updatePNStatus off the main thread and passes nothing back.
     */
    private static class UpdatePnStatusTask extends AsyncTask<Void, Void, Void> {

        @Override
        protected Void doInBackground(Void... voids) {

            ServiceProvider.getInstance(ApiService.class).updatePNStatus();

            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
        }
    }
}
