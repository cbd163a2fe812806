package app.mask;

import android.content.ContentValues;
import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;

/**
 * The mask details kept in yellowpages.db: one row per mask with its display name, logo address
 * and the time it was last fetched.
 */
public class MaskRepository extends BaseDao<SenderProfile> {
    private static final String TABLE = "mask_details";
    private static MaskRepository instance;

    public static synchronized MaskRepository getInstance() {
        if (instance == null) {
            instance = new MaskRepository();
        }
        return instance;
    }

    public String getCreateTableSql() {
        return "CREATE TABLE " + TABLE + " (mask TEXT PRIMARY KEY, display_name TEXT, logo_url TEXT, last_updated INTEGER)";
    }

    public SenderProfile getMaskDetails(String mask) {
        return queryOne(this, "SELECT * FROM " + TABLE + " WHERE mask = ?", mask);
    }

    /**
     * Replaces the rows of masks already kept and adds the others.
     */
    public boolean saveMasks(List<SenderProfile> masks) {
        List<SenderProfile> added = new ArrayList<>();
        for (SenderProfile details : masks) {
            if (!update(this, TABLE, details, "mask = ?", new String[]{details.getMaskId()})) {
                added.add(details);
            }
        }
        return insertAll(this, TABLE, added);
    }

    @Override
    public ContentValues toContentValues(SenderProfile item) {
        ContentValues values = new ContentValues();
        values.put("mask", item.getMaskId());
        values.put("display_name", item.getDisplayName());
        values.put("logo_url", item.getUrl());
        values.put("last_updated", item.getLastUpdated());
        return values;
    }

    @Override
    public SenderProfile fromCursor(Cursor cursor) {
        SenderProfile details = new SenderProfile();
        details.setMaskId(cursor.getString(cursor.getColumnIndexOrThrow("mask")));
        details.setDisplayName(cursor.getString(cursor.getColumnIndexOrThrow("display_name")));
        details.setUrl(cursor.getString(cursor.getColumnIndexOrThrow("logo_url")));
        details.setLastUpdated(cursor.getLong(cursor.getColumnIndexOrThrow("last_updated")));
        return details;
    }
}
