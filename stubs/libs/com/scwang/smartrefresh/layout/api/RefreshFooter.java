// Stand-in for SmartRefreshLayout (not served by any registry reachable here): only the members this app calls, written from the app's calls.
package com.scwang.smartrefresh.layout.api;

import android.view.View;

/**
 * A view shown below the content while pulling up / loading more. The stand-in layout calls
 * {@link #showRefreshState(int)} with one of the RefreshHeader.STATE_ constants.
 */
public interface RefreshFooter {

    void showRefreshState(int state);

    View getView();
}
