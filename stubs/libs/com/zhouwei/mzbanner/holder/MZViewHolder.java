/*
 * Stand-in for MZBannerView (not served by any registry reachable here): only the members this
 * app calls, written from the app's calls.
 */
package com.zhouwei.mzbanner.holder;

import android.content.Context;
import android.view.View;

/** Makes and fills the view of one banner page. */
public interface MZViewHolder<T> {

    /** Creates the page's view (called once per page). */
    View createView(Context context);

    /** Shows the item at the position (the item's index in the list given to setPages). */
    void onBind(Context context, int position, T data);
}
