package net.pelvavio.android.model;

import android.database.sqlite.SQLiteDatabase;

import de.a.a.b_2;

public final class DownloadDaoMaster
        extends
        b_2
{

    /** Registers the DAO classes. */
    public DownloadDaoMaster(SQLiteDatabase db) {
        super(db);
        // Registers the DAO class so that sessions created here can build it.
        a(DownloadRecordDao.class);
    }
    
    public DownloadSession newSession() {
        return new DownloadSession(a, de.a.a.a.d.Session, c);
    }

}
