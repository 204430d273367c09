/*
 * Renders the block of other users' replies: a count in parentheses and a nested vertical
 * RecyclerView. Its CommonAdapter binds each reply's avatar, name, content, date, reply count and
 * like state. Both row actions go through login. A click stores its request in fields (type and
 * mId, plus mStauts, mPosition and mOtherNewsReply for likes) and passes this binder to
 * CheckValid.CheckLogin. call() then branches on type: 0 opens the child reply page, and 1 sends
 * the like toggle. On success it changes the bean in place and refreshes that row.
 */
package com.solrinix.community.news.detail.muilty;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.solneza.bizlib.utils.GsonUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.solrinix.community.R;
import com.solrinix.community.action.ActionCallBack;
import com.solrinix.community.action.HtmlTextStub;
import com.solrinix.community.action.UserActionStub;
import com.solrinix.community.pojo.action.PriseResult;
import com.solrinix.community.pojo.news.NewsReplyBean;
import com.toptechs.libaction.action.Action;
import com.zhy.adapter.recyclerview.CommonAdapter;

import de.hdodenhof.circleimageview.CircleImageView;

import me.drakeet.multitype.ItemViewBinder;

import mehdi.sakout.fancybuttons.FancyButton;

import org.solrinix.bizlogin.check.CheckValid;
import org.solrinix.imagemodule.ImageLoaderUtils;
import org.solrinix.imagemodule.params.ImgParams;

public class OtherNewsReplyViewBinder extends ItemViewBinder<OtherNewsReply, OtherNewsReplyViewBinder.ViewHolder> implements Action {
    private FragmentActivity mActivity;
    /**
     * Holds the adapter created by the latest bind. call() refreshes the changed row through this
     * adapter.
     */
    private CommonAdapter adapter;
    private String mId;
    private int mStauts;
    /**
     * 0 means open the replies and 1 means toggle the like. The row click sets it just before
     * CheckLogin so that call() knows which branch to run.
     */
    private int type;
    private int mPosition;
    private OtherNewsReply mOtherNewsReply;

    public OtherNewsReplyViewBinder(FragmentActivity activity) {
        mActivity = activity;
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View v = inflater.inflate(R.layout.item_mine_replyparent, parent, false);
        return new ViewHolder(v);
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull OtherNewsReply otherNewsReply) {
        // The count is the size of the whole reply list, so three replies show "(3)".
        holder.mNum.setText("(" + otherNewsReply.getOtherNewsReplyBeans().size() + ")");
        // A new adapter is built on each bind over the list held by otherNewsReply. Changes made
        // to that list's beans show once the row is notified.
        adapter = new CommonAdapter<NewsReplyBean.DataBean.OtherNewsReplyBean>(holder.mRecyclerview.getContext(), R.layout.com_vh_post_otherreply, otherNewsReply.getOtherNewsReplyBeans()) {
            @Override
            protected void convert(com.zhy.adapter.recyclerview.base.ViewHolder holder, final NewsReplyBean.DataBean.OtherNewsReplyBean otherReplyBean, final int position) {
                LinearLayout mUserLy;
                CircleImageView mAlbum;
                TextView mNameTv, mDesTv, mTimeTv, mReplyTv;
                FancyButton mPriseFb;
                View mlineView;

                mUserLy = (LinearLayout) holder.getView(R.id.user_ly);
                mAlbum = (CircleImageView) holder.getView(R.id.album);
                mNameTv = (TextView) holder.getView(R.id.name_tv);
                mDesTv = (TextView) holder.getView(R.id.des_tv);
                mTimeTv = (TextView) holder.getView(R.id.time_tv);
                mReplyTv = (TextView) holder.getView(R.id.reply_tv);
                mPriseFb = (FancyButton) holder.getView(R.id.prise_fb);
                mlineView = holder.getView(R.id.line);

                ImageLoaderUtils.getmIntance().loadImage(otherReplyBean.getUser_avatar(), mAlbum, new ImgParams.Builder().setOptiontype(0).build());
                mNameTv.setText(otherReplyBean.getUser_nick_name());
                HtmlTextStub.setHtmlText(otherReplyBean.getContent(), mDesTv);
                mTimeTv.setText(otherReplyBean.getCdate());
                mReplyTv.setText(otherReplyBean.getNum_reply());
                mReplyTv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        type = 0;
                        mId = otherReplyBean.getId();
                        // Opening replies only needs mId, so mPosition and mOtherNewsReply keep
                        // whatever the last like click left in them.
                        CheckValid.CheckLogin(OtherNewsReplyViewBinder.this, mActivity);
                    }
                });
                mPriseFb.setText(otherReplyBean.getNum_like());
                if (otherReplyBean.getIs_like() == 1) {
                    mPriseFb.setIconResource(R.mipmap.fu_praised_icon);
                } else {
                    mPriseFb.setIconResource(R.mipmap.fu_praise_icon);
                }
                // The like state captured at bind time. The click flips it: is_like 1 sends 0 to
                // unlike, and 0 sends 1.
                final int status = otherReplyBean.getIs_like();
                mPriseFb.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        type = 1;
                        mStauts = status == 1 ? 0 : 1;
                        mId = otherReplyBean.getId();
                        // The index this row was converted with. call() uses it both to find the
                        // bean and to tell the adapter which row changed.
                        mPosition = position;
                        mOtherNewsReply = otherNewsReply;
                        CheckValid.CheckLogin(OtherNewsReplyViewBinder.this, mActivity);
                    }
                });
            }
        };
        holder.mRecyclerview.setLayoutManager(new LinearLayoutManager(holder.mRecyclerview.getContext(), LinearLayoutManager.VERTICAL, false));
        holder.mRecyclerview.setAdapter(adapter);
    }

    @Override
    public void call() {
        if (type == 0) {
            // Navigates from the activity because no row view is kept for this request.
            ARouter.getInstance().build("/com/news/childreply")
                    .withString("id", mId)
                    .navigation(mActivity);
        } else if (type == 1) {
            UserActionStub.doPriseNewsReply(mStauts, mId, new ActionCallBack() {
                @Override
                public void onSuccess(int type, String json) {
                    PriseResult result = GsonUtils.getInstance().fromJson(json, PriseResult.class);
                    // Inside this callback, type is the callback's parameter and hides the field;
                    // it becomes the new is_like. num_like is replaced with num_now from the
                    // parsed PriseResult.
                    mOtherNewsReply.getOtherNewsReplyBeans().get(mPosition).setIs_like(type);
                    mOtherNewsReply.getOtherNewsReplyBeans().get(mPosition).setNum_like(result.getData().getNum_now());
                    // Rebinds only the changed row, which redraws its icon from is_like and its
                    // count from num_like.
                    adapter.notifyItemChanged(mPosition);
                }
            });
        }
    }

    /**
     * The outer holder keeps only the count label and the nested list. The CommonAdapter inflates
     * and fills the rows.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        private TextView mNum;
        private RecyclerView mRecyclerview;

        ViewHolder(View itemView) {
            super(itemView);
            mNum = (TextView) itemView.findViewById(R.id.num);
            mRecyclerview = (RecyclerView) itemView.findViewById(R.id.recyclerview);
        }
    }
}
