package cn.solneza.com.study.video.model;

/**
 * What a player screen needs to play one video: the source type ("CC" for the CC cloud), the CC
 * video id, its encrypt type ("admin" selects the first CC account and the DRM .pcm file), the
 * title shown in the player and the user's env id sent to CC as custom id.
 */
public class VideoInfoWrapper {

    private String videoType;

    private String encryptType;

    private String videoId;

    private String title;

    private String evn_id;

    public String getVideoType() {
        return videoType;
    }

    public void setVideoType(String videoType) {
        this.videoType = videoType;
    }

    public String getEncryptType() {
        return encryptType;
    }

    public void setEncryptType(String encryptType) {
        this.encryptType = encryptType;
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

    public String getEvn_id() {
        return evn_id;
    }

    public void setEvn_id(String evn_id) {
        this.evn_id = evn_id;
    }
}
