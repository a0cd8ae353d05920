/*
 * Opens a bundled asset, reads it whole as UTF-8 text through StreamUtils.readString, which closes
 * the stream, and parses that text into a JSONArray for the caller.
 */
package de.bradator.android;

import android.content.Context;

import java.io.IOException;

import org.json.JSONArray;
import org.json.JSONException;

public final class AssetUtils {
  //~ Methods --------------------------------------------------------------------------------------

  /**
   * Reads the asset as a JSON array; a missing asset or text that is no JSON array throws.
   */
  public static JSONArray loadJsonArray(final String assetPath, final Context context)
      throws IOException, JSONException {
    return new JSONArray(StreamUtils.readString(context.getAssets().open(assetPath)));
  }
}
