package de.a.a.b;

import android.database.sqlite.SQLiteDatabase;

/**
 * Stand-in for the object-relational mapper's DAO configuration: the database, the table and its
 * columns in column order.
 */
public class a_2 {

    public final SQLiteDatabase db;
    public final String table;
    public final de.a.a.f[] columns;
    private de.a.a.a.d identityScope;

    public a_2(SQLiteDatabase db, String table, de.a.a.f[] columns) {
        this.db = db;
        this.table = table;
        this.columns = columns;
    }

    /** A copy, for one session. */
    public a_2 a() {
        a_2 copy = new a_2(db, table, columns);
        copy.identityScope = identityScope;
        return copy;
    }

    /** Records the identity scope type; no entity is read through a cache here. */
    public void a(de.a.a.a.d type) {
        identityScope = type;
    }
}
