package net.pelvavio.android.model;

import android.database.sqlite.SQLiteDatabase;

import de.a.a.c_2;

import java.util.Map;

public final class DownloadSession
        extends
        c_2
{

    private final de.a.a.b.a_2 identityScope;
    private final DownloadRecordDao downloadRecordDao;

    /**
     * The DAO is built once per session, and getDownloadRecordDao returns that same instance on
     * every call.
     */
    public DownloadSession(SQLiteDatabase db, de.a.a.a.d type, Map daoConfigMap) {
        super(db);
        identityScope = ((de.a.a.b.a_2) daoConfigMap.get(DownloadRecordDao.class)).a();
        identityScope.a(type);
        downloadRecordDao = new DownloadRecordDao(identityScope, this);
        a(DownloadItem.class, downloadRecordDao);
    }

    public DownloadRecordDao getDownloadRecordDao() {
        return downloadRecordDao;
    }

}
