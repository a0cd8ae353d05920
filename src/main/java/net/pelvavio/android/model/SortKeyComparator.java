/*
 * Orders library items by their getSortKey strings using String.compareTo, which compares char
 * values and is therefore case-sensitive.
 */
package net.pelvavio.android.model;

import java.util.Comparator;

final class SortKeyComparator implements Comparator {

    @Override
    public final int compare(Object lhs, Object rhs) {
        LibraryItem leftItem = (LibraryItem) lhs;
        LibraryItem rightItem = (LibraryItem) rhs;
        return leftItem.getSortKey().compareTo(rightItem.getSortKey());
    }
}
