/*
 * Titled entry holding an ordered list of versions; getVersions returns the live list, so changes
 * made through it alter the container.
 */
package net.pelvavio.android.model;

import java.util.ArrayList;

public class VersionContainer extends LibraryItem {

    private ArrayList versions = new ArrayList();

    public VersionContainer(String title) {
        super(title);
    }

    public final void addVersion(LibraryItem item) {
        versions.add(item);
    }

    public final ArrayList getVersions() {
        return versions;
    }
}
