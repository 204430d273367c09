/*
 * Stand-in for the CC (bokecc) video SDK (a host service that can't be had here). The app's own
 * download wrapper (cn.solneza.com.version3.cache.DownloaderWrapper) implements it. All calls arrive on the main looper.
 */
package com.bokecc.sdk.mobile.download;

import com.bokecc.sdk.mobile.exception.DreamwinException;

public interface DownloadListener {

    /** Bytes written so far (start) out of the whole video (end; 0 while unknown). */
    void handleProcess(long start, long end, String videoId);

    /** The download failed; it is now in the given status (Downloader.PAUSE) and can be resumed. */
    void handleException(DreamwinException exception, int status);

    /** The status changed: Downloader.WAIT, DOWNLOAD, PAUSE or FINISH. */
    void handleStatus(String videoId, int status);

    /** The download was cancelled; no more calls follow. */
    void handleCancel(String videoId);
}
