/*
 * Open helper that handles an upgrade by dropping the download table and recreating it empty, so
 * every stored download record is lost when the stored schema version is lower.
 */
package net.pelvavio.android.model;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

public final class DownloadSqliteUpgradeHelper
        extends
        DownloadSqliteHelper
{

    public DownloadSqliteUpgradeHelper(Context context, String name) {
        super(context, name);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
        // Dropping first keeps the create from running into an existing table.
        DownloadRecordDao.dropTable(db);
        onCreate(db);
    }

}
