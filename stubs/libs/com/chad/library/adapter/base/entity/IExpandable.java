// Stand-in for BaseRecyclerViewAdapterHelper 2.x (not served by any registry reachable here): only the members this app calls, written from the app's calls.
package com.chad.library.adapter.base.entity;

import java.util.List;

/**
 * An item with sub-items that the adapter inserts below it when expanded.
 */
public interface IExpandable<T> {

    boolean isExpanded();

    void setExpanded(boolean expanded);

    List<T> getSubItems();

    /** Nesting depth; top-level items return 0. */
    int getLevel();
}
