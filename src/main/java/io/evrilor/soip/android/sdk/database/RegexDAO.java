/*
 * Persists Regex entries, each a name-keyed row of pattern text with a category and subcategory,
 * in a table named after the class. The inherited save and saveAll helpers receive this DAO and
 * turn each entry into column values with generateContentValuesFromObject.
 * generateObjectFromCursor rebuilds one entry from the cursor's current row for the inherited
 * readers.
 */
package io.evrilor.soip.android.sdk.database;

import android.content.ContentValues;
import android.database.Cursor;

import io.evrilor.soip.android.sdk.models.Regex;

import java.util.List;

public class RegexDAO extends AbstractDatabaseManager<Regex> {

    private final String TABLE_NAME = Regex.class.getSimpleName();
    private static RegexDAO regexDAO;
    private final String name = "name";
    private final String data = "data";
    private final String category = "category";
    private final String subCategory = "subCategory";

    /**
     * Returns the shared instance of this DAO.
     */
    public static synchronized RegexDAO getInstance() {
        if(regexDAO == null) {
            regexDAO = new RegexDAO();
        }
        return regexDAO;
    }

    public String getCreateQuery() {
        // name is the primary key, so two entries with the same name cannot both be stored.
        return "CREATE TABLE "+TABLE_NAME+"("
                + name +" VARCHAR PRIMARY KEY,"
                + data +" VARCHAR, "
                + category +" VARCHAR, "
                + subCategory +" VARCHAR )";
    }

    @Override
    public Regex generateObjectFromCursor(Cursor cursor) {
        if(cursor == null) {
            return null;
        }
        Regex regex = new Regex();
        // Columns are found by name with getColumnIndex, so their order in the query does not
        // matter as long as all four are present.
        regex.setName(cursor.getString(cursor.getColumnIndex(name)));
        regex.setData(cursor.getString(cursor.getColumnIndex(data)));
        regex.setCategory(cursor.getString(cursor.getColumnIndex(category)));
        regex.setSubCategory(cursor.getString(cursor.getColumnIndex(subCategory)));
        return regex;
    }

    @Override
    public ContentValues generateContentValuesFromObject(Regex regex) {
        // Every field is written, including nulls, so the column set always matches
        // getCreateQuery.
        ContentValues values = new ContentValues();
        values.put(name, regex.getName());
        values.put(data, regex.getData());
        values.put(category, regex.getCategory());
        values.put(subCategory, regex.getSubCategory());
        return values;
    }
    public void insert(Regex regex) {
        save(this, TABLE_NAME, regex);
    }

    public void deleteAll() {
        // Clears the whole table by passing a null selection and null arguments.
        delete(TABLE_NAME, null, null);
    }

    public void saveAll(List<Regex> files) {
        saveAll(this, TABLE_NAME, files);
    }

}
