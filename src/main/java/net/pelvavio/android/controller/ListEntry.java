/*
 * A row of the resource list, with the title it shows, a key that orders it and the action run
 * when it is clicked.
 */
package net.pelvavio.android.controller;

interface ListEntry {

	public String getTitle();

	public void open();

	public String getSortKey();
}
