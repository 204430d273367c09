/*
 * Fragment that loads a URL from its "url" argument into an AgentWebX5 view and reports page
 * titles to an optional InfoCallBack instead of showing them itself. It builds on NormalFragment,
 * so the web view is created in subScribUI, which runs from onActivityCreated after the view
 * exists. The pause, resume and destroy-view callbacks pass through to the web view, and
 * destroy-view drops it so that a later view creation builds a new one.
 */
package org.solrinix.x5webview;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.just.agentwebX5.AgentWebX5;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;

import org.solrinix.simpleview.view.NormalFragment;

public class X5WebFragment extends NormalFragment {


    private FrameLayout mContainer;
    /**
     * Empty until the "url" argument is present.
     */
    private String gurl = "";
    /**
     * May be null; the title updates are dropped when it is.
     */
    private InfoCallBack infoCallBack;
    private AgentWebX5 mAgentWeb;
    /**
     * Fallback title reported when the page title is filtered out.
     */
    String mytitle = "";

    public interface InfoCallBack {
        void onReceivedTitle(String title);
    }

    /**
     * Stores the URL under "url", the key subScribUI reads.
     */
    public static X5WebFragment newInstance(String url) {
        Bundle args = new Bundle();
        args.putString("url", url);
        X5WebFragment fragment = new X5WebFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.webview_x5_fragment_layout;
    }

    @Override
    protected void viewCreated(View rootView, Bundle savedInstanceState) {
        mContainer = rootView.findViewById(R.id.container);
    }

    @Override
    protected void subScribUI(Bundle savedInstanceState) {
        if (getArguments() != null && getArguments().containsKey("url")) {
            gurl = getArguments().getString("url");
        }
        Log.d("X5webview","url = "+gurl);
        // Takes the container from mRootView, which is set by the time onActivityCreated calls
        // this method. Each -1 in the layout params is MATCH_PARENT.
        mAgentWeb = AgentWebX5.with(this)
                .setAgentWebParent((FrameLayout) (mRootView.findViewById(R.id.container)), new LinearLayout.LayoutParams(-1, -1))
                .useDefaultIndicator()
                .setWebChromeClient(new MyWebChromeClient())
                .createAgentWeb()
                .ready()
                .go(gurl);
    }

    public void setInfoCallBack(InfoCallBack infoCallBack) {
        this.infoCallBack = infoCallBack;
    }


    final class MyWebChromeClient extends WebChromeClient {

        @Override
        public void onReceivedTitle(WebView view, String titles) {
            super.onReceivedTitle(view, titles);
            String temp = titles;
            // Titles containing any of the three markers are blanked, so the callback receives
            // mytitle instead; for example, a title with "plat.ab" reports "".
            if (temp.contains("plat.ab") || temp.contains("www.auto") || temp.contains("汽车学堂")) {//htmlAt url 等过滤
                temp = "";
            }
            final String finalTempTitle = temp;
            // Skipped once the fragment is detached; otherwise the callback runs on the UI thread.
            if (getActivity() != null) {
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (TextUtils.isEmpty(finalTempTitle)) {
                            if (infoCallBack != null) {
                                infoCallBack.onReceivedTitle(mytitle);
                            }
                        } else {

                            if (infoCallBack != null) {
                                infoCallBack.onReceivedTitle(finalTempTitle);
                            }
                        }
                    }
                });

            }

        }
    }

    @Override
    public void onPause() {
        // mAgentWeb is null before subScribUI runs and after onDestroyView, so these forwards
        // check it first.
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
        if (mAgentWeb != null) {
            mAgentWeb.getWebLifeCycle().onDestroy();
            // Cleared after destroy so that onPause and onResume on a fragment without a view skip
            // the web view.
            mAgentWeb = null;
        }
        super.onDestroyView();
    }

    @Override
    protected void initEvent() {

    }
}
