package de.a.a;

import android.database.sqlite.SQLiteDatabase;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the object-relational mapper's DAO session: the DAOs of one database, by entity
 * class.
 */
public class c_2 {

    protected final SQLiteDatabase db;
    private final Map<Class, a_2> daos = new HashMap<Class, a_2>();

    public c_2(SQLiteDatabase db) {
        this.db = db;
    }

    protected void a(Class entityClass, a_2 dao) {
        daos.put(entityClass, dao);
    }
}
