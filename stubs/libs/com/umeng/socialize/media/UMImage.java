/*
 * Stand-in for the Umeng share SDK (a host service that can't be had here): only the members this
 * app calls (and the init calls its Application is expected to make); no network, no share board UI.
 */
package com.umeng.socialize.media;

import android.content.Context;

/** An image given by URL (the share card's thumbnail). */
public class UMImage {

    private final String url;

    public UMImage(Context context, String imageUrl) {
        this.url = imageUrl;
    }

    /** The image URL given to the constructor. */
    public String toUrl() {
        return url;
    }
}
