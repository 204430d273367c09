/*
 * Stand-in for HtmlText (not served by any registry reachable here): only the members this app
 * calls, written from the app's calls.
 */
package me.wcy.htmltext;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

/** Loads the pictures of &lt;img&gt; tags for {@link HtmlText}. */
public interface HtmlImageLoader {

    /** Starts loading the picture at the URL; reports through the callback (on any thread). */
    void loadImage(String url, Callback callback);

    /** Shown while the picture loads; may be null. */
    Drawable getDefaultDrawable();

    /** Shown when loading failed; may be null. */
    Drawable getErrorDrawable();

    /** The widest a picture may be drawn, in pixels (0 or less: the TextView's width). */
    int getMaxWidth();

    /** True to stretch every picture to the maximum width, false to only shrink wider ones. */
    boolean fitWidth();

    /** The outcome of one {@link #loadImage} call. */
    interface Callback {
        void onLoadComplete(Bitmap bitmap);

        void onLoadFailed();
    }
}
