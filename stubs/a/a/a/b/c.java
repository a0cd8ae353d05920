package a.a.a.b;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the view-binding library's notifier. While a notifier is current, listeners join
 * it; a(a_2) then hands the views to each of them.
 */
public class c {

    private static c current;

    private final List<b> listeners = new ArrayList<b>();

    /** Makes next the current notifier and returns the one before. */
    public static c a(c next) {
        c before = current;
        current = next;
        return before;
    }

    /** Adds the listener to the current notifier; with none current, nothing happens. */
    public static void a(b listener) {
        if (current != null) {
            current.listeners.add(listener);
        }
    }

    public void a(a_2 views) {
        for (b listener : listeners) {
            listener.a(views);
        }
    }
}
