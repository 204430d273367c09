/*
 * A MultiType binder for the BangActivitys row. Each bind either hides the row or installs a new
 * horizontal layout manager and a CommonAdapter over the row's list, and that adapter's convert
 * fills one card per activity. The ViewHolder only caches the inner RecyclerView, so all per-item
 * views are looked up inside convert.
 */
package com.solrinix.community.bigbang.muilty;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.solrinix.community.R;
import com.solrinix.community.pojo.bigbang.BangActivityBean;
import com.zhy.adapter.recyclerview.CommonAdapter;

import me.drakeet.multitype.ItemViewBinder;

import org.solrinix.imagemodule.ImageLoaderUtils;
import org.solrinix.imagemodule.params.ImgParams;

/**
 * Horizontal strip of recommended activities (cover, title, date). The row is hidden when there
 * are none.
 */
public class BangActivitysViewBinder extends ItemViewBinder<BangActivitys, BangActivitysViewBinder.ViewHolder> {

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View root = inflater.inflate(R.layout.item_bang_activitys, parent, false);
        return new ViewHolder(root);
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull BangActivitys bangActivitys) {
        boolean empty = bangActivitys.getActivityList() == null || bangActivitys.getActivityList().isEmpty();
        // Visibility is set on every bind, not only when the list is empty, because a recycled
        // holder that was hidden for an empty row must be shown again when it gets a filled one.
        holder.itemView.setVisibility(empty ? View.GONE : View.VISIBLE);
        if (empty) {
            return;
        }
        // A new layout manager and adapter are created on each bind, so the strip's scroll
        // position is not kept when the row is bound again.
        holder.mRecyclerview.setLayoutManager(new LinearLayoutManager(holder.mRecyclerview.getContext(), LinearLayoutManager.HORIZONTAL, false));
        holder.mRecyclerview.setAdapter(new CommonAdapter<BangActivityBean.DataBean.ListBean>(holder.mRecyclerview.getContext(), R.layout.vh_bang_activity, bangActivitys.getActivityList()) {
            @Override
            protected void convert(com.zhy.adapter.recyclerview.base.ViewHolder itemHolder, BangActivityBean.DataBean.ListBean listBean, int position) {
                ImageView cover = itemHolder.getView(R.id.cover);
                TextView titleTv = itemHolder.getView(R.id.title_tv);
                TextView timeTv = itemHolder.getView(R.id.time_tv);
                // The cover is loaded from show_img with option type 0. The title and cdate
                // strings are shown as given, with no formatting.
                ImageLoaderUtils.getmIntance().loadImage(listBean.getShow_img(), cover, new ImgParams.Builder().setOptiontype(0).build());
                titleTv.setText(listBean.getTitle());
                timeTv.setText(listBean.getCdate());
            }
        });
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        private RecyclerView mRecyclerview;

        ViewHolder(View itemView) {
            super(itemView);
            // Looked up once when the holder is created, so later binds reuse it without calling
            // findViewById again.
            mRecyclerview = itemView.findViewById(R.id.recyclerview);
        }
    }
}
