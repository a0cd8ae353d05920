/*
 * Null-tolerant string helpers for case-free sorting and for emptiness checks.
 */
package de.bradator.android;

import java.util.Locale;

public final class StringUtils {
  //~ Methods --------------------------------------------------------------------------------------

  /**
   * A key that sorts strings without regard to case; null stays null.
   */
  public static String toSortKey(final String text) {
    // Locale.ROOT keeps the lowering the same on every device, whatever its language settings.
    return (text == null) ? null : text.toLowerCase(Locale.ROOT);
  }

  public static boolean isEmpty(final CharSequence text) {
    // Only null and zero length count as empty, so a single space is not empty.
    return (text == null) || (text.length() == 0);
  }
}
