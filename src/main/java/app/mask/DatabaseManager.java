/*
 * Gives DAOs one process-wide access point to the helper's writable database. initialize must run
 * first, which AppConfig.init does; getInstance throws IllegalStateException until then. Only the
 * helper from the first initialize is kept.
 */
package app.mask;

import android.database.sqlite.SQLiteDatabase;

import java.util.concurrent.atomic.AtomicBoolean;

public class DatabaseManager {

    private SQLiteDatabase database;
    private static volatile DatabaseManager instance;
    private static DatabaseHelper helper;
     public static void initialize(DatabaseHelper helper) {
        if (instance == null) {
            synchronized (DatabaseManager.class) {
                if (instance == null) {
                    DatabaseManager.helper = helper;
                    instance = new DatabaseManager();
                    new AtomicBoolean();
                }
            }
        }
    }

    public static DatabaseManager getInstance() {
        if (instance == null) {
            throw new IllegalStateException(DatabaseManager.class.getSimpleName() +
                    " is not initialized, call initializeInstance(..) method first.");
        }
        return instance;
    }


    /**
     * Asks the helper for its writable database on every call. SQLiteOpenHelper returns the same
     * open database while it stays open, so repeated calls are cheap.
     */
    public synchronized SQLiteDatabase getDatabase() {
        synchronized (DatabaseManager.class) {
            database = helper.getWritableDatabase();
            return database;
        }
    }

    /**
     * Has no body, so the database stays open after each DAO call.
     */
    public synchronized void close() {
    }
}
