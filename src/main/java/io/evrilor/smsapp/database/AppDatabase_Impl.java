package io.evrilor.smsapp.database;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import io.evrilor.smsapp.database.dao.ConfigDao;
import io.evrilor.smsapp.database.dao.ConfigDaoImpl;
import io.evrilor.smsapp.database.dao.ConversationDao;
import io.evrilor.smsapp.database.dao.ConversationDaoImpl;
import io.evrilor.smsapp.database.dao.MessageDao;
import io.evrilor.smsapp.database.dao.MessageDaoImpl;
import io.evrilor.smsapp.database.dao.MessageIdMapDaoImpl;
import io.evrilor.smsapp.database.dao.SearchDao;
import io.evrilor.smsapp.database.dao.SearchDaoImpl;
import io.evrilor.smsapp.database.dao.SystemMessageIdDao;

import java.util.List;

/**
 * Room implementation of AppDatabase, kept by hand like the DAO implementations: it creates the
 * schema, tells the invalidation tracker which tables LiveData and paged queries observe, and
 * hands out one DAO instance each. Room.databaseBuilder loads it by this exact name.
 */
public final class AppDatabase_Impl extends AppDatabase {
    private static final String IDENTITY_HASH = "b35df200afb1fed327bb561327be867b";

    private volatile ConversationDao _conversationDao;

    private volatile MessageDao _messageDao;

    private volatile ConfigDao _configDao;

    private volatile SearchDao _searchDao;

    private volatile SystemMessageIdDao _systemMessageIdDao;

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
        final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(DATABASE_VERSION) {
            @Override
            public void createAllTables(SupportSQLiteDatabase _db) {
                // conversation_id 0 is inserted as NULL (nullif) so that SQLite assigns the id.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `conversations` (`conversation_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `contact_id` TEXT, `mask` TEXT, `channels` TEXT, `ip_public_key` TEXT, `ip_last_synced_timestamp` INTEGER NOT NULL, `display` TEXT, `image` TEXT, `pb_last_synced_timestamp` INTEGER NOT NULL, `type` TEXT, `conversation_sub_type` TEXT, `type_set_by` TEXT, `sub_type` TEXT, `draft_message` TEXT, `last_message_id` TEXT, `last_message_data` TEXT, `last_message_timestamp` INTEGER NOT NULL, `no_of_unread_messages` INTEGER NOT NULL, `is_send_notifications` INTEGER NOT NULL, `is_notifications_sound` INTEGER NOT NULL, `is_notifications_light` INTEGER NOT NULL, `is_notifications_popup` INTEGER NOT NULL, `draft_creation_time` INTEGER NOT NULL, `is_unread` INTEGER NOT NULL, `is_pn_required` INTEGER NOT NULL, `is_Data_Supported` INTEGER NOT NULL, `last_data_support_check` INTEGER NOT NULL, `original_number` TEXT, `original_conversation_type` TEXT, `is_bot` INTEGER NOT NULL, `bot_name` TEXT, `last_conversation_type` TEXT)");
                // One conversation per mask: inserting a second one throws SQLiteConstraintException,
                // which SmsReceiver catches.
                _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_conversations_mask` ON `conversations` (`mask`)");
                _db.execSQL("CREATE TABLE IF NOT EXISTS `messages` (`message_id` TEXT NOT NULL, `mask` TEXT, `direction` TEXT, `content` TEXT, `channel` TEXT, `carier_name` TEXT, `destination` TEXT, `sent_timestamp` INTEGER NOT NULL, `message_timestamp` INTEGER NOT NULL, `delivered_timestamp` INTEGER NOT NULL, `read_timestamp` INTEGER NOT NULL, `read_acknowledged` INTEGER NOT NULL, `metadata` TEXT, `search` TEXT, `message_status` TEXT, `incoming_sim_id` INTEGER NOT NULL, `creation_time` INTEGER NOT NULL, `mml` TEXT, `inboxMSS` TEXT, `cardMSS` TEXT, `notificationMSS` TEXT, `type` TEXT, `subCategory` TEXT, `structuredJSON` TEXT, PRIMARY KEY(`message_id`))");
                _db.execSQL("CREATE TABLE IF NOT EXISTS `messageMap` (`system_message_id` TEXT, `evrilor_message_id` TEXT NOT NULL, PRIMARY KEY(`evrilor_message_id`))");
                _db.execSQL("CREATE TABLE IF NOT EXISTS `config` (`key` TEXT NOT NULL, `value` TEXT, PRIMARY KEY(`key`))");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase _db) {
                _db.execSQL("DROP TABLE IF EXISTS `conversations`");
                _db.execSQL("DROP TABLE IF EXISTS `messages`");
                _db.execSQL("DROP TABLE IF EXISTS `messageMap`");
                _db.execSQL("DROP TABLE IF EXISTS `config`");
                final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
                if (_callbacks != null) {
                    for (RoomDatabase.Callback _callback : _callbacks) {
                        _callback.onDestructiveMigration(_db);
                    }
                }
            }

            @Override
            public void onCreate(SupportSQLiteDatabase _db) {
                final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
                if (_callbacks != null) {
                    for (RoomDatabase.Callback _callback : _callbacks) {
                        _callback.onCreate(_db);
                    }
                }
            }

            @Override
            public void onOpen(SupportSQLiteDatabase _db) {
                mDatabase = _db;
                internalInitInvalidationTracker(_db);
                final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
                if (_callbacks != null) {
                    for (RoomDatabase.Callback _callback : _callbacks) {
                        _callback.onOpen(_db);
                    }
                }
            }

            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
                // There is only one schema version, so there is no migrated schema to check.
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, IDENTITY_HASH, IDENTITY_HASH);
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context)
                .name(config.name)
                .callback(_openCallback)
                .build();
        return config.sqliteOpenHelperFactory.create(_sqliteConfig);
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        return new InvalidationTracker(this, "conversations", "messages", "messageMap", "config");
    }

    @Override
    public void clearAllTables() {
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            super.beginTransaction();
            _db.execSQL("DELETE FROM `conversations`");
            _db.execSQL("DELETE FROM `messages`");
            _db.execSQL("DELETE FROM `messageMap`");
            _db.execSQL("DELETE FROM `config`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    @Override
    public ConversationDao conversationDAO() {
        if (_conversationDao != null) {
            return _conversationDao;
        }
        synchronized (this) {
            if (_conversationDao == null) {
                _conversationDao = new ConversationDaoImpl(this);
            }
            return _conversationDao;
        }
    }

    @Override
    public MessageDao messageDAO() {
        if (_messageDao != null) {
            return _messageDao;
        }
        synchronized (this) {
            if (_messageDao == null) {
                _messageDao = new MessageDaoImpl(this);
            }
            return _messageDao;
        }
    }

    @Override
    public ConfigDao configDAO() {
        if (_configDao != null) {
            return _configDao;
        }
        synchronized (this) {
            if (_configDao == null) {
                _configDao = new ConfigDaoImpl(this);
            }
            return _configDao;
        }
    }

    @Override
    public SearchDao searchDAO() {
        if (_searchDao != null) {
            return _searchDao;
        }
        synchronized (this) {
            if (_searchDao == null) {
                _searchDao = new SearchDaoImpl(this);
            }
            return _searchDao;
        }
    }

    @Override
    public SystemMessageIdDao messageMapDAO() {
        if (_systemMessageIdDao != null) {
            return _systemMessageIdDao;
        }
        synchronized (this) {
            if (_systemMessageIdDao == null) {
                _systemMessageIdDao = new MessageIdMapDaoImpl(this);
            }
            return _systemMessageIdDao;
        }
    }
}
