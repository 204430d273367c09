/*
 * Holds the download queue as two static lists of DownloaderWrapper. init fills them from
 * CacheDataHelper, so CacheDataHelper.init must run first: finished items (status 400) go to
 * downloadedList and all others to downloadingList. UI actions address items by list position and
 * change a wrapper through start, pause, resume or setToWait, then persist it with
 * CacheDataHelper.updateDownloadInfo. update moves finished items across, starts the first waiting
 * item when none is running, and notifies attached observers. This class starts or resumes a
 * download only when no item in downloadingList has status 200.
 */
package cn.solneza.com.version3.cache;

import android.util.Log;

import cn.solneza.bizlib.database.DownloadInfo;
import cn.solneza.com.study.video.util.MediaUtil;
import cn.solneza.com.version3.cache.model.DownloadInfoEntityWrapper;

import com.blankj.utilcode.util.FileUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

// 状态值: 100 等待, 200 下载中, 300 暂停, 400 下载完成
public class DownloadController {

    /**
     * Positions passed to the delete, click, stop and start methods are indexes into these lists;
     * removing an item shifts later positions down by one.
     */
    public static ArrayList<DownloaderWrapper> downloadingList = new ArrayList<>();
    public static ArrayList<DownloaderWrapper> downloadedList = new ArrayList<>();
    /**
     * While set, init returns at once and keeps the current lists and observers.
     */
    private static boolean isBackDownload = false;

    public interface Observer {
        void update();
    }

    public static List<Observer> observers = new ArrayList<>();

    public static void init() {
        if (isBackDownload) {
            return;
        }

        List<DownloadInfo> infos = CacheDataHelper.getDownloadInfos();

        downloadingList.clear();
        downloadedList.clear();
        // Observers are cleared too, so any attached before init must attach again.
        observers.clear();

        for (DownloadInfo info : infos) {
            DownloaderWrapper wrapper = new DownloaderWrapper(info);
            if (info.getStatus() == 400) {
                downloadedList.add(wrapper);
            } else {
                downloadingList.add(wrapper);
            }
        }

    }

    /**
     * 插入数据库信息到downloadingList
     */
    public static void insertDownloadInfo(DownloadInfoEntityWrapper model) {

        DownloadInfo downloadInfo = model.getDownLoadInfoEntity();

        DownloaderWrapper downloaderWrapper = new DownloaderWrapper(downloadInfo);
        // The new item goes to the end with whatever status its info has and is not started here;
        // update starts it later if it is waiting (100) and nothing is running. The wrapper is
        // added even when CacheDataHelper already holds that id, in which case no row is written.
        downloadingList.add(downloaderWrapper);

        CacheDataHelper.addDownloadInfo(downloadInfo);
    }

    public static void deleteDownloadingInfo(int position) {
        // A bad position throws IndexOutOfBoundsException here, before the download, record or
        // file is touched.
        DownloaderWrapper wrapper = downloadingList.remove(position);
        wrapper.cancel();
        CacheDataHelper.removeDownloadInfo(wrapper.getDownloadInfo().getVideoId());

        String cacheFilePath;
        // An encrypt value of "admin", in any case, selects the PCM suffix; every other value uses
        // ".mp4".
        if (wrapper.getDownloadInfo().getEncrypt().equalsIgnoreCase("admin")) {
            cacheFilePath = MediaUtil.getCacheFilePath(wrapper.getDownloadInfo().getVideoId(), MediaUtil.PCM_FILE_SUFFIX);
        } else {
            cacheFilePath = MediaUtil.getCacheFilePath(wrapper.getDownloadInfo().getVideoId(), ".mp4");
        }
        File file = new File(cacheFilePath);
        // Only an existing file is deleted, and the result is just logged, so a failed delete
        // leaves the file behind.
        if (file.exists()) {
            boolean delFile = FileUtils.delete(cacheFilePath);
            Log.d("DelFile", "delFile = " + delFile);
        }
    }

