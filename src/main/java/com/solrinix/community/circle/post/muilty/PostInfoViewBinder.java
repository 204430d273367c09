/*
 * Binds a post's detail header: avatar, bar title, title and author name are set directly, while
 * the body HTML is shown in one WebView supplied by the constructor and shared by every bind. Each
 * bind installs a WebViewClient, loads the content built by HtmlHelper, detaches the WebView from
 * any previous parent, adds it to this row's container, and registers two JavaScript bridges. The
 * isExpand flag is binder state read both when a page finishes and when the expand label is set.
 * Tapping the expand row flips it and notifies an optional ExpandAction, and onViewRecycled takes
 * the WebView back out of the recycled row.
 */
package com.solrinix.community.circle.post.muilty;

import android.graphics.Bitmap;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.solrinix.community.R;
import com.solrinix.community.action.FollowCallBack;
import com.solrinix.community.action.PostCallBack;
import com.solrinix.community.action.ShareCallBack;
import com.solrinix.community.circle.post.MJavascriptInterface;
import com.solrinix.community.circle.post.html.HtmlHelper;
import com.solrinix.community.circle.post.html.JsInterface;
import com.solrinix.community.customview.TagTextView;

import de.hdodenhof.circleimageview.CircleImageView;

import me.drakeet.multitype.ItemViewBinder;

import mehdi.sakout.fancybuttons.FancyButton;

import org.solrinix.imagemodule.ImageLoaderUtils;
import org.solrinix.imagemodule.params.ImgParams;

public class PostInfoViewBinder extends ItemViewBinder<PostInfo, PostInfoViewBinder.ViewHolder> {

    ShareCallBack shareCallBack;
    FollowCallBack followCallBack;
    PostCallBack postCallBack;
    /**
     * Expansion state is kept on the binder rather than the item, so it survives rebinds and
     * applies to whichever row is bound.
     */
    boolean isExpand = false;
    AppCompatActivity mActivity;


    /**
     * Single WebView moved into each bound row; as a View it can have only one parent at a time.
     */
    WebView webView;

