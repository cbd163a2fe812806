package io.evrilor.smsapp.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertThrows;

import android.content.Context;
import android.database.sqlite.SQLiteConstraintException;

import androidx.paging.DataSource;
import androidx.paging.PagedList;

import app.messaging.model.Channel;
import app.messaging.model.DeliveryStatus;
import app.messaging.model.Direction;
import app.messaging.model.MessageBox;
import app.messaging.model.SmsCategory;

import io.evrilor.smsapp.database.dao.ConversationDao;
import io.evrilor.smsapp.database.dao.MessageDao;
import io.evrilor.smsapp.database.entities.Conversation;
import io.evrilor.smsapp.database.entities.Message;
import io.evrilor.smsapp.database.entities.MessageIdMapping;
import io.evrilor.soip.sdk.message.EvrilorTextMessage;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AppDatabaseTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @After
    public void closeDatabase() throws Exception {
        AppDatabase.getInstance(context).close();
        forgetInstance();
    }

    /**
     * Rows stored through the DAOs come back through the queries of the conversation list (tab
     * pages, unread counts) and of the thread (paged messages, newest first; read marking).
     */
    @Test
    public void conversationListAndThreadReadBackWhatTheDaosStored() {
        AppDatabase db = AppDatabase.getInstance(context);
        ConversationDao conversationDao = db.conversationDAO();
        MessageDao messageDao = db.messageDAO();

        Message a1 = message("a1", "AMAZON", Direction.INCOMING, "Your OTP is 1234", 1000, -1);
        Message a2 = message("a2", "AMAZON", Direction.OUTGOING, "thanks", 2000, 2000);
        Message a3 = message("a3", "AMAZON", Direction.INCOMING, "Order shipped", 3000, -1);
        Message b1 = message("b1", "+911234567890", Direction.INCOMING, "hi", 1500, -1);
        messageDao.insert(a1, a2, a3, b1);

        Conversation amazon = conversation("AMAZON", SmsCategory.TRANSACTIONAL, a3, true);
        Conversation friend = conversation("+911234567890", SmsCategory.PERSONAL, b1, true);
        Conversation older = conversation("+919999999999", SmsCategory.PERSONAL, null, false);
        older.setLastMessageTimestamp(500);
        Conversation archived = conversation("+918888888888", SmsCategory.PERSONAL, null, false);
        archived.setLastMessageTimestamp(4000);
        archived.setSubType(MessageBox.ARCHIVE);
        long[] ids = conversationDao.insert(amazon, friend, older, archived);
        assertNotEquals(0, ids[1]);
        assertNotEquals(ids[0], ids[1]);

        // personal tab: newest first, archived left out; JSON and enum columns restored
        List<Conversation> personal = load(conversationDao.getAllUnarchivedConversations(SmsCategory.PERSONAL));
        assertEquals(Arrays.asList("+911234567890", "+919999999999"), masksOf(personal));
        assertEquals(ids[1], personal.get(0).getConversationId());
        assertEquals(Arrays.asList(Channel.SMS), personal.get(0).getChannels());
        assertEquals("hi", textOf(personal.get(0).getLastMessageData()));
        assertEquals(1, conversationDao.getUnreadCount(SmsCategory.PERSONAL));
        assertEquals(1, conversationDao.getUnreadCount(SmsCategory.TRANSACTIONAL));
        assertEquals(2, messageDao.getTotalUnreadCount("AMAZON").getMessageCount());

        // thread: newest first, content and status restored
        List<Message> thread = load(messageDao.getByConversation("AMAZON"));
        assertEquals(Arrays.asList("a3", "a2", "a1"), idsOf(thread));
        assertEquals(Direction.OUTGOING, thread.get(1).getDirection());
        assertEquals(DeliveryStatus.SENT, thread.get(1).getMessageStatus());
        assertEquals("thanks", textOf(thread.get(1)));

        // opening the thread marks only its incoming messages read
        assertEquals(2, messageDao.markIncomingAsRead("AMAZON", 5000));
        assertEquals(0, messageDao.getTotalUnreadCount("AMAZON").getMessageCount());
        assertEquals(1, messageDao.getTotalUnreadCount("+911234567890").getMessageCount());
    }

    /**
     * Callers catch SQLiteConstraintException for a message id, a conversation mask or a server
     * message id that is already stored (ConversationRepository.postReceiving, SmsReceiver,
     * DataMessageService); the first row stays as it was.
     */
    @Test
    public void storedKeysRejectDuplicatesWithConstraintException() {
        AppDatabase db = AppDatabase.getInstance(context);
        MessageDao messageDao = db.messageDAO();
        ConversationDao conversationDao = db.conversationDAO();

        messageDao.insert(message("m1", "AMAZON", Direction.INCOMING, "first", 1000, -1));
        assertThrows(SQLiteConstraintException.class,
                () -> messageDao.insert(message("m1", "AMAZON", Direction.INCOMING, "again", 2000, -1)));
        assertEquals("first", textOf(messageDao.get("m1").get(0)));

        conversationDao.insert(conversation("AMAZON", SmsCategory.TRANSACTIONAL, null, false));
        assertThrows(SQLiteConstraintException.class,
                () -> conversationDao.insert(conversation("AMAZON", SmsCategory.PROMOTIONAL, null, false)));
        assertEquals(SmsCategory.TRANSACTIONAL, conversationDao.getConversationFromMask("AMAZON").getType());

        db.messageMapDAO().insert(new MessageIdMapping("11", "e1"));
        assertThrows(SQLiteConstraintException.class,
                () -> db.messageMapDAO().insert(new MessageIdMapping("12", "e1")));
        assertEquals(Arrays.asList("11"), db.messageMapDAO().fetchSystemMessageIdsFromEvrilorMessageIds(new String[]{"e1"}));
    }

    /**
     * A new process opens the existing file: Room checks the stored schema identity on open.
     */
    @Test
    public void reopenedDatabaseKeepsItsRows() throws Exception {
        AppDatabase.getInstance(context).messageDAO().insert(message("m1", "AMAZON", Direction.INCOMING, "kept", 1000, -1));
        AppDatabase.getInstance(context).close();
        forgetInstance();

        assertEquals("kept", textOf(AppDatabase.getInstance(context).messageDAO().get("m1").get(0)));
    }

    private static Message message(String id, String mask, Direction direction, String text, long timestamp, long readTimestamp) {
        Message message = new Message();
        message.setMessageId(id);
        message.setMask(mask);
        message.setDirection(direction);
        message.setContent(new EvrilorTextMessage(text));
        message.setChannel(Channel.SMS);
        message.setDestination(mask);
        message.setMessageTimestamp(timestamp);
        message.setReadTimestamp(readTimestamp);
        message.setMessageStatus(direction == Direction.OUTGOING ? DeliveryStatus.SENT : DeliveryStatus.RECEIVED);
        return message;
    }

    private static Conversation conversation(String mask, SmsCategory type, Message last, boolean unread) {
        Conversation conversation = new Conversation();
        conversation.setMask(mask);
        conversation.setDisplay(mask);
        conversation.setType(type);
        conversation.setChannels(Arrays.asList(Channel.SMS));
        if (last != null) {
            conversation.setLastMessageId(last.getMessageId());
            conversation.setLastMessageData(last);
            conversation.setLastMessageTimestamp(last.getMessageTimestamp());
        }
        conversation.setUnread(unread);
        return conversation;
    }

    /**
     * Pages the factory the way the list screens do, on direct executors.
     */
    private static <T> List<T> load(DataSource.Factory<Integer, T> factory) {
        PagedList<T> list = new PagedList.Builder<>(factory.create(), 20)
                .setFetchExecutor(Runnable::run)
                .setNotifyExecutor(Runnable::run)
                .build();
        return new ArrayList<>(list);
    }

    private static List<String> masksOf(List<Conversation> conversations) {
        List<String> masks = new ArrayList<>();
        for (Conversation conversation : conversations) {
            masks.add(conversation.getMask());
        }
        return masks;
    }

    private static List<String> idsOf(List<Message> messages) {
        List<String> ids = new ArrayList<>();
        for (Message message : messages) {
            ids.add(message.getMessageId());
        }
        return ids;
    }

    private static String textOf(Message message) {
        return ((EvrilorTextMessage) message.getContent()).getText();
    }

    /**
     * AppDatabase keeps one instance per process; each test starts a new "process".
     */
    private static void forgetInstance() throws Exception {
        Field instance = AppDatabase.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
    }
}
