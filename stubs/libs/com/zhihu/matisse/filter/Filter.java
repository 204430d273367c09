/*
 * Stand-in for Matisse (not served by any registry reachable here): only the members this app
 * calls, written from the app's calls.
 */
package com.zhihu.matisse.filter;

import android.content.Context;
import android.net.Uri;

/**
 * Decides whether a picked item may be used; items a filter refuses are left out of
 * Matisse.obtainResult / obtainPathResult.
 */
public abstract class Filter {

    /** One kilo (1024), for sizes in bytes: 5 * K * K is 5 MB. */
    public static final int K = 1024;

    /** True when the item at the URI may be used. */
    public abstract boolean accept(Context context, Uri uri);
}
