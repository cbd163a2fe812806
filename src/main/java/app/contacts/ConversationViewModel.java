/*
 * View model for a conversation screen that exposes observable flags and text for data binding, a
 * paged message list, a paged list of personal contacts, and a mask lookup result. Recipients come
 * from the shared SelectedContacts singleton and flow through sendMessage into one ComposeState
 * per number, which is sent once an asynchronous category lookup answers. Draft saving and draft
 * conversation creation run on AsyncTask background threads through ConversationRepository.
 * observeData and observeContact return whatever LiveData was last built, so
 * getMessageForSelectedContact or callPersonalList must run before a view subscribes.
 */
package app.contacts;

import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.text.TextUtils;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.paging.DataSource;
import androidx.paging.LivePagedListBuilder;
import androidx.paging.PagedList;

import app.contact.model.ContactEntry;
import app.conversation.ConversationRepository;
import app.error.AppException;
import app.event.bus.EventBus;
import app.messaging.MessageUtils;
import app.messaging.model.Channel;
import app.messaging.model.SmsCategory;
import app.model.ComposeState;
import app.sim.SimState;
import app.sms.data.SmsService;
import app.ui.viewmodel.LoadingViewModel;

import com.evrilor.registration.utils.SimUtils;

import io.evrilor.sms.R;
import io.evrilor.smsapp.app.MainApplication;
import io.evrilor.smsapp.database.AppDatabase;
import io.evrilor.smsapp.database.dao.ConversationDao;
import io.evrilor.smsapp.database.dao.MessageDao;
import io.evrilor.smsapp.database.entities.ContactEntity;
import io.evrilor.smsapp.database.entities.Conversation;
import io.evrilor.smsapp.database.entities.Message;
import io.evrilor.smsapp.utils.AppExecutors;
import io.evrilor.smsapp.utils.ConversationTypeCallback;
import io.evrilor.smsapp.utils.DialogUtils;
import io.evrilor.smsapp.utils.Logger;
import io.evrilor.smsapp.utils.SelectedContacts;
import io.evrilor.smsapp.utils.SmsAppUtils;
import io.evrilor.smsapp.utils.SmsUtils;
import io.evrilor.smsapp.utils.TimeUtils;
import com.evrilor.registration.utils.Triple;
import io.evrilor.soip.sdk.message.EvrilorTextMessage;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.List;

/**
 * Search state lives in mSearchPosition (1-based, 0 when nothing matches) and
 * mTotalSearchMatcedCount, which holds the total as a string for binding.
 */
public class ConversationViewModel extends LoadingViewModel {

    private static final String TAG = "CONVERSATIONFRAGMENTVIEWMODEL";

    public ObservableField<String> mEditText = new ObservableField<>();
    public ObservableBoolean mShowSimLayout = new ObservableBoolean(false);
    public ObservableBoolean mIsShowFreshConv = new ObservableBoolean(false);
    public ObservableBoolean mIsShowOldConv = new ObservableBoolean(false);
    /**
     * Replaced by a new paged LiveData on each getMessageForSelectedContact call; observers
     * attached to the old instance stop receiving updates.
     */
    private LiveData<PagedList<Message>> data = new MutableLiveData<>();
    /**
     * Receives the mask computed by getMaskByPhone, or a random integer string when that
     * computation throws.
     */
    private MutableLiveData<String> mMaskCheck = new MutableLiveData<>();

    public ObservableField<String> mSim1Name = new ObservableField<>();
    public ObservableField<String> mSim2Name = new ObservableField<>();
    public ObservableBoolean mSim2Visibility = new ObservableBoolean(false);
    public ObservableBoolean mShowSendImage = new ObservableBoolean(false);
    public ObservableField<String> mSimSlotNo=new ObservableField<>();
    public ObservableBoolean mSimVisibility =new ObservableBoolean(false);
    //for handling conversation status
    public ObservableBoolean mConversationStarted=new ObservableBoolean(false);
    public ObservableField<String> mFreshConversation = new ObservableField<>();

    public  ObservableField<Integer> mFirstSimColor = new ObservableField<>(0);
    public  ObservableField<Integer> mSecondSimColor = new ObservableField<>(0);
    public ObservableBoolean mIsFirstSim=new ObservableBoolean(false);
    public ObservableBoolean mSendViewClickable = new ObservableBoolean();
    public ObservableBoolean mBroadCastTextVisibility=new ObservableBoolean(false);
    /**
     * Starts as an empty MutableLiveData and is swapped for a paged list by callPersonalList.
     */
    private LiveData<PagedList<ContactEntity>> mPersonalContact = new MutableLiveData<>();

