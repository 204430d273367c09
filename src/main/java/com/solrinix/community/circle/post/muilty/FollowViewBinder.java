/*
 * Renders the like, collect and share buttons for a post and sends like and collect requests after
 * a login check. A tap stores the pending action in the binder's fields: which action, the target
 * state, the post id and the row position. The tap then passes the binder to SingleCall with a
 * LoginValid. call() reads those fields and sends the request through UserActionStub. The result
 * is reported through PostCallBack or FollowCallBack. All rows share these fields, so the most
 * recent tap decides what call() sends. Share needs no login and goes straight to ShareCallBack.
 */
package com.solrinix.community.circle.post.muilty;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import cn.solneza.bizlib.cons.CommenStrings;
import cn.solneza.bizlib.utils.GsonUtils;

import com.solrinix.community.R;
import com.solrinix.community.action.ActionCallBack;
import com.solrinix.community.action.FollowCallBack;
import com.solrinix.community.action.PostCallBack;
import com.solrinix.community.action.ShareCallBack;
import com.solrinix.community.action.UserActionStub;
import com.solrinix.community.pojo.action.PriseResult;
import com.toptechs.libaction.action.Action;
import com.toptechs.libaction.action.SingleCall;

import me.drakeet.multitype.ItemViewBinder;

import mehdi.sakout.fancybuttons.FancyButton;

import org.solrinix.bizlogin.check.LoginValid;

public class FollowViewBinder extends ItemViewBinder<Follow, FollowViewBinder.ViewHolder> implements Action {

    /**
     * 0->点赞
     * 1->收藏
     */
    private int type;

    /**
     * This is the state sent to the server: 0 when the current flag is 1, otherwise 1.
     */
    private int collectStatus;

    /**
     * Id of the post whose button was last tapped; call() reads it.
     */
    private String mId;

    /**
     * Adapter position of the last tapped row, passed back through the callbacks so the host can
     * update that item.
     */
    private int mPosition;


    /**
     * The three callbacks are optional. When one is null, that action's result is dropped.
     */
    PostCallBack postCallBack;

    FollowCallBack followCallBack;

    ShareCallBack shareCallBack;

    /**
     * Used only to build the LoginValid check for like and collect taps.
     */
    FragmentActivity mActivity;

    public FollowViewBinder(FragmentActivity activity){
        this.mActivity = activity;
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater layoutInflater, @NonNull ViewGroup viewGroup) {
        View view = layoutInflater.inflate(R.layout.item_follow,viewGroup,false);
        return new ViewHolder(view);
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull Follow follow) {

        holder.mPriseFb.setText(follow.getDataBean().getNum_like());
        // An is_like of 1 shows the praised icon; any other value shows the plain icon.
        if(1==follow.getDataBean().getIs_like()){
            holder.mPriseFb.setIconResource(R.mipmap.fu_praised_icon);
        }else {
            holder.mPriseFb.setIconResource(R.mipmap.fu_praise_icon);
        }

        // The flag is captured at bind time. If it is 1 the tap sends 0, otherwise it sends 1. The
        // row must be rebound after a success, or the next tap repeats the same request.
        int status = follow.getDataBean().getIs_like();
        holder.mPriseFb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                type = 0;
                collectStatus = status == 1 ? 0 : 1;
                // The position is read at tap time rather than bind time, so it reflects rows
                // inserted or removed since binding.
                mPosition = holder.getAdapterPosition();
                mId = follow.getDataBean().getId();
                // The binder itself is the Action, with a LoginValid for the host activity as the
                // check before doCall().
                SingleCall.getInstance().addAction(FollowViewBinder.this)
                        .addValid(new LoginValid(mActivity)).doCall();

            }
        });

        // An is_follow of 1 shows the collected colour, text and icon; any other value shows the
        // uncollected state.
        int collect = follow.getDataBean().getIs_follow();
        if (collect == 1) {
            holder.mCollectFb.setTextColor(holder.mCollectFb.getContext().getResources().getColor(R.color.cr6E67CB));
            holder.mCollectFb.setText("已收藏");
            holder.mCollectFb.setIconResource(R.mipmap.collect);
        } else {
            holder.mCollectFb.setTextColor(holder.mCollectFb.getContext().getResources().getColor(R.color.cr8787));
            holder.mCollectFb.setText("收藏");
            holder.mCollectFb.setIconResource(R.mipmap.un_collect);
        }

        holder.mCollectFb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                type = 1;
                collectStatus = collect == 1 ? 0 : 1;
                mId = follow.getDataBean().getId();
                mPosition = holder.getAdapterPosition();
                SingleCall.getInstance().addAction(FollowViewBinder.this)
                        .addValid(new LoginValid(mActivity)).doCall();

            }
        });

        // The share link is CommenStrings.HomeUrl plus the detail path and the post id, sent with
        // the title, info and image to the share callback.
        holder.mShareFb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(null!=shareCallBack){
                    shareCallBack.doShare(follow.getDataBean().getTitle(),
                            follow.getDataBean().getInfo(),
                            follow.getDataBean().getShow_img(),
                            CommenStrings.HomeUrl+"/wechat/v2/sns/detail?id="+follow.getDataBean().getId());
                }

            }
        });
    }

    /**
     * Acts on the state stored by the last like or collect tap: type 0 sends a like request, type
     * 1 a collect request, and any other value does nothing.
     */
    @Override
    public void call() {
        if(0==type){
            UserActionStub.doPrisePost(collectStatus, mId, new ActionCallBack() {
                @Override
                public void onSuccess(int i, String s) {
                    // The response string is parsed as a PriseResult, and its num_now is reported
                    // as the updated like count along with the position and status code.
                    PriseResult priseResult = GsonUtils.getInstance().fromJson(s, PriseResult.class);
                    if(null!=postCallBack){
                        postCallBack.onSuccess(mPosition,i,priseResult.getData().getNum_now());
                    }
                }
            });
        }else if(1==type){
            UserActionStub.doFollowPost(collectStatus, mId, new ActionCallBack() {
                @Override
                public void onSuccess(int status, String info) {
                    if(null!=followCallBack){
                        // The collect result carries only the position and status; the message is
                        // always passed as an empty string.
                        followCallBack.onSuccess(mPosition,status,"");
                    }
                }
            });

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
     * Holds the three buttons of item_follow, looked up once per created row.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {

        private FancyButton mShareFb;
        private FancyButton mCollectFb;
        private FancyButton mPriseFb;

        ViewHolder(View itemview) {
            super(itemview);
            this.mShareFb = (FancyButton) itemview.findViewById(R.id.share_fb);
            this.mCollectFb = (FancyButton) itemview.findViewById(R.id.collect_fb);
            this.mPriseFb = (FancyButton) itemview.findViewById(R.id.prise_fb);
        }
    }
}
