/*
 * Small conversion helpers: lenient string-to-number parsing, byte counts to megabytes,
 * millisecond durations to hh:mm:ss text, and dp to pixels using the screen density.
 */
package cn.solneza.com.study.video.util;

import android.content.Context;

public class ParamsUtil {
    public static final int INVALID = -1;

    public static int getInt(String param) {
        // Text that is not an integer, null included, returns INVALID (-1).
        int ret = INVALID;
        try {
            ret = Integer.parseInt(param);
        }
        catch (NumberFormatException e) {
        }
        return ret;
    }

    public static long getLong(String param) {
        // Unlike getInt, a failed parse here yields 0 rather than INVALID.
        long ret = 0;
        try {
            ret = Long.parseLong(param);
        }
        catch (NumberFormatException e) {
        }
        return ret;
    }

    public static String byteToM(long size) {
        // For example, 1572864 bytes divided by 1024 twice gives 1.5, printed as "1.50".
        double result = (double)size / 1024 / 1024;
        return String.format("%.2f", result);
    }

    // 毫秒 -> 00:00:00
    public static String millsecondsToStr(int duration) {
        // For example, 3725000 ms is 3725 s, which is 1 hour, 2 minutes and 5 seconds, printed
        // 01:02:05. Hours are not capped, so 100 hours prints as 100.
        int totalSeconds = duration / 1000;
        int hours = totalSeconds / 3600;
        int minutes = (totalSeconds - hours * 3600) / 60;
        int seconds = totalSeconds - hours * 3600 - minutes * 60;
        StringBuilder builder = new StringBuilder();
        if (hours < 10) {
            builder.append("0").append(hours).append(":");
        } else {
            builder.append(hours).append(":");
        }

        if (minutes < 10) {
            builder.append("0").append(minutes).append(":");
        } else {
            builder.append(minutes).append(":");
        }

        if (seconds < 10) {
            builder.append("0").append(seconds);
        } else {
            builder.append(seconds);
        }

        return builder.toString();
    }

    public static int dpToPx(Context context, int dp) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the cast rounds positive values to the nearest pixel, so 10 dp at
        // density 2.75 is 27.5 + 0.5, which gives 28 px.
        return (int)(dp * scale + 0.5F);
    }
}
