/*
 * Stand-in for the Tencent X5 (TBS) browser SDK (a host SDK, see WebChromeClient): only the init
 * call the app's Application makes. No X5 core is downloaded or loaded: the callback (if any) is told
 * on the main looper that init finished and that the X5 view is not available, so pages use the
 * system WebView.
 */
package com.tencent.smtt.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class QbSdk {

    /** Told when init is done; onViewInitFinished(false): the system WebView is used. */
    public interface PreInitCallback {
        void onCoreInitFinished();

        void onViewInitFinished(boolean isX5Core);
    }

    private static volatile boolean initialized;

    private QbSdk() {
    }

    public static void initX5Environment(Context context, final PreInitCallback callback) {
        initialized = true;
        if (callback == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onCoreInitFinished();
                callback.onViewInitFinished(false);
            }
        });
    }

    /** True once initX5Environment was called. */
    public static boolean isInitialized() {
        return initialized;
    }
}
