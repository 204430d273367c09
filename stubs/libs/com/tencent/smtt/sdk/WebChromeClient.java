/*
 * Stand-in for the Tencent X5 (TBS) browser SDK (a host SDK: the served jar contacts Tencent's
 * servers and runs host programs, see the report): only the members this app calls, plus
 * onProgressChanged, which the AgentWebX5 stand-in's progress bar uses. The stand-in WebView hands
 * the system WebView's chrome callbacks on to this class.
 */
package com.tencent.smtt.sdk;

public class WebChromeClient {

    public void onReceivedTitle(WebView view, String title) {
    }

    public void onProgressChanged(WebView view, int newProgress) {
    }
}
