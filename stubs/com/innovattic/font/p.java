package com.innovattic.font;

import android.content.Context;

/**
 * Stand-in for the font library's start-up call. No layout or call of the app names a font, so
 * there is nothing to set up.
 */
public final class p {

    public static void a(Context context) {
    }
}
