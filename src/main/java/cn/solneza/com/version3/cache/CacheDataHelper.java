/*
 * Keeps an in-memory map from video id to DownloadInfo for one user, loads it from the local
 * database, and mirrors each change back to that database. init must run before the other public
 * methods, because it creates the map and sets the user id used in every row lookup. A new info is
 * inserted only when its id is absent. Updates and removals first load the stored row by user and
 * video id, and act on the database only if that row exists. saveDownloadData pushes the state of
 * DownloadController's two lists back through the same lookup, and map writes lock on the map
 * itself.
 */
package cn.solneza.com.version3.cache;

import android.util.Log;

import cn.solneza.bizlib.database.DbHelper;
import cn.solneza.bizlib.database.DownloadInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CacheDataHelper {
    /**
     * Keyed by video id, so each id holds one info; a later put with the same id replaces the
     * earlier one.
     */
    private static Map<String, DownloadInfo> downloadInfoMap;
    private static String mUserId;

    public static void init(String userId) {
        mUserId = userId;
        // A fresh map is made on every init, so entries loaded for a previous user are dropped
        // before the reload.
        downloadInfoMap = new HashMap<>();
        reloadData();
    }

    private static void reloadData() {
        List<DownloadInfo> entityList = DbHelper.get().downloadInfoDao().loadDownloadInfos(mUserId);
        synchronized (downloadInfoMap) {
            for (DownloadInfo downloadInfo : entityList) {
                downloadInfoMap.put(downloadInfo.getVideoId(), downloadInfo);
            }
        }
    }

    /**
     * 将下载中和已下载列表里的状态写回本地数据库
     */
    public static void saveDownloadData() {
        if (mUserId == null || mUserId.isEmpty()) {
            return;
        }

        DbHelper.get().downloadInfoDao().loadDownloadInfos(mUserId);

        // Only database rows change here and the in-memory map is left as it is; wrappers whose id
        // has no stored row are skipped.
        for (DownloaderWrapper wrapper : DownloadController.downloadingList) {
            DownloadInfo downloadInfo = wrapper.getDownloadInfo();
            DownloadInfo infoEntity = getInfoEntity(downloadInfo.getVideoId());
            saveDownLoadInfoEntity(infoEntity, downloadInfo);
        }
        for (DownloaderWrapper wrapper : DownloadController.downloadedList) {
            DownloadInfo downloadInfo = wrapper.getDownloadInfo();
            DownloadInfo infoEntity = getInfoEntity(downloadInfo.getVideoId());
            saveDownLoadInfoEntity(infoEntity, downloadInfo);
        }
    }

    public static List<DownloadInfo> getDownloadInfos() {
        // Returns a new list, so callers can iterate while the map changes, though the
        // DownloadInfo objects in it are shared.
        return new ArrayList<>(downloadInfoMap.values());
    }

    public static boolean hasDownloadInfo(String videoId) {
        return downloadInfoMap.containsKey(videoId);
    }

    public static boolean isCached(String videoId) {
        // Before init the map does not exist, so this reports not cached instead of failing.
        if (downloadInfoMap == null) {
            return false;
        }
        // 400: 下载完成
        return downloadInfoMap.containsKey(videoId) && downloadInfoMap.get(videoId).getStatus() == 400;
    }

    public static DownloadInfo getDownloadInfo(String videoId) {
        return downloadInfoMap.get(videoId);
    }

    public static void addDownloadInfo(DownloadInfo downloadInfo) {
        synchronized (downloadInfoMap) {
            // A duplicate id is ignored: the first info stays and no second row is inserted.
            if (downloadInfoMap.containsKey(downloadInfo.getVideoId())) {
                return;
            }
            downloadInfoMap.put(downloadInfo.getVideoId(), downloadInfo);
            DbHelper.get().downloadInfoDao().insertDownloadInfo(downloadInfo);
            Log.d("Downloader", "insert ——》" + downloadInfo.getTitle());
        }
    }

    public static void removeDownloadInfo(String videoId) {
        synchronized (downloadInfoMap) {
            // The id leaves the map first; the stored row is then deleted only if one is found for
            // this user.
            downloadInfoMap.remove(videoId);
            DownloadInfo downloadInfo = getInfoEntity(videoId);
            removeDownLoadInfoEntity(downloadInfo);
        }
    }

    public static void updateDownloadInfo(DownloadInfo info) {
        synchronized (downloadInfoMap) {
            // The map always takes the given object, while the database is written only if a row
            // for this user and id exists.
            downloadInfoMap.put(info.getVideoId(), info);
            DownloadInfo infoEntity = getInfoEntity(info.getVideoId());
            saveDownLoadInfoEntity(infoEntity, info);
        }
    }

    private static DownloadInfo getInfoEntity(String videoId) {
        // Matching on both user id and video id means rows belonging to other users are never
        // touched.
        return DbHelper.get().downloadInfoDao().loadDownloadInfo(mUserId, videoId);
    }

    private static void saveDownLoadInfoEntity(DownloadInfo infoEntity, DownloadInfo info) {
        if (infoEntity != null) {
            // The stored row is updated from info through updata and then written, rather than
            // writing info itself.
            infoEntity.updata(info);
            DbHelper.get().downloadInfoDao().updateDownloadInfo(infoEntity);
        }
    }

    private static void removeDownLoadInfoEntity(DownloadInfo infoEntity) {
        if (infoEntity != null) {
            DbHelper.get().downloadInfoDao().deleteDownloadInfo(infoEntity);
        }

    }

    private static void removeAllDownLoadInfoEntity() {
        DbHelper.get().downloadInfoDao().deleteDownloadInfo(null);
    }

    public static int getVideoPosition(String playId) {
        return 0;
    }

    public static void updateVideoPosition(String playId, int position) {
    }

    public static void insertVideoPosition(String playId, int position) {
    }


}
