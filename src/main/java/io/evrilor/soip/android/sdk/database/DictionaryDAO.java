/*
 * Persists Dictionary models in a SQLite table named after the class, with one row per name
 * holding a binary data blob. Writes pass through generateContentValuesFromObject and reads pass
 * through generateObjectFromCursor. The inherited save, saveAll and loadRecord helpers call both,
 * since they receive this DAO as the mapper, so the column names in those two methods must match
 * getCreateQuery.
 */
package io.evrilor.soip.android.sdk.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.DatabaseUtils;

import io.evrilor.soip.android.sdk.models.Dictionary;

import java.util.List;

public class DictionaryDAO extends AbstractDatabaseManager<Dictionary> {

    /**
     * Created lazily in getInstance; that method is synchronized, so concurrent first calls build
     * only one instance.
     */
    private static DictionaryDAO dictionaryDAO;

    private final String TABLE_NAME = Dictionary.class.getSimpleName();
    private final String name = "name";
    private final String data = "data";

    /**
     * Returns the shared instance of this DAO.
     */
    public static synchronized DictionaryDAO getInstance() {
        if(dictionaryDAO == null) {
            dictionaryDAO = new DictionaryDAO();
        }
        return dictionaryDAO;
    }

    public String getCreateQuery() {
        // name is the primary key, so a second row with the same name conflicts with the first
        // instead of adding a duplicate.
        return "CREATE TABLE "+TABLE_NAME+"("
                + name +" VARCHAR PRIMARY KEY,"
                + data +" BLOB)";
    }

    @Override
    public Dictionary generateObjectFromCursor(Cursor cursor) {
        if(cursor == null) {
            return null;
        }
        Dictionary dictionary = new Dictionary();
        // Columns are looked up by name with getColumnIndex, so their order in the query result
        // does not matter.
        dictionary.setData(cursor.getBlob(cursor.getColumnIndex(data)));
        dictionary.setName(cursor.getString(cursor.getColumnIndex(name)));
        return dictionary;
    }

    @Override
    public ContentValues generateContentValuesFromObject(Dictionary object) {
        ContentValues values = new ContentValues();
        values.put(name, object.getName());
        values.put(data, object.getData());
        return values;
    }
    public void insert(Dictionary object) {
        save(this, TABLE_NAME, object);
    }
    public void delete(Dictionary object) {
        // The name is quoted with sqlEscapeString, so a value like O'Brien becomes 'O''Brien' and
        // stays one SQL literal.
        delete(TABLE_NAME, name + "=" + DatabaseUtils.sqlEscapeString(object.name), null);
    }
    public void deleteAll() {
        // Passes a null where clause and null arguments, the SQLite form that matches every row of
        // the table.
        delete(TABLE_NAME, null, null);
    }

    public void saveAll(List<Dictionary> files) {
        saveAll(this, TABLE_NAME, files);
    }

    public Dictionary getDictionary(final String name) {
        final String query = "SELECT * FROM "+TABLE_NAME+" WHERE name = "+DatabaseUtils.sqlEscapeString(name);
        return loadRecord(this, query);
    }
}
