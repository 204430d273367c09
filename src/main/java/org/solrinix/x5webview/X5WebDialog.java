/*
 * Dialog fragment that shows a web page full screen with a title bar and a back button that closes
 * it. onCreateView reads "url" and "title" from the arguments, inflates the layout and calls
 * initViews, which builds the AgentWebX5 view and wires the back button. The stop, resume and
 * destroy-view callbacks pass through to the web view, the chrome client keeps the title bar
 * current, and onDismiss passes the dismissal on to an optional ActionCallBack.
 */
package org.solrinix.x5webview;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.just.agentwebX5.AgentWebX5;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;

public class X5WebDialog extends DialogFragment  {
    View view;
    private TextView headTitle;
    private ImageView btnBack;
    private RelativeLayout headRl;
    private FrameLayout mStateLy;
    private LinearLayout parent;
    private FrameLayout mContainer;
    private View allStatusbar;
    private ImageView action0;
    private ImageView action1;
    /**
     * Empty until the "url" argument is present.
     */
    private String gurl = "";
    /**
     * From the "title" argument; when that argument is missing it stays null, which is then the
     * fallback title.
     */
    String mytitle;
    /**
     * Set to true by the chrome client when a received title looks like an error page.
     */
    private boolean isError = false;
    private AgentWebX5 mAgentWeb;
    ActionCallBack actionCallBack;

    /**
     * Notified from onDismiss, so it fires whenever the dialog is dismissed, including by the back
     * button.
     */
    public interface ActionCallBack{
        void onDissmiss();
    }

    public void colseDialog(){
        // Dismissing the dialog leads to onDismiss, which notifies actionCallBack.
        this.dismiss();
    }

    @Override
    public void onStop() {
        // The web view is paused on stop rather than on pause. mAgentWeb is set only in
        // onCreateView, and these forwards do not check it for null.
        mAgentWeb.getWebLifeCycle().onPause();
        super.onStop();
    }

    @Override
    public void onResume() {
        super.onResume();
        mAgentWeb.getWebLifeCycle().onResume();
    }

    @Override
    public void onDestroyView() {
        mAgentWeb.getWebLifeCycle().onDestroy();
        super.onDestroyView();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // No frame and a light Holo theme; the framework expects this style to be set before the
        // dialog is created.
        setStyle(DialogFragment.STYLE_NO_FRAME, android.R.style.Theme_Holo_Light);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.webview_x5_layout, container, false);
        Bundle bundle = getArguments();
        // Each key is checked before it is read, so a missing argument keeps the field's default.
        if (bundle != null && bundle.containsKey("url")) {
            gurl = bundle.getString("url");
        }
        if (bundle != null && bundle.containsKey("title")) {
            mytitle = bundle.getString("title");
        }

        initViews();
        return view;
    }

    private void initViews() {
        parent = view.findViewById(R.id.parent);
        btnBack = view.findViewById(R.id.btn_back);
        headTitle = view.findViewById(R.id.head_title);
        mStateLy = view.findViewById(R.id.state_ly);
        // Each -1 in the layout params is MATCH_PARENT, so the web view fills R.id.container.
        mAgentWeb = AgentWebX5.with(this)
                .setAgentWebParent((FrameLayout) (view.findViewById(R.id.container)), new LinearLayout.LayoutParams(-1, -1))
                .useDefaultIndicator()
                .setWebChromeClient(new MyWebChromeClient())
                .createAgentWeb()
                .ready()
                .go(gurl);

        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                colseDialog();
            }
        });
    }
    final class MyWebChromeClient extends WebChromeClient {

        @Override
        public void onReceivedTitle(WebView view, String titles) {
            super.onReceivedTitle(view, titles);
            String temp = titles;
            // Titles containing any of the three markers are blanked, so headTitle falls back to
            // mytitle.
            if (temp.contains("plat.ab") || temp.contains("www.auto") || temp.contains("汽车学堂")) {//htmlAt url 等过滤
                temp = "";
            }
            final String finalTempTitle = temp;
            // getActivity returns null once the fragment is detached; in that case the title
            // update is skipped.
            if(getActivity() != null){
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
            // A title that contains "error" in any letter case, or the Chinese phrase for "page
            // not found", marks the load as failed. For example, "404 Error" sets isError.
            if((!TextUtils.isEmpty(titles) &&  titles.toLowerCase().contains("error"))  || (titles.contains("找不到网页"))){
                isError = true;
            }
        }
    }

    public void setActionCallBack(ActionCallBack actionCallBack){
        this.actionCallBack = actionCallBack;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if(actionCallBack != null){
            actionCallBack.onDissmiss();
        }
    }
}
