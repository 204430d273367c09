/*
 * Shows a web page full-screen inside a frameless dialog fragment, with a back button and a header
 * title. onCreateView reads the url and title arguments, and initViews builds a WebView in code,
 * configures it, loads the url and places it in the container layout. The page's title, load
 * errors and link taps feed back into the header, the error state layout and the close path.
 * Closing from the back button or an action=close link goes through colseDialog, which tears down
 * the WebView before dismissing. onDismiss repeats that teardown only if the view still exists,
 * then notifies the registered ActionCallBack.
 */
package cn.solneza.com.study;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.DownloadListener;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import cn.solneza.com.R;

@SuppressLint("ValidFragment")
public class WebViewFgDialog extends DialogFragment {
    private LinearLayout parent;
    private View allStatusbar;
    private ImageView btnBack;
    private TextView headTitle;
    private WebView webview;
    private FrameLayout mContainer;
    private FrameLayout mStateLy;
    /**
     * Defaults to an empty string when no url argument is given, and is passed to loadUrl as is.
     */
    private String gurl = "";
    /**
     * Set by a failed main-frame load or an error-like page title, and read in onPageFinished to
     * choose between the page and the error layout; once true it stays true for the dialog's
     * lifetime.
     */
    private boolean isError = false;
    private ImageView action0,action1;
    private RelativeLayout headRl;
    View view;
    /**
     * Notified from onDismiss, so it fires on every dismissal path, not only the ones that go
     * through colseDialog.
     */
    ActionCallBack actionCallBack;
    /**
     * Fallback header text, used when the page title is empty or blanked; it stays null without a
     * title argument.
     */
    String mytitle;


    /**
     * Destroys the WebView first and clears the field, so onDismiss, which runs after dismiss,
     * finds it null and skips a second destroy. Removing it from mContainer before destroy
     * detaches it from the view hierarchy.
     */
    public  void colseDialog(){
        if (webview!=null){
            webview.loadUrl(null);
            webview.removeAllViews();
            mContainer.removeView(webview);
            webview.destroy();
            webview=null;
        }
        dismiss();
    }

    public interface ActionCallBack {
        void onDissmiss();
    }

