/*
 * Stand-in for AgentWeb (not served by any registry reachable here): only the members this app
 * calls, written from the app's calls.
 */
package com.just.agentweb;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Message;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ConsoleMessage;
import android.webkit.GeolocationPermissions;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.PermissionRequest;
import android.webkit.ValueCallback;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.fragment.app.Fragment;

/**
 * A web page shown in an android.webkit.WebView placed in the parent the app gives:
 * with(activity or fragment).setAgentWebParent(parent, params)[.useDefaultIndicator()]
 * [.setWebView(..)][.setWebViewClient(..)][.setWebChromeClient(..)][.setSecurityType(..)]
 * .createAgentWeb().ready().go(url).
 */
public class AgentWeb {

    /** How strictly the WebView's settings are locked down. */
    public enum SecurityType {
        /** No file-URL access to other origins and no legacy Java bridges. */
        STRICT_CHECK
    }

    private final WebView webView;

    AgentWeb(WebView webView) {
        this.webView = webView;
    }

    public static Builder with(Activity activity) {
        return new Builder(activity);
    }

    public static Builder with(Fragment fragment) {
        return new Builder(fragment.requireActivity());
    }

    /** Goes one page back in the WebView's history; false when there is nothing to go back to. */
    public boolean back() {
        // Only the WebView history is checked here; AgentWeb's own back() first leaves a
        // full-screen video shown through its chrome client and returns true for that, which this
        // stub does not do.
        if (webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return false;
    }

    /** The back key goes back in the page history; true when the key was used. */
    public boolean handleKeyEvent(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return back();
        }
        return false;
    }

    /** Loads further URLs into this page's WebView. */
    public UrlLoaderImpl getUrlLoader() {
        return new UrlLoaderImpl(webView);
    }

    /** Pauses, resumes and destroys the WebView with its screen. */
    public WebLifeCycle getWebLifeCycle() {
        return new WebLifeCycle(webView);
    }

    /** Drops the WebView's cache (memory and disk). */
    public void clearWebCache() {
        webView.clearCache(true);
    }

    /** Collects the settings until {@link #createAgentWeb()}. */
    public static final class Builder {
        private final Activity activity;
        private ViewGroup parent;
        private ViewGroup.LayoutParams layoutParams;
        private boolean indicator;
        private WebView webView;
        private WebViewClient webViewClient;
        private WebChromeClient webChromeClient;
        private SecurityType securityType;

        Builder(Activity activity) {
            this.activity = activity;
        }

        public Builder setAgentWebParent(ViewGroup parent, ViewGroup.LayoutParams layoutParams) {
            this.parent = parent;
            this.layoutParams = layoutParams;
            return this;
        }

        /** Shows a thin progress bar at the top of the page while it loads. */
        public Builder useDefaultIndicator() {
            this.indicator = true;
            return this;
        }

        public Builder setWebView(WebView webView) {
            this.webView = webView;
            return this;
        }

        public Builder setWebViewClient(WebViewClient webViewClient) {
            this.webViewClient = webViewClient;
            return this;
        }

        public Builder setWebChromeClient(WebChromeClient webChromeClient) {
            this.webChromeClient = webChromeClient;
            return this;
        }

        public Builder setSecurityType(SecurityType securityType) {
            this.securityType = securityType;
            return this;
        }

        /** Puts the WebView (and the indicator) into the parent and hooks up the callbacks. */
        public PreAgentWeb createAgentWeb() {
            if (parent == null) {
                throw new NullPointerException("setAgentWebParent was not called");
            }
            Context context = activity;
            WebView view = webView != null ? webView : new WebView(context);
            ProgressBar progressBar = null;
            View root = view;
            if (indicator) {
                FrameLayout frame = new FrameLayout(context);
                detach(view);
                frame.addView(view, new FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                // The indicator is a plain platform horizontal ProgressBar, 3dp high and gone
                // until progress arrives, not AgentWeb's own animated indicator view.
                progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
                progressBar.setMax(100);
                progressBar.setVisibility(View.GONE);
                int height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3,
                        context.getResources().getDisplayMetrics());
                frame.addView(progressBar, new FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, height));
                root = frame;
            } else {
                detach(view);
            }
            if (layoutParams != null) {
                parent.addView(root, layoutParams);
            } else {
                parent.addView(root);
            }
            view.setWebViewClient(webViewClient != null ? webViewClient : new WebViewClient());
            view.setWebChromeClient(new ForwardingChromeClient(webChromeClient, progressBar));
            return new PreAgentWeb(view, securityType);
        }

