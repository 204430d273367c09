/*
 * Stand-in for the CC (bokecc) video SDK's downloader (a host service that can't be had here).
 * The app calls it only through its own DownloaderWrapper. It
 * fetches the video's bytes over HTTP from CCStandIn.getVideoBase() + "/video/" + videoId (base set
 * with CCStandIn.setVideoBase or the system property "cc.video.base") into the file the app names,
 * on a background thread, resuming from the file's current length with a Range request.
 *
 * Status codes are the ones the app compares getStatus() with (DownloadController:
 * "100 等待, 200 下载中, 300 暂停, 400 下载完成"): WAIT 100, DOWNLOAD 200, PAUSE 300, FINISH 400.
 * getStatus() changes at once; the listener is called on the main looper.
 */
package com.bokecc.sdk.mobile.download;

import android.os.Handler;
import android.os.Looper;

import com.bokecc.sdk.mobile.CCStandIn;
import com.bokecc.sdk.mobile.exception.DreamwinException;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

public class Downloader {

    public static final int WAIT = 100;
    public static final int DOWNLOAD = 200;
    public static final int PAUSE = 300;
    public static final int FINISH = 400;

    private static final int BUFFER_SIZE = 32 * 1024;
    private static final long PROGRESS_INTERVAL_MS = 200;
    private static final int CONNECT_TIMEOUT_MS = 15000;
    private static final int READ_TIMEOUT_MS = 30000;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final File file;
    private final String videoId;
    /**
     * The userId and apiKey kept here are never read by this stub, which fetches from the
     * configured base URL without any account, whereas the CC SDK uses the account to request the
     * video from the CC service.
     */
    private final String userId;
    private final String apiKey;

    private volatile DownloadListener listener;
    private volatile int definition;
    private volatile int status = WAIT;
    private volatile boolean cancelled;
    private volatile long downloaded;
    private volatile long total;

    /** Bumped whenever the running transfer must stop (pause, wait, cancel, new start). */
    private int run;
    private Thread worker;
    private HttpURLConnection connection;

    public Downloader(File file, String videoId, String userId, String apiKey) {
        this.file = file;
        this.videoId = videoId;
        this.userId = userId;
        this.apiKey = apiKey;
        this.downloaded = file != null && file.isFile() ? file.length() : 0;
    }

    public void setDownloadListener(DownloadListener downloadListener) {
        this.listener = downloadListener;
    }

    /** The definition (quality) to fetch; the stand-in backend serves one file per video id. */
    public void setDownloadDefinition(int downloadDefinition) {
        this.definition = downloadDefinition;
    }

    public int getStatus() {
        return status;
    }

    /** Starts (or continues) fetching. Ignored while downloading, once finished, or after cancel. */
    public synchronized void start() {
        if (cancelled || status == DOWNLOAD || status == FINISH) {
            return;
        }
        status = DOWNLOAD;
        final int myRun = ++run;
        final Thread previous = worker;
        final HttpURLConnection previousConnection = connection;
        if (previousConnection != null) {
            previousConnection.disconnect();
        }
        worker = new Thread(new Runnable() {
            @Override
            public void run() {
                if (previous != null) {
                    try {
                        previous.join();
                    } catch (InterruptedException e) {
                        Thread.currentThread().interrupt();
                        return;
                    }
                }
                transfer(myRun);
            }
        }, "cc-download-" + videoId);
        worker.setDaemon(true);
        notifyStatus(DOWNLOAD);
        worker.start();
    }

    /** Continues a paused or waiting download. */
    public void resume() {
        start();
    }

    /** Stops the transfer; the bytes already written stay, and resume() continues from them. */
    public synchronized void pause() {
        if (cancelled || (status != DOWNLOAD && status != WAIT)) {
            return;
        }
        stopTransfer();
        status = PAUSE;
        notifyStatus(PAUSE);
    }

    /** Queues the download (stopping it if it runs) until start() or resume() is called. */
    public synchronized void setToWaitStatus() {
        if (cancelled || status == FINISH || status == WAIT) {
            return;
        }
        stopTransfer();
        status = WAIT;
        notifyStatus(WAIT);
    }

