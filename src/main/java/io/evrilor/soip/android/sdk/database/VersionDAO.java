/*
 * Records version metadata in a table named after Version: the version string, a last-updated
 * time, model and entity change text, and a spec-changes flag. Rows are written through the
 * inherited save and saveAll helpers using generateContentValuesFromObject and read back through
 * generateObjectFromCursor. getVersion runs an unfiltered query and lets loadRecord return a
 * single Version.
 */
package io.evrilor.soip.android.sdk.database;

import android.content.ContentValues;
import android.database.Cursor;

import io.evrilor.soip.android.sdk.models.Version;

import java.util.List;

public class VersionDAO extends AbstractDatabaseManager<Version> {

    private final String TABLE_NAME = Version.class.getSimpleName();
    private static VersionDAO versionDAO;
    private final String version = "version";
    private final String lastUpdated = "lastUpdated";
    private final String modelsChanges = "modelsChanges";
    private final String entitiesChanges = "entitiesChanges";
    private final String specChanges = "specChanges";

    /**
     * Returns the shared instance of this DAO.
     */
    public static synchronized VersionDAO getInstance() {
        if(versionDAO == null) {
            versionDAO = new VersionDAO();
        }
        return versionDAO;
    }

    public String getCreateQuery() {
        // specChanges is an INTEGER column that holds a boolean as 1 or 0.
        return "CREATE TABLE "+TABLE_NAME+"("
                + version +" VARCHAR PRIMARY KEY,"
                + lastUpdated +" INTEGER, "
                + modelsChanges +" VARCHAR, "
                + entitiesChanges +" VARCHAR, "
                + specChanges +" INTEGER )";
    }

    @Override
    public Version generateObjectFromCursor(Cursor cursor) {
        if(cursor == null) {
            return null;
        }
        // The local variable shadows the column-name field, so each column is named with this. in
        // this method.
        Version version = new Version();
        version.setVersion(cursor.getString(cursor.getColumnIndex(this.version)));
        version.setEntitiesChanges(cursor.getString(cursor.getColumnIndex(this.entitiesChanges)));
        // Read as a long so a millisecond-scale time value is not truncated to int.
        version.setLastUpdated(cursor.getLong(cursor.getColumnIndex(this.lastUpdated)));
        version.setModelsChanges(cursor.getString(cursor.getColumnIndex(this.modelsChanges)));
        // Only the value 1 reads as true; 0 or any other number gives false.
        version.setSpecChanges(cursor.getInt(cursor.getColumnIndex(this.specChanges)) == 1);

        return version;
    }

    @Override
    public ContentValues generateContentValuesFromObject(Version object) {
        ContentValues values = new ContentValues();
        values.put(this.version, object.getVersion());
        values.put(this.lastUpdated, object.getLastUpdated());
        values.put(this.modelsChanges, object.getModelsChanges());
        values.put(this.entitiesChanges, object.getEntitiesChanges());
        // Written as 1 or 0 to match the equality check in generateObjectFromCursor.
        values.put(this.specChanges, object.isSpecChanges()?1:0);
        return values;
    }

    public void insert(Version object) {
        save(this, TABLE_NAME, object);
    }

    public void deleteAll() {
        delete(TABLE_NAME, null, null);
    }

    public void saveAll(List<Version> files) {
        saveAll(this, TABLE_NAME, files);
    }

    public Version getVersion() {
        // The query has no filter, so the result depends on how loadRecord handles the rows of the
        // whole table.
        final String query = "SELECT * FROM "+TABLE_NAME;
        return loadRecord(this, query);
    }
}
