package de.a.a.c;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Stand-in for the object-relational mapper's query builder: AND-ed conditions and an ascending
 * order, run on a DAO.
 */
public class e {

    private final de.a.a.a_2 dao;
    private final List<f> conditions = new ArrayList<f>();
    private final List<String> order = new ArrayList<String>();

    private e(de.a.a.a_2 dao) {
        this.dao = dao;
    }

    public static e a(de.a.a.a_2 dao) {
        return new e(dao);
    }

    /** Adds a condition that every match must meet. */
    public e a(f condition) {
        conditions.add(condition);
        return this;
    }

    /** The condition that any one of the given ones meets. */
    public f a(f first, f second, f... more) {
        List<f> all = new ArrayList<f>();
        all.add(first);
        all.add(second);
        for (f next : more) {
            all.add(next);
        }
        return join(all, " OR ");
    }

    /** Orders the matches by the column, ascending. */
    public e a(de.a.a.f column) {
        order.add('"' + column.columnName + "\" ASC");
        return this;
    }

    public List c() {
        return a().list();
    }

    public g a() {
        f where = join(conditions, " AND ");
        String clause = conditions.isEmpty() ? "" : " WHERE " + where.sql;
        if (!order.isEmpty()) {
            clause += " ORDER BY " + String.join(", ", order);
        }
        return new g(dao, clause, where.values);
    }

    private static f join(List<f> parts, String operator) {
        List<String> sql = new ArrayList<String>();
        List<Object> values = new ArrayList<Object>();
        for (f part : parts) {
            sql.add("(" + part.sql + ")");
            values.addAll(Arrays.asList(part.values));
        }
        return new f(String.join(operator, sql), values.toArray());
    }
}
