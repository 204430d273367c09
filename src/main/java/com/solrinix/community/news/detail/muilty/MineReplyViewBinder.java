/*
 * Renders the current user's own reply row in a multitype list. MineReply supplies the SelfArrBean
 * whose nick name, avatar, content, date and reply count fill the item_mine_reply views. The
 * delete view is made invisible on each bind but still gets a listener. That listener calls
 * UserActionStub.delAction with the news id and passes success on to the callback set through
 * setActionCallBack. Tapping the reply count routes through ARouter to the child reply page with
 * the reply's id.
 */
package com.solrinix.community.news.detail.muilty;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.solrinix.community.R;
import com.solrinix.community.action.ActionCallBack;
import com.solrinix.community.action.UserActionStub;

import de.hdodenhof.circleimageview.CircleImageView;

import me.drakeet.multitype.ItemViewBinder;

import org.solrinix.imagemodule.ImageLoaderUtils;
import org.solrinix.imagemodule.params.ImgParams;

public class MineReplyViewBinder extends ItemViewBinder<MineReply, MineReplyViewBinder.ViewHolder> {
    /**
     * Optional listener told when a delete succeeds. It stays null until setActionCallBack is
     * called, and until then a success is dropped.
     */
    private ActionCallBack actionCallBack;
    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View v = inflater.inflate(R.layout.item_mine_reply, parent, false);
        return new ViewHolder(v);
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull MineReply mineReply) {
        holder.mNameTv.setText(mineReply.getArrBean().getUser_nick_name());
        ImageLoaderUtils.getmIntance().loadImage(mineReply.getArrBean().getUser_avatar(),holder.mAlbum,new ImgParams.Builder().setOptiontype(0).build());
        holder.mDesTv.setText(mineReply.getArrBean().getContent());
        holder.mTimeTv.setText(mineReply.getArrBean().getCdate());
        holder.mReplyTv.setText(mineReply.getArrBean().getNum_reply());
        // Hidden on every bind, while the click listener below is still attached to it.
        holder.mDelTv.setVisibility(View.INVISIBLE);
        holder.mDelTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Deletes under the "news" category using the bean's news id rather than the reply
                // id. The result is only passed on, and the list itself is not changed here.
                UserActionStub.delAction("news", mineReply.getArrBean().getNews_id(), new ActionCallBack() {
                    @Override
                    public void onSuccess(int type, String json) {
                        if(actionCallBack!=null){
                            actionCallBack.onSuccess(type,json);
                        }
                    }
                });
            }
        });
        holder.mReplyTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the child reply screen for this reply's id, starting navigation from the
                // reply view's context.
                ARouter.getInstance().build("/com/news/childreply")
                        .withString("id",mineReply.getArrBean().getId())
                        .navigation(holder.mReplyTv.getContext());
            }
        });
    }

    /**
     * Looks up the item_mine_reply views once per holder so binds don't search the view tree
     * again.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        private LinearLayout mUserLy,mHeader;
        private CircleImageView mAlbum;
        private TextView mNameTv,mDesTv,mTimeTv,mDelTv,mReplyTv;
        ViewHolder(View itemView) {
            super(itemView);
            mUserLy = (LinearLayout) itemView.findViewById(R.id.user_ly);
            mAlbum = (CircleImageView) itemView.findViewById(R.id.album);
            mNameTv = (TextView) itemView.findViewById(R.id.name_tv);
            mDesTv = (TextView) itemView.findViewById(R.id.des_tv);
            mTimeTv = (TextView) itemView.findViewById(R.id.time_tv);
            mDelTv = (TextView) itemView.findViewById(R.id.del_tv);
            mReplyTv = (TextView) itemView.findViewById(R.id.reply_tv);
            mHeader=itemView.findViewById(R.id.header);
        }
    }

    public void setActionCallBack(ActionCallBack actionCallBack) {
        this.actionCallBack = actionCallBack;
    }
}
