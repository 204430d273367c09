package cn.solneza.com.version3.cache.model;

import cn.solneza.bizlib.database.DownloadInfo;

/**
 * Builds the DownloadInfo row for a video the user queues for download; DownloadController takes
 * the row from here and inserts it.
 */
public class DownloadInfoEntityWrapper {

    private final DownloadInfo downLoadInfoEntity;

    /**
     * @param status     downloader state: 100 wait, 200 downloading, 300 pause, 400 finished
     * @param definition CC download definition
     * @param start      bytes already downloaded
     * @param end        total bytes (0 until the downloader reports it)
     * @param encrypt    video encrypt type ("admin" for DRM videos of the first CC account)
     */
    public DownloadInfoEntityWrapper(String userId, String itemId, String moocId, String classId,
                                     String className, String videoId, String title, int status,
                                     int definition, long start, long end, String encrypt,
                                     String createTime) {
        downLoadInfoEntity = new DownloadInfo();
        downLoadInfoEntity.setUserId(userId);
        downLoadInfoEntity.setItemId(itemId);
        downLoadInfoEntity.setMoocId(moocId);
        downLoadInfoEntity.setClassId(classId);
        downLoadInfoEntity.setClassName(className);
        downLoadInfoEntity.setVideoId(videoId);
        downLoadInfoEntity.setTitle(title);
        downLoadInfoEntity.setStatus(status);
        downLoadInfoEntity.setDefinition(definition);
        downLoadInfoEntity.setStart(start);
        downLoadInfoEntity.setEnd(end);
        downLoadInfoEntity.setEncrypt(encrypt);
        downLoadInfoEntity.setCreateTime(createTime);
    }

    public DownloadInfo getDownLoadInfoEntity() {
        return downLoadInfoEntity;
    }
}