    public PostInfoViewBinder(AppCompatActivity mActivity, WebView webView) {
        this.mActivity = mActivity;
        this.webView = webView;
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View root = inflater.inflate(R.layout.item_post_info, parent, false);
        return new ViewHolder(root);
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull PostInfo item) {
        // Resets the row height to wrap its content on each bind, so the row sizes itself to the
        // loaded post.
        holder.itemView.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
        // A fresh client replaces the previous one on each bind, because the shared WebView keeps
        // its client and these callbacks must reference this bind's item and holder.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // Network images are blocked while the page loads and unblocked in onPageFinished,
                // so text is laid out before images are fetched.
                view.getSettings().setBlockNetworkImage(true);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                view.getSettings().setBlockNetworkImage(false);
                // When the post can expand, the expand row is shown, and if already expanded the
                // WebView is set to full width and content height; otherwise the expand row is
                // hidden.
                if (item.getmPostInfo().isCanExpand()) {
                    if (isExpand) {
                        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT,
                                ViewGroup.LayoutParams.WRAP_CONTENT);
                        webView.setLayoutParams(params);
                    }
                    holder.mRootexpandLy.setVisibility(View.VISIBLE);
                } else {
                    holder.mRootexpandLy.setVisibility(View.GONE);
                }
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {

                // Returning true stops the WebView from navigating to tapped links, so the page
                // stays on the loaded post.
                return true;
            }
        });


        StringBuffer stringBuffer = new StringBuffer();
        stringBuffer.append("<html><meta http-equiv=\"Content-Type\" content=\"text/html; charset=utf-8\" /><body><style> img{ max-width:100%; height:auto;}</style>");
        stringBuffer.append("<div id=\"myarticle\" style=\"height:100px;overflow-y:hidden;\">");
        stringBuffer.append(item.getmPostInfo().getContent());
        stringBuffer.append("</div><div id=\"btn\" style=\"display:flex;justify-content:center;\"><hr style=\"width=50px size=1 color=#00ffff align=center\" /><div id=\"text\">展开全文</div><hr style=\"width=50px size=1 color=#00ffff align=center\" /></div>");
        stringBuffer.append("<script>\n" +
                "var btn = document.getElementById('btn');\n" +
                "var text = document.getElementById('text');\n" +
                "var obj = document.getElementById('myarticle');\n" +
                "    var total_height =  obj.scrollHeight;//文章总高度\n" +
                "    var show_height = 80;//定义原始显示高度\n" +
                "    if(total_height>show_height){\n" +
                "    btn.style.display = 'block';\n" +
                "    btn.onclick = function(){\n" +
                "    obj.style.height = total_height + 'px';\n" +
                "    text = '收起文章';\n" +
                "    }\n" +
                "    \n" +
                "    }\n" +
                "</script>");

        stringBuffer.append("</body></html>");
        // setMixedContentMode exists only from API 21; MIXED_CONTENT_ALWAYS_ALLOW lets the page
        // load http resources alongside https ones.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        // Clears the previous post from the shared WebView before the new HTML is loaded.
        webView.loadUrl("about:blank");
        // The body comes from HtmlHelper.initHtml with a null base URL, so relative links in it
        // are not resolved against any site.
        webView.loadDataWithBaseURL(null, HtmlHelper.initHtml(item.getmPostInfo().getContent()), "text/html", "utf-8", null);

        // Empties the container so only one WebView sits in it.
        holder.mWebview.removeAllViews();
        // addView throws IllegalStateException if the WebView is still attached to another row, so
        // it is removed from its old parent first.
        if (webView.getParent() instanceof ViewGroup) {
            ((ViewGroup) webView.getParent()).removeView(webView);
        }
        holder.mWebview.addView(webView);


        //js交互
        webView.addJavascriptInterface(new MJavascriptInterface(webView.getContext()), "imagelistener");
        //js交互
        webView.addJavascriptInterface(new JsInterface(new JsInterface.CallBack() {
            // JavaScript bridge methods run off the UI thread, so the layout change to full width
            // and content height is posted with runOnUiThread.
            @Override
            public void onCollspand() {
                mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT,
                                ViewGroup.LayoutParams.WRAP_CONTENT);
                        webView.setLayoutParams(params);
                    }
                });

            }
        }), "actionInterface");



        //加载帖子信息
        ImageLoaderUtils.getmIntance().loadImage(
                item.getmPostInfo().getUserArr().getUser_avatar(), holder.mAlbum,
                new ImgParams.Builder().setOptiontype(0).build());
        // The bar title goes on the hotkey button, and the post title goes to the tag view with an
        // empty tag.
        holder.mHotkeyFb.setText(item.getmPostInfo().getBar_title());
        holder.mTagTv.setSingleTagAndContent("", item.getmPostInfo().getTitle());
        holder.mNameTv.setText(item.getmPostInfo().getUserArr().getUser_nick_name());


        // The expand label text follows isExpand.
        if (isExpand) {
            holder.mWebview.setVisibility(View.VISIBLE);
            holder.mExpandTv.setText("收起文章");
        } else {
            holder.mWebview.setVisibility(View.VISIBLE);
            holder.mExpandTv.setText("查看全部");
        }

        holder.mRootexpandLy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                changeStatus();


            }
        });
    }

    /**
     * Injects a script into the currently loaded page through a javascript: URL, so it has effect
     * only after a page has loaded; image clicks are routed to the object registered as
     * imagelistener.
     */
    private void addImageClickListener(WebView webView) {
        //这段js函数的功能就是，遍历所有的img几点，并添加onclick函数，函数的功能是在图片点击的时候调用本地java接口并传递url过去
        webView.loadUrl("javascript:(function(){" +
                "var objs = document.getElementsByTagName(\"img\");\n" +
                "    for (var i = 0; i < objs.length; i++) {\n" +
                "      window.alert(\"图片点击事件绑定~\");" +
                "      objs[i].onload = function(){\n" +
                "        objs[i].onclick = function () {\n" +
                "          window.imagelistener.openImage(this.src);//通过js代码找到标签为img的代码块，设置点击的监听方法与本地的openImage方法进行连接\n" +
                "        }\n" +
                "      }\n" +
                "   }\n" +
                "})()");
    }


    @Override
    protected void onViewRecycled(@NonNull ViewHolder holder) {
        super.onViewRecycled(holder);
        // Takes the shared WebView out of the recycled row so a later bind can attach it
        // elsewhere.
        holder.mWebview.removeView(webView);
    }

    /**
     * The flag is flipped before notifying, so the listener sees the new state; with no listener
     * set, only the flag changes.
     */
    private void changeStatus() {
        isExpand = !isExpand;
        if (expandAction != null) {
            expandAction.onClick();
        }
    }

    public void setShareCallBack(ShareCallBack shareCallBack) {
        this.shareCallBack = shareCallBack;
    }

    public void setFollowCallBack(FollowCallBack followCallBack) {
        this.followCallBack = followCallBack;
    }

    public void setPostCallBack(PostCallBack postCallBack) {
        this.postCallBack = postCallBack;
    }

    /**
     * mWebview is the FrameLayout that hosts the shared WebView, not a WebView itself.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        private FancyButton mHotkeyFb;
        private TagTextView mTagTv;
        private LinearLayout mUserLy;
        private CircleImageView mAlbum;
        private TextView mNameTv;
        private FancyButton mShareFb;
        private FancyButton mCollectFb;
        private FancyButton mPriseFb;
        private FrameLayout mWebview;
        private TextView mExpandTv;
        private RelativeLayout mRootexpandLy;

        ViewHolder(View root) {
            super(root);
            mHotkeyFb = root.findViewById(R.id.hotkey_fb);
            mTagTv = root.findViewById(R.id.tag_tv);
            mUserLy = root.findViewById(R.id.user_ly);
            mAlbum = root.findViewById(R.id.album);
            mNameTv = root.findViewById(R.id.name_tv);
            mShareFb = root.findViewById(R.id.share_fb);
            mCollectFb = root.findViewById(R.id.collect_fb);
            mPriseFb = root.findViewById(R.id.prise_fb);
            mWebview = root.findViewById(R.id.webview);
            mRootexpandLy = root.findViewById(R.id.rootexpand_ly);
            mExpandTv = root.findViewById(R.id.expand_tv);


        }
    }


    /**
     * Optional listener called after each tap on the expand row.
     */
    public interface ExpandAction {
        void onClick();
    }

    private ExpandAction expandAction;

    public void setExpandAction(ExpandAction expandAction) {
        this.expandAction = expandAction;
    }
}
