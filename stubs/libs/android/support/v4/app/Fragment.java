/*
 * Stand-in for the old support library's Fragment, which this AndroidX app doesn't ship: ARouter
 * 1.5.2 (built against the support library) names it when it sorts out fragment routes, and its
 * route processor fails when it is absent. Only the member ARouter calls.
 */
package android.support.v4.app;

import android.os.Bundle;

public class Fragment {

    public void setArguments(Bundle args) {
    }
}
