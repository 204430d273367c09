package cn.solneza.bizlib.database;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * One queued or cached video of a user. status is the CC downloader state (100 wait, 200
 * downloading, 300 pause, 400 finished); start and end are the downloaded and total bytes.
 * Column order and types must match the DownloadInfo table in DownloadDbConfig_Impl.
 */
@Entity
public class DownloadInfo {

    @PrimaryKey(autoGenerate = true)
    private int id;

    private String userId;

    private String moocId;

    private String classId;

    @NonNull
    private String itemId;

    private String className;

    private String videoId;

    private String title;

    private int status;

    private int definition;

    private long start;

    private long end;

    /**
     * Video encrypt type; "admin" means a DRM (.pcm) file of the first CC account.
     */
    private String encrypt;

    private String createTime;

    /**
     * Copies every column except the primary key from info, so a row loaded from the database
     * takes the state of an in-memory record (whose id is 0 when it was inserted).
     */
    public void updata(DownloadInfo info) {
        if (info == null) {
            return;
        }
        userId = info.userId;
        moocId = info.moocId;
        classId = info.classId;
        itemId = info.itemId;
        className = info.className;
        videoId = info.videoId;
        title = info.title;
        status = info.status;
        definition = info.definition;
        start = info.start;
        end = info.end;
        encrypt = info.encrypt;
        createTime = info.createTime;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getMoocId() {
        return moocId;
    }

    public void setMoocId(String moocId) {
        this.moocId = moocId;
    }

    public String getClassId() {
        return classId;
    }

    public void setClassId(String classId) {
        this.classId = classId;
    }

    @NonNull
    public String getItemId() {
        return itemId;
    }

    public void setItemId(@NonNull String itemId) {
        this.itemId = itemId;
    }

    public String getClassName() {
        return className;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    public String getVideoId() {
        return videoId;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getDefinition() {
        return definition;
    }

    public void setDefinition(int definition) {
        this.definition = definition;
    }

    public long getStart() {
        return start;
    }

    public void setStart(long start) {
        this.start = start;
    }

    public long getEnd() {
        return end;
    }

    public void setEnd(long end) {
        this.end = end;
    }

    public String getEncrypt() {
        return encrypt;
    }

    public void setEncrypt(String encrypt) {
        this.encrypt = encrypt;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }
}
