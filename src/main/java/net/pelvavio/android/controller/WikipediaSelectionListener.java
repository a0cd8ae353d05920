/*
 * Receives the title the index fragment selected and its links object.
 */
package net.pelvavio.android.controller;

import org.json.JSONObject;

public interface WikipediaSelectionListener {

	public void onArticleSelected(String name, JSONObject links);
}