    @Override
    public void onStop() {
        if (webview != null) {
            // pauseTimers pauses JavaScript timers for all WebViews in the process, not just this
            // one, so onResume must resume them.
            webview.onPause();
            webview.pauseTimers();
        }
        super.onStop();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Paired with onStop, so timers paused while the dialog was hidden restart when it comes
        // back.
        if (webview != null) {
            webview.onResume();
            webview.resumeTimers();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // STYLE_NO_FRAME drops the dialog frame so the inflated layout supplies its own header,
        // and the Holo light theme styles the window.
        setStyle(STYLE_NO_FRAME, android.R.style.Theme_Holo_Light);

    }
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // getDialog is non-null here because the fragment is added without a container and shown
        // as a dialog, and the custom animation style applies to its window.
        getDialog().getWindow().setWindowAnimations(R.style.mystyle);
        view = inflater.inflate(R.layout.webview_exam_layout, container, false);
        // Both arguments are optional: a missing url leaves gurl empty and a missing title leaves
        // mytitle null.
        Bundle bundle = getArguments();
        if (bundle != null && bundle.containsKey("url")) {
            gurl = bundle.getString("url");
        }
        if (bundle != null && bundle.containsKey("title")) {
            mytitle = bundle.getString("title");
        }
        initViews();
        return view;
    }
    @SuppressLint({"SetJavaScriptEnabled", "JavascriptInterface"})
    private void initViews() {
        parent = (LinearLayout) view.findViewById(R.id.parent);
        allStatusbar = view.findViewById(R.id.statusbar);
        btnBack = (ImageView) view.findViewById(R.id.btn_back);
        headTitle = (TextView) view.findViewById(R.id.head_title);
        mStateLy = (FrameLayout) view.findViewById(R.id.state_ly);
        // The WebView is created in code with the activity context, not inflated, and is attached
        // to mContainer only after its settings, clients and first load are set up.
        webview = new WebView(getActivity());
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        webview.setLayoutParams(params);
        mContainer = (FrameLayout) view.findViewById(R.id.container);
        webview.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {     //为了防止webview 做出网页跳转动作
                if (url.contains("action=close")){
                    WebViewFgDialog.this.colseDialog();
                    return true;
                }else if (url.contains("action=share")) {
                    webview.loadUrl(url);
                    return false;
                } else {
                    return true;
                }

            }
        });
        webview.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {

            }

        });

        if (webview != null) {

            try {
                // A Throwable from any setter skips the remaining setters in this block but is
                // only logged, so the load below still runs.
                WebSettings settings = webview.getSettings();
                settings.setSavePassword(false);    //取消密码保存
                settings.setSaveFormData(false);     //取消自动填充
                settings.setJavaScriptEnabled(true);
                settings.setJavaScriptCanOpenWindowsAutomatically(true);
                settings.setSupportZoom(true);
                settings.setDomStorageEnabled(false);
                // There is no HTTP cache, DOM storage, database or app cache, so each load fetches
                // fresh content and pages keep no local storage.
                settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
                settings.setDatabaseEnabled(false);//数据库
                settings.setAppCacheEnabled(false);//应用缓存 api
                settings.setAllowFileAccessFromFileURLs(false);
                settings.setAllowUniversalAccessFromFileURLs(false);
                // File URLs may be loaded, but the two settings above stop script in a file page
                // from reading other file or cross-origin content.
                settings.setAllowFileAccess(true);
            }catch (Throwable e){
                e.printStackTrace();
            }
            try {
                // SSL preferences are cleared before and after the load is issued, so no earlier
                // decision on a certificate error is reused.
                webview.clearSslPreferences();
                // These clients replace any set earlier, so the inner classes below handle
                // navigation, errors, titles and alerts.
                webview.setWebViewClient(new webViewClient());
                webview.setWebChromeClient(new MyWebChromeClient());
                webview.loadUrl(gurl);
                webview.clearSslPreferences();
            }catch (Throwable e){
                e.printStackTrace();
            }

        }
        webview.setDownloadListener(new MyWebViewDownLoadListener());
        mContainer.addView(webview);

        // The back button closes through the same teardown path as an action=close link.
        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                colseDialog();
            }
        });

    }
    /**
     * Downloads are not handled in the WebView; the URL goes to whatever activity handles
     * ACTION_VIEW for it, so getActivity must be non-null when a download starts.
     */
    private class MyWebViewDownLoadListener implements DownloadListener {

        @Override
        public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
            Uri uri = Uri.parse(url);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            getActivity().startActivity(intent);
        }
    }

    /*
* 实现WebChromeClient类
* 作用: 辅助 WebView 处理 Javascript 的对话框、网站图标、网站标题、加载进度等
* */
    final class MyWebChromeClient extends WebChromeClient {

        /**
         * Confirms every alert at once and returns true, so no alert appears and the page's script
         * continues as if OK had been pressed.
         */
        @Override
        public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
            result.confirm();
            return true;
        }

        // 获取页面标题，设置
        @Override
        public void onReceivedTitle(WebView view, final String title) {
            super.onReceivedTitle(view, title);

            final String finalTempTitle;
            // Titles containing any of the three fixed markers are blanked, so the header falls
            // back to mytitle. Example: a title holding the first marker yields an empty string,
            // and the header shows the title argument.
            if (title.contains("plat.ab") || title.contains("www.auto") || title.contains("汽车学堂")) {
                finalTempTitle = "";
            } else {
                finalTempTitle = title;
            }
            // The header is updated on the UI thread and only while the fragment is attached.
            if (getActivity()!=null) {
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (TextUtils.isEmpty(finalTempTitle)) {
                            headTitle.setText(mytitle);
                        } else {
                            headTitle.setText(finalTempTitle);
                        }
                    }
                });
            }

            // Marks the page as failed when the title contains error in any letter case, or
            // contains the second fixed marker; onPageFinished then shows the state layout.
            if (!TextUtils.isEmpty(title) && title.toLowerCase().contains("error")
                    || title.contains("找不到网页")) {
                isError = true;
            }
        }
    }

    /*
* 实现WebViewClient类
* 作用: 主要处理解析，渲染网页等浏览器做的事情
* */
    class webViewClient extends WebViewClient {

        /**
         * Only link taps are intercepted. For an anchor hit, a URL with action=close is loaded and
         * the dialog closed, and any other anchor returns true so the WebView does not follow it.
         * Redirects, script navigation and a null hit result return false, and the WebView loads
         * the URL itself. Example: tapping a link to page?action=close loads it, then colseDialog
         * destroys the view.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            WebView.HitTestResult hitTestResult = view.getHitTestResult();
            //hitTestResult==null解决重定向问题，如果链接被重定向，那么hittestResult就会为空
            if (hitTestResult != null && hitTestResult.getType() == WebView.HitTestResult.SRC_ANCHOR_TYPE) {
                if (url.contains("action=close")) {

                    view.loadUrl(url);

                    colseDialog();
                }
                return true;
            }
            return false;
        }

        @TargetApi(Build.VERSION_CODES.LOLLIPOP)
        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
            // Only main-frame failures switch to the error layout; a failed sub-resource such as
            // an image leaves the page shown.
            if (request.isForMainFrame()) {
                isError = true;
                mStateLy.setVisibility(View.VISIBLE);
            }
        }


        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            // On API 23 and up the request-based overload above reports errors, and its super call
            // forwards main-frame errors to this method, so returning early stops them being
            // handled twice; older releases call only this overload.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                return;
            }
            isError = true;
            mStateLy.setVisibility(View.VISIBLE);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // The container is made visible only for a load that finished with no recorded error.
            if (!isError) {
                mContainer.setVisibility(View.VISIBLE);
            } else {
                mStateLy.setVisibility(View.VISIBLE);
            }
        }

    }

    /**
     * WebViewManager sets this right after committing the transaction; because commit is
     * asynchronous, the callback is in place before the dialog can be dismissed.
     */
    public void setActionCallBack(ActionCallBack actionCallBack){
        this.actionCallBack = actionCallBack;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Skipped when colseDialog already destroyed the view; otherwise it covers dismissals that
        // bypass it, such as the system back key.
        if (webview!=null){
            webview.removeAllViews();
            mContainer.removeView(webview);
            webview.destroy();
            webview=null;
        }
        if (actionCallBack!=null){
            actionCallBack.onDissmiss();
        }
    }
}
