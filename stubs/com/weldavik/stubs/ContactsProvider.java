package com.weldavik.stubs;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;

/**
 * Stand-in for the system contacts database, for runs and tests: the rows of
 * ContactsContract.Data that a run or a test inserts, answered to the queries the app makes on
 * them. Register it under ContactsContract.AUTHORITY.
 */
public class ContactsProvider extends ContentProvider {
    private SQLiteDatabase db;

    @Override
    public boolean onCreate() {
        // The database has no name, so it lives only in memory and its rows vanish with the
        // process, unlike the system contacts store.
        db = new SQLiteOpenHelper(getContext(), null, null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                db.execSQL("CREATE TABLE data (_id INTEGER PRIMARY KEY AUTOINCREMENT, contact_id INTEGER,"
                        + " raw_contact_id INTEGER, is_primary INTEGER DEFAULT 0, mimetype TEXT,"
                        + " account_type_and_data_set TEXT, display_name TEXT, data1 TEXT, data2 TEXT,"
                        + " data3 TEXT, data4 TEXT)");
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        }.getWritableDatabase();
        return true;
    }

    private static boolean isData(Uri uri) {
        return "data".equals(uri.getLastPathSegment());
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        return isData(uri) ? db.query("data", projection, selection, selectionArgs, null, null, sortOrder) : null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return isData(uri) ? ContentUris.withAppendedId(uri, db.insert("data", null, values)) : null;
    }

    /**
     * Updates and deletes change nothing and report zero rows, unlike the system provider, which
     * edits the matching rows.
     */
    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }
}
