/*
 * Stand-in for Tencent Bugly's upgrade module (a host service, see com.tencent.bugly.Bugly): only
 * the member this app calls. The upgrade service never has a newer version: a manual check tells
 * the user so with a toast (after Bugly.init; before it, the check is only logged), with no network
 * and no download.
 */
package com.tencent.bugly.beta;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.Toast;

import com.tencent.bugly.Bugly;

public final class Beta {

    /** Text of the toast a manual check shows. */
    public static final String UP_TO_DATE_TEXT = "已经是最新版本";

    private static volatile int checks;

    private Beta() {
    }

    /** Checks for a newer version (there is none). */
    public static void checkUpgrade() {
        checks++;
        final Context context = Bugly.getApplicationContext();
        if (context == null) {
            Log.w("Beta", "checkUpgrade before Bugly.init: nothing checked");
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(context, UP_TO_DATE_TEXT, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /** How many times checkUpgrade was called. */
    public static int getCheckCount() {
        return checks;
    }
}