    public ObservableBoolean mSearchCountVisibility = new ObservableBoolean(false);
    public ObservableInt mSearchPosition = new ObservableInt(0);
    public ObservableField<String> mTotalSearchMatcedCount = new ObservableField<>();
    public ObservableBoolean mArrowContainer=new ObservableBoolean();

    public ObservableBoolean isLoadingViewVisible=new ObservableBoolean(false);

    public ObservableField<Integer> themeColor = new ObservableField<>(0);

    public ObservableBoolean mNotificationVisible=new ObservableBoolean(false);
    public ObservableField<Integer> mNotificationCount=new ObservableField<>(0);

    public ObservableField<Integer> getmNotificationCount() {
        return mNotificationCount;
    }

    public ObservableBoolean getmNotificationVisible() {
        return mNotificationVisible;
    }

    public void setmNotificationCount(int notificationCount) {
        this.mNotificationCount.set(notificationCount);
    }

    public void setmNotificationVisible(boolean notificationVisibilty) {
        this.mNotificationVisible.set(notificationVisibilty);

    }
    public ConversationViewModel(Application application) {
        super(application);
        MainApplication.getInstance().getAppComponent().inject(this);
    }

    /**
     * Builds a paged list of the messages that the DAO returns for phNo; pages load on the disk IO
     * executor. The mask argument is not used by the query. The new LiveData only reaches a view
     * that calls observeData after this method.
     */
    public void getMessageForSelectedContact(String phNo, String mask) {
        MessageDao dao = AppDatabase.getInstance(MainApplication.getContext()).messageDAO();
        PagedList.Config pagedListConfig =
                (new PagedList.Config.Builder())
                        .setEnablePlaceholders(false)
                        .setInitialLoadSizeHint(INITIAL_LOAD_SIZE)
                        .setPrefetchDistance(PREFETCH_DISTANCE)
                        .setPageSize(PAGE_SIZE)
                        .build();
        DataSource.Factory<Integer, Message> factory = dao.getByConversation(phNo);
        LiveData<PagedList<Message>> data = (new LivePagedListBuilder<>(factory, pagedListConfig)).setFetchExecutor(AppExecutors.getInstance().diskIO()).build();
        this.data = data;

    }

    public boolean getSimLayoutVisibility() {
        return mShowSimLayout.get();
    }

    /**
     * Only hides the SIM layout; showing it again happens in showSimListLayout.
     */
    public void handleSimLayoutVisibility() {
        if (mShowSimLayout.get()) {
            mShowSimLayout.set(false);
        }
    }

    /**
     * One selected contact hides the broadcast text and two or more show it; with no selection the
     * current value is kept.
     */
    public void handleBroadcastTextVisibility(){
        ArrayList<ContactEntry> selectedContacts = new ArrayList<>(SelectedContacts.getInstance().getSelectedContacts().values());
        if(selectedContacts.size()>0){
            if(selectedContacts.size()==1)
                mBroadCastTextVisibility.set(false);
            else if(!mBroadCastTextVisibility.get())
                mBroadCastTextVisibility.set(true);
        }
    }

    /**
     * The count is shown whenever the search text is non-empty and hidden when it is empty.
     * Positions 0 and 1 hide the arrow container, so with one match at position 1 no navigation
     * arrows appear.
     */
    public void handleSearchCountVisibility(String search,int position){
        if(!TextUtils.isEmpty(search)&&!mSearchCountVisibility.get()) {
            mSearchCountVisibility.set(true);
        }
        if(TextUtils.isEmpty(search)&&mSearchCountVisibility.get()){
            mSearchCountVisibility.set(false);
        }

        if(position == 0 || position == 1){
            mArrowContainer.set(false);
        }else{
           mArrowContainer.set(true);
        }
    }

    public boolean getViewVisibility() {
        return mIsShowOldConv.get();
    }

