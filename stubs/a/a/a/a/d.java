package a.a.a.a;

import android.content.Context;
import android.content.Intent;

/**
 * Stand-in for the view-binding library's service starter: it holds an intent for the service
 * class, and clear() starts the service with it.
 */
public class d {

    private final Context context;
    private final Intent intent;

    public d(Context context, Class service) {
        this.context = context;
        this.intent = new Intent(context, service);
    }

    public void clear() {
        context.startService(intent);
    }
}
