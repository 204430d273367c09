/*
 * Stand-in for AgentWeb (not served by any registry reachable here): only the members this app
 * calls, written from the app's calls.
 */
package com.just.agentweb;

/**
 * The page-loading callbacks the app subclasses; everything is android.webkit.WebViewClient's
 * (pages load inside the WebView unless an override says otherwise).
 */
public class WebViewClient extends android.webkit.WebViewClient {

    public WebViewClient() {
    }
}