    /**
     * With one SIM the first name is the raw phone number and the second SIM is hidden; with two
     * SIMs both names use the formatted title strings. A list of three or more shows the layout
     * without changing the names.
     */
    public void showSimListLayout(List<SimState> simList, Context mContext) {
        if (simList != null && simList.size() > 0) {
            mShowSimLayout.set(true);
            if (simList.size() == 1) {
                if (simList.get(0) != null) {
                    mSim1Name.set(simList.get(0).getPhoneNumber());
                    mSim2Visibility.set(false);
                }
            } else if (simList.size() == 2) {
                if (simList.get(0) != null) {
                    mSim1Name.set(mContext.getString(R.string.sim_one_title,simList.get(0).getPhoneNumber()));
                }
                if (simList.get(1) != null) {
                    mSim2Name.set(mContext.getString(R.string.sim_two_title,simList.get(1).getPhoneNumber()));
                    mSim2Visibility.set(true);
                }
            }

        }
    }

    public LiveData<PagedList<Message>> observeData() {
        return this.data;
    }

    /**
     * Detaches observers from the current message LiveData only, not from any instance it replaced
     * earlier.
     */
    public void removeObserver(LifecycleOwner lifecycleOwner) {
        if (this.data != null) {
            this.data.removeObservers(lifecycleOwner);
        }
    }

    /**
     * The send image is shown only when the trimmed text is non-empty and at least one SIM is
     * reported. The counter string comes from SmsAppUtils.characterCounter, and an empty result
     * hides the counter.
     */
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        String text = s.toString().trim();
        if (text != null && !TextUtils.isEmpty(text) && SimUtils.getSimInfoList(MainApplication.getContext()).size() > 0) {
            mShowSendImage.set(true);
        } else {
            mShowSendImage.set(false);
        }

