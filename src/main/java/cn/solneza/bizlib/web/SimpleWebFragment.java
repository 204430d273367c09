/*
 * A fragment that loads a URL from its arguments into an EasyWebView hosted by AgentWeb and
 * re-exposes that web view's scroll events. viewCreated finds the container and reads the "url"
 * argument. subScribUI then builds the EasyWebView, bridges its four scroll callbacks to this
 * fragment's own listener, and loads the page. Back key presses go to web history first, and
 * pause, resume and view destruction are passed to AgentWeb's lifecycle.
 */
package cn.solneza.bizlib.web;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import cn.solneza.bizlib.R;

import com.just.agentweb.AgentWeb;

import org.solrinix.simpleview.view.NormalFragment;

public class SimpleWebFragment extends NormalFragment implements FragmentKeyDown {
    private String mTitle;
    private String mUrl;
    private EasyWebView customWebView;
    private FrameLayout mWebView;
    private AgentWeb mAgentWeb;
    private OnScrollChangeListener mOnScrollChangeListener;


    public static SimpleWebFragment newInstance(Bundle bundle) {
        SimpleWebFragment fragment = new SimpleWebFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.web_fragment;
    }

    @Override
    protected void viewCreated(View contentView, Bundle savedInstanceState) {
        mWebView = contentView.findViewById(R.id.webView);
        if (getArguments() != null) {
            if (getArguments().containsKey("url")) {
                // The default applies only when the key exists with a null value; without the key
                // mUrl stays null.
                mUrl = getArguments().getString("url", "about:blank");
            }
        }
    }

    @Override
    protected void initEvent() {

    }

    @Override
    protected void subScribUI(Bundle bundle) {
        // Relies on viewCreated having already set mUrl and mWebView.
        String url = mUrl;
        customWebView = new EasyWebView(getContext());
        // Each bridge method reads mOnScrollChangeListener at call time, so a listener set after
        // the page loads still gets events, and while it is null events are dropped.
        customWebView.setOnScrollChangeListener(new EasyWebView.OnScrollChangeListener() {
            @Override
            public void onScrollChanged(float s) {
                if (mOnScrollChangeListener != null) {
                    mOnScrollChangeListener.onScrollChanged(s);
                }
            }

            @Override
            public void onPageEnd(int l, int t, int oldl, int oldt, float contextH, float webViewH) {
                if (mOnScrollChangeListener != null) {
                    mOnScrollChangeListener.onPageEnd(l, t, oldl, oldt, contextH, webViewH);
                }
            }

            @Override
            public void onPageTop(int l, int t, int oldl, int oldt, float contextH, float webViewH) {
                if (mOnScrollChangeListener != null) {
                    mOnScrollChangeListener.onPageTop(l, t, oldl, oldt, contextH, webViewH);
                }
            }

            @Override
            public void onScrollChanged(int l, int t, int oldl, int oldt, float contextH, float webViewH, int s) {
                if (mOnScrollChangeListener != null) {
                    mOnScrollChangeListener.onScrollChanged(l, t, oldl, oldt, contextH, webViewH, s);
                }
            }
        });
        // The -1 sizes are MATCH_PARENT for width and height, so the web view fills the
        // FrameLayout container.
        mAgentWeb = AgentWeb.with(this)
                .setAgentWebParent(mWebView, new LinearLayout.LayoutParams(-1, -1))
                .useDefaultIndicator()
                .setWebView(customWebView)
                .createAgentWeb()
                .ready()
                .go(url);
    }

    @Override
    public boolean onFragmentKeyDown(int keyCode, KeyEvent event) {
        // back() returns true when it navigated back in web history, which consumes the key;
        // otherwise handleKeyEvent decides the result.
        if (!mAgentWeb.back()) {
            return mAgentWeb.handleKeyEvent(keyCode, event);
        }
        return true;
    }

    @Override
    public void onPause() {
        // mAgentWeb is null until subScribUI runs, hence the check before forwarding each
        // lifecycle event.
        if (mAgentWeb != null) {
            mAgentWeb.getWebLifeCycle().onPause();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        if (mAgentWeb != null) {
            mAgentWeb.getWebLifeCycle().onResume();
        }
        super.onResume();
    }

    @Override
    public void onDestroyView() {
        // The web view is torn down together with the fragment's view, not when the fragment
        // itself is destroyed.
        if (mAgentWeb != null) {
            mAgentWeb.getWebLifeCycle().onDestroy();
        }
        super.onDestroyView();
    }

    public void setOnScrollChangeListener(OnScrollChangeListener onScrollChangeListener) {
        mOnScrollChangeListener = onScrollChangeListener;
    }

    /**
     * Mirrors EasyWebView.OnScrollChangeListener so hosts receive the same calls without
     * referencing the web view.
     */
    public interface OnScrollChangeListener {
        void onPageEnd(int l, int t, int oldl, int oldt, float contextH, float webViewH); //滑动到最底部

        void onPageTop(int l, int t, int oldl, int oldt, float contextH, float webViewH);      //滑动到最顶部

        void onScrollChanged(float s);

        void onScrollChanged(int l, int t, int oldl, int oldt, float contextH, float webViewH, int s);
    }
}
