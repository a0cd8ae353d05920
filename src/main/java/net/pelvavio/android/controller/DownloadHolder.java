/*
 * Plain holder that pairs a FormatVersion with a map of entries.
 */
package net.pelvavio.android.controller;

import java.util.Map;

import net.pelvavio.android.model.FormatVersion;

final class DownloadHolder {

  FormatVersion item;
  Map entries;

}
