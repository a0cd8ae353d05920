package a.a.a.b;

/**
 * Stand-in for the view-binding library's listener: called once the views exist.
 */
public interface b {

    void a(a_2 views);
}
