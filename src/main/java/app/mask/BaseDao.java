/*
 * Base class for typed data-access objects. Subclasses map T to ContentValues and back from a
 * Cursor, and the helpers call that mapping on the dao they receive. Each helper fetches the
 * writable database from DatabaseManager on entry and stores it in database, so DatabaseManager
 * must be initialized first. Exceptions are printed and turned into null or false rather than
 * thrown.
 */
package app.mask;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.List;

public abstract class BaseDao<T> {

    protected SQLiteDatabase database;

    public abstract ContentValues toContentValues(T item);

    public abstract T fromCursor(Cursor cursor);
    /**
     * Runs sql with positional args and maps only the first row through dao.fromCursor; the cast
     * to T is unchecked. No row, or any exception, gives null. The cursor is closed in every case.
     */
    protected T queryOne(BaseDao<?> dao, String sql, String... args) {
        T result = null;
        Cursor cursor = null;
        try {
            database = DatabaseManager.getInstance().getDatabase();
            cursor = database.rawQuery(sql, args);
            if (cursor != null && cursor.moveToFirst()) {
                // A found row is returned without releasing the manager
                result = (T) dao.fromCursor(cursor);
                return result;
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        DatabaseManager.getInstance().close();
        return result;
    }


    /**
     * Inserts every item in one transaction using CONFLICT_IGNORE, so a row whose key already
     * exists is skipped instead of aborting the batch. A failing row is caught alone and the rest
     * continue. A null list returns false before any transaction starts. The returned flag follows
     * the last row's result: insertWithOnConflict yields -1 when that row is ignored. An empty
     * list returns true.
     */
    protected boolean insertAll(BaseDao dao, String tableName, List<T> itemsList) {
        database = DatabaseManager.getInstance().getDatabase();
        boolean success = false;
        if(itemsList==null) return false;
        database.beginTransaction();
        long inserted = 0;
        for (int i = 0; i < itemsList.size(); i++) {
            try {
                inserted = database.insertWithOnConflict(tableName, null, dao.toContentValues(itemsList.get(i)), SQLiteDatabase.CONFLICT_IGNORE);
            }
            catch (Exception e) {
                e.printStackTrace();
            }
        }
        try {
            database.setTransactionSuccessful();
            database.endTransaction();
            DatabaseManager.getInstance().close();
        }
        catch (Exception e){
            e.printStackTrace();
        }

        if (inserted != -1) {
            success = true;
        }
        return success;
    }

    /**
     * Returns true when at least one row matched whereClause. No match or a caught exception gives
     * false, and a null item returns false before any update runs.
     */
    protected boolean update(BaseDao dao, String tableName, T item, String whereClause, String[] whereArgs) {
        database = DatabaseManager.getInstance().getDatabase();
        if(item==null) return false;
            long update = 0;
            try {
                update = database.update(tableName, dao.toContentValues(item), whereClause, whereArgs);
           }
            catch (Exception e) {
                e.printStackTrace();
            }
        DatabaseManager.getInstance().close();
        return (update != 0);
    }
}
