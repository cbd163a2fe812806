/*
 * Stores and reads conversations in a Room database, and does one read of the messages table. Each
 * row is turned to and from a Conversation through converter fields that map enums, lists, keys
 * and embedded message data to text columns. Writes go through adapters and shared statements
 * built once in the constructor. Each write method runs in its own transaction, so a failure
 * partway through a batch rolls back the whole batch. One-shot reads bind their arguments into a
 * pooled query, copy the rows into new objects, then close the cursor and return the query to the
 * pool. Paged reads return factories that page one bound query with limit and offset, and
 * observable reads return LiveData that re-runs its query whenever the conversations table
 * changes.
 */
package io.evrilor.smsapp.database.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.paging.DataSource;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.paging.LimitOffsetDataSource;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import io.evrilor.smsapp.database.contact.ContactProfile;
import io.evrilor.smsapp.database.converter.EvrilorMessageConverter;
import io.evrilor.smsapp.database.converter.EvrilorPublicKeyConverter;
import io.evrilor.smsapp.database.converter.EnumConverter.OriginConverter;
import io.evrilor.smsapp.database.converter.EnumConverter.MessageBoxConverter;
import io.evrilor.smsapp.database.converter.EnumConverter.SmsCategoryConverter;
import io.evrilor.smsapp.database.converter.EnumConverter.ChannelConverter;
import io.evrilor.smsapp.database.converter.EnumConverter.DirectionConverter;
import io.evrilor.smsapp.database.converter.EnumConverter.DeliveryStatusConverter;
import io.evrilor.smsapp.database.converter.GsonConverter.ListConverter;
import io.evrilor.smsapp.database.converter.GsonConverter.MessageEntityConverter;
import io.evrilor.smsapp.database.entities.ContactEntity;
import io.evrilor.smsapp.database.entities.Conversation;
import io.evrilor.smsapp.database.entities.Message;

import app.messaging.model.MessageBox;
import app.messaging.model.Origin;
import app.messaging.model.SmsCategory;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Implements ConversationDao with fixed SQL strings against the `conversations` table. Every
 * mapping below depends on the column names in those strings. Renaming or adding a column means
 * changing the SQL text, the bind indexes and the getColumnIndexOrThrow lookups together, in every
 * method that touches that column.
 */
public final class ConversationDaoImpl implements ConversationDao {
    /**
     * The database that every statement, cursor and transaction in this class goes through. The
     * adapters and shared statements are tied to it in the constructor, so one instance of this
     * class serves exactly one database.
     */
    private final RoomDatabase __db;
    /**
     * Writes whole Conversation rows for insert(). It is built once, so its compiled INSERT
     * statement can be reused across calls instead of being prepared again each time.
     */
    private final EntityInsertionAdapter<Conversation> __insertionAdapterOfConversationEntity;
    /**
     * Deletes by conversation_id alone. The other fields of the objects passed to delete() play no
     * part in deciding which rows are removed.
     */
    private final EntityDeletionOrUpdateAdapter<Conversation> __deletionAdapterOfConversationEntity;
    /**
     * Rewrites all 32 columns of the row whose conversation_id matches. It is used by update().
     */
    private final EntityDeletionOrUpdateAdapter<Conversation> __updateAdapterOfConversationEntity;
    /**
     * Three single-purpose UPDATE statements. Each one is handed out by acquire() and taken back
     * by release() around a single execution, so the compiled SQL is reused rather than rebuilt on
     * every call.
     */
    private final SharedSQLiteStatement __preparedStmtOfUpdateDraftMessage;
    private final SharedSQLiteStatement __preparedStmtOfUpdatePNStatus;
    private final SharedSQLiteStatement __preparedStmtOfMarkConversationAsUnread;
    /**
     * The converter fields are created with this object and shared by every method and adapter.
     * The same instance writes and reads a column, so the text its toString produces must be the
     * text its toObject or toEnum accepts back.
     */
    private final ListConverter __messageChannelListConverter = new ListConverter();
    private final EvrilorPublicKeyConverter __evrilorPublicKeyConverter = new EvrilorPublicKeyConverter();
    /**
     * Serves every SmsCategory value this class touches. That covers the type,
     * conversation_sub_type, original_conversation_type and last_conversation_type columns of
     * conversations, the type column of messages, and the category arguments bound into IN lists.
     */
    private final SmsCategoryConverter __conversationTypeConverter = new SmsCategoryConverter();
    private final OriginConverter __authorConverter = new OriginConverter();
    /**
     * Handles the sub_type column and its MessageBox values. The column named
     * conversation_sub_type goes through __conversationTypeConverter instead.
     */
    private final MessageBoxConverter __conversationSubTypeConverter = new MessageBoxConverter();
    /**
     * Turns the last_message_data column to and from the object a Conversation holds as its
     * last-message data.
     */
    private final MessageEntityConverter __messageEntityConverter = new MessageEntityConverter();
    /**
     * These four converters are used only by getAllMessages, for the direction, content, channel
     * and message_status columns of the messages table.
     */
    private final DirectionConverter __messageDirectionConverter = new DirectionConverter();
    private final EvrilorMessageConverter __evrilorMessageConverter = new EvrilorMessageConverter();
    private final ChannelConverter __messageChannelConverter = new ChannelConverter();
    private final DeliveryStatusConverter __messageStatusConverter = new DeliveryStatusConverter();

