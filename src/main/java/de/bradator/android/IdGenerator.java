/*
 * Makes identifiers from random UUIDs, each a 36-character string of hex digits and hyphens.
 */
package de.bradator.android;

import java.util.UUID;

public final class IdGenerator {
  //~ Methods --------------------------------------------------------------------------------------

  /**
   * A new unique name on each call, fit for a file name.
   */
  public static String newId() {
    return UUID.randomUUID().toString();
  }
}