        String characterCount = SmsAppUtils.characterCounter(text);
        this.messageCounterVisibility.set(!TextUtils.isEmpty(characterCount));
        this.messageCounter.set(characterCount);
    }

    /**
     * For a number 555 the label reads the conversation_with string, a space, 555, " - " and the
     * now string.
     */
    public void constructConversationWith(String phoneNumber){
        String mSendToStringHolder = MainApplication.getContext().getString(R.string.conversation_with);
        String mSendToStringClassification = MainApplication.getContext().getString(R.string.now);
        mSendToStringHolder = mSendToStringHolder+" "+phoneNumber+" - "+mSendToStringClassification;
        mFreshConversation.set(mSendToStringHolder);
    }

    /**
     * Collects the phone numbers of the selected contacts in the map's value order and skips null
     * entries.
     */
    public ArrayList<String> getContactNumber(){
        ArrayList<String> mTo =new ArrayList<>();
        ArrayList<ContactEntry> selectedContacts = new ArrayList<>(SelectedContacts.getInstance().getSelectedContacts().values());
        if(selectedContacts.size()>0) {
            for(int i=0;i<selectedContacts.size();i++)
            {
                if(selectedContacts.get(i)!=null)
                    mTo.add(selectedContacts.get(i).getContactPhoneNumber());
            }
        }
        return mTo;
    }
    /**
     * Returns the name of the first selected contact in the map's value order, or an empty string
     * when nothing is selected.
     */
    public String getContactName(){
        String mSendToStringHolder = "";
        ArrayList<ContactEntry> selectedContacts = new ArrayList<>(SelectedContacts.getInstance().getSelectedContacts().values());
        if(selectedContacts.size()>0) {
                mSendToStringHolder = selectedContacts.get(0).getContactName();
        }
        return mSendToStringHolder ;
    }
    /**
     * Unlike getContactNumber, this loop has no null check, so each entry in the selection must be
     * non-null.
     */
    public ArrayList<String> getContactsNumbersToSend(){
        ArrayList<String> tonumber=new ArrayList<String>();

        ArrayList<ContactEntry> selectedContacts = new ArrayList<>(SelectedContacts.getInstance().getSelectedContacts().values());
        for(ContactEntry contactEntry:selectedContacts){
            tonumber.add(contactEntry.getContactPhoneNumber());
        }

        return  tonumber;
    }
    /**
     * The input is cleared and the view switches to the existing conversation before the
     * empty-text check, so an empty send still resets the screen. With recipients, each number is
     * handled in turn and the combined flag decides the broadcast event. Without recipients, the
     * message goes to the mask.
     */
    public void sendMessage(Context context,String mask, ArrayList<String> tonumberList, String text, boolean fresh, int actionSend, int simSlotId, long draftCreationTime) {
        mEditText.set("");
        mIsShowFreshConv.set(false);
        mIsShowOldConv.set(true);

        Logger.d(TAG, "--------- TEXT ----------" + text);
        if (TextUtils.isEmpty(text)) {
            return;
        }


        if (tonumberList != null && !tonumberList.isEmpty()) {
            // Starts true and turns false once any recipient is invalid; sendMessageHandle passes
            // a false value through, so it stays false for the rest of the loop.
            boolean showSuccessMessage = true;
            for (String tonumber : tonumberList) {

                showSuccessMessage = sendMessageHandle(tonumber, showSuccessMessage,context,mask,fresh,draftCreationTime,simSlotId,text);
            }
            // The success event is published only for more than one recipient, and only when every
            // number was valid.
            if (tonumberList.size() > 1) {
                if (showSuccessMessage) {
                    //Broadcast message sent successfully
                    EventBus.publish(132, "");
                }
            }

        } else {
            String finalText = text;
            ComposeState composeState = new ComposeState();
            composeState.setContext(context);
            composeState.setEvrilorMessage(new EvrilorTextMessage(finalText));
            composeState.setPhoneNumber(mask);
            composeState.setSimSlot(simSlotId);
            composeState.setDraftMessageCreationTime(draftCreationTime);
            composeState.setFresh(fresh);

            // The send is deferred until the category callback fires, so it completes after
            // sendMessage has returned.
            MessageUtils.getConversationTypeFromAISDKAsync(mask, finalText, new ConversationTypeCallback() {
                @Override
                public void conversationType(final SmsCategory category) {
                    composeState.setType(category);
                    MessageUtils.trySendingDataMessage(composeState);
                }
            });

        }

    }

    /**
     * Returns false for an invalid number after showing an alert whose OK button publishes event
     * 132. Otherwise it returns the incoming flag unchanged. For example, with three numbers and
     * the second invalid, the results are true, false, false.
     */
    private boolean sendMessageHandle(String tonumber,boolean showSuccessMessage,Context context,String mask,boolean fresh,long draftCreationTime,int simSlotId,String text){
        if (!MessageUtils.isValidPhoneNumber(tonumber)) {
            //Error dialog for invalid recipient
            showSuccessMessage = false;
            DialogUtils.showAlertDialog(context, context.getString(R.string.no_valid_recipient)
                    , context.getString(R.string.unable_to_send_title), context.getString(R.string.ok_btn), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            EventBus.publish(132, "");
                            dialog.dismiss();
                        }
                    });

        } else {
            ComposeState composeState = new ComposeState();
            composeState.setContext(context);
            composeState.setEvrilorMessage(new EvrilorTextMessage(text));
            // A fresh conversation addresses each message to its own number; an existing one
            // addresses it to the shared mask.
            if(fresh){
                composeState.setPhoneNumber(tonumber);
            }else {
                composeState.setPhoneNumber(mask);
            }
            composeState.setSimSlot(simSlotId);
            composeState.setDraftMessageCreationTime(draftCreationTime);
            composeState.setFresh(fresh);

            // The category is always looked up by the mask, even when the message is addressed to
            // the individual number.
            MessageUtils.getConversationTypeFromAISDKAsync(mask, text, new ConversationTypeCallback() {
                @Override
                public void conversationType(final SmsCategory category) {
                    composeState.setType(category);
                    MessageUtils.trySendingDataMessage(composeState);
                }
            });
        }
        return showSuccessMessage;

    }

    public LiveData<PagedList<ContactEntity>> observeContact(){
        return mPersonalContact;
    }

    /**
     * Builds a paged list of contacts of type PERSONAL. No fetch executor is set here, unlike the
     * message list.
     */
    public void callPersonalList() {

        PagedList.Config pagedListConfig =
                (new PagedList.Config.Builder())
                        .setEnablePlaceholders(false)
                        .setInitialLoadSizeHint(INITIAL_LOAD_SIZE)
                        .setPrefetchDistance(PREFETCH_DISTANCE)
                        .setPageSize(PAGE_SIZE)
                        .build();
        ConversationDao dao = AppDatabase.getInstance(MainApplication.getContext()).conversationDAO();
        mPersonalContact = new LivePagedListBuilder<>(dao.getContactListByType("PERSONAL"), pagedListConfig).build();
    }

    /**
     * Moves forward only while the position is below the stored total, so it relies on
     * setTotalMatchCount having stored a numeric total first. With a total of 3, positions go 1,
     * 2, 3 and then stop.
     */
    public void increaseSearchCount(){
        if(mSearchPosition.get() < Integer.valueOf(mTotalSearchMatcedCount.get())){
            mSearchPosition.set(mSearchPosition.get() + 1);
        }
    }

    /**
     * Never goes below 1, so decreasing from 1 keeps the first match selected.
     */
    public void decreaseSearchCount(){
        if(mSearchPosition.get() > 1){
            mSearchPosition.set(mSearchPosition.get() - 1);
        }
    }

    /**
     * A positive total selects the first match; zero resets the position to 0, which also hides
     * the arrows in handleSearchCountVisibility.
     */
    public void setTotalMatchCount(int totalmatch){
        mTotalSearchMatcedCount.set(String.valueOf(totalmatch));
        if(totalmatch > 0){
            mSearchPosition.set(1);
        }else{
            mSearchPosition.set(0);
        }

    }

    public int getCurrentPosition() {
        return mSearchPosition.get();
    }

    /**
     * The mask argument is not used; the task computes a mask per number. A null or empty list
     * starts no task.
     */
    public  void createNewConversationAndUpdateDraft(String mask, ArrayList<String> phoneNumbers, Channel channel,String draft){
        if(phoneNumbers!=null && phoneNumbers.size()>0){
            new CreateConversationsTask(phoneNumbers,channel,draft).execute();
        }
    }

    /**
     * Points the first conversation for the mask at the id of the first message returned by
     * getLastMessageForAMask. Nothing changes when either list is missing or empty. The queries
     * run on the calling thread.
     */
    public void upDateLastMessageIdOnDelete(Context context,String currentMask){

        List<Conversation> conversations = ConversationRepository.getInstance(SmsService.class).getConversationByMask(currentMask);
        List<Message> messageList=ConversationRepository.getInstance(SmsService.class).getLastMessageForAMask(currentMask);

        if(conversations!=null && !conversations.isEmpty() && messageList!=null && messageList.size()>0 && messageList.get(0)!=null){

            conversations.get(0).setLastMessageId(messageList.get(0).getMessageId());
            ConversationRepository.getInstance(SmsService.class).updateConversationFromBackground(conversations.get(0));
        }
    }

    public MutableLiveData<String> observeMaskData() {
        return mMaskCheck;
    }

    /**
     * A single number and several numbers use different MessageUtils mask builders. Because the
     * result is delivered with setValue, this must be called on the main thread. A null or empty
     * list posts nothing.
     */
    public void getMaskByPhone(ArrayList<String> phoneNumbers) {
        if (phoneNumbers != null && phoneNumbers.size() > 0) {
            try {
                String mask;
                if (phoneNumbers.size() == 1) {
                    mask = MessageUtils.getMaskFromPhoneNumber(phoneNumbers.get(0));
                } else {
                    mask = MessageUtils.getMaskFromPhoneNumbers(phoneNumbers, MainApplication.getContext());
                }
                mMaskCheck.setValue(mask);
            } catch (AppException e) {
                mMaskCheck.setValue(String.valueOf(new SecureRandom().nextInt()));
                Logger.printStackTrace(e);
            }
        }
    }

    /**
     * Same mask rules as getMaskByPhone, but the result is returned. Both an empty list and a
     * failed computation fall back to a random integer string.
     */
    public String getMaskForDraft(ArrayList<String> phoneNumbers){
        if (phoneNumbers != null && phoneNumbers.size() > 0) {
            try {
                String mask;
                if (phoneNumbers.size() == 1) {
                    mask = MessageUtils.getMaskFromPhoneNumber(phoneNumbers.get(0));
                } else {
                    mask = MessageUtils.getMaskFromPhoneNumbers(phoneNumbers, MainApplication.getContext());
                }
                return  mask;
            } catch (AppException e) {
                Logger.printStackTrace(e);
            }
        }

        return String.valueOf(new SecureRandom().nextInt());
    }

    public void insertOrUpdateDraft(String mask, String dbDraftMessage, String firstTonumber){
        new SaveDraftTask(mask, dbDraftMessage, firstTonumber).execute();
    }

    /**
     * Writes a draft for a mask off the main thread. The third field is stored but not read by
     * doInBackground.
     */
    private static class SaveDraftTask extends AsyncTask<Void , Void, Void> {
        String mask;
        String conv;
        String category;

        SaveDraftTask(String mask , String conv,String category){
            this.mask = mask;
            this.conv = conv;
            this.category = category;
        }


        @Override
        protected Void doInBackground(Void... voids) {

            //updating last draft
            long draftCreationTime;
            long lastMessageTimestamp;
            // A non-empty draft stamps both times with now. An empty draft stores -1 as the draft
            // time and takes the last message timestamp from the newest message, or -1 when the
            // mask has none, so clearing a draft does not move the conversation's ordering time
            // forward.
            if (!TextUtils.isEmpty(conv)) {
                draftCreationTime = TimeUtils.currentTimestamp();
                lastMessageTimestamp = draftCreationTime;
            } else {
                //in case of empty draft: update lastMessageTimestamp with the last message timestamp
                draftCreationTime = -1;
                List<Message> messageList = ConversationRepository.getInstance(SmsService.class).getLastMessageForAMask(mask);
                if (messageList != null && messageList.size() > 0)
                    lastMessageTimestamp = messageList.get(0).getMessageTimestamp();
                else
                    lastMessageTimestamp = draftCreationTime;

            }

            ConversationRepository.getInstance(SmsService.class).updateDraftMessage(mask,
                    conv,draftCreationTime, lastMessageTimestamp);
            return null;
        }

    }

    /**
     * For each number, this either updates an existing conversation's draft or inserts a new
     * conversation and then fills it in.
     */
    private static class CreateConversationsTask extends AsyncTask<Void , Void, Void> {
        private ArrayList<String>  phoneNumber;
        private Channel channel;
        private String draft;

        private CreateConversationsTask(ArrayList<String> phoneNumber, Channel channel, String draft) {
            this.phoneNumber = phoneNumber;
            this.channel = channel;
            this.draft = draft;
        }

        @Override
        protected Void doInBackground(Void... voids) {
            for(String number:phoneNumber) {
                // Duplicate Conversation block

                List<Conversation> conversations = ConversationRepository.getInstance(SmsService.class).getConversationByMask(MessageUtils.getMaskFromPhoneNumber(number));
                // Numbers whose mask contains anything other than digits, spaces or plus signs are
                // skipped. The lookup above still runs before this check.
                if (!MessageUtils.getMaskFromPhoneNumber(number).matches("[0-9 +]+"))
                    continue;
                // When a conversation already exists for the mask, only the first one is updated,
                // with the draft and the current time, and no new row is inserted.
                if (conversations.size() > 0) {

                    Conversation conversation = conversations.get(0);

                    conversation.setDraftMessage(draft);
                    conversation.setDraftCreationTime(TimeUtils.currentTimestamp());
                    //update lastMessageTimestamp with the current time
                    conversation.setLastMessageTimestamp(TimeUtils.currentTimestamp());

                    ConversationRepository.getInstance(SmsService.class).updateConversationFromBackground(conversation);
                    continue ;
                }
                Conversation conversation = MessageUtils.getNewConversationForDraft(MessageUtils.getMaskFromPhoneNumber(number),number, channel, draft);


                // The conversation id is taken from the first element of the returned array and
                // set on the object before the follow-up update, so that update targets the
                // inserted row.
                long[] conversationMap = ConversationRepository.getInstance(SmsService.class).insertConversation(conversation);

                Triple<String,String,String> contactDetails = SmsUtils.getContactUserDetails(MainApplication.getContext(),
                        MessageUtils.getMaskFromPhoneNumber(number));
                // Display name, image and contact id come from the triple in that order and are
                // set only when contact details are found.
                if(contactDetails!=null){
                    conversation.setDisplay(contactDetails.getFirst());
                    conversation.setImage(contactDetails.getSecond());
                    conversation.setContactId(contactDetails.getThird());
                }
                conversation.setConversationId(conversationMap[0]);
                conversation.setDraftMessage(draft);
                conversation.setDraftCreationTime(TimeUtils.currentTimestamp());
                //update lastMessageTimestamp with the current time
                conversation.setLastMessageTimestamp(TimeUtils.currentTimestamp());
                ConversationRepository.getInstance(SmsService.class).updateConversationFromBackground(conversation);



            }
            return null;
        }

    }

    /**
     * Returns the second element of the contact detail pair cast to String, or null when no
     * details are found.
     */
    public String getRecepientThumbNail(Context context,String tonumber){
        androidx.core.util.Pair userDetails  = SmsUtils.getContactUserDetail(context,tonumber);
        if (userDetails != null)
            return (String) userDetails.second;
        else return null;
    }

}
