package io.evrilor.smsapp.database.dao;

import android.database.Cursor;

import androidx.paging.DataSource;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.paging.LimitOffsetDataSource;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteProgram;
import androidx.sqlite.db.SupportSQLiteStatement;

import io.evrilor.smsapp.database.converter.EnumConverter.ChannelConverter;
import io.evrilor.smsapp.database.converter.EnumConverter.DeliveryStatusConverter;
import io.evrilor.smsapp.database.converter.EnumConverter.DirectionConverter;
import io.evrilor.smsapp.database.converter.EnumConverter.SmsCategoryConverter;
import io.evrilor.smsapp.database.converter.EvrilorMessageConverter;
import io.evrilor.smsapp.database.entities.Message;

import app.messaging.model.Direction;

import java.util.ArrayList;
import java.util.List;

/**
 * DAO for the `messages` table. A message is unread while it is incoming and its read_timestamp
 * is not set (incoming rows are stored with -1). Values are always bound, never spliced into SQL.
 */
public final class MessageDaoImpl implements MessageDao {
    private static final String ORDER_BY_MESSAGE_TIME = " ORDER BY CASE WHEN `message_timestamp` > 0 THEN `message_timestamp` ELSE `sent_timestamp` END DESC";
    private final RoomDatabase __db;
    private final EntityInsertionAdapter<Message> __insertionAdapterOfMessageEntity;
    private final EntityDeletionOrUpdateAdapter<Message> __deletionAdapterOfMessageEntity;
    private final EntityDeletionOrUpdateAdapter<Message> __updateAdapterOfMessageEntity;
    private final SharedSQLiteStatement __preparedStmtOfMarkIncomingAsRead;
    private final DirectionConverter __messageDirectionConverter = new DirectionConverter();
    private final EvrilorMessageConverter __evrilorMessageConverter = new EvrilorMessageConverter();
    private final ChannelConverter __messageChannelConverter = new ChannelConverter();
    private final DeliveryStatusConverter __messageStatusConverter = new DeliveryStatusConverter();
    private final SmsCategoryConverter __conversationTypeConverter = new SmsCategoryConverter();

