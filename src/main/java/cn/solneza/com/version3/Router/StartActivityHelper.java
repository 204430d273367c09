/*
 * Launches MainActivityDev from the given Context with an explicit Intent that carries no extras
 * or flags.
 */
package cn.solneza.com.version3.Router;

import android.content.Context;
import android.content.Intent;

import cn.solneza.com.version3.MainActivityDev;

public class StartActivityHelper {

    public static void Intent2MainAcitivity(Context content) {
        Intent intent = new Intent(content, MainActivityDev.class);
        content.startActivity(intent);
    }
}
