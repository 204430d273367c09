package cn.solneza.bizlib.utils;

import java.io.File;

/**
 * Clears cached files.
 */
public class CacheManager {

    private CacheManager() {
    }

    /**
     * Deletes everything inside the image cache folder at path; the folder itself stays.
     */
    public static void cleanImageCache(String path) {
        if (path == null) {
            return;
        }
        File[] children = new File(path).listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            delete(child);
        }
    }

    private static void delete(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                delete(child);
            }
        }
        file.delete();
    }
}
