/*
 * Stand-in for the old support library's ActivityOptionsCompat, which ARouter 1.5.2's
 * Postcard.withOptionsCompat names; the app never calls it, so there are no options to carry.
 */
package android.support.v4.app;

import android.os.Bundle;

public class ActivityOptionsCompat {

    public Bundle toBundle() {
        return null;
    }
}
