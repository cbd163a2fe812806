package app.ui.message;

import android.app.Application;
import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.paging.DataSource;
import androidx.paging.LivePagedListBuilder;
import androidx.paging.PagedList;

import app.conversation.ConversationRepository;
import app.messaging.model.SmsCategory;
import app.sim.SimState;
import app.sms.data.SmsService;
import app.ui.viewmodel.LoadingViewModel;

import com.evrilor.registration.utils.SimUtils;

import io.evrilor.sms.R;
import io.evrilor.smsapp.app.MainApplication;
import io.evrilor.smsapp.database.AppDatabase;
import io.evrilor.smsapp.database.dao.MessageDao;
import io.evrilor.smsapp.database.entities.Conversation;
import io.evrilor.smsapp.database.entities.ContactEntity;
import io.evrilor.smsapp.database.entities.Message;
import io.evrilor.smsapp.utils.AppExecutors;
import io.evrilor.smsapp.utils.Preferences;
import io.evrilor.smsapp.utils.SmsAppUtils;

import java.util.List;

/**
 * Reply screen state: the paged message list, personal contacts, SIM picker, draft saving,
 * in-thread search position and notification count.
 */
public class MessageReplyViewModel extends LoadingViewModel {

    private static final String TAG = "MESSAGEREPLYVIEWMODEL";
    /**
     * Replaced by getMessageForSelectedContact, not updated in place. Call observeData after that
     * method, or the observer keeps the old instance.
     */
    private LiveData<PagedList<Message>> data = new MutableLiveData<>();
    public ObservableBoolean mShowSimListLyt = new ObservableBoolean(false);

    public ObservableField<String> mSimOneName = new ObservableField<>();
    public ObservableField<String> mSimTwoName = new ObservableField<>();
    public ObservableBoolean mSimTwoVisibility = new ObservableBoolean(false);
    public ObservableBoolean mShowSendImage = new ObservableBoolean(false);
    public ObservableBoolean mIsFirstSim = new ObservableBoolean(false);

    public ObservableField<String> mSimSlotNo = new ObservableField<>();

    public ObservableBoolean mSimVisibility = new ObservableBoolean(false);
    public ObservableField<Integer> mFirstSimColor = new ObservableField<>(0);
    public ObservableField<Integer> mSecondSimColor = new ObservableField<>(0);

    private LiveData<PagedList<ContactEntity>> mPersonalContact = new MutableLiveData<>();

    public ObservableBoolean mSendViewClickable = new ObservableBoolean();
    public ObservableField<String> editTextVal = new ObservableField<>();
    public ObservableBoolean mTypeAreaVisibility = new ObservableBoolean();

    public ObservableBoolean showPersonalFolder = new ObservableBoolean(true);
    public ObservableBoolean showTransactionalFolder = new ObservableBoolean(true);
    public ObservableBoolean showPromoFolder = new ObservableBoolean(true);
    public ObservableBoolean showBlockOption = new ObservableBoolean(true);
    public ObservableField<String> archiveText = new ObservableField<>();
    public ObservableField<String> blocText = new ObservableField<>();

    public ObservableBoolean mSearchCountVisibility = new ObservableBoolean(false);
    public ObservableBoolean mArrowContainer = new ObservableBoolean();
    public ObservableBoolean mNotificationVisible = new ObservableBoolean(false);
    public ObservableField<Integer> mNotificationCount = new ObservableField<>(0);


    public ObservableField<Integer> themeColor = new ObservableField<>(0);

    public ObservableField<String> mTotalSearchMatcedCount = new ObservableField<>();

    public ObservableInt mSearchPosition = new ObservableInt(0);

    public MessageReplyViewModel(Application application) {
        super(application);

    }


    /**
     * Builds a fresh paged list of messages for the given mask and swaps it into data. A null
     * category falls back to DEFAULT.
     */
    public void getMessageForSelectedContact(String mask, SmsCategory context) {
        MessageDao messageDAO = AppDatabase.getInstance(MainApplication.getContext()).messageDAO();
        PagedList.Config.Builder configBuilder = new PagedList.Config.Builder();
        configBuilder.setEnablePlaceholders(false);
        configBuilder.setInitialLoadSizeHint(INITIAL_LOAD_SIZE);
        configBuilder.setPrefetchDistance(PREFETCH_DISTANCE);
        configBuilder.setEnablePlaceholders(true);
        configBuilder.setPageSize(PAGE_SIZE);
        PagedList.Config pagedListConfig = configBuilder.build();
        String defCat = SmsCategory.DEFAULT.name();
        if(context != null){
            defCat = context.name();
        }
        DataSource.Factory<Integer, Message> factory = messageDAO.getByConversation(mask);
        final LivePagedListBuilder<Integer, Message> pagedListBuilder = new LivePagedListBuilder<>(factory, pagedListConfig);
        // Paging work for this list is handed the shared disk IO executor.
        pagedListBuilder.setFetchExecutor(AppExecutors.getInstance().diskIO());

        data = pagedListBuilder.build();

    }

