package de.a.a.c;

import java.util.List;

/**
 * Stand-in for the object-relational mapper's built query.
 */
public class g {

    private final de.a.a.a_2 dao;
    private final String clause;
    private final Object[] values;

    g(de.a.a.a_2 dao, String clause, Object[] values) {
        this.dao = dao;
        this.clause = clause;
        this.values = values;
    }

    /** The query for the current thread: it holds no state that a run changes, so it is this one. */
    public g b() {
        return this;
    }

    /** The first match, or null. */
    public Object c() {
        List matches = list();
        return matches.isEmpty() ? null : matches.get(0);
    }

    List list() {
        return dao.query(clause, values);
    }
}
