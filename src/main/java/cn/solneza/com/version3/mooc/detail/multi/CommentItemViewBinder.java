/*
 * Binds a CommentItem to a row from item_comment_item, showing the author's nickname, avatar,
 * time, text and, for most items, a star rating. onCreateViewHolder inflates the row and the
 * ViewHolder looks up its five views once. onBindViewHolder then fills them from the item's list
 * bean on every bind. The item's type field decides whether the rating bar shows: "major" items
 * hide it, and all other items show it with their score.
 */
package cn.solneza.com.version3.mooc.detail.multi;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.solneza.com.R;

import de.hdodenhof.circleimageview.CircleImageView;

import me.drakeet.multitype.ItemViewBinder;
import me.zhanghai.android.materialratingbar.MaterialRatingBar;

import org.solrinix.imagemodule.ImageLoaderUtils;
import org.solrinix.imagemodule.params.ImgParams;

public class CommentItemViewBinder extends ItemViewBinder<CommentItem, CommentItemViewBinder.ViewHolder> {
    static class ViewHolder extends RecyclerView.ViewHolder {
        private TextView mNameTv;
        private CircleImageView mUserIcon;
        private MaterialRatingBar mMaterialRatingBar;
        private TextView mCommittimeTv;
        private TextView mTitleTv;

        ViewHolder(View itemView) {
            super(itemView);
            mNameTv = (TextView) itemView.findViewById(R.id.name_tv);
            mUserIcon = (CircleImageView) itemView.findViewById(R.id.user_icon);
            mMaterialRatingBar = (MaterialRatingBar) itemView.findViewById(R.id.materialRatingBar);
            mCommittimeTv = (TextView) itemView.findViewById(R.id.committime_tv);
            mTitleTv = (TextView) itemView.findViewById(R.id.title_tv);
        }
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View view = inflater.inflate(R.layout.item_comment_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull CommentItem item) {
        // The " | " suffix separates the name from the time beside it. getUserInfo() must not be
        // null here, or the bind throws.
        holder.mNameTv.setText(item.listBean.getUserInfo().getUser_nick_name() + " | ");
        ImageLoaderUtils.getmIntance().loadImage(item.listBean.getUserInfo().getUser_avatar(), holder.mUserIcon
                , new ImgParams.Builder().setOptiontype(0).build());

        // Holders are recycled between rows, so each branch sets visibility explicitly. INVISIBLE
        // keeps the bar's space, so major and ordinary rows line up the same.
        if (item.type.equalsIgnoreCase("major")) {
            holder.mMaterialRatingBar.setVisibility(View.INVISIBLE);

        } else {
            holder.mMaterialRatingBar.setVisibility(View.VISIBLE);
            // Float.valueOf converts the score for the bar; a score given as non-numeric text
            // would throw NumberFormatException here.
            holder.mMaterialRatingBar.setRating(Float.valueOf(item.listBean.getScore()));
        }
        holder.mCommittimeTv.setText(item.listBean.getCreatetime());
        holder.mTitleTv.setText(item.listBean.getContent());
    }
}