    /**
     * Same pattern as the message list, restricted to contacts of type "PERSONAL"; observe through
     * observeContact after calling.
     */
    public void callPersonalList() {
        PagedList.Config.Builder configBuilder = new PagedList.Config.Builder();
        configBuilder.setEnablePlaceholders(false);
        configBuilder.setInitialLoadSizeHint(INITIAL_LOAD_SIZE);
        configBuilder.setPrefetchDistance(PREFETCH_DISTANCE);
        configBuilder.setPageSize(PAGE_SIZE);
        PagedList.Config pagedListConfig = configBuilder.build();
        DataSource.Factory<Integer, ContactEntity> factory = AppDatabase.getInstance(MainApplication.getContext()).conversationDAO().getContactListByType("PERSONAL");

        final LivePagedListBuilder<Integer, ContactEntity> pagedListBuilder = new LivePagedListBuilder<>(factory, pagedListConfig);
        pagedListBuilder.setFetchExecutor(AppExecutors.getInstance().diskIO());

        mPersonalContact = pagedListBuilder.build();
    }

    /**
     * smsCategory must be non-null, because name() is called on the calling thread. The save
     * itself runs on an AsyncTask.
     */
    public void insertOrUpdateDraft(String mask, String draft, long timeStamp, SmsCategory smsCategory) {
        new DraftSaveTask(mask, draft, smsCategory.name(), timeStamp).execute();
    }

    /**
     * Static, so a pending save holds no reference to the view model.
     */
    private static class DraftSaveTask extends AsyncTask<Void, Void, Void> {
        String conv;
        String mask;
        String category;
        long messageTimestamp;

        /**
         * Argument order is mask, draft text, category, timestamp; insertOrUpdateDraft passes the
         * draft text as conv.
         */
        DraftSaveTask(String mask, String conv, String category, long messageTimestamp) {
            this.mask = mask;
            this.conv = conv;
            this.category = category;
            this.messageTimestamp = messageTimestamp;
        }

        @Override
        protected Void doInBackground(Void... voids) {

            // A non-empty draft uses its own timestamp for both values. An empty draft keeps time
            // at -1 and takes updatedTime from the mask's last message, or -1 if there is none.
            // Example: empty draft, last message at 1500 gives time -1 and updatedTime 1500.
            long time = -1, updatedTime = -1;
            if (!TextUtils.isEmpty(conv)) {
                time = messageTimestamp;

                updatedTime = time;
            }
            else {
                List<Message> lastMsgList = ConversationRepository.getInstance(SmsService.class).getLastMessageForAMask(mask);
                if (lastMsgList != null && lastMsgList.size() > 0) {
                    updatedTime = lastMsgList.get(0).getMessageTimestamp();
                }
            }

            // Runs for empty drafts too, so clearing the text goes through the same update.
            ConversationRepository.getInstance(SmsService.class).updateDraftMessage(mask, conv, time, updatedTime);

            return null;
        }
    }

    /**
     * The send icon needs trimmed non-empty text and at least one known SIM. The counter uses the
     * trimmed text and is hidden when its string is empty.
     */
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        boolean isMessageTypedEmpty = TextUtils.isEmpty(s.toString().trim());
        if (!isMessageTypedEmpty && SimUtils.getSimInfoList(MainApplication.getContext()).size() > 0) {
            mShowSendImage.set(true);
        }
        else {
            mShowSendImage.set(false);
        }

