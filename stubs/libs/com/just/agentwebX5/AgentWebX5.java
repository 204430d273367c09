/*
 * Stand-in for AgentWebX5 (not served by any registry reachable here; a wrapper over the Tencent X5
 * WebView): only the fluent calls this app makes, written from the app's calls. It puts an X5
 * WebView (the com.tencent.smtt.sdk stand-in, which shows pages in the system WebView) into the
 * given parent, with a thin top progress bar when a default indicator is asked for, hands the
 * page's title and progress to the app's X5 WebChromeClient, and loads the URL given to go().
 */
package com.just.agentwebX5;

import android.app.Activity;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.fragment.app.Fragment;

import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;

public class AgentWebX5 {

    /** Color of the default indicator. */
    public static final int DEFAULT_INDICATOR_COLOR = Color.parseColor("#1aad19");
    private static final int INDICATOR_HEIGHT_DP = 3;

    private final WebView webView;

    private AgentWebX5(WebView webView) {
        this.webView = webView;
    }

    public static AgentBuilder with(Activity activity) {
        return new AgentBuilder(activity);
    }

    public static AgentBuilder with(Fragment fragment) {
        return new AgentBuilder(fragment.requireActivity());
    }

    /** The X5 WebView the page is shown in. */
    public WebView getWebView() {
        return webView;
    }

    /** Pauses, resumes and frees the WebView with its screen. */
    public WebLifeCycle getWebLifeCycle() {
        return new WebLifeCycle(webView);
    }

    /** Collects the settings; every step returns the builder. */
    public static final class AgentBuilder {
        private final Context context;
        private ViewGroup parent;
        private ViewGroup.LayoutParams layoutParams;
        private boolean indicator;
        private int indicatorColor = DEFAULT_INDICATOR_COLOR;
        private WebChromeClient webChromeClient;

        AgentBuilder(Context context) {
            this.context = context;
        }

        public AgentBuilder setAgentWebParent(ViewGroup parent, ViewGroup.LayoutParams layoutParams) {
            this.parent = parent;
            this.layoutParams = layoutParams;
            return this;
        }

        public AgentBuilder useDefaultIndicator() {
            this.indicator = true;
            return this;
        }

        public AgentBuilder defaultProgressBarColor() {
            this.indicatorColor = DEFAULT_INDICATOR_COLOR;
            return this;
        }

        public AgentBuilder setWebChromeClient(WebChromeClient client) {
            this.webChromeClient = client;
            return this;
        }

        /** Builds the views and adds them to the parent. */
        public PreAgentWeb createAgentWeb() {
            if (parent == null) {
                throw new IllegalStateException("setAgentWebParent was not called");
            }
            FrameLayout frame = new FrameLayout(context);
            WebView webView = new WebView(context);
            frame.addView(webView, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

            View page = webView.getView();
            if (page instanceof android.webkit.WebView) {
                WebSettings settings = ((android.webkit.WebView) page).getSettings();
                settings.setJavaScriptEnabled(true);
                settings.setDomStorageEnabled(true);
            }

            ProgressBar bar = null;
            if (indicator) {
                bar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
                bar.setMax(100);
                bar.setProgressTintList(ColorStateList.valueOf(indicatorColor));
                bar.setVisibility(View.GONE);
                int height = (int) (INDICATOR_HEIGHT_DP * context.getResources().getDisplayMetrics().density + 0.5f);
                frame.addView(bar, new FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, height, Gravity.TOP));
            }
            webView.setWebChromeClient(new IndicatingChromeClient(bar, webChromeClient));

            if (layoutParams != null) {
                parent.addView(frame, layoutParams);
            } else {
                parent.addView(frame);
            }
            return new PreAgentWeb(new AgentWebX5(webView));
        }
    }

    /** The built web view, ready to load. */
    public static final class PreAgentWeb {
        private final AgentWebX5 agentWeb;

        PreAgentWeb(AgentWebX5 agentWeb) {
            this.agentWeb = agentWeb;
        }

        public PreAgentWeb ready() {
            return this;
        }

        public AgentWebX5 go(String url) {
            agentWeb.webView.loadUrl(url == null ? "" : url);
            return agentWeb;
        }
    }

    /** Moves the indicator and hands title and progress on to the app's client. */
    private static final class IndicatingChromeClient extends WebChromeClient {
        private final ProgressBar bar;
        private final WebChromeClient appClient;

        IndicatingChromeClient(ProgressBar bar, WebChromeClient appClient) {
            this.bar = bar;
            this.appClient = appClient;
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            if (appClient != null) {
                appClient.onReceivedTitle(view, title);
            }
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            if (bar != null) {
                bar.setProgress(newProgress);
                bar.setVisibility(newProgress >= 100 ? View.GONE : View.VISIBLE);
            }
            if (appClient != null) {
                appClient.onProgressChanged(view, newProgress);
            }
        }
    }
}
