/*
 * Shows a web page inside a fragment, with the page's own title in the header. initView reads the
 * url and title from the fragment arguments. subScribUI then calls initData, which builds an
 * AgentWeb view in the container layout, loads that url and wires in the two client fields below.
 * The back button pops the activity's fragment back stack. On destroy, any CallBack that was set
 * is notified first, and then the AgentWeb instance is destroyed.
 */
package cn.solneza.com.ui.normal.fg;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import cn.solneza.com.R;

import com.just.agentweb.AgentWeb;
import com.just.agentweb.UrlLoaderImpl;
import com.just.agentweb.WebChromeClient;
import com.just.agentweb.WebViewClient;

import java.util.HashMap;

import org.solrinix.simpleview.view.NormalFragment;

public class AWebView extends NormalFragment {


    private ImageView btnBack;
    private TextView headTitle;
    private FrameLayout container;
    private FrameLayout stateLy;
    private String url;
    private View statusbar;
    private String title;
    private CallBack callBack;



    @Override
    protected int getLayoutId() {
        return R.layout.fg_aweb;
    }

    @Override
    protected void viewCreated(View view, Bundle savedInstanceState) {

    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        // initData and initEvent use these view fields without null checks, so they depend on this
        // lookup having run first.
        statusbar=view.findViewById(R.id.statusbar);
        btnBack=view.findViewById(R.id.btn_back);
        headTitle=view.findViewById(R.id.head_title);
        container=view.findViewById(R.id.container);
        stateLy=view.findViewById(R.id.state_ly);
        // If the arguments are missing, or have no url key, url becomes an empty string. title is
        // only assigned inside the second block, so with no arguments at all it stays null.
        if(getArguments()!=null&&getArguments().containsKey("url")){
            url=getArguments().getString("url");
        }else{
            url="";
        }
        if (getArguments() != null) {
            if (getArguments().containsKey("url")) {
                url = getArguments().getString("url");
            } else {
                url = "";
            }
            if (getArguments().containsKey("title")) {
                title = getArguments().getString("title");
            } else {
                title = "";
            }
        }


    }

    @Override
    protected void subScribUI(Bundle currentState) {
        initData();
    }

    /**
     * Stays null until initData runs, which is why onDestroy checks it before use.
     */
    AgentWeb mAgentWeb;
    protected void initData() {
        headTitle.setText(title);
        // Layout params of -1, -1 are MATCH_PARENT in both directions, so the web view fills the
        // container. The header first shows the argument title, and onReceivedTitle replaces it
        // once the page reports its own.
        mAgentWeb = AgentWeb.with(this)//传入Fragment
                .setAgentWebParent( container, new FrameLayout.LayoutParams(-1, -1))//传入AgentWeb的父控件
                .useDefaultIndicator()// 使用默认进度条
                .setWebViewClient(mWebViewClient)
                .setWebChromeClient(mWebChromeClient)
                .setSecurityType(AgentWeb.SecurityType.STRICT_CHECK) //严格模式
                .createAgentWeb()//创建AgentWeb
                .ready()//设置 WebSettings
                .go(url);   //WebView载入该url地址的页面并显示
        mAgentWeb.clearWebCache();


    }



    /**
     * Reads the argument again instead of returning the field. It can therefore return null where
     * the field would hold an empty string.
     */
    public String getUrl() {
        String url = getArguments().getString("url");
        TextUtils.isEmpty(url);
        return url;
    }

    @Override
    protected void initEvent() {
        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Pops the top entry of the hosting activity's fragment back stack. This closes
                // the page only if the fragment was added with addToBackStack.
                getActivity().getSupportFragmentManager().popBackStack();
            }
        });
    }

    @Override
    public void onDestroy() {
        // The callback fires before the web view is torn down, whether or not initData ever
        // created mAgentWeb.
        if(callBack!=null){
            callBack.onFinish();

        }
        if (mAgentWeb != null) {
            mAgentWeb.getWebLifeCycle().onDestroy();
        }
        super.onDestroy();
    }




    /**
     * Holds a single listener, so a later call replaces the earlier one.
     */
    public void setCallBack(CallBack callBack) {
        this.callBack = callBack;
    }

    public interface CallBack{
        void onFinish();
    }

    protected WebChromeClient mWebChromeClient = new WebChromeClient() {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // Only logs progress under the AgentWeb loader tag. The visible progress bar comes
            // from useDefaultIndicator.
            Log.i(UrlLoaderImpl.TAG, "onProgressChanged:" + newProgress + "  view:" + view);
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);


            // A title longer than 10 characters is cut to its first 10 plus an ellipsis, so a
            // 15-character title becomes 13 characters. The cut is skipped while headTitle is
            // null. Because it runs before the filter below, filter text past the tenth character
            // is no longer matched.
            if(headTitle!=null&&!TextUtils.isEmpty(title)&&title.length()>10){
                title=title.substring(0,10)+"...";
            }
            // Titles containing any of these strings are stored as "". The stored value is then
            // shown in the header.
            if (title.contains("plat.ab") || title.contains("www.auto") || title.contains("汽车学堂")) {
                AWebView.this.title = "";
            } else {
                AWebView.this.title = title;
            }
            if (headTitle != null) {
                headTitle.setText(AWebView.this.title);
            }
        }
    };

    protected WebViewClient mWebViewClient = new WebViewClient() {
        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);

        }

        // Maps each page URL to the time its load started. Starting the same URL again overwrites
        // its entry, and this client removes no entries.
        private HashMap<String,Long> timer = new HashMap<>();

        @RequiresApi(api = 21)
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {

            // Forwards the API 21 request form to the String overload, so both forms reach the
            // same decision, here the superclass default.
            return shouldOverrideUrlLoading(view,request.getUrl().toString());

        }

        @Nullable
        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {



            return super.shouldInterceptRequest(view, request);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            return super.shouldOverrideUrlLoading(view, url);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            timer.put(url,System.currentTimeMillis());
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // Only URLs recorded by onPageStarted have a start time, so a finish with no matching
            // start does nothing.
            if (timer.get(url) != null) {
                long overtime = System.currentTimeMillis();



                Long startTime = timer.get(url);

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
}
