package de.a.a;

/**
 * Stand-in for the object-relational mapper's column (property) of an entity.
 */
public class f {

    public final int ordinal;
    public final Class type;
    public final String name;
    public final boolean primaryKey;
    public final String columnName;

    public f(int ordinal, Class type, String name, boolean primaryKey, String columnName) {
        this.ordinal = ordinal;
        this.type = type;
        this.name = name;
        this.primaryKey = primaryKey;
        this.columnName = columnName;
    }

    /** The condition "column = ?" with the value bound. */
    public de.a.a.c.f a(Object value) {
        return new de.a.a.c.f('"' + columnName + "\" = ?", value);
    }
}
