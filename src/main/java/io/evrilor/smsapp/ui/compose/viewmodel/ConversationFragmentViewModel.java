/*
 * Drives the conversation compose screen through bindable flags and texts: fresh versus existing
 * conversation, SIM picker, send button, broadcast text, folder options, in-thread search and a
 * notification badge. Recipients are read fresh on each call from getSelectedContacts(), then
 * turned into phone numbers or masks and handed to the send or draft logic. Messages and personal
 * contacts are exposed as paged LiveData that is rebuilt on each load, so callers must fetch it
 * again afterwards. Draft updates and draft conversation creation run in two AsyncTasks, which
 * return nothing to the caller.
 */
package io.evrilor.smsapp.ui.compose.viewmodel;

import android.app.Application;
import android.arch.b.d_2;
import android.arch.b.f;
import android.arch.b.h;
import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.n;
import android.content.Context;
import android.content.DialogInterface;
import android.databinding.i;
import android.databinding.j;
import android.databinding.k;
import android.os.AsyncTask;
import android.text.TextUtils;

import io.evrilor.sms.R;
import io.evrilor.smsapp.app.MainApplication;
import io.evrilor.smsapp.database.AppDatabase;
import io.evrilor.smsapp.database.d.e;
import io.evrilor.smsapp.ui.base.viewmodel.BaseFragmentViewModel;
import io.evrilor.smsapp.utils.m;
import io.evrilor.smsapp.utils.x;
import io.evrilor.soip.sdk.message.EvrilorTextMessage;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.List;

public class ConversationFragmentViewModel extends BaseFragmentViewModel {

    private static final String TAG = "CONVERSATIONFRAGMENTVIEWMODEL";
    //For fresh conversation
    public j<String> mFreshConversation = new j<>();
    public i mIsShowFreshConv = new i(false);
    public i mIsShowOldConv = new i(false);
    public j<String> mEditText = new j<>();
    /**
     * Given true by showSimListLayout and false by handleSimLayoutVisibility.
     * getSimLayoutVisibility reads it back.
     */
    public i mShowSimLayout = new i(false);
    //The most important field we use to bind our list<>
    private LiveData<h<e>> data = new n<>();
    /**
     * Receives the mask resolved by getMaskByPhone. It is exposed through observeMaskData.
     */
    private n<String> mMaskCheck = new n<>();

    //Sim Layout
    public j<String> mSim1Name = new j<>();
    public j<String> mSim2Name = new j<>();
    public i mSim2Visibility = new i(false);

    //Send Button
    public i mShowSendImage = new i(false);
    public j<String> mSimSlotNo = new j<>();

    //Sim info
    public i mSimVisibility = new i(false);

    public i mConversationStarted = new i(false);
    //sim Colour
    public j<Integer> mFirstSimColor = new j<>(0);
    public j<Integer> mSecondSimColor = new j<>(0);

    public i mIsFirstSim = new i(false);
    public i mSendViewClickable = new i();

    //Broadcast contact parameters
    public i mBroadCastTextVisibility = new i(false);
    //thread folder visibility
    public i showPersonalFolder = new i(true);
    public i showTransactionalFolder = new i(true);
    public i showPromoFolder = new i(true);
    public i showBlockOption = new i(true);
    public j<String> archiveText = new j<>();
    public j<String> blocText = new j<>();
    private LiveData<h<io.evrilor.smsapp.database.d.b_2>> mPersonalContact = new n<>();

    //Messages searhing Code
    public i mSearchCountVisibility = new i(false);
    /**
     * Search position is 1-based: 0 means no match, and the increment never moves it past the
     * stored total.
     */
    public k mSearchPosition = new k(0);
    public j<String> mTotalSearchMatcedCount = new j<>();
    public i mArrowContainer = new i();
    public j<Integer> themeColor = new j<>(0);

