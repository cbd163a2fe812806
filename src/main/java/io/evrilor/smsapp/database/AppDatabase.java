package io.evrilor.smsapp.database;

import android.content.Context;

import androidx.room.Room;
import androidx.room.RoomDatabase;

import io.evrilor.smsapp.database.dao.ConfigDao;
import io.evrilor.smsapp.database.dao.ConversationDao;
import io.evrilor.smsapp.database.dao.MessageDao;
import io.evrilor.smsapp.database.dao.SearchDao;
import io.evrilor.smsapp.database.dao.SystemMessageIdDao;

/**
 * The app's Room database: conversations, messages, the system/evrilor message id map and the
 * config table. The schema and the DAOs are wired by hand in AppDatabase_Impl, which Room loads by
 * name.
 */
public abstract class AppDatabase extends RoomDatabase {

    static final String DATABASE_NAME = "evrilor_sms.db";

    static final int DATABASE_VERSION = 1;

    private static volatile AppDatabase instance;

    /**
     * One instance per process, built on the application context of the first caller. Queries are
     * allowed on the main thread, because network callbacks update rows there.
     */
    public static AppDatabase getInstance(Context context) {
        if (instance == null) {
            synchronized (AppDatabase.class) {
                if (instance == null) {
                    instance = Room.databaseBuilder(context.getApplicationContext(), AppDatabase.class, DATABASE_NAME)
                            .allowMainThreadQueries()
                            .build();
                }
            }
        }
        return instance;
    }

    public abstract ConversationDao conversationDAO();

    public abstract MessageDao messageDAO();

    public abstract ConfigDao configDAO();

    public abstract SearchDao searchDAO();

    public abstract SystemMessageIdDao messageMapDAO();
}
