/*
 * Stand-in for the Umeng share SDK (a host service that can't be had here): only the members this
 * app calls (and the init calls its Application is expected to make); no network, no share board UI.
 */
package com.umeng.commonsdk;

import android.content.Context;

/** Umeng's one-time init. Shares report an error until init has been called. */
public final class UMConfigure {

    public static final int DEVICE_TYPE_PHONE = 1;
    public static final int DEVICE_TYPE_BOX = 2;

    private static volatile String appKey;

    private UMConfigure() {
    }

    public static void init(Context context, String appkey, String channel, int deviceType, String pushSecret) {
        appKey = appkey;
    }

    public static void setLogEnabled(boolean enabled) {
    }

    /** True once init was called with a non-empty app key. */
    public static boolean isInitialized() {
        return appKey != null && !appKey.isEmpty();
    }
}
