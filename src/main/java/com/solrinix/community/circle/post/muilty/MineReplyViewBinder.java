/*
 * Binds one reply entry to an item_mine_reply row: nickname, avatar, HTML content through
 * HtmlTextStub, date and reply count. Tapping delete sends a delAction of type "barPost" with the
 * entry id and forwards the result to the optional ActionCallBack. The binder never removes the
 * row itself, so the host has to refresh the list after a delete. Tapping the reply count opens
 * the /com/reply/user route with the same id.
 */
package com.solrinix.community.circle.post.muilty;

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
import com.solrinix.community.action.HtmlTextStub;
import com.solrinix.community.action.UserActionStub;

import de.hdodenhof.circleimageview.CircleImageView;

import me.drakeet.multitype.ItemViewBinder;

import org.solrinix.imagemodule.ImageLoaderUtils;
import org.solrinix.imagemodule.params.ImgParams;

public class MineReplyViewBinder extends ItemViewBinder<MineReply, MineReplyViewBinder.ViewHolder> {

    /**
     * Set through setActionCallBack. While it is null, delete results are ignored.
     */
    ActionCallBack actionCallBack;


    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater layoutInflater, @NonNull ViewGroup viewGroup) {
        View view = layoutInflater.inflate(R.layout.item_mine_reply,viewGroup,false);
        return new ViewHolder(view);
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull MineReply mineReply) {
        holder.mNameTv.setText(mineReply.getArrBean().getUser_nick_name());
        ImageLoaderUtils.getmIntance().loadImage(mineReply.getArrBean().getUser_avatar(),holder.mAlbum,new ImgParams.Builder()
                .setOptiontype(0).build());

        // The content is treated as HTML and rendered into the description view by HtmlTextStub
        // rather than set as plain text.
        HtmlTextStub.setHtmlText(mineReply.getArrBean().getContent(),holder.mDesTv);

        holder.mTimeTv.setText(mineReply.getArrBean().getCdate());
        holder.mReplyTv.setText(mineReply.getArrBean().getNum_reply());



        holder.mDelTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The id and type are sent as they are; the response is only passed through, with
                // its code and body unchanged.
                UserActionStub.delAction("barPost",mineReply.getArrBean().getId(),new ActionCallBack(){

                    @Override
                    public void onSuccess(int i, String s) {
                        if(null!=actionCallBack){
                            actionCallBack.onSuccess(i,s);
                        }
                    }
                });

            }
        });


        holder.mReplyTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The route receives the entry id as the "id" extra and navigates from the reply
                // view's own context.
                ARouter.getInstance().build("/com/reply/user")
                        .withString("id",mineReply.getArrBean().getId()).navigation(holder.mReplyTv.getContext());

            }
        });

    }


    public void setActionCallBack(ActionCallBack actionCallBack) {
        this.actionCallBack = actionCallBack;
    }

    /**
     * Caches the views of item_mine_reply, looked up once when the row is created.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {

        private CircleImageView mAlbum;
        private TextView mNameTv;
        private TextView mDesTv;
        private TextView mTimeTv;
        private TextView mDelTv;
        private TextView mReplyTv;
        private LinearLayout mUserLy;
        private LinearLayout mHeader;

        ViewHolder(View itemview) {
            super(itemview);
            this.mUserLy = (LinearLayout) itemview.findViewById(R.id.user_ly);
            this.mAlbum = (CircleImageView) itemview.findViewById(R.id.album);
            this.mNameTv = (TextView) itemview.findViewById(R.id.name_tv);
            this.mDesTv = (TextView) itemview.findViewById(R.id.des_tv);
            this.mTimeTv = (TextView) itemview.findViewById(R.id.time_tv);
            this.mDelTv = (TextView) itemview.findViewById(R.id.del_tv);
            this.mReplyTv = (TextView) itemview.findViewById(R.id.reply_tv);
            this.mHeader = (LinearLayout) itemview.findViewById(R.id.header);

        }
    }
}
