/*
 * Provides the shared SQLite plumbing for the DAO classes: subclasses map their model to
 * ContentValues and from cursor rows, and the protected helpers run each insert, update, delete or
 * query. Every helper takes the connection from DatabaseManager into the shared database field,
 * does its work and calls closeDatabase. rawQuery is the exception: it leaves both cursor and
 * connection to the caller. Record loading also handles large rows, either by enlarging the cursor
 * window or by reading a big ModelFile data column in chunks.
 */
package io.evrilor.soip.android.sdk.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.CursorWindow;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteCursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Build;

import java.util.LinkedList;
import java.util.List;

/**
 * Generic Base Dao Abstraction
 *
 * @param <T> entity type
 */
public abstract class AbstractDatabaseManager<T> {
    protected SQLiteDatabase database;

    public AbstractDatabaseManager() {

    }

    public AbstractDatabaseManager(SQLiteDatabase db) {
        this.database = db;
    }

    public abstract ContentValues generateContentValuesFromObject(T object);

    public abstract T generateObjectFromCursor(Cursor cursor);

    // Quotes a value as an SQL string literal
    protected static String quote(String value) {
        // String.valueOf turns null into the text null before quoting, and embedded single quotes
        // are doubled, so O'Neil becomes 'O''Neil'.
        return DatabaseUtils.sqlEscapeString(String.valueOf(value));
    }

    protected void closeDatabase() {
        DatabaseManager.getInstance().closeDatabase();
    }

    protected boolean delete(String tableName, String selection, String[] selectionArgs) {
        database = DatabaseManager.getInstance().openDatabase();
        long result = database.delete(tableName, selection, selectionArgs);
        DatabaseManager.getInstance().closeDatabase();
        // Returns true only when at least one row was removed.
        return result > 0;
    }

    protected List<Object> loadAll(AbstractDatabaseManager mappers, String query) {
        database = DatabaseManager.getInstance().openDatabase();
        Cursor c = database.rawQuery(query, null);

        List<Object> result = new LinkedList<>();
        if (c != null && c.moveToFirst()) {
            while (!c.isAfterLast()) {
                T object = (T) mappers.generateObjectFromCursor(c);
                result.add(object);
                c.moveToNext();
            }
        }
        if (c != null) {
            c.close();
        }
        DatabaseManager.getInstance().closeDatabase();

        return result;
    }

    protected T loadRecord(AbstractDatabaseManager mappers, String query) {
        return loadRecord(mappers, query, null, null);
    }

    /**
     * Runs on the database field, so it must follow an openDatabase call, as it does inside
     * loadRecord; it expects name and data columns and returns 0 when no row matches.
     */
    private int getDataLength(String tableName, String modelName) {
        String query = "select length(data) from " + tableName + " WHERE name = " + quote(modelName);
        Cursor rawQuery = database.rawQuery(query, null);
        int limit = 0;
        if (rawQuery != null) {
            try {
                if (rawQuery.moveToFirst()) {
                    limit = rawQuery.getInt(0);
                }
            } finally {
                if (rawQuery != null) {
                    rawQuery.close();
                }
            }
        }


        return limit;
    }

    /**
     * Builds one SELECT per chunk, joined by UNION ALL, each returning a substring of data;
     * SQLite's substr counts from 1, so offsets run from 1 up to limit. Example: limit 2,500,000
     * with chunk 1,048,576 gives start offsets 1, 1,048,577 and 2,097,153, three rows.
     */
    private String getQuery(String tableName, String modelName, int limit, int chunkSize) {
        StringBuilder query = new StringBuilder();
        String tableNAME = tableName;
        int totalRecords = limit + 1;
        for (int recNo = 1; recNo < totalRecords; recNo += chunkSize) {
            if (query.length() > 1) {
                query.append(" UNION ALL ");
            }
            query.append("SELECT name,substr(data,").append(recNo).append(",").append(chunkSize).append(") FROM ").append(tableNAME).append(" WHERE name=").append(quote(modelName));
        }
        query.append(";");
        return query.toString();
    }

