/*
 * An activity that shows a title bar with a back button and loads a URL into an EasyWebView hosted
 * by AgentWeb. initView finds the views and reads the "title" and "url" intent extras. initEvent
 * makes the back button finish the activity. subScribeUI then sets the title and loads the page
 * into the container. Pause, resume and destroy are passed to AgentWeb's web lifecycle before the
 * activity's own handling.
 */
package cn.solneza.bizlib.web;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import cn.solneza.bizlib.R;

import com.just.agentweb.AgentWeb;

import org.solrinix.simpleview.view.NormalBaseActivity;

public class SimpleWebView extends NormalBaseActivity {
    private ConstraintLayout mRootCl;
    private ImageView mBtnBack;
    private TextView mHeadTitle;
    private LinearLayout mContainer;
    private String mTitle;
    private String mUrl;
    private AgentWeb mAgentWeb;


    @Override
    protected int getLayoutId() {
        return R.layout.web_activity;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mRootCl = findViewById(R.id.root_cl);
        mBtnBack = findViewById(R.id.btn_back);
        mHeadTitle = findViewById(R.id.head_title);
        mContainer = findViewById(R.id.container);
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            if (extras.containsKey("title")) {
                // Defaults apply only when the key is present with a null value; a missing key
                // leaves the field null.
                mTitle = extras.getString("title", "SolneZa");
            }
            if (extras.containsKey("url")) {
                mUrl  = extras.getString("url", "about:blank");
            }
        }
    }

    @Override
    protected View getRootView() {
        return mRootCl;
    }

    @Override
    protected void initEvent() {
        mBtnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SimpleWebView.this.finish();
            }
        });
    }

    @Override
    protected void subScribeUI(Bundle savedInstanceState) {
        mHeadTitle.setText(mTitle);
        String url = mUrl;
        // No scroll listener is set on this EasyWebView, so its onScrollChanged returns before
        // reporting anything.
        mAgentWeb = AgentWeb.with(this)
                        .setAgentWebParent((LinearLayout) findViewById(R.id.container), new LinearLayout.LayoutParams(-1, -1))
                        .useDefaultIndicator()
                        .setWebView(new EasyWebView(this))
                        .createAgentWeb()
                        .ready()
                        .go(url);
    }

    @Override
    protected void onPause() {
        // mAgentWeb stays null until subScribeUI runs, so each lifecycle forward is guarded.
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
        // Tears down AgentWeb's web view before the activity's own destruction.
        if (mAgentWeb != null) {
            mAgentWeb.getWebLifeCycle().onDestroy();
        }
        super.onDestroy();
    }
}
