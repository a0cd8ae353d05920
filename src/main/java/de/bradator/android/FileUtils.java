/*
 * Resolves paths in the app's external files directory and streams bytes between two streams;
 * StreamUtils builds its copy and read helpers on this copy loop.
 */
package de.bradator.android;

import android.content.Context;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public final class FileUtils {
  //~ Methods --------------------------------------------------------------------------------------

  /**
   * The path under the app's own directory on external storage.
   */
  public static File getExternalFile(final String path, final Context context) {
    // With a null directory, which getExternalFilesDir may return while shared storage is
    // unavailable, the File constructor resolves path on its own.
    return new File(context.getExternalFilesDir(null), path);
  }

  /**
   * Copies in to out, then closes both, also when the copy fails.
   */
  public static void copy(final InputStream in, final OutputStream out) throws IOException {
    try (in; out) {
      final byte[] buffer = new byte[8192];
      int          count;

      // Only count bytes are written, not the whole buffer, so a short last read of 100 bytes
      // writes exactly 100.
      while ((count = in.read(buffer)) != -1) {
        out.write(buffer, 0, count);
      }
    }
  }
}
