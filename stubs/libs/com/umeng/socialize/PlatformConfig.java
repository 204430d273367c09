/*
 * Stand-in for the Umeng share SDK (a host service that can't be had here): only the members this
 * app calls (and the init calls its Application is expected to make); no network, no share board UI.
 */
package com.umeng.socialize;

import com.umeng.socialize.bean.SHARE_MEDIA;

/** The platform keys. A platform whose keys were never set reports an error when shared to. */
public final class PlatformConfig {

    private static volatile boolean weixin;
    private static volatile boolean qq;
    private static volatile boolean sina;

    private PlatformConfig() {
    }

    public static void setWeixin(String appId, String appSecret) {
        weixin = notEmpty(appId);
    }

    public static void setQQZone(String appId, String appKey) {
        qq = notEmpty(appId);
    }

    public static void setSinaWeibo(String appKey, String appSecret, String redirectUrl) {
        sina = notEmpty(appKey);
    }

    /** True if the keys of the platform the share goes to were set. */
    public static boolean isConfigured(SHARE_MEDIA platform) {
        switch (platform) {
            case WEIXIN:
            case WEIXIN_CIRCLE:
                return weixin;
            case QQ:
            case QZONE:
                return qq;
            case SINA:
                return sina;
            default:
                return false;
        }
    }

    private static boolean notEmpty(String s) {
        return s != null && !s.isEmpty();
    }
}
