/*
 * Stand-in for the Tencent X5 (TBS) browser SDK (a host SDK, see WebChromeClient): the page
 * callbacks the stand-in WebView hands on from the system WebView. The default keeps links inside
 * the view.
 */
package com.tencent.smtt.sdk;

import android.graphics.Bitmap;

public class WebViewClient {

    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        return false;
    }

    public void onPageStarted(WebView view, String url, Bitmap favicon) {
    }

    public void onPageFinished(WebView view, String url) {
    }
}
