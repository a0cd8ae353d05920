package com.innovattic.font;

import android.content.Context;

/**
 * Stand-in for the font library's TypefaceManager, of which the app calls only the start-up call.
 * No layout or call of the app names a font, so there is nothing to set up.
 */
public final class TypefaceManager {

    public static void init(Context context) {
    }
}