    /**
     * Builds each write adapter and shared statement once. Their SQL is supplied later through
     * createQuery, and nothing is executed against the database here.
     */
    public ConversationDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        // Insert adapter. bind copies one Conversation into the 32 placeholders in the same order
        // as the column list in createQuery. Adding or moving a column means changing both lists
        // and shifting every later index.
        this.__insertionAdapterOfConversationEntity = new EntityInsertionAdapter<Conversation>(__db) {
            // Called once per entity before the statement runs. Nullable strings and converter
            // outputs are bound as SQL NULL when they are null, and primitive fields are bound
            // directly.
            @Override
            public void bind(SupportSQLiteStatement statement, Conversation value) {
                // Position 1 feeds the nullif(?, 0) in createQuery. Any non-zero id, say 42,
                // passes through nullif unchanged and is written as given.
                statement.bindLong(1, value.getConversationId());
                // String columns all follow this pattern. A null getter result goes to bindNull,
                // because the framework's bindString rejects null.
                if (value.getContactId() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, value.getContactId());
                }
                if (value.getMask() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, value.getMask());
                }
                // The channel list is stored as a single text column. Whatever string the list
                // converter produces here is what the read methods later pass back into toObject.
                final String _tmp = __messageChannelListConverter.toString(value.getChannels());
                if (_tmp == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, _tmp);
                }
                // The ip_public_key column holds the converter's text form of the key, or NULL
                // when the converter returns null.
                final String _tmp_1 = __evrilorPublicKeyConverter.toString(value.getIpPublicKey());
                if (_tmp_1 == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, _tmp_1);
                }
                // Timestamps and counters are primitive longs, so they are bound without a null
                // check and can never be stored as NULL through this adapter.
                statement.bindLong(6, value.getIpLastSyncedTimestamp());
                if (value.getDisplay() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, value.getDisplay());
                }
                if (value.getImage() == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, value.getImage());
                }
                statement.bindLong(9, value.getPbLastSyncedTimestamp());
                // Positions 10 to 13 are type, conversation_sub_type, type_set_by and sub_type.
                // The first two use the category converter, type_set_by uses the Origin converter,
                // and sub_type uses the MessageBox converter.
                final String _tmp_2 = __conversationTypeConverter.toString(value.getType());
                if (_tmp_2 == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindString(10, _tmp_2);
                }
                final String _tmp_3 = __conversationTypeConverter.toString(value.getConversationSubType());
                if (_tmp_3 == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindString(11, _tmp_3);
                }
                // type_set_by stores an Origin value as text. A null converter result is written
                // as NULL, the same as the other enum columns.
                final String _tmp_4 = __authorConverter.toString(value.getTypeSetBy());
                if (_tmp_4 == null) {
                    statement.bindNull(12);
                } else {
                    statement.bindString(12, _tmp_4);
                }
                final String _tmp_5 = __conversationSubTypeConverter.toString(value.getSubType());
                if (_tmp_5 == null) {
                    statement.bindNull(13);
                } else {
                    statement.bindString(13, _tmp_5);
                }
                // Positions 14 and 15 are the draft text and the last message id. Both are plain
                // strings and may be NULL.
                if (value.getDraftMessage() == null) {
                    statement.bindNull(14);
                } else {
                    statement.bindString(14, value.getDraftMessage());
                }
                if (value.getLastMessageId() == null) {
                    statement.bindNull(15);
                } else {
                    statement.bindString(15, value.getLastMessageId());
                }
                // The last-message data is turned into text here and rebuilt with toObject on
                // every read of the row, so its stored form depends only on the converter.
                final String _tmp_6 = __messageEntityConverter.toString(value.getLastMessageData());
                if (_tmp_6 == null) {
                    statement.bindNull(16);
                } else {
                    statement.bindString(16, _tmp_6);
                }
                // last_message_timestamp is the sort key for most list queries in this class.
                // Whatever is written here decides where the conversation appears in newest-first
                // results.
                statement.bindLong(17, value.getLastMessageTimestamp());
                // The unread counter is stored as given. The SQL statements in this class read and
                // filter it but never increment or decrement it.
                statement.bindLong(18, value.getNoOfUnreadMessages());
                // Booleans are stored as 1 or 0. Reads treat any non-zero value as true, so a row
                // whose flag column held 2 would still read back as true.
                final int _tmp_7 = value.isSendNotifications() ? 1 : 0;
                statement.bindLong(19, _tmp_7);
                final int _tmp_8 = value.isNotificationsSound() ? 1 : 0;
                statement.bindLong(20, _tmp_8);
                final int _tmp_9 = value.isNotificationsLight() ? 1 : 0;
                statement.bindLong(21, _tmp_9);
                final int _tmp_10 = value.isNotificationsPopup() ? 1 : 0;
                statement.bindLong(22, _tmp_10);
                // draft_creation_time is bound as a long here. updateDraftMessage also sets it,
                // together with last_message_timestamp.
                statement.bindLong(23, value.getDraftCreationTime());
                final int _tmp_11 = value.isUnread() ? 1 : 0;
                statement.bindLong(24, _tmp_11);
                final int _tmp_12 = value.isPNRequired() ? 1 : 0;
                statement.bindLong(25, _tmp_12);
                final int _tmp_13 = value.isDataSupported() ? 1 : 0;
                statement.bindLong(26, _tmp_13);
                // Getter and column names differ at this point. getLastDataSyncTimestamp goes to
                // last_data_support_check, and at position 28 getOriginalPhoneNumber goes to
                // original_number.
                statement.bindLong(27, value.getLastDataSyncTimestamp());
                if (value.getOriginalPhoneNumber() == null) {
                    statement.bindNull(28);
                } else {
                    statement.bindString(28, value.getOriginalPhoneNumber());
                }
                // original_conversation_type, and last_conversation_type at position 32, are
                // further SmsCategory columns. They are written through the same converter as
                // type.
                final String _tmp_14 = __conversationTypeConverter.toString(value.getOriginalConversationType());
                if (_tmp_14 == null) {
                    statement.bindNull(29);
                } else {
                    statement.bindString(29, _tmp_14);
                }
                // is_bot at position 30 follows the same 1 or 0 rule as the notification flags.
                final int _tmp_15 = value.isBot() ? 1 : 0;
                statement.bindLong(30, _tmp_15);
                if (value.getBotName() == null) {
                    statement.bindNull(31);
                } else {
                    statement.bindString(31, value.getBotName());
                }
                final String _tmp_16 = __conversationTypeConverter.toString(value.getLastConversationType());
                if (_tmp_16 == null) {
                    statement.bindNull(32);
                } else {
                    statement.bindString(32, _tmp_16);
                }
            }

            // OR ABORT makes a constraint violation abort the statement with an exception.
            // insert() then never marks its transaction successful, so rows already inserted
            // earlier in the same call are rolled back as well.
            @Override
            public String createQuery() {
                // a conversation_id of 0 is stored as NULL so that SQLite assigns a new id
                return "INSERT OR ABORT INTO `conversations` (`conversation_id`,`contact_id`,`mask`,`channels`,`ip_public_key`,`ip_last_synced_timestamp`,`display`,`image`,`pb_last_synced_timestamp`,`type`,`conversation_sub_type`,`type_set_by`,`sub_type`,`draft_message`,`last_message_id`,`last_message_data`,`last_message_timestamp`,`no_of_unread_messages`,`is_send_notifications`,`is_notifications_sound`,`is_notifications_light`,`is_notifications_popup`,`draft_creation_time`,`is_unread`,`is_pn_required`,`is_Data_Supported`,`last_data_support_check`,`original_number`,`original_conversation_type`,`is_bot`,`bot_name`,`last_conversation_type`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }
        };
        // Delete adapter. It binds only the id, so an object whose conversation_id is not in the
        // table deletes nothing and adds 0 to the count that delete() returns.
        this.__deletionAdapterOfConversationEntity = new EntityDeletionOrUpdateAdapter<Conversation>(__db) {
            @Override
            public void bind(SupportSQLiteStatement statement, Conversation value) {
                statement.bindLong(1, value.getConversationId());
            }

            @Override
            public String createQuery() {
                return "DELETE FROM `conversations` WHERE `conversation_id` = ?";
            }
        };
        // Update adapter. It binds the same 32 values as the insert adapter, in the same order,
        // and then binds the id again as the 33rd value for the WHERE clause.
        this.__updateAdapterOfConversationEntity = new EntityDeletionOrUpdateAdapter<Conversation>(__db) {
            @Override
            public void bind(SupportSQLiteStatement statement, Conversation value) {
                // Position 1 writes conversation_id back into its own row. The WHERE value at
                // position 33 comes from the same getter, so the id stays unchanged.
                statement.bindLong(1, value.getConversationId());
                if (value.getContactId() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, value.getContactId());
                }
                if (value.getMask() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, value.getMask());
                }
                // The converters run again on every update. An update therefore writes the current
                // converted form of every field, not only the fields that changed.
                final String _tmp = __messageChannelListConverter.toString(value.getChannels());
                if (_tmp == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, _tmp);
                }
                final String _tmp_1 = __evrilorPublicKeyConverter.toString(value.getIpPublicKey());
                if (_tmp_1 == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, _tmp_1);
                }
                // The binding order from here down mirrors the insert adapter exactly. A column
                // added to one adapter must be added to the other at the same position.
                statement.bindLong(6, value.getIpLastSyncedTimestamp());
                if (value.getDisplay() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, value.getDisplay());
                }
                if (value.getImage() == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, value.getImage());
                }
                statement.bindLong(9, value.getPbLastSyncedTimestamp());
                final String _tmp_2 = __conversationTypeConverter.toString(value.getType());
                if (_tmp_2 == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindString(10, _tmp_2);
                }
                final String _tmp_3 = __conversationTypeConverter.toString(value.getConversationSubType());
                if (_tmp_3 == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindString(11, _tmp_3);
                }
                final String _tmp_4 = __authorConverter.toString(value.getTypeSetBy());
                if (_tmp_4 == null) {
                    statement.bindNull(12);
                } else {
                    statement.bindString(12, _tmp_4);
                }
                final String _tmp_5 = __conversationSubTypeConverter.toString(value.getSubType());
                if (_tmp_5 == null) {
                    statement.bindNull(13);
                } else {
                    statement.bindString(13, _tmp_5);
                }
                if (value.getDraftMessage() == null) {
                    statement.bindNull(14);
                } else {
                    statement.bindString(14, value.getDraftMessage());
                }
                if (value.getLastMessageId() == null) {
                    statement.bindNull(15);
                } else {
                    statement.bindString(15, value.getLastMessageId());
                }
                // Last-message data is rewritten on every update, even when only an unrelated
                // field such as a notification flag changed.
                final String _tmp_6 = __messageEntityConverter.toString(value.getLastMessageData());
                if (_tmp_6 == null) {
                    statement.bindNull(16);
                } else {
                    statement.bindString(16, _tmp_6);
                }
                statement.bindLong(17, value.getLastMessageTimestamp());
                statement.bindLong(18, value.getNoOfUnreadMessages());
                // Flags are encoded as 1 or 0 exactly as in the insert adapter, so rows written by
                // either adapter read back the same way.
                final int _tmp_7 = value.isSendNotifications() ? 1 : 0;
                statement.bindLong(19, _tmp_7);
                final int _tmp_8 = value.isNotificationsSound() ? 1 : 0;
                statement.bindLong(20, _tmp_8);
                final int _tmp_9 = value.isNotificationsLight() ? 1 : 0;
                statement.bindLong(21, _tmp_9);
                final int _tmp_10 = value.isNotificationsPopup() ? 1 : 0;
                statement.bindLong(22, _tmp_10);
                statement.bindLong(23, value.getDraftCreationTime());
                final int _tmp_11 = value.isUnread() ? 1 : 0;
                statement.bindLong(24, _tmp_11);
                final int _tmp_12 = value.isPNRequired() ? 1 : 0;
                statement.bindLong(25, _tmp_12);
                final int _tmp_13 = value.isDataSupported() ? 1 : 0;
                statement.bindLong(26, _tmp_13);
                statement.bindLong(27, value.getLastDataSyncTimestamp());
                if (value.getOriginalPhoneNumber() == null) {
                    statement.bindNull(28);
                } else {
                    statement.bindString(28, value.getOriginalPhoneNumber());
                }
                final String _tmp_14 = __conversationTypeConverter.toString(value.getOriginalConversationType());
                if (_tmp_14 == null) {
                    statement.bindNull(29);
                } else {
                    statement.bindString(29, _tmp_14);
                }
                final int _tmp_15 = value.isBot() ? 1 : 0;
                statement.bindLong(30, _tmp_15);
                if (value.getBotName() == null) {
                    statement.bindNull(31);
                } else {
                    statement.bindString(31, value.getBotName());
                }
                final String _tmp_16 = __conversationTypeConverter.toString(value.getLastConversationType());
                if (_tmp_16 == null) {
                    statement.bindNull(32);
                } else {
                    statement.bindString(32, _tmp_16);
                }
                // Position 33 is the WHERE key. An object whose id matches no row updates nothing,
                // and no error is raised.
                statement.bindLong(33, value.getConversationId());
            }

            // UPDATE OR ABORT means a constraint violation in any entity throws. Through the
            // transaction in update(), that also undoes the updates made earlier in the same call.
            @Override
            public String createQuery() {
                return "UPDATE OR ABORT `conversations` SET `conversation_id` = ?,`contact_id` = ?,`mask` = ?,`channels` = ?,`ip_public_key` = ?,`ip_last_synced_timestamp` = ?,`display` = ?,`image` = ?,`pb_last_synced_timestamp` = ?,`type` = ?,`conversation_sub_type` = ?,`type_set_by` = ?,`sub_type` = ?,`draft_message` = ?,`last_message_id` = ?,`last_message_data` = ?,`last_message_timestamp` = ?,`no_of_unread_messages` = ?,`is_send_notifications` = ?,`is_notifications_sound` = ?,`is_notifications_light` = ?,`is_notifications_popup` = ?,`draft_creation_time` = ?,`is_unread` = ?,`is_pn_required` = ?,`is_Data_Supported` = ?,`last_data_support_check` = ?,`original_number` = ?,`original_conversation_type` = ?,`is_bot` = ?,`bot_name` = ?,`last_conversation_type` = ? WHERE `conversation_id` = ?";
            }
        };
        // Backs updateDraftMessage. All four values are bound on each call, in placeholder order:
        // draft_message, draft_creation_time, last_message_timestamp, then mask.
        this.__preparedStmtOfUpdateDraftMessage = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // The match is by mask, not by id. Every conversation row that shares the mask
                // gets the same draft text and the same two timestamps.
                final String _query = "UPDATE `conversations` SET `draft_message` = ? ,`draft_creation_time` = ? , `last_message_timestamp` = ?  where `mask` = ?";
                return _query;
            }
        };
        // Backs updatePNStatus. The flag value is its only argument.
        this.__preparedStmtOfUpdatePNStatus = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // SQL gives AND higher precedence than OR, so the filter reads
                // no_of_unread_messages > 0 OR (is_unread = 1 AND is_pn_required = 1). For
                // example, a row with 0 unread messages, is_unread 1 and is_pn_required 0 is left
                // untouched.
                final String _query = "Update `conversations` Set `is_pn_required` = ? where `no_of_unread_messages` > 0 or `is_unread` = 1 and `is_pn_required` = 1";
                return _query;
            }
        };
        // Sets is_unread to 1 on every row with the given mask. no_of_unread_messages is not
        // changed.
        this.__preparedStmtOfMarkConversationAsUnread = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "update `conversations` set is_unread = 1 where mask=?";
                return _query;
            }
        };
    }

    /**
     * Deletes each given conversation by id in one transaction. It returns the number of rows
     * removed, summed over the entities. An empty array deletes nothing and returns 0.
     */
    @Override
    public int delete(Conversation... conversationEntities) {
        int _total = 0;
        // Fails fast when the calling thread carries a suspending-transaction context but is not
        // inside that transaction, rather than running the blocking work outside it.
        __db.assertNotSuspendingTransaction();
        // The transaction makes the batch all-or-nothing. setTransactionSuccessful is reached only
        // when every delete succeeded, and endTransaction in finally then commits, or rolls back
        // if an exception skipped that call.
        __db.beginTransaction();
        try {
            // handleMultiple runs the DELETE once per entity and returns the total number of
            // affected rows. For three entities where one id is unknown, the result is 2.
            _total +=  __deletionAdapterOfConversationEntity.handleMultiple(conversationEntities);
            __db.setTransactionSuccessful();
            return _total;
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Returns every conversation whose mask equals the argument, with no ORDER BY. A null mask
     * binds NULL, and mask = NULL is never true in SQL, so that call returns an empty list.
     */
    @Override
    public List<Conversation> get(String mask) {
        final String _sql = "SELECT * FROM `conversations` WHERE `mask` = ?";
        // acquire takes a query object from Room's pool, sized for one argument. It must be
        // released in finally, or the pooled object is not handed back.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (mask == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, mask);
        }
        __db.assertNotSuspendingTransaction();
        // Runs the query on the caller's thread. false means the cursor is not first copied into
        // memory, and null means no cancellation signal is attached.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // Column indexes are looked up by name once per query, not once per row.
            // getColumnIndexOrThrow throws IllegalArgumentException when a column is missing, so a
            // schema lacking any of these 32 columns fails before any row is read.
            final int _cursorIndexOfConversationId = CursorUtil.getColumnIndexOrThrow(_cursor, "conversation_id");
            final int _cursorIndexOfContactId = CursorUtil.getColumnIndexOrThrow(_cursor, "contact_id");
            final int _cursorIndexOfMask = CursorUtil.getColumnIndexOrThrow(_cursor, "mask");
            final int _cursorIndexOfChannels = CursorUtil.getColumnIndexOrThrow(_cursor, "channels");
            final int _cursorIndexOfIpPublicKey = CursorUtil.getColumnIndexOrThrow(_cursor, "ip_public_key");
            final int _cursorIndexOfIpLastSyncedTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "ip_last_synced_timestamp");
            final int _cursorIndexOfDisplay = CursorUtil.getColumnIndexOrThrow(_cursor, "display");
            final int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(_cursor, "image");
            final int _cursorIndexOfPbLastSyncedTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "pb_last_synced_timestamp");
            final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
            final int _cursorIndexOfConversationSubType = CursorUtil.getColumnIndexOrThrow(_cursor, "conversation_sub_type");
            final int _cursorIndexOfTypeSetBy = CursorUtil.getColumnIndexOrThrow(_cursor, "type_set_by");
            final int _cursorIndexOfSubType = CursorUtil.getColumnIndexOrThrow(_cursor, "sub_type");
            final int _cursorIndexOfDraftMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "draft_message");
            final int _cursorIndexOfLastMessageId = CursorUtil.getColumnIndexOrThrow(_cursor, "last_message_id");
            final int _cursorIndexOfLastMessageData = CursorUtil.getColumnIndexOrThrow(_cursor, "last_message_data");
            final int _cursorIndexOfLastMessageTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "last_message_timestamp");
            final int _cursorIndexOfNoOfUnreadMessages = CursorUtil.getColumnIndexOrThrow(_cursor, "no_of_unread_messages");
            final int _cursorIndexOfSendNotifications = CursorUtil.getColumnIndexOrThrow(_cursor, "is_send_notifications");
            final int _cursorIndexOfNotificationsSound = CursorUtil.getColumnIndexOrThrow(_cursor, "is_notifications_sound");
            final int _cursorIndexOfNotificationsLight = CursorUtil.getColumnIndexOrThrow(_cursor, "is_notifications_light");
            final int _cursorIndexOfNotificationsPopup = CursorUtil.getColumnIndexOrThrow(_cursor, "is_notifications_popup");
            final int _cursorIndexOfDraftCreationTime = CursorUtil.getColumnIndexOrThrow(_cursor, "draft_creation_time");
            final int _cursorIndexOfUnread = CursorUtil.getColumnIndexOrThrow(_cursor, "is_unread");
            final int _cursorIndexOfIsPNRequired = CursorUtil.getColumnIndexOrThrow(_cursor, "is_pn_required");
            final int _cursorIndexOfIsDataSupported = CursorUtil.getColumnIndexOrThrow(_cursor, "is_Data_Supported");
            final int _cursorIndexOfLastDataSyncTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "last_data_support_check");
            final int _cursorIndexOfOriginalPhoneNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "original_number");
            final int _cursorIndexOfOriginalConversationType = CursorUtil.getColumnIndexOrThrow(_cursor, "original_conversation_type");
            final int _cursorIndexOfIsBot = CursorUtil.getColumnIndexOrThrow(_cursor, "is_bot");
            final int _cursorIndexOfBotName = CursorUtil.getColumnIndexOrThrow(_cursor, "bot_name");
            final int _cursorIndexOfLastConversationType = CursorUtil.getColumnIndexOrThrow(_cursor, "last_conversation_type");
            // The list is presized to the cursor's row count. Each row becomes a new Conversation,
            // so callers can change the results without affecting the database.
            final List<Conversation> _result = new ArrayList<Conversation>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final Conversation _item = new Conversation();
                _item.setConversationId(_cursor.getLong(_cursorIndexOfConversationId));
                _item.setContactId(_cursor.getString(_cursorIndexOfContactId));
                _item.setMask(_cursor.getString(_cursorIndexOfMask));
                // The raw List cast accepts whatever list the converter returns. Its element type
                // is not checked at this point.
                _item.setChannels((List) __messageChannelListConverter.toObject(_cursor.getString(_cursorIndexOfChannels)));
                _item.setIpPublicKey(__evrilorPublicKeyConverter.toEvrilorPublicKey(_cursor.getString(_cursorIndexOfIpPublicKey)));
                _item.setIpLastSyncedTimestamp(_cursor.getLong(_cursorIndexOfIpLastSyncedTimestamp));
                _item.setDisplay(_cursor.getString(_cursorIndexOfDisplay));
                _item.setImage(_cursor.getString(_cursorIndexOfImage));
                _item.setPbLastSyncedTimestamp(_cursor.getLong(_cursorIndexOfPbLastSyncedTimestamp));
                // Enum columns are read as text and mapped back through the same converter
                // instances that wrote them. Cursor.getString returns null for a NULL column, so
                // toEnum receives null in that case.
                final SmsCategory _tmpType = __conversationTypeConverter.toEnum(_cursor.getString(_cursorIndexOfType));
                _item.setType(_tmpType);
                final SmsCategory _tmpConversationSubType = __conversationTypeConverter.toEnum(_cursor.getString(_cursorIndexOfConversationSubType));
                _item.setConversationSubType(_tmpConversationSubType);
                final Origin _tmpTypeSetBy = __authorConverter.toEnum(_cursor.getString(_cursorIndexOfTypeSetBy));
                _item.setTypeSetBy(_tmpTypeSetBy);
                final MessageBox _tmpSubType = __conversationSubTypeConverter.toEnum(_cursor.getString(_cursorIndexOfSubType));
                _item.setSubType(_tmpSubType);
                _item.setDraftMessage(_cursor.getString(_cursorIndexOfDraftMessage));
                _item.setLastMessageId(_cursor.getString(_cursorIndexOfLastMessageId));
                // The last-message object is rebuilt from its stored text for every row, so
                // reading a long list deserializes one such object per conversation.
                _item.setLastMessageData(__messageEntityConverter.toObject(_cursor.getString(_cursorIndexOfLastMessageData)));
                _item.setLastMessageTimestamp(_cursor.getLong(_cursorIndexOfLastMessageTimestamp));
                _item.setNoOfUnreadMessages(_cursor.getLong(_cursorIndexOfNoOfUnreadMessages));
                // Booleans come back through != 0, matching the 1 or 0 that the adapters write.
                _item.setSendNotifications(_cursor.getInt(_cursorIndexOfSendNotifications) != 0);
                _item.setNotificationsSound(_cursor.getInt(_cursorIndexOfNotificationsSound) != 0);
                _item.setNotificationsLight(_cursor.getInt(_cursorIndexOfNotificationsLight) != 0);
                _item.setNotificationsPopup(_cursor.getInt(_cursorIndexOfNotificationsPopup) != 0);
                _item.setDraftCreationTime(_cursor.getLong(_cursorIndexOfDraftCreationTime));
                _item.setUnread(_cursor.getInt(_cursorIndexOfUnread) != 0);
                _item.setPNRequired(_cursor.getInt(_cursorIndexOfIsPNRequired) != 0);
                _item.setDataSupported(_cursor.getInt(_cursorIndexOfIsDataSupported) != 0);
                // Read with the same column-to-field pairing the adapters use:
                // last_data_support_check goes to the last data sync timestamp, and
                // original_number goes to the original phone number.
                _item.setLastDataSyncTimestamp(_cursor.getLong(_cursorIndexOfLastDataSyncTimestamp));
                _item.setOriginalPhoneNumber(_cursor.getString(_cursorIndexOfOriginalPhoneNumber));
                final SmsCategory _tmpOriginalConversationType = __conversationTypeConverter.toEnum(_cursor.getString(_cursorIndexOfOriginalConversationType));
                _item.setOriginalConversationType(_tmpOriginalConversationType);
                _item.setBot(_cursor.getInt(_cursorIndexOfIsBot) != 0);
                _item.setBotName(_cursor.getString(_cursorIndexOfBotName));
                final SmsCategory _tmpLastConversationType = __conversationTypeConverter.toEnum(_cursor.getString(_cursorIndexOfLastConversationType));
                _item.setLastConversationType(_tmpLastConversationType);
                _result.add(_item);
            }
            return _result;
        } finally {
            // The cursor is closed before the statement is released, and both happen in finally,
            // so the pooled query goes back to the pool even when mapping a row throws.
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Returns the non-archived conversations whose type is any of the given categories, newest
     * last_message_timestamp first, as a one-shot list.
     */
    @Override
    public List<Conversation> getAllConversations(SmsCategory... types) {
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("SELECT ");
        _stringBuilder.append("*");
        // The IN list gets one placeholder per argument, so the SQL text varies with types.length.
        // For three categories it ends as `type` IN (?,?,?).
        _stringBuilder.append(" FROM `conversations` WHERE `type` IN (");
        final int _inputSize = types.length;
        // With an empty types array the list becomes IN (), which SQLite accepts and which matches
        // no row, so the result is empty.
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        // IS NOT, unlike !=, treats NULL as an ordinary value. A row whose sub_type is NULL is
        // kept, and a row whose sub_type text is exactly 'ARCHIVE' is dropped. The literal must
        // equal the stored text of the archive value for the filter to apply.
        _stringBuilder.append(") AND `sub_type` is not 'ARCHIVE' ORDER BY `last_message_timestamp` DESC");
        final String _sql = _stringBuilder.toString();
        // _argCount equals the number of placeholders appended above. acquire needs that count to
        // size the query's binding arrays.
        final int _argCount = 0 + _inputSize;
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        // Arguments bind from index 1 in array order. A category the converter turns into null
        // binds NULL, which matches nothing inside IN.
        for (SmsCategory _item : types) {
            final String _tmp = __conversationTypeConverter.toString(_item);
            if (_tmp == null) {
                _statement.bindNull(_argIndex);
            } else {
                _statement.bindString(_argIndex, _tmp);
            }
            _argIndex++;
        }
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfConversationId = CursorUtil.getColumnIndexOrThrow(_cursor, "conversation_id");
            final int _cursorIndexOfContactId = CursorUtil.getColumnIndexOrThrow(_cursor, "contact_id");
            final int _cursorIndexOfMask = CursorUtil.getColumnIndexOrThrow(_cursor, "mask");
            final int _cursorIndexOfChannels = CursorUtil.getColumnIndexOrThrow(_cursor, "channels");
            final int _cursorIndexOfIpPublicKey = CursorUtil.getColumnIndexOrThrow(_cursor, "ip_public_key");
            final int _cursorIndexOfIpLastSyncedTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "ip_last_synced_timestamp");
            final int _cursorIndexOfDisplay = CursorUtil.getColumnIndexOrThrow(_cursor, "display");
            final int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(_cursor, "image");
            final int _cursorIndexOfPbLastSyncedTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "pb_last_synced_timestamp");
            final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
            final int _cursorIndexOfConversationSubType = CursorUtil.getColumnIndexOrThrow(_cursor, "conversation_sub_type");
            final int _cursorIndexOfTypeSetBy = CursorUtil.getColumnIndexOrThrow(_cursor, "type_set_by");
            final int _cursorIndexOfSubType = CursorUtil.getColumnIndexOrThrow(_cursor, "sub_type");
            final int _cursorIndexOfDraftMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "draft_message");
            final int _cursorIndexOfLastMessageId = CursorUtil.getColumnIndexOrThrow(_cursor, "last_message_id");
            final int _cursorIndexOfLastMessageData = CursorUtil.getColumnIndexOrThrow(_cursor, "last_message_data");
            final int _cursorIndexOfLastMessageTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "last_message_timestamp");
            final int _cursorIndexOfNoOfUnreadMessages = CursorUtil.getColumnIndexOrThrow(_cursor, "no_of_unread_messages");
            final int _cursorIndexOfSendNotifications = CursorUtil.getColumnIndexOrThrow(_cursor, "is_send_notifications");
            final int _cursorIndexOfNotificationsSound = CursorUtil.getColumnIndexOrThrow(_cursor, "is_notifications_sound");
            final int _cursorIndexOfNotificationsLight = CursorUtil.getColumnIndexOrThrow(_cursor, "is_notifications_light");
            final int _cursorIndexOfNotificationsPopup = CursorUtil.getColumnIndexOrThrow(_cursor, "is_notifications_popup");
            final int _cursorIndexOfDraftCreationTime = CursorUtil.getColumnIndexOrThrow(_cursor, "draft_creation_time");
            final int _cursorIndexOfUnread = CursorUtil.getColumnIndexOrThrow(_cursor, "is_unread");
            final int _cursorIndexOfIsPNRequired = CursorUtil.getColumnIndexOrThrow(_cursor, "is_pn_required");
            final int _cursorIndexOfIsDataSupported = CursorUtil.getColumnIndexOrThrow(_cursor, "is_Data_Supported");
            final int _cursorIndexOfLastDataSyncTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "last_data_support_check");
            final int _cursorIndexOfOriginalPhoneNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "original_number");
            final int _cursorIndexOfOriginalConversationType = CursorUtil.getColumnIndexOrThrow(_cursor, "original_conversation_type");
            final int _cursorIndexOfIsBot = CursorUtil.getColumnIndexOrThrow(_cursor, "is_bot");
            final int _cursorIndexOfBotName = CursorUtil.getColumnIndexOrThrow(_cursor, "bot_name");
            final int _cursorIndexOfLastConversationType = CursorUtil.getColumnIndexOrThrow(_cursor, "last_conversation_type");
            final List<Conversation> _result = new ArrayList<Conversation>(_cursor.getCount());
            // Same 32-column mapping as get(). A change to the Conversation columns must be
            // repeated in every mapping loop in this class, including the paging and LiveData
            // ones.
            while(_cursor.moveToNext()) {
                final Conversation _item_1;
                _item_1 = new Conversation();
                final long _tmpConversationId;
                _tmpConversationId = _cursor.getLong(_cursorIndexOfConversationId);
                _item_1.setConversationId(_tmpConversationId);
                final String _tmpContactId;
                _tmpContactId = _cursor.getString(_cursorIndexOfContactId);
                _item_1.setContactId(_tmpContactId);
                final String _tmpMask;
                _tmpMask = _cursor.getString(_cursorIndexOfMask);
                _item_1.setMask(_tmpMask);
                final String _tmp_1;
                _tmp_1 = _cursor.getString(_cursorIndexOfChannels);
                // The channel list text is turned back into a list for each row. A NULL column
                // reaches the converter as null.
                _item_1.setChannels((List) __messageChannelListConverter.toObject(_tmp_1));
                final String _tmp_2;
                _tmp_2 = _cursor.getString(_cursorIndexOfIpPublicKey);
                _item_1.setIpPublicKey(__evrilorPublicKeyConverter.toEvrilorPublicKey(_tmp_2));
                final long _tmpIpLastSyncedTimestamp;
                _tmpIpLastSyncedTimestamp = _cursor.getLong(_cursorIndexOfIpLastSyncedTimestamp);
                _item_1.setIpLastSyncedTimestamp(_tmpIpLastSyncedTimestamp);
                final String _tmpDisplay;
                _tmpDisplay = _cursor.getString(_cursorIndexOfDisplay);
                _item_1.setDisplay(_tmpDisplay);
                final String _tmpImage;
                _tmpImage = _cursor.getString(_cursorIndexOfImage);
                _item_1.setImage(_tmpImage);
                final long _tmpPbLastSyncedTimestamp;
                _tmpPbLastSyncedTimestamp = _cursor.getLong(_cursorIndexOfPbLastSyncedTimestamp);
                _item_1.setPbLastSyncedTimestamp(_tmpPbLastSyncedTimestamp);
                final SmsCategory _tmpType;
                final String _tmp_3;
                _tmp_3 = _cursor.getString(_cursorIndexOfType);
                _tmpType = __conversationTypeConverter.toEnum(_tmp_3);
                _item_1.setType(_tmpType);
                final SmsCategory _tmpConversationSubType;
                final String _tmp_4;
                _tmp_4 = _cursor.getString(_cursorIndexOfConversationSubType);
                _tmpConversationSubType = __conversationTypeConverter.toEnum(_tmp_4);
                _item_1.setConversationSubType(_tmpConversationSubType);
                final Origin _tmpTypeSetBy;
                final String _tmp_5;
                _tmp_5 = _cursor.getString(_cursorIndexOfTypeSetBy);
                _tmpTypeSetBy = __authorConverter.toEnum(_tmp_5);
                _item_1.setTypeSetBy(_tmpTypeSetBy);
                final MessageBox _tmpSubType;
                final String _tmp_6;
                _tmp_6 = _cursor.getString(_cursorIndexOfSubType);
                // sub_type is mapped to MessageBox here, while conversation_sub_type a few steps
                // earlier is mapped to SmsCategory, mirroring the write side.
                _tmpSubType = __conversationSubTypeConverter.toEnum(_tmp_6);
                _item_1.setSubType(_tmpSubType);
                final String _tmpDraftMessage;
                _tmpDraftMessage = _cursor.getString(_cursorIndexOfDraftMessage);
                _item_1.setDraftMessage(_tmpDraftMessage);
                final String _tmpLastMessageId;
                _tmpLastMessageId = _cursor.getString(_cursorIndexOfLastMessageId);
                _item_1.setLastMessageId(_tmpLastMessageId);
                final String _tmp_7;
                _tmp_7 = _cursor.getString(_cursorIndexOfLastMessageData);
                _item_1.setLastMessageData(__messageEntityConverter.toObject(_tmp_7));
                final long _tmpLastMessageTimestamp;
                _tmpLastMessageTimestamp = _cursor.getLong(_cursorIndexOfLastMessageTimestamp);
                _item_1.setLastMessageTimestamp(_tmpLastMessageTimestamp);
                final long _tmpNoOfUnreadMessages;
                _tmpNoOfUnreadMessages = _cursor.getLong(_cursorIndexOfNoOfUnreadMessages);
                _item_1.setNoOfUnreadMessages(_tmpNoOfUnreadMessages);
                final boolean _tmpSendNotifications;
                final int _tmp_8;
                _tmp_8 = _cursor.getInt(_cursorIndexOfSendNotifications);
                _tmpSendNotifications = _tmp_8 != 0;
                _item_1.setSendNotifications(_tmpSendNotifications);
                final boolean _tmpNotificationsSound;
                final int _tmp_9;
                _tmp_9 = _cursor.getInt(_cursorIndexOfNotificationsSound);
                _tmpNotificationsSound = _tmp_9 != 0;
                _item_1.setNotificationsSound(_tmpNotificationsSound);
                final boolean _tmpNotificationsLight;
                final int _tmp_10;
                _tmp_10 = _cursor.getInt(_cursorIndexOfNotificationsLight);
                _tmpNotificationsLight = _tmp_10 != 0;
                _item_1.setNotificationsLight(_tmpNotificationsLight);
                final boolean _tmpNotificationsPopup;
                final int _tmp_11;
                _tmp_11 = _cursor.getInt(_cursorIndexOfNotificationsPopup);
                _tmpNotificationsPopup = _tmp_11 != 0;
                _item_1.setNotificationsPopup(_tmpNotificationsPopup);
                final long _tmpDraftCreationTime;
                _tmpDraftCreationTime = _cursor.getLong(_cursorIndexOfDraftCreationTime);
                _item_1.setDraftCreationTime(_tmpDraftCreationTime);
                final boolean _tmpUnread;
                final int _tmp_12;
                _tmp_12 = _cursor.getInt(_cursorIndexOfUnread);
                _tmpUnread = _tmp_12 != 0;
                _item_1.setUnread(_tmpUnread);
                final boolean _tmpIsPNRequired;
                final int _tmp_13;
                _tmp_13 = _cursor.getInt(_cursorIndexOfIsPNRequired);
                _tmpIsPNRequired = _tmp_13 != 0;
                _item_1.setPNRequired(_tmpIsPNRequired);
                final boolean _tmpIsDataSupported;
                final int _tmp_14;
                _tmp_14 = _cursor.getInt(_cursorIndexOfIsDataSupported);
                _tmpIsDataSupported = _tmp_14 != 0;
                _item_1.setDataSupported(_tmpIsDataSupported);
                final long _tmpLastDataSyncTimestamp;
                _tmpLastDataSyncTimestamp = _cursor.getLong(_cursorIndexOfLastDataSyncTimestamp);
                _item_1.setLastDataSyncTimestamp(_tmpLastDataSyncTimestamp);
                final String _tmpOriginalPhoneNumber;
                _tmpOriginalPhoneNumber = _cursor.getString(_cursorIndexOfOriginalPhoneNumber);
                _item_1.setOriginalPhoneNumber(_tmpOriginalPhoneNumber);
                final SmsCategory _tmpOriginalConversationType;
                final String _tmp_15;
                _tmp_15 = _cursor.getString(_cursorIndexOfOriginalConversationType);
                _tmpOriginalConversationType = __conversationTypeConverter.toEnum(_tmp_15);
                _item_1.setOriginalConversationType(_tmpOriginalConversationType);
                final boolean _tmpIsBot;
                final int _tmp_16;
                _tmp_16 = _cursor.getInt(_cursorIndexOfIsBot);
                _tmpIsBot = _tmp_16 != 0;
                _item_1.setBot(_tmpIsBot);
                final String _tmpBotName;
                _tmpBotName = _cursor.getString(_cursorIndexOfBotName);
                _item_1.setBotName(_tmpBotName);
                final SmsCategory _tmpLastConversationType;
                final String _tmp_17;
                _tmp_17 = _cursor.getString(_cursorIndexOfLastConversationType);
                _tmpLastConversationType = __conversationTypeConverter.toEnum(_tmp_17);
                _item_1.setLastConversationType(_tmpLastConversationType);
                _result.add(_item_1);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Fetches every conversation whose mask is in the given array, with one placeholder per
     * element. Duplicate masks still return each matching row once, null elements match nothing,
     * and an empty array gives IN () and so an empty list.
     */
    public List<Conversation> getConversations(String[] masks) {
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("SELECT ");
        _stringBuilder.append("*");
        _stringBuilder.append(" FROM `conversations` where mask in (");
        final int _inputSize = masks.length;
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        final int _argCount = 0 + _inputSize;
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        // Masks are bound as raw text in array order. Unlike the category arguments, no converter
        // is involved.
        for (String _item : masks) {
            if (_item == null) {
                _statement.bindNull(_argIndex);
            } else {
                _statement.bindString(_argIndex, _item);
            }
            _argIndex++;
        }
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfConversationId = CursorUtil.getColumnIndexOrThrow(_cursor, "conversation_id");
            final int _cursorIndexOfContactId = CursorUtil.getColumnIndexOrThrow(_cursor, "contact_id");
            final int _cursorIndexOfMask = CursorUtil.getColumnIndexOrThrow(_cursor, "mask");
            final int _cursorIndexOfChannels = CursorUtil.getColumnIndexOrThrow(_cursor, "channels");
            final int _cursorIndexOfIpPublicKey = CursorUtil.getColumnIndexOrThrow(_cursor, "ip_public_key");
            final int _cursorIndexOfIpLastSyncedTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "ip_last_synced_timestamp");
            final int _cursorIndexOfDisplay = CursorUtil.getColumnIndexOrThrow(_cursor, "display");
            final int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(_cursor, "image");
            final int _cursorIndexOfPbLastSyncedTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "pb_last_synced_timestamp");
            final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
            final int _cursorIndexOfConversationSubType = CursorUtil.getColumnIndexOrThrow(_cursor, "conversation_sub_type");
            final int _cursorIndexOfTypeSetBy = CursorUtil.getColumnIndexOrThrow(_cursor, "type_set_by");
            final int _cursorIndexOfSubType = CursorUtil.getColumnIndexOrThrow(_cursor, "sub_type");
            final int _cursorIndexOfDraftMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "draft_message");
            final int _cursorIndexOfLastMessageId = CursorUtil.getColumnIndexOrThrow(_cursor, "last_message_id");
            final int _cursorIndexOfLastMessageData = CursorUtil.getColumnIndexOrThrow(_cursor, "last_message_data");
            final int _cursorIndexOfLastMessageTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "last_message_timestamp");
            final int _cursorIndexOfNoOfUnreadMessages = CursorUtil.getColumnIndexOrThrow(_cursor, "no_of_unread_messages");
            final int _cursorIndexOfSendNotifications = CursorUtil.getColumnIndexOrThrow(_cursor, "is_send_notifications");
            final int _cursorIndexOfNotificationsSound = CursorUtil.getColumnIndexOrThrow(_cursor, "is_notifications_sound");
            final int _cursorIndexOfNotificationsLight = CursorUtil.getColumnIndexOrThrow(_cursor, "is_notifications_light");
            final int _cursorIndexOfNotificationsPopup = CursorUtil.getColumnIndexOrThrow(_cursor, "is_notifications_popup");
            final int _cursorIndexOfDraftCreationTime = CursorUtil.getColumnIndexOrThrow(_cursor, "draft_creation_time");
            final int _cursorIndexOfUnread = CursorUtil.getColumnIndexOrThrow(_cursor, "is_unread");
            final int _cursorIndexOfIsPNRequired = CursorUtil.getColumnIndexOrThrow(_cursor, "is_pn_required");
            final int _cursorIndexOfIsDataSupported = CursorUtil.getColumnIndexOrThrow(_cursor, "is_Data_Supported");
            final int _cursorIndexOfLastDataSyncTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "last_data_support_check");
            final int _cursorIndexOfOriginalPhoneNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "original_number");
            final int _cursorIndexOfOriginalConversationType = CursorUtil.getColumnIndexOrThrow(_cursor, "original_conversation_type");
            final int _cursorIndexOfIsBot = CursorUtil.getColumnIndexOrThrow(_cursor, "is_bot");
            final int _cursorIndexOfBotName = CursorUtil.getColumnIndexOrThrow(_cursor, "bot_name");
            final int _cursorIndexOfLastConversationType = CursorUtil.getColumnIndexOrThrow(_cursor, "last_conversation_type");
            final List<Conversation> _result = new ArrayList<Conversation>(_cursor.getCount());
            // Unlike getAllConversations, this query has no ORDER BY and no archive filter.
            // Archived rows are returned, and the row order is whatever SQLite produces.
            while(_cursor.moveToNext()) {
                final Conversation _item_1;
                _item_1 = new Conversation();
                final long _tmpConversationId;
                _tmpConversationId = _cursor.getLong(_cursorIndexOfConversationId);
                _item_1.setConversationId(_tmpConversationId);
                final String _tmpContactId;
                _tmpContactId = _cursor.getString(_cursorIndexOfContactId);
                _item_1.setContactId(_tmpContactId);
                final String _tmpMask;
                _tmpMask = _cursor.getString(_cursorIndexOfMask);
                _item_1.setMask(_tmpMask);
                final String _tmp;
                _tmp = _cursor.getString(_cursorIndexOfChannels);
                _item_1.setChannels((List) __messageChannelListConverter.toObject(_tmp));
                final String _tmp_1;
                _tmp_1 = _cursor.getString(_cursorIndexOfIpPublicKey);
                _item_1.setIpPublicKey(__evrilorPublicKeyConverter.toEvrilorPublicKey(_tmp_1));
                final long _tmpIpLastSyncedTimestamp;
                _tmpIpLastSyncedTimestamp = _cursor.getLong(_cursorIndexOfIpLastSyncedTimestamp);
                _item_1.setIpLastSyncedTimestamp(_tmpIpLastSyncedTimestamp);
                final String _tmpDisplay;
                _tmpDisplay = _cursor.getString(_cursorIndexOfDisplay);
                _item_1.setDisplay(_tmpDisplay);
                final String _tmpImage;
                _tmpImage = _cursor.getString(_cursorIndexOfImage);
                _item_1.setImage(_tmpImage);
                final long _tmpPbLastSyncedTimestamp;
                _tmpPbLastSyncedTimestamp = _cursor.getLong(_cursorIndexOfPbLastSyncedTimestamp);
                _item_1.setPbLastSyncedTimestamp(_tmpPbLastSyncedTimestamp);
                final SmsCategory _tmpType;
                final String _tmp_2;
                _tmp_2 = _cursor.getString(_cursorIndexOfType);
                _tmpType = __conversationTypeConverter.toEnum(_tmp_2);
                _item_1.setType(_tmpType);
                final SmsCategory _tmpConversationSubType;
                final String _tmp_3;
                _tmp_3 = _cursor.getString(_cursorIndexOfConversationSubType);
                _tmpConversationSubType = __conversationTypeConverter.toEnum(_tmp_3);
                _item_1.setConversationSubType(_tmpConversationSubType);
                final Origin _tmpTypeSetBy;
                final String _tmp_4;
                _tmp_4 = _cursor.getString(_cursorIndexOfTypeSetBy);
                _tmpTypeSetBy = __authorConverter.toEnum(_tmp_4);
                _item_1.setTypeSetBy(_tmpTypeSetBy);
                final MessageBox _tmpSubType;
                final String _tmp_5;
                _tmp_5 = _cursor.getString(_cursorIndexOfSubType);
                _tmpSubType = __conversationSubTypeConverter.toEnum(_tmp_5);
                _item_1.setSubType(_tmpSubType);
                final String _tmpDraftMessage;
                _tmpDraftMessage = _cursor.getString(_cursorIndexOfDraftMessage);
                _item_1.setDraftMessage(_tmpDraftMessage);
                final String _tmpLastMessageId;
                _tmpLastMessageId = _cursor.getString(_cursorIndexOfLastMessageId);
                _item_1.setLastMessageId(_tmpLastMessageId);
                final String _tmp_6;
                _tmp_6 = _cursor.getString(_cursorIndexOfLastMessageData);
                _item_1.setLastMessageData(__messageEntityConverter.toObject(_tmp_6));
                final long _tmpLastMessageTimestamp;
                _tmpLastMessageTimestamp = _cursor.getLong(_cursorIndexOfLastMessageTimestamp);
                _item_1.setLastMessageTimestamp(_tmpLastMessageTimestamp);
                final long _tmpNoOfUnreadMessages;
                _tmpNoOfUnreadMessages = _cursor.getLong(_cursorIndexOfNoOfUnreadMessages);
                _item_1.setNoOfUnreadMessages(_tmpNoOfUnreadMessages);
                final boolean _tmpSendNotifications;
                final int _tmp_7;
                _tmp_7 = _cursor.getInt(_cursorIndexOfSendNotifications);
                _tmpSendNotifications = _tmp_7 != 0;
                _item_1.setSendNotifications(_tmpSendNotifications);
                final boolean _tmpNotificationsSound;
                final int _tmp_8;
                _tmp_8 = _cursor.getInt(_cursorIndexOfNotificationsSound);
                _tmpNotificationsSound = _tmp_8 != 0;
                _item_1.setNotificationsSound(_tmpNotificationsSound);
                final boolean _tmpNotificationsLight;
                final int _tmp_9;
                _tmp_9 = _cursor.getInt(_cursorIndexOfNotificationsLight);
                _tmpNotificationsLight = _tmp_9 != 0;
                _item_1.setNotificationsLight(_tmpNotificationsLight);
                final boolean _tmpNotificationsPopup;
                final int _tmp_10;
                _tmp_10 = _cursor.getInt(_cursorIndexOfNotificationsPopup);
                _tmpNotificationsPopup = _tmp_10 != 0;
                _item_1.setNotificationsPopup(_tmpNotificationsPopup);
                final long _tmpDraftCreationTime;
                _tmpDraftCreationTime = _cursor.getLong(_cursorIndexOfDraftCreationTime);
                _item_1.setDraftCreationTime(_tmpDraftCreationTime);
                final boolean _tmpUnread;
                final int _tmp_11;
                _tmp_11 = _cursor.getInt(_cursorIndexOfUnread);
                _tmpUnread = _tmp_11 != 0;
                _item_1.setUnread(_tmpUnread);
                final boolean _tmpIsPNRequired;
                final int _tmp_12;
                _tmp_12 = _cursor.getInt(_cursorIndexOfIsPNRequired);
                _tmpIsPNRequired = _tmp_12 != 0;
                _item_1.setPNRequired(_tmpIsPNRequired);
                final boolean _tmpIsDataSupported;
                final int _tmp_13;
                _tmp_13 = _cursor.getInt(_cursorIndexOfIsDataSupported);
                _tmpIsDataSupported = _tmp_13 != 0;
                _item_1.setDataSupported(_tmpIsDataSupported);
                final long _tmpLastDataSyncTimestamp;
                _tmpLastDataSyncTimestamp = _cursor.getLong(_cursorIndexOfLastDataSyncTimestamp);
                _item_1.setLastDataSyncTimestamp(_tmpLastDataSyncTimestamp);
                final String _tmpOriginalPhoneNumber;
                _tmpOriginalPhoneNumber = _cursor.getString(_cursorIndexOfOriginalPhoneNumber);
                _item_1.setOriginalPhoneNumber(_tmpOriginalPhoneNumber);
                final SmsCategory _tmpOriginalConversationType;
                final String _tmp_14;
                _tmp_14 = _cursor.getString(_cursorIndexOfOriginalConversationType);
                _tmpOriginalConversationType = __conversationTypeConverter.toEnum(_tmp_14);
                _item_1.setOriginalConversationType(_tmpOriginalConversationType);
                final boolean _tmpIsBot;
                final int _tmp_15;
                _tmp_15 = _cursor.getInt(_cursorIndexOfIsBot);
                _tmpIsBot = _tmp_15 != 0;
                _item_1.setBot(_tmpIsBot);
                final String _tmpBotName;
                _tmpBotName = _cursor.getString(_cursorIndexOfBotName);
                _item_1.setBotName(_tmpBotName);
                final SmsCategory _tmpLastConversationType;
                final String _tmp_16;
                _tmp_16 = _cursor.getString(_cursorIndexOfLastConversationType);
                _tmpLastConversationType = __conversationTypeConverter.toEnum(_tmp_16);
                _item_1.setLastConversationType(_tmpLastConversationType);
                _result.add(_item_1);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Reads the messages table rather than conversations. It returns every message with the given
     * mask, newest first.
     */
    @Override
    public List<Message> getAllMessages(String mask) {
        // The sort key is message_timestamp when that is positive, else sent_timestamp. A row with
        // message_timestamp 0 and sent_timestamp 1500 sorts by 1500, while a row with
        // message_timestamp 2000 sorts by 2000 whatever its sent time, so the second row comes
        // first.
        final String _sql = "SELECT * FROM `messages` WHERE `mask` = ? ORDER BY CASE WHEN `message_timestamp` > 0 THEN `message_timestamp` ELSE `sent_timestamp` END DESC";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (mask == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, mask);
        }
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // Column lookups follow the messages table's own column names, as spelled in the
            // select: carier_name, inboxMSS, cardMSS, notificationMSS, subCategory and
            // structuredJSON.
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
            while(_cursor.moveToNext()) {
                final Message _item;
                _item = new Message();
                final String _tmpMessageId;
                _tmpMessageId = _cursor.getString(_cursorIndexOfMessageId);
                _item.setMessageId(_tmpMessageId);
                final String _tmpMask;
                _tmpMask = _cursor.getString(_cursorIndexOfMask);
                _item.setMask(_tmpMask);
                final String _tmp;
                _tmp = _cursor.getString(_cursorIndexOfDirection);
                // Direction, content, channel and status each go through their own converter. The
                // message type further down reuses the conversation category converter.
                _item.setDirection(__messageDirectionConverter.toEnum(_tmp));
                final String _tmp_1;
                _tmp_1 = _cursor.getString(_cursorIndexOfContent);
                _item.setContent(__evrilorMessageConverter.toEvrilorMessage(_tmp_1));
                final String _tmp_2;
                _tmp_2 = _cursor.getString(_cursorIndexOfChannel);
                _item.setChannel(__messageChannelConverter.toEnum(_tmp_2));
                final String _tmpCarierName;
                _tmpCarierName = _cursor.getString(_cursorIndexOfCarierName);
                _item.setCarierName(_tmpCarierName);
                final String _tmpDestination;
                _tmpDestination = _cursor.getString(_cursorIndexOfDestination);
                _item.setDestination(_tmpDestination);
                final long _tmpSentTimestamp;
                _tmpSentTimestamp = _cursor.getLong(_cursorIndexOfSentTimestamp);
                _item.setSentTimestamp(_tmpSentTimestamp);
                final long _tmpMessageTimestamp;
                _tmpMessageTimestamp = _cursor.getLong(_cursorIndexOfMessageTimestamp);
                _item.setMessageTimestamp(_tmpMessageTimestamp);
                final long _tmpDeliveredTimestamp;
                _tmpDeliveredTimestamp = _cursor.getLong(_cursorIndexOfDeliveredTimestamp);
                _item.setDeliveredTimestamp(_tmpDeliveredTimestamp);
                final long _tmpReadTimestamp;
                _tmpReadTimestamp = _cursor.getLong(_cursorIndexOfReadTimestamp);
                _item.setReadTimestamp(_tmpReadTimestamp);
                final boolean _tmpReadAcknowledged;
                final int _tmp_3;
                _tmp_3 = _cursor.getInt(_cursorIndexOfReadAcknowledged);
                _tmpReadAcknowledged = _tmp_3 != 0;
                _item.setReadAcknowledged(_tmpReadAcknowledged);
                final String _tmpMetadata;
                _tmpMetadata = _cursor.getString(_cursorIndexOfMetadata);
                _item.setMetadata(_tmpMetadata);
                final String _tmpSearch;
                _tmpSearch = _cursor.getString(_cursorIndexOfSearch);
                _item.setSearch(_tmpSearch);
                final String _tmp_4;
                _tmp_4 = _cursor.getString(_cursorIndexOfMessageStatus);
                _item.setMessageStatus(__messageStatusConverter.toEnum(_tmp_4));
                final int _tmpIncomingSIMID;
                // incoming_sim_id is read as an int, unlike the timestamps, which are read as
                // longs.
                _tmpIncomingSIMID = _cursor.getInt(_cursorIndexOfIncomingSIMID);
                _item.setIncomingSIMID(_tmpIncomingSIMID);
                final long _tmpCreationTime;
                _tmpCreationTime = _cursor.getLong(_cursorIndexOfCreationTime);
                _item.setCreationTime(_tmpCreationTime);
                final String _tmpMml;
                _tmpMml = _cursor.getString(_cursorIndexOfMml);
                _item.setMml(_tmpMml);
                final String _tmpInboxMSS;
                _tmpInboxMSS = _cursor.getString(_cursorIndexOfInboxMSS);
                _item.setInboxMSS(_tmpInboxMSS);
                final String _tmpCardMSS;
                _tmpCardMSS = _cursor.getString(_cursorIndexOfCardMSS);
                _item.setCardMSS(_tmpCardMSS);
                final String _tmpNotificationMSS;
                _tmpNotificationMSS = _cursor.getString(_cursorIndexOfNotificationMSS);
                _item.setNotificationMSS(_tmpNotificationMSS);
                final SmsCategory _tmpType;
                final String _tmp_5;
                _tmp_5 = _cursor.getString(_cursorIndexOfType);
                // Messages store their type with the same category converter as conversations, so
                // both tables hold the same text for a given SmsCategory.
                _tmpType = __conversationTypeConverter.toEnum(_tmp_5);
                _item.setType(_tmpType);
                final String _tmpSubCategory;
                _tmpSubCategory = _cursor.getString(_cursorIndexOfSubCategory);
                _item.setSubCategory(_tmpSubCategory);
                final String _tmpStructuredJSON;
                _tmpStructuredJSON = _cursor.getString(_cursorIndexOfStructuredJSON);
                _item.setStructuredJSON(_tmpStructuredJSON);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Returns a light profile for every conversation whose sub_type equals the argument, newest
     * first. Each profile holds mask, display, image and is_bot. The caller supplies the stored
     * text, such as 'ARCHIVE', and a null argument matches nothing.
     */
    @Override
    public List<ContactProfile> getAllConversationsForArchive(String archive) {
        // Only four columns are selected. Any column read below that is not in this list would
        // make getColumnIndexOrThrow throw.
        final String _sql = "select `mask`,`display`,`image`,`is_bot` from `conversations` where `sub_type` = ? order by `last_message_timestamp` desc";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (archive == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, archive);
        }
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfMask = CursorUtil.getColumnIndexOrThrow(_cursor, "mask");
            final int _cursorIndexOfDisplay = CursorUtil.getColumnIndexOrThrow(_cursor, "display");
            final int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(_cursor, "image");
            final int _cursorIndexOfIsBot = CursorUtil.getColumnIndexOrThrow(_cursor, "is_bot");
            final List<ContactProfile> _result = new ArrayList<ContactProfile>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final ContactProfile _item;
                _item = new ContactProfile();
                final String _tmpMask;
                _tmpMask = _cursor.getString(_cursorIndexOfMask);
                // ContactProfile is filled through its public fields rather than through setters.
                _item.mask = _tmpMask;
                final String _tmpDisplay;
                _tmpDisplay = _cursor.getString(_cursorIndexOfDisplay);
                _item.display = _tmpDisplay;
                final String _tmpImage;
                _tmpImage = _cursor.getString(_cursorIndexOfImage);
                _item.image = _tmpImage;
                final boolean _tmpIsBot;
                final int _tmp;
                // is_bot is decoded with the same != 0 rule used for the flags of full
                // Conversation rows.
                _tmp = _cursor.getInt(_cursorIndexOfIsBot);
                _tmpIsBot = _tmp != 0;
                _item.isBot = _tmpIsBot;
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Returns only the masks of non-archived conversations whose type text equals the argument,
     * newest first. The argument is bound as raw text, not through the category converter.
     */
    public List<String> getAllConversationsForType(String type) {
        final String _sql = "select `mask` from `conversations` where `type` =? AND `sub_type` is not 'ARCHIVE' ORDER BY `last_message_timestamp` DESC";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (type == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, type);
        }
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final List<String> _result = new ArrayList<String>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                // The select list has one column, so index 0 is read directly without a name
                // lookup. A NULL mask adds a null element to the list.
                _result.add(_cursor.getString(0));
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Returns a paging factory over non-archived conversations of the given categories, newest
     * first. Nothing is queried until the paging library creates a data source and loads a range.
     */
    @Override
    public DataSource.Factory<Integer, Conversation> getAllUnarchivedConversations(
            SmsCategory... types) {
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("SELECT ");
        _stringBuilder.append("*");
        _stringBuilder.append(" FROM `conversations` WHERE `type` IN (");
        final int _inputSize = types.length;
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(") AND `sub_type` is not 'ARCHIVE' ORDER BY `last_message_timestamp` DESC");
        final String _sql = _stringBuilder.toString();
        final int _argCount = 0 + _inputSize;
        // The statement is built and bound once, here, and shared by every data source the factory
        // creates. The categories are fixed at the time of this call.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        for (SmsCategory _item : types) {
            final String _tmp = __conversationTypeConverter.toString(_item);
            if (_tmp == null) {
                _statement.bindNull(_argIndex);
            } else {
                _statement.bindString(_argIndex, _tmp);
            }
            _argIndex++;
        }
        // Each create() call yields a new LimitOffsetDataSource. A new one is needed after a
        // change to the conversations table invalidates the previous source.
        return new DataSource.Factory<Integer, Conversation>() {
            @Override
            public LimitOffsetDataSource<Conversation> create() {
                // LimitOffsetDataSource wraps the query to count its rows and to load pages with
                // LIMIT and OFFSET. It registers an observer on the conversations table, so any
                // write there invalidates the source. false means page loads are not wrapped in a
                // transaction.
                return new LimitOffsetDataSource<Conversation>(__db, _statement, false, "conversations") {
                    // convertRows maps the cursor of one page. The data source owns that cursor
                    // and closes it after this method returns, so it is not closed here.
                    @Override
                    protected List<Conversation> convertRows(Cursor cursor) {
                        final int _cursorIndexOfConversationId = CursorUtil.getColumnIndexOrThrow(cursor, "conversation_id");
                        final int _cursorIndexOfContactId = CursorUtil.getColumnIndexOrThrow(cursor, "contact_id");
                        final int _cursorIndexOfMask = CursorUtil.getColumnIndexOrThrow(cursor, "mask");
                        final int _cursorIndexOfChannels = CursorUtil.getColumnIndexOrThrow(cursor, "channels");
                        final int _cursorIndexOfIpPublicKey = CursorUtil.getColumnIndexOrThrow(cursor, "ip_public_key");
                        final int _cursorIndexOfIpLastSyncedTimestamp = CursorUtil.getColumnIndexOrThrow(cursor, "ip_last_synced_timestamp");
                        final int _cursorIndexOfDisplay = CursorUtil.getColumnIndexOrThrow(cursor, "display");
                        final int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(cursor, "image");
                        final int _cursorIndexOfPbLastSyncedTimestamp = CursorUtil.getColumnIndexOrThrow(cursor, "pb_last_synced_timestamp");
                        final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(cursor, "type");
                        final int _cursorIndexOfConversationSubType = CursorUtil.getColumnIndexOrThrow(cursor, "conversation_sub_type");
                        final int _cursorIndexOfTypeSetBy = CursorUtil.getColumnIndexOrThrow(cursor, "type_set_by");
                        final int _cursorIndexOfSubType = CursorUtil.getColumnIndexOrThrow(cursor, "sub_type");
                        final int _cursorIndexOfDraftMessage = CursorUtil.getColumnIndexOrThrow(cursor, "draft_message");
                        final int _cursorIndexOfLastMessageId = CursorUtil.getColumnIndexOrThrow(cursor, "last_message_id");
                        final int _cursorIndexOfLastMessageData = CursorUtil.getColumnIndexOrThrow(cursor, "last_message_data");
                        final int _cursorIndexOfLastMessageTimestamp = CursorUtil.getColumnIndexOrThrow(cursor, "last_message_timestamp");
                        final int _cursorIndexOfNoOfUnreadMessages = CursorUtil.getColumnIndexOrThrow(cursor, "no_of_unread_messages");
                        final int _cursorIndexOfSendNotifications = CursorUtil.getColumnIndexOrThrow(cursor, "is_send_notifications");
                        final int _cursorIndexOfNotificationsSound = CursorUtil.getColumnIndexOrThrow(cursor, "is_notifications_sound");
                        final int _cursorIndexOfNotificationsLight = CursorUtil.getColumnIndexOrThrow(cursor, "is_notifications_light");
                        final int _cursorIndexOfNotificationsPopup = CursorUtil.getColumnIndexOrThrow(cursor, "is_notifications_popup");
                        final int _cursorIndexOfDraftCreationTime = CursorUtil.getColumnIndexOrThrow(cursor, "draft_creation_time");
                        final int _cursorIndexOfUnread = CursorUtil.getColumnIndexOrThrow(cursor, "is_unread");
                        final int _cursorIndexOfIsPNRequired = CursorUtil.getColumnIndexOrThrow(cursor, "is_pn_required");
                        final int _cursorIndexOfIsDataSupported = CursorUtil.getColumnIndexOrThrow(cursor, "is_Data_Supported");
                        final int _cursorIndexOfLastDataSyncTimestamp = CursorUtil.getColumnIndexOrThrow(cursor, "last_data_support_check");
                        final int _cursorIndexOfOriginalPhoneNumber = CursorUtil.getColumnIndexOrThrow(cursor, "original_number");
                        final int _cursorIndexOfOriginalConversationType = CursorUtil.getColumnIndexOrThrow(cursor, "original_conversation_type");
                        final int _cursorIndexOfIsBot = CursorUtil.getColumnIndexOrThrow(cursor, "is_bot");
                        final int _cursorIndexOfBotName = CursorUtil.getColumnIndexOrThrow(cursor, "bot_name");
                        final int _cursorIndexOfLastConversationType = CursorUtil.getColumnIndexOrThrow(cursor, "last_conversation_type");
                        // The list holds only this page's rows, presized to the page cursor's
                        // count rather than to the full result.
                        final List<Conversation> _result = new ArrayList<Conversation>(cursor.getCount());
                        while(cursor.moveToNext()) {
                            final Conversation _item_1;
                            _item_1 = new Conversation();
                            final long _tmpConversationId;
                            _tmpConversationId = cursor.getLong(_cursorIndexOfConversationId);
                            _item_1.setConversationId(_tmpConversationId);
                            final String _tmpContactId;
                            _tmpContactId = cursor.getString(_cursorIndexOfContactId);
                            _item_1.setContactId(_tmpContactId);
                            final String _tmpMask;
                            _tmpMask = cursor.getString(_cursorIndexOfMask);
                            _item_1.setMask(_tmpMask);
                            final String _tmp_1;
                            _tmp_1 = cursor.getString(_cursorIndexOfChannels);
                            _item_1.setChannels((List) __messageChannelListConverter.toObject(_tmp_1));
                            final String _tmp_2;
                            _tmp_2 = cursor.getString(_cursorIndexOfIpPublicKey);
                            _item_1.setIpPublicKey(__evrilorPublicKeyConverter.toEvrilorPublicKey(_tmp_2));
                            final long _tmpIpLastSyncedTimestamp;
                            _tmpIpLastSyncedTimestamp = cursor.getLong(_cursorIndexOfIpLastSyncedTimestamp);
                            _item_1.setIpLastSyncedTimestamp(_tmpIpLastSyncedTimestamp);
                            final String _tmpDisplay;
                            _tmpDisplay = cursor.getString(_cursorIndexOfDisplay);
                            _item_1.setDisplay(_tmpDisplay);
                            final String _tmpImage;
                            _tmpImage = cursor.getString(_cursorIndexOfImage);
                            _item_1.setImage(_tmpImage);
                            final long _tmpPbLastSyncedTimestamp;
                            _tmpPbLastSyncedTimestamp = cursor.getLong(_cursorIndexOfPbLastSyncedTimestamp);
                            _item_1.setPbLastSyncedTimestamp(_tmpPbLastSyncedTimestamp);
                            final SmsCategory _tmpType;
                            final String _tmp_3;
                            _tmp_3 = cursor.getString(_cursorIndexOfType);
                            _tmpType = __conversationTypeConverter.toEnum(_tmp_3);
                            _item_1.setType(_tmpType);
                            final SmsCategory _tmpConversationSubType;
                            final String _tmp_4;
                            _tmp_4 = cursor.getString(_cursorIndexOfConversationSubType);
                            _tmpConversationSubType = __conversationTypeConverter.toEnum(_tmp_4);
                            _item_1.setConversationSubType(_tmpConversationSubType);
                            final Origin _tmpTypeSetBy;
                            final String _tmp_5;
                            _tmp_5 = cursor.getString(_cursorIndexOfTypeSetBy);
                            _tmpTypeSetBy = __authorConverter.toEnum(_tmp_5);
                            _item_1.setTypeSetBy(_tmpTypeSetBy);
                            final MessageBox _tmpSubType;
                            final String _tmp_6;
                            _tmp_6 = cursor.getString(_cursorIndexOfSubType);
                            _tmpSubType = __conversationSubTypeConverter.toEnum(_tmp_6);
                            _item_1.setSubType(_tmpSubType);
                            final String _tmpDraftMessage;
                            _tmpDraftMessage = cursor.getString(_cursorIndexOfDraftMessage);
                            _item_1.setDraftMessage(_tmpDraftMessage);
                            final String _tmpLastMessageId;
                            _tmpLastMessageId = cursor.getString(_cursorIndexOfLastMessageId);
                            _item_1.setLastMessageId(_tmpLastMessageId);
                            final String _tmp_7;
                            _tmp_7 = cursor.getString(_cursorIndexOfLastMessageData);
                            _item_1.setLastMessageData(__messageEntityConverter.toObject(_tmp_7));
                            final long _tmpLastMessageTimestamp;
                            _tmpLastMessageTimestamp = cursor.getLong(_cursorIndexOfLastMessageTimestamp);
                            _item_1.setLastMessageTimestamp(_tmpLastMessageTimestamp);
                            final long _tmpNoOfUnreadMessages;
                            _tmpNoOfUnreadMessages = cursor.getLong(_cursorIndexOfNoOfUnreadMessages);
                            _item_1.setNoOfUnreadMessages(_tmpNoOfUnreadMessages);
                            final boolean _tmpSendNotifications;
                            final int _tmp_8;
                            _tmp_8 = cursor.getInt(_cursorIndexOfSendNotifications);
                            _tmpSendNotifications = _tmp_8 != 0;
                            _item_1.setSendNotifications(_tmpSendNotifications);
                            final boolean _tmpNotificationsSound;
                            final int _tmp_9;
                            _tmp_9 = cursor.getInt(_cursorIndexOfNotificationsSound);
                            _tmpNotificationsSound = _tmp_9 != 0;
                            _item_1.setNotificationsSound(_tmpNotificationsSound);
                            final boolean _tmpNotificationsLight;
                            final int _tmp_10;
                            _tmp_10 = cursor.getInt(_cursorIndexOfNotificationsLight);
                            _tmpNotificationsLight = _tmp_10 != 0;
                            _item_1.setNotificationsLight(_tmpNotificationsLight);
                            final boolean _tmpNotificationsPopup;
                            final int _tmp_11;
                            _tmp_11 = cursor.getInt(_cursorIndexOfNotificationsPopup);
                            _tmpNotificationsPopup = _tmp_11 != 0;
                            _item_1.setNotificationsPopup(_tmpNotificationsPopup);
                            final long _tmpDraftCreationTime;
                            _tmpDraftCreationTime = cursor.getLong(_cursorIndexOfDraftCreationTime);
                            _item_1.setDraftCreationTime(_tmpDraftCreationTime);
                            final boolean _tmpUnread;
                            final int _tmp_12;
                            _tmp_12 = cursor.getInt(_cursorIndexOfUnread);
                            _tmpUnread = _tmp_12 != 0;
                            _item_1.setUnread(_tmpUnread);
                            final boolean _tmpIsPNRequired;
                            final int _tmp_13;
                            _tmp_13 = cursor.getInt(_cursorIndexOfIsPNRequired);
                            _tmpIsPNRequired = _tmp_13 != 0;
                            _item_1.setPNRequired(_tmpIsPNRequired);
                            final boolean _tmpIsDataSupported;
                            final int _tmp_14;
                            _tmp_14 = cursor.getInt(_cursorIndexOfIsDataSupported);
                            _tmpIsDataSupported = _tmp_14 != 0;
                            _item_1.setDataSupported(_tmpIsDataSupported);
                            final long _tmpLastDataSyncTimestamp;
                            _tmpLastDataSyncTimestamp = cursor.getLong(_cursorIndexOfLastDataSyncTimestamp);
                            _item_1.setLastDataSyncTimestamp(_tmpLastDataSyncTimestamp);
                            final String _tmpOriginalPhoneNumber;
                            _tmpOriginalPhoneNumber = cursor.getString(_cursorIndexOfOriginalPhoneNumber);
                            _item_1.setOriginalPhoneNumber(_tmpOriginalPhoneNumber);
                            final SmsCategory _tmpOriginalConversationType;
                            final String _tmp_15;
                            _tmp_15 = cursor.getString(_cursorIndexOfOriginalConversationType);
                            _tmpOriginalConversationType = __conversationTypeConverter.toEnum(_tmp_15);
                            _item_1.setOriginalConversationType(_tmpOriginalConversationType);
                            final boolean _tmpIsBot;
                            final int _tmp_16;
                            _tmp_16 = cursor.getInt(_cursorIndexOfIsBot);
                            _tmpIsBot = _tmp_16 != 0;
                            _item_1.setBot(_tmpIsBot);
                            final String _tmpBotName;
                            _tmpBotName = cursor.getString(_cursorIndexOfBotName);
                            _item_1.setBotName(_tmpBotName);
                            final SmsCategory _tmpLastConversationType;
                            final String _tmp_17;
                            _tmp_17 = cursor.getString(_cursorIndexOfLastConversationType);
                            _tmpLastConversationType = __conversationTypeConverter.toEnum(_tmp_17);
                            _item_1.setLastConversationType(_tmpLastConversationType);
                            _result.add(_item_1);
                        }
                        return _result;
                    }
                };
            }
        };
    }

    /**
     * Returns light profiles for non-archived conversations, newest first. The parameter named
     * masks is compared with the type column, not with mask, and is bound as raw text.
     */
    @Override
    public List<ContactProfile> getAllUserInfoForType(String masks) {
        final String _sql = "select `mask`,`display`,`image`,`is_bot` from `conversations` where `type` =? AND `sub_type` is not 'ARCHIVE' ORDER BY `last_message_timestamp` DESC";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // A null argument binds NULL, and type = NULL matches no row, so that call returns an
        // empty list.
        if (masks == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, masks);
        }
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfMask = CursorUtil.getColumnIndexOrThrow(_cursor, "mask");
            final int _cursorIndexOfDisplay = CursorUtil.getColumnIndexOrThrow(_cursor, "display");
            final int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(_cursor, "image");
            final int _cursorIndexOfIsBot = CursorUtil.getColumnIndexOrThrow(_cursor, "is_bot");
            final List<ContactProfile> _result = new ArrayList<ContactProfile>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final ContactProfile _item;
                _item = new ContactProfile();
                final String _tmpMask;
                _tmpMask = _cursor.getString(_cursorIndexOfMask);
                _item.mask = _tmpMask;
                final String _tmpDisplay;
                _tmpDisplay = _cursor.getString(_cursorIndexOfDisplay);
                _item.display = _tmpDisplay;
                final String _tmpImage;
                _tmpImage = _cursor.getString(_cursorIndexOfImage);
                _item.image = _tmpImage;
                final boolean _tmpIsBot;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfIsBot);
                _tmpIsBot = _tmp != 0;
                _item.isBot = _tmpIsBot;
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Returns every full conversation row whose sub_type equals the argument, newest first. Unlike
     * getArchivedConversations, the caller supplies the value, and a null argument returns an
     * empty list.
     */
    @Override
    public List<Conversation> getAllArchivedConversations(String archive) {
        // This uses = rather than IS, so rows with a NULL sub_type are never returned, whatever
        // argument is passed.
        final String _sql = "Select * from `conversations` where `sub_type` = ? order by `last_message_timestamp` desc";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (archive == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, archive);
        }
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfConversationId = CursorUtil.getColumnIndexOrThrow(_cursor, "conversation_id");
            final int _cursorIndexOfContactId = CursorUtil.getColumnIndexOrThrow(_cursor, "contact_id");
            final int _cursorIndexOfMask = CursorUtil.getColumnIndexOrThrow(_cursor, "mask");
            final int _cursorIndexOfChannels = CursorUtil.getColumnIndexOrThrow(_cursor, "channels");
            final int _cursorIndexOfIpPublicKey = CursorUtil.getColumnIndexOrThrow(_cursor, "ip_public_key");
            final int _cursorIndexOfIpLastSyncedTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "ip_last_synced_timestamp");
            final int _cursorIndexOfDisplay = CursorUtil.getColumnIndexOrThrow(_cursor, "display");
            final int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(_cursor, "image");
            final int _cursorIndexOfPbLastSyncedTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "pb_last_synced_timestamp");
            final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
            final int _cursorIndexOfConversationSubType = CursorUtil.getColumnIndexOrThrow(_cursor, "conversation_sub_type");
            final int _cursorIndexOfTypeSetBy = CursorUtil.getColumnIndexOrThrow(_cursor, "type_set_by");
            final int _cursorIndexOfSubType = CursorUtil.getColumnIndexOrThrow(_cursor, "sub_type");
            final int _cursorIndexOfDraftMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "draft_message");
            final int _cursorIndexOfLastMessageId = CursorUtil.getColumnIndexOrThrow(_cursor, "last_message_id");
            final int _cursorIndexOfLastMessageData = CursorUtil.getColumnIndexOrThrow(_cursor, "last_message_data");
            final int _cursorIndexOfLastMessageTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "last_message_timestamp");
            final int _cursorIndexOfNoOfUnreadMessages = CursorUtil.getColumnIndexOrThrow(_cursor, "no_of_unread_messages");
            final int _cursorIndexOfSendNotifications = CursorUtil.getColumnIndexOrThrow(_cursor, "is_send_notifications");
            final int _cursorIndexOfNotificationsSound = CursorUtil.getColumnIndexOrThrow(_cursor, "is_notifications_sound");
            final int _cursorIndexOfNotificationsLight = CursorUtil.getColumnIndexOrThrow(_cursor, "is_notifications_light");
            final int _cursorIndexOfNotificationsPopup = CursorUtil.getColumnIndexOrThrow(_cursor, "is_notifications_popup");
            final int _cursorIndexOfDraftCreationTime = CursorUtil.getColumnIndexOrThrow(_cursor, "draft_creation_time");
            final int _cursorIndexOfUnread = CursorUtil.getColumnIndexOrThrow(_cursor, "is_unread");
            final int _cursorIndexOfIsPNRequired = CursorUtil.getColumnIndexOrThrow(_cursor, "is_pn_required");
            final int _cursorIndexOfIsDataSupported = CursorUtil.getColumnIndexOrThrow(_cursor, "is_Data_Supported");
            final int _cursorIndexOfLastDataSyncTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "last_data_support_check");
            final int _cursorIndexOfOriginalPhoneNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "original_number");
            final int _cursorIndexOfOriginalConversationType = CursorUtil.getColumnIndexOrThrow(_cursor, "original_conversation_type");
            final int _cursorIndexOfIsBot = CursorUtil.getColumnIndexOrThrow(_cursor, "is_bot");
            final int _cursorIndexOfBotName = CursorUtil.getColumnIndexOrThrow(_cursor, "bot_name");
            final int _cursorIndexOfLastConversationType = CursorUtil.getColumnIndexOrThrow(_cursor, "last_conversation_type");
            final List<Conversation> _result = new ArrayList<Conversation>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final Conversation _item;
                _item = new Conversation();
                final long _tmpConversationId;
                _tmpConversationId = _cursor.getLong(_cursorIndexOfConversationId);
                _item.setConversationId(_tmpConversationId);
                final String _tmpContactId;
                _tmpContactId = _cursor.getString(_cursorIndexOfContactId);
                _item.setContactId(_tmpContactId);
                final String _tmpMask;
                _tmpMask = _cursor.getString(_cursorIndexOfMask);
                _item.setMask(_tmpMask);
                final String _tmp;
                _tmp = _cursor.getString(_cursorIndexOfChannels);
                _item.setChannels((List) __messageChannelListConverter.toObject(_tmp));
                final String _tmp_1;
                _tmp_1 = _cursor.getString(_cursorIndexOfIpPublicKey);
                _item.setIpPublicKey(__evrilorPublicKeyConverter.toEvrilorPublicKey(_tmp_1));
                final long _tmpIpLastSyncedTimestamp;
                _tmpIpLastSyncedTimestamp = _cursor.getLong(_cursorIndexOfIpLastSyncedTimestamp);
                _item.setIpLastSyncedTimestamp(_tmpIpLastSyncedTimestamp);
                final String _tmpDisplay;
                _tmpDisplay = _cursor.getString(_cursorIndexOfDisplay);
                _item.setDisplay(_tmpDisplay);
                final String _tmpImage;
                _tmpImage = _cursor.getString(_cursorIndexOfImage);
                _item.setImage(_tmpImage);
                final long _tmpPbLastSyncedTimestamp;
                _tmpPbLastSyncedTimestamp = _cursor.getLong(_cursorIndexOfPbLastSyncedTimestamp);
                _item.setPbLastSyncedTimestamp(_tmpPbLastSyncedTimestamp);
                final SmsCategory _tmpType;
                final String _tmp_2;
                _tmp_2 = _cursor.getString(_cursorIndexOfType);
                _tmpType = __conversationTypeConverter.toEnum(_tmp_2);
                _item.setType(_tmpType);
                final SmsCategory _tmpConversationSubType;
                final String _tmp_3;
                _tmp_3 = _cursor.getString(_cursorIndexOfConversationSubType);
                _tmpConversationSubType = __conversationTypeConverter.toEnum(_tmp_3);
                _item.setConversationSubType(_tmpConversationSubType);
                final Origin _tmpTypeSetBy;
                final String _tmp_4;
                _tmp_4 = _cursor.getString(_cursorIndexOfTypeSetBy);
                _tmpTypeSetBy = __authorConverter.toEnum(_tmp_4);
                _item.setTypeSetBy(_tmpTypeSetBy);
                final MessageBox _tmpSubType;
                final String _tmp_5;
                _tmp_5 = _cursor.getString(_cursorIndexOfSubType);
                _tmpSubType = __conversationSubTypeConverter.toEnum(_tmp_5);
                _item.setSubType(_tmpSubType);
                final String _tmpDraftMessage;
                _tmpDraftMessage = _cursor.getString(_cursorIndexOfDraftMessage);
                _item.setDraftMessage(_tmpDraftMessage);
                final String _tmpLastMessageId;
                _tmpLastMessageId = _cursor.getString(_cursorIndexOfLastMessageId);
                _item.setLastMessageId(_tmpLastMessageId);
                final String _tmp_6;
                _tmp_6 = _cursor.getString(_cursorIndexOfLastMessageData);
                _item.setLastMessageData(__messageEntityConverter.toObject(_tmp_6));
                final long _tmpLastMessageTimestamp;
                _tmpLastMessageTimestamp = _cursor.getLong(_cursorIndexOfLastMessageTimestamp);
                _item.setLastMessageTimestamp(_tmpLastMessageTimestamp);
                final long _tmpNoOfUnreadMessages;
                _tmpNoOfUnreadMessages = _cursor.getLong(_cursorIndexOfNoOfUnreadMessages);
                _item.setNoOfUnreadMessages(_tmpNoOfUnreadMessages);
                final boolean _tmpSendNotifications;
                final int _tmp_7;
                _tmp_7 = _cursor.getInt(_cursorIndexOfSendNotifications);
                _tmpSendNotifications = _tmp_7 != 0;
                _item.setSendNotifications(_tmpSendNotifications);
                final boolean _tmpNotificationsSound;
                final int _tmp_8;
                _tmp_8 = _cursor.getInt(_cursorIndexOfNotificationsSound);
                _tmpNotificationsSound = _tmp_8 != 0;
                _item.setNotificationsSound(_tmpNotificationsSound);
                final boolean _tmpNotificationsLight;
                final int _tmp_9;
                _tmp_9 = _cursor.getInt(_cursorIndexOfNotificationsLight);
                _tmpNotificationsLight = _tmp_9 != 0;
                _item.setNotificationsLight(_tmpNotificationsLight);
                final boolean _tmpNotificationsPopup;
                final int _tmp_10;
                _tmp_10 = _cursor.getInt(_cursorIndexOfNotificationsPopup);
                _tmpNotificationsPopup = _tmp_10 != 0;
                _item.setNotificationsPopup(_tmpNotificationsPopup);
                final long _tmpDraftCreationTime;
                _tmpDraftCreationTime = _cursor.getLong(_cursorIndexOfDraftCreationTime);
                _item.setDraftCreationTime(_tmpDraftCreationTime);
                final boolean _tmpUnread;
                final int _tmp_11;
                _tmp_11 = _cursor.getInt(_cursorIndexOfUnread);
                _tmpUnread = _tmp_11 != 0;
                _item.setUnread(_tmpUnread);
                final boolean _tmpIsPNRequired;
                final int _tmp_12;
                _tmp_12 = _cursor.getInt(_cursorIndexOfIsPNRequired);
                _tmpIsPNRequired = _tmp_12 != 0;
                _item.setPNRequired(_tmpIsPNRequired);
                final boolean _tmpIsDataSupported;
                final int _tmp_13;
                _tmp_13 = _cursor.getInt(_cursorIndexOfIsDataSupported);
                _tmpIsDataSupported = _tmp_13 != 0;
                _item.setDataSupported(_tmpIsDataSupported);
                final long _tmpLastDataSyncTimestamp;
                _tmpLastDataSyncTimestamp = _cursor.getLong(_cursorIndexOfLastDataSyncTimestamp);
                _item.setLastDataSyncTimestamp(_tmpLastDataSyncTimestamp);
                final String _tmpOriginalPhoneNumber;
                _tmpOriginalPhoneNumber = _cursor.getString(_cursorIndexOfOriginalPhoneNumber);
                _item.setOriginalPhoneNumber(_tmpOriginalPhoneNumber);
                final SmsCategory _tmpOriginalConversationType;
                final String _tmp_14;
                _tmp_14 = _cursor.getString(_cursorIndexOfOriginalConversationType);
                _tmpOriginalConversationType = __conversationTypeConverter.toEnum(_tmp_14);
                _item.setOriginalConversationType(_tmpOriginalConversationType);
                final boolean _tmpIsBot;
                final int _tmp_15;
                _tmp_15 = _cursor.getInt(_cursorIndexOfIsBot);
                _tmpIsBot = _tmp_15 != 0;
                _item.setBot(_tmpIsBot);
                final String _tmpBotName;
                _tmpBotName = _cursor.getString(_cursorIndexOfBotName);
                _item.setBotName(_tmpBotName);
                final SmsCategory _tmpLastConversationType;
                final String _tmp_16;
                _tmp_16 = _cursor.getString(_cursorIndexOfLastConversationType);
                _tmpLastConversationType = __conversationTypeConverter.toEnum(_tmp_16);
                _item.setLastConversationType(_tmpLastConversationType);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Paging factory over rows whose sub_type text is exactly 'ARCHIVE', newest first. The
     * statement has no arguments, so every data source it creates runs identical SQL.
     */
    @Override
    public DataSource.Factory<Integer, Conversation> getArchivedConversations() {
        // This uses = rather than IS, so rows with a NULL sub_type are excluded here. That is the
        // mirror image of the IS NOT filter the unarchived queries use.
        final String _sql = "Select * from `conversations` where `sub_type` = 'ARCHIVE' order by `last_message_timestamp` desc";
        // The query is sized for zero arguments because the archive value is a literal in the SQL.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        return new DataSource.Factory<Integer, Conversation>() {
            @Override
            public LimitOffsetDataSource<Conversation> create() {
                return new LimitOffsetDataSource<Conversation>(__db, _statement, false, "conversations") {
                    @Override
                    protected List<Conversation> convertRows(Cursor cursor) {
                        final int _cursorIndexOfConversationId = CursorUtil.getColumnIndexOrThrow(cursor, "conversation_id");
                        final int _cursorIndexOfContactId = CursorUtil.getColumnIndexOrThrow(cursor, "contact_id");
                        final int _cursorIndexOfMask = CursorUtil.getColumnIndexOrThrow(cursor, "mask");
                        final int _cursorIndexOfChannels = CursorUtil.getColumnIndexOrThrow(cursor, "channels");
                        final int _cursorIndexOfIpPublicKey = CursorUtil.getColumnIndexOrThrow(cursor, "ip_public_key");
                        final int _cursorIndexOfIpLastSyncedTimestamp = CursorUtil.getColumnIndexOrThrow(cursor, "ip_last_synced_timestamp");
                        final int _cursorIndexOfDisplay = CursorUtil.getColumnIndexOrThrow(cursor, "display");
                        final int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(cursor, "image");
                        final int _cursorIndexOfPbLastSyncedTimestamp = CursorUtil.getColumnIndexOrThrow(cursor, "pb_last_synced_timestamp");
                        final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(cursor, "type");
                        final int _cursorIndexOfConversationSubType = CursorUtil.getColumnIndexOrThrow(cursor, "conversation_sub_type");
                        final int _cursorIndexOfTypeSetBy = CursorUtil.getColumnIndexOrThrow(cursor, "type_set_by");
                        final int _cursorIndexOfSubType = CursorUtil.getColumnIndexOrThrow(cursor, "sub_type");
                        final int _cursorIndexOfDraftMessage = CursorUtil.getColumnIndexOrThrow(cursor, "draft_message");
                        final int _cursorIndexOfLastMessageId = CursorUtil.getColumnIndexOrThrow(cursor, "last_message_id");
                        final int _cursorIndexOfLastMessageData = CursorUtil.getColumnIndexOrThrow(cursor, "last_message_data");
                        final int _cursorIndexOfLastMessageTimestamp = CursorUtil.getColumnIndexOrThrow(cursor, "last_message_timestamp");
                        final int _cursorIndexOfNoOfUnreadMessages = CursorUtil.getColumnIndexOrThrow(cursor, "no_of_unread_messages");
                        final int _cursorIndexOfSendNotifications = CursorUtil.getColumnIndexOrThrow(cursor, "is_send_notifications");
                        final int _cursorIndexOfNotificationsSound = CursorUtil.getColumnIndexOrThrow(cursor, "is_notifications_sound");
                        final int _cursorIndexOfNotificationsLight = CursorUtil.getColumnIndexOrThrow(cursor, "is_notifications_light");
                        final int _cursorIndexOfNotificationsPopup = CursorUtil.getColumnIndexOrThrow(cursor, "is_notifications_popup");
                        final int _cursorIndexOfDraftCreationTime = CursorUtil.getColumnIndexOrThrow(cursor, "draft_creation_time");
                        final int _cursorIndexOfUnread = CursorUtil.getColumnIndexOrThrow(cursor, "is_unread");
                        final int _cursorIndexOfIsPNRequired = CursorUtil.getColumnIndexOrThrow(cursor, "is_pn_required");
                        final int _cursorIndexOfIsDataSupported = CursorUtil.getColumnIndexOrThrow(cursor, "is_Data_Supported");
                        final int _cursorIndexOfLastDataSyncTimestamp = CursorUtil.getColumnIndexOrThrow(cursor, "last_data_support_check");
                        final int _cursorIndexOfOriginalPhoneNumber = CursorUtil.getColumnIndexOrThrow(cursor, "original_number");
                        final int _cursorIndexOfOriginalConversationType = CursorUtil.getColumnIndexOrThrow(cursor, "original_conversation_type");
                        final int _cursorIndexOfIsBot = CursorUtil.getColumnIndexOrThrow(cursor, "is_bot");
                        final int _cursorIndexOfBotName = CursorUtil.getColumnIndexOrThrow(cursor, "bot_name");
                        final int _cursorIndexOfLastConversationType = CursorUtil.getColumnIndexOrThrow(cursor, "last_conversation_type");
                        final List<Conversation> _result = new ArrayList<Conversation>(cursor.getCount());
                        while(cursor.moveToNext()) {
                            // The same 32-column mapping as the other readers, written with
                            // getters inlined into the setter calls. The two forms behave the
                            // same.
                            final Conversation _item = new Conversation();
                            _item.setConversationId(cursor.getLong(_cursorIndexOfConversationId));
                            _item.setContactId(cursor.getString(_cursorIndexOfContactId));
                            _item.setMask(cursor.getString(_cursorIndexOfMask));
                            _item.setChannels((List) __messageChannelListConverter.toObject(cursor.getString(_cursorIndexOfChannels)));
                            _item.setIpPublicKey(__evrilorPublicKeyConverter.toEvrilorPublicKey(cursor.getString(_cursorIndexOfIpPublicKey)));
                            _item.setIpLastSyncedTimestamp(cursor.getLong(_cursorIndexOfIpLastSyncedTimestamp));
                            _item.setDisplay(cursor.getString(_cursorIndexOfDisplay));
                            _item.setImage(cursor.getString(_cursorIndexOfImage));
                            _item.setPbLastSyncedTimestamp(cursor.getLong(_cursorIndexOfPbLastSyncedTimestamp));
                            final SmsCategory _tmpType = __conversationTypeConverter.toEnum(cursor.getString(_cursorIndexOfType));
                            _item.setType(_tmpType);
                            final SmsCategory _tmpConversationSubType = __conversationTypeConverter.toEnum(cursor.getString(_cursorIndexOfConversationSubType));
                            _item.setConversationSubType(_tmpConversationSubType);
                            final Origin _tmpTypeSetBy = __authorConverter.toEnum(cursor.getString(_cursorIndexOfTypeSetBy));
                            _item.setTypeSetBy(_tmpTypeSetBy);
                            final MessageBox _tmpSubType = __conversationSubTypeConverter.toEnum(cursor.getString(_cursorIndexOfSubType));
                            _item.setSubType(_tmpSubType);
                            _item.setDraftMessage(cursor.getString(_cursorIndexOfDraftMessage));
                            _item.setLastMessageId(cursor.getString(_cursorIndexOfLastMessageId));
                            _item.setLastMessageData(__messageEntityConverter.toObject(cursor.getString(_cursorIndexOfLastMessageData)));
                            _item.setLastMessageTimestamp(cursor.getLong(_cursorIndexOfLastMessageTimestamp));
                            _item.setNoOfUnreadMessages(cursor.getLong(_cursorIndexOfNoOfUnreadMessages));
                            _item.setSendNotifications(cursor.getInt(_cursorIndexOfSendNotifications) != 0);
                            _item.setNotificationsSound(cursor.getInt(_cursorIndexOfNotificationsSound) != 0);
                            _item.setNotificationsLight(cursor.getInt(_cursorIndexOfNotificationsLight) != 0);
                            _item.setNotificationsPopup(cursor.getInt(_cursorIndexOfNotificationsPopup) != 0);
                            _item.setDraftCreationTime(cursor.getLong(_cursorIndexOfDraftCreationTime));
                            _item.setUnread(cursor.getInt(_cursorIndexOfUnread) != 0);
                            _item.setPNRequired(cursor.getInt(_cursorIndexOfIsPNRequired) != 0);
                            _item.setDataSupported(cursor.getInt(_cursorIndexOfIsDataSupported) != 0);
                            _item.setLastDataSyncTimestamp(cursor.getLong(_cursorIndexOfLastDataSyncTimestamp));
                            _item.setOriginalPhoneNumber(cursor.getString(_cursorIndexOfOriginalPhoneNumber));
                            final SmsCategory _tmpOriginalConversationType = __conversationTypeConverter.toEnum(cursor.getString(_cursorIndexOfOriginalConversationType));
                            _item.setOriginalConversationType(_tmpOriginalConversationType);
                            _item.setBot(cursor.getInt(_cursorIndexOfIsBot) != 0);
                            _item.setBotName(cursor.getString(_cursorIndexOfBotName));
                            final SmsCategory _tmpLastConversationType = __conversationTypeConverter.toEnum(cursor.getString(_cursorIndexOfLastConversationType));
                            _item.setLastConversationType(_tmpLastConversationType);
                            _result.add(_item);
                        }
                        return _result;
                    }
                };
            }
        };
    }

    /**
     * Returns the conversation_id of the most recently active conversation with this mask, or 0
     * when there is none. 0 is also the id the insert adapter treats as not yet assigned.
     */
    @Override
    public long getConversationId(String mask) {
        final String _sql = "select `conversation_id` from `conversations` where `mask` = ? order by `last_message_timestamp` desc";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (mask == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, mask);
        }
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            long _result;
            // When several rows share the mask, only the first row after ordering is used. For
            // example, rows with timestamps 100 and 300 yield the id of the row with 300.
            if(_cursor.moveToFirst()) {
                _result = _cursor.getLong(0);
            } else {
                _result = 0;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Lists the original_number of every conversation, newest first, archived ones included. NULLs
     * become null entries, and repeated numbers are kept because there is no DISTINCT.
     */
    @Override
    public List<String> getOriginalContactNumberList() {
        final String _sql = "select `original_number` from `conversations`  ORDER BY `last_message_timestamp` DESC";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final List<String> _result = new ArrayList<String>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                _result.add(_cursor.getString(0));
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Observable list of conversations of the given categories that either have unread messages or
     * carry the unread flag. It is recomputed whenever the conversations table changes.
     */
    @Override
    public LiveData<List<Conversation>> getUnreadMessages(final SmsCategory... types) {
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("SELECT ");
        _stringBuilder.append("*");
        // The inner SELECT keeps rows with no_of_unread_messages > 0 or is_unread = 1, and the
        // outer one filters by type. There is no ORDER BY and no archive filter, so archived
        // unread conversations are included and the row order is unspecified.
        _stringBuilder.append(" FROM (SELECT * FROM `conversations` WHERE `no_of_unread_messages` > 0 or `is_unread` = 1) WHERE `type` in (");
        final int _inputSize = types.length;
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        final int _argCount = 0 + _inputSize;
        // The statement is bound once, here, and reused by every re-run of the callable, so its
        // arguments cannot change after this method returns.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        for (SmsCategory _item : types) {
            final String _tmp = __conversationTypeConverter.toString(_item);
            if (_tmp == null) {
                _statement.bindNull(_argIndex);
            } else {
                _statement.bindString(_argIndex, _tmp);
            }
            _argIndex++;
        }
        // createLiveData watches the conversations table and calls call() on Room's query executor
        // when the LiveData is active and the table has been invalidated. false means each run is
        // not wrapped in a transaction.
        return __db.getInvalidationTracker().createLiveData(new String[]{"conversations"}, false, new Callable<List<Conversation>>() {
            // The statement is released when the garbage collector finalizes the callable, not
            // after each run, because every re-run needs the same bound statement.
            @Override
            protected void finalize() {
                _statement.release();
            }

            // Runs once per invalidation. It closes its cursor each time but leaves the statement
            // alone, and it does not call assertNotSuspendingTransaction because it runs on an
            // executor thread.
            @Override
            public List<Conversation> call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    final int _cursorIndexOfConversationId = CursorUtil.getColumnIndexOrThrow(_cursor, "conversation_id");
                    final int _cursorIndexOfContactId = CursorUtil.getColumnIndexOrThrow(_cursor, "contact_id");
                    final int _cursorIndexOfMask = CursorUtil.getColumnIndexOrThrow(_cursor, "mask");
                    final int _cursorIndexOfChannels = CursorUtil.getColumnIndexOrThrow(_cursor, "channels");
                    final int _cursorIndexOfIpPublicKey = CursorUtil.getColumnIndexOrThrow(_cursor, "ip_public_key");
                    final int _cursorIndexOfIpLastSyncedTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "ip_last_synced_timestamp");
                    final int _cursorIndexOfDisplay = CursorUtil.getColumnIndexOrThrow(_cursor, "display");
                    final int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(_cursor, "image");
                    final int _cursorIndexOfPbLastSyncedTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "pb_last_synced_timestamp");
                    final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
                    final int _cursorIndexOfConversationSubType = CursorUtil.getColumnIndexOrThrow(_cursor, "conversation_sub_type");
                    final int _cursorIndexOfTypeSetBy = CursorUtil.getColumnIndexOrThrow(_cursor, "type_set_by");
                    final int _cursorIndexOfSubType = CursorUtil.getColumnIndexOrThrow(_cursor, "sub_type");
                    final int _cursorIndexOfDraftMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "draft_message");
                    final int _cursorIndexOfLastMessageId = CursorUtil.getColumnIndexOrThrow(_cursor, "last_message_id");
                    final int _cursorIndexOfLastMessageData = CursorUtil.getColumnIndexOrThrow(_cursor, "last_message_data");
                    final int _cursorIndexOfLastMessageTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "last_message_timestamp");
                    final int _cursorIndexOfNoOfUnreadMessages = CursorUtil.getColumnIndexOrThrow(_cursor, "no_of_unread_messages");
                    final int _cursorIndexOfSendNotifications = CursorUtil.getColumnIndexOrThrow(_cursor, "is_send_notifications");
                    final int _cursorIndexOfNotificationsSound = CursorUtil.getColumnIndexOrThrow(_cursor, "is_notifications_sound");
                    final int _cursorIndexOfNotificationsLight = CursorUtil.getColumnIndexOrThrow(_cursor, "is_notifications_light");
                    final int _cursorIndexOfNotificationsPopup = CursorUtil.getColumnIndexOrThrow(_cursor, "is_notifications_popup");
                    final int _cursorIndexOfDraftCreationTime = CursorUtil.getColumnIndexOrThrow(_cursor, "draft_creation_time");
                    final int _cursorIndexOfUnread = CursorUtil.getColumnIndexOrThrow(_cursor, "is_unread");
                    final int _cursorIndexOfIsPNRequired = CursorUtil.getColumnIndexOrThrow(_cursor, "is_pn_required");
                    final int _cursorIndexOfIsDataSupported = CursorUtil.getColumnIndexOrThrow(_cursor, "is_Data_Supported");
                    final int _cursorIndexOfLastDataSyncTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "last_data_support_check");
                    final int _cursorIndexOfOriginalPhoneNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "original_number");
                    final int _cursorIndexOfOriginalConversationType = CursorUtil.getColumnIndexOrThrow(_cursor, "original_conversation_type");
                    final int _cursorIndexOfIsBot = CursorUtil.getColumnIndexOrThrow(_cursor, "is_bot");
                    final int _cursorIndexOfBotName = CursorUtil.getColumnIndexOrThrow(_cursor, "bot_name");
                    final int _cursorIndexOfLastConversationType = CursorUtil.getColumnIndexOrThrow(_cursor, "last_conversation_type");
                    final List<Conversation> _result = new ArrayList<Conversation>(_cursor.getCount());
                    while(_cursor.moveToNext()) {
                        final Conversation _item_1;
                        _item_1 = new Conversation();
                        final long _tmpConversationId;
                        _tmpConversationId = _cursor.getLong(_cursorIndexOfConversationId);
                        _item_1.setConversationId(_tmpConversationId);
                        final String _tmpContactId;
                        _tmpContactId = _cursor.getString(_cursorIndexOfContactId);
                        _item_1.setContactId(_tmpContactId);
                        final String _tmpMask;
                        _tmpMask = _cursor.getString(_cursorIndexOfMask);
                        _item_1.setMask(_tmpMask);
                        final String _tmp_1;
                        _tmp_1 = _cursor.getString(_cursorIndexOfChannels);
                        _item_1.setChannels((List) __messageChannelListConverter.toObject(_tmp_1));
                        final String _tmp_2;
                        _tmp_2 = _cursor.getString(_cursorIndexOfIpPublicKey);
                        _item_1.setIpPublicKey(__evrilorPublicKeyConverter.toEvrilorPublicKey(_tmp_2));
                        final long _tmpIpLastSyncedTimestamp;
                        _tmpIpLastSyncedTimestamp = _cursor.getLong(_cursorIndexOfIpLastSyncedTimestamp);
                        _item_1.setIpLastSyncedTimestamp(_tmpIpLastSyncedTimestamp);
                        final String _tmpDisplay;
                        _tmpDisplay = _cursor.getString(_cursorIndexOfDisplay);
                        _item_1.setDisplay(_tmpDisplay);
                        final String _tmpImage;
                        _tmpImage = _cursor.getString(_cursorIndexOfImage);
                        _item_1.setImage(_tmpImage);
                        final long _tmpPbLastSyncedTimestamp;
                        _tmpPbLastSyncedTimestamp = _cursor.getLong(_cursorIndexOfPbLastSyncedTimestamp);
                        _item_1.setPbLastSyncedTimestamp(_tmpPbLastSyncedTimestamp);
                        final SmsCategory _tmpType;
                        final String _tmp_3;
                        _tmp_3 = _cursor.getString(_cursorIndexOfType);
                        _tmpType = __conversationTypeConverter.toEnum(_tmp_3);
                        _item_1.setType(_tmpType);
                        final SmsCategory _tmpConversationSubType;
                        final String _tmp_4;
                        _tmp_4 = _cursor.getString(_cursorIndexOfConversationSubType);
                        _tmpConversationSubType = __conversationTypeConverter.toEnum(_tmp_4);
                        _item_1.setConversationSubType(_tmpConversationSubType);
                        final Origin _tmpTypeSetBy;
                        final String _tmp_5;
                        _tmp_5 = _cursor.getString(_cursorIndexOfTypeSetBy);
                        _tmpTypeSetBy = __authorConverter.toEnum(_tmp_5);
                        _item_1.setTypeSetBy(_tmpTypeSetBy);
                        final MessageBox _tmpSubType;
                        final String _tmp_6;
                        _tmp_6 = _cursor.getString(_cursorIndexOfSubType);
                        _tmpSubType = __conversationSubTypeConverter.toEnum(_tmp_6);
                        _item_1.setSubType(_tmpSubType);
                        final String _tmpDraftMessage;
                        _tmpDraftMessage = _cursor.getString(_cursorIndexOfDraftMessage);
                        _item_1.setDraftMessage(_tmpDraftMessage);
                        final String _tmpLastMessageId;
                        _tmpLastMessageId = _cursor.getString(_cursorIndexOfLastMessageId);
                        _item_1.setLastMessageId(_tmpLastMessageId);
                        final String _tmp_7;
                        _tmp_7 = _cursor.getString(_cursorIndexOfLastMessageData);
                        _item_1.setLastMessageData(__messageEntityConverter.toObject(_tmp_7));
                        final long _tmpLastMessageTimestamp;
                        _tmpLastMessageTimestamp = _cursor.getLong(_cursorIndexOfLastMessageTimestamp);
                        _item_1.setLastMessageTimestamp(_tmpLastMessageTimestamp);
                        final long _tmpNoOfUnreadMessages;
                        _tmpNoOfUnreadMessages = _cursor.getLong(_cursorIndexOfNoOfUnreadMessages);
                        _item_1.setNoOfUnreadMessages(_tmpNoOfUnreadMessages);
                        final boolean _tmpSendNotifications;
                        final int _tmp_8;
                        _tmp_8 = _cursor.getInt(_cursorIndexOfSendNotifications);
                        _tmpSendNotifications = _tmp_8 != 0;
                        _item_1.setSendNotifications(_tmpSendNotifications);
                        final boolean _tmpNotificationsSound;
                        final int _tmp_9;
                        _tmp_9 = _cursor.getInt(_cursorIndexOfNotificationsSound);
                        _tmpNotificationsSound = _tmp_9 != 0;
                        _item_1.setNotificationsSound(_tmpNotificationsSound);
                        final boolean _tmpNotificationsLight;
                        final int _tmp_10;
                        _tmp_10 = _cursor.getInt(_cursorIndexOfNotificationsLight);
                        _tmpNotificationsLight = _tmp_10 != 0;
                        _item_1.setNotificationsLight(_tmpNotificationsLight);
                        final boolean _tmpNotificationsPopup;
                        final int _tmp_11;
                        _tmp_11 = _cursor.getInt(_cursorIndexOfNotificationsPopup);
                        _tmpNotificationsPopup = _tmp_11 != 0;
                        _item_1.setNotificationsPopup(_tmpNotificationsPopup);
                        final long _tmpDraftCreationTime;
                        _tmpDraftCreationTime = _cursor.getLong(_cursorIndexOfDraftCreationTime);
                        _item_1.setDraftCreationTime(_tmpDraftCreationTime);
                        final boolean _tmpUnread;
                        final int _tmp_12;
                        _tmp_12 = _cursor.getInt(_cursorIndexOfUnread);
                        _tmpUnread = _tmp_12 != 0;
                        _item_1.setUnread(_tmpUnread);
                        final boolean _tmpIsPNRequired;
                        final int _tmp_13;
                        _tmp_13 = _cursor.getInt(_cursorIndexOfIsPNRequired);
                        _tmpIsPNRequired = _tmp_13 != 0;
                        _item_1.setPNRequired(_tmpIsPNRequired);
                        final boolean _tmpIsDataSupported;
                        final int _tmp_14;
                        _tmp_14 = _cursor.getInt(_cursorIndexOfIsDataSupported);
                        _tmpIsDataSupported = _tmp_14 != 0;
                        _item_1.setDataSupported(_tmpIsDataSupported);
                        final long _tmpLastDataSyncTimestamp;
                        _tmpLastDataSyncTimestamp = _cursor.getLong(_cursorIndexOfLastDataSyncTimestamp);
                        _item_1.setLastDataSyncTimestamp(_tmpLastDataSyncTimestamp);
                        final String _tmpOriginalPhoneNumber;
                        _tmpOriginalPhoneNumber = _cursor.getString(_cursorIndexOfOriginalPhoneNumber);
                        _item_1.setOriginalPhoneNumber(_tmpOriginalPhoneNumber);
                        final SmsCategory _tmpOriginalConversationType;
                        final String _tmp_15;
                        _tmp_15 = _cursor.getString(_cursorIndexOfOriginalConversationType);
                        _tmpOriginalConversationType = __conversationTypeConverter.toEnum(_tmp_15);
                        _item_1.setOriginalConversationType(_tmpOriginalConversationType);
                        final boolean _tmpIsBot;
                        final int _tmp_16;
                        _tmp_16 = _cursor.getInt(_cursorIndexOfIsBot);
                        _tmpIsBot = _tmp_16 != 0;
                        _item_1.setBot(_tmpIsBot);
                        final String _tmpBotName;
                        _tmpBotName = _cursor.getString(_cursorIndexOfBotName);
                        _item_1.setBotName(_tmpBotName);
                        final SmsCategory _tmpLastConversationType;
                        final String _tmp_17;
                        _tmp_17 = _cursor.getString(_cursorIndexOfLastConversationType);
                        _tmpLastConversationType = __conversationTypeConverter.toEnum(_tmp_17);
                        _item_1.setLastConversationType(_tmpLastConversationType);
                        _result.add(_item_1);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }
        });
    }

    /**
     * Observable count of non-archived conversations of the given categories that are flagged
     * is_unread = 1. It is recomputed whenever the conversations table changes.
     */
    @Override
    public LiveData<Integer> getTabCount(SmsCategory... types) {
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        // COUNT(column) counts the rows where that column is not NULL, not the sum of its values.
        // Two matching rows with 3 and 5 unread messages yield 2, not 8.
        _stringBuilder.append("SELECT COUNT(no_of_unread_messages) FROM `conversations` WHERE `type` IN (");
        final int _inputSize = types.length;
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        // A conversation with unread messages but is_unread = 0 is not counted, because the filter
        // tests only the flag.
        _stringBuilder.append(") AND  `is_unread` = 1 AND `sub_type` is not 'ARCHIVE'");
        final String _sql = _stringBuilder.toString();
        final int _argCount = 0 + _inputSize;
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        for (SmsCategory _item : types) {
            final String _tmp = __conversationTypeConverter.toString(_item);
            if (_tmp == null) {
                _statement.bindNull(_argIndex);
            } else {
                _statement.bindString(_argIndex, _tmp);
            }
            _argIndex++;
        }
        // Like getUnreadMessages, the bound statement is shared by all re-runs and released only
        // when the callable is finalized.
        return __db.getInvalidationTracker().createLiveData(new String[]{"conversations"}, false, new Callable<Integer>() {
            @Override
            protected void finalize() {
                _statement.release();
            }

            @Override
            public Integer call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    final Integer _result;
                    if (_cursor.moveToFirst()) {
                        final Integer _tmp;
                        // A NULL in the first column maps to a null Integer rather than to 0.
                        // Otherwise the count is read as an int.
                        if (_cursor.isNull(0)) {
                            _tmp = null;
                        } else {
                            _tmp = _cursor.getInt(0);
                        }
                        _result = _tmp;
                    } else {
                        _result = null;
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }
        });
    }

    /**
     * Returns the first conversation with the given mask, or null when none matches. IN (?) with a
     * single placeholder behaves like mask = ?, so a null argument also yields null.
     */
    @Override
    public Conversation getConversationFromMask(String inputMask) {
        final String _sql = "SELECT * FROM `conversations` where mask in (?)";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (inputMask == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, inputMask);
        }
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfConversationId = CursorUtil.getColumnIndexOrThrow(_cursor, "conversation_id");
            final int _cursorIndexOfContactId = CursorUtil.getColumnIndexOrThrow(_cursor, "contact_id");
            final int _cursorIndexOfMask = CursorUtil.getColumnIndexOrThrow(_cursor, "mask");
            final int _cursorIndexOfChannels = CursorUtil.getColumnIndexOrThrow(_cursor, "channels");
            final int _cursorIndexOfIpPublicKey = CursorUtil.getColumnIndexOrThrow(_cursor, "ip_public_key");
            final int _cursorIndexOfIpLastSyncedTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "ip_last_synced_timestamp");
            final int _cursorIndexOfDisplay = CursorUtil.getColumnIndexOrThrow(_cursor, "display");
            final int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(_cursor, "image");
            final int _cursorIndexOfPbLastSyncedTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "pb_last_synced_timestamp");
            final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
            final int _cursorIndexOfConversationSubType = CursorUtil.getColumnIndexOrThrow(_cursor, "conversation_sub_type");
            final int _cursorIndexOfTypeSetBy = CursorUtil.getColumnIndexOrThrow(_cursor, "type_set_by");
            final int _cursorIndexOfSubType = CursorUtil.getColumnIndexOrThrow(_cursor, "sub_type");
            final int _cursorIndexOfDraftMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "draft_message");
            final int _cursorIndexOfLastMessageId = CursorUtil.getColumnIndexOrThrow(_cursor, "last_message_id");
            final int _cursorIndexOfLastMessageData = CursorUtil.getColumnIndexOrThrow(_cursor, "last_message_data");
            final int _cursorIndexOfLastMessageTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "last_message_timestamp");
            final int _cursorIndexOfNoOfUnreadMessages = CursorUtil.getColumnIndexOrThrow(_cursor, "no_of_unread_messages");
            final int _cursorIndexOfSendNotifications = CursorUtil.getColumnIndexOrThrow(_cursor, "is_send_notifications");
            final int _cursorIndexOfNotificationsSound = CursorUtil.getColumnIndexOrThrow(_cursor, "is_notifications_sound");
            final int _cursorIndexOfNotificationsLight = CursorUtil.getColumnIndexOrThrow(_cursor, "is_notifications_light");
            final int _cursorIndexOfNotificationsPopup = CursorUtil.getColumnIndexOrThrow(_cursor, "is_notifications_popup");
            final int _cursorIndexOfDraftCreationTime = CursorUtil.getColumnIndexOrThrow(_cursor, "draft_creation_time");
            final int _cursorIndexOfUnread = CursorUtil.getColumnIndexOrThrow(_cursor, "is_unread");
            final int _cursorIndexOfIsPNRequired = CursorUtil.getColumnIndexOrThrow(_cursor, "is_pn_required");
            final int _cursorIndexOfIsDataSupported = CursorUtil.getColumnIndexOrThrow(_cursor, "is_Data_Supported");
            final int _cursorIndexOfLastDataSyncTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "last_data_support_check");
            final int _cursorIndexOfOriginalPhoneNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "original_number");
            final int _cursorIndexOfOriginalConversationType = CursorUtil.getColumnIndexOrThrow(_cursor, "original_conversation_type");
            final int _cursorIndexOfIsBot = CursorUtil.getColumnIndexOrThrow(_cursor, "is_bot");
            final int _cursorIndexOfBotName = CursorUtil.getColumnIndexOrThrow(_cursor, "bot_name");
            final int _cursorIndexOfLastConversationType = CursorUtil.getColumnIndexOrThrow(_cursor, "last_conversation_type");
            final Conversation _result;
            // Only the first row is mapped. When several rows share a mask there is no ORDER BY,
            // so SQLite decides which row comes first.
            if(_cursor.moveToFirst()) {
                _result = new Conversation();
                final long _tmpConversationId;
                _tmpConversationId = _cursor.getLong(_cursorIndexOfConversationId);
                _result.setConversationId(_tmpConversationId);
                final String _tmpContactId;
                _tmpContactId = _cursor.getString(_cursorIndexOfContactId);
                _result.setContactId(_tmpContactId);
                final String _tmpMask;
                _tmpMask = _cursor.getString(_cursorIndexOfMask);
                _result.setMask(_tmpMask);
                final String _tmp;
                _tmp = _cursor.getString(_cursorIndexOfChannels);
                _result.setChannels((List) __messageChannelListConverter.toObject(_tmp));
                final String _tmp_1;
                _tmp_1 = _cursor.getString(_cursorIndexOfIpPublicKey);
                _result.setIpPublicKey(__evrilorPublicKeyConverter.toEvrilorPublicKey(_tmp_1));
                final long _tmpIpLastSyncedTimestamp;
                _tmpIpLastSyncedTimestamp = _cursor.getLong(_cursorIndexOfIpLastSyncedTimestamp);
                _result.setIpLastSyncedTimestamp(_tmpIpLastSyncedTimestamp);
                final String _tmpDisplay;
                _tmpDisplay = _cursor.getString(_cursorIndexOfDisplay);
                _result.setDisplay(_tmpDisplay);
                final String _tmpImage;
                _tmpImage = _cursor.getString(_cursorIndexOfImage);
                _result.setImage(_tmpImage);
                final long _tmpPbLastSyncedTimestamp;
                _tmpPbLastSyncedTimestamp = _cursor.getLong(_cursorIndexOfPbLastSyncedTimestamp);
                _result.setPbLastSyncedTimestamp(_tmpPbLastSyncedTimestamp);
                final SmsCategory _tmpType;
                final String _tmp_2;
                _tmp_2 = _cursor.getString(_cursorIndexOfType);
                _tmpType = __conversationTypeConverter.toEnum(_tmp_2);
                _result.setType(_tmpType);
                final SmsCategory _tmpConversationSubType;
                final String _tmp_3;
                _tmp_3 = _cursor.getString(_cursorIndexOfConversationSubType);
                _tmpConversationSubType = __conversationTypeConverter.toEnum(_tmp_3);
                _result.setConversationSubType(_tmpConversationSubType);
                final Origin _tmpTypeSetBy;
                final String _tmp_4;
                _tmp_4 = _cursor.getString(_cursorIndexOfTypeSetBy);
                _tmpTypeSetBy = __authorConverter.toEnum(_tmp_4);
                _result.setTypeSetBy(_tmpTypeSetBy);
                final MessageBox _tmpSubType;
                final String _tmp_5;
                _tmp_5 = _cursor.getString(_cursorIndexOfSubType);
                _tmpSubType = __conversationSubTypeConverter.toEnum(_tmp_5);
                _result.setSubType(_tmpSubType);
                final String _tmpDraftMessage;
                _tmpDraftMessage = _cursor.getString(_cursorIndexOfDraftMessage);
                _result.setDraftMessage(_tmpDraftMessage);
                final String _tmpLastMessageId;
                _tmpLastMessageId = _cursor.getString(_cursorIndexOfLastMessageId);
                _result.setLastMessageId(_tmpLastMessageId);
                final String _tmp_6;
                _tmp_6 = _cursor.getString(_cursorIndexOfLastMessageData);
                _result.setLastMessageData(__messageEntityConverter.toObject(_tmp_6));
                final long _tmpLastMessageTimestamp;
                _tmpLastMessageTimestamp = _cursor.getLong(_cursorIndexOfLastMessageTimestamp);
                _result.setLastMessageTimestamp(_tmpLastMessageTimestamp);
                final long _tmpNoOfUnreadMessages;
                _tmpNoOfUnreadMessages = _cursor.getLong(_cursorIndexOfNoOfUnreadMessages);
                _result.setNoOfUnreadMessages(_tmpNoOfUnreadMessages);
                final boolean _tmpSendNotifications;
                final int _tmp_7;
                _tmp_7 = _cursor.getInt(_cursorIndexOfSendNotifications);
                _tmpSendNotifications = _tmp_7 != 0;
                _result.setSendNotifications(_tmpSendNotifications);
                final boolean _tmpNotificationsSound;
                final int _tmp_8;
                _tmp_8 = _cursor.getInt(_cursorIndexOfNotificationsSound);
                _tmpNotificationsSound = _tmp_8 != 0;
                _result.setNotificationsSound(_tmpNotificationsSound);
                final boolean _tmpNotificationsLight;
                final int _tmp_9;
                _tmp_9 = _cursor.getInt(_cursorIndexOfNotificationsLight);
                _tmpNotificationsLight = _tmp_9 != 0;
                _result.setNotificationsLight(_tmpNotificationsLight);
                final boolean _tmpNotificationsPopup;
                final int _tmp_10;
                _tmp_10 = _cursor.getInt(_cursorIndexOfNotificationsPopup);
                _tmpNotificationsPopup = _tmp_10 != 0;
                _result.setNotificationsPopup(_tmpNotificationsPopup);
                final long _tmpDraftCreationTime;
                _tmpDraftCreationTime = _cursor.getLong(_cursorIndexOfDraftCreationTime);
                _result.setDraftCreationTime(_tmpDraftCreationTime);
                final boolean _tmpUnread;
                final int _tmp_11;
                _tmp_11 = _cursor.getInt(_cursorIndexOfUnread);
                _tmpUnread = _tmp_11 != 0;
                _result.setUnread(_tmpUnread);
                final boolean _tmpIsPNRequired;
                final int _tmp_12;
                _tmp_12 = _cursor.getInt(_cursorIndexOfIsPNRequired);
                _tmpIsPNRequired = _tmp_12 != 0;
                _result.setPNRequired(_tmpIsPNRequired);
                final boolean _tmpIsDataSupported;
                final int _tmp_13;
                _tmp_13 = _cursor.getInt(_cursorIndexOfIsDataSupported);
                _tmpIsDataSupported = _tmp_13 != 0;
                _result.setDataSupported(_tmpIsDataSupported);
                final long _tmpLastDataSyncTimestamp;
                _tmpLastDataSyncTimestamp = _cursor.getLong(_cursorIndexOfLastDataSyncTimestamp);
                _result.setLastDataSyncTimestamp(_tmpLastDataSyncTimestamp);
                final String _tmpOriginalPhoneNumber;
                _tmpOriginalPhoneNumber = _cursor.getString(_cursorIndexOfOriginalPhoneNumber);
                _result.setOriginalPhoneNumber(_tmpOriginalPhoneNumber);
                final SmsCategory _tmpOriginalConversationType;
                final String _tmp_14;
                _tmp_14 = _cursor.getString(_cursorIndexOfOriginalConversationType);
                _tmpOriginalConversationType = __conversationTypeConverter.toEnum(_tmp_14);
                _result.setOriginalConversationType(_tmpOriginalConversationType);
                final boolean _tmpIsBot;
                final int _tmp_15;
                _tmp_15 = _cursor.getInt(_cursorIndexOfIsBot);
                _tmpIsBot = _tmp_15 != 0;
                _result.setBot(_tmpIsBot);
                final String _tmpBotName;
                _tmpBotName = _cursor.getString(_cursorIndexOfBotName);
                _result.setBotName(_tmpBotName);
                final SmsCategory _tmpLastConversationType;
                final String _tmp_16;
                _tmp_16 = _cursor.getString(_cursorIndexOfLastConversationType);
                _tmpLastConversationType = __conversationTypeConverter.toEnum(_tmp_16);
                _result.setLastConversationType(_tmpLastConversationType);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Returns the mask of the most recently active conversation linked to a contact_id. It returns
     * null when no row matches or when the argument is null.
     */
    @Override
    public String getContactFromContactId(String contactId) {
        final String _sql = "select `mask` from `conversations` where `contact_id` = ? order by `last_message_timestamp` desc";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (contactId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, contactId);
        }
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final String _result;
            // Only the first row after the newest-first ordering is read. A matching row whose
            // mask is NULL also yields null.
            if(_cursor.moveToFirst()) {
                _result = _cursor.getString(0);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Blocking twin of getTabCount with the same SQL and filter. It also counts flagged
     * conversations rather than unread messages, and an empty types array gives IN (), so the
     * count is 0.
     */
    @Override
    public int getUnreadCount(SmsCategory... types) {
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("SELECT COUNT(no_of_unread_messages) FROM `conversations` WHERE `type` IN (");
        final int _inputSize = types.length;
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(") AND  `is_unread` = 1 AND `sub_type` is not 'ARCHIVE'");
        final String _sql = _stringBuilder.toString();
        final int _argCount = 0 + _inputSize;
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        for (SmsCategory _item : types) {
            final String _tmp = __conversationTypeConverter.toString(_item);
            if (_tmp == null) {
                _statement.bindNull(_argIndex);
            } else {
                _statement.bindString(_argIndex, _tmp);
            }
            _argIndex++;
        }
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _result;
            if(_cursor.moveToFirst()) {
                // The count is read with getInt and has no null handling, which is why the return
                // type is a primitive int.
                _result = _cursor.getInt(0);
            } else {
                _result = 0;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Inserts each conversation in one transaction and returns the new row ids in argument order.
     * An id of 0 gets a fresh id, and any constraint failure throws and rolls back the whole
     * batch.
     */
    @Override
    public long[] insert(final Conversation... conversationEntities) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // insertAndReturnIdsArray runs the insert once per entity and collects each row id.
            // For two new conversations the result could be, say, [17, 18].
            final long[] _result = __insertionAdapterOfConversationEntity.insertAndReturnIdsArray(conversationEntities);
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Rewrites every column of each given conversation, matched by id, in one transaction. Objects
     * with unknown ids change nothing, and the void return gives the caller no count of changed
     * rows.
     */
    @Override
    public void update(final Conversation... conversationEntities) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // Matching handles each entity separately, so a batch mixing known and unknown ids
            // updates only the known ones. A constraint failure on any of them rolls back all.
            __updateAdapterOfConversationEntity.handleMultiple(conversationEntities);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Stores a draft text for every conversation with the given mask and sets its draft time and
     * its last_message_timestamp. The new timestamp changes where the conversation appears in the
     * newest-first queries. Returns the number of rows changed, or 0 when the mask matches
     * nothing.
     */
    @Override
    public int updateDraftMessage(String mask, String lastData, long draftTimestamp,
            long lastMessageTimestamp) {
        __db.assertNotSuspendingTransaction();
        // acquire hands out the shared compiled statement. It must be released in finally, or
        // every later call compiles a fresh statement instead of reusing this one.
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateDraftMessage.acquire();
        int _argIndex = 1;
        if (lastData == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, lastData);
        }
        // Indexes follow the placeholder order in the SQL, not the parameter order. mask is the
        // first parameter but the fourth placeholder, so it is bound last, for the WHERE clause.
        _argIndex = 2;
        _stmt.bindLong(_argIndex, draftTimestamp);
        _argIndex = 3;
        _stmt.bindLong(_argIndex, lastMessageTimestamp);
        _argIndex = 4;
        if (mask == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, mask);
        }
        // executeUpdateDelete inside the transaction returns the number of rows the UPDATE
        // touched. That count is committed only if setTransactionSuccessful is reached.
        __db.beginTransaction();
        try {
            final int _result = _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
            // The statement is released after endTransaction, in finally, so it goes back for
            // reuse even when the update throws.
            __preparedStmtOfUpdateDraftMessage.release(_stmt);
        }
    }

    /**
     * Sets is_pn_required to the given flag on the rows matched by the statement's filter. Passing
     * true marks rows with unread messages, passing false clears their flag, and the result counts
     * the rows updated.
     */
    @Override
    public int updatePNStatus(boolean pnStatus) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdatePNStatus.acquire();
        int _argIndex = 1;
        // The flag is bound as 1 or 0, the same encoding the adapters use.
        final int _tmp = pnStatus ? 1 : 0;
        _stmt.bindLong(_argIndex, _tmp);
        __db.beginTransaction();
        try {
            final int _result = _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
            __preparedStmtOfUpdatePNStatus.release(_stmt);
        }
    }

    /**
     * Flags every conversation with this mask as unread and returns how many rows were changed. It
     * does not alter no_of_unread_messages, and a null mask changes nothing.
     */
    @Override
    public int markConversationAsUnread(String mask) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfMarkConversationAsUnread.acquire();
        int _argIndex = 1;
        // The mask binds to the only placeholder. A null mask becomes NULL, and mask=NULL is never
        // true, so the result is 0.
        if (mask == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, mask);
        }
        __db.beginTransaction();
        try {
            final int _result = _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
            __preparedStmtOfMarkConversationAsUnread.release(_stmt);
        }
    }

    /**
     * Paging factory of ContactEntity items, each holding mask, display and image. It covers
     * conversations whose original_conversation_type or type equals the argument, sorted by
     * display name.
     */
    @Override
    public DataSource.Factory<Integer, ContactEntity> getContactListByType(String conversationType) {
        // A row that matches on both columns appears once, because OR tests each row once.
        // Archived rows are not excluded. LOWER folds only ASCII letters in SQLite's built-in
        // form, and rows with a NULL display sort first because SQLite orders NULL before any
        // text.
        final String _sql = "SELECT `mask`, `display`, `image` from `conversations` WHERE  `original_conversation_type` = ? OR `type` = ? order by LOWER(display) asc";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        if (conversationType == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, conversationType);
        }
        // The same text is bound to both placeholders. A null argument binds NULL twice and
        // matches no row.
        _argIndex = 2;
        if (conversationType == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, conversationType);
        }
        return new DataSource.Factory<Integer, ContactEntity>() {
            @Override
            public LimitOffsetDataSource<ContactEntity> create() {
                // Pages the same way as the other factories: the shared statement is wrapped with
                // LIMIT and OFFSET, and any write to the conversations table invalidates the
                // source.
                return new LimitOffsetDataSource<ContactEntity>(__db, _statement, false, "conversations") {
                    @Override
                    protected List<ContactEntity> convertRows(Cursor cursor) {
                        final int _cursorIndexOfMask = CursorUtil.getColumnIndexOrThrow(cursor, "mask");
                        final int _cursorIndexOfDisplay = CursorUtil.getColumnIndexOrThrow(cursor, "display");
                        final int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(cursor, "image");
                        final List<ContactEntity> _result = new ArrayList<ContactEntity>(cursor.getCount());
                        while(cursor.moveToNext()) {
                            final ContactEntity _item;
                            _item = new ContactEntity();
                            final String _tmpMask;
                            _tmpMask = cursor.getString(_cursorIndexOfMask);
                            _item.setMask(_tmpMask);
                            final String _tmpDisplay;
                            _tmpDisplay = cursor.getString(_cursorIndexOfDisplay);
                            _item.setDisplay(_tmpDisplay);
                            final String _tmpImage;
                            _tmpImage = cursor.getString(_cursorIndexOfImage);
                            _item.setImage(_tmpImage);
                            _result.add(_item);
                        }
                        return _result;
                    }
                };
            }
        };
    }
}
