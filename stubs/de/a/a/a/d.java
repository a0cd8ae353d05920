package de.a.a.a;

/**
 * Stand-in for the object-relational mapper's identity scope types.
 */
public enum d {
    None, Session
}
