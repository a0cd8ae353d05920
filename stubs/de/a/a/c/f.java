package de.a.a.c;

/**
 * Stand-in for the object-relational mapper's where condition: SQL text and its bound values.
 */
public class f {

    final String sql;
    final Object[] values;

    public f(String sql, Object... values) {
        this.sql = sql;
        this.values = values;
    }
}
