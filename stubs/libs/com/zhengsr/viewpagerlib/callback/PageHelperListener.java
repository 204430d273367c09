/*
 * Stand-in for ViewPagerHelper (not served by any registry reachable here): only the members this
 * app calls, written from the app's calls.
 */
package com.zhengsr.viewpagerlib.callback;

import android.view.View;

/** Fills the view of one page (inflated from the layout given to setPageListener). */
public interface PageHelperListener<T> {

    void getItemView(View view, T data);
}