        String messageCountValue = SmsAppUtils.characterCounter(s.toString().trim());
        messageCounterVisibility.set(!TextUtils.isEmpty(messageCountValue));
        messageCounter.set(messageCountValue);
    }

    public boolean getSimLayoutVisibility() {
        return mShowSimListLyt.get();
    }

    /**
     * A null or empty list leaves every field unchanged, including mShowSimListLyt. With three or
     * more entries, only the layout flag is set.
     */
    public void showSimListLayout(List<SimState> simInfoList, Context context) {
        if (simInfoList != null && simInfoList.size() > 0) {
            mShowSimListLyt.set(true);

            if (simInfoList.size() == 1) {
                if (simInfoList.get(0) != null) {

                    // One SIM always fills SIM one with the bare number, whatever its slot index;
                    // the colors are left as they were.
                    mSimOneName.set(simInfoList.get(0).getPhoneNumber());
                    mSimTwoVisibility.set(false);

                }
            }
            else if (simInfoList.size() == 2) {

                // The preference is written only in the two-SIM case.
                setSimVisibilityInPreference(context, true);
                if (simInfoList.get(0) != null) {
                    // Slot 0 goes to SIM one and any other slot goes to SIM two. If both entries
                    // report slot 0, the second overwrites the first and the SIM two fields keep
                    // their old values.
                    if (simInfoList.get(0).getSlotIndex() == 0) {
                        mSimOneName.set(context.getString(R.string.sim_one_title, simInfoList.get(0).getPhoneNumber()));
                        mFirstSimColor.set(simInfoList.get(0).getNetworkType());
                    }
                    else {
                        mSimTwoName.set(context.getString(R.string.sim_two_title, simInfoList.get(0).getPhoneNumber()));
                        mSecondSimColor.set(simInfoList.get(0).getNetworkType());
                        mSimTwoVisibility.set(true);
                    }
                }

                if (simInfoList.get(1) != null) {
                    if (simInfoList.get(1).getSlotIndex() == 0) {
                        mSimOneName.set(context.getString(R.string.sim_one_title, simInfoList.get(1).getPhoneNumber()));
                        mFirstSimColor.set(simInfoList.get(1).getNetworkType());
                    }
                    else {
                        mSimTwoName.set(context.getString(R.string.sim_two_title, simInfoList.get(1).getPhoneNumber()));
                        mSecondSimColor.set(simInfoList.get(1).getNetworkType());
                        mSimTwoVisibility.set(true);
                    }

                }
            }
        }

    }

    public void setSimVisibilityInPreference(Context context, boolean status) {

        Preferences.getInstance(context).setBoolean("is_sim_lay_out_visible", status);

    }

    /**
     * Only ever hides the layout; showing it goes through showSimListLayout.
     */
    public void handleSimLayoutVisibility() {

        if (mShowSimListLyt.get()) {
            mShowSimListLyt.set(false);
        }
    }

    /**
     * The resource defaults are set first and stay when there are fewer than two SIMs. With two or
     * more, the first two entries override them by list order, not slot, and both must be
     * non-null.
     */
    public void setColor(List<SimState> simInfoList, Context context) {

        mFirstSimColor.set(ContextCompat.getColor(context, R.color.default_sim_one_color));
        mSecondSimColor.set(ContextCompat.getColor(context, R.color.default_sim_two_color));
        if (simInfoList !=null && simInfoList.size() >1){
            mSimVisibility.set(true);
            mFirstSimColor.set((simInfoList.get(0).getNetworkType()));
            mSecondSimColor.set((simInfoList.get(1).getNetworkType()));
        }else {
            mSimVisibility.set(false);
        }
    }

    /**
     * Search positions are 1-based, and 0 means no match.
     */
    public void handleSearchCountVisibility(String text, int position) {
        if (!TextUtils.isEmpty(text) && !mSearchCountVisibility.get()) {
            mSearchCountVisibility.set(true);
        }
        if (TextUtils.isEmpty(text) && mSearchCountVisibility.get()) {
            mSearchCountVisibility.set(false);
        }

        // The navigation arrows stay hidden for positions 0 and 1
        if (position == 0) {
            mArrowContainer.set(false);
        }
        else if (position == 1) {
            mArrowContainer.set(false);
        }
        else {
            mArrowContainer.set(true);
        }
    }

    /**
     * Example: 5 matches stores "5" and jumps to position 1; 0 matches resets the position to 0.
     */
    public void setTotalMatchCount(int number) {
        mTotalSearchMatcedCount.set(String.valueOf(number));
        if (number > 0) {
            mSearchPosition.set(1);
        }
        else {
            mSearchPosition.set(0);
        }

    }

    public void increaseSearchCount() {
        // setTotalMatchCount must have run first, because the count is parsed from its string.
        Integer counter = Integer.valueOf(mTotalSearchMatcedCount.get());
        // Stops at the last match without wrapping: with 5 matches, position 5 stays 5.
        if (mSearchPosition.get() < counter) {
            int currentPosition = mSearchPosition.get();
            mSearchPosition.set(currentPosition + 1);
        }
    }

    public void decreaseSearchCount() {
        // Stops at 1, and a position of 0 (no matches) stays 0.
        if (mSearchPosition.get() > 1) {
            int currentPosition = mSearchPosition.get();
            mSearchPosition.set(currentPosition - 1);
        }
    }

    public int getCurrentPosition() {
        return mSearchPosition.get();
    }

    public LiveData<PagedList<Message>> observeData() {
        return data;
    }


    public LiveData<PagedList<ContactEntity>> observeContact() {
        return mPersonalContact;
    }


    /**
     * Points the mask's first conversation at its newest remaining message. If either lookup is
     * empty, nothing is written.
     */
    public void upDateLastMessageIdOnDelete(Context context, String mask, SmsCategory smsCategory) {
        List<Conversation> conversation = ConversationRepository.getInstance(SmsService.class).getConversationByMask(mask);
        List<Message> message = ConversationRepository.getInstance(SmsService.class).getLastMessageForAMask(mask);
        if (conversation != null && message != null && !conversation.isEmpty() && !message.isEmpty()) {
            if (message.get(0) != null) {
                conversation.get(0).setLastMessageId(message.get(0).getMessageId());
                ConversationRepository.getInstance(SmsService.class).updateConversation(conversation.get(0));
            }
        }
    }

    public void setmNotificationVisible(boolean visibility) {
        mNotificationVisible.set(visibility);
    }

    public ObservableBoolean getmNotificationVisible() {
        return mNotificationVisible;
    }

    public void setmNotificationCount(int count) {
        mNotificationCount.set(count);
    }

    public ObservableField<Integer> getmNotificationCount() {
        return mNotificationCount;
    }

}
