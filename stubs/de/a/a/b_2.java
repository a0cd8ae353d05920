package de.a.a;

import android.database.sqlite.SQLiteDatabase;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the object-relational mapper's DAO master: it holds the database and, for each
 * registered DAO class, its configuration.
 */
public class b_2 {

    protected final SQLiteDatabase a;
    protected final Map c = new HashMap();

    public b_2(SQLiteDatabase db) {
        a = db;
    }

    /**
     * Registers a DAO class: its table is its static TABLENAME, its columns the static column
     * fields of the class named after it plus "$Properties".
     */
    protected void a(Class daoClass) {
        try {
            String table = (String) daoClass.getField("TABLENAME").get(null);
            Class properties = Class.forName(daoClass.getName() + "$Properties", true, daoClass.getClassLoader());
            List<f> columns = new ArrayList<f>();
            for (Field field : properties.getFields()) {
                if (Modifier.isStatic(field.getModifiers()) && field.getType() == f.class) {
                    columns.add((f) field.get(null));
                }
            }
            columns.sort(Comparator.comparingInt(column -> column.ordinal));
            c.put(daoClass, new de.a.a.b.a_2(a, table, columns.toArray(new f[0])));
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("not a DAO class: " + daoClass, e);
        }
    }
}
