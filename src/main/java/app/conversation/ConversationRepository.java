/*
 * Abstract repository that stores conversations and messages in the app database, mirrors them
 * into the system SMS provider and reads device contacts, with one instance per subclass kept in a
 * static registry. Subclasses are created through getInstance and supply the channel-specific send
 * and receive steps, while this class keeps the shared flow. preSending writes an outgoing message
 * to the system Sent box and the app database and creates or refreshes its conversation.
 * postSending hands the delivery status to a background task, and postReceiving classifies and
 * stores an incoming message and raises the conversation's unread state. Conversation writes
 * mostly go through AsyncTask's serial executor, message writes through its thread pool, and the
 * database objects are static fields shared by every subclass. globalSearch groups search rows per
 * mask, sorts them newest first and serves them as a PagedList with pages of 5.
 */
package app.conversation;

import androidx.paging.PagedList;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.database.Cursor;
import android.database.sqlite.SQLiteConstraintException;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.provider.ContactsContract;
import android.provider.Telephony;
import android.telephony.PhoneNumberUtils;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.BackgroundColorSpan;
import android.text.style.TextAppearanceSpan;

import androidx.fragment.app.FragmentActivity;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.Gson;

import app.messaging.MessageUtils;
import app.model.MessageDetails;
import app.messaging.model.Channel;
import app.messaging.model.ConversationOption;
import app.messaging.model.DeliveryStatus;
import app.messaging.model.Direction;
import app.messaging.model.MessageBox;
import app.messaging.model.SmsCategory;
import app.sms.data.DataMessageService;

import io.evrilor.crypto.common.message.EvrilorMessage;
import io.evrilor.smsapp.app.MainApplication;
import io.evrilor.smsapp.database.AppDatabase;
import io.evrilor.smsapp.database.boundary.SearchResultBoundary;
import io.evrilor.smsapp.database.contact.ContactProfile;
import io.evrilor.smsapp.database.contact.OriginalNumberRecord;
import io.evrilor.smsapp.database.dao.ConfigDao;
import io.evrilor.smsapp.database.dao.ConversationDao;
import io.evrilor.smsapp.database.dao.MessageDao;
import io.evrilor.smsapp.database.dao.MessageDao.MessageCountResult;
import io.evrilor.smsapp.database.dao.SearchDao;
import io.evrilor.smsapp.database.dao.SearchDao.SearchConversationResult;
import io.evrilor.smsapp.database.dao.SearchDao.SearchMessageResult;
import io.evrilor.smsapp.database.dao.SystemMessageIdDao;
import io.evrilor.smsapp.database.provider.ListDataSource;
import io.evrilor.smsapp.database.entities.ContactEntity;
import io.evrilor.smsapp.database.entities.Conversation;
import io.evrilor.smsapp.database.entities.Message;
import io.evrilor.smsapp.database.entities.MessageIdMapping;
import io.evrilor.smsapp.database.entities.SearchResult;
import io.evrilor.smsapp.database.paging.SearchPageSource;
import io.evrilor.smsapp.ui.reply.view.MessageReplyActivity;
import io.evrilor.smsapp.utils.ConversationTypeCallback;
import io.evrilor.smsapp.utils.Logger;
import io.evrilor.smsapp.utils.SmsAppUtils;
import io.evrilor.smsapp.utils.SmsUtils;
import io.evrilor.smsapp.utils.TimeUtils;
import com.evrilor.registration.utils.Triple;
import io.evrilor.smsapp.utils.tasks.ConversationFetchTask;
import io.evrilor.smsapp.utils.tasks.MessageStatusUpdateTask;
import io.evrilor.smsapp.utils.callbacks.ConversationFetchListener;
import io.evrilor.soip.android.sdk.StructuredMessage;
import io.evrilor.soip.sdk.message.EvrilorTextMessage;


import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Base repository that can be used across channels.
 * Keeps one instance per repository implementation class.
 */

public abstract class ConversationRepository {
    /**
     * App level Database Service
     */
    private final static AppDatabase appDatabase = AppDatabase.getInstance(MainApplication.getContext());
    /**
     * Configuration specific data operation interface
     */
    protected final static ConfigDao configDAO = appDatabase.configDAO();
    /**
     * Conversation specific data operation interface
     */
    protected final static ConversationDao conversationDAO = appDatabase.conversationDAO();
    /**
     * Message-text specific data operation interface
     */
    protected final static MessageDao messageDAO = appDatabase.messageDAO();
    /**
     * Search specific data operation interface
     */
    protected final static SearchDao searchDAO = appDatabase.searchDAO();
    /**
     * Maps system SMS message ids to the app's message ids
     */
    protected final static SystemMessageIdDao messageMapDao = appDatabase.messageMapDAO();
    /**
     * Message used when no conversation exists for a mask
     */
    private static final String EXCEPTION_ARGUMENT = "No conversation exists with the mask";
    /**
     * Map to store one repository instance per implementation class
     */
    private static final Map<Class<? extends ConversationRepository>, ConversationRepository> instances = new ConcurrentHashMap<>();
    /**
     * Fetch executor shared by all global search paged lists
     */
    private static final Executor searchFetchExecutor = Executors.newSingleThreadExecutor();
    /**
     * The Tag that can be used to log
     */
    protected final String TAG = getClass().getSimpleName();
    /**
     * Channel this repository works on
     */
    private final Channel channel;

    /**
     * Instances are only created through {@link #ConversationRepository(Channel)}
     */
    private ConversationRepository() throws InstantiationException {
        // Private and always throwing, so a subclass cannot chain to it and has to call the
        // protected Channel constructor instead.
        throw new InstantiationException("Can not instantiate with nullary constructor");
    }

