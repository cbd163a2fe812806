/*
 * Persists card action data as an integer id plus a blob, in a table named after
 * CardActionDataWrapper's simple class name. It uses the generic helpers of
 * AbstractDatabaseManager behind a lazily created shared instance.
 */
package io.evrilor.soip.android.sdk.database;

import android.content.ContentValues;
import android.database.Cursor;

import io.evrilor.soip.android.sdk.models.CardActionDataWrapper;

import java.util.List;

public class CADDAO extends AbstractDatabaseManager<CardActionDataWrapper> {
    private static CADDAO cadDAO;
    private final String TABLE_NAME = CardActionDataWrapper.class.getSimpleName();
    private final String id = "id";
    private final String data = "data";

    public static synchronized CADDAO getInstance() {
        if (null == cadDAO) {
            cadDAO = new CADDAO();
        }
        return cadDAO;
    }

    public void deleteAll() {
        delete(TABLE_NAME, null, null);
    }

    /**
     * Has no WHERE clause, so it returns whichever row SQLite yields first, or null for an empty
     * table.
     */
    public CardActionDataWrapper getCardActionDataWrapper() {
        String query = "SELECT * FROM " + TABLE_NAME;
        return loadRecord(this, query);
    }

    public String getCreateQuery() {
        return "CREATE TABLE " + TABLE_NAME + "(" + id + " INTEGER PRIMARY KEY," + data + " BLOB" + ")";
    }

    /**
     * Goes through insertOrThrow, so reusing an existing id throws, while saveAll skips such rows
     * without an error.
     */
    public void save(CardActionDataWrapper cadw) {
        save(this, TABLE_NAME, cadw);
    }

    public void saveAll(List<CardActionDataWrapper> cadwList) {
        saveAll(this, TABLE_NAME, cadwList);
    }

    @Override
    public ContentValues generateContentValuesFromObject(CardActionDataWrapper cadw) {

        ContentValues contentValues = new ContentValues();
        contentValues.put(id, cadw.getId());
        contentValues.put(data, cadw.getData());
        return contentValues;
    }

    @Override
    public CardActionDataWrapper generateObjectFromCursor(Cursor cursor) {
        // A null cursor maps to null rather than to an empty wrapper.
        if (null == cursor) {
            return null;
        }
        CardActionDataWrapper cadw = new CardActionDataWrapper();
        cadw.setId(cursor.getInt(cursor.getColumnIndex(id)));
        cadw.setData(cursor.getBlob(cursor.getColumnIndex(data)));
        return cadw;
    }
}