    /*
    * notification info visibility and count*/
    public i mNotificationVisible = new i(false);
    public j<Integer> mNotificationCount = new j<>(0);

    public ConversationFragmentViewModel(Application application) {
        super(application);
        MainApplication.getInstance().getAppComponent().inject(this);
    }

    /**
     * Example: currentString "+123" yields the conversation_with text, then " +123 - ", then the
     * now text.
     */
    public void constructConversationWith(String currentString) {
        String newConv = MainApplication.getContext().getString(R.string.conversation_with) + " " + currentString + " - " + MainApplication.getContext().getString(R.string.now);
        mFreshConversation.a(newConv);
    }

    /**
     * Builds paged LiveData for threadId from the message DAO, using the base-class sizes and the
     * value from diskIO(). The new LiveData replaces data, so observers of the previous one stay
     * on the old thread. Call removeObserver first, then observe observeData() again.
     */
    public void getMessageForSelectedContact(String threadId, String mask) {

        io.evrilor.smsapp.database.b.e messageDAO = AppDatabase.getInstance(MainApplication.getContext()).messageDAO();

        h.d_2 pagedListConfig =
                new h.d_2.a_2().a(false)
                        .c(INITIAL_LOAD_SIZE)
                        .b(PREFETCH_DISTANCE)
                        .a(PAGE_SIZE).a();

        d_2.a_2<Integer, e> dataSource = messageDAO.getByConversation(threadId);

        LiveData<h<e>> pagedLiveData = new f<>
                (dataSource, pagedListConfig)
                .a(io.evrilor.smsapp.utils.b_2.getInstance().diskIO())
                .a();

        data = pagedLiveData;
    }

    /**
     * Detaches the observers of owner from the current data only. Observers of an earlier data
     * object are not reached.
     */
    public void removeObserver(android.arch.lifecycle.i owner) {
        if (data != null) {
            data.removeObservers(owner);
        }
    }

    public LiveData<h<e>> observeData() {
        return data;
    }

    /**
     * The input is cleared and the view switches to the existing conversation before the text is
     * checked, so empty text still changes those flags and then returns without sending. With
     * recipients, each number goes through sendMessageHandle. Otherwise a single message is built
     * for maskedPhoneNumber.
     */
    public void sendMessage(Context context, String maskedPhoneNumber, ArrayList<String> arrayList, String text, boolean newConversation, int simSlot, int selectedSimSlot, long messageCreationTime) {
        mEditText.a("");
        mIsShowFreshConv.a(false);
        mIsShowOldConv.a(true);
        m.d(TAG, "--------- TEXT ----------" + text);

        if (TextUtils.isEmpty(text)) {
            return;
        }
        if (arrayList != null && !arrayList.isEmpty()) {
            // Passed through every recipient. It stays true only while every number so far is
            // valid, so one invalid number among several suppresses the 132 publish below.
            boolean atLeastOneMessageSent = true;
            for (String number : arrayList) {
                atLeastOneMessageSent = sendMessageHandle(number, atLeastOneMessageSent, context, maskedPhoneNumber, newConversation, messageCreationTime, selectedSimSlot, text);
            }
            // Code 132 is published here only for two or more numbers that all passed validation.
            // A single recipient never triggers it on this line.
            if (arrayList.size() > 1 && atLeastOneMessageSent) {
                io.evrilor.smsapp.h.b_2.publish(132, "");
            }
        } else {
            io.evrilor.smsapp.b.a.b_2 evrilorSMSAppMessage = new io.evrilor.smsapp.b.a.b_2();
            evrilorSMSAppMessage.setContext(context);
            evrilorSMSAppMessage.setEvrilorMessage(new EvrilorTextMessage(text));
            evrilorSMSAppMessage.setPhoneNumber(maskedPhoneNumber);
            evrilorSMSAppMessage.setSimSlot(selectedSimSlot);
            evrilorSMSAppMessage.setDraftMessageCreationTime(messageCreationTime);
            evrilorSMSAppMessage.setFresh(newConversation);
            evrilorSMSAppMessage.setType(io.evrilor.smsapp.i.a_2.getConversationType(maskedPhoneNumber, text));
            io.evrilor.smsapp.i.a_2.trySendingDataMessage(evrilorSMSAppMessage);
        }
    }

