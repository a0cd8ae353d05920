package de.a.a;

import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Stand-in for the object-relational mapper's DAO base: real SQL on the configured table, every
 * value bound as a parameter. Each call compiles its own statement, so several threads may use one
 * DAO at once.
 */
public abstract class a_2 {

    private final de.a.a.b.a_2 config;
    private final String insertSql;
    private final String updateSql;
    private final String deleteSql;
    private final String selectSql;

    public a_2(de.a.a.b.a_2 config, c_2 session) {
        this.config = config;
        List<String> names = new ArrayList<String>();
        List<String> assignments = new ArrayList<String>();
        String key = null;
        for (f column : config.columns) {
            String name = '"' + column.columnName + '"';
            names.add(name);
            assignments.add(name + " = ?");
            if (column.primaryKey) {
                key = name;
            }
        }
        String table = '"' + config.table + '"';
        String columns = String.join(", ", names);
        insertSql = "INSERT OR REPLACE INTO " + table + " (" + columns + ") VALUES ("
                + String.join(", ", Collections.nCopies(names.size(), "?")) + ")";
        updateSql = "UPDATE " + table + " SET " + String.join(", ", assignments) + " WHERE " + key + " = ?";
        deleteSql = "DELETE FROM " + table + " WHERE " + key + " = ?";
        selectSql = "SELECT " + columns + " FROM " + table;
    }

    /** Binds every column of the entity in column order, from index 1. */
    protected abstract void a(SQLiteStatement stmt, Object entity);

    public abstract Object c(Cursor cursor);

    public abstract Object d(Cursor cursor);

    public abstract Object d(Object entity);

    /** Sets the key of an entity just inserted. */
    protected abstract Object a(Object entity, long rowId);

    /** Inserts the entity, or replaces the row with its key; returns the row id. */
    public long a(Object entity) {
        SQLiteStatement stmt = config.db.compileStatement(insertSql);
        try {
            a(stmt, entity);
            long rowId = stmt.executeInsert();
            a(entity, rowId);
            return rowId;
        } finally {
            stmt.close();
        }
    }

    /** Deletes the row with the entity's key. */
    public void b(Object entity) {
        SQLiteStatement stmt = config.db.compileStatement(deleteSql);
        try {
            DatabaseUtils.bindObjectToProgram(stmt, 1, d(entity));
            stmt.executeUpdateDelete();
        } finally {
            stmt.close();
        }
    }

    /** Updates the row with the entity's key; a row no longer stored stays gone. */
    public void c(Object entity) {
        SQLiteStatement stmt = config.db.compileStatement(updateSql);
        try {
            a(stmt, entity);
            DatabaseUtils.bindObjectToProgram(stmt, config.columns.length + 1, d(entity));
            stmt.executeUpdateDelete();
        } finally {
            stmt.close();
        }
    }

    /** All stored entities. */
    public List e() {
        return query("", new Object[0]);
    }

    /** The entities that the clause (" WHERE ..." and " ORDER BY ...", or empty) selects. */
    public List query(String clause, Object[] values) {
        String[] args = new String[values.length];
        for (int i = 0; i < values.length; i++) {
            args[i] = String.valueOf(values[i]);
        }
        Cursor cursor = config.db.rawQuery(selectSql + clause, args);
        try {
            List result = new ArrayList();
            while (cursor.moveToNext()) {
                result.add(c(cursor));
            }
            return result;
        } finally {
            cursor.close();
        }
    }
}