    public static void deleteDownloadedInfo(int position) {
        // Same steps as deleteDownloadingInfo, but on the finished list.
        DownloaderWrapper wrapper = downloadedList.remove(position);
        wrapper.cancel();
        CacheDataHelper.removeDownloadInfo(wrapper.getDownloadInfo().getVideoId());

        String cacheFilePath;
        if (wrapper.getDownloadInfo().getEncrypt().equalsIgnoreCase("admin")) {
            cacheFilePath = MediaUtil.getCacheFilePath(wrapper.getDownloadInfo().getVideoId(), MediaUtil.PCM_FILE_SUFFIX);
        } else {
            cacheFilePath = MediaUtil.getCacheFilePath(wrapper.getDownloadInfo().getVideoId(), ".mp4");
        }
        File file = new File(cacheFilePath);
        if (file.exists()) {
            boolean delFile = FileUtils.delete(cacheFilePath);
            Log.d("DelFile", "delFile = " + delFile);
        }
    }

    public static void update() {
        synchronized (downloadingList) {
            int downloadingCount = 0;
            // The explicit iterator lets finished items be removed during the loop without a
            // ConcurrentModificationException.
            Iterator<DownloaderWrapper> iterator = downloadingList.iterator();
            while (iterator.hasNext()) {
                DownloaderWrapper wrapper = iterator.next();
                if (wrapper.getStatus() == 400) {
                    iterator.remove();
                    // Finished items go to the end of downloadedList and their state is persisted.
                    downloadedList.add(wrapper);

                    CacheDataHelper.updateDownloadInfo(wrapper.getDownloadInfo());

                } else if (wrapper.getStatus() == 200) {
                    downloadingCount++;
                }
            }

            // 没有正在下载的任务时, 启动第一个等待中的任务
            if (downloadingCount < 1) {
                // Example: statuses [300, 100, 100] with none at 200 start the item at index 1;
                // index 2 waits for a later update.
                for (DownloaderWrapper wrapper : downloadingList) {
                    if (wrapper.getStatus() == 100) {
                        wrapper.start();

                        CacheDataHelper.updateDownloadInfo(wrapper.getDownloadInfo());

                        break;
                    }
                }
            }

            // Observers are notified on every call, even when nothing changed.
            notifyUpdate();
        }
    }

    public static void parseItemClick(int position) {
        synchronized (downloadingList) {
            DownloaderWrapper wrapper = downloadingList.get(position);
            // A running item pauses. A paused item resumes if nothing runs, otherwise it waits.
            // Any other status is unchanged but still saved.
            if (wrapper.getStatus() == 200) {
                wrapper.pause();
            } else if (wrapper.getStatus() == 300) {
                if (getDownloadingCount() < 1) {
                    wrapper.resume();
                } else {
                    wrapper.setToWait();
                }
            }

            CacheDataHelper.updateDownloadInfo(wrapper.getDownloadInfo());
        }


    }

    public static void stopCaching(int position) {
        DownloaderWrapper wrapper = downloadingList.get(position);
        // Both running and waiting items are paused, and the state is saved whatever the status
        // was.
        if (wrapper.getStatus() == 200
                || wrapper.getStatus() == 100) {
            wrapper.pause();
        }

        CacheDataHelper.updateDownloadInfo(wrapper.getDownloadInfo());
    }

    public static void startCaching(int position) {
        DownloaderWrapper wrapper = downloadingList.get(position);
        // Only a paused item is acted on, and only then is its state saved.
        if (wrapper.getStatus() == 300) {
            if (getDownloadingCount() < 1) {
                wrapper.resume();
            } else {
                wrapper.setToWait();
            }

            CacheDataHelper.updateDownloadInfo(wrapper.getDownloadInfo());
        }
    }

    private static int getDownloadingCount() {
        int count = 0;
        for (DownloaderWrapper wrapper : downloadingList) {
            if (wrapper.getStatus() == 200) {
                count++;
            }
        }

        return count;
    }

    public static void setBackDownload(boolean backDownload) {
        isBackDownload = backDownload;
    }

    public static void attach(Observer observer) {
        // Duplicates are not checked, so an observer attached twice gets each update twice.
        observers.add(observer);
    }

    public static void detach(Observer observer) {
        observers.remove(observer);
    }

    public static void notifyUpdate() {
        if (observers.size() > 0) {
            for (Observer observer : observers) {
                observer.update();
            }
        }
    }


}