    /**
     * Sends to one number. If the number is not a valid phone number, it instead shows an alert
     * whose OK button publishes 132 and dismisses. Returns false once an invalid number is seen,
     * otherwise the flag it was given.
     */
    private boolean sendMessageHandle(String number, boolean atLeastOneMessageSent, Context context, String maskedPhoneNumber, boolean newConversation, long messageCreationTime, int selectedSimSlot, String text) {
        io.evrilor.smsapp.b.a.b_2 evrilorSMSAppMessage;
        if (!io.evrilor.smsapp.i.a_2.isValidPhoneNumber(number)) {
            if (atLeastOneMessageSent) {
                atLeastOneMessageSent = false;
            }
            io.evrilor.smsapp.utils.i.showAlertDialog(context, context.getString(R.string.no_valid_recipient),
                    context.getString(R.string.unable_to_send_title),
                    context.getString(R.string.ok_btn), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            io.evrilor.smsapp.h.b_2.publish(132, "");
                            dialog.dismiss();
                        }
                    });
        } else {
            evrilorSMSAppMessage = new io.evrilor.smsapp.b.a.b_2();
            evrilorSMSAppMessage.setContext(context);
            evrilorSMSAppMessage.setEvrilorMessage(new EvrilorTextMessage(text));
            // In an existing conversation every copy is addressed to the mask. Only a fresh
            // conversation uses the individual number.
            evrilorSMSAppMessage.setPhoneNumber(!newConversation ? maskedPhoneNumber : number);
            evrilorSMSAppMessage.setSimSlot(selectedSimSlot);
            evrilorSMSAppMessage.setDraftMessageCreationTime(messageCreationTime);
            evrilorSMSAppMessage.setFresh(newConversation);
            // The type comes from the mask and the text, not from the individual number.
            evrilorSMSAppMessage.setType(io.evrilor.smsapp.i.a_2.getConversationType(maskedPhoneNumber, text));
            io.evrilor.smsapp.i.a_2.trySendingDataMessage(evrilorSMSAppMessage);
        }
        return atLeastOneMessageSent;
    }

    /**
     * True once sendMessage has run, since that call gives mIsShowOldConv true.
     */
    public boolean getViewVisibility() {
        return mIsShowOldConv.a();
    }

    /**
     * Collects the numbers of selected contacts in values() order and skips null entries. An empty
     * selection yields an empty list.
     */
    public ArrayList<String> getContactNumber() {
        ArrayList<String> numbers = new ArrayList<>();

        ArrayList<Object> objects = new ArrayList<>(io.evrilor.smsapp.utils.e.getInstance().getSelectedContacts().values());
        if (objects.size() > 0) {

            for (int i = 0; i < objects.size(); i++) {
                io.evrilor.smsapp.b.a.a.a_2 contact = (io.evrilor.smsapp.b.a.a.a_2) objects.get(i);
                if (contact != null) {
                    numbers.add(contact.getContactPhoneNumber());
                }
            }
        }
        return numbers;
    }

    //Getting masked number to send message
    public void getMaskByPhone(ArrayList<String> broadCastNumberList) {
        if (broadCastNumberList != null && broadCastNumberList.size() > 0) {
            try {
                String maskedNumberList;
                if (broadCastNumberList.size() == 1) {
                    String phoneNumber = broadCastNumberList.get(0);
                    maskedNumberList = io.evrilor.smsapp.i.a_2.getMaskFromPhoneNumber(phoneNumber);
                } else {
                    maskedNumberList = io.evrilor.smsapp.i.a_2.getMaskFromPhoneNumbers(broadCastNumberList, MainApplication.getContext());
                }

                mMaskCheck.setValue(maskedNumberList);
            } catch (io.evrilor.smsapp.f.a_2 e1) {
                mMaskCheck.setValue(String.valueOf(new SecureRandom().nextInt()));
                m.printStackTrace(e1);
            }
        }
    }

    public n<String> observeMaskData() {
        return mMaskCheck;
    }

    /**
     * Any non-empty list shows the layout. With one SIM, its b() text becomes mSim1Name as is and
     * the second row is hidden. With two SIMs, both pass through the sim_one_title and
     * sim_two_title format strings and the second row is shown. With three or more, only the
     * layout flag changes.
     */
    public void showSimListLayout(List<com.evrilor.registration.d.a.a_2> simInfoList, Context context) {
        if (simInfoList != null && simInfoList.size() > 0) {
            mShowSimLayout.a(true);

            if (simInfoList.size() == 1) {
                if (simInfoList.get(0) != null) {
                    com.evrilor.registration.d.a.a_2 simOneInfo = simInfoList.get(0);
                    mSim1Name.a(simOneInfo.b());
                    mSim2Visibility.a(false);
                }

            } else if (simInfoList.size() == 2) {

                if (simInfoList.get(0) != null) {
                    com.evrilor.registration.d.a.a_2 first_sim_info = simInfoList.get(0);
                    mSim1Name.a(context.getString(R.string.sim_one_title, first_sim_info.b()));
                }
                if (simInfoList.get(1) != null) {
                    com.evrilor.registration.d.a.a_2 second_sim_info = simInfoList.get(1);
                    mSim2Name.a(context.getString(R.string.sim_two_title, second_sim_info.b()));
                    mSim2Visibility.a(true);
                }
            }
        }
    }

    public void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {

        // The send icon needs trimmed text and at least one entry from
        // com.evrilor.registration.utils.a_2.e. The counter is computed from the trimmed text and
        // hidden when it returns "".
        String editText = text.toString().trim();
        if (!(editText == null || TextUtils.isEmpty(editText)) && com.evrilor.registration.utils.a_2.e(MainApplication.getContext()).size() > 0) {
            mShowSendImage.a(true);
        } else {
            mShowSendImage.a(false);
        }

        String charCounter = io.evrilor.smsapp.utils.c_2.characterCounter(editText);
        messageCounterVisibility.a(!TextUtils.isEmpty(charCounter));
        messageCounter.a(charCounter);
    }

    public ArrayList<String> getContactsNumbersToSend() {

        ArrayList objects = new ArrayList<>(io.evrilor.smsapp.utils.e.getInstance().getSelectedContacts().values());

        ArrayList<String> phoneNumbers = new ArrayList<>();
        for (io.evrilor.smsapp.b.a.a.a_2 object : (ArrayList<io.evrilor.smsapp.b.a.a.a_2>) objects) {
            phoneNumbers.add(object.getContactPhoneNumber());
        }

        return phoneNumbers;
    }

    /**
     * Returns the b field of the detail looked up for phoneNumber, or null when the lookup returns
     * null.
     */
    public String getRecepientThumbNail(Context context, String phoneNumber) {
        android.support.v4.f.j<String, String> contactUserDetail = io.evrilor.smsapp.utils.n.getContactUserDetail(context, phoneNumber);
        if (contactUserDetail != null) {
            return contactUserDetail.b;
        }
        return null;
    }

    /**
     * Only ever hides the SIM layout, never shows it.
     */
    public void handleSimLayoutVisibility() {
        if (mShowSimLayout.a()) {
            mShowSimLayout.a(false);
        }
    }

    public boolean getSimLayoutVisibility() {
        return mShowSimLayout.a();
    }

    /**
     * Starts a DraftUpdateTask and returns at once. The draft is written in the background.
     */
    public void insertOrUpdateDraft(final String maskCheck, final String mInputMessageDraft, String contactName) {
        new DraftUpdateTask(maskCheck, mInputMessageDraft, contactName).execute();
    }


    /**
     * A task is started only for a non-empty maskList. The same list object is then read in the
     * background, so leave it unchanged after this call.
     */
    public void createNewConversationAndUpdateDraft(String mask, ArrayList<String> maskList,
                                                    io.evrilor.smsapp.d.f currentDraftChannel, String currentDraft) {
        if (maskList != null && maskList.size() > 0) {
            new NewConversationTask(maskList, currentDraftChannel, currentDraft).execute();
        }
    }

    /**
     * One selected contact hides the broadcast text and two or more show it. An empty selection
     * leaves it as it was.
     */
    public void handleBroadcastTextVisibility() {
        ArrayList<Object> objects = new ArrayList<>(io.evrilor.smsapp.utils.e.getInstance().getSelectedContacts().values());

        if (objects.size() > 0) {
            if (objects.size() == 1) {
                mBroadCastTextVisibility.a(false);
            } else {
                if (!mBroadCastTextVisibility.a()) {
                    mBroadCastTextVisibility.a(true);
                }
            }
        }
    }

    /**
     * Points the first conversation for maskNumber at the id of element 0 of
     * getLastMessageForAMask, then saves it. Nothing happens if either lookup is null or empty, or
     * if that message is null.
     */
    public void upDateLastMessageIdOnDelete(Context context, String maskNumber) {
        List<io.evrilor.smsapp.database.d.c_2> conversations = io.evrilor.smsapp.i.a.a_2.getInstance(io.evrilor.smsapp.i.a.a.b_2.class).getConversationByMask(maskNumber);
        List<e> messageList = io.evrilor.smsapp.i.a.a_2.getInstance(io.evrilor.smsapp.i.a.a.b_2.class).getLastMessageForAMask(maskNumber);

        if (conversations != null && !conversations.isEmpty() && messageList != null && !messageList.isEmpty() && messageList.get(0) != null) {
            conversations.get(0).setLastMessageId(messageList.get(0).getMessageId());
            io.evrilor.smsapp.i.a.a_2.getInstance(io.evrilor.smsapp.i.a.a.b_2.class).updateConversationFromBackground(conversations.get(0));
        }
    }

    /**
     * Builds paged LiveData of personal contacts with the base-class sizes. Unlike the message
     * list, no executor is passed. The field is replaced, so call observeContact again afterwards.
     */
    public void callPersonalList() {
        h.d_2 pagedListConfig =
                new h.d_2.a_2().a(false)
                        .c(INITIAL_LOAD_SIZE)
                        .b(PREFETCH_DISTANCE)
                        .a(PAGE_SIZE).a();

        io.evrilor.smsapp.database.b.c_2 conversationDAO = AppDatabase.getInstance(MainApplication.getContext()).conversationDAO();

        mPersonalContact = new f<>
                (conversationDAO.getPersonalContactList(), pagedListConfig)
                .a();
    }

    public LiveData<h<io.evrilor.smsapp.database.d.b_2>> observeContact() {
        return mPersonalContact;
    }

    /**
     * Returns the name of the first selected value, or "" when nothing is selected. With several
     * contacts, the first is whichever values() yields first.
     */
    public String getContactName() {
        ArrayList<Object> objects = new ArrayList<>(io.evrilor.smsapp.utils.e.getInstance().getSelectedContacts().values());

        String selectedPersonName = "";
        if (objects.size() > 0) {
            io.evrilor.smsapp.b.a.a.a_2 contact = (io.evrilor.smsapp.b.a.a.a_2) objects.get(0);
            selectedPersonName = contact.getContactName();
        }
        return selectedPersonName;
    }


    //Messages searhing
    public void handleSearchCountVisibility(String text, int position) {
        if (!TextUtils.isEmpty(text) && !mSearchCountVisibility.a()) {
            mSearchCountVisibility.a(true);
        }

        if (TextUtils.isEmpty(text)) {
            if (mSearchCountVisibility.a()) {
                mSearchCountVisibility.a(false);
            }
        }

        if (position == 0 || position == 1) {
            mArrowContainer.a(false);
        } else {
            mArrowContainer.a(true);
        }
    }

    /**
     * Stores the total as text, which increaseSearchCount parses back. A positive total starts at
     * match 1, and zero resets the position to 0.
     */
    public void setTotalMatchCount(int matchedResultCount) {
        mTotalSearchMatcedCount.a(String.valueOf(matchedResultCount));
        //If match is found or not
        if (matchedResultCount > 0) {
            mSearchPosition.a(1);
        } else {
            mSearchPosition.a(0);
        }

    }

    /**
     * Requires setTotalMatchCount to have run, since it parses the stored total. For example, with
     * a total of 3, position 3 stays at 3.
     */
    public void increaseSearchCount() {
        if (mSearchPosition.a() < Integer.valueOf(mTotalSearchMatcedCount.a()))
            mSearchPosition.a(mSearchPosition.a() + 1);
    }

    /**
     * Floors at 1: from match 2 it goes to 1 and then stays there. Position 0 is left at 0.
     */
    public void decreaseSearchCount() {
        if (mSearchPosition.a() > 1)
            mSearchPosition.a(mSearchPosition.a() - 1);
    }

    public int getCurrentPosition() {
        return mSearchPosition.a();
    }

    /**
     * Same resolution as getMaskByPhone, but the result is returned. A null or empty list, or a
     * thrown error, yields a random integer string, so each such call gives a different value.
     */
    public String getMaskForDraft(ArrayList<String> maskList) {
        try {
            if (maskList != null && maskList.size() > 0) {
                if (maskList.size() == 1) {
                    String phoneNumber = maskList.get(0);
                    return io.evrilor.smsapp.i.a_2.getMaskFromPhoneNumber(phoneNumber);
                } else {
                    return io.evrilor.smsapp.i.a_2.getMaskFromPhoneNumbers(maskList, MainApplication.getContext());
                }
            }
        } catch (io.evrilor.smsapp.f.a_2 e1) {
            return String.valueOf(new SecureRandom().nextInt());
        }
        return String.valueOf(new SecureRandom().nextInt());
    }

    public i getmNotificationVisible() {
        return mNotificationVisible;
    }

    public void setmNotificationVisible(boolean value) {
        mNotificationVisible.a(value);
    }

    public j<Integer> getmNotificationCount() {
        return mNotificationCount;
    }

    public void setmNotificationCount(int value) {
        mNotificationCount.a(value);
    }

    /**
     * A static nested class, so it holds no reference to the view model. It updates the draft for
     * mask on a background thread.
     */
    private static class DraftUpdateTask extends AsyncTask<Void, Void, Void> {
        String mask;
        String drafMessage;
        String channel;

        DraftUpdateTask(String mask, String drafMessage, String channel) {
            this.mask = mask;
            this.drafMessage = drafMessage;
            this.channel = channel;
        }

        @Override
        protected Void doInBackground(Void... voids) {
            // Both times start at -1. A non-empty draft uses the current timestamp for both. An
            // empty draft keeps the creation time at -1 and takes lastMessageTime from the newest
            // message, or leaves it at -1 when there is none.
            long draftCreationTime = -1;
            long lastMessageTime = -1;
            if (!TextUtils.isEmpty(drafMessage)) {
                draftCreationTime = io.evrilor.smsapp.utils.h.currentTimestamp();
                lastMessageTime = draftCreationTime;
            } else {
                List<e> messageList = io.evrilor.smsapp.i.a.a_2.getInstance(io.evrilor.smsapp.i.a.a.b_2.class).getLastMessageForAMask(mask);
                if (messageList != null && messageList.size() > 0) {
                    lastMessageTime = messageList.get(0).getMessageTimestamp();
                }
            }

            io.evrilor.smsapp.i.a.a_2.getInstance(io.evrilor.smsapp.i.a.a.b_2.class).updateDraftMessage(mask, drafMessage, draftCreationTime, lastMessageTime);
            return null;
        }
    }

    /**
     * A static task that, for each number, saves the draft on that number's conversation and
     * creates the conversation when none exists.
     */
    private static class NewConversationTask extends AsyncTask<Void, Void, Void> {
        private ArrayList<String> phoneNumber;
        private io.evrilor.smsapp.d.f channel;
        private String draft;

        private NewConversationTask(ArrayList<String> phoneNumber, io.evrilor.smsapp.d.f channel, String draft) {
            this.phoneNumber = phoneNumber;
            this.channel = channel;
            this.draft = draft;
        }

        @Override
        protected Void doInBackground(Void... voids) {

            for (String phone : phoneNumber) {
                io.evrilor.smsapp.i.a_2.getConversationType(phone, draft);
                List<io.evrilor.smsapp.database.d.c_2> conversations = io.evrilor.smsapp.i.a.a_2.getInstance(io.evrilor.smsapp.i.a.a.b_2.class).getConversationByMask(io.evrilor.smsapp.i.a_2.getMaskFromPhoneNumber(phone));
                // Only masks made of digits, spaces and plus signs are handled; others are
                // skipped. For example, "+91 98" passes and "AB-SHOP" does not. An empty mask also
                // fails, since + needs at least one character.
                if (io.evrilor.smsapp.i.a_2.getMaskFromPhoneNumber(phone).matches("[0-9 +]+")) {
                    if (conversations.size() > 0) {
                        io.evrilor.smsapp.database.d.c_2 conversation = conversations.get(0);
                        conversation.setDraftMessage(draft);
                        conversation.setDraftCreationTime(io.evrilor.smsapp.utils.h.currentTimestamp());
                        conversation.setLastMessageTimestamp(io.evrilor.smsapp.utils.h.currentTimestamp());

                        io.evrilor.smsapp.i.a.a_2.getInstance(io.evrilor.smsapp.i.a.a.b_2.class).updateConversationFromBackground(conversation);
                    } else {
                        // The conversation is inserted first so its id can be set from id[0]. It
                        // is then given contact details when they are found, and saved again with
                        // the draft and current timestamps.
                        io.evrilor.smsapp.database.d.c_2 newConversation = io.evrilor.smsapp.i.a_2.getNewConversationForDraft(io.evrilor.smsapp.i.a_2.getMaskFromPhoneNumber(phone), phone, channel, draft);
                        long[] id = io.evrilor.smsapp.i.a.a_2.getInstance(io.evrilor.smsapp.i.a.a.b_2.class).insertConversation(newConversation);
                        x<String, String, String> contactName = io.evrilor.smsapp.utils.n.getContactUserDetails(MainApplication.getContext(), io.evrilor.smsapp.i.a_2.getMaskFromPhoneNumber(phone));
                        if (contactName != null) {
                            newConversation.setDisplay(contactName.getFirst());
                            newConversation.setImage(contactName.getSecond());
                            newConversation.setContactId(contactName.getThird());
                        }
                        newConversation.setConversationId(id[0]);

                        newConversation.setDraftMessage(draft);
                        newConversation.setDraftCreationTime(io.evrilor.smsapp.utils.h.currentTimestamp());
                        newConversation.setLastMessageTimestamp(io.evrilor.smsapp.utils.h.currentTimestamp());

                        io.evrilor.smsapp.i.a.a_2.getInstance(io.evrilor.smsapp.i.a.a.b_2.class).updateConversationFromBackground(newConversation);
                    }
                }
            }
            return null;
        }
    }
}
