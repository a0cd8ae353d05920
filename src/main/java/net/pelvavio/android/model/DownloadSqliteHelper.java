/*
 * Base SQLite open helper that creates the download table in a new database at the master's schema
 * version; subclasses decide what an upgrade does.
 */
package net.pelvavio.android.model;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

public abstract class DownloadSqliteHelper extends SQLiteOpenHelper {

    public DownloadSqliteHelper(Context context, String name) {
        // Raising the schema version makes the subclass drop and recreate the table.
        super(context, name, null, DownloadDaoMaster.SCHEMA_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Runs only when the database has no schema yet; later opens at the same version skip it.
        Log.i("greenDAO", "Creating tables for schema version " + DownloadDaoMaster.SCHEMA_VERSION);
        DownloadRecordDao.createTable(db);
    }

}
