/*
 * Renders BangLive rows. onCreateViewHolder inflates item_bang_live, and the holder caches its
 * cover, title, nickname and time views. onBindViewHolder fills these from the wrapped entry: it
 * loads the cover from act_linkb through ImageLoaderUtils, passes the title to TagTextView with a
 * tag list, and sets user_nick_name and cdate as text.
 */
package com.solrinix.community.bigbang.bangdetail.fg.muilty;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.solrinix.community.R;
import com.solrinix.community.customview.TagTextView;

import java.util.ArrayList;

import me.drakeet.multitype.ItemViewBinder;

import org.solrinix.imagemodule.ImageLoaderUtils;
import org.solrinix.imagemodule.params.ImgParams;

/**
 * 大神列表 --  大神直播
 */

public class BangLiveViewBinder extends ItemViewBinder<BangLive, BangLiveViewBinder.ViewHolder> {
    /**
     * Replaced by a new empty list on every bind, so no tags carry over from one row to the next.
     */
    private ArrayList<Integer> tags;
    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // attachToRoot is false because the RecyclerView attaches the view itself.
        View root = inflater.inflate(R.layout.item_bang_live,parent,false);
        return new ViewHolder(root);
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull BangLive item) {
        tags = new ArrayList<>();
        ImageLoaderUtils.getmIntance().loadImage(item.getListBean().getAct_linkb(), holder.mCover,new ImgParams.Builder().setOptiontype(0).build());
        // The list is always empty at this point; the two 15 values go to TagTextView as given.
        holder.mTitleTv.setTagImageStart(holder.mTitleTv.getContext(), tags,item.getListBean().getTitle(),15, 15);
        holder.mNickName.setText(item.getListBean().getUser_nick_name());
        holder.mTimeTv.setText(item.getListBean().getCdate());
        if ("live".equalsIgnoreCase(item.getListBean().getObj_type())) {
            //直播

        }else if ("pre".equalsIgnoreCase(item.getListBean().getObj_type())) {
            //预播

        }
        else if ("post".equalsIgnoreCase(item.getListBean().getObj_type()))
            //点播

        {

        }else if ("lived".equalsIgnoreCase(item.getListBean().getObj_type())){
            //下播

        }
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        //1策略师封面
        private ImageView mCover;
        //标题
        private TagTextView mTitleTv;
        //大神
        private TextView mNickName;
        //时间
        private TextView mTimeTv;
        /**
         * Views are found once per holder and reused on every bind.
         */
        ViewHolder(View itemView) {
           super(itemView);
            //1策略师封面
            mCover = (ImageView) itemView.findViewById(R.id.cover);
            //标题
            mTitleTv = (TagTextView) itemView.findViewById(R.id.title_tv);
            //大神
            mNickName = (TextView) itemView.findViewById(R.id.nick_name);
            //时间
            mTimeTv = (TextView) itemView.findViewById(R.id.time_tv);
        }
    }
}