    /** Stops for good; the file is left for the app to delete. */
    public synchronized void cancel() {
        if (cancelled) {
            return;
        }
        stopTransfer();
        cancelled = true;
        if (status == DOWNLOAD) {
            status = PAUSE;
        }
        final DownloadListener l = listener;
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (l != null) {
                    l.handleCancel(videoId);
                }
            }
        });
    }

    private void stopTransfer() {
        run++;
        if (connection != null) {
            connection.disconnect();
            connection = null;
        }
    }

    private synchronized boolean isCurrent(int myRun) {
        return myRun == run && !cancelled;
    }

    private void transfer(int myRun) {
        String base = CCStandIn.getVideoBase();
        if (base == null) {
            fail(myRun, new DreamwinException("no CC video base configured (CCStandIn.setVideoBase or -D"
                    + CCStandIn.VIDEO_BASE_PROPERTY + ")"));
            return;
        }
        HttpURLConnection conn = null;
        InputStream in = null;
        OutputStream out = null;
        try {
            File parent = file.getParentFile();
            if (parent != null && !parent.exists()) {
                parent.mkdirs();
            }
            long offset = file.isFile() ? file.length() : 0;
            URL url = new URL(base + "/video/" + URLEncoder.encode(videoId, "UTF-8"));
            conn = (HttpURLConnection) url.openConnection();
            conn.setConnectTimeout(CONNECT_TIMEOUT_MS);
            conn.setReadTimeout(READ_TIMEOUT_MS);
            conn.setInstanceFollowRedirects(true);
            if (offset > 0) {
                conn.setRequestProperty("Range", "bytes=" + offset + "-");
            }
            synchronized (this) {
                if (!isCurrent(myRun)) {
                    conn.disconnect();
                    return;
                }
                connection = conn;
            }
            int code = conn.getResponseCode();
            boolean append;
            if (code == 416 && offset > 0) {
                // Nothing left past what the file already holds: it is complete.
                total = offset;
                downloaded = offset;
                finish(myRun);
                return;
            } else if (code == HttpURLConnection.HTTP_PARTIAL && offset > 0) {
                append = true;
                total = totalFrom(conn, offset);
            } else if (code == HttpURLConnection.HTTP_OK) {
                append = false;
                offset = 0;
                long length = conn.getContentLengthLong();
                total = length >= 0 ? length : 0;
            } else {
                fail(myRun, new DreamwinException("video download failed: HTTP " + code + " for " + url));
                return;
            }
            downloaded = offset;
            progress(myRun);
            in = conn.getInputStream();
            out = new FileOutputStream(file, append);
            byte[] buffer = new byte[BUFFER_SIZE];
            long lastReport = System.currentTimeMillis();
            int n;
            while ((n = in.read(buffer)) != -1) {
                if (!isCurrent(myRun)) {
                    return;
                }
                out.write(buffer, 0, n);
                downloaded += n;
                long nowMs = System.currentTimeMillis();
                if (nowMs - lastReport >= PROGRESS_INTERVAL_MS) {
                    lastReport = nowMs;
                    progress(myRun);
                }
            }
            out.flush();
            if (!isCurrent(myRun)) {
                return;
            }
            if (total <= 0) {
                total = downloaded;
            }
            if (downloaded < total) {
                fail(myRun, new DreamwinException("video download cut short: " + downloaded + " of " + total + " bytes"));
                return;
            }
            finish(myRun);
        } catch (IOException e) {
            if (isCurrent(myRun)) {
                fail(myRun, new DreamwinException("video download failed: " + e.getMessage(), e));
            }
        } finally {
            closeQuietly(out);
            closeQuietly(in);
            if (conn != null) {
                conn.disconnect();
            }
            synchronized (this) {
                if (connection == conn) {
                    connection = null;
                }
            }
        }
    }

    private static long totalFrom(HttpURLConnection conn, long offset) {
        String range = conn.getHeaderField("Content-Range"); // bytes a-b/total
        if (range != null) {
            int slash = range.lastIndexOf('/');
            if (slash >= 0) {
                try {
                    return Long.parseLong(range.substring(slash + 1).trim());
                } catch (NumberFormatException ignored) {
                    // "*": unknown
                }
            }
        }
        long length = conn.getContentLengthLong();
        return length >= 0 ? offset + length : 0;
    }

    private void progress(int myRun) {
        if (!isCurrent(myRun)) {
            return;
        }
        final long start = downloaded;
        final long end = total;
        final DownloadListener l = listener;
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (l != null && !cancelled) {
                    l.handleProcess(start, end, videoId);
                }
            }
        });
    }

    private void finish(int myRun) {
        synchronized (this) {
            if (!isCurrent(myRun)) {
                return;
            }
            status = FINISH;
        }
        final long start = downloaded;
        final long end = total;
        final DownloadListener l = listener;
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (l != null && !cancelled) {
                    l.handleProcess(start, end, videoId);
                    l.handleStatus(videoId, FINISH);
                }
            }
        });
    }

    private void fail(int myRun, final DreamwinException e) {
        synchronized (this) {
            if (!isCurrent(myRun)) {
                return;
            }
            run++;
            status = PAUSE;
        }
        final DownloadListener l = listener;
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (l != null && !cancelled) {
                    l.handleException(e, PAUSE);
                }
            }
        });
    }

    private void notifyStatus(final int newStatus) {
        final DownloadListener l = listener;
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (l != null && !cancelled) {
                    l.handleStatus(videoId, newStatus);
                }
            }
        });
    }

    private static void closeQuietly(java.io.Closeable c) {
        if (c != null) {
            try {
                c.close();
            } catch (IOException ignored) {
                // already closed
            }
        }
    }
}
