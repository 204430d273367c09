/*
 * Stand-in for Tencent Bugly (crash report + upgrade; a host service: the served aar installs its
 * own uncaught-exception handler and starts threads and host programs, see the report): only the
 * init call the app's Application makes. Nothing is reported anywhere.
 */
package com.tencent.bugly;

import android.content.Context;

public final class Bugly {

    private static volatile Context applicationContext;
    private static volatile String appId;

    private Bugly() {
    }

    public static void init(Context context, String appId, boolean isDebug) {
        applicationContext = context == null ? null : context.getApplicationContext();
        Bugly.appId = appId;
    }

    /** The application context given to init, or null before init. */
    public static Context getApplicationContext() {
        return applicationContext;
    }

    public static String getAppId() {
        return appId;
    }
}