    public MessageDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfMessageEntity = new EntityInsertionAdapter<Message>(__db) {
            @Override
            public void bind(SupportSQLiteStatement statement, Message value) {
                bindMessage(statement, value);
            }

            @Override
            public String createQuery() {
                // OR ABORT: a message_id that is already stored throws SQLiteConstraintException.
                return "INSERT OR ABORT INTO `messages` (`message_id`,`mask`,`direction`,`content`,`channel`,`carier_name`,`destination`,`sent_timestamp`,`message_timestamp`,`delivered_timestamp`,`read_timestamp`,`read_acknowledged`,`metadata`,`search`,`message_status`,`incoming_sim_id`,`creation_time`,`mml`,`inboxMSS`,`cardMSS`,`notificationMSS`,`type`,`subCategory`,`structuredJSON`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }
        };
        this.__deletionAdapterOfMessageEntity = new EntityDeletionOrUpdateAdapter<Message>(__db) {
            @Override
            public void bind(SupportSQLiteStatement statement, Message value) {
                bindString(statement, 1, value.getMessageId());
            }

            @Override
            public String createQuery() {
                return "DELETE FROM `messages` WHERE `message_id` = ?";
            }
        };
        this.__updateAdapterOfMessageEntity = new EntityDeletionOrUpdateAdapter<Message>(__db) {
            @Override
            public void bind(SupportSQLiteStatement statement, Message value) {
                bindMessage(statement, value);
                bindString(statement, 25, value.getMessageId());
            }

            @Override
            public String createQuery() {
                return "UPDATE OR ABORT `messages` SET `message_id` = ?,`mask` = ?,`direction` = ?,`content` = ?,`channel` = ?,`carier_name` = ?,`destination` = ?,`sent_timestamp` = ?,`message_timestamp` = ?,`delivered_timestamp` = ?,`read_timestamp` = ?,`read_acknowledged` = ?,`metadata` = ?,`search` = ?,`message_status` = ?,`incoming_sim_id` = ?,`creation_time` = ?,`mml` = ?,`inboxMSS` = ?,`cardMSS` = ?,`notificationMSS` = ?,`type` = ?,`subCategory` = ?,`structuredJSON` = ? WHERE `message_id` = ?";
            }
        };
        this.__preparedStmtOfMarkIncomingAsRead = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "UPDATE `messages` SET `read_timestamp` = ? WHERE `mask` = ? AND `direction` = ? AND `read_timestamp` <= 0";
            }
        };
    }

    private static void bindString(SupportSQLiteProgram statement, int index, String value) {
        if (value == null) {
            statement.bindNull(index);
        } else {
            statement.bindString(index, value);
        }
    }

    /**
     * Binds the 24 columns in the order of the insert statement.
     */
    private void bindMessage(SupportSQLiteStatement statement, Message value) {
        bindString(statement, 1, value.getMessageId());
        bindString(statement, 2, value.getMask());
        bindString(statement, 3, __messageDirectionConverter.toString(value.getDirection()));
        bindString(statement, 4, __evrilorMessageConverter.toString(value.getContent()));
        bindString(statement, 5, __messageChannelConverter.toString(value.getChannel()));
        bindString(statement, 6, value.getCarierName());
        bindString(statement, 7, value.getDestination());
        statement.bindLong(8, value.getSentTimestamp());
        statement.bindLong(9, value.getMessageTimestamp());
        statement.bindLong(10, value.getDeliveredTimestamp());
        statement.bindLong(11, value.getReadTimestamp());
        statement.bindLong(12, value.isReadAcknowledged() ? 1 : 0);
        bindString(statement, 13, value.getMetadata());
        bindString(statement, 14, value.getSearch());
        bindString(statement, 15, __messageStatusConverter.toString(value.getMessageStatus()));
        statement.bindLong(16, value.getIncomingSIMID());
        statement.bindLong(17, value.getCreationTime());
        bindString(statement, 18, value.getMml());
        bindString(statement, 19, value.getInboxMSS());
        bindString(statement, 20, value.getCardMSS());
        bindString(statement, 21, value.getNotificationMSS());
        bindString(statement, 22, __conversationTypeConverter.toString(value.getType()));
        bindString(statement, 23, value.getSubCategory());
        bindString(statement, 24, value.getStructuredJSON());
    }

    /**
     * Reads every row of a `SELECT *` over messages.
     */
    private List<Message> convertRows(Cursor _cursor) {
        final int _cursorIndexOfMessageId = CursorUtil.getColumnIndexOrThrow(_cursor, "message_id");
        final int _cursorIndexOfMask = CursorUtil.getColumnIndexOrThrow(_cursor, "mask");
        final int _cursorIndexOfDirection = CursorUtil.getColumnIndexOrThrow(_cursor, "direction");
        final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
        final int _cursorIndexOfChannel = CursorUtil.getColumnIndexOrThrow(_cursor, "channel");
        final int _cursorIndexOfCarierName = CursorUtil.getColumnIndexOrThrow(_cursor, "carier_name");
        final int _cursorIndexOfDestination = CursorUtil.getColumnIndexOrThrow(_cursor, "destination");
        final int _cursorIndexOfSentTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "sent_timestamp");
        final int _cursorIndexOfMessageTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "message_timestamp");
        final int _cursorIndexOfDeliveredTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "delivered_timestamp");
        final int _cursorIndexOfReadTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "read_timestamp");
        final int _cursorIndexOfReadAcknowledged = CursorUtil.getColumnIndexOrThrow(_cursor, "read_acknowledged");
        final int _cursorIndexOfMetadata = CursorUtil.getColumnIndexOrThrow(_cursor, "metadata");
        final int _cursorIndexOfSearch = CursorUtil.getColumnIndexOrThrow(_cursor, "search");
        final int _cursorIndexOfMessageStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "message_status");
        final int _cursorIndexOfIncomingSIMID = CursorUtil.getColumnIndexOrThrow(_cursor, "incoming_sim_id");
        final int _cursorIndexOfCreationTime = CursorUtil.getColumnIndexOrThrow(_cursor, "creation_time");
        final int _cursorIndexOfMml = CursorUtil.getColumnIndexOrThrow(_cursor, "mml");
        final int _cursorIndexOfInboxMSS = CursorUtil.getColumnIndexOrThrow(_cursor, "inboxMSS");
        final int _cursorIndexOfCardMSS = CursorUtil.getColumnIndexOrThrow(_cursor, "cardMSS");
        final int _cursorIndexOfNotificationMSS = CursorUtil.getColumnIndexOrThrow(_cursor, "notificationMSS");
        final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
        final int _cursorIndexOfSubCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "subCategory");
        final int _cursorIndexOfStructuredJSON = CursorUtil.getColumnIndexOrThrow(_cursor, "structuredJSON");
        final List<Message> _result = new ArrayList<Message>(_cursor.getCount());
        while (_cursor.moveToNext()) {
            final Message _item = new Message();
            _item.setMessageId(_cursor.getString(_cursorIndexOfMessageId));
            _item.setMask(_cursor.getString(_cursorIndexOfMask));
            _item.setDirection(__messageDirectionConverter.toEnum(_cursor.getString(_cursorIndexOfDirection)));
            _item.setContent(__evrilorMessageConverter.toEvrilorMessage(_cursor.getString(_cursorIndexOfContent)));
            _item.setChannel(__messageChannelConverter.toEnum(_cursor.getString(_cursorIndexOfChannel)));
            _item.setCarierName(_cursor.getString(_cursorIndexOfCarierName));
            _item.setDestination(_cursor.getString(_cursorIndexOfDestination));
            _item.setSentTimestamp(_cursor.getLong(_cursorIndexOfSentTimestamp));
            _item.setMessageTimestamp(_cursor.getLong(_cursorIndexOfMessageTimestamp));
            _item.setDeliveredTimestamp(_cursor.getLong(_cursorIndexOfDeliveredTimestamp));
            _item.setReadTimestamp(_cursor.getLong(_cursorIndexOfReadTimestamp));
            _item.setReadAcknowledged(_cursor.getInt(_cursorIndexOfReadAcknowledged) != 0);
            _item.setMetadata(_cursor.getString(_cursorIndexOfMetadata));
            _item.setSearch(_cursor.getString(_cursorIndexOfSearch));
            _item.setMessageStatus(__messageStatusConverter.toEnum(_cursor.getString(_cursorIndexOfMessageStatus)));
            _item.setIncomingSIMID(_cursor.getInt(_cursorIndexOfIncomingSIMID));
            _item.setCreationTime(_cursor.getLong(_cursorIndexOfCreationTime));
            _item.setMml(_cursor.getString(_cursorIndexOfMml));
            _item.setInboxMSS(_cursor.getString(_cursorIndexOfInboxMSS));
            _item.setCardMSS(_cursor.getString(_cursorIndexOfCardMSS));
            _item.setNotificationMSS(_cursor.getString(_cursorIndexOfNotificationMSS));
            _item.setType(__conversationTypeConverter.toEnum(_cursor.getString(_cursorIndexOfType)));
            _item.setSubCategory(_cursor.getString(_cursorIndexOfSubCategory));
            _item.setStructuredJSON(_cursor.getString(_cursorIndexOfStructuredJSON));
            _result.add(_item);
        }
        return _result;
    }

    private List<Message> queryMessages(RoomSQLiteQuery _statement) {
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            return convertRows(_cursor);
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    private List<String> queryStrings(RoomSQLiteQuery _statement) {
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final List<String> _result = new ArrayList<String>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                _result.add(_cursor.getString(0));
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    private String incoming() {
        return __messageDirectionConverter.toString(Direction.INCOMING);
    }

    /**
     * Looks the message up by its message_id (callers pass ids, whatever the parameter is named).
     */
    @Override
    public List<Message> get(String messageId) {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM `messages` WHERE `message_id` = ?", 1);
        bindString(_statement, 1, messageId);
        return queryMessages(_statement);
    }

    /**
     * The messages of one thread, newest first; an unsent message counts by its sent time.
     */
    @Override
    public DataSource.Factory<Integer, Message> getByConversation(String mask) {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM `messages` WHERE `mask` = ?" + ORDER_BY_MESSAGE_TIME, 1);
        bindString(_statement, 1, mask);
        return new DataSource.Factory<Integer, Message>() {
            @Override
            public LimitOffsetDataSource<Message> create() {
                return new LimitOffsetDataSource<Message>(__db, _statement, false, "messages") {
                    @Override
                    protected List<Message> convertRows(Cursor cursor) {
                        return MessageDaoImpl.this.convertRows(cursor);
                    }
                };
            }
        };
    }

    @Override
    public List<Message> getTopUnreadMessages(int limit) {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM `messages` WHERE `direction` = ? AND `read_timestamp` <= 0 ORDER BY `message_timestamp` DESC LIMIT ?", 2);
        bindString(_statement, 1, incoming());
        _statement.bindLong(2, limit);
        return queryMessages(_statement);
    }

    @Override
    public List<Message> getTopUnreadMessagesForMask(int limit, String mask) {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM `messages` WHERE `direction` = ? AND `read_timestamp` <= 0 AND `mask` = ? ORDER BY `message_timestamp` DESC LIMIT ?", 3);
        bindString(_statement, 1, incoming());
        bindString(_statement, 2, mask);
        _statement.bindLong(3, limit);
        return queryMessages(_statement);
    }

    /**
     * Masks that have unread messages, the one with the newest unread message first.
     */
    @Override
    public List<String> getTopUnreadMessageMask(int limit) {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT `mask` FROM `messages` WHERE `direction` = ? AND `read_timestamp` <= 0 GROUP BY `mask` ORDER BY MAX(`message_timestamp`) DESC LIMIT ?", 2);
        bindString(_statement, 1, incoming());
        _statement.bindLong(2, limit);
        return queryStrings(_statement);
    }

    /**
     * Messages whose inboxMSS equals the given value; "" (the only value passed) also takes the
     * rows where it was never set.
     */
    @Override
    public List<Message> getMessagesByCategory(String inboxMSS) {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM `messages` WHERE `inboxMSS` = ? OR `inboxMSS` IS NULL", 1);
        bindString(_statement, 1, inboxMSS);
        return queryMessages(_statement);
    }

    @Override
    public List<String> getMessageIdsForMask(String mask) {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT `message_id` FROM `messages` WHERE `mask` = ?", 1);
        bindString(_statement, 1, mask);
        return queryStrings(_statement);
    }

    /**
     * Masks ranked by how many messages of the given direction (a Direction name) they have.
     */
    @Override
    public List<String> getTopContactsBasedOnMaxOutGoingMsgs(String direction, int limit) {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT `mask` FROM `messages` WHERE `direction` = ? GROUP BY `mask` ORDER BY COUNT(*) DESC LIMIT ?", 2);
        bindString(_statement, 1, direction);
        _statement.bindLong(2, limit);
        return queryStrings(_statement);
    }

    @Override
    public int markIncomingAsRead(String mask, long lastReadTime) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfMarkIncomingAsRead.acquire();
        _stmt.bindLong(1, lastReadTime);
        bindString(_stmt, 2, mask);
        bindString(_stmt, 3, incoming());
        __db.beginTransaction();
        try {
            final int _result = _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
            __preparedStmtOfMarkIncomingAsRead.release(_stmt);
        }
    }

    /**
     * Read messages of the given direction (a Direction name) whose read is not yet acknowledged.
     */
    @Override
    public List<Message> getIncomingUnacknowledgedReads(String direction) {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM `messages` WHERE `direction` = ? AND `read_timestamp` > 0 AND `read_acknowledged` = 0", 1);
        bindString(_statement, 1, direction);
        return queryMessages(_statement);
    }

    @Override
    public List<Message> getLastMessageForAMask(String mask, int limit) {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM `messages` WHERE `mask` = ?" + ORDER_BY_MESSAGE_TIME + " LIMIT ?", 2);
        bindString(_statement, 1, mask);
        _statement.bindLong(2, limit);
        return queryMessages(_statement);
    }

    @Override
    public List<Message> getMessagesForMask(String mask) {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM `messages` WHERE `mask` = ?", 1);
        bindString(_statement, 1, mask);
        return queryMessages(_statement);
    }

    @Override
    public long[] insert(Message... messages) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            final long[] _result = __insertionAdapterOfMessageEntity.insertAndReturnIdsArray(messages);
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Unread messages of the mask, in the messageCount column.
     */
    @Override
    public MessageCountResult getTotalUnreadCount(String mask) {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT COUNT(*) AS `messageCount` FROM `messages` WHERE `mask` = ? AND `direction` = ? AND `read_timestamp` <= 0", 2);
        bindString(_statement, 1, mask);
        bindString(_statement, 2, incoming());
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfMessageCount = CursorUtil.getColumnIndexOrThrow(_cursor, "messageCount");
            final MessageCountResult _result = new MessageCountResult();
            if (_cursor.moveToFirst()) {
                _result.messageCount = _cursor.getInt(_cursorIndexOfMessageCount);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public void update(Message... messages) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __updateAdapterOfMessageEntity.handleMultiple(messages);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public int delete(Message... messages) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            final int _total = __deletionAdapterOfMessageEntity.handleMultiple(messages);
            __db.setTransactionSuccessful();
            return _total;
        } finally {
            __db.endTransaction();
        }
    }
}
