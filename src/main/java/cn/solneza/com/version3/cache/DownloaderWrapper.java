package cn.solneza.com.version3.cache;

import android.content.Context;
import android.text.format.Formatter;

import cn.solneza.bizlib.database.DownloadInfo;
import cn.solneza.bizlib.utils.CCdrmServerManager;
import cn.solneza.com.study.video.util.MediaUtil;

import com.bokecc.sdk.mobile.download.DownloadListener;
import com.bokecc.sdk.mobile.download.Downloader;
import com.bokecc.sdk.mobile.exception.DreamwinException;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * One download: its DownloadInfo row plus the CC Downloader that fetches the video into
 * MediaUtil's cache folder (&lt;videoId&gt;.pcm for "admin" encrypted videos, &lt;videoId&gt;.mp4
 * otherwise). The row's status follows the downloader: 100 wait, 200 downloading, 300 pause,
 * 400 finished.
 */
public class DownloaderWrapper {

    private static final int WAIT = 100;
    private static final int DOWNLOAD = 200;
    private static final int PAUSE = 300;
    private static final int FINISH = 400;

    /**
     * Live downloaders by video id. DownloadController rebuilds its wrappers on every resume of the
     * main screen, so a new wrapper takes over the running downloader instead of starting a
     * second one on the same file.
     */
    private static final Map<String, Task> TASKS = new HashMap<>();

    private final DownloadInfo downloadInfo;

    private long lastStart;

    public DownloaderWrapper(DownloadInfo downloadInfo) {
        this.downloadInfo = downloadInfo;
        Task task;
        synchronized (TASKS) {
            task = TASKS.get(downloadInfo.getVideoId());
            if (task != null) {
                task.attach(downloadInfo);
            }
        }
        lastStart = downloadInfo.getStart();
        // A row left at 200 without a live downloader was cut off by a process restart.
        if (task == null && downloadInfo.getStatus() == DOWNLOAD) {
            obtainTask().downloader.start();
        }
    }

    public DownloadInfo getDownloadInfo() {
        return downloadInfo;
    }

    public int getStatus() {
        return downloadInfo.getStatus();
    }

    /**
     * "downloaded/total", e.g. "12.3 MB/45.6 MB".
     */
    public String getDownloadProgressText(Context context) {
        return Formatter.formatFileSize(context, downloadInfo.getStart())
                + "/" + Formatter.formatFileSize(context, downloadInfo.getEnd());
    }

    /**
     * Progress in percent, 0 while the total size is unknown.
     */
    public long getDownloadProgressBarValue() {
        if (downloadInfo.getEnd() <= 0) {
            return 0;
        }
        return downloadInfo.getStart() * 100 / downloadInfo.getEnd();
    }

    /**
     * Bytes downloaded since the previous call, shown per second (the lists refresh once a
     * second).
     */
    public String getSpeed(Context context) {
        long start = downloadInfo.getStart();
        long delta = Math.max(0, start - lastStart);
        lastStart = start;
        return Formatter.formatFileSize(context, delta) + "/s";
    }

    /**
     * Starts a waiting download.
     */
    public void start() {
        downloadInfo.setStatus(DOWNLOAD);
        obtainTask().downloader.start();
    }

    /**
     * Resumes a paused download; a downloader created after a restart is started instead, since
     * the CC downloader resumes only from its own pause.
     */
    public void resume() {
        downloadInfo.setStatus(DOWNLOAD);
        Task task = findTask();
        if (task != null) {
            task.downloader.resume();
        } else {
            obtainTask().downloader.start();
        }
    }

    public void setToWait() {
        downloadInfo.setStatus(WAIT);
        Task task = findTask();
        if (task != null) {
            task.downloader.setToWaitStatus();
        }
    }

    public void pause() {
        downloadInfo.setStatus(PAUSE);
        Task task = findTask();
        if (task != null) {
            task.downloader.pause();
        }
    }

    /**
     * Stops the download for good; the caller deletes the row and the file.
     */
    public void cancel() {
        downloadInfo.setStatus(PAUSE);
        Task task;
        synchronized (TASKS) {
            task = TASKS.remove(downloadInfo.getVideoId());
        }
        if (task != null) {
            task.downloader.cancel();
        }
    }

    private Task findTask() {
        synchronized (TASKS) {
            return TASKS.get(downloadInfo.getVideoId());
        }
    }

    private Task obtainTask() {
        synchronized (TASKS) {
            Task task = TASKS.get(downloadInfo.getVideoId());
            if (task == null) {
                task = new Task(downloadInfo);
                TASKS.put(downloadInfo.getVideoId(), task);
            }
            return task;
        }
    }

    /**
     * A CC downloader and the row its callbacks currently write to.
     */
    private static final class Task {
        final Downloader downloader;
        volatile DownloadInfo info;

        Task(DownloadInfo downloadInfo) {
            info = downloadInfo;
            boolean admin = "admin".equalsIgnoreCase(downloadInfo.getEncrypt());
            File file = MediaUtil.createFileInApp(downloadInfo.getVideoId(),
                    admin ? MediaUtil.PCM_FILE_SUFFIX : MediaUtil.MP4_FILE_SUFFIX);
            CCdrmServerManager account = CCdrmServerManager.getInstance();
            downloader = new Downloader(file, downloadInfo.getVideoId(),
                    admin ? account.getCC_Account_id() : account.getCC_Account_NO_id(),
                    admin ? account.getCC_Account_Key() : account.getCC_Account_NO_Key());
            downloader.setDownloadDefinition(downloadInfo.getDefinition());
            downloader.setDownloadListener(new DownloadListener() {
                @Override
                public void handleProcess(long start, long end, String videoId) {
                    info.setStart(start);
                    info.setEnd(end);
                }

                @Override
                public void handleException(DreamwinException exception, int status) {
                    info.setStatus(status);
                }

                @Override
                public void handleStatus(String videoId, int status) {
                    info.setStatus(status);
                    if (status == FINISH) {
                        synchronized (TASKS) {
                            if (TASKS.get(videoId) == Task.this) {
                                TASKS.remove(videoId);
                            }
                        }
                    }
                }

                @Override
                public void handleCancel(String videoId) {
                }
            });
        }

        /**
         * Moves the callbacks to a rebuilt row and gives it the live progress and status.
         */
        void attach(DownloadInfo downloadInfo) {
            if (downloadInfo != info) {
                downloadInfo.setStatus(info.getStatus());
                downloadInfo.setStart(info.getStart());
                downloadInfo.setEnd(info.getEnd());
                info = downloadInfo;
            }
        }
    }
}
