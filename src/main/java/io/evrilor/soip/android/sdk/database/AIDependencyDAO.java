/*
 * Stores dependency file data per file name and model in an SQLite table of three text columns,
 * using the generic open-operate-close helpers of AbstractDatabaseManager. Lookups build WHERE
 * clauses from quoted literals and return the first matching row. insert is an upsert that tries
 * an update before saving a new row.
 */
package io.evrilor.soip.android.sdk.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.text.TextUtils;

import io.evrilor.soip.android.sdk.models.AIDependencyModel;

import java.util.List;

public class AIDependencyDAO extends AbstractDatabaseManager<AIDependencyModel> {
    private final String TABLE_NAME = "AIDependency";
    private final String fileName = "fileName";
    private final String fileData = "fileData";
    private final String model = "model";
    private static AIDependencyDAO aiDependencyDAO = null;

    /**
     * Lazily creates one shared instance; the method is synchronized so that concurrent first
     * calls cannot build two.
     */
    public static synchronized AIDependencyDAO getInstance() {
        if (null == aiDependencyDAO) {
            aiDependencyDAO = new AIDependencyDAO();
        }
        return aiDependencyDAO;
    }

    public AIDependencyDAO() {
    }

    public String getCreateQuery() {
        return "CREATE TABLE " + TABLE_NAME + "(" + fileName + " VARCHAR, " + model + " VARCHAR, " + fileData + " VARCHAR" + " )";
    }

    public void deleteAll() {
        delete(TABLE_NAME, null, null);
    }

    public AIDependencyModel getAIDependencyByName(String fileName) {
        String query = "SELECT * FROM " + TABLE_NAME + " WHERE " + this.fileName + " = " + quote(fileName);
        return loadRecord(this, query);
    }

    public AIDependencyModel getAIDependencyByNameAndModel(String fileName, String model) {
        String query = "SELECT * FROM " + TABLE_NAME + " WHERE " + this.fileName + " = " + quote(fileName)
                + " AND " + this.model + " = " + quote(model);
        return loadRecord(this, query);
    }

    /**
     * A new row is inserted only when update changes no row, which includes an update that failed
     * with an exception. Repeated inserts of an existing key therefore overwrite the stored data
     * instead of adding rows.
     */
    public void insert(AIDependencyModel aiDependencyModel) {
        if (!update(aiDependencyModel)) {
            save(this, TABLE_NAME, aiDependencyModel);
        }
    }

    public void saveAll(List<AIDependencyModel> aiDependencyModelList) {
        saveAll(this, TABLE_NAME, aiDependencyModelList);
    }

    public boolean update(AIDependencyModel aiDependencyModel) {
        // With no model name the match uses the file name alone, so every row with that file name
        // is overwritten whatever its model; otherwise both columns must match.
        if (TextUtils.isEmpty(aiDependencyModel.getModelName())) {
            return update(this, TABLE_NAME, aiDependencyModel, fileName
                    + " = " + quote(aiDependencyModel.getFileName()), null);
        } else {
            return update(this, TABLE_NAME, aiDependencyModel, fileName
                    + " = " + quote(aiDependencyModel.getFileName()) + " AND " + model
                    + " =" + quote(aiDependencyModel.getModelName()), null);

        }
    }

    @Override
    public ContentValues generateContentValuesFromObject(AIDependencyModel object) {
        if (object == null) {
            return null;
        }

        ContentValues contentValues = new ContentValues();
        contentValues.put(fileData, object.getFileJSONData());
        contentValues.put(fileName, object.getFileName());
        contentValues.put(model, object.getModelName());

        return contentValues;
    }

    /**
     * Columns are read by name, so the column order of SELECT * does not matter; a null cursor
     * yields an empty model rather than null.
     */
    @Override
    public AIDependencyModel generateObjectFromCursor(Cursor cursor) {
        AIDependencyModel aiDependencyModel = new AIDependencyModel();

        if (cursor != null) {
            aiDependencyModel.setFileName(cursor.getString(cursor.getColumnIndex(fileName)));
            aiDependencyModel.setFileJSONData(cursor.getString(cursor.getColumnIndex(fileData)));
            aiDependencyModel.setModelName(cursor.getString(cursor.getColumnIndex(model)));
        }

        return aiDependencyModel;
    }

}
