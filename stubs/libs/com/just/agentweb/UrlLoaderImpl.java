/*
 * Stand-in for AgentWeb (not served by any registry reachable here): only the members this app
 * calls, written from the app's calls.
 */
package com.just.agentweb;

import android.text.TextUtils;
import android.util.Log;
import android.webkit.WebView;

/** Loads URLs into AgentWeb's WebView; {@link #TAG} is its log tag. */
public class UrlLoaderImpl {

    public static final String TAG = "UrlLoaderImpl";

    private final WebView webView;

    UrlLoaderImpl(WebView webView) {
        this.webView = webView;
    }

    public void loadUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            Log.w(TAG, "no url to load");
            return;
        }
        webView.loadUrl(url);
    }
}
