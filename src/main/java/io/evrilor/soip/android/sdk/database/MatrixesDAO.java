/*
 * Stores pieces of named matrices as rows of a table with no primary key, so one name can own many
 * rows. Each row carries an optional w blob with its position w and an optional i blob with its
 * position i. getMatrixes loads every row for a name through the inherited loadAll, which maps
 * rows via generateObjectFromCursor. It then rebuilds two ordered lists of byte arrays by placing
 * each blob at its stored position. Writes go row by row through save and saveAll.
 */
package io.evrilor.soip.android.sdk.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.util.Pair;

import io.evrilor.soip.android.sdk.models.IntentMatrixes;
import io.evrilor.soip.android.sdk.visualization.LogUtility;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class MatrixesDAO extends AbstractDatabaseManager<IntentMatrixes>{

    /**
     * A fixed table name, unlike the other DAOs here, which use a model class name.
     */
    private final String TABLE_NAME = "Matrixes";
    private static MatrixesDAO matrixesDAO;
    private final String name = "name";
    private final String w = "w";
    private final String wValue = "wValue";
    private final String i = "i";
    private final String iValue = "iValue";

    /**
     * Returns the shared instance of this DAO.
     */
    public static synchronized MatrixesDAO getInstance() {
        if(matrixesDAO == null) {
            matrixesDAO = new MatrixesDAO();
        }
        return matrixesDAO;
    }

    public String getCreateQuery() {
        // No column is a primary key, so repeated inserts under one name add rows instead of
        // conflicting; delete matches on name alone.
        return "CREATE TABLE "+TABLE_NAME+"("
                + name +" VARCHAR,"
                + w +" VARCHAR, "
                + wValue +" BLOB, "
                + i +" VARCHAR, "
                + iValue +" BLOB )";
    }

    @Override
    public IntentMatrixes generateObjectFromCursor(Cursor cursor) {
        if(cursor == null) {
            return null;
        }
        IntentMatrixes matrixes = new IntentMatrixes();
        matrixes.setName(cursor.getString(cursor.getColumnIndex(name)));
        // w and i are declared VARCHAR but read with getInt, so the stored value must be a whole
        // number used as a list position.
        matrixes.setW(cursor.getInt(cursor.getColumnIndex(w)));
        matrixes.setwData(cursor.getBlob(cursor.getColumnIndex(wValue)));
        matrixes.setI(cursor.getInt(cursor.getColumnIndex(i)));
        matrixes.setiData(cursor.getBlob(cursor.getColumnIndex(iValue)));

        return matrixes;
    }

    @Override
    public ContentValues generateContentValuesFromObject(IntentMatrixes object) {
        ContentValues values = new ContentValues();
        if(object == null){
            return null;
        }
        values.put(name, object.getName());
        values.put(w, object.getW());
        values.put(i, object.getI());
        values.put(wValue, object.getwData());
        values.put(iValue, object.getiData());
        return values;
    }

    public void insert(IntentMatrixes object) {
        save(this, TABLE_NAME, object);
    }
    public void delete(IntentMatrixes object) {
        delete(TABLE_NAME, name + " = " + DatabaseUtils.sqlEscapeString(object.getName()), null);
    }
    public void deleteAll() {
        delete(TABLE_NAME, null, null);
    }

    public void saveAll(List<IntentMatrixes> files) {
        saveAll(this, TABLE_NAME, files);
    }

    //returns a pair to list of byte arrays, first list of weight matrix, second list of input matrix
    public Pair<List<byte[]>, List<byte[]>> getMatrixes(final String name) {
        final String query = "SELECT * FROM "+TABLE_NAME+" WHERE name = "+DatabaseUtils.sqlEscapeString(name);
        List<Object> list = loadAll(this, query);
        IntentMatrixes imatrix;
        imatrix = new IntentMatrixes();
        if(list != null && list.size() > 0) {
            // Both lists are pre-filled with nulls to half the row count so set can place blobs by
            // position; 6 rows give 3 slots each, so every stored w and i must lie in 0 to 2, and
            // 5 rows give only 2 slots.
            List<byte[]> wlist = new ArrayList<>(Collections.<byte[]>nCopies(list.size()/2, null));
            List<byte[]> ilist = new ArrayList<>(Collections.<byte[]>nCopies(list.size()/2, null));
            imatrix.setName(((IntentMatrixes)list.get(0)).getName());
            List<Integer> example = new ArrayList<>(Collections.<Integer>nCopies(list.size()/2, null));
            for(int i = 0; i < list.size(); i++) {
                // A row may carry a w blob, an i blob or both; a null blob contributes nothing,
                // and a slot no row fills stays null.
                if(((IntentMatrixes)list.get(i)).getwData() != null) {
                    LogUtility.d("matrix"," name: "+ name+" Wlist: "+((IntentMatrixes)list.get(i)).getW());
                    // Placement follows getW rather than row order, so rows may arrive in any
                    // order; two rows with the same w leave the later blob in the slot.
                    wlist.set(((IntentMatrixes)list.get(i)).getW(),((IntentMatrixes)list.get(i)).getwData());
                    example.set(((IntentMatrixes)list.get(i)).getW(),((IntentMatrixes)list.get(i)).getW());
                }
                if(((IntentMatrixes)list.get(i)).getiData() != null) {
                    LogUtility.d("matrix"," name: "+ name+" Ilist: "+((IntentMatrixes)list.get(i)).getI());
                    ilist.set(((IntentMatrixes)list.get(i)).getI(), ((IntentMatrixes)list.get(i)).getiData());
                }
            }
            LogUtility.d("matrix","example: "+ example.toString());
            return new Pair<List<byte[]>, List<byte[]>>(wlist, ilist);
        }
        else {
            // A name with no rows gives null rather than a pair of empty lists.
            return null;
        }
    }

}
