package a.a.a.a;

import android.os.Bundle;

/**
 * Stand-in for the view-binding library's fragment builder base: it holds the arguments of the
 * fragment to be built, and b() builds it.
 */
public abstract class b {

    protected final Bundle a = new Bundle();

    public abstract Object b();
}
