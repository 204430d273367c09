/*
 * Shows the sharing activity's rules page in an embedded AgentWeb view placed inside mContentFl,
 * with a back button that closes the screen. subScribeUI builds the web view with the two clients
 * below, loads CommenStrings.SHRAR_RULES and then clears the web cache. The chrome client logs
 * load progress. The web view client records when each URL starts loading and logs how long it
 * took once it finishes; its remaining overrides mostly defer to the superclass.
 */
package cn.solneza.com.selfshare;

import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import cn.solneza.bizlib.cons.CommenStrings;
import cn.solneza.com.R;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.just.agentweb.AgentWeb;
import com.just.agentweb.WebChromeClient;
import com.just.agentweb.WebViewClient;

import java.util.HashMap;

import org.solrinix.simpleview.view.NormalBaseActivity;

@Route(path = "/cloud/ac/share/rule")
public class RuleActivity extends NormalBaseActivity {
    private String TAG="RuleActivity";
    private LinearLayout rootLy;
    private View mStatusbar;
    private ImageView mBtnBack;
    private TextView mHeadTitle;
    private ImageView mActionIv;
    private FrameLayout mContentFl;

    AgentWeb mAgentWeb;


    @Override
    protected void initView(Bundle savedInstanceState) {
        rootLy = (LinearLayout) findViewById(R.id.root_ly);
        mStatusbar = findViewById(R.id.statusbar);
        mBtnBack = (ImageView) findViewById(R.id.btn_back);
        mHeadTitle = (TextView) findViewById(R.id.head_title);
        mActionIv = (ImageView) findViewById(R.id.action_iv);
        mContentFl = (FrameLayout) findViewById(R.id.content_fl);
    }

    @Override
    protected View getRootView() {
        return rootLy;
    }

    @Override
    protected void initEvent() {
        mBtnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
    @Override
    protected void subScribeUI(Bundle savedInstanceState) {
        mHeadTitle.setText("活动规则");
        // The chain is staged: parent, indicator and clients are configured before createAgentWeb
        // builds the view, and go is reached only after ready.
        mAgentWeb = AgentWeb.with(this)
                .setAgentWebParent(mContentFl, new FrameLayout.LayoutParams(-1, -1)) //传入AgentWeb的父控件
                .useDefaultIndicator()//使用默认进度条
                .setWebViewClient(mWebViewClient)
                .setWebChromeClient(mWebChromeClient)
                .createAgentWeb()//创建AgentWeb
                .ready()//设置WebSettings
                .go(CommenStrings.SHRAR_RULES);//WebView载入该url地址的页面并显示；
        // The cache is cleared after go has been called, that is after the rules page load has
        // started.
        mAgentWeb.clearWebCache();
    }
    //***************************************  以下内容为WebView附加内容 ******************************************//
    protected WebChromeClient mWebChromeClient = new WebChromeClient() {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            Log.i(TAG, "onProgressChanged:" + newProgress + "  view:" + view);
        }


        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);

        }
    };

    protected WebViewClient mWebViewClient = new WebViewClient() {
        // Maps each URL to the time its load started, in milliseconds; onPageStarted writes it and
        // onPageFinished reads it.
        private HashMap<String, Long> timer = new HashMap<>();


        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
        }

        @Override
        @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            // On API 21 and above, this request-based callback forwards the URL string to the
            // older overload, so both paths end in the same superclass decision.
            return shouldOverrideUrlLoading(view, request.getUrl().toString());
        }

        @Override
        @Nullable
        public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {

            return super.shouldInterceptRequest(view, request);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String mUrl) {

            return super.shouldOverrideUrlLoading(view, mUrl);
        }

        @Override
        public void onPageStarted(WebView view, String mUrl, Bitmap favicon) {

            // The latest start overwrites any earlier one for the same URL, so a reload is timed
            // from its own start.
            timer.put(mUrl, System.currentTimeMillis());

        }

        @Override
        public void onPageFinished(WebView view, String mUrl) {
            super.onPageFinished(view, mUrl);

            // Skips the log when no start time was recorded for this URL; for example, a start at
            // 1000 ms and a finish at 1350 ms log a used time of 350.
            if (timer.get(mUrl) != null) {
                long overTime = System.currentTimeMillis();
                Long startTime = timer.get(mUrl);
                Log.i(TAG, "  page mUrl:" + mUrl + "  used time:" + (overTime - startTime));
            }

        }


        @Override
        public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
            super.onReceivedHttpError(view, request, errorResponse);
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);

        }
    };



    @Override
    protected int getLayoutId() {
        return R.layout.ac_share_rule;
    }
}
