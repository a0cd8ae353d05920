/*
 * Maps DownloadItem objects to rows of the DOWNLOAD_RECORD table for greenDAO. The Properties
 * ordinals, the CREATE TABLE column order, the 1-based bind indexes and the 0-based cursor offsets
 * all describe one layout, id first and resourceCategory last, and must change together. Null
 * fields stay unbound and read back as null. The key comes from SQLite's rowid and is written back
 * to the entity after insert.
 */
package net.pelvavio.android.model;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

public class DownloadRecordDao extends AbstractDao<DownloadItem, Long> {

    public static final String TABLENAME = "DOWNLOAD_RECORD";

    /** Properties of entity DownloadItem.<br/>
        Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * The key column is named _id, the name Android cursor adapters expect.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property ContentType = new Property(1, String.class, "contentType", false, "CONTENT_TYPE");
        public final static Property Url = new Property(2, String.class, "url", false, "URL");
        public final static Property Label = new Property(3, String.class, "label", false, "LABEL");
        public final static Property ContentPath = new Property(4, String.class, "contentPath", false, "CONTENT_PATH");
        /**
         * Integer, so a row may have no state; the value is a DownloadState ordinal.
         */
        public final static Property State = new Property(5, Integer.class, "state", false, "STATE");
        public final static Property ResourceCategory = new Property(6, String.class, "resourceCategory", false, "RESOURCE_CATEGORY");
    }

    public DownloadRecordDao(DaoConfig daoConfig, DownloadSession daoSession) {
        super(daoConfig, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db) {
        String sql = "CREATE TABLE ";
        // Column order must match the Properties ordinals and the cursor indexes in readEntity.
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
        // IF EXISTS lets an upgrade run even when the table was never created.
        String sql = "DROP TABLE IF EXISTS 'DOWNLOAD_RECORD'";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, DownloadItem e) {
        // Clearing first makes a null field bind as NULL and not as a value left from the previous
        // entity bound to this statement.
        stmt.clearBindings();
 
        Long id = e.getId();
        // A null id leaves the key unbound, so SQLite assigns the next rowid on insert.
        if (id != null) {
            // Bind indexes are the Properties ordinal plus one: id is 1 and state is 6.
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
            // Stored as the integer ordinal.
            stmt.bindLong(6, state);
        }
 
        String resourceCategory = e.getResourceCategory();
        if (resourceCategory != null) {
            stmt.bindString(7, resourceCategory);
        }
    }

    /** @inheritdoc */
    @Override
    public final Long getKey(DownloadItem entity) {
        // Gives null for a null entity and for an entity that has not been saved yet.
        return entity != null ? entity.getId() : null;
    }

    /** @inheritdoc */
    @Override
    public final DownloadItem readEntity(Cursor cursor, int offset) {
        // Cursor indexes start at offset and follow the CREATE TABLE column order.
        DownloadItem entity = new DownloadItem( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // contentType
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // url
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // label
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // contentPath
            cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5), // state
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6) // resourceCategory
        );
        return entity;
    }

    /** @inheritdoc */
    @Override
    public final void readEntity(Cursor cursor, DownloadItem e, int offset) {
        // Fills an existing object using the same offsets as the constructor version above.
        e.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        e.setContentType(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        e.setUrl(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        e.setLabel(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        e.setContentPath(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        e.setState(cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5));
        e.setResourceCategory(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
    }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(DownloadItem entity, long rowId) {
        // INTEGER PRIMARY KEY makes _id an alias of the rowid, so the rowid is the entity's key.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public final Long readKey(Cursor cursor, int offset) {
        // The key sits in the first column of the entity's span in the cursor.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        // Lets greenDAO run updates on stored rows, which DownloadTask does on every state change.
        return true;
    }

}
