package org.solrinix.imagemodule.params;

import android.graphics.Bitmap;

/**
 * Result of a bitmap load (option type 4): the decoded bitmap, or a failure.
 */
public interface ImgRequest {

    void onResourceReady(Bitmap bitmap);

    void onException();
}
