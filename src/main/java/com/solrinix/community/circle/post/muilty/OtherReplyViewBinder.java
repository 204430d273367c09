/*
 * Renders one item holding a list of secondary replies as a count label plus a nested vertical
 * RecyclerView, where each reply row shows avatar, nickname, HTML content, date, reply count and
 * like count. Tapping a row's reply count or like button writes the request into shared binder
 * fields (type and mId, plus mStauts, mPosition and replyBean for likes). It then hands the binder
 * to SingleCall with a LoginValid check, and call() reads those fields to either open the reply
 * page or send the like toggle. Because the fields are shared across rows, the most recent tap
 * decides what call() does.
 */
package com.solrinix.community.circle.post.muilty;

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
import com.solrinix.community.pojo.post.PostReply;
import com.toptechs.libaction.action.Action;
import com.toptechs.libaction.action.SingleCall;
import com.zhy.adapter.recyclerview.CommonAdapter;

import de.hdodenhof.circleimageview.CircleImageView;

import me.drakeet.multitype.ItemViewBinder;

import mehdi.sakout.fancybuttons.FancyButton;

import org.solrinix.bizlogin.check.LoginValid;
import org.solrinix.imagemodule.ImageLoaderUtils;
import org.solrinix.imagemodule.params.ImgParams;

/**
 * Implements Action so the binder itself can be queued with SingleCall and have call() run for the
 * pending tap.
 */
public class OtherReplyViewBinder extends ItemViewBinder<OtherReply, OtherReplyViewBinder.ViewHolder> implements Action {


    /**
     * Host activity, used to build LoginValid and as the navigation context in call().
     */
    private FragmentActivity mActivity;

    public OtherReplyViewBinder(FragmentActivity mActivity) {
        this.mActivity = mActivity;
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View root = inflater.inflate(R.layout.item_mine_replyparent, parent, false);
        return new ViewHolder(root);
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull OtherReply item) {

        // Shows the nested reply count in parentheses; for example, three replies give "(3)".
        holder.mNum.setText("(" + item.getReplyBeans().size() + ")");
        // A new adapter is built on every bind and stored in the adapter field, which call() later
        // uses to refresh a row after a like.
        adapter = new CommonAdapter<PostReply.DataBean.OtherReplyBean>(holder.mRecyclerview.getContext(), R.layout.com_vh_post_otherreply, item.getReplyBeans()) {
            @Override
            protected void convert(com.zhy.adapter.recyclerview.base.ViewHolder holders, final PostReply.DataBean.OtherReplyBean otherReplyBean, int position) {
                LinearLayout lytUserInfo = holders.getView(R.id.user_ly);
                CircleImageView imgLogo = holders.getView(R.id.album);
                TextView txtUserName = holders.getView(R.id.name_tv);
                TextView txt_message = holders.getView(R.id.des_tv);
                TextView txt_date = holders.getView(R.id.time_tv);
                TextView txtReply = holders.getView(R.id.reply_tv);
                FancyButton btnFavor = holders.getView(R.id.prise_fb);
                View line= holders.getView(R.id.line);
                // hide the divider below the last reply only
                if(position==item.getReplyBeans().size()-1){
                    line.setVisibility(View.GONE);
                } else {
                    // Reset to visible because a recycled row view may still be hidden from when
                    // it held the last position.
                    line.setVisibility(View.VISIBLE);
                }
                ImageLoaderUtils.getmIntance().loadImage(
                        otherReplyBean.getUser_avatar(), imgLogo,
                        new ImgParams.Builder().setOptiontype(0).build());
                txtUserName.setText(otherReplyBean.getUser_nick_name());
                txt_message.setText(otherReplyBean.getContent());
                HtmlTextStub.setHtmlText(otherReplyBean.getContent(), txt_message);
                txt_date.setText(otherReplyBean.getCdate());
                txtReply.setText(otherReplyBean.getNum_reply());
                btnFavor.setText(otherReplyBean.getNum_like());
                txtReply.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // type 0 marks a navigation request, and mId must be set before doCall so
                        // call() sees this reply's id.
                        type = 0;
                        mId = otherReplyBean.getId();
                        SingleCall.getInstance().addAction(OtherReplyViewBinder.this).
                                addValid(new LoginValid(mActivity)).doCall();
                    }
                });
                // Filled icon for is_like 1, outline icon otherwise, so any value other than 1
                // counts as not liked.
                if (otherReplyBean.getIs_like() == 1) {

                    btnFavor.setIconResource(R.mipmap.fu_praised_icon);
                } else {

                    btnFavor.setIconResource(R.mipmap.fu_praise_icon);
                }
                // The like state is captured at bind time; notifyItemChanged in call() rebinds the
                // row, which refreshes this captured value.
                final int status = otherReplyBean.getIs_like();
                btnFavor.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        type = 1;
                        // Requests the opposite state: is_like 1 sends 0 (unlike), and anything
                        // else sends 1.
                        if (status == 1) {

                            mStauts = 0;
                        } else {

                            mStauts = 1;
                        }
                        mId = otherReplyBean.getId();
                        // The position is read at tap time, so it is the row's current index in
                        // the nested list, and replyBean keeps the parent item whose list call()
                        // updates.
                        mPosition = holders.getAdapterPosition();
                        replyBean = item;
                        SingleCall.getInstance().addAction(OtherReplyViewBinder.this).
                                addValid(new LoginValid(mActivity)).doCall();
                    }
                });
            }
        };

        // The layout manager and adapter are replaced on each bind, so the nested list always
        // shows this item's replies.
        holder.mRecyclerview.setLayoutManager(new LinearLayoutManager(holder.mRecyclerview.getContext(), LinearLayoutManager.VERTICAL, false));
        holder.mRecyclerview.setAdapter(adapter);
    }

    /**
     * Adapter created by the most recent bind.
     */
    private CommonAdapter<PostReply.DataBean.OtherReplyBean> adapter;
    /**
     * Like state to request in the pending like call: 1 likes, 0 unlikes.
     */
    private int mStauts;
    private String mId;
    private OtherReply replyBean;
    private int mPosition;
    /**
     * Pending action selector read by call(): 0 opens the reply page, 1 sends the like toggle, and
     * other values do nothing.
     */
    private int type;


    @Override
    public void call() {
        if (type == 0) {
            // Opens the routed reply page for the tapped reply, passing its id as the "id" extra.
            ARouter.getInstance()
                    .build("/com/reply/user")
                    .withString("id", mId)
                    .navigation(mActivity);
        } else if (type == 1) {
            // Sends mStauts for reply mId; on success the bean at mPosition takes the returned
            // status as is_like and the parsed like total as num_like, and only that row is
            // redrawn.
            UserActionStub.doPrisePostReply(
                    mStauts,
                    mId,
                    new ActionCallBack() {
                        @Override
                        public void onSuccess(int status, String content) {
                            // The response body is parsed as PriseResult to read the new like
                            // total from data.num_now.
                            PriseResult result = GsonUtils.getInstance().fromJson(content, PriseResult.class);
                            replyBean.getReplyBeans().get(mPosition)
                                    .setIs_like(status);
                            replyBean.getReplyBeans().get(mPosition)
                                    .setNum_like(result.getData().getNum_now());
                            adapter.notifyItemChanged(mPosition);
                        }
                    });
        }
    }


    /**
     * Holds the count label and the nested reply list inflated from item_mine_replyparent.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        private TextView mNum;
        private RecyclerView mRecyclerview;

        ViewHolder(View root) {
            super(root);
            this.mNum = root.findViewById(R.id.num);
            this.mRecyclerview = root.findViewById(R.id.recyclerview);
        }
    }
}
