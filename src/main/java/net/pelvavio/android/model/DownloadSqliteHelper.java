package net.pelvavio.android.model;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

public abstract class DownloadSqliteHelper extends SQLiteOpenHelper {

    public DownloadSqliteHelper(Context context, String name) {
        // Schema version 2; raising it makes the subclass drop and recreate the table.
        super(context, name, null, 2);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        Log.i("greenDAO", "Creating tables for schema version 2");
        DownloadRecordDao.createTable(db);
    }

}
