/*
 * Stream helpers built on FileUtils.copy: one copies and then notifies a ProgressListener, the
 * other collects a whole stream in memory and decodes it.
 */
package de.bradator.android;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public final class StreamUtils {
  //~ Methods --------------------------------------------------------------------------------------

  /**
   * Copies in to out and closes both; the listener hears of completion only once both are closed.
   */
  public static void copy(final InputStream in, final OutputStream out,
                          final ProgressListener listener) throws IOException {
    FileUtils.copy(in, out);
    // Reached only after the copy returns; an IOException from the copy skips this call and goes
    // to the caller.
    listener.onComplete();
  }

  /**
   * Reads the stream to its end as UTF-8 text and closes it.
   */
  public static String readString(final InputStream in) throws IOException {
    final ByteArrayOutputStream out = new ByteArrayOutputStream();

    FileUtils.copy(in, out);

    return out.toString("UTF-8");
  }
}
