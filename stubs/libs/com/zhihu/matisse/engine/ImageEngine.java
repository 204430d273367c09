/*
 * Stand-in for Matisse (not served by any registry reachable here): only the members this app
 * calls, written from the app's calls.
 */
package com.zhihu.matisse.engine;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.ImageView;

/** Draws pictures for the picker (its grid thumbnails and full-size previews). */
public interface ImageEngine {

    /** A square thumbnail of the given side, with the placeholder while it loads. */
    void loadThumbnail(Context context, int resize, Drawable placeholder, ImageView imageView, Uri uri);

    /** The picture at (at most) the given size. */
    void loadImage(Context context, int resizeX, int resizeY, ImageView imageView, Uri uri);
}
