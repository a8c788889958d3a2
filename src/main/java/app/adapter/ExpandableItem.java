/*
 * Declares an item that exposes its sub-items as a raw, untyped list.
 */
package app.adapter;

import java.util.List;

public interface ExpandableItem {
    List getSubItems();
}
