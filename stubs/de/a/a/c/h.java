package de.a.a.c;

/**
 * Stand-in for the object-relational mapper's condition made of a column and an operator, such as
 * " IS NULL".
 */
public class h extends f {

    public h(de.a.a.f column, String op) {
        super('"' + column.columnName + '"' + op);
    }
}
