/*
 * Stand-in for the CC (bokecc) video SDK (a host service that can't be had here): only the
 * members this app calls.
 */
package com.bokecc.sdk.mobile.play;

import com.bokecc.sdk.mobile.exception.DreamwinException;

/** Told when the CC service cannot play a video (unknown or unavailable video id, no DRM server). */
public interface OnDreamWinErrorListener {
    void onPlayError(DreamwinException exception);
}
