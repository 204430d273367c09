package com.solrinix.community.keyboard;

import android.app.Activity;

/**
 * The forum's keyboard helper; it delegates to utilcode's KeyboardUtils.
 */
public class KeyboardUtils {

    private KeyboardUtils() {
    }

    public static void hideSoftInput(Activity activity) {
        com.blankj.utilcode.util.KeyboardUtils.hideSoftInput(activity);
    }
}
