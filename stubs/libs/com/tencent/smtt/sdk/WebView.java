/*
 * Stand-in for the Tencent X5 (TBS) browser SDK (a host SDK, see WebChromeClient). Like X5 without
 * its downloaded core, it shows pages in the system android.webkit.WebView, which fills this
 * FrameLayout; the system view's page and chrome callbacks are handed on to the X5-style clients.
 * Only what this app (through the AgentWebX5 stand-in) uses.
 */
package com.tencent.smtt.sdk;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceRequest;
import android.widget.FrameLayout;

/**
 * Every method forwards to one system WebView made in the constructor, and its listeners pass
 * title, progress, link and page start and finish events on to whichever X5-style client is set
 * when each event fires; other callbacks the X5 SDK would relay are not passed on.
 */
public class WebView extends FrameLayout {

    private final android.webkit.WebView systemWebView;
    private WebChromeClient webChromeClient;
    private WebViewClient webViewClient;

    public WebView(Context context) {
        this(context, null);
    }

    public WebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        systemWebView = new android.webkit.WebView(context);
        addView(systemWebView, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        systemWebView.setWebChromeClient(new android.webkit.WebChromeClient() {
            @Override
            public void onReceivedTitle(android.webkit.WebView view, String title) {
                WebChromeClient client = webChromeClient;
                if (client != null) {
                    client.onReceivedTitle(WebView.this, title);
                }
            }

            @Override
            public void onProgressChanged(android.webkit.WebView view, int newProgress) {
                WebChromeClient client = webChromeClient;
                if (client != null) {
                    client.onProgressChanged(WebView.this, newProgress);
                }
            }
        });
        systemWebView.setWebViewClient(new android.webkit.WebViewClient() {
            // Only the WebResourceRequest overload is relayed, which Android calls only from API
            // 24 on, so on older systems links never reach the X5-style client.
            @Override
            public boolean shouldOverrideUrlLoading(android.webkit.WebView view, WebResourceRequest request) {
                WebViewClient client = webViewClient;
                return client != null && client.shouldOverrideUrlLoading(WebView.this, request.getUrl().toString());
            }

            @Override
            public void onPageStarted(android.webkit.WebView view, String url, Bitmap favicon) {
                WebViewClient client = webViewClient;
                if (client != null) {
                    client.onPageStarted(WebView.this, url, favicon);
                }
            }

            @Override
            public void onPageFinished(android.webkit.WebView view, String url) {
                WebViewClient client = webViewClient;
                if (client != null) {
                    client.onPageFinished(WebView.this, url);
                }
            }
        });
    }

    /** The view that shows the page: the system WebView. */
    public View getView() {
        return systemWebView;
    }

    public void setWebChromeClient(WebChromeClient client) {
        this.webChromeClient = client;
    }

    public void setWebViewClient(WebViewClient client) {
        this.webViewClient = client;
    }

    public void loadUrl(String url) {
        systemWebView.loadUrl(url);
    }

    public String getUrl() {
        return systemWebView.getUrl();
    }

    public String getTitle() {
        return systemWebView.getTitle();
    }

    public boolean canGoBack() {
        return systemWebView.canGoBack();
    }

    public void goBack() {
        systemWebView.goBack();
    }

    public void reload() {
        systemWebView.reload();
    }

    public void stopLoading() {
        systemWebView.stopLoading();
    }

    public void onPause() {
        systemWebView.onPause();
    }

    public void onResume() {
        systemWebView.onResume();
    }

    public void destroy() {
        removeView(systemWebView);
        systemWebView.destroy();
    }
}
