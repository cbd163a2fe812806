/*
 * Stores byte data keyed by name in a table named after DexData's simple class name, through a
 * lazily created shared instance over AbstractDatabaseManager's helpers.
 */
package io.evrilor.soip.android.sdk.database;

import android.content.ContentValues;
import android.database.Cursor;

import io.evrilor.soip.android.sdk.models.DexData;

import java.util.List;

public class DexDataDAO extends AbstractDatabaseManager<DexData> {

    public static String PREDICTION_TREES_DEX = "prediction_trees";
    private static DexDataDAO dexDataDAO;
    private final String TABLE_NAME = DexData.class.getSimpleName();
    private final String name = "name";
    private final String data = "data";

    public static synchronized DexDataDAO getInstance() {
        if (null == dexDataDAO) {
            dexDataDAO = new DexDataDAO();
        }
        return dexDataDAO;
    }


    public void deleteAll() {
        delete(TABLE_NAME, null, null);
    }

    public String getCreateQuery() {
        return "CREATE TABLE " + TABLE_NAME + "(" + name + " VARCHAR PRIMARY KEY," + data + " BLOB" + ")";
    }

    public DexData getDexData(String name) {
        // Because name is the primary key, at most one row can match, and an unknown name returns
        // null.
        String query = "SELECT * FROM " + TABLE_NAME + " where name = " + quote(name);
        return loadRecord(this, query);
    }


    /**
     * Throws when the name already exists, because save uses insertOrThrow and name is the primary
     * key; saveAll instead keeps the stored row and skips the new one.
     */
    public void insert(DexData data) {
        save(this, TABLE_NAME, data);
    }

    public void saveAll(List<DexData> dexDataList) {
        saveAll(this, TABLE_NAME, dexDataList);
    }

    @Override
    public ContentValues generateContentValuesFromObject(DexData dexData) {

        ContentValues contentValues = new ContentValues();
        contentValues.put(this.name, dexData.getName());
        contentValues.put(this.data, dexData.getData());
        return contentValues;
    }

    @Override
    public DexData generateObjectFromCursor(Cursor cursor) {
        // A null cursor maps to null rather than to an empty DexData.
        if (null == cursor) {
            return null;
        }
        DexData dexData = new DexData();
        dexData.setData(cursor.getBlob(cursor.getColumnIndex(this.data)));
        dexData.setName(cursor.getString(cursor.getColumnIndex(this.name)));
        return dexData;

    }
}
