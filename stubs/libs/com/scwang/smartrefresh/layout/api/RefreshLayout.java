// Stand-in for SmartRefreshLayout (not served by any registry reachable here): only the members this app calls, written from the app's calls.
package com.scwang.smartrefresh.layout.api;

/**
 * What the refresh and load-more listeners receive: the calls that end (or start) a load.
 * finishX(delayed) ends the state after the given number of milliseconds.
 */
public interface RefreshLayout {

    RefreshLayout finishRefresh();

    RefreshLayout finishRefresh(int delayed);

    RefreshLayout finishLoadMore();

    RefreshLayout finishLoadMore(int delayed);

    /** Starts a load-more as if the user pulled up; false when a refresh or load is running. */
    boolean autoLoadMore();
}
