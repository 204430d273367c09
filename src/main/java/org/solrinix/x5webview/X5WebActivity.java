/*
 * Activity that loads the URL from its intent's "url" extra into an AgentWebX5 view and shows the
 * page title in its own toolbar. The NormalBaseActivity setup order applies here: initView binds
 * the toolbar views, initEvent makes the back button finish the activity, and subScribeUI builds
 * the web view. The pause, resume and destroy callbacks pass through to the web view before the
 * base class handles them, and the chrome client updates the toolbar title on the UI thread.
 */
package org.solrinix.x5webview;

import android.graphics.PixelFormat;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.just.agentwebX5.AgentWebX5;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;

import org.solrinix.simpleview.view.NormalBaseActivity;


/**
 * 自定义头 使用 agentwebX5 加载基本支持所有 实际上 普通webview 需要自定义标题的也能使用 因为没有强制要求标题
 */

public class X5WebActivity extends NormalBaseActivity {


    private RelativeLayout mBaseToolbar;
    private ImageView mBtnBack;
    private TextView mHeadTitle;
    private ImageView mActionIv;
    private View mLine;
    private FrameLayout mContainerFl;

    private AgentWebX5 mAgentWeb;
    /**
     * Defaults to empty; it is replaced only when the intent carries a non-empty "url" extra.
     */
    String url = "";
    /**
     * Title shown when the page title is filtered out.
     */
    private String mytitle = "";


    @Override
    protected int getLayoutId() {
        return R.layout.webview_x5_activity_layout;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Runs before the views are bound and before the web view is built inside
        // R.id.container_fl.
        getWindow().setFormat(PixelFormat.TRANSLUCENT);
        mBaseToolbar = findViewById(R.id.base_toolbar);
        mBtnBack = findViewById(R.id.btn_back);
        mHeadTitle = findViewById(R.id.head_title);
        mActionIv = findViewById(R.id.action_iv);
        mLine = findViewById(R.id.line);
        mContainerFl = findViewById(R.id.container_fl);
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
        if (getIntent() != null && !TextUtils.isEmpty(getIntent().getStringExtra("url"))) {
            url = getIntent().getStringExtra("url");
        }
        // Each -1 in the layout params is MATCH_PARENT, so the web view fills the container both
        // ways.
        mAgentWeb = AgentWebX5.with(this)
                .setAgentWebParent((FrameLayout) findViewById(R.id.container_fl), new LinearLayout.LayoutParams(-1, -1))
                .useDefaultIndicator()
                .defaultProgressBarColor()
                .setWebChromeClient(new MyWebChromeClient())
                .createAgentWeb()
                .ready()
                .go(url);
    }

    @Override
    protected boolean getImmersiveStatus() {
        // Returning false skips the base class's dark status bar mode.
        return false;
    }

    @Override
    protected void onPause() {
        // mAgentWeb is created only in subScribeUI, so every lifecycle forward checks it for null
        // first.
        if (mAgentWeb != null) {
            mAgentWeb.getWebLifeCycle().onPause();
        }
        super.onPause();
    }

    @Override
    protected void onResume() {
        if (mAgentWeb != null) {
            mAgentWeb.getWebLifeCycle().onResume();
        }
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        if (mAgentWeb != null) {
            mAgentWeb.getWebLifeCycle().onDestroy();
        }
        super.onDestroy();
    }

    final class MyWebChromeClient extends WebChromeClient {

        @Override
        public void onReceivedTitle(WebView view, String titles) {
            super.onReceivedTitle(view, titles);
            String temp = titles;
            if (temp.contains("plat.ab") || temp.contains("www.auto") || temp.contains("汽车学堂")) {//htmlAt url 等过滤
                temp = "";
            }
            final String finalTempTitle = temp;
            // The text is set on the UI thread, whatever thread this callback runs on.
            X5WebActivity.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (TextUtils.isEmpty(finalTempTitle)) {
                        mHeadTitle.setText(mytitle);
                    } else {
                        mHeadTitle.setText(finalTempTitle);
                    }
                }
            });

        }
    }

}
