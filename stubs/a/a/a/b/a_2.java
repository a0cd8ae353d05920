package a.a.a.b;

import android.view.View;

/**
 * Stand-in for the view-binding library's view holder: whatever can look up its views by id.
 */
public interface a_2 {

    <T extends View> T findViewById(int id);
}
