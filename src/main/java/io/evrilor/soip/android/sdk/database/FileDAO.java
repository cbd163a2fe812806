/*
 * Stores ModelFile records as name-keyed blobs and rebuilds them from query results. A lookup by
 * name goes through getModelFile, which hands the query, the table and the name to the inherited
 * loadRecord. generateObjectFromCursor then either copies a single row or joins the blobs of every
 * row in the cursor into one byte array. Writes go through generateContentValuesFromObject via the
 * inherited save and saveAll helpers.
 */
package io.evrilor.soip.android.sdk.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.DatabaseUtils;

import io.evrilor.soip.android.sdk.models.ModelFile;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.List;

public class FileDAO extends AbstractDatabaseManager<ModelFile> {

    private static FileDAO fileDAO;

    private final String TABLE_NAME = ModelFile.class.getSimpleName();
    private final String name = "name";
    private final String data = "data";

    /**
     * Returns the shared instance of this DAO.
     */
    public static synchronized FileDAO getInstance() {
        if(fileDAO == null) {
            fileDAO = new FileDAO();
        }
        return fileDAO;
    }

    public String getCreateQuery() {
        return "CREATE TABLE "+TABLE_NAME+"("
                + name +" VARCHAR PRIMARY KEY,"
                + data +" BLOB)";
    }

    @Override
    public ModelFile generateObjectFromCursor(Cursor cursor) {
        if(cursor == null) {
            return null;
        }
        ModelFile modelFile = new ModelFile();

        // With exactly one row both columns are copied directly; otherwise the rows are read in
        // cursor order as consecutive chunks.
        if(cursor.getCount() == 1) {
            modelFile.setData(cursor.getBlob(cursor.getColumnIndex(data)));
            modelFile.setName(cursor.getString(cursor.getColumnIndex(name)));
        }else {
            // file is stored in several chunks, concatenate the data of all rows
            ByteArrayOutputStream os = new ByteArrayOutputStream();
            // The name is read before the loop advances, so the cursor must already sit on the
            // first chunk; rows of 4, 4 and 2 bytes give a 10-byte array in row order.
            modelFile.setName(cursor.getString(cursor.getColumnIndex(name)));
            for(int i =0; i < cursor.getCount(); i++) {
                try {
                    // Column 1 is read by position, which matches data as the second column
                    // declared in getCreateQuery when the query selects all columns in table
                    // order.
                    os.write(cursor.getBlob(1));
                } catch(IOException e) {
                    e.printStackTrace();
                }
                // Moving forward once after each read keeps the loop count equal to getCount, so
                // each row contributes once.
                cursor.moveToNext();
            }
            modelFile.setData(os.toByteArray());
        }
        return modelFile;
    }

    @Override
    public ContentValues generateContentValuesFromObject(ModelFile object) {
        ContentValues values = new ContentValues();
        values.put(name, object.getName());
        values.put(data, object.getData());
        return values;
    }
    public void insert(ModelFile modelFile) {
        save(this, TABLE_NAME, modelFile);
    }
    public void delete(ModelFile modelFile) {
        delete(TABLE_NAME, name + "=" + DatabaseUtils.sqlEscapeString(modelFile.name), null);
    }
    public void deleteAll() {
        delete(TABLE_NAME, null, null);
    }

    public void saveAll(List<ModelFile> files) {
        saveAll(this, TABLE_NAME, files);
    }

    public ModelFile getModelFile(final String name) {
        final String query = "SELECT * FROM "+TABLE_NAME+" WHERE name = "+DatabaseUtils.sqlEscapeString(name);
        // The name is escaped into the SQL literal and is also passed separately, with the table
        // name, to the four-argument loadRecord.
        return loadRecord(this, query, TABLE_NAME, name);
    }
}
