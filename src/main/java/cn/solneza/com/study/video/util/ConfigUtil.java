package cn.solneza.com.study.video.util;

/**
 * Download settings shared by the downloader and the players.
 */
public class ConfigUtil {

    /**
     * Folder name (under the cache or storage root) that holds the current user's downloaded
     * videos. MainActivityDev sets it to the user id on login and resume.
     */
    public static String DOWNLOAD_DIR = "";
}
