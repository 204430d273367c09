// Stand-in for SmartRefreshLayout (not served by any registry reachable here): only the members this app calls, written from the app's calls.
package com.scwang.smartrefresh.layout.api;

import android.view.View;

/**
 * A view shown above the content while pulling down / refreshing. The stand-in layout calls
 * {@link #showRefreshState(int)} with one of the STATE_ constants so the view can update itself.
 */
public interface RefreshHeader {

    int STATE_NONE = 0;
    int STATE_PULLING = 1;
    int STATE_RELEASE_TO_START = 2;
    int STATE_LOADING = 3;
    int STATE_FINISHED = 4;

    void showRefreshState(int state);

    View getView();
}
