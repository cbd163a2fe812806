/*
 * Keeps MaskDetails rows keyed by businessMask, each with a logo URL, display name and timestamp.
 * Reads map each row back through generateObjectFromCursor, while getAllMasks scans the table
 * itself and returns only the mask column. Bulk writes in updateOrInsert try an update per entry
 * keyed on businessMask and pass the entries whose update returned false to saveAll.
 * generateContentValuesFromObject stamps every write with the current time.
 */
package io.evrilor.soip.android.sdk.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.DatabaseUtils;

import io.evrilor.soip.android.sdk.MaskDetails;

import java.util.ArrayList;
import java.util.List;

public class MaskDAO extends AbstractDatabaseManager<MaskDetails>{

    private final String TABLE_NAME = MaskDetails.class.getSimpleName();

    private static MaskDAO maskDAO;
    private final String businessMask = "businessMask";// this should be primary key of this database
    private final String logoURL = "logoURL";
    private final String businessDisplayName = "businessDisplayName";
    /**
     * The same string is the column name in the table, the cursor read and the content values, so
     * all three must change together.
     */
    private final String lastUpdatedTimetamp = "lastUpdatedTimetamp";

    /**
     * Returns the shared instance of this DAO.
     */
    public static synchronized MaskDAO getInstance() {
        if(maskDAO == null) {
            maskDAO = new MaskDAO();
        }
        return maskDAO;
    }

    public String getCreateQuery() {
        return "CREATE TABLE "+ TABLE_NAME +"("
                + businessMask +" VARCHAR PRIMARY KEY, "
                + logoURL+" VARCHAR, "
                + lastUpdatedTimetamp+" INTEGER, "
                + businessDisplayName +" VARCHAR )";
    }

    @Override
    public MaskDetails generateObjectFromCursor(Cursor cursor) {
        if(cursor == null) {
            return null;
        }
        MaskDetails mssDataResponse = new MaskDetails();
        mssDataResponse.setBusinessDisplayName(cursor.getString(cursor.
                getColumnIndex(businessDisplayName)));
        mssDataResponse.setBusinessMask(cursor.getString(cursor.getColumnIndex(businessMask)));
        mssDataResponse.setLogoURL(cursor.getString(cursor.getColumnIndex(logoURL)));
        // Read as a long because the column holds System.currentTimeMillis values written on each
        // save.
        mssDataResponse.setLastUpdatedTimetamp(cursor.getLong(cursor.getColumnIndex(lastUpdatedTimetamp)));
        return mssDataResponse;
    }

    public MaskDetails getMaskDetailFor(String mask){
        final String query = "SELECT * FROM " + TABLE_NAME + " where " + businessMask +
                " = " + DatabaseUtils.sqlEscapeString(mask);
        return loadRecord(this, query);
    }
    private List<String> getMasksList() {
        try {
            List<String> tempList = new ArrayList<String>();
            // Assigns the inherited database field with a connection opened through the shared
            // DatabaseManager.
            database = DatabaseManager.getInstance().openDatabase();
            Cursor cursor = database.rawQuery("SELECT * FROM " + TABLE_NAME, null);
            // looping through all rows and adding to list
            if (cursor != null && cursor.moveToFirst()) {
                do {
                    tempList.add(cursor.getString(cursor.getColumnIndex(businessMask)));
                } while (cursor.moveToNext());

            }
            return tempList;
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached only after an exception during open or query, so callers must handle both null
        // and an empty list.
        return null;
    }

    public List<String>  getAllMasks(){
        return getMasksList();
    }


    @Override
    public ContentValues generateContentValuesFromObject(MaskDetails object) {
        if(object == null){
            return null;
        }
        ContentValues values = new ContentValues();
        values.put(businessDisplayName, object.getBusinessDisplayName());
        values.put(logoURL, object.getLogoURL());
        values.put(businessMask, object.getBusinessMask());
        // The object's own timestamp is not used; each update or insert stores the time of this
        // call, so the column records when the row was last written.
        values.put("lastUpdatedTimetamp", Long.valueOf(System.currentTimeMillis()));
        return values;
    }

    /**
     * Rows are matched on the display-name column rather than the businessMask key.
     */
    public void delete(String businessDisplayName){
        delete(TABLE_NAME, this.businessDisplayName + " = "
                + DatabaseUtils.sqlEscapeString(businessDisplayName), null);
    }

    public void updateOrInsert(List<MaskDetails> maskDetails){
        List<MaskDetails> listForSaving= new ArrayList<MaskDetails>();
        // A null list skips the loop, and insert still receives the empty listForSaving.
        if(maskDetails != null ){
            for(int i=0; i< maskDetails.size(); i++){
                // Each entry is matched on its businessMask; entries whose update returns false
                // are kept for one bulk insert at the end.
                if(!update(this, TABLE_NAME,maskDetails.get(i), businessMask
                        +" = "+DatabaseUtils.sqlEscapeString(maskDetails.get(i).getBusinessMask()) , null)){
                    listForSaving.add(maskDetails.get(i));
                }
            }
        }
        insert(listForSaving);
    }

    public void insert(List<MaskDetails> maskDetails){
        saveAll(this, TABLE_NAME, maskDetails);

    }
}
