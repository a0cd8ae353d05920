/*
 * Adds the download record table to a greenDAO master at schema version 2 and hands out sessions,
 * each holding its own DownloadRecordDao built from the registered config.
 */
package net.pelvavio.android.model;

import android.database.sqlite.SQLiteDatabase;

import de.greenrobot.dao.AbstractDaoMaster;
import de.greenrobot.dao.identityscope.IdentityScopeType;

public final class DownloadDaoMaster
        extends
        AbstractDaoMaster
{

    public static final int SCHEMA_VERSION = 2;

    /** Registers the DAO classes. */
    public DownloadDaoMaster(SQLiteDatabase db) {
        super(db, SCHEMA_VERSION);
        registerDaoClass(DownloadRecordDao.class);
    }
    
    /**
     * Session identity scope: within one session, an entity loaded twice comes back as the same
     * object.
     */
    public DownloadSession newSession() {
        return newSession(IdentityScopeType.Session);
    }

    public DownloadSession newSession(IdentityScopeType type) {
        return new DownloadSession(db, type, daoConfigMap);
    }

}
