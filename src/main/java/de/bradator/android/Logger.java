/*
 * Three levels are offered: log joins any number of values into one info message, warn and error
 * pass a string through, and one error variant also records a Throwable's stack trace.
 */
package de.bradator.android;

import android.util.Log;

/**
 * Writes to the Android log under one tag.
 */
public final class Logger {
  //~ Static fields --------------------------------------------------------------------------------

  private static final String TAG = "bradator";

  //~ Methods --------------------------------------------------------------------------------------

  /**
   * The parts are joined into one message, each by its string value.
   */
  public static void log(final Object... parts) {
    final StringBuilder message = new StringBuilder();

    for (final Object part : parts) {
      // append(Object) goes through String.valueOf, so a null part adds the text null, and no
      // parts at all give an empty message.
      message.append(part);
    }

    Log.i(TAG, message.toString());
  }

  public static void warn(final String message) {
    Log.w(TAG, message);
  }

  public static void error(final String message) {
    Log.e(TAG, message);
  }

  public static void error(final String message, final Throwable cause) {
    Log.e(TAG, message, cause);
  }
}
