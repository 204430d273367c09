/*
 * Shows related news as one list entry: a vertical RecyclerView inside item_other_post, fed by a
 * CommonAdapter over the OtherNews list. Each row loads the news image, title and date and makes
 * the spacer visible. Tapping a row opens the news detail route with that item's id. Each bind
 * builds a new adapter and sets it in place of the previous one.
 */
package com.solrinix.community.news.detail.muilty;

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
import com.solrinix.community.pojo.search.NewsBean;
import com.zhy.adapter.recyclerview.CommonAdapter;

import me.drakeet.multitype.ItemViewBinder;

import org.solrinix.imagemodule.ImageLoaderUtils;
import org.solrinix.imagemodule.params.ImgParams;

public class OtherNewsViewBinder extends ItemViewBinder<OtherNews, OtherNewsViewBinder.ViewHolder> {
    private CommonAdapter<NewsBean.DataBean.ListBean> adapter;

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View v = inflater.inflate(R.layout.item_other_post, parent, false);
        return new ViewHolder(v);
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull final OtherNews news) {
        // The adapter is built directly on the list from getmNewsList. Changes to that list appear
        // only after this adapter is notified or the entry is bound again.
        adapter = new CommonAdapter<NewsBean.DataBean.ListBean>(holder.mRecyclerview.getContext(), R.layout.com_vh_search_itemnews, news.getmNewsList()) {
            @Override
            protected void convert(com.zhy.adapter.recyclerview.base.ViewHolder holder, final NewsBean.DataBean.ListBean listBean, int position) {
                ImageView mAlbum = (ImageView) holder.getView(R.id.album);
                TextView mTitleTv = (TextView) holder.getView(R.id.title_tv);
                TextView mTimeTv = (TextView) holder.getView(R.id.time);
                View mSpaceView = holder.getView(R.id.space);
                ImageLoaderUtils.getmIntance().loadImage(listBean.getShow_img(), mAlbum, new ImgParams.Builder().setOptiontype(0).build());
                mTitleTv.setText(listBean.getTitle());
                mTimeTv.setText(listBean.getCdate());
                // Made visible on each row, and nothing in this binder hides it again.
                mSpaceView.setVisibility(View.VISIBLE);
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Opens the same detail route for the tapped item's id, starting
                        // navigation from the image view's context.
                        ARouter.getInstance().build("/com/news/detail/one")
                                .withString("id", listBean.getId())
                                .navigation(mAlbum.getContext());
                    }
                });
            }
        };
        holder.mRecyclerview.setLayoutManager(new LinearLayoutManager(holder.mRecyclerview.getContext(), LinearLayoutManager.VERTICAL, false));
        holder.mRecyclerview.setAdapter(adapter);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        private RecyclerView mRecyclerview;

        ViewHolder(View itemView) {
            super(itemView);
            mRecyclerview = (RecyclerView) itemView.findViewById(R.id.recyclerview);
        }
    }
}
