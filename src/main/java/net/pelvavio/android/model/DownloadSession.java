/*
 * Holds one greenDAO session for the download table. It clones the master's config for
 * DownloadRecordDao, applies the requested identity scope to the copy and registers a DAO built
 * from it for DownloadItem.
 */
package net.pelvavio.android.model;

import android.database.sqlite.SQLiteDatabase;

import de.greenrobot.dao.AbstractDaoSession;
import de.greenrobot.dao.identityscope.IdentityScopeType;
import de.greenrobot.dao.internal.DaoConfig;

import java.util.Map;

public final class DownloadSession
        extends
        AbstractDaoSession
{

    private final DaoConfig downloadRecordDaoConfig;
    private final DownloadRecordDao downloadRecordDao;

    public DownloadSession(SQLiteDatabase db, IdentityScopeType type, Map daoConfigMap) {
        super(db);
        // Cloning gives this session its own identity scope instead of sharing one with other
        // sessions from the same master.
        downloadRecordDaoConfig = ((DaoConfig) daoConfigMap.get(DownloadRecordDao.class)).clone();
        downloadRecordDaoConfig.initIdentityScope(type);
        downloadRecordDao = new DownloadRecordDao(downloadRecordDaoConfig, this);
        registerDao(DownloadItem.class, downloadRecordDao);
    }

    public DownloadRecordDao getDownloadRecordDao() {
        return downloadRecordDao;
    }

}
