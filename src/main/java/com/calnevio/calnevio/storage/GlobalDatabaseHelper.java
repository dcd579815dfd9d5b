/*
 * Singleton SQLiteOpenHelper for the app-wide database file. It opens one writable connection on
 * first request and runs AdvertiseManager.Column.CREATE_SQL when the file is first created.
 */
package com.calnevio.calnevio.storage;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.calnevio.calnevio.address.AdvertiseManager;
import com.calnevio.calnevio.app.MyApplication;

public final class GlobalDatabaseHelper extends SQLiteOpenHelper {

    public interface ColumnType {

        int TYPE_PRIMARY_KEY = 0;
        int TYPE_INTEGER = 1;
        int TYPE_TEXT = 2;
        int TYPE_BLOB = 3;

        /**
         * Indexed by the TYPE_ constants, e.g. TYPE_TEXT (2) selects " TEXT, "; each suffix ends
         * with a comma and a space so column definitions can be joined.
         */
        String[] SQL_TYPE_SUFFIXES = new String[]{
                " INTEGER PRIMARY KEY, ",
                " INTEGER, ",
                " TEXT, ",
                " BLOB, "
        };

        int getColumnType();
    }

    private static final String DATABASE_NAME = "global_database";

    private static final int DATABASE_VERSION = 1;

    private static final GlobalDatabaseHelper INSTANCE = new GlobalDatabaseHelper();

    public static SQLiteDatabase getDatabase() {
        // Checked once outside the lock and again inside, so only the first caller opens the
        // database and later calls skip synchronization.
        if (INSTANCE.database == null) {
            synchronized (INSTANCE) {
                if (INSTANCE.database == null) {
                    INSTANCE.database = INSTANCE.getWritableDatabase();
                }
            }
        }
        return INSTANCE.database;
    }

    private SQLiteDatabase database = null;

    private GlobalDatabaseHelper() {
        // Needs MyApplication.onCreate to have run, since the application instance is the context;
        // a null factory means the default cursor factory is used.
        super(MyApplication.getInstance(), DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(AdvertiseManager.Column.CREATE_SQL);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
