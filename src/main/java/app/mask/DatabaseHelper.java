/*
 * Opens the SQLite database through one shared SQLiteOpenHelper at schema version 2. A new
 * database gets its table from MaskRepository's create statement. onUpgrade is empty, so an
 * existing database keeps its tables across version changes.
 */
package app.mask;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DatabaseHelper extends SQLiteOpenHelper {
    public static String dbName = "yellowpages.db";
    private static volatile DatabaseHelper instance;

    private DatabaseHelper(Context context) {
        super(context, dbName, null, 2);
    }

    /**
     * Only the context passed on the first call is kept; contexts from later calls are ignored.
     */
    public static synchronized DatabaseHelper getInstance(Context context) {
        if(instance == null) {
            synchronized(DatabaseHelper.class) {
                if(instance == null) {
                    instance = new DatabaseHelper(context);
                }
            }
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {
        sqLiteDatabase.execSQL(MaskRepository.getInstance().getCreateTableSql());
    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {

    }
}
