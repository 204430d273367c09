package org.solrinix.simpleview.utils;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import java.util.Map;
import java.util.WeakHashMap;

/**
 * Draws pages under a tinted or transparent status bar, and moves a header view down by the
 * status bar height so its content stays clear of the bar.
 */
public class StatusBarUtil {

    /**
     * Tint darkMode(Activity) uses below Android 6, where the icons cannot turn dark: 20% black
     * keeps the white icons readable over a light page.
     */
    private static final float LEGACY_DARK_ALPHA = 0.2f;

    /**
     * Views padded by setPaddingSmart, with the height added, so each is padded at most once and
     * reducePaddingSmart removes exactly that amount.
     */
    private static final Map<View, Integer> PADDED_VIEWS = new WeakHashMap<>();

    /**
     * Lets the layout draw under the status bar and colours the bar with color at opacity alpha
     * (0 = transparent, 1 = the colour's own opacity).
     */
    public static void immersive(Activity activity, int color, float alpha) {
        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(applyAlpha(color, alpha));
        View decorView = window.getDecorView();
        decorView.setSystemUiVisibility(decorView.getSystemUiVisibility()
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
    }

    /**
     * Immersive with a transparent bar and dark icons, for light pages.
     */
    public static void darkMode(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            darkMode(activity, 0, 0f);
        } else {
            darkMode(activity, 0xFF000000, LEGACY_DARK_ALPHA);
        }
    }

    /**
     * Immersive with the given bar colour and dark status bar icons (Android 6 and later).
     */
    public static void darkMode(Activity activity, int color, float alpha) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decorView = activity.getWindow().getDecorView();
            decorView.setSystemUiVisibility(decorView.getSystemUiVisibility()
                    | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        immersive(activity, color, alpha);
    }

    /**
     * Adds the status bar height to the view's top padding, and to its height when that is fixed,
     * so the view's content starts below the bar. A view already padded is left as it is.
     */
    public static void setPaddingSmart(Context context, View view) {
        if (context == null || view == null || PADDED_VIEWS.containsKey(view)) {
            return;
        }
        int barHeight = getStatusBarHeight(context);
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        int addedHeight = 0;
        if (lp != null && lp.height > 0) {
            lp.height += barHeight;
            addedHeight = barHeight;
            view.setLayoutParams(lp);
        }
        view.setPadding(view.getPaddingLeft(), view.getPaddingTop() + barHeight,
                view.getPaddingRight(), view.getPaddingBottom());
        PADDED_VIEWS.put(view, addedHeight);
    }

    /**
     * Undoes setPaddingSmart; a view it did not pad is left as it is.
     */
    public static void reducePaddingSmart(Context context, View view) {
        if (context == null || view == null || !PADDED_VIEWS.containsKey(view)) {
            return;
        }
        int barHeight = getStatusBarHeight(context);
        int addedHeight = PADDED_VIEWS.remove(view);
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        if (lp != null && addedHeight > 0) {
            lp.height -= addedHeight;
            view.setLayoutParams(lp);
        }
        view.setPadding(view.getPaddingLeft(), Math.max(0, view.getPaddingTop() - barHeight),
                view.getPaddingRight(), view.getPaddingBottom());
    }

    private static int getStatusBarHeight(Context context) {
        int resId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resId > 0) {
            return context.getResources().getDimensionPixelSize(resId);
        }
        return 0;
    }

    /**
     * The colour with its opacity scaled by alpha; a colour given without alpha bits counts as
     * opaque, so 0xFFFFFF and 0xFFFFFFFF mean the same.
     */
    private static int applyAlpha(int color, float alpha) {
        int colorAlpha = (color >>> 24) == 0 ? 0xFF : color >>> 24;
        return (color & 0x00FFFFFF) | (((int) (colorAlpha * alpha)) << 24);
    }
}
