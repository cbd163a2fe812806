/*
 * Caches MSSDataResponse entries as text keyed by mssId. Single lookups and full scans build SQL
 * strings and pass them to the inherited loadRecord and loadAll helpers, which map rows back
 * through generateObjectFromCursor. Both updateOrInsert methods first try an update keyed on
 * mssId. They insert only the entries whose update returned false, so an id already present is
 * rewritten in place.
 */
package io.evrilor.soip.android.sdk.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.DatabaseUtils;

import io.evrilor.soip.android.sdk.cache.MSSCache;
import io.evrilor.soip.android.sdk.models.MSSDataResponse;

import java.util.ArrayList;
import java.util.List;

public class MSSCacheDAO extends AbstractDatabaseManager<MSSDataResponse>{

    /**
     * The table is named after the MSSCache class, not after the stored MSSDataResponse type.
     */
    private final String TABLE_NAME = MSSCache.class.getSimpleName();

    private static MSSCacheDAO mssCacheDAO;
    private final String mssId = "mssId";// this should be primary key of this database
    private final String mssData = "mssData";

    /**
     * Returns the shared instance of this DAO.
     */
    public static synchronized MSSCacheDAO getInstance() {
        if(mssCacheDAO == null) {
            mssCacheDAO = new MSSCacheDAO();
        }
        return mssCacheDAO;
    }

    public String getCreateQuery() {
        // mssId is the primary key, which is why writes try an update before an insert.
        return "CREATE TABLE "+ TABLE_NAME +"("
                + mssId +" VARCHAR PRIMARY KEY, "
                + mssData+" VARCHAR )";
    }

    @Override
    public MSSDataResponse generateObjectFromCursor(Cursor cursor) {
        if(cursor == null) {
            return null;
        }
        MSSDataResponse mssDataResponse = new MSSDataResponse();
        mssDataResponse.setMssData(cursor.getString(cursor.getColumnIndex(mssData)));
        mssDataResponse.setMssId(cursor.getString(cursor.getColumnIndex(mssId)));
        return mssDataResponse;
    }

    public MSSDataResponse getMSSDataResponseFor(String mssId){
        // The parameter shadows the column-name field, so this.mssId names the column and the bare
        // mssId is the escaped value.
        final String query = "SELECT * FROM " + TABLE_NAME + " where " + this.mssId +
                " = " + DatabaseUtils.sqlEscapeString(mssId);

        return loadRecord(this, query);
    }
    public List<MSSDataResponse> getAllMSSData(){
        // Stays null unless loadAll returns at least one row, so callers get null, not an empty
        // list, for an empty table or a thrown exception.
        List<MSSDataResponse> responseList = null;
        final String query = "SELECT * FROM "+TABLE_NAME ;

        try {
            List<Object> objects = loadAll(this, query);
            if(objects != null && objects.size() >0 ){
                // The double cast through Object changes only the static list type; every element
                // must have come from generateObjectFromCursor for later reads to succeed.
                responseList = (List<MSSDataResponse>) ((Object)objects);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return responseList;
    }

    @Override
    public ContentValues generateContentValuesFromObject(MSSDataResponse object) {
        // A null entry yields null values instead of throwing on the getters.
        if(object == null){
            return null;
        }
        ContentValues values = new ContentValues();
        values.put(mssId, object.getMssId());
        values.put(mssData, object.getMssData());
        return values;
    }
    /**
     * Insert MSSDataResponse
     * @param mssDataResponse
     */
    public void insert(MSSDataResponse mssDataResponse){
        save(this, TABLE_NAME, mssDataResponse);
    }

    public void updateOrInsert(MSSDataResponse mssDataResponse){
        // When update returns false for this id, the entry is written with insert instead.
        if(!update(this, TABLE_NAME,mssDataResponse, mssId +" = "
                + DatabaseUtils.sqlEscapeString(mssDataResponse.getMssId()) , null)){
            insert(mssDataResponse);
        }
    }

    public void delete(String id){
        delete(TABLE_NAME, mssId + " = " + DatabaseUtils.sqlEscapeString(id), null);
    }

    public void updateOrInsert(List<MSSDataResponse> mssDataResponses){
        // Entries whose update returns false are collected and written in one saveAll call; for
        // three entries where only the second update succeeds, the list holds the first and third.
        List<MSSDataResponse> listForSaving= new ArrayList<MSSDataResponse>();
        for(int i=0; i< mssDataResponses.size(); i++){
            MSSDataResponse mssDataResponse = mssDataResponses.get(i);
            if(!update(this, TABLE_NAME,mssDataResponse, mssId +" = "
                    +DatabaseUtils.sqlEscapeString(mssDataResponse.getMssId()) , null)){
                listForSaving.add(mssDataResponse);
            }
        }
        saveAll(this, TABLE_NAME, listForSaving);
    }
}
