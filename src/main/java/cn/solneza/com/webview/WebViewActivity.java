/*
 * Shows one fixed chat page in an AgentWeb-managed WebView that fills the container layout, and
 * the activity can be opened by its ARouter route path. The base toolbar is hidden and the back
 * button finishes the activity. Pause, resume and destroy are forwarded to the web view's
 * lifecycle so that page work follows the activity's state.
 */
package cn.solneza.com.webview;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.solneza.bizlib.web.EasyWebView;
import cn.solneza.com.R;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.just.agentweb.AgentWeb;

import org.solrinix.simpleview.view.NormalBaseActivity;

@Route(path = "/cloud/ac/webview")
public class WebViewActivity extends NormalBaseActivity{

    private ImageView mBtnBack;
    private TextView mHeadTitle;
    private ImageView mActionIv;
    private AgentWeb mAgentWeb;
    private RelativeLayout baseToolbar;

    @Override
    protected void initView(Bundle savedInstanceState) {
        mBtnBack = findViewById(R.id.btn_back);
        mHeadTitle = findViewById(R.id.head_title);
        mActionIv = findViewById(R.id.action_iv);
        baseToolbar = findViewById(R.id.base_toolbar);
        baseToolbar.setVisibility(View.GONE);
    }

    @Override
    protected void initEvent() {
        mBtnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WebViewActivity.this.finish();
            }
        });
    }

    @Override
    protected void subScribeUI(Bundle savedInstanceState) {
        mHeadTitle.setText("咨询");
        // The -1, -1 layout params mean MATCH_PARENT in both directions, useDefaultIndicator adds
        // AgentWeb's progress bar, and ready().go() starts loading the page at once.
        mAgentWeb = AgentWeb.with(this)
                .setAgentWebParent((LinearLayout)findViewById(R.id.container), new LinearLayout.LayoutParams(-1, -1))
                .useDefaultIndicator()
                .setWebView(new EasyWebView(this))
                .createAgentWeb()
                .ready()
                .go("http://p.qiao.baidu.com/cps/chat?siteId=YOUR_SITE_ID&userId=YOUR_USER_ID");
    }

    @Override
    protected boolean getImmersiveStatus() {
        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ab_ac_webview;
    }

    @Override
    protected void onPause() {
        // mAgentWeb stays null until subScribeUI builds it, so lifecycle calls that arrive earlier
        // are skipped.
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
        // The web view is released before the activity's own teardown runs.
        if (mAgentWeb != null) {
            mAgentWeb.getWebLifeCycle().onDestroy();
        }
        super.onDestroy();
    }
}
