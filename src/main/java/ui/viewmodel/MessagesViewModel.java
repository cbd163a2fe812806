package ui.viewmodel;

import android.app.Application;
import androidx.paging.DataSource;
import androidx.paging.LivePagedListBuilder;
import androidx.paging.PagedList;
import androidx.lifecycle.LiveData;
import android.content.Context;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import android.os.AsyncTask;

import app.mask.SenderProfile;
import io.evrilor.sms.R;
import io.evrilor.smsapp.app.MainApplication;
import app.messaging.model.SmsCategory;
import app.messaging.model.Origin;
import io.evrilor.smsapp.database.AppDatabase;
import io.evrilor.smsapp.database.dao.ConversationDao;
import io.evrilor.smsapp.database.entities.Conversation;
import app.conversation.ConversationRepository;
import app.sms.data.SmsService;
import app.ui.viewmodel.LoadingViewModel;
import io.evrilor.smsapp.utils.AppExecutors;
import io.evrilor.smsapp.utils.tasks.DeleteConversationTask;

import java.util.ArrayList;

public class MessagesViewModel extends LoadingViewModel {

    private static final String TAG = "MessageViewModel";
    public ObservableField<String> mask = new ObservableField<>();
    public ObservableField<String> category = new ObservableField<>();
    public ObservableField<String> displayName = new ObservableField<>();
    public ObservableField<String> displayPic = new ObservableField<>();
    public ObservableBoolean showPersonalFolder = new ObservableBoolean(false);
    public ObservableBoolean showTransactionalFolder = new ObservableBoolean(false);
    public ObservableBoolean showPromoFolder = new ObservableBoolean(false);
    public ObservableBoolean showBlockOption = new ObservableBoolean(true);
    public ObservableField<String> archiveText = new ObservableField<>();
    public ObservableField<String> blocText = new ObservableField<>();
    public ObservableField<SenderProfile> maskDetailsObservableField = new ObservableField<>();

    public LiveData<PagedList<Conversation>> messagesList;
    public LiveData<PagedList<Conversation>> archivedMessageList;

    public MessagesViewModel(Application application) {
        super(application);
        MainApplication.getInstance().getAppComponent().inject(this);
    }

    /**
     * Must be called before messagesList is observed, because the field stays null until then.
     * Each call also starts a new background status update task.
     */
    public void initMessageObserver(Context context, SmsCategory conversationType) {
        ConversationDao conversationDao = AppDatabase.getInstance(context).conversationDAO();

        new UpdatePnStatusTask().execute();

        PagedList.Config config = new PagedList.Config.Builder()
                .setInitialLoadSizeHint(INITIAL_LOAD_SIZE)
                .setPrefetchDistance(PREFETCH_DISTANCE)
                .setEnablePlaceholders(true)
                .setPageSize(PAGE_SIZE)
                .build();

        // DEFAULT is passed along with the requested type, the same type the placeholder row from
        // addExtraBlankItemToDB is given.
        DataSource.Factory<Integer, Conversation> allUnarchivedConversations = conversationDao.getAllUnarchivedConversations(conversationType, SmsCategory.DEFAULT);

        messagesList = new LivePagedListBuilder<Integer, Conversation>(allUnarchivedConversations, config)
                .setFetchExecutor(AppExecutors.getInstance().diskIO()).build();
    }

    /**
     * Unlike the main list, archived conversations are taken from the SmsService repository. archivedMessageList
     * stays null until this method is called.
     */
    public void initArchivedMessageObserver(){
        PagedList.Config config = new PagedList.Config.Builder()
                .setEnablePlaceholders(false)
                .setInitialLoadSizeHint(INITIAL_LOAD_SIZE)
                .setPrefetchDistance(PREFETCH_DISTANCE)
                .setPageSize(PAGE_SIZE)
                .build();
        DataSource.Factory<Integer, Conversation> allArchivedConversations =
                ConversationRepository.getInstance(SmsService.class).getArchivedConversations();

        archivedMessageList = new LivePagedListBuilder<Integer, Conversation>(allArchivedConversations, config).setFetchExecutor(AppExecutors.getInstance().diskIO()).build();
    }

    // Inserts a blank placeholder conversation
    public void addExtraBlankItemToDB(Context context){
        Conversation conversation = new Conversation();
        conversation.setChannels(new ArrayList<>());
        conversation.setOriginalPhoneNumber("");
        // An id of -1 and a timestamp of -10 set this row apart from real conversations.
        conversation.setConversationId((long) -1);
        conversation.setType(SmsCategory.DEFAULT);
        conversation.setMask("");
        conversation.setTypeSetBy(Origin.APP);
        conversation.setLastMessageTimestamp((long) -10);
        conversation.setUnread(false);

        new DeleteConversationTask(null, context).execute(conversation);
        // The insert runs in an AsyncTask so the database write does not happen on the main
        // thread.
        new InsertConversationTask(context).execute(conversation);
    }

    /**
     * DEFAULT, any unlisted type and null all fall back to the promotional empty text. A null type
     * is safe here because equals is called on the constant.
     */
    public String getNoThreadTextByConversationType(Context context, SmsCategory conversationType){
        if (SmsCategory.PERSONAL.equals(conversationType)){
            return context.getString(R.string.personal_inbox_empty);
        } else if (SmsCategory.TRANSACTIONAL.equals(conversationType)){
            return context.getString(R.string.transactional_inbox_empty);
        } else if (SmsCategory.PROMOTIONAL.equals(conversationType)){
            return context.getString(R.string.promo_inbox_empty);
        } else if (SmsCategory.BLOCKED.equals(conversationType)){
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

        private ConversationDao conversationDAO;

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

            ConversationRepository.getInstance(SmsService.class).updatePNStatus();

            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
        }
    }
}
