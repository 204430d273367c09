/*
 * Shows a list of related posts inside one outer row, using a nested vertical RecyclerView. Each
 * bind builds a new CommonAdapter over the OtherPost's list and attaches it with a fresh
 * LinearLayoutManager. Each nested item shows an optional image, the title and the bar title.
 * Tapping an item opens /com/circle/post/one with that post's id.
 */
package com.solrinix.community.circle.post.muilty;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.solrinix.community.R;
import com.solrinix.community.pojo.post.PostOne;
import com.zhy.adapter.recyclerview.CommonAdapter;

import me.drakeet.multitype.ItemViewBinder;

import mehdi.sakout.fancybuttons.FancyButton;

import org.solrinix.imagemodule.ImageLoaderUtils;
import org.solrinix.imagemodule.params.ImgParams;

public class OtherPostViewBinder extends ItemViewBinder<OtherPost, OtherPostViewBinder.ViewHolder> {

    /**
     * Overwritten on every bind, so it only ever refers to the adapter of the most recently bound
     * row.
     */
    private CommonAdapter<PostOne.DataBean.OtherPostListBean> adapter;
    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater layoutInflater, @NonNull ViewGroup viewGroup) {
        View view = layoutInflater.inflate(R.layout.item_other_post,viewGroup,false);
        return new ViewHolder(view);
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull OtherPost otherPost) {

        adapter = new CommonAdapter<PostOne.DataBean.OtherPostListBean>(holder.mRecyclerview.getContext(),
                R.layout.com_vh_post_otherpost,otherPost.getOtherPostListBeans()) {
            @Override
            protected void convert(com.zhy.adapter.recyclerview.base.ViewHolder viewHolder, PostOne.DataBean.OtherPostListBean otherReplyBean, int position) {

                ImageView albumIv = ( ImageView)viewHolder.getView(R.id.album);
                TextView titleTv = (TextView)viewHolder.getView(R.id.title_tv);
                FancyButton hotkeyFb = (FancyButton)viewHolder.getView(R.id.hotkey_fb);

                // An empty show_img hides the image with GONE, so it takes no space. show_img must
                // not be null, because isEmpty is called on it directly.
                if(otherReplyBean.getShow_img().isEmpty()){
                    albumIv.setVisibility(View.GONE);
                }else {
                    albumIv.setVisibility(View.VISIBLE);
                    ImageLoaderUtils.getmIntance().loadImage(otherReplyBean.getShow_img(),albumIv,new ImgParams.Builder()
                            .setOptiontype(0).build());
                }
                titleTv.setText(otherReplyBean.getTitle());
                hotkeyFb.setText(otherReplyBean.getBar_title());

                viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Navigation uses CommonAdapter's own context, which is the nested
                        // RecyclerView's context passed in above.
                        ARouter.getInstance().build("/com/circle/post/one")
                                .withString("id",otherReplyBean.getId())
                                .navigation(mContext);
                    }
                });
            }
        };

        // The layout manager and adapter are replaced on every bind, so a recycled row always
        // shows the list it was last bound to.
        holder.mRecyclerview.setLayoutManager(new LinearLayoutManager(holder.mRecyclerview.getContext(),LinearLayoutManager.VERTICAL,false));
        holder.mRecyclerview.setAdapter(adapter);
    }

    /**
     * Holds only the nested RecyclerView from item_other_post.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {

        private RecyclerView mRecyclerview;

        ViewHolder(View itemview) {
            super(itemview);
            this.mRecyclerview = (RecyclerView) itemview.findViewById(R.id.recyclerview);
        }
    }
}
