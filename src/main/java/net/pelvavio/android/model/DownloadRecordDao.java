package net.pelvavio.android.model;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

public class DownloadRecordDao extends de.a.a.a_2 {

    public static final String TABLENAME = "DOWNLOAD_RECORD";


    public DownloadRecordDao(de.a.a.b.a_2 daoConfig, DownloadSession daoSession) {
        super(daoConfig, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db) {
        String sql = "CREATE TABLE ";
        // Column order must match the Properties ordinals and the cursor indexes in c(Cursor).
        // STATE stores a DownloadState ordinal.
        db.execSQL(sql + "" + "'DOWNLOAD_RECORD' (" +
                "'_id' INTEGER PRIMARY KEY ," + // 0: id
                "'CONTENT_TYPE' TEXT," + // 1: contentType
                "'URL' TEXT," + // 2: url
                "'LABEL' TEXT," + // 3: label
                "'CONTENT_PATH' TEXT," + // 4: contentPath
                "'STATE' INTEGER," + // 5: state
                "'RESOURCE_CATEGORY' TEXT);"); // 6: resourceCategory
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db) {
        String sql = "DROP TABLE IF EXISTS 'DOWNLOAD_RECORD'";
        db.execSQL(sql);
    }

    @Override
    protected final void a(SQLiteStatement stmt, Object entity) {
        DownloadItem e = (DownloadItem) entity;
        // A null field stays unbound and is written as NULL; without this it would keep a value
        // from an earlier binding.
        stmt.clearBindings();
 
        Long id = e.getId();
        if (id != null) {
            // SQLiteStatement indexes start at 1, so property N goes to index N+1: state, ordinal
            // 5, goes to 6.
            stmt.bindLong(1, id);
        }
 
        String contentType = e.getContentType();
        if (contentType != null) {
            stmt.bindString(2, contentType);
        }
 
        String url = e.getUrl();
        if (url != null) {
            stmt.bindString(3, url);
        }
 
        String label = e.getLabel();
        if (label != null) {
            stmt.bindString(4, label);
        }
 
        String contentPath = e.getContentPath();
        if (contentPath != null) {
            stmt.bindString(5, contentPath);
        }

        Integer state = e.getState();
        if (state != null) {
            stmt.bindLong(6, state);
        }
 
        String resourceCategory = e.getResourceCategory();
        if (resourceCategory != null) {
            stmt.bindString(7, resourceCategory);
        }
    }

    /** @inheritdoc */
    @Override
    public final Object d(Object entity) {
        return entity != null ? ((DownloadItem) entity).getId() : null;
    }

    /** @inheritdoc */
    @Override
    public final Object c(Cursor cursor) {
        // Cursor indexes start at 0 and follow the CREATE TABLE column order.
        DownloadItem entity = new DownloadItem( //
            cursor.isNull(0) ? null : cursor.getLong(0), // id
            cursor.isNull(1) ? null : cursor.getString(1), // contentType
            cursor.isNull(2) ? null : cursor.getString(2), // url
            cursor.isNull(3) ? null : cursor.getString(3), // label
            cursor.isNull(4) ? null : cursor.getString(4), // contentPath
            cursor.isNull(5) ? null : cursor.getInt(5), // state
            cursor.isNull(6) ? null : cursor.getString(6) // resourceCategory
        );
        return entity;
    }
    
    /** @inheritdoc */
    @Override
    protected final Object a(Object entity, long rowId) {
        ((DownloadItem) entity).setId(rowId);
        // The new row id is copied into the entity's id.
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public final Object d(Cursor cursor) {
        return cursor.isNull(0) ? null : cursor.getLong(0);
    }

}
