package cn.solneza.bizlib.utils;

import cn.solneza.bizlib.cons.CommenStrings;

import com.bokecc.sdk.mobile.drm.DRMServer;

/**
 * Holds the one CC video DRM server of the process, started on first use, and the two CC accounts
 * the players use: the encrypted account (videos whose encrypt type is "admin", cached as .pcm) and
 * the "NO" account (every other video, cached as .mp4). The account values are the CommenStrings
 * placeholders.
 */
public class CCdrmServerManager {

    private static volatile CCdrmServerManager instance;

    private final DRMServer drmServer;

    private CCdrmServerManager() {
        drmServer = new DRMServer();
        drmServer.start();
    }

    public static CCdrmServerManager getInstance() {
        if (instance == null) {
            synchronized (CCdrmServerManager.class) {
                if (instance == null) {
                    instance = new CCdrmServerManager();
                }
            }
        }
        return instance;
    }

    /** The running DRM server (started again if someone stopped it). */
    public DRMServer getDRMServer() {
        if (!drmServer.isRunning()) {
            drmServer.start();
        }
        return drmServer;
    }

    public int getDrmServerPort() {
        return getDRMServer().getPort();
    }

    /** Stops the DRM server, e.g. when the app exits. getDRMServer() starts it again. */
    public void stopDRMServer() {
        drmServer.stop();
    }

    /** Account id for encrypted ("admin") videos. */
    public String getCC_Account_id() {
        return CommenStrings.CC_ENCRYPT_ID;
    }

    /** Account key for encrypted ("admin") videos. */
    public String getCC_Account_Key() {
        return CommenStrings.CC_ENCRYPT_KEY;
    }

    /** Account id for all other videos. */
    public String getCC_Account_NO_id() {
        return CommenStrings.CC_ID;
    }

    /** Account key for all other videos. */
    public String getCC_Account_NO_Key() {
        return CommenStrings.CC_KEY;
    }
}