        private static void detach(View view) {
            if (view.getParent() instanceof ViewGroup) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
        }
    }

    /** The WebView placed in its parent, ready for its settings and a URL. */
    public static final class PreAgentWeb {
        private final WebView webView;
        private final SecurityType securityType;
        private boolean ready;

        PreAgentWeb(WebView webView, SecurityType securityType) {
            this.webView = webView;
            this.securityType = securityType;
        }

        /** Applies the WebSettings (JavaScript, DOM storage, page fitting, security). */
        public PreAgentWeb ready() {
            if (ready) {
                return this;
            }
            ready = true;
            WebSettings settings = webView.getSettings();
            settings.setJavaScriptEnabled(true);
            settings.setDomStorageEnabled(true);
            settings.setUseWideViewPort(true);
            settings.setLoadWithOverviewMode(true);
            settings.setSupportZoom(true);
            settings.setBuiltInZoomControls(true);
            settings.setDisplayZoomControls(false);
            settings.setDefaultTextEncodingName("utf-8");
            // Always LOAD_DEFAULT in this stub; AgentWeb's default settings pick LOAD_DEFAULT only
            // when the network is connected and LOAD_CACHE_ELSE_NETWORK otherwise.
            settings.setCacheMode(WebSettings.LOAD_DEFAULT);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
            }
            if (securityType == SecurityType.STRICT_CHECK) {
                settings.setAllowFileAccessFromFileURLs(false);
                settings.setAllowUniversalAccessFromFileURLs(false);
                webView.removeJavascriptInterface("searchBoxJavaBridge_");
                webView.removeJavascriptInterface("accessibility");
                webView.removeJavascriptInterface("accessibilityTraversal");
            }
            return this;
        }

        /** Loads the URL and returns the AgentWeb that controls the page. */
        public AgentWeb go(String url) {
            ready();
            new UrlLoaderImpl(webView).loadUrl(url);
            return new AgentWeb(webView);
        }
    }

    /**
     * Drives the progress indicator and forwards every callback to the app's chrome client (or
     * to android.webkit.WebChromeClient's defaults when the app set none).
     */
    static final class ForwardingChromeClient extends android.webkit.WebChromeClient {
        private final android.webkit.WebChromeClient delegate;
        private final ProgressBar progressBar;

        ForwardingChromeClient(android.webkit.WebChromeClient delegate, ProgressBar progressBar) {
            this.delegate = delegate != null ? delegate : new android.webkit.WebChromeClient();
            this.progressBar = progressBar;
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            if (progressBar != null) {
                progressBar.setProgress(newProgress);
                progressBar.setVisibility(newProgress >= 100 ? View.GONE : View.VISIBLE);
            }
            delegate.onProgressChanged(view, newProgress);
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            delegate.onReceivedTitle(view, title);
        }

        @Override
        public void onReceivedIcon(WebView view, Bitmap icon) {
            delegate.onReceivedIcon(view, icon);
        }

        @Override
        public void onReceivedTouchIconUrl(WebView view, String url, boolean precomposed) {
            delegate.onReceivedTouchIconUrl(view, url, precomposed);
        }

        /**
         * Full-screen video is only forwarded, so with no app client the platform default shows
         * nothing; AgentWeb's own chrome client puts the custom view full screen itself.
         */
        @Override
        public void onShowCustomView(View view, CustomViewCallback callback) {
            delegate.onShowCustomView(view, callback);
        }

        @Override
        public void onHideCustomView() {
            delegate.onHideCustomView();
        }

        @Override
        public boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture,
                                      Message resultMsg) {
            return delegate.onCreateWindow(view, isDialog, isUserGesture, resultMsg);
        }

        @Override
        public void onRequestFocus(WebView view) {
            delegate.onRequestFocus(view);
        }

        @Override
        public void onCloseWindow(WebView window) {
            delegate.onCloseWindow(window);
        }

        @Override
        public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
            return delegate.onJsAlert(view, url, message, result);
        }

        @Override
        public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
            return delegate.onJsConfirm(view, url, message, result);
        }

        @Override
        public boolean onJsPrompt(WebView view, String url, String message, String defaultValue,
                                  JsPromptResult result) {
            return delegate.onJsPrompt(view, url, message, defaultValue, result);
        }

        @Override
        public boolean onJsBeforeUnload(WebView view, String url, String message, JsResult result) {
            return delegate.onJsBeforeUnload(view, url, message, result);
        }

        /**
         * Forwarded as is, so with no app client the platform default leaves the callback
         * unanswered, unlike AgentWeb, whose chrome client asks for location permission and
         * answers it.
         */
        @Override
        public void onGeolocationPermissionsShowPrompt(String origin,
                                                       GeolocationPermissions.Callback callback) {
            delegate.onGeolocationPermissionsShowPrompt(origin, callback);
        }

        @Override
        public void onGeolocationPermissionsHidePrompt() {
            delegate.onGeolocationPermissionsHidePrompt();
        }

        @Override
        public void onPermissionRequest(PermissionRequest request) {
            delegate.onPermissionRequest(request);
        }

        @Override
        public void onPermissionRequestCanceled(PermissionRequest request) {
            delegate.onPermissionRequestCanceled(request);
        }

        @Override
        public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
            return delegate.onConsoleMessage(consoleMessage);
        }

        @Override
        public Bitmap getDefaultVideoPoster() {
            return delegate.getDefaultVideoPoster();
        }

        @Override
        public View getVideoLoadingProgressView() {
            return delegate.getVideoLoadingProgressView();
        }

        @Override
        public void getVisitedHistory(ValueCallback<String[]> callback) {
            delegate.getVisitedHistory(callback);
        }

        /**
         * With no app client the platform default returns false, so no picker opens; AgentWeb's
         * own chrome client opens a file chooser for the page itself.
         */
        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback,
                                         FileChooserParams fileChooserParams) {
            return delegate.onShowFileChooser(webView, filePathCallback, fileChooserParams);
        }
    }
}
