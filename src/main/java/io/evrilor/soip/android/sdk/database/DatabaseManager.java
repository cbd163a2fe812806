package io.evrilor.soip.android.sdk.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * One shared connection to the SDK's database for all DAOs. Each openDatabase must be paired with
 * a closeDatabase; the connection is closed when the last open is closed.
 */
public class DatabaseManager {

    private static DatabaseManager instance;
    private static SQLiteOpenHelper helper;
    private final AtomicInteger openCounter = new AtomicInteger();
    private SQLiteDatabase database;

    /**
     * Takes the SDK's context and database name (SDKBuilder.setContext / setDBName). The first
     * call fixes them; the tables are created when the database file is first made.
     */
    public static synchronized void init(Context context, String dbName) {
        if (instance == null) {
            helper = new SQLiteOpenHelper(context.getApplicationContext(), dbName, null, 1) {
                @Override
                public void onCreate(SQLiteDatabase db) {
                    db.execSQL(MSSCacheDAO.getInstance().getCreateQuery());
                    db.execSQL(MaskDAO.getInstance().getCreateQuery());
                    db.execSQL(DictionaryDAO.getInstance().getCreateQuery());
                    db.execSQL(MatrixesDAO.getInstance().getCreateQuery());
                    db.execSQL(DexDataDAO.getInstance().getCreateQuery());
                    db.execSQL(AIDependencyDAO.getInstance().getCreateQuery());
                    db.execSQL(VersionDAO.getInstance().getCreateQuery());
                    db.execSQL(FileDAO.getInstance().getCreateQuery());
                    db.execSQL(RegexDAO.getInstance().getCreateQuery());
                    db.execSQL(CADDAO.getInstance().getCreateQuery());
                    db.execSQL(AIModelDAO.getInstance().getCreateQuery());
                }

                @Override
                public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                }
            };
            instance = new DatabaseManager();
        }
    }

    /**
     * Throws until init has been called.
     */
    public static synchronized DatabaseManager getInstance() {
        if (instance == null) {
            throw new IllegalStateException(DatabaseManager.class.getSimpleName() +
                    " is not initialized, call init(Context, String) first.");
        }
        return instance;
    }

    public synchronized SQLiteDatabase openDatabase() {
        if (openCounter.incrementAndGet() == 1) {
            database = helper.getWritableDatabase();
        }
        return database;
    }

    public synchronized void closeDatabase() {
        if (openCounter.decrementAndGet() == 0) {
            database.close();
        }
    }
}
