/*
 * Binds the article header of a news detail list: the title with an optional hot icon, the body in
 * one WebView shared across binds, the date, a collect toggle and a share button. The WebView
 * comes from the constructor, is moved into each bound holder's frame, and is removed again in
 * onViewRecycled. Collecting takes two steps. The click stores the target status, news id and
 * adapter position in fields and passes this binder to CheckValid.CheckLogin as the Action, then
 * call() reads those fields to send the follow request. Follow results go to the optional
 * PostCallBack and shares to the optional ShareCallBack.
 */
package com.solrinix.community.news.detail.muilty;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import cn.solneza.bizlib.cons.CommenStrings;

import com.solrinix.community.R;
import com.solrinix.community.action.ActionCallBack;
import com.solrinix.community.action.PostCallBack;
import com.solrinix.community.action.ShareCallBack;
import com.solrinix.community.action.UserActionStub;
import com.solrinix.community.customview.TagTextView;
import com.toptechs.libaction.action.Action;

import java.util.ArrayList;

import me.drakeet.multitype.ItemViewBinder;

import mehdi.sakout.fancybuttons.FancyButton;

import org.solrinix.bizlogin.check.CheckValid;

public class NewsOneViewBinder extends ItemViewBinder<NewsOne, NewsOneViewBinder.ViewHolder> implements Action {
    FragmentActivity mActivity;
    PostCallBack callBack;
    ShareCallBack shareCallBack;
    /**
     * mId, mStauts and mPosition are written by the collect click and read by call(). mStauts
     * already holds the flipped status to send.
     */
    private String mId;
    private int mStauts;
    private ArrayList<String> tag;
    WebView webView;
    private int mPosition;


    public NewsOneViewBinder(FragmentActivity activity, WebView webView) {
        mActivity = activity;
        this.webView = webView;
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View v = inflater.inflate(R.layout.item_news_one, parent, false);
        return new ViewHolder(v);
    }

    @Override
    protected void onViewRecycled(@NonNull ViewHolder holder) {
        super.onViewRecycled(holder);
        // Takes the shared WebView out of this holder so the next bind can attach it to another
        // holder's frame.
        holder.mWebview.removeView(webView);
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull NewsOne newsOne) {
        ArrayList<Integer> iconList = new ArrayList<>();
        // Only the string "1", in any case, adds the hot icon. Any other value leaves the icon
        // list empty.
        if (newsOne.getDataBean().getIs_hot().equalsIgnoreCase("1")) {
            iconList.add(R.mipmap.ic_wonderful);
        }
        holder.mTagTv.setTagImageStart(holder.mDesTv.getContext(), iconList, newsOne.getDataBean().getTitle(), 15, 15);
        // Wraps the raw content in a page with a UTF-8 meta tag and a style that caps images at
        // the page width, so wide images shrink to fit the WebView.
        StringBuffer sb = new StringBuffer();
        sb.append("<html><meta http-equiv=\"Content-Type\" content=\"text/html; charset=utf-8\" /><body>");
        String style = "<style> img{ max-width:100%; height:auto;}</style>";
        sb.append(style);
        sb.append(newsOne.getDataBean().getContent());
        sb.append("</body></html>");
        webView.loadDataWithBaseURL(null, sb.toString(), "text/html", "utf-8", null);
        // The WebView is shared, so detach it from its previous container first
        ViewGroup parent = (ViewGroup) webView.getParent();
        if (parent != null) {
            // Clears every child of the old parent, not only the WebView. A View that already has
            // a parent cannot be added to a second one.
            parent.removeAllViews();
        }
        holder.mWebview.addView(webView);
        holder.mTimeTv.setText(newsOne.getDataBean().getCdate());
        final int status = newsOne.getDataBean().getIs_follow();
        // is_follow 1 means already collected and shows the filled icon with the "collected"
        // label. Any other value shows the plain collect state.
        if (status == 1) {
            holder.mReplyFb.setText("已收藏");
            holder.mReplyFb.setTextColor(holder.mReplyFb.getContext().getResources().getColor(R.color.cr6E67CB));
            holder.mReplyFb.setIconResource(R.mipmap.collect);
        } else {
            holder.mReplyFb.setText("收藏");
            holder.mReplyFb.setTextColor(holder.mReplyFb.getContext().getResources().getColor(R.color.cr8787));
            holder.mReplyFb.setIconResource(R.mipmap.un_collect);
        }
        holder.mReplyFb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flips the status captured at bind time, so 1 becomes 0 and anything else becomes
                // 1. The button's label only changes when the row is bound again.
                mStauts = status == 1 ? 0 : 1;
                mId = newsOne.getDataBean().getId();
                // Read at click time so the position matches where the row sits in the adapter
                // now.
                mPosition = holder.getAdapterPosition();
                CheckValid.CheckLogin(NewsOneViewBinder.this, mActivity);
            }
        });

        holder.mPriseFb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (shareCallBack != null) {
                    // The share link is CommenStrings.HomeUrl plus the news detail path and the
                    // news id. The title, summary and image come from the same bean.
                    shareCallBack.doShare(newsOne.getDataBean().getTitle(), newsOne.getDataBean().getInfo(), newsOne.getDataBean().getShow_img(), CommenStrings.HomeUrl + "/wechat/v2/sns/news_detail?id=" + newsOne.getDataBean().getId());
                }
            }
        });
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        private FancyButton mHotkeyFb, mReplyFb, mPriseFb;
        private TextView mTimeTv, mFromTv, mDesTv;

        private View mSpace;
        private TagTextView mTagTv;
        private LinearLayout mUserLy;
        private FrameLayout mWebview;

        ViewHolder(View itemView) {
            super(itemView);
            mHotkeyFb = (FancyButton) itemView.findViewById(R.id.hotkey_fb);
            mTagTv = itemView.findViewById(R.id.tag_tv);
            mUserLy = (LinearLayout) itemView.findViewById(R.id.user_ly);
            mFromTv = (TextView) itemView.findViewById(R.id.from_tv);
            mTimeTv = (TextView) itemView.findViewById(R.id.time_tv);
            mDesTv = (TextView) itemView.findViewById(R.id.des_tv);
            mReplyFb = (FancyButton) itemView.findViewById(R.id.reply_fb);
            mPriseFb = (FancyButton) itemView.findViewById(R.id.prise_fb);
            mWebview = (FrameLayout) itemView.findViewById(R.id.webview);
        }
    }

    @Override
    public void call() {
        // Sends the stored status and id. On success PostCallBack gets the stored position and the
        // returned type, while the JSON is replaced by an empty string.
        UserActionStub.doFollowNews(mStauts, mId, new ActionCallBack() {
            @Override
            public void onSuccess(int type, String json) {
                if (callBack != null) {
                    Log.d("PostType", "onSuccess");
                    callBack.onSuccess(mPosition, type, "");
                }
            }
        });
    }

    public void setCallBack(PostCallBack callBack) {
        this.callBack = callBack;
    }

    public void setShareCallBack(ShareCallBack shareCallBack) {
        this.shareCallBack = shareCallBack;
    }
}
