/*
 * Stand-in for AgentWeb (not served by any registry reachable here): only the members this app
 * calls, written from the app's calls.
 */
package com.just.agentweb;

/**
 * The browser-UI callbacks (progress, title, ...) the app subclasses; everything is
 * android.webkit.WebChromeClient's. AgentWeb forwards to it from its own chrome client, which
 * also drives the default progress indicator.
 */
public class WebChromeClient extends android.webkit.WebChromeClient {

    public WebChromeClient() {
    }
}
