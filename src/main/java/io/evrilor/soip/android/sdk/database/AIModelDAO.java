package io.evrilor.soip.android.sdk.database;

import android.content.ContentValues;
import android.database.Cursor;

import io.evrilor.soip.android.sdk.models.AIModelResponse;

/**
 * Data access for the AIModel table: the model last downloaded (one row), its file path, file
 * name and bundle.
 */
public class AIModelDAO extends AbstractDatabaseManager<AIModelResponse> {

    private static AIModelDAO aiModelDAO;

    private final String TABLE_NAME = "AIModel";
    private final String filePath = "filePath";
    private final String fileName = "fileName";
    private final String fileData = "fileData";

    /**
     * Returns the shared instance of this DAO.
     */
    public static synchronized AIModelDAO getInstance() {
        if (aiModelDAO == null) {
            aiModelDAO = new AIModelDAO();
        }
        return aiModelDAO;
    }

    public String getCreateQuery() {
        return "CREATE TABLE " + TABLE_NAME + "("
                + filePath + " VARCHAR, "
                + fileName + " VARCHAR, "
                + fileData + " VARCHAR)";
    }

    @Override
    public AIModelResponse generateObjectFromCursor(Cursor cursor) {
        if (cursor == null) {
            return null;
        }
        AIModelResponse aiModel = new AIModelResponse();
        aiModel.setFilePath(cursor.getString(cursor.getColumnIndex(filePath)));
        aiModel.setFileName(cursor.getString(cursor.getColumnIndex(fileName)));
        aiModel.setFileData(cursor.getString(cursor.getColumnIndex(fileData)));
        return aiModel;
    }

    @Override
    public ContentValues generateContentValuesFromObject(AIModelResponse object) {
        ContentValues values = new ContentValues();
        values.put(filePath, object.getFilePath());
        values.put(fileName, object.getFileName());
        values.put(fileData, object.getFileData());
        return values;
    }

    public void insert(AIModelResponse aiModel) {
        save(this, TABLE_NAME, aiModel);
    }

    public void deleteAll() {
        delete(TABLE_NAME, null, null);
    }

    /**
     * The model last downloaded; null before the first download.
     */
    public AIModelResponse getAIModel() {
        return loadRecord(this, "SELECT * FROM " + TABLE_NAME);
    }
}