    /**
     * Create a repository instance for each implementation class
     *
     * This is designed in such a way so that two threads don't create a new instance at the same time
     *
     * @param repositoryType implementation of {@link ConversationRepository}
     * @param <S>            the type of <code>repositoryType</code>
     * @return the repository instance of the given type
     */
    @SuppressWarnings("unchecked")
    public static <S extends ConversationRepository> S getInstance(final Class<S> repositoryType) {
        // Double-checked lookup: the first check keeps the common case free of locking, and the
        // second check inside the class lock stops two threads that both saw null from each
        // building an instance.
        if (instances.get(repositoryType) == null) {
            synchronized (ConversationRepository.class) {
                if (instances.get(repositoryType) == null) {
                    try {
                        // Class.newInstance needs a no-argument constructor on the subclass that
                        // this class can access; that constructor reaches the protected
                        // constructor below, whose registry check passes because nothing is stored
                        // for this class yet.
                        instances.put(repositoryType, repositoryType.newInstance());
                    } catch (InstantiationException | IllegalAccessException e) {
                        // Reflection failures, such as a missing or inaccessible no-argument
                        // constructor, are rethrown unchecked, so callers need no try block.
                        throw new RuntimeException(e);
                    }
                }
            }
        }
        // The registry is keyed by the subclass's own Class object, so the value stored under
        // repositoryType is an instance of S.
        return (S) instances.get(repositoryType);
    }

    /**
     * @return list of the original contact numbers of the conversations
     */
    public List<String> getOriginalContactNumberList() {
        return conversationDAO.getOriginalContactNumberList();
    }

    /**
     * @return list of all the conversations
     */
    public List<Conversation> getAllConversation(SmsCategory type) {
        return conversationDAO.getAllConversations(type);
    }

    /**
     * @return list of all archived conversation in archive tab
     */
    public List<Conversation> getAllArchivedConversations() {
        // The archive tab's query is passed the literal "ARCHIVE", the same value
        // getAllConversationsForType uses for its archive box.
        return conversationDAO.getAllArchivedConversations("ARCHIVE");
    }

    /**
     * @return list of all the messages
     */
    public List<Message> getAllMessages(String filter, String mask) {
        return conversationDAO.getAllMessages(filter);
    }

    /**
     * get all the conversation for a particular conversation type, or the archived ones for the archive box
     */
    public List<ContactProfile> getAllConversationsForType(String conversationType, MessageBox messageBox) {
        // A null messageBox, or a box whose name is not ARCHIVE ignoring case, falls through to
        // the lookup by conversation type.
        if (messageBox != null && "ARCHIVE".equalsIgnoreCase(messageBox.name())) {
            return conversationDAO.getAllConversationsForArchive("ARCHIVE");
        }
        return conversationDAO.getAllUserInfoForType(conversationType);
    }

    /**
     * get the top unread messages
     */
    public List<Message> getTopUnreadMessages(final int noOfTopContact) {
        return messageDAO.getTopUnreadMessages(noOfTopContact);
    }

    /**
     * get the top-nth number of messages for particular mask
     */
    public List<Message> getTopUnreadMessagesForMask(int number, String mask) {
        return messageDAO.getTopUnreadMessagesForMask(number, mask);
    }


    /**
     * return the top-mask based on unread message count
     */
    public List<String> getTotalMessageCount(int noOfMessage) {
        return messageDAO.getTopUnreadMessageMask(noOfMessage);
    }

    /**
     * return the total unread count and conversation
     */
    public MessageCountResult getTotalUnreadCount(String filter) {
        return messageDAO.getTotalUnreadCount(filter);
    }

    /**
     * return unread conversation count
     */
    public int getUnreadConversationCount(SmsCategory type) {
        return conversationDAO.getUnreadCount(type);
    }

    public void markConversationAsUnread(String mask, SmsCategory type) {
        conversationDAO.markConversationAsUnread(mask);
    }

    public void updatePNStatus() {
        conversationDAO.updatePNStatus(false);
    }

    /**
     * Returns the contacts with the most outgoing messages, filled up with starred contacts
     * and then contacts in alphabetical order, skipping masks that are already in the list
     *
     * @param activityReference
     * @return list of contact entities
     */
    public List<ContactEntity> getTopContactsNew(WeakReference<FragmentActivity> activityReference) {
        // The same three columns are read from each phone row by both contact helpers below.
        String[] projection = new String[]{ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME, ContactsContract.CommonDataKinds.Phone.NUMBER, ContactsContract.CommonDataKinds.Phone.PHOTO_THUMBNAIL_URI};
        List<ContactEntity> contactEntities = new ArrayList<>();
        // Ranked by outgoing message count, with 6 passed to the DAO; the result is copied into an
        // ArrayList because getStarredContacts appends the masks it takes to it.
        List<String> masks = new ArrayList<>(AppDatabase.getInstance(MainApplication.getContext()).messageDAO().getTopContactsBasedOnMaxOutGoingMsgs(Direction.OUTGOING.name(), 6));
        getContactsFromDB(masks, contactEntities);
        // Worked case: 4 ranked masks with conversations give 4 entities; starred contacts are
        // then added until the list reaches 8 or the cursor ends, and if it still holds fewer than
        // 6, contacts in name order bring it up to 6.
        if (masks.size() < 6)
            getStarredContacts(activityReference, masks, contactEntities, projection);
        // This check counts entities, not masks: a ranked mask with no stored conversation counts
        // toward the first limit but adds no entity.
        if (contactEntities.size() < 6)
            getAlphabeticalwiseContact(activityReference, masks, contactEntities, projection);
        return contactEntities;
    }

    /**
     * Builds one entity from the first conversation stored for each ranked mask; masks with no
     * conversation are skipped yet stay in the mask list, so the contact helpers also skip numbers
     * with those masks.
     */
    private void getContactsFromDB(List<String> masks, List<ContactEntity> contactEntities) {
        for (String mask : masks) {
            List<Conversation> conversations = getConversationByMask(mask);
            if (conversations.isEmpty()) {
                continue;
            }
            Conversation conversation = conversations.get(0);
            ContactEntity contactEntity = new ContactEntity();
            contactEntity.setDisplay(conversation.getDisplay());
            contactEntity.setImage(conversation.getImage());
            contactEntity.setMask(conversation.getMask());
            contactEntity.setOriginalPhoneNumber(conversation.getOriginalPhoneNumber());
            contactEntities.add(contactEntity);
        }
    }

