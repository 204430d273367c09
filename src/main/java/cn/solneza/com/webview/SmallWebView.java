/*
 * A WebView subclass whose touch handling asks the view two levels up not to intercept drags while
 * a finger is down, so a scrolling ancestor leaves those gestures to the page. initWebView is a
 * separate call that installs the clients and settings, and it should run before pages are loaded
 * through goUrl.
 */
package cn.solneza.com.webview;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * 一个和ScrollView一起使用的WebView。
 *
 */  
public class SmallWebView extends WebView {
  
    public SmallWebView(Context context, AttributeSet attrs, int defStyle,
            boolean privateBrowsing) {
        super(context, attrs, defStyle, privateBrowsing);
    }  
  
    public SmallWebView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }  
  
    public SmallWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }  
  
    public SmallWebView(Context context) {  
        super(context);  
    }  
  
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    @SuppressLint("NewApi")
    public SmallWebView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public void initWebView() {
        // Returning true reports the navigation as handled, and nothing here loads the URL, so
        // links tapped inside the page do not navigate this view.
        setWebViewClient(new WebViewClient()
        {
            @Override
            public boolean shouldOverrideUrlLoading(WebView vi, String url)
            {
                return true;
            }  
        });
        setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
            }
        });
        // The catch of Throwable means an error from any setter only prints a stack trace, and
        // every call after it in the block is skipped.
        try {
            getSettings().setSavePassword(false);
            getSettings().setSaveFormData(false);
            getSettings().setJavaScriptEnabled(true);
            getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
            getSettings().setSupportZoom(true);
            getSettings().setDomStorageEnabled(false);
            // With no HTTP cache, no DOM storage and no database storage, each load fetches the
            // page anew and pages keep no local state between loads.
            getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
            getSettings().setDatabaseEnabled(false);

            getSettings().setAppCacheEnabled(false);

            getSettings().setAllowFileAccessFromFileURLs(false);
            getSettings().setAllowUniversalAccessFromFileURLs(false);
            getSettings().setAllowFileAccess(true);
            this.setVerticalScrollBarEnabled(false);
            clearSslPreferences();
            clearSslPreferences();

        } catch (Throwable e) {
            e.printStackTrace();
        }
    }
  
    public void goUrl(String url) {  
        this.loadUrl(url);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_MOVE:
                if (isTop()) {

                } else if (isBottom()) {

                }
                // This needs the view to have a parent that has its own parent, or the chained
                // getParent call throws.
                getParent().getParent().requestDisallowInterceptTouchEvent(true);
                break;
            // DOWN and MOVE keep the ancestor from taking the gesture and UP hands interception
            // back; any other action changes nothing.
            case MotionEvent.ACTION_DOWN:
                getParent().getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_UP:
                getParent().getParent().requestDisallowInterceptTouchEvent(false);
                break;
        }

        return super.onTouchEvent(ev);
    }

    /**
     * Compares the content height in pixels (content height times scale) with the bottom edge of
     * the visible area using exact float equality. For example, content 2000 at scale 1.0 matches
     * only when height 800 plus scrollY 1200 comes to exactly 2000.
     */
    private boolean isBottom() {
        float contentH = (this.getContentHeight() * this.getScale());
        int webViewH = this.getMeasuredHeight();
        if (contentH == (this.getHeight() + this.getScrollY())) {
            return true;
        } else {
            return false;
        }
    }

    private boolean isTop() {
        if (this.getScrollY() == 0) {
            return true;
        } else {
            return false;
        }
    }
}