    protected T loadRecord(AbstractDatabaseManager mappers, String query, String tableName, String modelName) {

        Cursor c = null;
        try {
            database = DatabaseManager.getInstance().openDatabase();
            c = database.rawQuery(query, null);
            // On API 28 and later the cursor window grows to 10 MiB so that one large row fits. On
            // older versions a ModelFile row whose data is at least 1 MiB is read in chunks
            // instead. The two-argument overload passes a null table name, so it never takes the
            // chunked path.
            if (c instanceof SQLiteCursor && Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                SQLiteCursor castedCursor = (SQLiteCursor) c;
                castedCursor.setWindow(new CursorWindow(null, 10 * 1024 * 1024));
            } else {
                if ("ModelFile".equalsIgnoreCase(tableName)) {
                    int limit = getDataLength(tableName, modelName);
                    int chunkSize = (int) Math.pow(2, 20);
                    if (limit >= chunkSize) {
                        query = getQuery(tableName, modelName, limit, chunkSize);
                        c.close();
                        c = database.rawQuery(query, null);
                    }
                }
            }

            if (null != c && c.moveToFirst()) {
                // Only the first row is mapped, whatever the query returns; any exception is
                // printed and the method returns null.
                T object = (T) mappers.generateObjectFromCursor(c);
                if (c != null) {
                    c.close();
                }
                DatabaseManager.getInstance().closeDatabase();
                return object;
            }

            if (null != c) {
                c.close();
            }

        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            if (c != null) {
                c.close();
            }
        }
        DatabaseManager.getInstance().closeDatabase();
        return null;
    }

    /**
     * Leaves the cursor open and the database opened; the caller must close the cursor and call
     * closeDatabase. A failing query yields null without logging.
     */
    protected Cursor rawQuery(String query) {
        Cursor c = null;
        try {
            database = DatabaseManager.getInstance().openDatabase();
            c = database.rawQuery(query, null);
        } catch (Exception e) {

        }

        return c;
    }

    /**
     * Inserts a single object into the given table.
     */
    protected boolean save(AbstractDatabaseManager mappers, String tableName, T object) {
        database = DatabaseManager.getInstance().openDatabase();
        if (object == null) {
            return false;
        }

        if (!database.isOpen()) {
            database = DatabaseManager.getInstance().openDatabase();
        }
        // insertOrThrow raises an SQLException on failure instead of returning -1; true means
        // SQLite reported a positive row id.
        long rowId = database.insertOrThrow(tableName, null, mappers.generateContentValuesFromObject(object));
        DatabaseManager.getInstance().closeDatabase();
        return rowId > 0;
    }

    protected boolean saveAll(AbstractDatabaseManager mappers, String tableName, List<T> objectList) {

        database = DatabaseManager.getInstance().openDatabase();

        if (objectList == null) {
            return false;
        }

        long rowId = 0;
        // All rows go into one transaction, which is marked successful even when some rows threw,
        // so the other rows are still committed. With CONFLICT_IGNORE, a row that breaks a
        // constraint is skipped and the call returns -1. The result reflects only the last row's
        // outcome, and an empty list gives true.
        database.beginTransaction();
        for (int index = 0; index < objectList.size(); index++) {
            try {
                rowId = database.insertWithOnConflict(tableName, null, mappers.generateContentValuesFromObject(objectList.get(index)), SQLiteDatabase.CONFLICT_IGNORE);
            } catch (Exception ex) {
                ex.printStackTrace();
            }

        }
        database.setTransactionSuccessful();
        database.endTransaction();

        DatabaseManager.getInstance().closeDatabase();
        return rowId != -1;
    }

    protected boolean update(AbstractDatabaseManager mappers, String tableName, T object,
                             String whereClause, String[] whereArgs) {
        database = DatabaseManager.getInstance().openDatabase();
        if (object == null) {
            return false;
        }
        long rowCount = 0;
        try {
            rowCount = database.update(tableName, mappers.generateContentValuesFromObject(object), whereClause, whereArgs);
        } catch (Exception e) {
            e.printStackTrace();
        }
        DatabaseManager.getInstance().closeDatabase();
        // True when at least one row changed; an exception is printed and counts as zero rows.
        return rowCount != 0;
    }
}