    private void getStarredContacts(WeakReference<FragmentActivity> activityReference, List<String> masks, List<ContactEntity> contactEntities, String[] projection) {
        // A cleared weak reference or a missing READ_CONTACTS permission leaves both lists
        // unchanged.
        FragmentActivity activity = activityReference != null ? activityReference.get() : null;
        if (activity != null && activity.checkSelfPermission(Manifest.permission.READ_CONTACTS) == PackageManager.PERMISSION_GRANTED) {
            Cursor contactCursor;
            int currentAPIVersion = Build.VERSION.SDK_INT;
            int limit = 8 - masks.size();
            // Phone rows of starred contacts, returned in the provider's default order since no
            // sort order is given.
            contactCursor = MainApplication.getContext().getContentResolver().query(
                    ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                    projection,
                    ContactsContract.Contacts.STARRED + "=?", new String[]{"1"}, null);

            int columnIndexDisplayName = contactCursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME);
            int columnIndexNumber = contactCursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER);
            int columnIndexImage = contactCursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.PHOTO_THUMBNAIL_URI);
            while (contactCursor.moveToNext()) {
                String displayName = contactCursor.getString(columnIndexDisplayName);
                String number = contactCursor.getString(columnIndexNumber);
                String image = contactCursor.getString(columnIndexImage);
                // the normalized number is only used to look up existing masks
                String normalizedNumber = number;
                // PhoneNumberUtils.normalizeNumber exists from Lollipop on and strips formatting
                // such as spaces and dashes; on older releases the raw number is compared as it
                // is.
                if (currentAPIVersion >= Build.VERSION_CODES.LOLLIPOP) {
                    normalizedNumber = PhoneNumberUtils.normalizeNumber(number);
                }
                // The check covers the ranked masks and the starred masks already taken, so a
                // starred contact listed twice with the same number is added once.
                if (!masks.contains(MessageUtils.getMaskFromPhoneNumber(normalizedNumber))) {
                    ContactEntity contactEntity = new ContactEntity();
                    contactEntity.setDisplay(displayName);
                    contactEntity.setImage(image);
                    // The stored mask comes from the raw number, while the key added to masks on
                    // the next line comes from the normalized number.
                    contactEntity.setMask(MessageUtils.getMaskFromPhoneNumber(number));
                    masks.add(MessageUtils.getMaskFromPhoneNumber(normalizedNumber));
                    contactEntity.setOriginalPhoneNumber(number);
                    contactEntities.add(contactEntity);
                }
                // Checked after every row, so the loop stops as soon as the eighth entity exists,
                // counting the entities from the database step as well.
                if (contactEntities.size() == 8) {
                    break;
                }
            }
            // The break above also reaches this line, so the cursor is closed whether the limit or
            // the end of the rows ended the loop.
            contactCursor.close();
        }
    }

    private void getAlphabeticalwiseContact(WeakReference<FragmentActivity> activityReference, List<String> masks, List<ContactEntity> contactEntities, String[] projection) {
        FragmentActivity activity = activityReference != null ? activityReference.get() : null;
        if (activity != null && activity.checkSelfPermission(Manifest.permission.READ_CONTACTS) == PackageManager.PERMISSION_GRANTED) {
            int currentAPIVersion = Build.VERSION.SDK_INT;
            // Phone rows of contacts that have a number, sorted by display name without regard to
            // case through UPPER().
            Cursor cursor = MainApplication.getContext().getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                    projection, ContactsContract.Contacts.HAS_PHONE_NUMBER + " = 1",
                    null, "UPPER(" + ContactsContract.Contacts.DISPLAY_NAME + ") ASC");
            int columnIndexDisplayName = cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME);
            int columnIndexNumber = cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER);
            int columnIndexImage = cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.PHOTO_THUMBNAIL_URI);
            while (cursor.moveToNext()) {
                String displayName = cursor.getString(columnIndexDisplayName);
                String number = cursor.getString(columnIndexNumber);
                String image = cursor.getString(columnIndexImage);
                // the normalized number is only used to look up existing masks
                String normalizedNumber = number;
                if (currentAPIVersion >= Build.VERSION_CODES.LOLLIPOP) {
                    normalizedNumber = PhoneNumberUtils.normalizeNumber(number);
                }
                // Masks taken in this loop are not added to the list, so rows here are compared
                // against the ranked and starred masks alone.
                if (!masks.contains(MessageUtils.getMaskFromPhoneNumber(normalizedNumber))) {
                    ContactEntity contactEntity = new ContactEntity();
                    contactEntity.setDisplay(displayName);
                    contactEntity.setImage(image);
                    contactEntity.setMask(number);
                    contactEntity.setMask(MessageUtils.getMaskFromPhoneNumber(number));
                    contactEntity.setOriginalPhoneNumber(number);
                    contactEntities.add(contactEntity);
                }
                // Stops once six entities exist in total; the caller enters this step only when
                // there are fewer than six.
                if (contactEntities.size() == 6) {
                    break;
                }
            }
            cursor.close();
        }
    }


    /**
     * paged source of the archived conversations
     */
    public androidx.paging.DataSource.Factory<Integer, Conversation> getArchivedConversations() {
        return conversationDAO.getArchivedConversations();
    }

    /**
     * details of contacts of masked conversation
     */
    public List<Conversation> getConversationByMask(String mask) {
        // The DAO returns a list that can hold several rows; callers in this class use the first
        // one.
        return conversationDAO.get(mask);
    }

    public Conversation getConversationFromMask(String mask) {
        return conversationDAO.getConversationFromMask(mask);
    }

    public long getConversationId(String mask, String phoneNumber) {
        return conversationDAO.getConversationId(mask);
    }

    public List<Message> getLastMessageForAMask(String mask) {
        return messageDAO.getLastMessageForAMask(mask, 1);
    }

    public List<Message> getMessageEntity(String mask) {
        return messageDAO.get(mask);
    }

    public String getContactFromContactId(String contactId) {
        return conversationDAO.getContactFromContactId(contactId);
    }


    /**
     * searches conversations and messages and returns the results paged, newest first
     */
    public synchronized PagedList<SearchResult> globalSearch(final String query) {
        // The method is synchronized on the repository instance, so two searches on the same
        // repository run one after the other rather than side by side.
        String q;
        if (TextUtils.isEmpty(query)) {
            q = "";
        } else
            q = query;

        // A null or empty query becomes "" here. The DAO drops the spaces for the mask and display
        // match only, so "98 76" finds mask "9876" and a message keeps its spaces.
        List<SearchConversationResult> searchData = searchDAO.findEveryWhere(q);
        // Groups rows by mask: the first row seen for a mask builds the result, and later rows for
        // that mask add to the same object.
        final Map<String, SearchResult> tempResultMap = new HashMap<>();
        for (SearchConversationResult searchResult : searchData) {
            SearchResult temp;
            if (tempResultMap.containsKey(searchResult.getMask()))
                temp = tempResultMap.get(searchResult.getMask());
            else {
                temp = new SearchResult();
                temp.setMask(searchResult.getMask() == null ? "" : searchResult.getMask());
                temp.setDisplay(searchResult.getDisplay() == null ? "" : searchResult.getDisplay());
                // The DAO gives the last message time as a string; a value that is not a number
                // throws NumberFormatException and ends the whole search.
                temp.setTimeStamp(Long.parseLong(searchResult.getLastMessageTimeStamp()));
                if (searchResult.getLastMessageData() != null) {
                    // Assumes the last message content is a EvrilorTextMessage; any other content
                    // type throws ClassCastException.
                    temp.setLastMessageData(((EvrilorTextMessage) searchResult.getLastMessageData().getContent()).getText());
                }
                // The stored keyword is the query after the null handling above, so it is "" when
                // the caller passed null.
                temp.setMatchedKeyword(q);
                temp.setImage(searchResult.getImage());
                temp.setType(searchResult.getType());
                temp.setSubType(searchResult.getSubType());
                temp.setBot(searchResult.isBot());
            }

            // The source column tells a conversation match from a message match; rows with another
            // source are skipped, and a result built for such a row is not stored in the map.
            switch (searchResult.getSource()) {
                case "Conversation":
                    // Mask is tried before display; the test ignores spaces and case but the
                    // highlight index is searched in the text with its spaces, so with q "98 76"
                    // and mask "9876" the test passes, indexOf gives -1 and the mask is shown
                    // without a highlight.
                    if (temp.getMask() != null && temp.getMask().replace(" ", "").toLowerCase().contains(q.replace(" ", "").toLowerCase())) {
                        int index = temp.getMask().toLowerCase().indexOf(q.toLowerCase());
                        temp.setSearchString(getSpannableText(q, temp.getMask(), index));
                    } else if (temp.getDisplay() != null && temp.getDisplay().replace(" ", "").toLowerCase().contains(q.replace(" ", "").toLowerCase())) {
                        int index = temp.getDisplay().toLowerCase().indexOf(q.toLowerCase());
                        temp.setSearchString(getSpannableText(q, temp.getDisplay(), index));
                    } else {
                        // A conversation row that matches neither field ends the search with an
                        // exception, so the DAO's match has to agree with this space- and
                        // case-insensitive test.
                        throw new IllegalStateException("Search State Mismatch");
                    }
                    tempResultMap.put(searchResult.getMask(), temp);
                    break;
                case "Message":
                    /*
                     * Each search result shall only contain one matching message
                     */
                    if (temp.getMessages().size() != 0) {
                        // Inside the switch, continue moves on to the next row of the for loop, so
                        // a later matching message for a mask that already has one is dropped.
                        continue;
                    }
                    // A null content leaves an empty string, so for a non-empty query the start
                    // index is -1 and no highlight is set.
                    String msg = "";
                    if (searchResult.getContent() != null)
                        msg = searchResult.getContent().toLowerCase();
                    int startIndex = msg.indexOf(q.toLowerCase());
                    temp.addMessageEntity(getSpannableText(q, searchResult.getContent(), startIndex));
                    tempResultMap.put(searchResult.getMask(), temp);
                    break;
                default:
                    continue;
            }
        }

        java.util.ArrayList<SearchResult> refinedTotalResults = new java.util.ArrayList<>(tempResultMap.values());
        // Newest first: o2 is compared with o1, so results with timestamps 200 and 100 end up in
        // that order.
        Collections.sort(refinedTotalResults, new Comparator<SearchResult>() {
            @Override
            public int compare(SearchResult o1, SearchResult o2) {
                return Long.compare(o2.getTimeStamp(), o1.getTimeStamp());
            }
        });

        // The sorted list becomes an in-memory source, and SearchPageSource is given the same 5
        // that the config uses as its page size.
        ListDataSource listDataSource = new ListDataSource(refinedTotalResults);
        SearchPageSource searchPageSource = new SearchPageSource(5, listDataSource);

        PagedList.Config.Builder configBuilder = new PagedList.Config.Builder();
        // Pages hold 5 results with no placeholders, and a prefetch distance of 5 requests the
        // next page once the reader comes within 5 items of the loaded end.
        configBuilder.setPageSize(5);
        configBuilder.setEnablePlaceholders(false);
        configBuilder.setPrefetchDistance(5);
        PagedList.Config config = configBuilder.build();
        PagedList.Builder<Integer, SearchResult> pagedListBuilder = new PagedList.Builder<>(searchPageSource, config);
        pagedListBuilder.setInitialKey(Integer.valueOf(0));
        pagedListBuilder.setBoundaryCallback(new SearchResultBoundary());
        // Later pages load on the single shared search thread, so page loads of several search
        // lists run one at a time.
        pagedListBuilder.setFetchExecutor(searchFetchExecutor);
        // Load results are delivered on the main thread, with a new Handler built for each posted
        // command.
        pagedListBuilder.setNotifyExecutor(command -> new Handler(Looper.getMainLooper()).post(command));
        // PagedList.Builder.build runs the initial load on the calling thread, so the returned
        // list already holds its first page.
        return pagedListBuilder.build();
    }

    /**
     * insert the conversations into the db
     *
     * @return the row ids of the inserted conversations
     */
    public long[] insertConversation(Conversation... conversation) {

        // The log line reads the first element and its type, so at least one conversation with a
        // non-null type is needed or this throws before anything is inserted.
        Logger.d("auto", "conversation mask: " + conversation[0].getMask() + ", type: " + conversation[0].getType().name());
        return conversationDAO.insert(conversation);
    }

    /**
     * store a mapping between a system message id and an app message id
     *
     * @param messageIdMapping
     */
    public void insertMessageMap(MessageIdMapping messageIdMapping) {
        messageMapDao.insert(messageIdMapping);
    }

    /**
     * Update the conversation detail in the background
     */
    public void updateConversation(Conversation... conversation) {
        // AsyncTask.execute uses the serial executor, so this write queues behind
        // readConversation's serial tasks and earlier updates and runs in call order.
        new ConversationUpdateTask().execute(conversation);
    }

    /**
     * update the conversation detail on the calling thread
     */
    public void updateConversationFromBackground(Conversation... conversations) {
        // Writes at once on the caller's thread, with no ordering against the serial queue that
        // updateConversation uses.
        conversationDAO.update(conversations);
    }


    @SuppressLint("StaticFieldLeak")
    public final void readConversation(String mask, long readTimestamp){
        new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... voids) {
                // Arguments are checked on the worker thread, so a null mask or a timestamp of
                // zero or less is raised from doInBackground instead of being thrown to the caller
                // of readConversation.
                if (mask == null) {
                    throw new NullPointerException();
                }
                if (readTimestamp <= 0) {
                    throw new IllegalArgumentException("readTimestamp must be in epoch");
                }
                List<Conversation> conversationList = conversationDAO.get(mask);
                if(conversationList.size() > 0) {
                    Conversation conversation = conversationList.get(0);
                    // A conversation that is already read is left as it is, so repeated calls
                    // write nothing.
                    if (conversation.isUnread()) {
                        // Incoming messages of the mask are marked read with the given timestamp
                        // before the data-message channel sends its read acknowledgements.
                        messageDAO.markIncomingAsRead(mask, readTimestamp);
                        // the senders of the data messages now read get their read acknowledgement
                        getInstance(DataMessageService.class).acknowledgeReads();

                        if (conversation != null) {

                            // The stored last message id is used to recompute the conversation's
                            // summary fields before the unread state is cleared.
                            List<Message> messageList = messageDAO.get(conversation.getLastMessageId());
                            if (messageList.size() > 0) {
                                conversation = MessageUtils.updateConversation(conversation, messageList.get(0));
                                conversation.setNoOfUnreadMessages(0L);
                                conversation.setUnread(false);
                                conversation.setPNRequired(false);
                                // A conversation with no type gets PERSONAL, the same default
                                // postReceiving uses when a message has no classification.
                                if (conversation.getType() == null)
                                    conversation.setType(SmsCategory.PERSONAL);
                                // Written before the system SMS update, so a failure there leaves
                                // the app's row already marked read.
                                conversationDAO.update(conversation);
                                try {
                                    // Failures while mirroring the read state into the system SMS
                                    // store are logged and do not undo the app's update.
                                    updateConversationAsReadInDefaultSMSDb(MainApplication.getContext(), new Conversation[]{conversation});
                                } catch (Exception e) {
                                    Logger.d(TAG, "Exception in updating read in default db table.." + e.getMessage());
                                }
                            } else {
                                // Without a last message row, the state is accepted when the
                                // conversation has a draft or no last message id; any other case
                                // raises an exception.
                                if (TextUtils.isEmpty(conversation.getDraftMessage()) && (conversation.getLastMessageId() != null))

                                {
                                    throw new IllegalArgumentException("No message exists with the message_id[" + conversation.getLastMessageId() + "]");
                                }
                            }
                        } else {
                            Logger.d(TAG, "Conv entity is null");
                        }
                    }
                }else{
                    // An unknown mask is recorded in Crashlytics and logged, not thrown.
                    FirebaseCrashlytics.getInstance().recordException(new Exception(EXCEPTION_ARGUMENT + "[" + mask + "]"));
                    Logger.d("Error", EXCEPTION_ARGUMENT + "[" + mask + "]");
                }
                return null;
            }
            // Serial, as the send's preSending: each reads the row and writes it whole back, so
            // run side by side one would undo the other.
        }.executeOnExecutor(AsyncTask.SERIAL_EXECUTOR);
    }


    /**
     * Applies a received message to the conversation and updates it in the background
     */
    private static void updateConversation(Conversation conversation, Message message,
                                           MessageDetails details) {
        // Applies the same incoming-message rules as postReceiving to an existing conversation,
        // then writes it through the serial update task.
        String contactId = details.getContactId();
        String contactName = details.getContactName();
        String profileImage = details.getProfileImage();

        MessageUtils.updateConversation(conversation, message);

        String mask = conversation.getMask();
        String phoneNumber = details.getPhoneNumber();

        // A new incoming message clears the sub-type, as unArchiveMessage does.
        conversation.setSubType(null);

        // The unread count goes up by one, for example from 2 to 3, and the unread and PN-required
        // flags are set.
        conversation.setNoOfUnreadMessages(conversation.getNoOfUnreadMessages() + 1);
        conversation.setUnread(true);
        conversation.setPNRequired(true);
        conversation.setContactId(contactId);

        // Display and image are replaced only when the current image is empty or lacks "https"; a
        // stored image containing "https" keeps both the image and the display name.
        if (TextUtils.isEmpty(conversation.getImage()) || (!TextUtils.isEmpty(conversation.getImage()) && !conversation.getImage().contains("https"))) {

            // An empty contact name, or one equal to the phone number ignoring case, shows the
            // mask instead.
            if (TextUtils.isEmpty(contactName) || contactName.equalsIgnoreCase(phoneNumber)) {
                conversation.setDisplay(mask);
                Logger.d("auto", "contact name is empty..setting mask..." + mask);
            } else {
                conversation.setDisplay(contactName);
                Logger.d("auto", "setting contact name..." + contactName);
            }

            conversation.setImage(profileImage);
        }

        new ConversationUpdateTask().execute(conversation);
    }


    /**
     * Builds one record per conversation keyed by its mask, then copies that mask's messages into
     * the system SMS store.
     */
    private void updateConversationAsReadInDefaultSMSDb(Context context, Conversation[] conversations) {
        MessageDao messageDAO = AppDatabase.getInstance(context).messageDAO();
        List<OriginalNumberRecord> originalNumberRecordList = new ArrayList<>(conversations.length);
        for (int i = 0; i < conversations.length; i++) {
            OriginalNumberRecord originalNumberRecord = new OriginalNumberRecord();
            originalNumberRecord.setOriginalPhoneNumber(conversations[i].getMask());
            originalNumberRecord.setType(conversations[i].getType());
            originalNumberRecordList.add(originalNumberRecord);
        }
        for (OriginalNumberRecord originalNumberRecord : originalNumberRecordList) {
            // Loads every stored message for the mask, not only the ones just marked read.
            List<Message> messages = messageDAO.getMessagesForMask(originalNumberRecord.getOriginalPhoneNumber());
            Message[] messageArray = new Message[messages.size()];
            messageArray = messages.toArray(messageArray);
            Handler handler = new Handler(Looper.getMainLooper());
            Message[] finalMessageArray = messageArray;
            // The provider write is posted to the main looper, so it runs on the main thread
            // rather than on the calling worker.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    MessageReplyActivity.updateSMSInDefaultDB(context, Telephony.Sms.CONTENT_URI, finalMessageArray);
                }
            });
        }
    }

    public void updateDetailOfParticularContact(String number, String contactId, String displayName, String profileThumb) {
        Logger.d("contact", "updateDetailOfParticularContact: " + contactId + " displayName: " + displayName + " profileThumb : " + profileThumb);
        // Fetches the conversations of the number's mask in the background with the DEFAULT
        // option; the callback changes the first one found.
        ConversationFetchTask conversationTaskWithMaskNType = new ConversationFetchTask(new ConversationFetchListener() {
            @Override
            public void onConversationFetchCompleted(List<Conversation> conversations, ConversationOption conversationOption) {
                if (conversations != null && conversations.size() > 0) {
                    Conversation conversation = conversations.get(0);
                    Logger.d("contact", "updateDetailOfParticularContact conversation: " + conversation);
                    // A null contactId leaves the conversation unchanged; a null display name or
                    // thumbnail is written as it is.
                    if (conversation != null && contactId != null) {
                        conversation.setContactId(contactId);
                        conversation.setDisplay(displayName);
                        conversation.setImage(profileThumb);
                        // Queued on the serial conversation update task.
                        updateConversation(conversation);
                    }
                }
            }
        }, MessageUtils.getMaskFromPhoneNumber(number), null, ConversationOption.DEFAULT);
        conversationTaskWithMaskNType.execute();
    }
    /**
     * update the message entities in the db in the background
     *
     * @param :message
     */
    public void updateMessageEntity(Message... messagesEntity) {
        // Message writes go to the thread pool, so two calls can run at the same time and finish
        // out of order, unlike conversation writes.
        new MessageUpdateTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, messagesEntity);
    }

    public void updateDraftMessage(String mask, String draftMessage, long readTimestamp, long updatedTimestamp) {
        // Runs on the caller's thread.
        conversationDAO.updateDraftMessage(mask, draftMessage, readTimestamp, updatedTimestamp);
    }

    public void unArchiveMessage(final Conversation conversation) {
        // Clearing the sub-type is the whole change; the write is queued on the serial update
        // task.
        conversation.setSubType(null);
        updateConversation(conversation);
    }

    /***
     * restores the conversation type of a blocked conversation and updates the conversation
     */
    public void unBlockMessage(final Conversation conversation) {
        // A null conversation is ignored.
        if (conversation == null) {
            return;
        }
        AsyncTask<Void, Void, Void> task = new AsyncTask<Void, Void, Void>() {

            @Override
            protected Void doInBackground(Void... voids) {
                // A saved previous type is restored and written straight away on the pool thread.
                if (conversation.getLastConversationType() != null) {
                    conversation.setType(conversation.getLastConversationType());
                    conversationDAO.update(conversation);
                } else {
                    // Without a saved type, the type is classified again from the mask and the
                    // last message, and the callback's write goes through the serial conversation
                    // queue.
                    ConversationTypeCallback callback = new ConversationTypeCallback() {
                        @Override
                        public void conversationType(SmsCategory type) {
                            conversation.setType(type);
                            updateConversation(conversation);
                        }
                    };
                    MessageUtils.getConversationTypeFromAISDKAsync(conversation.getMask(), MessageUtils.getLastMessageInConversation(conversation), callback);
                }

                return null;
            }
        };
        task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * delete the bean of message object entity from the db
     *
     * @param :message
     */
    public void deleteMessage(Message... messagesEntity) {
        messageDAO.delete(messagesEntity);
    }

    /**
     * delete the conversations with their messages from the db and from the system SMS provider
     *
     * @param :conversation
     */
    public void deleteConversation(Conversation... conversation) {
        for (Conversation each : conversation) {
            // Messages are found by the conversation's mask and removed from the system SMS store
            // and then from the app database; the conversation rows are deleted after all their
            // messages.
            Message[] messages = messageDAO.getMessagesForMask(each.getMask()).toArray(new Message[0]);
            SmsAppUtils.deleteSMSFromDefaultDB(MainApplication.getContext(), Telephony.Sms.CONTENT_URI, messages);
            messageDAO.delete(messages);
        }
        conversationDAO.delete(conversation);
    }

    /**
     * delete the message id mapping entries of the given system message ids
     *
     * @param systemMessageIds
     */
    public void deleteMessageMapEntries(String[] systemMessageIds) {
        messageMapDao.deleteMessageIdsUsingSystemMessageIds(systemMessageIds);
    }

    /**
     * search the text from all the message text matched with given query
     *
     * @param query - search query which is used to search the text with in the db
     * @return list
     */
    public List<SearchMessageResult> searchWithinThread(String query, String mask) {
        return searchDAO.findWithinMessages(query, mask);
    }


    /**
     * Channel-specific steps that each subclass supplies; readConversation calls acknowledgeReads
     * on the DataMessageService instance after marking messages read.
     */
    public abstract void acknowledgeReads() throws Exception;

    public abstract void sendMessage(String feedId, String userId, String sdkMessageId, EvrilorMessage message, final int simSlot) throws Exception;

    public abstract void sendMessageToBot(String feedId, String userId, String sdkMessageId, EvrilorMessage message, final int simSlot) throws Exception;

    public abstract void sending(String feedId, String userId, int simSlot, String carrierName, String secondaryId) throws Exception;

    public abstract Object receiving(int messageCount) throws Exception;

    public abstract void receiveMessages(int number, boolean isSafetyMode) throws Exception;

    /**
     * Preparations before sending: stores the outgoing message in the system SMS db and in the app db
     * and creates or updates its conversation
     *
     * @return the message id of the stored message
     */
    public final String preSending(String mask, String phoneNumber, EvrilorMessage message, String carrierName, DeliveryStatus messageStatus, int receivedSimSlot, String contactId, long readTimestamp, SmsCategory type) {
        // finalMask is the key used for storage: the given mask, or one derived from the phone
        // number when the mask is null.
        String finalMask = mask;
        if (mask == null && phoneNumber == null) {
            throw new IllegalArgumentException("One of mask & phoneNumber need to be passed");
        }
        if (mask == null) {
            finalMask = MessageUtils.getMaskFromPhoneNumber(phoneNumber);
        }
        Conversation conversation = null;
        // The message must be an EvrilorTextMessage or the cast throws ClassCastException; it is
        // written to the system Sent box before the conversation lookup, and the id taken from
        // that row becomes the new message's system id.
        String systemMessageId = saveSystemSMS(finalMask, (EvrilorTextMessage) message, Direction.OUTGOING);
        List<Conversation> conversationList = conversationDAO.get(finalMask);
        // An explicit mask must already have a conversation; only a call with a phone number and
        // no mask can create one below.
        if (conversationList.size() > 0) {
            conversation = conversationList.get(0);
        } else if (mask != null) {
            throw new IllegalArgumentException(EXCEPTION_ARGUMENT + "[" + mask + "]");
        }
        // Built with the current time and this repository's channel; the argument that
        // postReceiving fills with the destination is the final mask here.
        Message messageEntity = MessageUtils.getNewMessage(systemMessageId, finalMask, Direction.OUTGOING, message, finalMask, TimeUtils.currentTimestamp(), carrierName, messageStatus, receivedSimSlot, channel, readTimestamp);
        // The carrier name is replaced by the via text computed from the built message.
        messageEntity.setCarierName(SmsAppUtils.getViaText(MainApplication.getContext(), messageEntity));
        if (conversation == null) {
            conversation = MessageUtils.getNewConversation(messageEntity.getType(), finalMask, phoneNumber, channel,
                    ((EvrilorTextMessage) messageEntity.getContent()).getText());
            // Contact details found for the mask fill display, image and contact id from the
            // triple's first, second and third values; without a match the values from
            // getNewConversation stay.
            Triple<String, String, String> contactUserDetails = SmsUtils.getContactUserDetails(MainApplication.getContext(), finalMask);
            if (contactUserDetails != null) {
                conversation.setDisplay(contactUserDetails.getFirst());
                conversation.setImage(contactUserDetails.getSecond());
                conversation.setContactId(contactUserDetails.getThird());
            }
            // Inserted first so the conversation carries its row id before it is updated with the
            // message.
            conversation.setConversationId(conversationDAO.insert(conversation)[0]);
        }
        // The message is inserted before the conversation row is written, so the stored
        // conversation refers to a message that already exists.
        Conversation newConversation = MessageUtils.updateConversation(conversation, messageEntity);
        messageDAO.insert(messageEntity);
        Logger.d(TAG, "presending -> message - " + messageEntity.getMessageId());
        conversationDAO.update(newConversation);
        return messageEntity.getMessageId();
    }

    /**
     * Stores a received message and creates or updates its conversation
     *
     * @return {Message} the message object generated, or null if the message was already stored
     */
    public Message postReceiving(MessageDetails details) throws Exception {
        String mask = details.getMask();
        String phoneNumber = details.getPhoneNumber();
        String systemMessageId = details.getMessageId();
        EvrilorMessage message = details.getMessage();
        String destination = details.getDestination();
        long messageTimestamp = details.getMessageTimestamp();
        String carrierName = details.getCarierName();
        String contactName = details.getContactName();
        String profileImage = details.getProfileImage();
        int receivedSimSlot = details.getReceivedSimSlot();
        String contactId = details.getContactId();
        String inboxMSS = "";
        String mmlJSONString = "";
        String structuredJSONString = "";
        String subCategory = "";
        Conversation conversation = null;
        SmsCategory conversationType = null;
        // The cast accepts text messages alone; any other EvrilorMessage throws
        // ClassCastException.
        EvrilorTextMessage textMessage = (EvrilorTextMessage) message;
        // The receiver classifies the message before it is stored; it is not classified twice.
        StructuredMessage structuredMessage = details.getStructuredMessage() != null ? details.getStructuredMessage()
                : SmsAppUtils.getMessageClassificationDetails(phoneNumber, textMessage.getText(),details.getReceivedSimSlot(),messageTimestamp);
        // A classification result fills the type, MSS id, entity JSON, full JSON and sub-category;
        // without one the message is PERSONAL and those fields stay empty.
        if (structuredMessage != null) {
            conversationType = SmsAppUtils.getConversationTypeFromCategory(structuredMessage.category());

            // The mssid "C010" is stored as an empty inbox MSS; other values are kept.
            inboxMSS = !"C010".equals(structuredMessage.mssid()) ? structuredMessage.mssid() : "";
            // The markup entities are serialized to JSON with Gson and stored on the message.
            mmlJSONString = new Gson().toJson(structuredMessage.mml().entities());

            structuredJSONString = structuredMessage.asJSON();

            subCategory = structuredMessage.subCategory();
        } else {
            conversationType = SmsCategory.PERSONAL;
        }

        String finalMask = mask;
        // Same mask rule as preSending: a null mask is derived from the phone number, and a call
        // with neither throws.
        if (mask == null) {
            if (phoneNumber == null) {
                throw new IllegalArgumentException("One of mask & phoneNumber need to be passed");
            }
            Logger.d("auto", "Calling getMask fromphn with " + phoneNumber);
            finalMask = MessageUtils.getMaskFromPhoneNumber(phoneNumber);
            Logger.d("auto", "mask after is " + finalMask);
        }

        // The destination number is stored in mask form, so it can be compared with masks.
        if (destination != null) {
            destination = MessageUtils.getMaskFromPhoneNumber(destination);
        }
        Logger.d("auto", "the mask here is " + finalMask);
        List<Conversation> conversationList = conversationDAO.get(finalMask);
        if (conversationList.size() > 0) {
            conversation = conversationList.get(0);
        } else if (mask != null) {
            throw new IllegalArgumentException(EXCEPTION_ARGUMENT + "[" + mask + "]");
        }

        // Incoming messages get no delivery status and -1 as read timestamp, unlike the epoch time
        // readConversation later passes.
        Message messageEntity = MessageUtils.getNewMessage(systemMessageId, finalMask, Direction.INCOMING, message, destination, messageTimestamp, carrierName, null, receivedSimSlot, channel, -1L);
        messageEntity.setInboxMSS(inboxMSS);
        messageEntity.setCarierName(SmsAppUtils.getViaText(MainApplication.getContext(), messageEntity));
        messageEntity.setInboxMSS(inboxMSS);

        // Notification and card MSS values start empty; only the inbox MSS comes from the
        // classification.
        messageEntity.setNotificationMSS("");
        messageEntity.setCardMSS("");

        messageEntity.setType(conversationType);
        messageEntity.setSubCategory(subCategory);
        messageEntity.setMml(mmlJSONString);
        messageEntity.setStructuredJSON(structuredJSONString);
        // A new conversation is inserted before the message, so its row exists even when the
        // message insert below fails.
        if (conversation == null) {
            conversation = MessageUtils.getNewConversation(conversationType, finalMask,
                    phoneNumber, channel, textMessage.getText());
            long conversationId = conversationDAO.insert(conversation)[0];
            conversation.setConversationId(conversationId);
        }
        Conversation newConversation = MessageUtils.updateConversation(conversation, messageEntity);
        newConversation.setSubType(null);
        // Unread count rises by one, for example from 0 to 1, and the unread and PN-required flags
        // are set.
        newConversation.setNoOfUnreadMessages(newConversation.getNoOfUnreadMessages() + 1);
        newConversation.setUnread(true);
        newConversation.setPNRequired(true);
        newConversation.setContactId(contactId);
        // Same rule as the static updateConversation: display and image change only when the
        // stored image is empty or lacks "https".
        if (TextUtils.isEmpty(newConversation.getImage()) || (!TextUtils.isEmpty(newConversation.getImage()) && !newConversation.getImage().contains("https"))) {
            if (TextUtils.isEmpty(contactName) || contactName.equalsIgnoreCase(phoneNumber)) {
                newConversation.setDisplay(finalMask);
                Logger.d("auto", "contact name is empty..setting mask..." + finalMask);
            } else {
                newConversation.setDisplay(contactName);
                Logger.d("auto", "setting contact name..." + contactName);
            }
            newConversation.setImage(profileImage);
        }
        try {
            // A constraint violation, such as a duplicate key, is logged and makes the method
            // return null, and the conversation changes above are not written.
            messageDAO.insert(messageEntity);
            Logger.d(TAG, "Message entity inserted in postrevc msgserv is :" + messageEntity.getMessageId());
        } catch (SQLiteConstraintException e) {
            Logger.printStackTrace(e);
            return null;
        }
        Logger.d(TAG, "Upating conv entity from postrecv");
        // Written only after the message insert succeeded.
        conversationDAO.update(newConversation);
        return messageEntity;
    }

    /**
     * Post sending activities: updates the message status in the background
     */
    public final void postSending(String systemMessageId, long latestMessageId,
                                  long messageId, DeliveryStatus messageStatus) {
        // The status change runs in a separate task given both DAOs, so the caller does not wait
        // for it.
        new MessageStatusUpdateTask(systemMessageId, latestMessageId, messageId, messageStatus, messageDAO, conversationDAO).execute();
    }

    /**
     * Stores the message in the system SMS provider (inbox or sent box)
     *
     * @return the message id extracted from the inserted row
     */
    protected String saveSystemSMS(String mask, EvrilorTextMessage message, Direction direction) {
        // INCOMING goes to the Inbox; every other direction goes to the Sent box.
        Uri uri = direction == Direction.INCOMING ? Telephony.Sms.Inbox.CONTENT_URI : Telephony.Sms.Sent.CONTENT_URI;
        Context context = MainApplication.getContext();

        Uri messageId = SmsUtils.insertSms(mask, message.getText(), context, uri);
        // The message id is taken from the URI of the inserted row.
        return SmsUtils.extractMessageId(messageId);
    }

    protected ConversationRepository(final Channel channel) {
        // Rejects direct construction once getInstance has stored an instance for this subclass;
        // during getInstance nothing is stored yet, so the first construction passes.
        if (instances.get(getClass()) != null) {
            throw new RuntimeException("Use getInstance(channel) method to get the instance");
        } else {
            this.channel = channel;
            // Dependencies are injected through the application's component after the channel is
            // set.
            MainApplication.getInstance().getAppComponent().inject(this);
        }
    }

    /**
     * Static nested tasks use the static DAOs alone, so they hold no reference to a repository.
     */
    private static class MessageUpdateTask extends AsyncTask<Message, Void, Void> {

        @Override
        protected Void doInBackground(Message... messages) {
            messageDAO.update(messages);
            return null;
        }
    }

    private static class ConversationUpdateTask extends AsyncTask<Conversation, Void, Void> {

        @Override
        protected Void doInBackground(Conversation... params) {
            conversationDAO.update(params);
            return null;
        }
    }

    /**
     * Marks query.length() characters from startIndex in bold blue, or returns plain text when
     * startIndex is -1; for query "ab", text "xAbc" and index 1 the span covers characters 1 to 3,
     * and an end past the text length makes setSpan throw.
     */
    private Spannable getSpannableText(String query, String finalResult, int startIndex) {
        // A single empty state set matches every view state, so the blue colour applies in all of
        // them.
        int[][] states = new int[][]{new int[0]};
        int[] colors = new int[]{
                Color.BLUE // all states
        };

        ColorStateList fgCsl = new ColorStateList(states, colors);

        // A size of -1 keeps the text size of the view that shows the span.
        TextAppearanceSpan highlightSpan = new TextAppearanceSpan(null, Typeface.BOLD, -1, fgCsl, null);
        Spannable spanText = new SpannableString(finalResult);

        if (startIndex > -1) {
            spanText.setSpan(highlightSpan, startIndex, startIndex + query.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spanText;
    }

    /**
     * Searches text for word without regard to case; Pattern.quote makes regex characters in word
     * literal, so "a.b" matches that exact text and not "axb".
     */
    private Spannable getSpannableTexts(String word, String text) {

        int[][] states = new int[][]{new int[0]};
        int[] colors = new int[]{
                Color.BLUE // all states
        };
        ColorStateList fgCsl = new ColorStateList(states, colors);
        TextAppearanceSpan highlightSpan = new TextAppearanceSpan(null, Typeface.BOLD, -1, fgCsl, null);
        SpannableString spanString = new SpannableString(text);
        Pattern pattern = Pattern.compile(Pattern.quote(word), Pattern.CASE_INSENSITIVE);
        Matcher match = pattern.matcher(text);
        BackgroundColorSpan bgs;
        // A transparent background span covers the whole text before the matches are marked.
        bgs = new BackgroundColorSpan(Color.TRANSPARENT);
        spanString.setSpan(bgs, 0, spanString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        while (match.find()) {
            spanString.setSpan(highlightSpan, match.start(), match.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spanString;
    }

}
